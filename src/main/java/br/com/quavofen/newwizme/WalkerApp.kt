/*
 * Starts the app's third-party services once per process and publishes shared objects for the rest
 * of the app. Hilt injects the worker factory that WorkManager reads through
 * workManagerConfiguration. onCreate then sets up push notifications, Amplify with Cognito auth,
 * and a Segment analytics instance whose destinations are adjusted before it is stored in
 * AppContainer beside a new SessionManager. attachBaseContext runs even earlier and initializes
 * session instrumentation before the base context is attached.
 */
package br.com.quavofen.newwizme

import android.content.Context
import android.util.Log
import androidx.work.Configuration
import br.com.quavofen.newwizme.app.container.AppContainer
import app.di.BaseApplication
import br.com.quavofen.newwizme.app.data.database.SessionManager
import com.amplifyframework.AmplifyException
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.AmplifyConfiguration
import com.fullstory.instrumentation.InstrumentInjector
import com.onesignal.OneSignal
import com.segment.analytics.kotlin.android.AndroidStorageProvider
import com.segment.analytics.kotlin.android.plugins.AndroidContextPlugin
import com.segment.analytics.kotlin.android.plugins.AndroidLifecyclePlugin
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.Settings
import com.segment.analytics.kotlin.core.Telemetry
import com.segment.analytics.kotlin.core.platform.DestinationPlugin
import com.segment.analytics.kotlin.core.platform.EventPlugin
import com.segment.analytics.kotlin.core.platform.Plugin
import com.segment.analytics.kotlin.core.platform.plugins.DestinationMetadataPlugin
import androidx.hilt.work.HiltWorkerFactory
import dagger.hilt.android.HiltAndroidApp
import fullstory.FullStoryPlugin
import javax.inject.Inject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import notifications.NotificationForegroundHandler
import notifications.NotificationOpenedHandler

@HiltAndroidApp
class WalkerApp : BaseApplication(), Configuration.Provider {

    @Inject override lateinit var workerFactory: HiltWorkerFactory
    /**
     * Built anew on every read from the injected factory; reading it before Hilt has filled
     * workerFactory throws UninitializedPropertyAccessException.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        super.onCreate()

        //OneSignal Initialization
        OneSignal.initWithContext(this)
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")
        OneSignal.setNotificationOpenedHandler(NotificationOpenedHandler(this))
        OneSignal.setNotificationWillShowInForegroundHandler(NotificationForegroundHandler(this))

        // Amplify with the Cognito auth plugin
        try {
            // The Cognito plugin has to be added before configure; an AmplifyException from adding
            // it, reading the raw config or configuring is logged, and startup goes on without
            // Amplify.
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            val configuration = AmplifyConfiguration.fromConfigFile(applicationContext, R.raw.amplifyconfiguration)
            Amplify.configure(configuration, applicationContext)
        } catch (e: AmplifyException) {
            Log.e("WalkerApp", "Could not initialize Amplify", e)
        }

        // Segment analytics
        val writeKey = "YOUR_SEGMENT_WRITE_KEY"
        // A blank key throws IllegalArgumentException here, which aborts onCreate and stops the
        // app at launch.
        require(writeKey.isNotBlank()) { "writeKey cannot be blank " }
        // The fully qualified name keeps Segment's Configuration apart from the imported
        // WorkManager Configuration.
        val analyticsConfiguration = com.segment.analytics.kotlin.core.Configuration(writeKey, this, AndroidStorageProvider).apply {
            trackApplicationLifecycleEvents = true
            // Queued events are sent once 3 have built up or every 10 seconds, whichever comes
            // first.
            flushAt = 3
            flushInterval = 10
            useLifecycleObserver = true
            collectDeviceId = true
            // Segment's hosts are settings: they point at this machine, like the app's base URLs.
            apiHost = getString(R.string.segment_api_host)
            cdnHost = getString(R.string.segment_cdn_host)
            // These are the fallback settings used when remote settings are not available; the
            // nested apiHost reads the property assigned just above, so the host lines must stay
            // before this block.
            defaultSettings = Settings(integrations = buildJsonObject {
                put("Segment.io", buildJsonObject { put("apiKey", writeKey); put("apiHost", apiHost) })
            })
        }
        Telemetry.host = getString(R.string.segment_api_host)
        val analytics = Analytics(analyticsConfiguration)
        analytics.add(AndroidContextPlugin())
        analytics.add(AndroidLifecyclePlugin())

        // A single instance is shared by every destination in the loop below.
        val firebaseFactory = DestinationMetadataPlugin()

        // Each destination already in analytics gets firebaseFactory (an Enrichment plugin). If
        // there are none, nothing is added.
        val iterator: Iterator<*> =
            analytics.findAll(DestinationPlugin::class).iterator()
        while (iterator.hasNext()) {
            val group: DestinationPlugin = iterator.next() as DestinationPlugin
            group.add(firebaseFactory)
        }

        // Drop every plugin whose class is exactly EventPlugin from each destination; subclasses
        // are kept.
        val iterator2: Iterator<*> =
            analytics.findAll(DestinationPlugin::class).iterator()
        while (iterator2.hasNext()) {
            val group: DestinationPlugin = iterator2.next() as DestinationPlugin
            for (plugin in group.findAll(Plugin::class)) {
                if (plugin::class == EventPlugin::class) group.remove(plugin)
            }
        }

        // This is the same object that FullStoryPlugin is added to on the next line, so readers of
        // AppContainer.analytics still see that plugin.
        AppContainer.analytics = analytics
        // It is added after both destination loops, so neither loop touches it.
        analytics.add(FullStoryPlugin(this))

        AppContainer.sessionManager = SessionManager(this)
    }

    override fun attachBaseContext(base: Context) {
        // Runs before super.attachBaseContext and before onCreate, so instrumentation is in place
        // before any service above starts.
        InstrumentInjector.init(this, base)
        super.attachBaseContext(base)
    }
}
