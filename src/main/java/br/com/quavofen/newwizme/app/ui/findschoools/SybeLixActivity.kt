/*
 * Hosts the school-finder screen in Compose. createIntent stores the page index under
 * "selected_item", and onCreate reads it back, falling back to 0, as the first page of
 * SybeLixContent. Dismissing that content calls finish, which plays a fade-in and a custom exit
 * transition.
 */
package br.com.quavofen.newwizme.app.ui.findschoools

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import app.cache.ApplangaContextWrapper
import sybelix.SybeLixBaseActivity
import sybelix.SybeLixContent
import app.theme.WizardTheme

class SybeLixActivity : SybeLixBaseActivity() {

    companion object {
        fun createIntent(context: Context, selectedItem: Int): Intent =
            Intent(context, SybeLixActivity::class.java).apply {
                putExtra("selected_item", selectedItem)
            }
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the context before super attaches it, so every resource lookup of this activity
        // goes through ApplangaContextWrapper.
        super.attachBaseContext(ApplangaContextWrapper(base))
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(
            android.R.anim.fade_in,
            // exit animation resource id
            2130772018
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            WizardTheme {
                val selectedMenu = intent.getIntExtra("selected_item", 0)

                SybeLixContent(
                    initialPage = selectedMenu,
                    onDismissSybeLix = ::finish
                )
            }
        }
    }
}
