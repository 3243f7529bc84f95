/*
 * Renders LorsaRixDetailsScreen full-size with the view model and two callbacks: one opens the
 * slider for this match, the other finishes the activity. Both callbacks are remembered against
 * their inputs, so recomposition reuses the same instances until the activity or matchId changes.
 */
package br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.lorsarix.details.LorsaRixDetailsScreen

class LorsaRixContentLambda(
    private val model: LorsaRixDetailsViewModel,
    private val activity: LorsaRixActivity,
    private val matchId: String
) {
    @Composable
    operator fun invoke() {
        val openSliderAction = remember(activity, matchId) {
            OpenSliderAction(
                activity,
                matchId
            )
        }
        val closeActivityAction = remember(activity) { CloseActivityAction(activity) }
        LorsaRixDetailsScreen(
            Modifier.fillMaxSize(), model,
            openSliderAction,
            closeActivityAction
        )
    }
}
