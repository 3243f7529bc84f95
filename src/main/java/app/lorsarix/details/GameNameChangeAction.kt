/*
 * Forwards the clicked item's name to the view model's createNewMatch.
 */
package app.lorsarix.details

import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixDetailsViewModel

class GameNameChangeAction(private val viewModel: LorsaRixDetailsViewModel) : (String) -> Unit {
    override fun invoke(name: String) {
        viewModel.createNewMatch(name)
    }
}
