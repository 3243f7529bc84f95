/*
 * Lays out the benefits modal from a BenefitsModalData as one scrolling column. A top section with
 * an image, texts and one or two buttons comes first, then a details section that ends with one
 * label per item. The caller decides what responds: isCloseEnabled shows the close icon,
 * isOptionEnabled enables both buttons, and the three callbacks report the close tap and the two
 * option taps.
 */
package app.benefits.modal

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import app.compose.text.TextLabel
import app.theme.LocalColors
import app.ui.components.ClickableIcon
import app.ui.components.PrimaryButton
import app.ui.spacer.SpacerMedium
import app.ui.spacer.SpacerSmall
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.BenefitsModalData
import localization.id

/**
 * The benefits modal's content: the top card with its options, then the details card and its
 * items. The critical style draws it on the error container colour.
 */
@Composable
fun BenefitsModal(
    data: BenefitsModalData,
    isOptionEnabled: Boolean,
    isCloseEnabled: Boolean,
    criticalStyle: Boolean = false,
    onClose: () -> Unit,
    onMainOptionClick: () -> Unit,
    onSecondOptionClick: () -> Unit,
) {
    val colors = LocalColors.current
    val top = data.topCardData
    val details = data.detailsCard
    // background comes before verticalScroll, so the colour fills the viewport, and padding comes
    // after it, so the padding scrolls with the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (criticalStyle) colors.errorContainer else colors.surfaceBright)
            .verticalScroll(rememberScrollState())
            .padding(dimensionResource(R.dimen.padding_medium)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With isCloseEnabled false no close icon is drawn, so the modal offers no tap target for
        // onClose.
        if (isCloseEnabled) {
            ClickableIcon(modifier = Modifier.align(Alignment.End), onClick = onClose)
        }
        // Both images pass a null contentDescription, so accessibility services treat them as
        // decorative.
        Image(painter = painterResource(top.imageTop), contentDescription = null)
        TextLabel(text = top.topText)
        BoundedText(text = top.title)
        TextLabel(text = top.subtitle)
        SpacerMedium()
        PrimaryButton(text = top.firstButtonText, enabled = isOptionEnabled, onClick = onMainOptionClick)
        // The second button and its spacer appear only when secondButtonText is non-null; the
        // button follows the same isOptionEnabled flag as the first.
        top.secondButtonText?.let {
            SpacerSmall()
            PrimaryButton(text = it, enabled = isOptionEnabled, onClick = onSecondOptionClick)
        }
        SpacerMedium()
        Image(painter = painterResource(details.titleIcon), contentDescription = null)
        BoundedText(text = details.title)
        details.subtitle?.let { TextLabel(text = it) }
        BoundedText(text = details.descriptionTitle)
        TextLabel(text = details.description)
        BoundedText(text = details.itemsTitle)
        // Each item is passed through id before it is shown, and items appear in list order; an
        // empty list adds nothing under itemsTitle.
        details.items.forEach { TextLabel(text = id(it)) }
    }
}
