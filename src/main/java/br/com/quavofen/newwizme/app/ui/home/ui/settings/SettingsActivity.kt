/*
 * Shows the settings screen with Compose. The base context is wrapped in ApplangaContextWrapper,
 * and the saved language is applied before SettingsScreen is drawn. Each screen callback becomes
 * an activity action: close, open SybeLixActivity with a fade bundle, recreate after a language
 * change, or return RESULT_OK with a timestamp. The overridden finish gives closing and account
 * exits one fade transition.
 */
package br.com.quavofen.newwizme.app.ui.home.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import br.com.quavofen.newwizme.app.ui.common.applySavedLanguage
import br.com.quavofen.newwizme.app.ui.common.makeFadeOutBundle
import br.com.quavofen.newwizme.app.ui.findschoools.SybeLixActivity
import java.sql.Timestamp
import app.cache.ApplangaContextWrapper
import settings.SettingsBaseActivity
import app.settings.SettingsScreen
import app.theme.WizardTheme

class SettingsActivity : SettingsBaseActivity() {

    /**
     * The wrapped context becomes the activity's base, so string and resource lookups go through
     * ApplangaContextWrapper from the start.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ApplangaContextWrapper(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            var isDark by remember { mutableStateOf(false) }
            WizardTheme(darkTheme = isDark) {
                applySavedLanguage(this)
                // The account callback finishes with RESULT_OK and a "result" extra holding the
                // current epoch milliseconds, because Timestamp.time returns the same value it was
                // built from.
                SettingsScreen(
                    onDismissSettings = { finish() },
                    onSybeLixClick = {
                        val intent = SybeLixActivity.createIntent(this, 0)
                        startActivity(intent, makeFadeOutBundle())
                    },
                    // A new language applies once the activity is built again.
                    onRefreshLanguage = { recreate() },
                    onClickAccount = {
                        val resultIntent =
                            Intent().putExtra(
                                "result",
                                Timestamp(System.currentTimeMillis()).time,
                            )
                        setResult(android.app.Activity.RESULT_OK, resultIntent)
                        finish()
                    },
                )
            }
        }
    }

    override fun finish() {
        // Both onDismissSettings and onClickAccount call finish(), so every exit from this screen
        // gets the same transition.
        super.finish()
        // The exit animation is an app resource id.
        overridePendingTransition(android.R.anim.fade_in, 2130772018)
    }
}
