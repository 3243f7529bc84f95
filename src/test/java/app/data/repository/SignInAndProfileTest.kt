package app.data.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.DaggerAppComponent
import br.com.quavofen.newwizme.app.data.server.NetworkException
import dagger.hilt.internal.GeneratedComponentManagerHolder
import exceptions.ApiException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * Sign-in through the IAM data source (DataSources) and the profile read through ProfileRepository,
 * both as the component builds them, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class SignInAndProfileTest {
    private lateinit var server: StubServer
    private lateinit var component: DaggerAppComponent

    @Before
    fun setUp() {
        server = StubServer(8089).start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        component = (app as GeneratedComponentManagerHolder).generatedComponent() as DaggerAppComponent
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun signInThenReadTheProfile() = runBlocking {
        val user = DaggerAppComponent.newIamRepository(component).dataSource.doLogin("student@example.com", "secret123")
        assertEquals("user-student", user.id)
        assertEquals("ana.souza", user.username)
        assertTrue(user.token.isNotEmpty() && user.refreshToken.isNotEmpty())
        component.sessionManagerProvider.get().saveUserData(user)

        val profile = component.userRepositoryProvider.get().getProfile()
        assertEquals("profile-student", profile.id)
        assertEquals("Ana", profile.firstName)
        assertEquals("course-1", profile.currentCourse)
        assertEquals("school-1", profile.school.id)

        val me = component.userRepositoryProvider.get().getUser2()
        assertEquals("student@example.com", me.email)
        assertEquals(listOf("POST /iam/signin", "GET /bff/profiles", "GET /iam/me"), server.state.requestLog)
    }

    @Test
    fun wrongPasswordIsRefused() = runBlocking {
        try {
            DaggerAppComponent.newIamRepository(component).dataSource.doLogin("student@example.com", "wrong")
            fail("signed in with a wrong password")
        } catch (e: ApiException) {
            assertEquals(401, e.code)
            assertEquals("Invalid username or password", e.errorMessage)
        }
        // A 401 is not a 403: no token refresh was tried.
        assertEquals(listOf("POST /iam/signin"), server.state.requestLog)
    }

    @Test
    fun noServerIsANetworkError() = runBlocking {
        server.stop()
        try {
            DaggerAppComponent.newIamRepository(component).dataSource.doLogin("student@example.com", "secret123")
            fail("signed in without a server")
        } catch (e: NetworkException) {
            // expected
        }
    }
}
