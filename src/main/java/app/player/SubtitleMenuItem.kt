/*
 * Draws one subtitle menu row: a fixed-size circular slot that holds a check mark only when the
 * wrapped subtitle is selected, followed by a pulsing label that names its language. Both parts
 * are read from the Subtitle on each composition, and the class keeps no state of its own.
 */
package app.player

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.Subtitle
import app.theme.LocalColors
import app.compose.text.PulsingText

class SubtitleMenuItem(private val subtitle: Subtitle){

    /**
     * As a member extension on RowScope, this can only be called where both this item and a
     * RowScope receiver are in scope.
     */
    @Composable
    operator fun RowScope.invoke(){
        Row(modifier = Modifier) {
            // The slot keeps its size with or without a check mark, so selected and unselected
            // labels line up.
            Box(
                modifier = Modifier.clip(CircleShape).size(dimensionResource(id = R.dimen.padding_less_large))
            ) {
                if (subtitle.selected) {
                    Icon(
                        painter = painterResource(id = R.drawable.baseline_check_24),
                        contentDescription = null,
                        tint = LocalColors.current.surface,
                        modifier = Modifier.size(dimensionResource(id = R.dimen.padding_less_large))
                    )

                }
            }
            PulsingText(
                text = Subtitle.getLanguageDescription(subtitle.language)
            )
        }
    }
}
