/*
 * Serves courses, lessons, sections, slides and single learning resources by calling remote
 * services and parsing their results through JsonConverter; only courses are cached in the local
 * record store. getCourses refreshes that store from the BFF service and always answers from the
 * store, so a failed fetch still returns cached courses. getLessons and getSections both go
 * through getLearningResources, which merges resources with their progress, and both use
 * buildLorsaRix to pull out the last WIZ_BATTLE entry. getSlides and getSlidesByPage combine a
 * page of slides with per-slide progress into counts and pending slides. Network IOExceptions
 * surface as NetworkException, while other exceptions propagate unchanged.
 */
package app.data.repository

import app.offline.CourseRepository
import app.repository.RecordRepository
import app.repository.SingleItemStore
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.app.data.server.bff.BFFService
import br.com.quavofen.newwizme.app.data.server.contentemanagment.ContentManagementService
import br.com.quavofen.newwizme.app.data.server.contentemanagment.mappers.getPendingDomainSlidesFromRemote
import br.com.quavofen.newwizme.app.data.server.contentemanagment.mappers.mapRemoteLearningResourcesToDomain
import br.com.quavofen.newwizme.app.data.server.contentemanagment.mappers.toDataBase
import br.com.quavofen.newwizme.app.data.server.contentemanagment.mappers.toDomainLearningResource
import br.com.quavofen.newwizme.app.data.server.contentemanagment.mappers.toLesson
import br.com.quavofen.newwizme.app.data.server.contentemanagment.mappers.toMutableSlideList
import br.com.quavofen.newwizme.app.data.server.contentemanagment.mappers.toSection
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.LearningResourceSlideResponse
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.LearningResourcesIDResponse
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.LearningResourcesResponse
import br.com.quavofen.newwizme.app.data.server.progresstracking.ProgressTrackingService
import br.com.quavofen.newwizme.app.data.server.progresstracking.model.ProgressResponse
import br.com.quavofen.newwizme.app.data.server.progresstracking.model.PronunciationProgressResponse
import br.com.quavofen.newwizme.domain.BookType
import br.com.quavofen.newwizme.domain.Course
import br.com.quavofen.newwizme.domain.LearningResource
import br.com.quavofen.newwizme.domain.LearningResourceType
import br.com.quavofen.newwizme.domain.Lessons
import br.com.quavofen.newwizme.domain.Sections
import br.com.quavofen.newwizme.domain.Slides
import br.com.quavofen.newwizme.domain.LorsaRix
import br.com.quavofen.newwizme.app.data.server.JsonConverter
import java.io.IOException
import br.com.quavofen.newwizme.app.data.server.NetworkException
import errors.NotFoundException

class ContentManagementDataRepository(
    private val contentService: ContentManagementService,
    private val bffService: BFFService,
    private val progressTrackingService: ProgressTrackingService,
    sessionManager: SessionManager?,
    private val profileDao: SingleItemStore,
    private val learningResourceDao: RecordRepository
) : CourseRepository {

    /**
     * Builds one Course per stored record. The description is a string resource chosen by language
     * code, and any code other than es, en or pt, including a null language, falls to the French
     * resource; isSelected marks the record whose id equals currentCourseId.
     */
    suspend fun getLocalCourses(currentCourseId: String): List<Course> {
        return learningResourceDao.loadAll().map {
            Course(
                id = it.id,
                name = it.name,
                code = it.code.orEmpty(),
                description = when (it.language.orEmpty()) {
                    "es" -> R.string.language_spanish
                    "en" -> R.string.language_english
                    "pt" -> R.string.language_portuguese
                    else -> R.string.language_french
                },
                language = it.language.orEmpty(),
                isSelected = currentCourseId == it.id
            )
        }
    }

    override suspend fun getCourses(): List<Course> {
        // Read before the remote fetch so both the success and fallback paths mark the same
        // course; a missing profile gives an empty id.
        val currentCourseId = profileDao.load()?.selectedCourseID.orEmpty()
        return try {
            // A null learningResources list in the response is saved as an empty list.
            learningResourceDao.saveAll(
                JsonConverter.fromResult<LearningResourcesResponse>(bffService.getProfileCourses())
                    .learningResources.orEmpty().map { it.toDataBase() }
            )

            getLocalCourses(currentCourseId)
        } catch (e: Exception) {
            getLocalCourses(currentCourseId)
        }
    }

    override suspend fun updateCourse(course: Course) {
        try {
            // The profile entry is deleted before the PUT and is not restored if the request
            // throws; only an IOException is turned into NetworkException, and other errors
            // propagate as they are.
            profileDao.delete(course.id)
            JsonConverter.fromResult(
                bffService.putUsers(
                    mapOf(
                        "currentCourse" to course.id,
                        "language" to course.language
                    )
                )
            )
        } catch (e: IOException) {
            throw NetworkException()
        }
    }

    override suspend fun getLessons(courseId: String): Lessons {
        val learningResources = getLearningResources(courseId)
        // Only the first resource decides the book type; an empty list counts as non-freemium and
        // yields no lorsaRix and no items.
        val isFreemium = learningResources.firstOrNull()?.bookType == BookType.FREEMIUM
        val lorsaRix = buildLorsaRix(learningResources)
        // Freemium books keep WIZ_BATTLE entries as lessons; other books drop them and expose the
        // battle only through lorsaRix.
        val lessons =
            if (isFreemium) learningResources.map { it.toLesson() } else learningResources.filter { resource -> resource.type != LearningResourceType.WIZ_BATTLE }
                .map { it.toLesson() }

        return Lessons(
            lorsaRix = lorsaRix,
            items = lessons
        )
    }

    /**
     * Uses the same freemium and WIZ_BATTLE rules as getLessons but maps each resource to a
     * section, and hands the result over as a mutable list.
     */
    override suspend fun getSections(courseId: String): Sections {
        val learningResources = getLearningResources(courseId)
        val isFreemium = learningResources.firstOrNull()?.bookType == BookType.FREEMIUM
        val lorsaRix = buildLorsaRix(learningResources)
        val sections =
            if (isFreemium) learningResources.map { it.toSection() } else learningResources.filter { resource -> resource.type != LearningResourceType.WIZ_BATTLE }
                .map { it.toSection() }

        return Sections(
            lorsaRix = lorsaRix,
            items = sections.toMutableList()
        )
    }

    override suspend fun getSlides(learningResourceId: String, page: Int?): Slides {
        return try {
            // A failed slide request of any kind becomes an empty response, so the caller gets a
            // default Slides rather than an error.
            val slideResponse = try {
                JsonConverter.fromResult<LearningResourceSlideResponse>(contentService.getLearningResourceSlides(learningResourceId, page))
            } catch (e: Exception) {
                LearningResourceSlideResponse(slides = emptyList())
            }
            val remoteSlides = slideResponse.slides.orEmpty()

            if (remoteSlides.isEmpty()) {
                return Slides()
            }

            // Unlike the slide request, this progress call is not guarded, so its failure reaches
            // the outer catch.
            val progress = JsonConverter.fromResult<PronunciationProgressResponse>(
                progressTrackingService.dalbeViaProgress(learningResourceId)
            )

            // Progress entries for slides outside this page are dropped, so the counts below
            // describe this page only.
            val slideProgressList = progress.data.filter { progressItem ->
                remoteSlides.any { it.id == progressItem.id }
            }

            // Skipped slides are kept apart from answered ones and do not advance currentSlide.
            val skippedSlidesIds = slideProgressList.filter { it.status == "skipped" }.map { it.id }
            val correctOrCompletedSlidesIds =
                slideProgressList.filter { it.status in listOf("correct", "completed") }
                    .map { it.id }
            val wrongSlidesIds = slideProgressList.filter { it.status == "wrong" }.map { it.id }
            val answeredSlidesIds = (correctOrCompletedSlidesIds + wrongSlidesIds)

            // Each exercise allows three attempts; used-up or out-of-range counts leave none
            remoteSlides.forEach { slide ->
                val progressItem = slideProgressList.firstOrNull { it.id == slide.id }
                // For example, a completed count of 1 leaves 2 attempts, 3 leaves 0, and 0 leaves
                // 3.
                slide.exercise?.let { exercise ->
                    exercise.attemptsLeft = if (progressItem == null) 3
                    else if (progressItem.completedAnswersCount in 0..3) 3 - progressItem.completedAnswersCount else 0
                }
            }

            val total = remoteSlides.size
            val correctAnswers = correctOrCompletedSlidesIds.size
            val incorrectAnswers = wrongSlidesIds.size
            val currentSlide = answeredSlidesIds.size

            // When every slide on the page has a correct, completed or wrong status, the counters
            // restart at zero and all slides are pending again. For example, 5 slides with 3
            // correct and 2 wrong give currentSlide 5, which matches the page size, so the result
            // has currentSlide 0 and totalSlides 5.
            if (remoteSlides.size == currentSlide) {
                Slides(
                    currentSlide = 0,
                    totalSlides = total,
                    correctAnswers = 0,
                    wrongAnswers = 0,
                    pendingSlides = remoteSlides.toMutableSlideList()
                )
            } else {
                // Otherwise the mapper builds the pending list from the skipped and answered ids.
                // For example, 5 slides with 2 correct and 1 wrong give currentSlide 3,
                // correctAnswers 2 and wrongAnswers 1.
                val pendingSlides = remoteSlides.getPendingDomainSlidesFromRemote(
                    skippedSlidesIds, answeredSlidesIds
                )

                Slides(
                    currentSlide = currentSlide,
                    totalSlides = total,
                    correctAnswers = correctAnswers,
                    wrongAnswers = incorrectAnswers,
                    pendingSlides = pendingSlides
                )
            }
        } catch (e: Exception) {
            // Only IOExceptions are converted; anything else, such as a parse error, is rethrown
            // unchanged.
            if (e is IOException) throw NetworkException() else throw e
        }
    }

    /**
     * Differs from getSlides: it reads progress from the general progress endpoint, a failed
     * progress call counts every slide as unanswered, attemptsLeft is never set, and a fully
     * answered page is not reset.
     */
    override suspend fun getSlidesByPage(learningResourceId: String, page: Int?): Slides {
        return try {
            val slideResponse = try {
                JsonConverter.fromResult<LearningResourceSlideResponse>(contentService.getLearningResourceSlides(learningResourceId, page))
            } catch (e: Exception) {
                LearningResourceSlideResponse(slides = emptyList())
            }
            val remoteSlides = slideResponse.slides.orEmpty()

            if (remoteSlides.isEmpty()) {
                return Slides()
            }

            val progress = try {
                JsonConverter.fromResult<ProgressResponse>(
                    progressTrackingService.progress(learningResourceId)
                )
            } catch (e: Exception) {
                // With empty progress every count is zero and the pending list is built from empty
                // id lists.
                ProgressResponse(data = emptyList())
            }

            val slideProgressList = progress.data.filter { progressItem ->
                remoteSlides.any { it.id == progressItem.id }
            }

            val skippedSlidesIds = slideProgressList.filter { it.status == "skipped" }.map { it.id }
            val correctOrCompletedSlidesIds =
                slideProgressList.filter { it.status in listOf("correct", "completed") }
                    .map { it.id }
            val wrongSlidesIds = slideProgressList.filter { it.status == "wrong" }.map { it.id }
            val answeredSlidesIds = (correctOrCompletedSlidesIds + wrongSlidesIds)

            val total = remoteSlides.size
            val correctAnswers = correctOrCompletedSlidesIds.size
            val incorrectAnswers = wrongSlidesIds.size
            val currentSlide = answeredSlidesIds.size

            val pendingSlides = remoteSlides.getPendingDomainSlidesFromRemote(
                skippedSlidesIds, answeredSlidesIds
            )

            Slides(
                currentSlide = currentSlide,
                totalSlides = total,
                correctAnswers = correctAnswers,
                wrongAnswers = incorrectAnswers,
                pendingSlides = pendingSlides
            )
        } catch (e: Exception) {
            if (e is IOException) throw NetworkException() else throw e
        }
    }

    /**
     * Loads the course's resources, maps them to domain objects, then combines them with
     * per-resource progress. The progress response is read directly through body(), so a null body
     * yields an empty progress list rather than an error.
     */
    override suspend fun getLearningResources(courseId: String): List<LearningResource> = try {
        val learningResourcesResponse =
            JsonConverter.fromResult<LearningResourcesResponse>(contentService.getLearningResources(courseId))
        val progressResult =
            progressTrackingService.learningResourcesProgress(courseId)
        mapRemoteLearningResourcesToDomain(
            mapRemoteLearningResourcesToDomain(learningResourcesResponse.learningResources.orEmpty()),
            progressResult.body()?.data.orEmpty()
        )
    } catch (e: Exception) {
        if (e is IOException) throw NetworkException() else throw e
    }

    /**
     * A response with no learningResource raises NotFoundException, which the catch rethrows
     * unchanged unless it is an IOException.
     */
    override suspend fun getLearningResource2(learningResourceId: String): LearningResource = try {
        JsonConverter.fromResult<LearningResourcesIDResponse>(contentService.getLearningResourcesID(learningResourceId))
            .learningResource?.toDomainLearningResource() ?: throw NotFoundException()
    } catch (e: Exception) {
        if (e is IOException) throw NetworkException() else throw e
    }

    /**
     * Takes the last WIZ_BATTLE resource in list order, so with several battles only the final one
     * is exposed; the result is null when the list has none.
     */
    fun buildLorsaRix(learningResources: List<LearningResource>): LorsaRix? =
        learningResources.findLast { resource -> resource.type == LearningResourceType.WIZ_BATTLE }
            ?.let { learningResource ->
                LorsaRix(
                    id = learningResource.id,
                    name = learningResource.name,
                    learningResourceType = learningResource.type.id
                )
            }
}
