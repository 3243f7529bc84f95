package br.com.quavofen.newwizme.app.ui.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import app.ui.banner.GooglePlayBanner
import app.cache.ApplangaContextWrapper
import app.theme.WizardTheme

/**
 * Shows a banner whose click opens this app's page in the Play Store.
 */
class ForceUpdateApplicationActivity : ComponentActivity() {

    /**
     * Wrapping happens here, before super, because Android attaches an activity's base context
     * only once; every resource lookup in this screen then goes through ApplangaContextWrapper.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ApplangaContextWrapper(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            WizardTheme {
                GooglePlayBanner(
                    modifier = Modifier.fillMaxWidth(),
                    onClickGooglePlay = {
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            // packageName is this app's own id, so the market link opens the store
                            // listing of the installed app.
                            data = Uri.parse("market://details?id=$packageName")
                        }
                        startActivity(intent)
                    }
                )
            }
        }
    }
}
