package app.di

import android.app.Application
import androidx.annotation.CallSuper
import androidx.hilt.work.HiltWorkerFactory
import br.com.quavofen.newwizme.WalkerApp_GeneratedInjector
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of WalkerApp: the place where the app-wide component lives once it is built (what Hilt
 * generates as Hilt_WalkerApp). The Hilt runtime reaches DaggerAppComponent through this
 * application as a GeneratedComponentManagerHolder; the component is built on first use.
 */
abstract class BaseApplication : Application(), GeneratedComponentManagerHolder {

    private var injected = false

    private val componentManager = ApplicationComponentManager(ComponentSupplier {
        DaggerAppComponent.builder()
            .applicationContextModule(ApplicationContextModule(this))
            .build()
    })

    /**
     * WalkerApp's @Inject worker factory; DaggerAppComponent sets it in onCreate.
     */
    abstract var workerFactory: HiltWorkerFactory

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * Members are injected first, so WalkerApp's onCreate, which calls this before its own code,
     * already finds them.
     */
    @CallSuper
    override fun onCreate() {
        hiltInternalInject()
        super.onCreate()
    }

    protected open fun hiltInternalInject() {
        if (!injected) {
            injected = true
            (generatedComponent() as WalkerApp_GeneratedInjector).injectWalkerApp(this)
        }
    }
}
