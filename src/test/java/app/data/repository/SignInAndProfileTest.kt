/*
 * Signs in through the IAM repository's data source against a StubServer, which is started before
 * each test and stopped after it. The signed-in user is saved into the session manager, and then
 * the user repository reads the profile and the user. The last test checks that a refused login
 * surfaces as an ApiException carrying the server's code and message.
 */
package app.data.repository

import androidx.test.core.app.ApplicationProvider
import app.di.BaseApplication
import app.di.DaggerAppComponent
import exceptions.ApiException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Sign-in and the profile read through the app's own repositories against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SignInAndProfileTest {

    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()
    private val component get() = app.generatedComponent() as DaggerAppComponent
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own server.
     */
    private val server = StubServer()

    @Before
    fun start() { server.start() }

    @After
    fun stop() = server.stop()

    @Test
    fun signInThenReadProfileAndUser() = runBlocking {
        val user = DaggerAppComponent.newIamRepository(component).dataSource.doLogin("student@example.com", "secret123")
        assertEquals("student@example.com", user.email)
        val session = component.createSessionManager()
        session.saveUserData(user)

        val repository = component.userRepositoryProvider.get()
        val profile = repository.getProfile()
        assertEquals("Ana", profile.firstName)
        assertEquals("premium", repository.getUser2().subscriptionType)
        // Each request-log entry is the method and the path as one string. This entry shows the
        // profile came over HTTP.
        assertTrue(server.state.requestLog.contains("GET /bff/profiles"))
    }

    @Test
    fun wrongPasswordIsRefusedWithTheServersMessage() = runBlocking {
        // runCatching keeps the thrown exception. A login that succeeds gives null, and the cast
        // below then fails the test.
        val error = runCatching {
            DaggerAppComponent.newIamRepository(component).dataSource.doLogin("student@example.com", "wrong")
        }.exceptionOrNull()
        assertEquals(401, (error as ApiException).code)
        // After the cast above succeeds, error is smart-cast to ApiException, so errorMessage
        // needs no second cast.
        assertEquals("Invalid username or password", error.errorMessage)
    }
}
