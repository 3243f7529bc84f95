package br.com.quavofen.newwizme

import androidx.test.core.app.ApplicationProvider
import br.com.quavofen.newwizme.app.container.AppContainer
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalkerAppTest {
    @Test
    fun applicationStartsAndHoldsTheSession() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue(app is WalkerApp)
        assertNotNull(AppContainer.sessionManager)
        assertNotNull(AppContainer.analytics)
    }
}
