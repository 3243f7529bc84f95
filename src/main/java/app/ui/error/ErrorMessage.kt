/*
 * Renders a full-screen, centered error view with an error image, a title, a message that can hold
 * links, and one button that hands control back through onTryAgainClick. The title, message and
 * button label each try Localizer.getString2 first and use the bundled string resource when that
 * returns null. The view keeps no state, so what a retry does is left entirely to the caller's
 * callback.
 */
package app.ui.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.cache.Localizer
import app.compose.text.LinkTextLabel
import app.theme.LocalAssets
import app.theme.errorImage
import app.theme.LocalColors
import app.ui.components.PrimaryButton
import app.ui.spacer.SpacerSmall
import app.ui.text.PaddedText

object ErrorMessage {

    /**
     * Default arguments are evaluated in the composable's context, which is why stringResource can
     * act as the fallback here; a caller that passes its own title or message skips both lookups.
     */
    @Composable
    fun show(
        title: String = Localizer.getString2(R.string.wallet_add_ethereum_chain_error)
            ?: stringResource(R.string.wallet_add_ethereum_chain_error),
        message: String = Localizer.getString2(R.string.error_connecting_description)
            ?: stringResource(R.string.error_connecting_description),
        onTryAgainClick: () -> Unit
    ) {
        // fillMaxSize with Center arrangement places the whole stack in the middle of the
        // available space, inset by standard_1 on every side.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(dimensionResource(id = R.dimen.standard_1)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SpacerSmall()
            Image(
                painterResource(id = LocalAssets.current.errorImage()),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth()
            )
            PaddedText(
                text = title,
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.standard_1)),
                textAlign = TextAlign.Center
            )
            SpacerSmall()
            LinkTextLabel(
                text = message,
                color = LocalColors.current.outline,
                textAlign = TextAlign.Center
            )
            SpacerSmall()
            // The label resolves with the same Localizer-then-resource fallback, and a click does
            // nothing but forward to onTryAgainClick.
            PrimaryButton(text = Localizer.getString2(R.string.ok) ?: stringResource(R.string.ok)) {
                onTryAgainClick()
            }
        }
    }
}
