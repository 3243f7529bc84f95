/*
 * Renders a change-password form whose three text fields live in local Compose state and are held
 * until recomposition is discarded. Submission is enabled only when the current and new passwords
 * each have at least eight characters and the new one equals its repetition. Pressing submit sends
 * the typed values to the view model. The view model's state flow feeds the submit button and the
 * status area below the form, and clears the fields after a successful change. Leaving the
 * composition calls clear() on the view model.
 */
package app.ui.password

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import br.com.quavofen.newwizme.R
import app.cache.Localizer
import app.changepassword.PasswordForm
import app.changepassword.StateContent
import app.changepassword.SubmitButton
import br.com.quavofen.newwizme.app.ui.home.ui.account.password.ChangePasswordViewModel
import app.ui.spacer.SpacerSmall
import app.ui.text.SelectableText
import br.com.quavofen.newwizme.domain.ChangePasswordValues
import com.fullstory.compose.fsMask

@Composable
fun ChangePasswordScreen(modifier: Modifier, changePasswordViewModel: ChangePasswordViewModel){
    // Starts false, so an empty form cannot be submitted; it is recomputed inside each field
    // callback rather than derived when read.
    val canSubmit = remember{ mutableStateOf(false) }
    val values = remember{ mutableStateOf(ChangePasswordValues.emptyValues()) }
    // Each new ChangePasswordState emitted by the flow causes a recomposition with the latest
    // value.
    val changePasswordState:State<ChangePasswordState> = changePasswordViewModel.passwordStateFlow.collectAsState()
    val currentPasswordState = remember{ mutableStateOf(TextFieldValue("")) }
    val newPasswordState = remember{ mutableStateOf(TextFieldValue("")) }
    val repeatPasswordState = remember{ mutableStateOf(TextFieldValue("")) }

    Scaffold(
        modifier = Modifier.fsMask(),
        backgroundColor = Color.Transparent,

        ) { innerPadding ->
        // Screen Content
        Column(
            modifier
                .fillMaxSize()
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            SpacerSmall()

            // Falls back to the bundled string resource when the Localizer lookup returns null.
            val title = Localizer.getString(R.string.title_change_password) ?: stringResource(id = R.string.title_change_password)
            SelectableText(text = title)
            SpacerSmall()

            // Each callback stores its field first and then re-checks all three, so the check sees
            // the new text. For example, current "abcdefgh", new "12345678" and repeat "12345678"
            // gives true, while repeat "1234567" gives false. The repeat length needs no separate
            // test because equality with the new password implies it.
            PasswordForm(modifier = Modifier.fillMaxWidth(), currentPasswordState.value, newPasswordState.value, repeatPasswordState.value, onChangeCurrentPasswordValues = {
                currentPasswordState.value = it
                canSubmit.value = currentPasswordState.value.text.length >= 8 && newPasswordState.value.text.length >= 8 && newPasswordState.value.text == repeatPasswordState.value.text
            }, onChangeNewPasswordValues = {
                newPasswordState.value = it
                canSubmit.value = currentPasswordState.value.text.length >= 8 && newPasswordState.value.text.length >= 8 && newPasswordState.value.text == repeatPasswordState.value.text
            }, onChangeRepeatPasswordValues = {
                repeatPasswordState.value = it
                canSubmit.value = currentPasswordState.value.text.length >= 8 && newPasswordState.value.text.length >= 8 && newPasswordState.value.text == repeatPasswordState.value.text
            })
            val buttonModifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.topDistance),
                    vertical = dimensionResource(id = R.dimen.quiteSmall)
                )
            SubmitButton(buttonModifier, canSubmit.value, changePasswordState.value) {
                // Built from the field texts at the moment of the click, so later edits do not
                // change the request already sent.
                values.value = ChangePasswordValues(currentPassword = currentPasswordState.value.text, newPassword =  newPasswordState.value.text, newPasswordConfirmation = repeatPasswordState.value.text)
                val changePassword = values.value
                changePasswordViewModel.changePassword(changePassword)
            }

            SpacerSmall()

            StateContent(state = changePasswordState.value)
        }

    }

    // Reset the form once the password has been changed
    LaunchedEffect(changePasswordState.value) {
        // The effect restarts only when the state value changes. Because success states are data
        // classes, two successive successes with equal messages compare equal and do not trigger a
        // second reset.
        if (changePasswordState.value is ChangePasswordState.PasswordChangeSuccesfullState){
            canSubmit.value = false
            currentPasswordState.value = TextFieldValue("")
            newPasswordState.value = TextFieldValue("")
            repeatPasswordState.value = TextFieldValue("")
        }
    }

    // Keyed on the view model, so dispose runs when the screen leaves composition or a different
    // view model instance is passed in.
    DisposableEffect(changePasswordViewModel){
        onDispose {
            changePasswordViewModel.clear()
        }
    }
}
