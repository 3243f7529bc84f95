package app.exercise.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import br.com.quavofen.newwizme.R

/**
 * Closes a scrolling column with large space, so its last item clears the bottom bar.
 */
@Composable
fun BottomSpacer() {
    Spacer(
        Modifier.height(dimensionResource(R.dimen.padding_large))
    )
}
