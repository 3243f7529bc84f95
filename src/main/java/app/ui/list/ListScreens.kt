/*
 * Draws a card-like list screen in Jetpack Compose: a shadowed box holding a header row with an
 * icon and title, an optional subtitle, a titled description and a titled list of items. Each item
 * is a string resource id rendered through TextRow, which pairs a fixed icon with the text. Colors
 * come from LocalColors and sizes from dimension resources, so both follow the current theme.
 */
package app.ui.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.theme.LocalColors
import app.theme.text
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.spacer.SpacerSmall
import app.ui.text.BoundedText
import app.ui.text.PaddedText
import app.compose.text.PulsingText

/**
 * iconRes must be a drawable resource id and each entry of items a string resource id; an empty
 * items list leaves the items title followed only by its large spacer.
 */
@Composable
fun ListScreen(
    modifier: Modifier = Modifier,
    iconRes: Int,
    title: String,
    subtitle: String? = null,
    descriptionTitle: String,
    description: String,
    itemsTitle: String,
    items: List<Int>,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(2131165795),
            )
            .shadow(
                elevation = dimensionResource(2131165294),
                spotColor = LocalColors.current.outline,
                shape = RoundedCornerShape(dimensionResource(2131166040)),
            ),
    ) {
        val textColor = LocalColors.current.text
        val outlineColor = LocalColors.current.outline

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = LocalColors.current.background),
        ) {
            SpacerSmall()

            Row(
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(2131165795),
                    )
                    .height(IntrinsicSize.Max),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(dimensionResource(2131165440)),
                    tint = outlineColor,
                )

                SpacerMedium()

                PaddedText(
                    text = title,
                    color = outlineColor,
                    bold = false,
                )
            }

            // Without a subtitle the extra-large spacer is skipped too, so the description title
            // follows the header after only a large spacer.
            if (subtitle != null) {
                SpacerExtraLarge()

                PulsingText(
                    text = subtitle,
                    color = textColor,
                )
            }

            SpacerLarge()

            BoundedText(
                text = descriptionTitle,
                bold = false,
                color = textColor,
            )

            SpacerLarge()

            PulsingText(
                text = description,
                color = textColor,
            )

            SpacerLarge()

            BoundedText(
                text = itemsTitle,
                bold = false,
                color = textColor,
            )

            SpacerLarge()

            items.forEachIndexed { index, item ->
                // Use the string resource when the localizer has no entry.
                TextRow(Localizer.getString(item) ?: stringResource(item))

                // This picks every item but the last: with three items, indices 0 and 1 get a
                // large spacer and index 2 gets a small one, matching the small spacer at the top
                // of the column.
                if (index != items.size-1) {
                    SpacerLarge()
                }
                else {
                    SpacerSmall()
                }
            }
        }
    }
}

/**
 * Lays out one list entry: a fixed drawable icon in the outline color, padded from the top and
 * toward the text, then an extra-large spacer and the text. The row height is IntrinsicSize.Max so
 * it fits its tallest child, and Alignment.Top keeps the icon level with the top of the text
 * rather than centered on it.
 */
@Composable
fun TextRow(text: String) {
    Row(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(2131165795),
            )
            .height(IntrinsicSize.Max),
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            painter = painterResource(2131231471),
            contentDescription = null,
            modifier = Modifier.padding(
                top = dimensionResource(2131165420),
                end = dimensionResource(2131166051),
            ),
            tint = LocalColors.current.outline,
        )

        SpacerExtraLarge()

        BoundedText(
            text = text,
            bold = false,
            color = LocalColors.current.text,
        )
    }
}
