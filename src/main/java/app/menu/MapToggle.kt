/*
 * Draws a title beside two tappable cards that choose between the POC and IRP maps, and holds no
 * state of its own. The single selected flag drives both cards: true marks IRP as the current map
 * and false marks POC. The current card is filled with the primary colour and the other with
 * secondary. Tapping POC reports false and tapping IRP reports true through onMapSelected, so the
 * colours change only after the caller passes the new value back as selected.
 */
package app.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.theme.LocalColors
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import app.compose.text.FadingTextLabel
import br.com.quavofen.newwizme.app.theme.AppShapes as shapes
import br.com.quavofen.newwizme.R

/**
 * Composable que renderiza um toggle para o usuário escolher entre o mapa POC e o mapa IRP.
 */
@Composable
fun DrawMapToggle(
    selected: Boolean,
    onMapSelected: (Boolean) -> Unit
) {
    // Weights split the width left after the spacers: the title gets 2 of 4 shares and each card
    // gets 1. With 400 dp left over, the title gets 200 dp and each card gets 100 dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(2131165795)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // getString2 can return null, and then the packaged string resource is used instead; every
        // label here uses this fallback.
        FadingTextLabel(
            modifier = Modifier
                .weight(2f),
            text = Localizer.getString2(R.string.adjuster_map_toggle_title)
                ?: stringResource(R.string.adjuster_map_toggle_title)
        )
        SpacerLarge()
        // POC card: its fill is primary only when selected is false, so it stands out while POC is
        // the current map.
        Card(
            modifier = Modifier
                .weight(1f),
            shape = shapes.card,
            elevation = dimensionResource(R.dimen.padding_default)
        ) {
            // This box is the tap target, and a tap always reports false, meaning POC, even when
            // POC is already current.
            Box(
                modifier = Modifier
                    .width(dimensionResource(2131165417))
                    .height(dimensionResource(2131165416))
                    .background(
                        color = if (selected) {
                            LocalColors.current.secondary
                        } else {
                            LocalColors.current.primary
                        },
                        shape = shapes.card
                    )
                    .clickable(onClick = { onMapSelected(false) }),
                contentAlignment = Alignment.Center
            ) {
                // The text colour follows the same branch as the fill, so each label uses the
                // on-colour of its own background.
                FadingTextLabel(
                    text = Localizer.getString2(R.string.adjuster_map_toggle_poc)
                        ?: stringResource(R.string.adjuster_map_toggle_poc),
                    color = if (selected) {
                        LocalColors.current.onSecondary
                    } else {
                        LocalColors.current.onPrimary
                    }
                )
            }
        }
        SpacerExtraLarge()
        // The IRP card mirrors the POC card with the colour branches swapped, so it is primary
        // when selected is true.
        Card(
            modifier = Modifier
                .weight(1f),
            shape = shapes.card,
            elevation = dimensionResource(R.dimen.padding_default)
        ) {
            // The click handler is remembered per onMapSelected, so recompositions reuse one
            // SelectionCallback, which always reports true, until a different callback is passed.
            Box(
                modifier = Modifier
                    .width(dimensionResource(2131165417))
                    .height(dimensionResource(2131165416))
                    .background(
                        color = if (selected) {
                            LocalColors.current.primary
                        } else {
                            LocalColors.current.secondary
                        },
                        shape = shapes.card
                    )
                    .clickable(onClick = remember(onMapSelected) { SelectionCallback(onMapSelected) }),
                contentAlignment = Alignment.Center
            ) {
                FadingTextLabel(
                    text = Localizer.getString2(R.string.adjuster_map_toggle_irp)
                        ?: stringResource(R.string.adjuster_map_toggle_irp),
                    color = if (selected) {
                        LocalColors.current.onPrimary
                    } else {
                        LocalColors.current.onSecondary
                    }
                )
            }
        }
    }
}
