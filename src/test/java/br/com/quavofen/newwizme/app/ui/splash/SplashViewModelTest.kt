package br.com.quavofen.newwizme.app.ui.splash

import androidx.test.core.app.ApplicationProvider
import app.offline.GetProfileUseCase3
import app.offline.GetVersionUseCase
import app.offline.MaintenanceRepository
import app.offline.MaintenanceUseCase
import app.offline.OfflineStatusProvider
import app.offline.ProfileHolder
import app.offline.ProfileRepository
import app.offline.RepositoryHolderZ1
import app.offline.UpdateProfileUseCase
import app.offline.VersionRepository
import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.app.data.server.NetworkException
import br.com.quavofen.newwizme.app.ui.splash.SplashViewModel.Destination
import br.com.quavofen.newwizme.domain.Profile
import br.com.quavofen.newwizme.domain.ProfileTheme
import br.com.quavofen.newwizme.domain.User
import br.com.quavofen.newwizme.domain.Version
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The routing of checkMaintenance through SplashViewModel, with in-memory repositories.
 */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {

    private val session = SessionManager(ApplicationProvider.getApplicationContext())

    private class Profiles(val failure: Exception?) : ProfileRepository {
        override suspend fun getProfile(): Profile = failure?.let { throw it } ?: Profile.empty()
        override suspend fun getUser2() = User("u", "n", "e", "un", token = "t", refreshToken = "r")
        override suspend fun saveProfile(profile: Profile) {}
        override suspend fun applyProfileTheme(themePack: ProfileTheme) = true
        override suspend fun updateName(name: String) {}
        override suspend fun updateEmail(email: String) {}
        override suspend fun updateProfileFields(settings: Map<String, Any?>) {}
    }

    private fun route(
        maintenance: Boolean = false,
        forceUpdate: Boolean = false,
        offlineReady: Boolean = false,
        failure: Exception? = null,
    ): Destination? {
        val profiles = Profiles(failure)
        val viewModel = SplashViewModel(
            session,
            GetProfileUseCase3(profiles),
            UpdateProfileUseCase(profiles),
            ProfileHolder(profiles),
            GetVersionUseCase(object : VersionRepository {
                override suspend fun getVersion() = Version("v1", 1)
                override suspend fun isForceUpdate() = forceUpdate
            }),
            RepositoryHolderZ1(object : OfflineStatusProvider {
                override suspend fun isOfflineReady() = offlineReady
            }),
            MaintenanceUseCase(object : MaintenanceRepository {
                override suspend fun isUnderMaintenance() = maintenance
            }),
            Dispatchers.Unconfined,
        )
        return viewModel.state.value?.destination
    }

    @Test
    fun signedOutGoesToOnBoardingThenNotAStudent() {
        assertEquals(Destination.ON_BOARDING, route())
        session.saveOnBoardingShown(true)
        assertEquals(Destination.NOT_A_STUDENT_SCREEN, route())
    }

    @Test
    fun maintenanceAndForceUpdateComeFirst() {
        session.saveAuthToken("token")
        assertEquals(Destination.MAINTENANCE, route(maintenance = true))
        assertEquals(Destination.FORCE_UPDATE, route(forceUpdate = true))
    }

    @Test
    fun studentWithProfileToCompleteGoesToOnBoardingProfile() {
        session.saveAuthToken("token")
        assertEquals(Destination.ON_BOARDING_PROFILE, route())
    }

    @Test
    fun offlineWithDownloadsGoesHomeElseSignsOut() {
        session.saveAuthToken("token")
        assertEquals(Destination.HOME, route(offlineReady = true, failure = NetworkException()))
        assertEquals(Destination.ON_BOARDING, route(failure = NetworkException()))
        assertEquals("", session.fetchAuthToken())
    }
}
