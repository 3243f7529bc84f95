package app.di

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import dagger.hilt.EntryPoints
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The application holds one DaggerAppComponent, which the Hilt runtime finds through it, and the
 * worker factory is injected before the application's own onCreate code.
 */
@RunWith(RobolectricTestRunner::class)
class BaseApplicationTest {

    @Test
    fun holdsOneComponentAndInjectsTheWorkerFactory() {
        val app = ApplicationProvider.getApplicationContext<Application>() as BaseApplication
        val component = app.generatedComponent()
        assertTrue(component is DaggerAppComponent)
        assertSame(component, app.generatedComponent())

        // Injected in BaseApplication.onCreate, so WorkManager's configuration can be read.
        assertSame(app.workerFactory, (app as Configuration.Provider).workManagerConfiguration.workerFactory)

        // The entry points the Hilt runtime looks up on the application.
        assertSame(component, EntryPoints.get(app, FragmentGetContextFix.FragmentGetContextFixEntryPoint::class.java))
        assertTrue(EntryPoints.get(app, FragmentGetContextFix.FragmentGetContextFixEntryPoint::class.java).disableFragmentGetContextFix.isEmpty())
        assertSame(component, EntryPoints.get(app, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint::class.java))
    }
}
