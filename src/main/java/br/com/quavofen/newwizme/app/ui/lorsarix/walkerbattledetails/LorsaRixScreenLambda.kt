/*
 * Wraps the details content in MaskedContainer, building a new LorsaRixContentLambda on each
 * composition and invoking it at once.
 */
package br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails

import androidx.compose.runtime.Composable
import app.layout.MaskedContainer

class LorsaRixScreenLambda(
    private val model: LorsaRixDetailsViewModel,
    private val activity: LorsaRixActivity,
    private val matchId: String
) {
    @Composable
    operator fun invoke() {
        MaskedContainer {
            LorsaRixContentLambda(
                model,
                activity,
                matchId
            )()
        }
    }
}
