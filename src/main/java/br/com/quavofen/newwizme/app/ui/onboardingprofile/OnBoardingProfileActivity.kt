/*
 * Hosts the profile onboarding flow as a Compose activity. Resources resolve through
 * ApplangaContextWrapper, and the content applies the saved language before showing
 * OnBoardingNavHost in the light theme.
 */
package br.com.quavofen.newwizme.app.ui.onboardingprofile

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import app.cache.ApplangaContextWrapper
import app.injection2.InjectedActivity
import app.theme.WizardTheme
import br.com.quavofen.newwizme.app.ui.common.applySavedLanguage
import onboarding.OnBoardingNavHost

class OnBoardingProfileActivity : InjectedActivity() {

    /**
     * Wrapping the base context before creation makes this activity's resources resolve through
     * ApplangaContextWrapper from the start.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ApplangaContextWrapper(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // This runs inside the setContent lambda, so it is called on each composition of this
            // content, ahead of the theme and navigation host.
            applySavedLanguage(activity = this)
            WizardTheme(darkTheme = false) {
                OnBoardingNavHost()
            }
        }
    }
}
