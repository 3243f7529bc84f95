/*
 * Collects SplashViewModel.state and reacts to each new non-null event. It starts the activity for
 * that event's destination and then finishes. MAINTENANCE starts nothing, so the activity stays
 * and composes the maintenance message instead. For HOME, the notification route data is copied
 * from the current intent, which onNewIntent keeps up to date.
 */
package br.com.quavofen.newwizme.app.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.navigation.NotificationRouteData
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.home.HomeActivity
import br.com.quavofen.newwizme.app.ui.login.LoginActivity
import br.com.quavofen.newwizme.app.ui.onboarding.OnBoardingActivity
import br.com.quavofen.newwizme.app.ui.onboardingprofile.OnBoardingProfileActivity
import br.com.quavofen.newwizme.app.ui.splash.SplashViewModel.Destination
import br.com.quavofen.newwizme.app.ui.update.ForceUpdateApplicationActivity
import splash.SplashBaseActivity

/**
 * The launcher. It follows the destination SplashViewModel decides, then finishes; under
 * maintenance it stays and shows the maintenance message.
 */
class SplashActivity : SplashBaseActivity() {

    /**
     * Kept across recreation, so the routing started in its init is not run again on rotation.
     */
    private val viewModel: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Null until the routing decides, and nothing is shown or started while it stays null.
            val event by viewModel.state.collectAsState()
            // Keyed on the event, so navigation runs again only when a different Event arrives; an
            // equal Event does not restart it.
            LaunchedEffect(event) {
                event?.let { navigate(it.destination) }
            }
            // Every other destination composes nothing, since the activity finishes right after
            // starting the next one.
            if (event?.destination == Destination.MAINTENANCE) {
                MaintenanceMessage()
            }
        }
    }

    /**
     * NotificationOpenedHandler brings a running splash forward with REORDER_TO_FRONT; keeping the
     * newest intent lets HOME forward the newest notification route.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // navigate reads intent, so without this a later notification's route would be ignored in
        // favour of the first launch's.
        setIntent(intent)
    }

    /**
     * The when covers every Destination, so a new constant needs its own branch here.
     */
    private fun navigate(destination: Destination) {
        val next = when (destination) {
            // Leaves without starting anything or finishing, so the maintenance message stays on
            // screen.
            Destination.MAINTENANCE -> return
            Destination.HOME -> Intent(this, HomeActivity::class.java)
            Destination.FORCE_UPDATE -> Intent(this, ForceUpdateApplicationActivity::class.java)
            Destination.ON_BOARDING_PROFILE -> Intent(this, OnBoardingProfileActivity::class.java)
            // Signed out: the auth graph holds the welcome screen with its "not a student" link;
            // the permissions onboarding, shown once, ends at LoginActivity.
            Destination.NOT_A_STUDENT_SCREEN -> Intent(this, LoginActivity::class.java)
            Destination.ON_BOARDING -> Intent(this, OnBoardingActivity::class.java)
        }
        // Only HOME gets the route; when the intent carries none, the extra is put as null.
        if (destination == Destination.HOME) {
            next.putExtra(
                NOTIFICATION_ROUTE_DATA,
                intent.extras?.getParcelable<NotificationRouteData>(NOTIFICATION_ROUTE_DATA)
            )
        }
        startActivity(next)
        // Finishing keeps the splash out of the back stack behind the next screen.
        finish()
    }

    private companion object {
        /**
         * The same key is read from the incoming intent and written to HomeActivity's intent.
         */
        const val NOTIFICATION_ROUTE_DATA = "notification_route_data"
    }
}

/**
 * Fills the screen with a centred, bold title and a description below it, both from string
 * resources.
 */
@Composable
private fun MaintenanceMessage() {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.commons_app_error_maintenance_title),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.commons_app_error_maintenance_description),
            modifier = Modifier.padding(top = 12.dp),
            textAlign = TextAlign.Center
        )
    }
}
