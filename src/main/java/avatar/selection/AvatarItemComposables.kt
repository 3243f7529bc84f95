/*
 * Renders one avatar item as its name, a cost row and a wrapping grid of option cards, one card
 * per option. AvatarItemContent passes the item's single cost to every card and wraps each
 * option-taking callback into a no-argument lambda bound to that option, so cards never know which
 * option they belong to. Each card is a top-end aligned Box that layers an optional badge tooltip,
 * the remote background image, a check mark when selected and a dimming overlay when disabled.
 * Every visible string is looked up in Localizer first and falls back to the bundled resource when
 * that lookup gives null.
 */
package avatar.selection

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.AvatarItem
import br.com.quavofen.newwizme.domain.AvatarOption
import app.ui.components.PrimaryButton
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.SizeMode
import app.compose.text.LinkTextLabel as BodyLabel
import app.compose.text.TextLabel
import app.compose.text.FadingTextLabel as TitleLabel
import app.cache.Localizer
import app.avatar.LabeledRow
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.spacer.SpacerSmall
import app.ui.theme.AppTheme as WizardTheme
import app.theme.badgeIcon
import app.theme.overlay
import app.theme.success
import app.theme.textLight
import app.sync.ui.DismissibleTooltip

/**
 * Displays the content of a single avatar item.
 *
 * This composable shows the avatar's name and its associated cost, along with a flow row containing
 * selectable avatar options represented as cards.
 *
 * @param avatarItem The avatar item data to be displayed.
 * @param onClickAvatarOption Callback function to handle clicks on avatar options.
 * @param onDismissTooltip Callback function to handle dismissal of tooltips.
 * @param onRedeemClick Callback function to handle redeeming the avatar item.
 */
@Composable
fun AvatarItemContent(
    avatarItem: AvatarItem,
    onClickAvatarOption: (AvatarOption) -> Unit,
    onDismissTooltip: (AvatarOption) -> Unit,
    onRedeemClick: (AvatarOption) -> Unit,
) {
    TextLabel(text = avatarItem.name)
    // Cached translations take precedence over the bundled string resources.
    LabeledRow(
        startText = Localizer.getString(R.string.avatar_item_cost_label)
            ?: stringResource(R.string.avatar_item_cost_label),
        value = avatarItem.cost,
        endText = Localizer.getString(R.string.avatar_item_cost_tag)
            ?: stringResource(R.string.avatar_item_cost_tag),
    )
    SpacerLarge()
    // The grid wraps cards onto new lines: SizeMode.Expand makes each line take the full width,
    // and the same spacing dimension is used between cards and between lines.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.avatar_horizontal_padding)),
        mainAxisSize = SizeMode.Expand,
        mainAxisSpacing = dimensionResource(R.dimen.avatar_option_spacing),
        crossAxisSpacing = dimensionResource(R.dimen.avatar_option_spacing),
    ) {
        // Cards are created in list order, and an empty option list leaves the grid empty. Each
        // lambda captures its own avatarOption, so a click on any card reports the option that
        // card shows.
        avatarItem.avatarOptions.forEach { avatarOption ->
            AvatarOptionCard(
                avatarOption,
                avatarItem.cost,
                onClickAvatarOption = { onClickAvatarOption(avatarOption) },
                onDismissTooltip = { onDismissTooltip(avatarOption) },
                onRedeemClick = { onRedeemClick(avatarOption) })
        }
    }
}

/**
 * Displays an individual avatar option card, which can be clicked for selection.
 *
 * This composable handles the visual representation of a single avatar option, including its
 * background image, a tooltip with the redeem or lock state (if applicable), a selection mark
 * and an overlay when the option is disabled.
 *
 * @param avatarOption The avatar option to be displayed.
 * @param cost The cost of the avatar option.
 * @param onClickAvatarOption Callback function to handle clicks on the card.
 * @param onDismissTooltip Callback function to handle dismissal of the tooltip associated with the card.
 * @param onRedeemClick Callback function to handle redeeming the avatar option.
 */
@Composable
fun AvatarOptionCard(
    avatarOption: AvatarOption,
    cost: Int,
    onClickAvatarOption: () -> Unit,
    onDismissTooltip: () -> Unit,
    onRedeemClick: () -> Unit,
) {
    // Although named for width, this value comes from the corner radius dimension and is only used
    // as the corner radius for the card, the image and the overlay, so all three round alike.
    val cardWidth = dimensionResource(R.dimen.avatar_option_corner_radius)
    // The same placeholder painter is shown while the image loads and when loading fails, so a
    // card never shows an empty area.
    val infoIcon = painterResource(R.drawable.avatar_placeholder)
    // Despite its name, this value is only used as padding that insets the image inside the card.
    // Selected options use a different inset dimension.
    val cornerRadius = if (avatarOption.isSelected) {
        dimensionResource(R.dimen.avatar_image_padding_selected)
    } else {
        dimensionResource(R.dimen.avatar_image_padding)
    }
    // When the option is selected, the primary color fills the card behind the inset image and
    // shows as a frame around it. Unselected cards stay transparent there.
    val backgroundColor = if (avatarOption.isSelected) {
        WizardTheme.colorScheme.primary
    } else {
        Color.Transparent
    }

    // Modifier order matters here: clipping before clickable and background keeps both the ripple
    // and the fill inside the rounded shape.
    Box(
        modifier = Modifier
            .size(dimensionResource(R.dimen.avatar_option_size))
            .clip(RoundedCornerShape(cardWidth))
            .clickable { onClickAvatarOption() }
            .background(backgroundColor),
        contentAlignment = Alignment.TopEnd,
    ) {
        // Copying the nullable flag into a local lets the compiler treat it as a plain Boolean
        // inside the branch. A null value means no tooltip is built at all.
        val enoughBadges = avatarOption.enoughBadges
        if (enoughBadges != null) {
            // The flag itself is passed as the visibility, so in the locked case the tooltip is
            // built with visible set to false.
            DismissibleTooltip(
                visible = enoughBadges,
                onDismissTooltip = onDismissTooltip
            ) {
                // The tooltip body uses the success color when enough badges are held and the
                // error color otherwise, and it is clipped to its own corner radius dimension.
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(dimensionResource(R.dimen.tooltip_corner_radius)))
                        .width(dimensionResource(R.dimen.tooltip_width))
                        .background(
                            if (enoughBadges) {
                                WizardTheme.colorScheme.success
                            } else {
                                WizardTheme.colorScheme.error
                            }
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Enough badges: a title, the cost drawn over a badge icon, a message and a
                    // redeem button, padded above and below with medium spacers.
                    if (enoughBadges) {
                        SpacerMedium()
                        TitleLabel(
                            text = Localizer.getString(R.string.avatar_tooltip_title)
                                ?: stringResource(R.string.avatar_tooltip_title),
                            color = WizardTheme.colorScheme.textLight,
                            textAlign = TextAlign.Center,
                        )
                        SpacerSmall()
                        Row(
                            modifier = Modifier.padding(vertical = dimensionResource(R.dimen.tooltip_cost_padding)),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Centering both children in one Box stacks the cost number on top of
                            // the badge image, because later children are drawn over earlier ones.
                            Box(contentAlignment = Alignment.Center) {
                                Image(
                                    painter = painterResource(WizardTheme.assets.badgeIcon),
                                    contentDescription = null,
                                    modifier = Modifier.size(dimensionResource(R.dimen.badge_icon_size)),
                                )
                                TextLabel(text = cost.toString())
                            }
                            SpacerSmall()
                            BodyLabel(
                                text = Localizer.getString(R.string.avatar_tooltip_message)
                                    ?: stringResource(R.string.avatar_tooltip_message),
                                color = WizardTheme.colorScheme.textLight,
                            )
                        }
                        SpacerSmall()
                        // The redeem button only calls the card's onRedeemClick, which
                        // AvatarItemContent has already bound to this option.
                        PrimaryButton(
                            modifier = Modifier.padding(
                                horizontal = dimensionResource(R.dimen.avatar_horizontal_padding)
                            ),
                            text = Localizer.getString(R.string.avatar_redeem)
                                ?: stringResource(R.string.avatar_redeem),
                            onClick = { onRedeemClick() },
                        )
                        SpacerMedium()
                    } else {
                        // Not enough badges: a lock icon and a centered locked message, with extra
                        // large spacers giving this variant more vertical room.
                        SpacerExtraLarge()
                        Icon(
                            painter = painterResource(R.drawable.lock),
                            contentDescription = null,
                            modifier = Modifier.size(dimensionResource(R.dimen.lock_icon_size)),
                            tint = WizardTheme.colorScheme.textLight,
                        )
                        SpacerLarge()
                        BodyLabel(
                            modifier = Modifier.padding(
                                horizontal = dimensionResource(R.dimen.tooltip_text_padding)
                            ),
                            text = Localizer.getString(R.string.avatar_locked_message)
                                ?: stringResource(R.string.avatar_locked_message),
                            color = WizardTheme.colorScheme.textLight,
                            textAlign = TextAlign.Center,
                        )
                        SpacerExtraLarge()
                    }
                }
            }
        }

        // Coil loads urlBackground with a crossfade. The image fills the card, the padding insets
        // it, and the clip after the padding rounds the inset image rather than the full card.
        // FillBounds stretches the picture to the box without keeping its aspect ratio.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(avatarOption.urlBackground)
                .crossfade(true)
                .build(),
            contentDescription = Localizer.getString(R.string.avatar_image_description)
                ?: stringResource(R.string.avatar_image_description),
            modifier = Modifier
                .fillMaxSize()
                .padding(cornerRadius)
                .clip(RoundedCornerShape(cardWidth)),
            placeholder = infoIcon,
            error = infoIcon,
            contentScale = ContentScale.FillBounds,
        )

        // Because the parent Box aligns children to TopEnd, this circular primary badge with a
        // check icon sits in the card's top right corner, drawn over the image.
        if (avatarOption.isSelected) {
            Box(
                modifier = Modifier
                    .size(dimensionResource(R.dimen.avatar_check_size))
                    .clip(CircleShape)
                    .background(WizardTheme.colorScheme.primary),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = null,
                    modifier = Modifier.padding(dimensionResource(R.dimen.avatar_check_padding)),
                )
            }
        }

        // Dims the whole card when the option can't be chosen.
        if (!avatarOption.isEnabled) {
            // The overlay matches the card's size and rounding and uses the theme overlay color at
            // 75 percent opacity. Coming last in the Box, it is drawn above the image and the
            // check mark.
            Box(
                modifier = Modifier
                    .size(dimensionResource(R.dimen.avatar_option_size))
                    .clip(RoundedCornerShape(cardWidth))
                    .background(WizardTheme.colorScheme.overlay.copy(alpha = 0.75f)),
                contentAlignment = Alignment.Center,
            ) {}
        }
    }
}
