/*
 * Adds empty vertical space whose height is the padding_large dimension resource, for separating
 * stacked items in a column.
 */
package app.ui.spacer

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

@Composable
fun SpacerLarge() {
    Spacer(
        Modifier.height(dimensionResource(R.dimen.padding_large))
    )
}
