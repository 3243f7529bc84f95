package br.com.quavofen.newwizme

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import app.di.BaseApplication
import app.di.DaggerAppComponent
import org.junit.After
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

/**
 * What the screen tests share: the compose rule, the app and its component, the stand-in backend
 * (started unless the test starts it itself) and the settle loop.
 */
abstract class ScreenTest(startServer: Boolean = true) {

    @get:Rule val compose = createEmptyComposeRule()

    protected val app = ApplicationProvider.getApplicationContext<BaseApplication>()
    protected val component get() = app.generatedComponent() as DaggerAppComponent
    protected val server = StubServer().also { if (startServer) it.start() }

    @After
    open fun stop() = server.stop()

    protected fun text(id: Int, vararg args: Any): String = app.getString(id, *args)

    /** Lets the main looper, the compose clock and the OkHttp threads move on for a while. */
    protected fun settle(times: Int = 10) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        compose.mainClock.advanceTimeBy(100)
        Thread.sleep(30)
    }
}
