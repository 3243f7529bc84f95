/*
 * Shows the onboarding permissions screen in the light theme and wires its two actions. The start
 * action passes a null view to PermissionsClickListener for the fragment. The other action records
 * a button_clicked analytics event and then opens a fixed web address with an ACTION_VIEW intent
 * started from the fragment.
 */
package br.com.quavofen.newwizme.app.ui.onboarding

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import br.com.quavofen.newwizme.app.container.AppContainer
import app.login.screen.PermissionsContent
import app.theme.WizardTheme
import app.inject.PermissionsClickListener

@Composable
fun PermissionsScreen(fragment: PermissionsFragment) {

    WizardTheme(darkTheme = false) {
        PermissionsContent(
            onStartUsingApp = { PermissionsClickListener(fragment).onClick(null) },
            onWizardButtonClick = {

                val params = mutableMapOf(
                    "category" to "login_page_actions",
                    "button_id" to "not_a_student_campaign"
                )

                val userId = AppContainer.sessionManager?.fetchUserId()

                val profileId = AppContainer.sessionManager?.fetchProfileId()


                userId?.let {
                    // user_id and profile_id are added only when the session manager exists and
                    // returns a non-null value. Otherwise the event carries just category and
                    // button_id.
                    params["user_id"] = it
                }
                profileId?.let {
                    params["profile_id"] = it
                }

                AppContainer.analytics?.track<Map<String, String>>(
                    "button_clicked", params
                )

                fragment.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://promo.school.example/online/?utm_source=StudentApp&utm_medium=Aplicativo&utm_campaign=")
                    )
                )
            }
        )
    }
}
