package app.ui.spacer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

/**
 * Width comes from the padding_small dimension resource; height stays zero.
 */
@Composable
fun SpacerHorizontal() {
    Spacer(
        Modifier
            .width(dimensionResource(R.dimen.padding_small))
    )
}
