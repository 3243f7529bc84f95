package app.onboarding.avatar

import androidx.compose.foundation.lazy.LazyListState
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
    listState: LazyListState,
    nameStateHolder: State<NameState>,
    lastNameStateHolder: State<LastNameState>,
    chooseAvatarStateHolder: State<ChooseAvatarState>
) {
    // A null from Localizer falls back to the bundled string resource.
    SelectableText(
        text = Localizer.getString(R.string.emailTitle) ?: stringResource(R.string.emailTitle)
    )
    SpacerMedium()

    NameField.drawNameField(
        label = Localizer.getString(R.string.onBoardingNameHint) ?: stringResource(R.string.onBoardingNameHint),
        value = nameStateHolder.value.name,
        maxLength = 50,
        singleLine = true,
        supportingText = Localizer.getString(R.string.messageMandatoryField)
            ?: stringResource(R.string.messageMandatoryField),
        placeholder = Localizer.getString(R.string.onBoardingNamePlaceholder)
            ?: stringResource(R.string.onBoardingNamePlaceholder),
        isError = !nameStateHolder.value.isValid && nameStateHolder.value.name.isNotEmpty(),
        onValueChange = { name, correct ->
            viewModel.avatarListState.value = NameState(name, correct)
        }
    )

    SpacerMedium()

    NameField.drawNameField(
        label = Localizer.getString(R.string.lastNameHint) ?: stringResource(R.string.lastNameHint),
        value = lastNameStateHolder.value.lastName,
        maxLength = 50,
        singleLine = true,
        supportingText = Localizer.getString(R.string.messageMandatoryField)
            ?: stringResource(R.string.messageMandatoryField),
        placeholder = Localizer.getString(R.string.lastNamePlaceholder)
            ?: stringResource(R.string.lastNamePlaceholder),
        isError = !lastNameStateHolder.value.isValid && lastNameStateHolder.value.lastName.isNotEmpty(),
        onValueChange = { lastName, correct ->
            viewModel.avatarSaveState.value = LastNameState(lastName, correct)
        }
    )

    SpacerMedium()

    EmailField(
        chooseAvatarStateHolder.value.emailState,
        listState,
        onEmailChanged = { email ->
            val isCorrect = email.isNotEmpty() && PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()
            viewModel.avatarSelectionState.value = EmailState(
                email = email,
                enabled = true,
                isCorrect = isCorrect
            )
        }
    )
    SpacerExtraLarge()

    // The checkbox appears only while show is true, and its value still feeds the button rule.
    if (chooseAvatarStateHolder.value.termsAndConditionsState.show) {
        TermsCheckbox(
            checked = chooseAvatarStateHolder.value.termsAndConditionsState.checked,
            onCheckedChange = {
                val show = viewModel.avatarUploadState.value.show
                viewModel.avatarUploadState.value =
                    TermsAndConditionsState(checked = it, show = show)
            }
        )
    }

    ChooseAvatarList(
        disableFirst = chooseAvatarStateHolder.value.avatars.selected == null,
        list = chooseAvatarStateHolder.value.avatars.avatarList,
        onSelected = {
            viewModel.launch {
                AvatarSelectedCoroutine(
                    viewModel,
                    it
                )
            }
        }
    )
}
