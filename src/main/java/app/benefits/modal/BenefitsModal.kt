/*
 * Shows the benefits content either inline or wrapped in ModalTransitionDialogComponent, depending
 * on isEmbedded. Both branches pass the same data, enabled flags and option callbacks to the
 * BenefitsModal composable. They differ only in how closing is handled and in the style flag.
 */
package app.benefits.modal

import androidx.compose.runtime.Composable
import br.com.quavofen.newwizme.domain.BenefitsModalData
import achievements.ui.ModalTransitionDialogComponent

object BenefitsModal {

    @Composable
    fun Show(
        data: BenefitsModalData,
        isOptionEnabled: Boolean = false,
        isCloseEnabled: Boolean = true,
        isEmbedded: Boolean = false,
        onDismissRequest: () -> Unit,
        onMainOptionClick: () -> Unit,
        onSecondOptionClick: () -> Unit,
    ) {
        // In the embedded branch there is no dialog, so onDismissRequest goes unused and close
        // does nothing. criticalStyle is set to true only here.
        if (isEmbedded) {
            BenefitsModal(
                data = data,
                isOptionEnabled = isOptionEnabled,
                isCloseEnabled = isCloseEnabled,
                criticalStyle = true,
                onClose = {},
                onMainOptionClick = onMainOptionClick,
                onSecondOptionClick = onSecondOptionClick
            )
        } else {
            ModalTransitionDialogComponent(
                onDismissRequest = onDismissRequest
            ) {
                // Close calls triggerAnimatedClose instead of calling onDismissRequest directly.
                // onDismissRequest is handed only to the dialog component.
                BenefitsModal(
                    data = data,
                    isOptionEnabled = isOptionEnabled,
                    isCloseEnabled = isCloseEnabled,
                    onClose = {
                        triggerAnimatedClose()
                    },
                    onMainOptionClick = onMainOptionClick,
                    onSecondOptionClick = onSecondOptionClick
                )
            }
        }
    }
}
