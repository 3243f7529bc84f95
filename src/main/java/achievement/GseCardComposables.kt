/*
 * Renders a card that lets the user pick one option from the card in a GSE state and acts on that
 * choice only through callbacks. GseCardContent reads gseState and shows a pulsing placeholder
 * until the card has options. Once it does, it builds the header and passes the options, the
 * resolved selected item and every callback to GseOptionsList. GseOptionsList draws the options in
 * a row and shows the selected item's level with a tooltip icon and a link that reports that
 * item's PDF name. Neither function keeps state of its own, so the caller must update gseState
 * after onClickItem, onClickTooltip or onDismissTooltip for the screen to change.
 */
package achievement

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.cache.Localizer
import app.state.GSEState
import app.theme.LocalColors
import app.theme.ShapeDefaults
import app.ui.components.IconImage
import app.ui.components.ClickableLabel
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.compose.text.PulsingText
import app.theme.shadow
import app.compose.text.FadingTextLabel
import app.compose.text.LinkTextLabel
import app.compose.text.TextLabel
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.GSEItem

/**
 * Reads colors from LocalColors and draws the outer padded, shadowed box in both states, so the
 * placeholder and the loaded content share the same card frame.
 */
@Composable
fun GseCardContent(
    modifier: Modifier = Modifier,
    gseState: GSEState,
    onClickItem: (GSEItem) -> Unit,
    onClickPdf: (String) -> Unit,
    onClickTooltip: () -> Unit,
    onDismissTooltip: () -> Unit,
) {
    val backgroundColor = LocalColors.current.background
    val shadowColor = LocalColors.current.shadow
    val card = gseState.gseCard
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.app_padding_card))
                .shadow(
                    elevation = dimensionResource(2131165294),
                    shape = RoundedCornerShape(dimensionResource(2131166040)),
                    spotColor = shadowColor,
                ),
    ) {
        // Content appears only when the card exists and its option list is neither null nor empty;
        // otherwise a fixed-height box with a pulsing placeholder is shown. The caller's modifier
        // is applied only to the content column, so it has no effect on the placeholder.
        if (card != null && card.options.isNullOrEmpty().not()) {
            Column(modifier = modifier.background(backgroundColor)) {
                SpacerMedium()
                // Each text asks Localizer first and falls back to the packaged string resource
                // only when that lookup returns null.
                LinkTextLabel(
                    text = Localizer.getString(R.string.goal_update_title) ?: stringResource(R.string.goal_update_title),
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    FadingTextLabel(
                        text = Localizer.getString(R.string.achievement_description) ?: stringResource(R.string.achievement_description),
                    )
                    // The question is formatted with the card title as its only argument, using
                    // the same Localizer-then-resource fallback.
                    BoundedText(
                        modifier = Modifier.background(LocalColors.current.surface, ShapeDefaults.Shapes.small),
                        text =
                            Localizer.getFormattedString(
                                R.string.choose_pocket_card_question,
                                arrayOf(card.title),
                            ) ?: stringResource(R.string.choose_pocket_card_question, card.title),
                    )
                }
                SpacerMedium()
                // Falls back to the first option when none is marked as selected
                val selectedCard = card.options.firstOrNull { it.isSelected } ?: card.options.first()
                // Because the outer check rejects an empty option list, the first() fallback above
                // always has an element to return. The resolved item drives both the level badge
                // and the PDF link inside the list.
                GseOptionsList(
                    isShowTooltip = gseState.isShowTooltip,
                    options = card.options,
                    selectedGSEItem = selectedCard,
                    onClickItem = onClickItem,
                    onClickPdf = onClickPdf,
                    onClickTooltip = onClickTooltip,
                    onDismissTooltip = onDismissTooltip,
                )
                SpacerMedium()
            }
        } else {
            Box(
                modifier = Modifier.fillMaxWidth().height(dimensionResource(R.dimen.app_spacing_large)),
                contentAlignment = Alignment.Center,
            ) {
                PulsingText(text = "", pulsing = true)
            }
        }
    }
}

@Composable
fun GseOptionsList(
    isShowTooltip: Boolean,
    options: List<GSEItem>,
    selectedGSEItem: GSEItem,
    onClickItem: (GSEItem) -> Unit,
    onClickPdf: (String) -> Unit,
    onClickTooltip: () -> Unit,
    onDismissTooltip: () -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.app_padding_card))
                .background(LocalColors.current.surface, RoundedCornerShape(dimensionResource(2131166040))),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SpacerMedium()
        Row(
            modifier =
                Modifier
                    .height(dimensionResource(2131165427))
                    .background(LocalColors.current.surface)
                    .padding(horizontal = dimensionResource(R.dimen.app_padding_card)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Options sit side by side in one fixed-height row with a divider box between
            // neighbours, so for options A, B, C the row reads A, divider, B, divider, C. The
            // last-item test compares by equality, so an earlier item equal to the last one also
            // gets no divider after it.
            options.forEach { item ->
                SelectableGseItem(item, onClickItem)
                if (item != options.last()) {
                    Box(
                        modifier =
                            Modifier
                                .width(dimensionResource(2131165426))
                                .fillMaxHeight(),
                        contentAlignment = Alignment.Center,
                    ) {
                        Divider(
                            color = LocalColors.current.onError,
                            thickness = dimensionResource(R.dimen.app_spacing_xx_small),
                        )
                    }
                }
            }
        }
        SpacerExtraLarge()
        SpacerExtraLarge()
        TextLabel(
            text = Localizer.getString(2132018147) ?: stringResource(2132018147),
            textAlign = TextAlign.Center,
        )
        SpacerExtraLarge()
        SpacerExtraLarge()
        // The level shown belongs to the selected item passed in, not to an item just clicked
        // here; it changes only when the caller recomposes with a new selection.
        Row(verticalAlignment = Alignment.CenterVertically) {
            BoundedText(
                modifier = Modifier.background(LocalColors.current.background, ShapeDefaults.Shapes.small),
                text = selectedGSEItem.gseLevel,
            )
            SpacerLarge()
            IconImage(
                Modifier
                    .clickable { onClickTooltip() }
                    .size(dimensionResource(R.dimen.pdd_icon_size)),
                2131231576,
            )
        }
        SpacerExtraLarge()
        // The link forwards the selected item's pdfName, and what is done with that name is left
        // entirely to onClickPdf.
        ClickableLabel(
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.app_padding_card)),
            text = Localizer.getString(R.string.view_gse_pdf) ?: stringResource(R.string.view_gse_pdf),
            textAlign = TextAlign.Center,
            onClick = { onClickPdf(selectedGSEItem.pdfName) },
        )
        SpacerMedium()
        // The popup shows while isShowTooltip is true and only reports dismissal through
        // onDismissTooltip; clearing the flag is up to the caller.
        if (isShowTooltip) {
            DismissablePopup(onDismissTooltip)
        }
    }
}
