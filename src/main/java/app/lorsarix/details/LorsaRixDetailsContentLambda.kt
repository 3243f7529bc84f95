package app.lorsarix.details

import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixDetailsViewModel
import lazylayout.b_2
import lazylayout.i0_2
import kotlin.jvm.internal.Lambda
import o0.j_2
import o0.m3_2

/**
 * Two-argument body that captures the state holders and view model, so each run builds the list
 * from their current values.
 */
internal class LorsaRixDetailsContentLambda(
    private val scaffoldState: i0_2,
    private val uiState: m3_2<BattleDetailsState>,
    private val queryState: m3_2<String>,
    private val battleId: String,
    private val viewModel: LorsaRixDetailsViewModel,
) : Lambda<Unit>(2), Function2<j_2, Int, Unit> {

    /**
     * @param composer The current composer.
     * @param changed The changed flags.
     */
    override fun invoke(composer: j_2, changed: Int) {
        // Nothing changed and the composer may skip: jump to the end of the group
        if ((changed and 0xb) == 2 && composer.v()) {
            composer.C()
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
