/*
 * Builds the benefits modal from fixed localized texts, shows it through BenefitsModal.Show, and
 * opens a contact dialog when the modal's second option is tapped. Three remembered flags hold the
 * contact flow: isLoadingContact decides whether the dialog is shown, while isContactUser and
 * isSuccessContact store the outcome that ContactUserModalComponent reports back. The
 * second-option callback sets isLoadingContact, and the next recomposition adds the Dialog. A
 * contact result, the dialog's close icon or a dismiss request clears the flag again.
 */
package app.benefits.modal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.BenefitsDetailsCard
import br.com.quavofen.newwizme.domain.BenefitsModalData
import br.com.quavofen.newwizme.domain.BenefitsTopCardData
import localization.id
import app.theme.LocalAssets
import app.theme.topCardIcon

@Composable
fun BenefitsModalComponent(onDismissRequest: () -> Unit, onMainOptionClick: () -> Unit, hideMainOption: Boolean = false) {
    val isContactUser = remember {
        mutableStateOf(value = false)
    }
    val isSuccessContact = remember {
        mutableStateOf(value = false)
    }
    val isLoadingContact = remember {
        mutableStateOf(value = false)
    }

    // The dialog exists only while this flag is true; setting it to false from any of the three
    // callbacks below removes it on the next recomposition.
    if(isLoadingContact.value) {
        Dialog(onDismissRequest = { isLoadingContact.value = false }) {
            // This runs each time the dialog content composes, so every opening starts with the
            // previous contact outcome cleared.
            isContactUser.value = false

            // A result closes the dialog and records whether the request succeeded; the trailing
            // lambda is the modal's onDismissModal, which is tied to its close icon.
            ContactUserModalComponent(onContactUser = { isSuccess ->
                isContactUser.value = true
                isSuccessContact.value = isSuccess
                isLoadingContact.value = false
            }) {
                isLoadingContact.value = false
            }
        }
    }

    val assets = LocalAssets.current

    // The arguments are positional, so their order must match the BenefitsTopCardData constructor;
    // id() resolves each string resource to text here, during composition.
    val topCard = BenefitsTopCardData(
        assets.topCardIcon(),
        id(R.string.benefits_modal_connect_card_title),
        id(R.string.benefits_modal_connect_card_description_without_termsHub),
        id(R.string.benefits_modal_connect_card_description),
        id(R.string.benefits_modal_connect_card_sub_title),
        id(R.string.benefits_modal_button_title_help).takeIf { hideMainOption.not() }
    )

    // Unlike the text fields, the list holds raw R.string identifiers rather than resolved
    // strings, so whatever reads it has to resolve them itself.
    val detailsCard = BenefitsDetailsCard(
        2131231459,
        id(R.string.benefits_modal_applications_card_title),
        id(R.string.benefits_modal_applications_card_subtitle),
        id(R.string.benefits_modal_applications_card_second_card_title),
        id(R.string.benefits_modal_applications_card_second_card_subtitle),
        id(R.string.benefits_modal_applications_card_second_card_description),
        listOf(
            R.string.benefits_modal_applications_card_menu_title_no_meals_snacks,
            R.string.benefits_modal_applications_card_table_menu_hub_title,
            R.string.benefits_modal_applications_card_table_menu_onehub_title,
            R.string.benefits_modal_applications_card_table_menu_terrahub_title,
            R.string.benefits_modal_applications_card_table_menu_mastercard_hub_title,
            R.string.benefits_modal_applications_card_table_menu_benefits_hub_title,
            R.string.benefits_modal_applications_card_table_menu_premmia_title,
            R.string.benefits_modal_applications_card_table_menu_aura_hub_title,
            R.string.benefits_modal_applications_card_table_menu_club_premmia_title,
            R.string.benefits_modal_applications_card_table_menu_perfect_hub_title,
            R.string.benefits_modal_applications_card_table_menu_meals_snacks_title,
            R.string.benefits_modal_applications_card_table_menu_meals_snacks_basic_title,
            R.string.benefits_modal_applications_card_table_menu_meals_snacks_gold_title,
            R.string.benefits_modal_applications_card_table_menu_groceries_title,
            R.string.benefits_modal_applications_card_table_menu_groceries_basic_title,
            R.string.benefits_modal_applications_card_table_menu_groceries_gold_title,
            R.string.benefits_modal_applications_card_table_menu_food_title,
            R.string.benefits_modal_applications_card_table_menu_food_basic_title,
            R.string.benefits_modal_applications_card_table_menu_food_gold_title,
            R.string.benefits_modal_applications_card_table_menu_combustivel_title,
            R.string.benefits_modal_applications_card_table_menu_combustivel_basic_title,
        )
    )

    val benefitsModalData = BenefitsModalData(topCard, detailsCard)

    // hideMainOption already removed the help button from the top card. Show has no slots for the
    // contact result, so isContactUser and isSuccessContact are not passed on; the help button
    // opens the contact dialog.
    BenefitsModal.Show(
        data = benefitsModalData,
        isOptionEnabled = true,
        onDismissRequest = onDismissRequest,
        onMainOptionClick = { onMainOptionClick() },
        onSecondOptionClick = {
            isLoadingContact.value = true
        }
    )

}
