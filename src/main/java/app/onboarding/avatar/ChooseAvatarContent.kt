/*
 * Draws the onboarding form: a title, first name, last name and email fields, an optional terms
 * checkbox and the avatar list. Values are read from the passed state holders. Each edit writes a
 * new state object into one of the view model's state fields, so the screen redraws from the view
 * model rather than from local state.
 */
package app.onboarding.avatar

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.core.util.PatternsCompat
import app.cache.Localizer
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerMedium
import app.ui.text.SelectableText
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.onboardingprofile.chooseavatar.OnBoardingChooseAvatarViewModel
import kotlinx.coroutines.launch
import ui.textfield.NameField

@Composable
fun ChooseAvatarContent(
    viewModel: OnBoardingChooseAvatarViewModel,
    listState: FocusRequester,
    nameStateHolder: State<NameState>,
    lastNameStateHolder: State<LastNameState>,
    chooseAvatarStateHolder: State<ChooseAvatarState>
) {
    // Each label uses the Localizer text and falls back to the bundled string resource when
    // Localizer returns null.
    SelectableText(
        text = Localizer.getString(R.string.emailTitle) ?: stringResource(R.string.emailTitle)
    )
    SpacerMedium()

    // Name edits store the text and the field's own validity flag as a NameState in
    // avatarListState, and input is capped at 50 characters.
    NameField.drawNameField(
        title = Localizer.getString(R.string.onBoardingNameHint) ?: stringResource(R.string.onBoardingNameHint),
        text = nameStateHolder.value.name,
        maxLength = 50,
        enabled = true,
        textError = Localizer.getString(R.string.messageMandatoryField)
            ?: stringResource(R.string.messageMandatoryField),
        hint = Localizer.getString(R.string.onBoardingNamePlaceholder)
            ?: stringResource(R.string.onBoardingNamePlaceholder),
        onTextChange = { name, correct ->
            viewModel.avatarListState.value = NameState(name, correct)
        }
    )

    SpacerMedium()

    // Last name edits are stored as a LastNameState in avatarSaveState.
    NameField.drawNameField(
        title = Localizer.getString(R.string.lastNameHint) ?: stringResource(R.string.lastNameHint),
        text = lastNameStateHolder.value.lastName,
        maxLength = 50,
        enabled = true,
        textError = Localizer.getString(R.string.messageMandatoryField)
            ?: stringResource(R.string.messageMandatoryField),
        hint = Localizer.getString(R.string.lastNamePlaceholder)
            ?: stringResource(R.string.lastNamePlaceholder),
        onTextChange = { lastName, correct ->
            viewModel.avatarSaveState.value = LastNameState(lastName, correct)
        }
    )

    SpacerMedium()

    // Email counts as correct only when it is non-empty and matches the platform email pattern, so
    // plain text such as abc or an empty string is marked incorrect.
    EmailField(
        chooseAvatarStateHolder.value.emailState,
        listState,
        onEmailChange = { email ->
            val isCorrect = email.isNotEmpty() && PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()
            viewModel.avatarSelectionState.value = EmailState(
                email = email,
                enabled = true,
                isCorrect = isCorrect
            )
        }
    )
    SpacerExtraLarge()

    // The checkbox is drawn only while the terms state has show set.
    if (chooseAvatarStateHolder.value.termsAndConditionsState.show) {
        // Toggling keeps the current show flag from avatarUploadState and replaces only checked.
        TermsCheckbox(
            checked = chooseAvatarStateHolder.value.termsAndConditionsState.checked,
            onCheckChanged = {
                val show = viewModel.avatarUploadState.value.show
                viewModel.avatarUploadState.value =
                    TermsAndConditionsState(checked = it, show = show)
            }
        )
    }

    // Avatars can be picked only while none is selected, and each pick is handled in a coroutine
    // launched on the view model.
    ChooseAvatarList(
        isEnabled = chooseAvatarStateHolder.value.avatars.selected == null,
        avatarList = chooseAvatarStateHolder.value.avatars.avatarList,
        onAvatarSelected = {
            viewModel.launch {
                avatarSelectedCoroutine(
                    viewModel,
                    it
                )
            }
        }
    )
}
