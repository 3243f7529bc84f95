/*
 * Loads a learning resource's name, its lessons and the sections of one chosen lesson into a
 * single observable UI state, reading from local repositories when the saved-state offline flag is
 * set and from remote sources otherwise. Construction starts requestLessons with the saved
 * resource id; it stores the name and lessons in fields, picks a lesson and passes it to
 * selectLesson, which fetches that lesson's sections and publishes everything together. Both paths
 * turn any exception into a state message and set hasError.
 */
package br.com.quavofen.newwizme.app.ui.home.ui.lessons

import androidx.lifecycle.SavedStateHandle
import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import br.com.quavofen.newwizme.domain.Lesson
import br.com.quavofen.newwizme.domain.Lessons
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.lessons.ui.LessonsState
import app.lessons.ui.RefreshEvent
import app.offline.ContentSourceHolder
import app.offline.GetRepositoryUseCase
import app.offline.LearningResourceLookup
import app.offline.LearningResourceUseCase
import app.offline.RepositoryHolderZ
import app.offline.SectionsUseCase

class LessonsViewModel(
    internal val remoteLessons: ContentSourceHolder,
    private val localLessons: RepositoryHolderZ,
    internal val remoteSections: SectionsUseCase,
    private val localSections: GetRepositoryUseCase,
    internal val sessionManager: SessionManager,
    private val remoteResource: LearningResourceLookup,
    private val localResource: LearningResourceUseCase,
    savedStateHandle: SavedStateHandle,
    private val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    /**
     * Missing saved-state keys fall back to an empty id here and for lessonId, and to online mode
     * for the offline flag.
     */
    internal val resourceId: String = savedStateHandle["res_id"] ?: ""
    private val lessonId: String = savedStateHandle["lesson_id"] ?: ""
    internal val offline: Boolean = savedStateHandle["is_offline"] ?: false
    private var resourceName: String? = null
    /**
     * Filled by requestLessons and read back by selectLesson, so selectLesson publishes an empty
     * list if it runs before loading finishes.
     */
    internal var lessons = Lessons(null, emptyList())
    /**
     * Starts in the loading state so the screen shows progress until the first fetch completes or
     * fails.
     */
    internal val uiStateFlow = MutableStateFlow(LessonsState(loading = true))
    val uiState: StateFlow<LessonsState> = uiStateFlow.asStateFlow()
    /**
     * An unlimited buffer means sending never suspends.
     */
    var events: Channel<RefreshEvent> = Channel(Channel.UNLIMITED)
    internal var hasError = false

    init {
        requestLessons(resourceId)
    }

    /**
     * The offline flag decides the source for the name, lessons and sections alike; a remote
     * resource may be absent, giving a null name.
     */
    fun requestLessons(id: String) {
        launch {
            try {
                // Get the resource name
                resourceName =
                    if (offline) localResource(id).name else remoteResource.getLearningResource(
                        id
                    )?.name
                // Create the lessons from the repository if we are on the offline mode
                lessons =
                    if (offline) localLessons.repository.getLessons(id) else remoteLessons.source.getLessons(
                        id
                    ) ?: Lessons(null, emptyList())
                // Search the required selected lesson
                if (lessons.items.isNotEmpty()) {
                    // Prefers the lesson saved in state and falls back to the first one; with
                    // lessonId "" and no lesson whose id is empty, the first lesson is chosen.
                    val lesson = lessons.items.find { it.id == lessonId } ?: lessons.items.first()
                    selectLesson(lesson, true)
                } else {
                    // With no lessons there is nothing to select, so the name and empty list are
                    // published and loading ends here.
                    uiStateFlow.update {
                        it.copy(name = resourceName, lessons = lessons, loading = false)
                    }
                }
            } catch (e: Exception) {
                hasError = true
                // Update the view state with an error
                uiStateFlow.value =
                    uiStateFlow.value.copy(loading = false, message = Message.new(ErrorMapper.getErrorMessage(e)))
            }
        }
    }

    fun selectLesson(lesson: Lesson, showLoading: Boolean) {
        if (showLoading) {
            uiStateFlow.update { it.copy(loading = true) }
        }
        // Each call runs in its own coroutine, so with overlapping selections the state reflects
        // whichever fetch finishes last.
        launch {
            try {
                val sections =
                    if (offline) localSections.repository.getSections(lesson.id) else remoteSections.getSections(
                        lesson.id
                    )
                uiStateFlow.update {
                    it.copy(
                        name = resourceName,
                        lessons = lessons,
                        selectedLesson = lesson,
                        sections = sections.items,
                        loading = false
                    )
                }
            } catch (e: Exception) {
                hasError = true
                // Update the view state with an error
                uiStateFlow.value =
                    uiStateFlow.value.copy(loading = false, message = Message.new(ErrorMapper.getErrorMessage(e)))
            }
        }
    }

}
