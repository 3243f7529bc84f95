package br.com.quavofen.newwizme.app.data.server.iam.model

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.content.model.Profile2
import app.di.DaggerAppComponent
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The authenticated client against the stand-in backend: a 403 is answered by one token refresh
 * through RefreshTokenService and a retry; a refused refresh ends the session.
 */
@RunWith(RobolectricTestRunner::class)
class AuthInterceptorImplTest {
    private lateinit var server: StubServer
    private lateinit var app: Application
    private lateinit var component: DaggerAppComponent

    @Before
    fun setUp() {
        server = StubServer(8089).start()
        app = ApplicationProvider.getApplicationContext()
        component = (app as GeneratedComponentManagerHolder).generatedComponent() as DaggerAppComponent
        val session = server.state.signIn("student@example.com")
        component.sessionManagerProvider.get().apply {
            saveAuthToken(session.token)
            saveRefreshToken(session.refreshToken)
        }
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun expiredAccessTokenIsRefreshedAndTheRequestRetried() = runBlocking {
        val sessionManager = component.sessionManagerProvider.get()
        val oldToken = sessionManager.fetchAuthToken()
        server.state.expireAccessTokens()

        val response = component.bffServiceProvider.get().getProfile()

        assertEquals(200, response.code())
        assertEquals("Ana", response.body()?.data?.first()?.firstName)
        assertNotEquals(oldToken, sessionManager.fetchAuthToken())
        assertNotNull(server.state.session(sessionManager.fetchAuthToken().orEmpty()))
        assertEquals(
            listOf("GET /bff/profiles", "POST /iam/token/refresh", "GET /bff/profiles"),
            server.state.requestLog,
        )
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun refusedRefreshClearsTheSessionAndDatabaseAndOpensLogin() = runBlocking {
        val dataBase = component.wizardDataBaseProvider.get()
        dataBase.exerciseDao().save(Profile2("profile-student", "course-1"))
        server.state.expireAccessTokens()
        server.state.expireRefreshTokens()

        val response = component.bffServiceProvider.get().getProfile()

        assertEquals(403, response.code())
        assertEquals(listOf("GET /bff/profiles", "POST /iam/token/refresh"), server.state.requestLog)
        val sessionManager = component.sessionManagerProvider.get()
        assertNull(sessionManager.fetchAuthToken())
        assertNull(sessionManager.fetchRefreshToken())
        assertNull(dataBase.exerciseDao().load())
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("br.com.quavofen.newwizme.app.ui.login.LoginActivity", intent.component?.className)
        assertTrue(intent.getBooleanExtra("is_token_expired", false))
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags)
    }
}
