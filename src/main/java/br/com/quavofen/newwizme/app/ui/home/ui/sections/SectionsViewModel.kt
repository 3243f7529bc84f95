/*
 * Loads a learning resource and its sections for the id taken from the saved navigation arguments,
 * and publishes the result as a state flow that the screen observes. A saved flag chooses whether
 * both lookups use the offline sources or the online ones. Construction starts the load at once,
 * so the state moves from Loading to ShowSections, Error or Empty. When a section id was passed
 * in, a navigation event is queued on a channel before the sections are shown.
 */
package br.com.quavofen.newwizme.app.ui.home.ui.sections

import androidx.lifecycle.SavedStateHandle
import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import br.com.quavofen.newwizme.app.data.server.NetworkException
import exceptions.SectionFetchException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import sections.SectionNavEvent
import sections.SectionsState
import app.offline.GetRepositoryUseCase
import app.offline.LearningResourceLookup
import app.offline.LearningResourceUseCase
import app.offline.SectionsUseCase

class SectionsViewModel(
    private val sectionsRemoteSource: SectionsUseCase,
    private val learningResourceSource: GetRepositoryUseCase,
    savedStateHandle: SavedStateHandle,
    internal val sessionManager: SessionManager,
    private val onlineSectionsSource: LearningResourceLookup,
    private val offlineSectionsSource: LearningResourceUseCase,
    private val uiDispatcher: CoroutineDispatcher,
) : ScopedViewModel(uiDispatcher) {

    /**
     * If an argument is missing, the id falls back to an empty string and the mode falls back to
     * online.
     */
    internal val resId: String = savedStateHandle["res_id"] ?: ""
    val sectionId: String = savedStateHandle["section_id"] ?: ""
    private val isOffline: Boolean = savedStateHandle["is_offline"] ?: false

    private val sectionsState = MutableStateFlow<SectionsState>(SectionsState.Loading)

    /**
     * The course of the session, passed on to the exercises opened from this screen.
     */
    val courseId: String get() = sessionManager.getCurrentCourseId()

    val sectionsStateFlow = sectionsState.asStateFlow()

    /**
     * With unlimited capacity, send never suspends, so the load goes on even when nothing is
     * collecting events yet.
     */
    var refreshChannel = Channel<SectionNavEvent>(Channel.UNLIMITED)

    init {
        sectionsState.value = SectionsState.Loading
        requestSections(resId)
    }

    fun requestSections(id: String) {
        launch {
            try {
                // The same flag picks both the resource source and the sections source, so offline
                // and online data are never mixed.
                val lrData = if (isOffline) {
                    offlineSectionsSource(id)
                } else {
                    onlineSectionsSource.getLearningResource(id)
                }
                val sectionsData = if (isOffline) {
                    learningResourceSource.repository.getSections(id)
                } else {
                    sectionsRemoteSource.getSections(id)
                }
                // This event is queued before the state becomes ShowSections.
                if (sectionId.isNotEmpty()) {
                    refreshChannel.send(SectionNavEvent.ForceNavToNextSection(id = id, sectionId = sectionId))
                }
                // A null resource gives an empty name instead of failing.
                val shownSection = SectionsState.ShowSections(name = lrData?.name ?: "", sections = sectionsData)
                sectionsState.value = shownSection

            } catch (networkError : NetworkException) {
                sectionsState.value = SectionsState.Error
            } catch (emptySections : SectionFetchException) {
                sectionsState.value = SectionsState.Empty
            }
        }
    }
}
