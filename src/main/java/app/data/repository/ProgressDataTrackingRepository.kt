/*
 * Implements CourseRepository2 by pairing a local ExerciseStore, which holds course answers, with
 * remote progress-tracking and BFF services. Write methods only touch the local store, except
 * hasSlideAnswer, which posts an answer to the server and reports whether it was accepted. Read
 * methods fetch from a service, unwrap the payload with JsonConverter.fromResult and map it onto
 * domain objects, with defaults for missing fields. getCourseProgress also calls
 * getLastLearningPathSeen, so one progress read makes two requests.
 */
package app.data.repository

import app.content.model.SlideAnswer2
import app.offline.CourseRepository2
import app.repository.ExerciseStore
import br.com.quavofen.newwizme.app.data.server.bff.BFFService
import br.com.quavofen.newwizme.app.data.server.progresstracking.ProgressTrackingService
import br.com.quavofen.newwizme.app.data.server.progresstracking.toDataBase
import br.com.quavofen.newwizme.app.data.server.progresstracking.toRequest
import br.com.quavofen.newwizme.domain.BookType
import br.com.quavofen.newwizme.domain.CourseInteractions
import br.com.quavofen.newwizme.domain.CourseProgress
import br.com.quavofen.newwizme.domain.InteractionsDescendants
import br.com.quavofen.newwizme.domain.LastLearningPathSeen
import br.com.quavofen.newwizme.domain.LearningResourceType
import br.com.quavofen.newwizme.domain.SlideAnswer
import com.fullstory.instrumentation.InstrumentInjector
import br.com.quavofen.newwizme.app.data.server.JsonConverter
import java.io.IOException
import br.com.quavofen.newwizme.app.data.server.NetworkException
import exceptions.ApiException

class ProgressDataTrackingRepository(
    private val progressTrackingService: ProgressTrackingService,
    private val bffService: BFFService,
    private val localStore: ExerciseStore,
) : CourseRepository2 {

    /**
     * Adds a new record through insertExercise; getPendingInteractions below reads all stored
     * records back with loadExercises.
     */
    override suspend fun saveCourseInteraction(slideAnswer: SlideAnswer2) {
        localStore.insertExercise(slideAnswer)
    }

    override suspend fun getPendingInteractions(): List<SlideAnswer2> =
        localStore.loadExercises()

    /**
     * Only an IOException is turned into a NetworkException; other failures from the request
     * propagate unchanged.
     */
    override suspend fun getCourseProgress(
        learningResourceId: String,
        learningPathId: String
    ): CourseProgress =
        try {
            val result = progressTrackingService.learningResourcesProgressCourse(
                learningResourceId
            )
            val data = JsonConverter.fromResult(result).data
            val completed = data.completedChildrenCount
            val children = data.childrenCount
            CourseProgress(
                title = learningPathId,
                percent = (children ?: 0).let {
                    // Integer percentage rounded down: 3 completed of 8 children gives 300 / 8 =
                    // 37. A null or zero child count yields 0 instead of dividing by zero, and a
                    // null completed count counts as 0.
                    if (it != 0) (completed ?: 0) * 100 / it else 0
                },
                unitDescription = "$completed/$children",
                // A failure while loading the last path seen falls back to an empty one
                lastLearningPathSeen = try {
                    // Separate request to the progress-tracking service; its failures, including
                    // IOException, are caught here and never reach the outer handler.
                    getLastLearningPathSeen(learningResourceId)
                } catch (ex: Exception) {
                    LastLearningPathSeen()
                }
            )
        } catch (ex: IOException) {
            throw NetworkException()
        }


    /**
     * Converts the domain answer with toDataBase and updates an existing stored record instead of
     * inserting a new one.
     */
    override suspend fun saveSlideAnswer(answer: SlideAnswer) {
        localStore.updateExercise(answer.toDataBase())
    }

    /**
     * Writes the given object back unchanged, so whatever synced state it carries is what gets
     * stored.
     */
    override suspend fun markInteractionSynced(slideAnswer: SlideAnswer2) {
        localStore.updateExercise(slideAnswer)
    }

    /**
     * Posts the answer with saveAnswer; true means the request completed, false means an
     * ApiException, whose message is logged at verbose level. Any other exception propagates.
     */
    override suspend fun hasSlideAnswer(slideAnswer: SlideAnswer): Boolean {
        return try {
            progressTrackingService.saveAnswer(
                slideAnswer.toRequest(),
                slideAnswer.learningResourceId,
                slideAnswer.slideId
            )
            true
        } catch (ex: ApiException) {
            InstrumentInjector.log_v(
                "ProgressDataTrackingRepository",
                ex.errorMessage.orEmpty()
            )
            false
        }
    }

    suspend fun getLastLearningPathSeen(learningResourceId: String): LastLearningPathSeen {

        val lastResumeResponse = JsonConverter.fromResult(
            progressTrackingService.getLastLearningPathSeen(learningResourceId)
        ).data

        val unit = lastResumeResponse.currentPath.find {
            // The safe call plus == true makes an entry with a null type never match.
            it.learningResourceType?.equals(LearningResourceType.UNIT.id) == true
        }
        val lesson = lastResumeResponse.currentPath.find {
            it.learningResourceType?.equals(LearningResourceType.BOOK_LESSON.id) == true
        }

        // A lesson is reported only alongside a unit: both found gives both ids with BOOK_LESSON,
        // a unit alone gives just its id, and no unit gives an empty value even if a lesson
        // exists.
        return if (unit != null) {
            if (lesson != null)
                LastLearningPathSeen(unit.id, lesson.id, LearningResourceType.BOOK_LESSON)
            else LastLearningPathSeen(unit.id)
        } else {
            LastLearningPathSeen()
        }
    }

    override suspend fun getCourseInteractions(learningResourceId: String): CourseInteractions {
        val response = JsonConverter.fromResult(
            bffService.getCourseInteractions(learningResourceId)
        )

        // Only the first entry typed as unit or intro is used; later matches are ignored.
        val currentPathFirstOrNull = response.data.currentPath.firstOrNull {
            it.learningResourceType == LearningResourceType.UNIT.id || it.learningResourceType == LearningResourceType.INTRO.id
        }

        currentPathFirstOrNull?.let {
            val id: String = it.id
            val name: String = it.name
            // Falls back to an empty string when there are no assets or the list is empty.
            val coverImage: String = it.assets?.firstOrNull()?.url ?: ""
            val interactionsDescendants = it.descendants?.firstOrNull()
            // Looks for a freemium section elsewhere in the current path; used only when the unit
            // has no descendants.
            val interactionsBookInfo = response.data.currentPath.find {
                it.category == "section" && it.learningResourceType == "freemium"
            }

            // Both branches return from getCourseInteractions itself, so the final default is
            // reached only when no unit or intro entry exists. Without descendants, the section id
            // comes from the freemium section if found.
            return if (interactionsDescendants == null) {
                interactionsBookInfo?.let { book ->
                    CourseInteractions(
                        unitId = id,
                        sectionId = book.id,
                        unitName = name,
                        unitImage = coverImage
                    )
                } ?: CourseInteractions(
                    unitId = id,
                    unitName = name,
                    unitImage = coverImage
                )
            } else {
                // With descendants, the first one's id becomes the section id, and null progress
                // counts default to 0.
                CourseInteractions(
                    unitId = id,
                    sectionId = interactionsDescendants.id,
                    completedCount = it.progress.completedChildrenCount ?: 0,
                    total = it.progress.childrenCount ?: 0,
                    unitName = name,
                    unitImage = coverImage,
                    descendants = it.descendants
                        .map { descendants ->
                            InteractionsDescendants(
                                id = descendants.id,
                                name = descendants.name,
                                learningResourceType = LearningResourceType.values().find {
                                    // Types matching no LearningResourceType id map to UNKNOWN.
                                    it.id == descendants.learningResourceType
                                } ?: LearningResourceType.UNKNOWN
                            )
                        },
                    bookType = BookType.values().firstOrNull { interaction ->
                        interaction.id == (it.bookType ?: BookType.FREEMIUM.id)
                    }
                )
            }
        }

        return CourseInteractions()
    }
}
