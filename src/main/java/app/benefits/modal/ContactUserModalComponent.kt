/*
 * Renders the contact dialog's content and turns the view model's contactState into a single
 * callback to the caller. Tapping the button starts contactUser and locks the button in its
 * loading state. When contactState later carries a result, or only an error message, a one-shot
 * effect calls onContactUser and resets contactState to an empty ContactUserState. That reset lets
 * the same effect fire again on a later request, and it stops a result left in the view model from
 * being reported again if the view model outlives the dialog.
 */
package app.benefits.modal

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.home.ui.freemium.ContactUserViewModel
import app.ui.components.ClickableIcon
import app.ui.components.PrimaryButton
import app.ui.spacer.SpacerMedium
import app.ui.spacer.SpacerSmall
import app.ui.text.BoundedText
import app.theme.LocalAssets
import app.theme.LocalColors
import br.com.quavofen.newwizme.app.theme.AppShapes.dialog as ModalShape
import app.theme.modalIcon
import localization.id

@Composable
internal fun ContactUserModalComponent(
    model: ContactUserViewModel = hiltViewModel(),
    onContactUser: (Boolean) -> Unit,
    onDismissModal: () -> Unit,
) {
    // contactState is written through .value below, so it is read here as a state flow, and each
    // new value recomposes this function.
    val state by model.contactState.collectAsState()
    val colors = LocalColors.current
    val assets = LocalAssets.current

    Column(
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.margin_optimal))
            .fillMaxWidth()
            .background(colors.surfaceBright, shape = ModalShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {

        // The close icon only calls onDismissModal; this component changes no state on dismissal.
        ClickableIcon(
            modifier = Modifier
                .align(Alignment.End)
                .padding(dimensionResource(R.dimen.margin_optimal)),
            onClick = onDismissModal
        )

        // contentDescription is null, so accessibility services treat the icon as decorative.
        Image(
            painter = painterResource(assets.modalIcon()),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(R.dimen.margin_medium))
        )

        SpacerSmall()

        BoundedText(text = id(R.string.modal_user_contact_header_text), textAlign = TextAlign.Center)

        SpacerMedium()

        BoundedText(text = id(R.string.modal_user_contact_title_text), bold = false, textAlign = TextAlign.Center)

        SpacerSmall()

        // remember keeps this flag across recompositions, so after one tap the button stays
        // disabled and loading until the request fails or the modal leaves composition.
        var isUserContacted by remember {
            mutableStateOf(false)
        }

        PrimaryButton(
            Modifier.fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.margin_optimal)),
            text = id(R.string.modal_user_contact_button_text),
            enabled = isUserContacted.not(),
            loading = isUserContacted,
        ){
            // The request runs asynchronously, so the flag below is set before any result reaches
            // contactState.
            model.contactUser()
            isUserContacted = true
        }

        // A request that ends with only a message and no result is reported as a failure once,
        // and the button is enabled again so it can be retried.
        if (state.message != null && state.isSuccessContact == null) {
            // Because it is keyed on Unit, the effect runs once each time this if branch enters
            // composition; resetting contactState makes the condition false, which removes the
            // effect so that a later failure can start it anew.
            LaunchedEffect(Unit) {
                isUserContacted = false
                onContactUser(false)
                model.contactState.value = ContactUserState()
            }
        }

        SpacerSmall()
    }

    val isSuccessContact = state.isSuccessContact
    // A result of either true or false ends the flow; in BenefitsModalComponent the callback
    // closes the dialog, so the button is not re-enabled here.
    if (isSuccessContact != null) {
        LaunchedEffect(Unit) {
            onContactUser(isSuccessContact)
            model.contactState.value = ContactUserState()
        }
    }
}
