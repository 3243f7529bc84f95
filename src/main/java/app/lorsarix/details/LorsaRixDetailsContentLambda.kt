package app.lorsarix.details

import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixDetailsViewModel
import lazylayout.b_2
import lazylayout.i0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import kotlin.jvm.internal.Lambda

/**
 * Two-argument body that captures the state holders and view model, so each run builds the list
 * from their current values.
 */
internal class LorsaRixDetailsContentLambda(
    private val scaffoldState: i0_2,
    private val uiState: State<BattleDetailsState>,
    private val queryState: State<String>,
    private val battleId: String,
    private val viewModel: LorsaRixDetailsViewModel,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * @param composer The current composer.
     * @param changed The changed flags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: jump to the end of the group
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only the scaffold state and the list builder are supplied; the other slots are left
            // null or false.
            b_2.b(
                null,
                scaffoldState,
                null,
                false,
                null,
                null,
                null,
                false,
                BattleDetailsLazyListBuilder(
                    uiState,
                    queryState,
                    battleId,
                    viewModel
                ),
                composer,
                0,
                253,
            )
        }
    }
}
