/*
 * Adapts measureBlock to the subcompose measure signature. Each pass wraps the incoming scope in
 * LayoutMeasureScopeImpl, together with the item factory and the current prefetch policy.
 */
package app.support

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

class LazyLayoutMeasureBlock(
    val state: ItemContentFactory,
    val itemProvider: PrefetchState?,
    val measureBlock: ((LayoutMeasureScope, Constraints) -> MeasureResult)
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {
    override fun invoke(
        measureScope: SubcomposeMeasureScope,
        constraints: Constraints
    ): MeasureResult {
        // The policy is null when there is no itemProvider or its prefetcher holds no value.
        val policy = itemProvider?.prefetcher?.value?.policy()
        val scope = LayoutMeasureScopeImpl(state, measureScope, policy)
        return measureBlock(scope, constraints)
    }
}
