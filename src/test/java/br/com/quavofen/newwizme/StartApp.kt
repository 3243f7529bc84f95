package br.com.quavofen.newwizme

import android.graphics.Bitmap
import android.os.Looper
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import br.com.quavofen.newwizme.app.ui.splash.SplashActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * The README's start command: starts the app in its host (Robolectric) against the stub backend,
 * from WalkerApp and the launcher, follows the launcher to the first screen a new user sees,
 * prints that screen and saves it as target/first-screen.png.
 * Not a test of its own (its name keeps it out of `mvn verify`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("Started ${app.javaClass.name} (${app.packageName})")
        val server = StubServer().start()
        try {
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            var next = shadowOf(app).nextStartedActivity
            while (next == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                compose.mainClock.advanceTimeBy(100)
                next = shadowOf(app).nextStartedActivity
            }
            println("SplashActivity opened ${next.component?.className}")
            Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(android.app.Activity::class.java), next).setup()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            compose.waitForIdle()
            // The screen's own root is the last one attached (an empty popup-less root may precede it).
            val screen = compose.onAllNodes(isRoot()).onLast()
            println(screen.printToString(Int.MAX_VALUE))
            val png = File("target/first-screen.png")
            png.outputStream().use { screen.captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${png.absolutePath}")
        } finally {
            server.stop()
        }
    }
}
