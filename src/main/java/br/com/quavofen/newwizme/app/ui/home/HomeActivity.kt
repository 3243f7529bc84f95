/*
 * Hosts the home screen and ties it to Play Store in-app updates and reviews. onCreate registers
 * an install-state listener with the update manager, and onDestroy unregisters it. Each onResume
 * hands the current update info to a flexible and an immediate update listener. onCreate also
 * computes a starting network status and uses the install and update times to decide whether to
 * start the review flow. It then renders HomeContent, which reads isDialogVisible, resultCode and
 * appUpdateManager straight from this activity.
 */
package br.com.quavofen.newwizme.app.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import br.com.quavofen.newwizme.app.ui.common.setupWindow
import com.fullstory.instrumentation.InstrumentInjector
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import app.cache.ApplangaContextWrapper
import app.injection.InjectableActivity
import app.injection.InstallStateListener
import app.injection.ListenerHolder
import app.injection.ReviewFlowListener
import app.injection.UpdateFlexibleListener
import app.injection.UpdateImmediateListener
import io.sentry.android.core.SentryLogcatAdapter
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import core.network.ConnectivityObserver
import core.network.NetworkConnectivityObserver
import app.home.navigation.NotificationRouteData
import app.theme.WizardTheme

class HomeActivity : InjectableActivity() {

    lateinit var networkMonitor: ConnectivityObserver
    lateinit var appUpdateManager: AppUpdateManager
    lateinit var listener: InstallStateListener
    /** The Play Store's review manager; onCreate makes one with ReviewManagerFactory unless one is set. */
    var reviewManager: ReviewManager? = null
    /**
     * HomeContent shows a snackbar while this is true and sets it back to false when the snackbar
     * is dismissed.
     */
    val isDialogVisible = mutableStateOf(false)
    /**
     * Passed to HomeContent as the snackbar level; it starts at DEFAULT_FLAG.
     */
    val resultCode = mutableIntStateOf(DEFAULT_FLAG)

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Registered in a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires. Results without data are not logged.
     */
    val updateLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.data != null) {
                if (result.resultCode == Activity.RESULT_OK) {
                    SentryLogcatAdapter.e("HomeActivity", "Downloading started")
                } else {
                    SentryLogcatAdapter.e("HomeActivity", "Downloading failed")
                }
            }
        }

    val backPressedHandler = ListenerHolder(this)

    override fun attachBaseContext(baseContext: Context) {
        super.attachBaseContext(ApplangaContextWrapper(baseContext))
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 333 is handled here; result codes other than OK, canceled and 1 are
        // not logged.
        if (requestCode == 333) {
            when (resultCode) {
                RESULT_OK -> InstrumentInjector.log_d("HomeActivity", "Update success")
                RESULT_CANCELED -> InstrumentInjector.log_d("HomeActivity", "Update canceled")
                // in-app update failure result
                1 -> InstrumentInjector.log_d("HomeActivity", "Update failed")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These must be set before setContent and before onDestroy can run, since HomeContent
        // calls appUpdateManager.completeUpdate and onDestroy reads both lateinit fields.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        listener = InstallStateListener(this)
        appUpdateManager.registerListener(listener)
        // Notification route data is read only on a fresh start, so a recreated activity passes
        // null and the route is not followed again.
        val notificationData =
            if (savedInstanceState == null) {
                intent.extras?.getParcelable<NotificationRouteData>("notification_route_data")
            } else {
                null
            }

        networkMonitor = NetworkConnectivityObserver(applicationContext)

        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // Only Wi-Fi or cellular counts as available; no active network, null capabilities or any
        // other transport start as Unavailable. This is only the first value, used until
        // networkMonitor emits.
        val initialStatus = when {
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> ConnectivityObserver.ConnectivityStatus.Available
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> ConnectivityObserver.ConnectivityStatus.Available
            else -> ConnectivityObserver.ConnectivityStatus.Unavailable
        }

        // Any exception while reading package info means no review is requested.
        val shouldRequestReview = try {
            val packageManager = applicationContext.packageManager
            val packageInfo =
                if (Build.VERSION.SDK_INT >= 33) {
                    packageManager.getPackageInfo(
                        applicationContext.packageName,
                        PackageManager.PackageInfoFlags.of(0)
                    )
                } else {
                    @Suppress("DEPRECATION")
                    packageManager.getPackageInfo(applicationContext.packageName, 0)
                }
            val firstInstallTime = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(packageInfo.firstInstallTime), ZoneId.systemDefault()
            )
            val lastUpdateTime = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(packageInfo.lastUpdateTime), ZoneId.systemDefault()
            )
            // After an update, two whole months must have passed since the update; with no later
            // update, one whole month since install. For example, installed on the 10th and never
            // updated: on the 9th of the next month until() gives 0, and on the 10th it gives 1,
            // so a review is requested.
            if (lastUpdateTime.isAfter(firstInstallTime)) {
                lastUpdateTime.until(LocalDateTime.now(), ChronoUnit.MONTHS) >= 2
            } else {
                firstInstallTime.until(LocalDateTime.now(), ChronoUnit.MONTHS) >= 1
            }
        } catch (e: Exception) {
            false
        }

        if (shouldRequestReview) {
            val context = applicationContext.applicationContext ?: applicationContext
            // A reviewManager set before onCreate is reused; otherwise a new one is created.
            // ReviewFlowListener receives the same manager together with this activity.
            val finGoReviewManager = reviewManager ?: ReviewManagerFactory.create(context)
            finGoReviewManager.requestReviewFlow()
                .addOnCompleteListener(ReviewFlowListener(finGoReviewManager, this))
        }

        setContent {
            // HomeContent's refresh flips this, and WizardTheme receives it, so each flip
            // recomposes the themed tree.
            val isMenuVisible = remember { mutableStateOf(false) }
            setupWindow(this@HomeActivity)
            WizardTheme(isMenuVisible.value) {
                // Starting from initialStatus lets the first frame show the status computed above
                // instead of waiting for the observer.
                val networkState = networkMonitor.observe().collectAsState(initial = initialStatus)
                HomeContent(
                    activity = this@HomeActivity,
                    nInfo = notificationData,
                    isMenuVisible = isMenuVisible,
                    networkStateFlow = networkState
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops install-state callbacks from reaching the listener after the activity is gone.
        appUpdateManager.unregisterListener(listener)
    }

    override fun onResume() {
        super.onResume()
        // Each resume reads appUpdateInfo twice, once for the flexible listener and once for the
        // immediate one.
        appUpdateManager.appUpdateInfo.addOnSuccessListener(UpdateFlexibleListener(this))
        appUpdateManager.appUpdateInfo.addOnSuccessListener(UpdateImmediateListener(this))
    }
}
