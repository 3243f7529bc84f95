/*
 * Before each test, starts StubServer, signs in the student and saves the user into the session.
 * Each test then expires tokens on the server and calls getProfile through the user repository.
 * The first test expects the call to succeed with a new access token and exactly one refresh
 * request. The second test expires the refresh token too. It expects a 403 ApiException, an empty
 * session and an empty profile table, and a started LoginActivity marked as token-expired.
 */
package br.com.quavofen.newwizme.app.data.server.iam.model

import androidx.test.core.app.ApplicationProvider
import app.content.model.Profile2
import app.di.BaseApplication
import app.di.DaggerAppComponent
import exceptions.ApiException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The authenticated client's interceptor on a 403: refresh and retry, or sign out when refresh fails. */
@RunWith(RobolectricTestRunner::class)
class AuthInterceptorImplTest {

    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()
    private val component get() = app.generatedComponent() as DaggerAppComponent
    private val server = StubServer()

    @Before
    fun signIn() = runBlocking {
        server.start()
        val user = DaggerAppComponent.newIamRepository(component).dataSource.doLogin("student@example.com", "secret123")
        component.createSessionManager().saveUserData(user)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun expiredAccessTokenIsRefreshedAndTheCallRepeated() = runBlocking {
        val session = component.createSessionManager()
        // The token is captured before expiry so the assertion below can show it was replaced.
        val oldToken = session.fetchAuthToken()
        server.state.expireAccessTokens()

        val profile = component.userRepositoryProvider.get().getProfile()

        assertEquals("profile-student", profile.id)
        assertNotEquals(oldToken, session.fetchAuthToken())
        // Exactly one refresh: the retried call does not trigger another refresh.
        assertEquals(1, server.state.requestLog.count { it == "POST /iam/token/refresh" })
    }

    @Test
    fun failedRefreshClearsSessionAndDatabaseAndOpensLogin() = runBlocking {
        val dataBase = component.wizardDataBaseProvider.get()
        // A saved profile row lets the test see that the database is cleared on sign-out.
        dataBase.exerciseDao().save(Profile2("profile-student", "course-1"))
        server.state.expireAccessTokens()
        // With the refresh token also expired, the refresh itself fails.
        server.state.expireRefreshTokens()

        val error = runCatching { component.userRepositoryProvider.get().getProfile() }.exceptionOrNull()

        // The caller still receives the original 403 code.
        assertEquals(403, (error as ApiException).code)
        assertNull(component.createSessionManager().fetchAuthToken())
        assertNull(dataBase.exerciseDao().load())
        // Robolectric records activities started through the app. nextStartedActivity returns the
        // next recorded intent, or null if none was started.
        val login = shadowOf(app).nextStartedActivity
        assertEquals("br.com.quavofen.newwizme.app.ui.login.LoginActivity", login.component?.className)
        // The default is false, so this passes only when the extra was set to true.
        assertTrue(login.getBooleanExtra("is_token_expired", false))
    }
}
