/*
 * Renders a full-width card that shows a count, explanatory text and a redeem button, and reports
 * taps through a callback without keeping any state of its own. A Box supplies the rounded surface
 * background and layers its children in order: two decorative corner images first, then a column
 * on top. The column stacks a badge carrying the count and a singular or plural unit label, an
 * info title, a description and the button, with spacers between them.
 */
package achievements

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.cache.Localizer
import app.ui.theme.AppTheme as WizardTheme
import app.theme.redeemBadge
import app.theme.redeemCorner
import app.ui.components.PrimaryButton
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerExtraLarge
import app.ui.text.StyledText
import app.ui.text.BoundedText
import app.compose.text.LinkTextLabel

@Composable
fun RedeemPanel(count: Int, onRedeemClick: () -> Unit) {
    // Padding is applied before background, so the surface color and rounded shape are inset from
    // the edges by the horizontal padding rather than filling the full width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.settings_theme_card_padding))
            .background(
                WizardTheme.colorScheme.surface,
                RoundedCornerShape(dimensionResource(R.dimen.card_corner_radius))
            )
    ) {
        // Decorative corner images: top start (rotated) and bottom end
        Image(
            painter = painterResource(WizardTheme.assets.redeemCorner),
            contentDescription = null,
            modifier = Modifier
                .height(dimensionResource(R.dimen.badge_size_large))
                .rotate(180f)
                .align(Alignment.TopStart)
        )
        // Both corner images are drawn before the Column, so the text and button sit on top of
        // them.
        Image(
            painter = painterResource(WizardTheme.assets.redeemCorner),
            contentDescription = null,
            modifier = Modifier
                .height(dimensionResource(R.dimen.badge_size_large))
                .align(Alignment.BottomEnd)
        )
        // The height is fixed to badge_size_large, the same height as the corner images, and the
        // content is centered vertically within it. The column does not grow to fit taller
        // content. With no width modifier, it wraps its widest child and sits at the Box's default
        // top-start position.
        Column(
            modifier = Modifier.height(dimensionResource(R.dimen.badge_size_large)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Overlays the count and unit label on the badge image, centering both on it.
            Box(
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(WizardTheme.assets.redeemBadge),
                    contentDescription = null,
                    modifier = Modifier.size(dimensionResource(R.dimen.badge_size))
                )
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The count is shown exactly as toString gives it, so 0 appears as "0" and -3
                    // as "-3".
                    BoundedText(
                        text = count.toString(),
                        color = WizardTheme.colorScheme.onPrimary
                    )
                    // Only a count of exactly 1 selects the singular label; 0, 2 and negative
                    // counts all use the plural one.
                    val pointsLabelId = if (count == 1) {
                        R.string.redeem_points_label_singular
                    } else {
                        R.string.redeem_points_label_plural
                    }
                    // Uses the id chosen above, so the Localizer lookup and the bundled fallback
                    // always agree on singular versus plural.
                    LinkTextLabel(
                        text = Localizer.getString(pointsLabelId) ?: stringResource(pointsLabelId),
                        color = WizardTheme.colorScheme.onPrimary
                    )
                }
            }
            // Spacers of different sizes separate the badge, the title, the description and the
            // button.
            SpacerLarge()
            StyledText(
                text = Localizer.getString(R.string.redeem_coupons_info_label)
                    ?: stringResource(R.string.redeem_coupons_info_label),
                color = WizardTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Center
            )
            SpacerExtraLarge()
            LinkTextLabel(
                text = Localizer.getString(R.string.redeem_coupons_info_description)
                    ?: stringResource(R.string.redeem_coupons_info_description),
                color = WizardTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Center
            )
            SpacerLarge()
            // Each tap calls onRedeemClick once; the panel does not change the count, so the
            // caller must supply a new value to update what is shown.
            PrimaryButton(
                text = Localizer.getString(R.string.but_redeem_title)
                    ?: stringResource(R.string.but_redeem_title),
                onClick = { onRedeemClick() },
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.textview_padding_small)
                )
            )
            SpacerLarge()
        }
    }
}
