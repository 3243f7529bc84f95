/*
 * Opens an exercise screen from four string extras on the launching intent. The extras are copied
 * into a GalviTecViewModel, initExercises is started on it, and the screen is shown inside
 * WizardTheme and MaskedContainer, with the back action closing the activity.
 */
package br.com.quavofen.newwizme.app.ui.lorsarix.slider

import android.content.Context
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import app.cache.ApplangaContextWrapper
import galvitec.BaseActivity
import galvitec.GalviTecScreen
import galvitec.initExercises
import kotlinx.coroutines.launch
import app.layout.MaskedContainer
import app.theme.WizardTheme

class LorsaRixSliderActivity : BaseActivity() {

    /**
     * The base context is wrapped before super receives it, so every resource lookup of this
     * activity goes through ApplangaContextWrapper.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ApplangaContextWrapper(newBase))
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {

        super.onCreate(savedInstanceState)

        setContent {
            // Each missing extra becomes an empty string, so the view model never gets null for
            // these four fields.
            val id = intent.extras?.getString("id") ?: ""
            val matchId = intent.extras?.getString("match_id_challenged") ?: ""
            val resourceId = intent.extras?.getString("resource_id") ?: ""
            val resourceLanguage = intent.extras?.getString("resource_language") ?: ""

            // The fields are assigned before launch so that initExercises reads the intent values
            // and not the view model's defaults.
            val model = viewModel<GalviTecViewModel>().apply {
                this.id = id
                this.matchIdChallenged = matchId
                this.resourceId = resourceId
                this.resourceLanguage = resourceLanguage
            }.also {
                it.launch { initExercises(it) }
            }

            WizardTheme {
                MaskedContainer {
                    GalviTecScreen(
                        viewModel = model,
                        onBackClick = { finish() }
                    )
                }
            }
        }
    }

}
