package br.com.quavofen.newwizme

import android.content.Context
import androidx.work.Configuration
import app.container.AppContainer
import app.di.BaseApplication
import br.com.quavofen.newwizme.app.data.database.SessionManager
import com.amplifyframework.AmplifyException
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.AmplifyConfiguration
import com.fullstory.instrumentation.InstrumentInjector
import com.onesignal.o3_2
import com.segment.analytics.kotlin.android.plugins.AndroidLifecyclePlugin
import dagger.hilt.android.HiltAndroidApp
import fullstory.FullStoryPlugin
import javax.inject.Inject
import kl.d2_2
import notifications.NotificationForegroundHandler
import notifications.NotificationOpenedHandler
import sk.i_2
import vk.e_2
import vk.f_2
import vk.g_2

@HiltAndroidApp
class WalkerApp : BaseApplication(), Configuration.Provider {

    /**
     * Hilt injects this during super.onCreate(). Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var workerFactory: x3.a_2
    /**
     * Built on every read from the injected factory, so it must not be read before injection.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        // Must stay first: Hilt performs field injection here, before workerFactory is used.
        super.onCreate()

        //OneSignal Initialization
        o3_2.D(this)
        o3_2.W("YOUR_ONESIGNAL_APP_ID")
        o3_2.o = NotificationOpenedHandler(this)
        if (o3_2.p) {
            o3_2.j()
        }
        o3_2.n_3 = NotificationForegroundHandler(this)

        // Amplify with the Cognito auth plugin
        try {
            // Plugins must be added before Amplify.configure, which rejects later additions.
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            val configuration = AmplifyConfiguration.fromConfigFile(applicationContext, R.raw.amplifyconfiguration)
            Amplify.configure(configuration, applicationContext)
        } catch (e: AmplifyException) {
            d2_2.b().m(e)
        }

        // Segment analytics
        val writeKey = "YOUR_SEGMENT_WRITE_KEY"
        // A blank key throws IllegalArgumentException and aborts onCreate.
        require(writeKey.isNotBlank()) { "writeKey cannot be blank " }
        val analyticsConfiguration = i_2(writeKey, this, b1.e_2.a).apply {
            e = true
            h = 3
            i = 10
            f = true
            d = true
        }
        val analytics = sk.a_2(analyticsConfiguration)
        analytics.f(qk.a_2())
        analytics.f(AndroidLifecyclePlugin())

        val firebaseFactory = pk.a_2()

        // Each g_2 plugin already in analytics gets firebaseFactory under f_2.b. If there are
        // none, nothing is added.
        val iterator: Iterator<*> =
            analytics.h(g_2::class).iterator()
        while (iterator.hasNext()) {
            val group: g_2 = iterator.next() as g_2
            val includeTypes: f_2 = f_2.b
            group.e(firebaseFactory, includeTypes)
        }

        // Drop every vk.a_2 plugin from each group
        val iterator2: Iterator<*> =
            analytics.h(g_2::class).iterator()
        while (iterator2.hasNext()) {
            val group: g_2 = iterator2.next() as g_2
            // A key is re-added only if at least one plugin remains, so a list holding only vk.a_2
            // entries loses its key. The test is exact class equality, so subclasses of vk.a_2 are
            // kept.
            val filtered: MutableMap<f_2, MutableList<e_2>> = mutableMapOf()
            for ((key, value) in group.B) {
                for (plugin in value) {
                    if (plugin::class != vk.a_2::class) {
                        if (filtered[key] == null) filtered[key] = mutableListOf()
                        filtered[key]?.add(plugin)
                    }
                }
            }
            // Runs after the loop above, so any vk.a_2 entry present by now, including any from
            // that loop, is removed.
            group.B = filtered
        }

        AppContainer.analytics = analytics
        analytics.f(FullStoryPlugin(this))

        AppContainer.sessionManager = SessionManager(this)
    }

    override fun attachBaseContext(base: Context) {
        // Called before super.attachBaseContext, with the unwrapped base context.
        InstrumentInjector.init(this, base)
        super.attachBaseContext(base)
    }
}
