/*
 * Backs the settings screen. loadLanguages fills SettingsState with the language list and marks
 * the one stored in the session. loadUserAndVersion and loadCourses pass this view model and the
 * selected language (empty when none is stored) to continuation objects, which reach its
 * repositories through the internal members. logOut runs LogOutAction2 on Dispatchers.IO.
 * languageChannel is unlimited, so sending to it never suspends.
 */
package br.com.quavofen.newwizme.app.ui.home.ui.settings

import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.settings.SettingsEvent
import app.settings.SettingsState
import app.settings.LoadCoursesContinuation
import app.settings.LoadUserAndVersionContinuation
import app.settings.LogOutAction2
import app.offline.RepositoryHolderZ
import app.offline.ProfileHolderX
import app.offline.GetProfileUseCase3
import app.offline.LanguagesUseCase
import app.offline.LessonsUseCase
import app.offline.GetRepositoryUseCase2
import app.offline.PreferencesHolder
import app.offline.GetUseCase3
import app.offline.ContentSourceHolderB
import app.offline.VersionRepositoryHolder

class SettingsViewModel(
    private val userRepository: ContentSourceHolderB,
    internal val settingsRepository: GetUseCase3,
    private val sessionManager: SessionManager,
    private val languageRepository: LanguagesUseCase,
    private val courseRepository: ProfileHolderX,
    internal val schoolRepository: PreferencesHolder,
    private val profileRepository: GetProfileUseCase3,
    internal val walkerRepository: VersionRepositoryHolder,
    internal val preferencesRepository: LessonsUseCase,
    private val connectivityRepository: RepositoryHolderZ,
    private val notificationRepository: GetRepositoryUseCase2,
    private val uiDispatcher: CoroutineDispatcher,
) : ScopedViewModel(uiDispatcher) {

    private var isLoaded = false
    internal val mutableState = MutableStateFlow(SettingsState())
    internal val state: StateFlow<SettingsState> = mutableState.asStateFlow()
    var languageChannel = Channel<SettingsEvent>(Channel.UNLIMITED)

    /** The session preferences, as the settings actions read and clear them. */
    internal val userPreferences: SessionManager get() = sessionManager
    /**
     * Same SessionManager as userPreferences, under a second name.
     */
    internal val preferences: SessionManager get() = sessionManager

    /** The course list, as LoadCoursesContinuation reads it. */
    internal val walketCourseRepository: ContentSourceHolderB get() = userRepository

    /** Set when loading the courses fails. */
    var hasError = false

    /** Cleared by the screen once the current message has been shown. */
    var shouldShowMessage = true

    /**
     * The companion function can read the private profileRepository through the instance passed to
     * it.
     */
    suspend fun getUserAndAvatarFromProfile(): Pair<String?, String?>? = loadProfile(this)

    suspend fun loadUserAndVersion() =
        LoadUserAndVersionContinuation(this, sessionManager.fetchSelectedLanguage().orEmpty())()

    suspend fun loadCourses() =
        LoadCoursesContinuation(this, sessionManager.fetchSelectedLanguage().orEmpty())()

    /** The local data is cleared off the main thread (Room refuses blocking calls there). */
    fun logOut() {
        // The launch is not awaited, so logOut returns before the clearing finishes.
        launch(Dispatchers.IO) { LogOutAction2(this@SettingsViewModel)() }
    }

    companion object {
        // Returns the profile's first name and avatar, or null when loading fails.
        suspend fun loadProfile(
            viewModel: SettingsViewModel,
        ): Pair<String?, String?>? =
            try {
                // Any exception thrown while loading becomes null, so null means the load failed.
                val profile =
                    viewModel.profileRepository.getProfile()
                profile.firstName to profile.avatar
            } catch (e: Exception) {
                null
            }
    }

    /**
     * Each call rebuilds the whole list and keeps the other state fields through copy. For
     * example, with stored id "b" and ids "a" and "b", only "b" gets isSelected true. If nothing
     * matches, no entry is selected.
     */
    fun loadLanguages() {
        val languages = languageRepository.repository.getAll()
        val selectedId = sessionManager.fetchSelectedLanguage()
        // Marks the language that matches the stored selection.
        mutableState.value =
            state.value.copy(
                languages =
                    languages.map { language ->
                        language.copy(
                            isSelected = language.languageType.id == selectedId,
                        )
                    },
            )
    }

    /**
     * Throws NullPointerException if no course id is stored. A blank id, such as spaces, counts as
     * lacking a course.
     */
    fun lacksCurrentCourse(): Boolean = sessionManager.getCurrentCourseId()!!.isBlank()
}
