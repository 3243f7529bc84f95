/*
 * Builds SplashActivity, then reads the map held in ActivityRetainedComponent's viewModelKeys
 * field through reflection. Each key is loaded as a class and requested from the activity's
 * ViewModelProvider. Failures are gathered as text, so one run reports every view model that
 * cannot be built.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.quavofen.newwizme.app.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Every view model the factory names is built through it, from an Activity's Hilt view model factory. */
@RunWith(RobolectricTestRunner::class)
class ViewModelFactoryImplTest {

    @Test
    fun everyNamedViewModelIsBuiltThroughTheActivityFactory() {
        // create() runs onCreate, so the activity can act as the ViewModelStoreOwner below.
        val activity = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        val component = (activity.application as BaseApplication).generatedComponent() as DaggerAppComponent
        val retained = ActivityRetainedComponent(component, null).apply { viewModelKeys() }
        // isAccessible lets reflection read the field whatever its visibility.
        val names = ActivityRetainedComponent::class.java.getDeclaredField("viewModelKeys")
            .apply { isAccessible = true }.get(retained) as Map<*, *>
        // Each key is a fully qualified class name. A name that does not load throws here, before
        // any view model is built.
        val keys = names.keys.map { Class.forName(it as String) }
        // This guards against a near-empty map letting the loop pass with nothing checked.
        assertTrue(keys.size > 40)
        val failures = keys.mapNotNull { type ->
            runCatching {
                @Suppress("UNCHECKED_CAST")
                val viewModel = ViewModelProvider(activity)[type as Class<ViewModel>]
                // The returned model must be exactly the requested class.
                assertEquals(type, viewModel.javaClass)
            }.exceptionOrNull()?.let { "${type.name}: $it" }
        }
        // Comparing against "" puts every failure, one per line, into the assertion message.
        assertEquals("", failures.joinToString("\n"))
    }
}
