/*
 * Lays out the change-password form: a title, then fields for the current, new and repeated
 * password, with a forgot-password link under the new one. The form holds no state of its own.
 * Each field shows the TextFieldValue it is given and sends edits out through its own callback, so
 * typing only shows once the caller passes the updated value back in. Every label and hint first
 * asks Localizer and falls back to the string resource when that returns null.
 */
package app.changepassword

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.cache.Localizer
import app.exercise.ui.BottomSpacer
import app.compose.text.FadingTextLabel
import app.compose.text.LinkTextLabel
import app.compose.text.TextLabel
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import ui.textfield.VisibilityToggleField

@Composable
fun PasswordForm(
    modifier: Modifier = Modifier,
    currentPassword: TextFieldValue,
    newPassword: TextFieldValue,
    repeatNewPassword: TextFieldValue,
    onChangeCurrentPasswordValues: (TextFieldValue) -> Unit,
    onChangeNewPasswordValues: (TextFieldValue) -> Unit,
    onChangeRepeatPasswordValues: (TextFieldValue) -> Unit
) {
    // The caller's modifier is applied to both this Box and the inner Column, so its settings
    // affect both layers, not just the outer one.
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
        Column(
                modifier = modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally

        ) {
            FadingTextLabel(text = Localizer.getString(R.string.ep_change_password) ?: stringResource(R.string.ep_change_password))
            SpacerMedium()
            TextLabel(text = Localizer.getString(R.string.ep_current_password) ?: stringResource(R.string.ep_current_password))
            // Editing does not change `currentPassword` here; the field keeps showing it until the
            // caller recomposes with the value sent to onChangeCurrentPasswordValues.
            VisibilityToggleField(
                    value = currentPassword,
                    placeHolderText = Localizer.getString(R.string.ep_current_password_hint) ?: stringResource(R.string.ep_current_password_hint),
                    onValueChange = onChangeCurrentPasswordValues
            )
            SpacerLarge()
            TextLabel(text = Localizer.getString(R.string.ep_new_password) ?: stringResource(R.string.ep_new_password))
            VisibilityToggleField(
                    value = newPassword,
                    placeHolderText = Localizer.getString(R.string.ep_new_password_hint) ?: stringResource(R.string.ep_new_password_hint),
                    onValueChange = onChangeNewPasswordValues
            )

            // The link sits right under the new-password field with no spacer before it, and no
            // click handler is passed to it here.
            LinkTextLabel(text = Localizer.getString(R.string.ep_forgot_password) ?: stringResource(R.string.ep_forgot_password))
            SpacerLarge()

            TextLabel(text = Localizer.getString(R.string.ep_repeat_password) ?: stringResource(R.string.ep_repeat_password))
            // isLastField = true is set only on this third field; the other two use
            // VisibilityToggleField's default.
            VisibilityToggleField(
                    value = repeatNewPassword,
                    placeHolderText = Localizer.getString(R.string.ep_repeat_password_hint) ?: stringResource(R.string.ep_repeat_password_hint),
                    isLastField = true,
                    onValueChange = onChangeRepeatPasswordValues
            )
            BottomSpacer()
        }
    }
}
