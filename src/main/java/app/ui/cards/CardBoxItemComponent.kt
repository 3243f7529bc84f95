package app.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.dimensionResource
import app.theme.LocalColors
import app.theme.shadow
import br.com.quavofen.newwizme.R

/**
 * Full-width card, inset from the screen edges, with a rounded shadow and the surfaceBright
 * background. The whole card is one click target; with clickabled false it ignores taps.
 */
@Composable
fun CardBoxItemComponent(
    clickabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    val shape = RoundedCornerShape(dimensionResource(R.dimen.cornerRadius))
    Box(
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.ninthOfGrid))
            .fillMaxWidth()
            .shadow(
                elevation = dimensionResource(R.dimen.cardElevation),
                shape = shape,
                spotColor = LocalColors.current.shadow
            )
            .clickable(enabled = clickabled, onClick = onClick)
            .background(color = LocalColors.current.surfaceBright)
    ) {
        content()
    }
}
