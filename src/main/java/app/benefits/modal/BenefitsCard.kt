/*
 * Builds the text, image and benefit list for a benefits offer and shows them through
 * BenefitsModal.Show. Each text is first looked up with Localizer. When that lookup returns null,
 * the bundled string resource is used instead. The top image comes from the current theme assets.
 * Only dismiss and the main option reach the caller; the second option is a no-op.
 */
package app.benefits.modal

import androidx.compose.runtime.Composable
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.BenefitsDetailsCard
import br.com.quavofen.newwizme.domain.BenefitsModalData
import br.com.quavofen.newwizme.domain.BenefitsTopCardData
import app.cache.Localizer
import androidx.compose.ui.res.stringResource as composeStringResource
import app.theme.LocalAssets as LocalAppDrawables
import app.theme.benefitsOfferImage

object BenefitsCard {

    @Composable
    fun Show(
        onDismissRequest: () -> Unit,
        onMainOptionClick: () -> Unit
    ) {
        // This is built inline on every recomposition and is not remembered. The elvis fallback
        // keeps every text field non-null even when Localizer has no entry. The benefit items are
        // passed as raw string resource ids, left for the modal to resolve, and itemsTitle is left
        // empty.
        val data = BenefitsModalData(
            topCardData = BenefitsTopCardData(
                imageTop = LocalAppDrawables.current.benefitsOfferImage,
                topText = Localizer.getString(R.string.app_v_upgrade_benefits_offer_title) ?:
                composeStringResource(R.string.app_v_upgrade_benefits_offer_title),
                title = Localizer.getString(R.string.app_v_upgrade_benefits_offer_description) ?:
                composeStringResource(R.string.app_v_upgrade_benefits_offer_description),
                subtitle = Localizer.getString(R.string.app_v_upgrade_benefits_offer_description_highlight) ?:
                composeStringResource(R.string.app_v_upgrade_benefits_offer_description_highlight),
                firstButtonText = Localizer.getString(R.string.app_v_upgrade_benefits_offer_option_title) ?:
                composeStringResource(R.string.app_v_upgrade_benefits_offer_option_title)
            ),
            detailsCard = BenefitsDetailsCard(
                titleIcon = R.drawable.v_benefits_offer_footer,
                title = Localizer.getString(R.string.app_v_upgrade_benefits_offer_details_title) ?:
                composeStringResource(R.string.app_v_upgrade_benefits_offer_details_title),
                subtitle = Localizer.getString(R.string.app_v_upgrade_benefits_offer_details_subtitle) ?:
                composeStringResource(R.string.app_v_upgrade_benefits_offer_details_subtitle),
                descriptionTitle = Localizer.getString(R.string.app_v_upgrade_benefits_offer_details_footer_highlight) ?:
                composeStringResource(R.string.app_v_upgrade_benefits_offer_details_footer_highlight),
                description = Localizer.getString(R.string.app_v_upgrade_benefits_offer_details_footer) ?:
                composeStringResource(R.string.app_v_upgrade_benefits_offer_details_footer),
                itemsTitle = "",
                items = listOf(R.string.app_v_benefits_offer_benefits_list_option_charadas,
                    R.string.app_v_benefits_offer_benefits_list_option_loja,
                    R.string.app_v_benefits_offer_benefits_list_option_pontuacao,
                    R.string.app_v_benefits_offer_benefits_list_option_grupos,
                    R.string.app_v_benefits_offer_benefits_list_option_individuais,
                    R.string.app_v_benefits_offer_benefits_list_mediate,
                    R.string.app_v_benefits_offer_benefits_list_qna,
                    R.string.app_v_benefits_offer_benefits_list_paths
                )
            )
        )

        // isOptionEnabled, isCloseEnabled and isEmbedded keep BenefitsModal's defaults (false,
        // true, false). With isEmbedded false, this card always opens in the dialog branch.
        BenefitsModal.Show(
            data = data,
            onDismissRequest = onDismissRequest,
            onMainOptionClick = onMainOptionClick,
            onSecondOptionClick = {}
        )
    }
}
