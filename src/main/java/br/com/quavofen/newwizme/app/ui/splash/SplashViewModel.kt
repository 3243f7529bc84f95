package br.com.quavofen.newwizme.app.ui.splash

import app.offline.GetProfileUseCase3
import app.offline.GetVersionUseCase
import app.offline.MaintenanceUseCase
import app.offline.ProfileHolder
import app.offline.RepositoryHolderZ1
import app.offline.UpdateProfileUseCase
import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import splash.checkMaintenance

/**
 * Decides where the app starts. The routing itself is checkMaintenance (splash package), started
 * once when the view model is built; SplashActivity follows [state].
 */
class SplashViewModel(
    val session: SessionManager,
    val getProfileUseCase: GetProfileUseCase3,
    val updateProfileUseCase: UpdateProfileUseCase,
    val getUserUseCase: ProfileHolder,
    val getVersionUseCase: GetVersionUseCase,
    val repositoryHolder: RepositoryHolderZ1,
    val maintenanceUseCase: MaintenanceUseCase,
    uiDispatcher: CoroutineDispatcher,
) : ScopedViewModel(uiDispatcher) {

    enum class Destination {
        MAINTENANCE,
        HOME,
        FORCE_UPDATE,
        NOT_A_STUDENT_SCREEN,
        ON_BOARDING_PROFILE,
        ON_BOARDING
    }

    data class Event(val destination: Destination)

    /**
     * Null until the routing has decided.
     */
    val state = MutableStateFlow<Event?>(null)

    init {
        launch { checkMaintenance(this@SplashViewModel) }
    }

    /**
     * A student is a signed-in user. The token is read when asked, so tokens cleared by a failed
     * profile fetch count as signed out.
     */
    fun isStudent(): Boolean = session.fetchAuthToken()?.isNotEmpty() == true
}
