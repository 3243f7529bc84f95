/*
 * Draws the form's submit button in a Box whose corner alignment the caller picks. The button is
 * disabled and shows loading during LoadingState, and otherwise it follows the caller's enabled
 * flag.
 */
package app.changepassword

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.ui.components.PrimaryButton
import app.ui.password.ChangePasswordState

@Composable
fun SubmitButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    state: ChangePasswordState,
    fillWidth: Boolean = true,
    onClick: () -> Unit
) {
    // fillWidth only picks the alignment: true gives BottomEnd, false gives TopEnd.
    Box(modifier = modifier, contentAlignment = if (fillWidth) Alignment.BottomEnd else Alignment.TopEnd) {
        PrimaryButton(
                text = Localizer.getString(R.string.ep_next) ?: stringResource(R.string.ep_next),
                enabled = if (state is ChangePasswordState.LoadingState) false else enabled,
                loading = state is ChangePasswordState.LoadingState,
                onClick = onClick
        )
    }
}
