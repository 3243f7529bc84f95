/*
 * Checks under Robolectric that the application is WalkerApp and that its setup ran. That means
 * the worker factory is injected, the generated component is the Dagger one and AppContainer is
 * filled. It also checks that AppContainer's session manager and the component's session manager
 * share their stored token. Finally it checks that the app's WorkManager configuration builds both
 * workers.
 */
package br.com.quavofen.newwizme

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import app.di.DaggerAppComponent
import br.com.quavofen.newwizme.domain.worker.FetchOfflineContentWorker
import br.com.quavofen.newwizme.domain.worker.SyncAnswersWorker
import br.com.quavofen.newwizme.app.container.AppContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalkerAppTest {

    @Test
    fun onCreateRunsThroughAndFillsAppContainer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Robolectric creates the application class named in the manifest, so this checks that
        // WalkerApp is the one registered.
        assertTrue(app is WalkerApp)
        val walkerApp = app as WalkerApp
        // The component injected the worker factory before WalkerApp's own code ran.
        assertNotNull(walkerApp.workerFactory)
        assertTrue(walkerApp.generatedComponent() is DaggerAppComponent)
        // No test code sets AppContainer, so a non-null analytics shows the app's own startup
        // filled it.
        assertNotNull(AppContainer.analytics)

        // AppContainer's SessionManager is the app's session: what it saves, the component's reads.
        AppContainer.sessionManager.saveAuthToken("token-1")
        val component = walkerApp.generatedComponent() as DaggerAppComponent
        // A token saved through one session manager is read back through the other, so both reach
        // the same stored value.
        assertEquals("token-1", component.createSessionManager().fetchAuthToken())
    }

    @Test
    fun workManagerBuildsBothWorkersThroughTheAppsFactory() {
        val app = ApplicationProvider.getApplicationContext<WalkerApp>()
        // The configuration is read straight from the app, so no WorkManager instance is started.
        val factory = app.workManagerConfiguration.workerFactory
        // The builder creates the worker through the app's factory. The is check confirms that the
        // requested worker type came back.
        assertTrue(TestListenableWorkerBuilder<FetchOfflineContentWorker>(app).setWorkerFactory(factory).build() is FetchOfflineContentWorker)
        assertTrue(TestListenableWorkerBuilder<SyncAnswersWorker>(app).setWorkerFactory(factory).build() is SyncAnswersWorker)
    }
}
