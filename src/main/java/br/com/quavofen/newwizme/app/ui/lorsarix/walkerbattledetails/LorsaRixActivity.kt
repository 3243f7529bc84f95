/*
 * Shows a details screen for one user id and can open an initial modal for a challenged match.
 * createIntent writes the "id" and "match_id_challenged" extras, and onCreate reads them back into
 * LorsaRixDetailsViewModel. Data loading starts, the modal action runs only when a match id is
 * present, and finish plays a fade and slide-out animation.
 */
package br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.cache.ApplangaContextWrapper
import androidx.activity.compose.setContent
import androidx.hilt.navigation.compose.hiltViewModel
import battledetails.BaseDetailsActivity
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.common.applySavedLanguage
import kotlinx.coroutines.launch
import app.lorsarix.details.ShowInitialModalAction
import app.lorsarix.details.initDataCoroutine
import app.theme.WizardTheme

class LorsaRixActivity : BaseDetailsActivity() {

    companion object {
        /**
         * matchId may be null; onCreate then reads it as an empty string, so no initial modal is
         * launched.
         */
        fun createIntent(context: Context, id: String, matchId: String?): Intent {
            return Intent(context, LorsaRixActivity::class.java).apply {
                putExtra("id", id)
                putExtra("match_id_challenged", matchId)
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ApplangaContextWrapper(newBase))
    }

    /**
     * The transition is set right after super.finish so that it applies to this activity's exit.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            android.R.anim.fade_in,
            R.anim.slide_out_up_whit_acceleration
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            applySavedLanguage(this)

            val id = intent.extras?.getString("id") ?: ""
            val matchId = intent.extras?.getString("match_id_challenged") ?: ""

            val lorsaRixDetailsViewModel = hiltViewModel<LorsaRixDetailsViewModel>().apply {
                // The challenged match id goes into opponentName, and the check below reads that
                // field. With createIntent(context, "u1", null), opponentName is "" and only
                // initDataCoroutine runs.
                userId = id
                opponentName = matchId
            }.also { candidateDetailsViewModel ->
                candidateDetailsViewModel.launch { initDataCoroutine(candidateDetailsViewModel) }
                // The challenged match is only loaded when one was passed in
                candidateDetailsViewModel.opponentName.takeIf { it.isNotEmpty() }?.let { matchIdChallenged ->
                    candidateDetailsViewModel.launch { ShowInitialModalAction(candidateDetailsViewModel, matchIdChallenged).run() }
                }
            }

            WizardTheme {
                // LorsaRixScreenLambda returns something callable, and the trailing () invokes it
                // right away; its matchId parameter receives the user id read from "id".
                LorsaRixScreenLambda(model = lorsaRixDetailsViewModel, activity = this, matchId = id)()

            }
        }
    }
}
