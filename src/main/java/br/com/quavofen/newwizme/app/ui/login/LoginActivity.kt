/*
 * Hosts the login flow: wraps the base context with ApplangaContextWrapper, then inside the theme
 * calls applyPortugueseLocale, sets the status bar color and shows AuthNavHost with the launch
 * intent's "is_token_expired" flag.
 */
package br.com.quavofen.newwizme.app.ui.login

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.content.ContextCompat
import auth.LoginBaseActivity
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.common.applyPortugueseLocale
import app.cache.ApplangaContextWrapper
import app.auth.compose.AuthNavHost
import app.theme.WizardTheme

class LoginActivity : LoginBaseActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ApplangaContextWrapper(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            WizardTheme {
                // These calls sit in the composable body, so they run again on each recomposition
                // of this content.
                applyPortugueseLocale()
                window.statusBarColor = ContextCompat.getColor(this, R.color.statusBar)

                AuthNavHost(
                    isTokenExpired = intent.getBooleanExtra("is_token_expired", false)
                )
            }
        }
    }
}
