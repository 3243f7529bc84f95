/*
 * Renders one school as a clickable rounded card. It shows a cropped banner image and the name,
 * then address and phone sections that each start with an icon and a label, followed by
 * link-styled address, telephone and email values. Selection changes only the border, which is
 * drawn in the theme's primary color while the school is selected. Clicks reach the caller's
 * callback only while the card is enabled.
 */
package app.menu

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Phone
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.School
import coil.compose.AsyncImage
import app.compose.text.FadingTextLabel
import app.compose.text.LinkTextLabel
import app.compose.text.TextLabel
import app.cache.Localizer.getString2 as findOverriddenString
import app.theme.shadow
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import app.ui.theme.AppTheme

// Each label prefers an overridden text and falls back to the bundled string resource.
@Composable
fun SchoolCard(
    school: School,
    addressLabel: String = findOverriddenString(R.string.address_label) ?: stringResource(R.string.address_label),
    phoneLabel: String = findOverriddenString(R.string.phone_label) ?: stringResource(R.string.phone_label),
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // One shape is shared by the shadow and the Surface, so the clipped shadow and the painted
    // background have matching corners.
    val shape = RoundedCornerShape(dimensionResource(2131166040))
    // A null border means an unselected card draws no outline at all.
    val border = if (school.selected) BorderStroke(dimensionResource(2131165283), AppTheme.colorScheme.primary) else null

    // Modifier order matters here. The outer padding sits outside the shadow, and because the
    // shadow clips, the clickable area and its ripple that follow it stay inside the rounded
    // shape.
    Surface(
        modifier = Modifier
            .padding(dimensionResource(2131165795))
            .shadow(
                elevation = dimensionResource(2131166047),
                shape = shape,
                clip = true,
                spotColor = AppTheme.colorScheme.shadow
            )
            .clickable(enabled = enabled) { onClick() },
        shape = shape,
        color = AppTheme.colorScheme.surface,
        border = border
    ) {
        Column(modifier = Modifier.padding(dimensionResource(2131165795))
        ) {
            // The same painter serves as the placeholder while loading and as the fallback when
            // loading fails, so the banner area is never left blank.
            val placeholder = painterResource(R.drawable.wizard)
            // The rounded background is painted before clipping, and Crop fills the fixed 130dp
            // height by cutting off whatever overflows.
            AsyncImage(
                model = school.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colorScheme.surface, RoundedCornerShape(dimensionResource(2131166041)))
                    .height(130.dp)
                    .clip(RoundedCornerShape(dimensionResource(2131166041))),
                placeholder = placeholder,
                error = placeholder,
                contentScale = ContentScale.Crop
            )
            SpacerLarge()
            FadingTextLabel(text = school.name)
            SpacerLarge()
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Filled.LocationOn,
                    contentDescription = null,
                    tint = AppTheme.colorScheme.onSurfaceVariant
                )
                SpacerExtraLarge()
                // A single line keeps a long overridden label from wrapping the row.
                TextLabel(text = addressLabel, color = AppTheme.colorScheme.onSurfaceVariant, maxLines = 1)
            }
            // The value is indented with a start padding, which sets it apart from the
            // icon-and-label row above it.
            LinkTextLabel(
                modifier = Modifier.padding(start = dimensionResource(2131166049)),
                text = school.address,
            )
            SpacerLarge()
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Filled.Phone,
                    contentDescription = null,
                    tint = AppTheme.colorScheme.onSurfaceVariant
                )
                SpacerExtraLarge()
                TextLabel(text = phoneLabel, color = AppTheme.colorScheme.onSurfaceVariant, maxLines = 1)
            }
            LinkTextLabel(
                modifier = Modifier.padding(start = dimensionResource(2131166049)),
                text = school.telephone,
            )
            // The email has no icon or label of its own and follows the telephone directly inside
            // the phone section.
            LinkTextLabel(
                modifier = Modifier.padding(start = dimensionResource(2131166049)),
                text = school.email,
            )
        }
    }
}
