package br.com.quavofen.newwizme

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: starts the app in its host (Robolectric) and prints what it shows.
 * Not a test of its own (its name keeps it out of `mvn verify`).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        println("Started ${app.javaClass.name} (${app.packageName})")
    }
}
