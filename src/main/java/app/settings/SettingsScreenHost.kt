/*
 * SettingsScreenContent hands its arguments to SettingsScreenContent2 and invokes the composable
 * it returns. SettingsScreenHost reads one SettingsState snapshot and builds a scrolling column of
 * sections split by SettingsDivider. Clicks either start a coroutine with viewModel.launch, to
 * send events or run action objects built on the view model, or write a new state straight into
 * viewModel.mutableState. The view model is therefore both the source of the state shown and the
 * target of every click.
 */
package app.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.components.CourseList
import app.components.LanguageList
import app.components.SettingsScreens
import app.components.SocialLinksSection
import app.ui.spacer.SpacerMedium
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsViewModel
import kotlinx.coroutines.launch

/**
 * The body of the settings screen below the top bar: SettingsScreenContent2 draws
 * SettingsScreenHost inside MaskedContainer.
 */
@Composable
internal fun SettingsScreenContent(
    padding: PaddingValues,
    viewModel: SettingsViewModel,
    onSybeLixClick: () -> Unit,
    state: State<SettingsState>,
    showLogoutDialog: MutableState<Boolean>,
) {
    // The arguments follow SettingsScreenHost's parameter order, with zero for both Int flags.
    SettingsScreenContent2(padding, 0, viewModel, onSybeLixClick, 0, state, showLogoutDialog)()
}

/**
 * Languages, courses, the find-school option, the account menu, the social links and the version,
 * top to bottom. Each row hands its click to the matching settings action.
 */
@Composable
internal fun SettingsScreenHost(
    navigator: PaddingValues,
    contentFlags: Int,
    viewModel: SettingsViewModel,
    onBack: () -> Unit,
    changedFlags: Int,
    stateHolder: State<SettingsState>,
    showLogoutDialog: MutableState<Boolean>,
) {
    // Reading stateHolder.value subscribes this composable to the state, so each new SettingsState
    // recomposes the whole column.
    val state = stateHolder.value
    // padding(navigator) comes before verticalScroll, so the top-bar insets stay outside the
    // scrolled content and do not scroll away with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(navigator)
            .verticalScroll(rememberScrollState())
    ) {
        SpacerMedium()
        // A chosen language is saved, the list re-marked, and Pricing asks the activity to
        // refresh its language.
        LanguageList(languages = state.languages) { language ->
            viewModel.userPreferences.saveSelectedLanguage(language.languageType.id)
            viewModel.loadLanguages()
            // Channel.send suspends, so it must run inside the coroutine that viewModel.launch
            // starts, not directly in the click callback.
            viewModel.launch { viewModel.languageChannel.send(SettingsEvent.Pricing) }
        }
        SettingsDivider()
        // The empty-list alert switch follows state.loading, and each course click goes to a
        // CourseSelectedHandler built around the view model.
        CourseList(
            courses = state.coursesState,
            hideEmptyAlert = state.loading,
            onClick = CourseSelectedHandler(viewModel)
        )
        SettingsDivider()
        // The find-school row and its own divider appear together, so hiding the row never leaves
        // two dividers next to each other.
        if (state.showFindSchoolOption) {
            SettingsScreens.SettingsRow(
                R.drawable.selected_school,
                Localizer.getString(R.string.find_schools_description) ?: stringResource(R.string.find_schools_description),
                onClick = onBack
            )
            SettingsDivider()
        }
        // Four entries build a fresh action object inside a launched coroutine and invoke it;
        // logout only changes state.
        SettingsScreens.AccountSettingsMenu(
            onClickAccountSettings = { viewModel.launch { AccountClickAction(viewModel)() } },
            onHelpAndSupportClick = { viewModel.launch { HelpAndSupportClickAction(viewModel)() } },
            onTermsAndConditionsClick = { viewModel.launch { TermsClickAction(viewModel)() } },
            onPrivacyPoliciesClick = { viewModel.launch { PrivacyPoliciesClickAction(viewModel)() } },
            // Shown asks to confirm; the dialog's confirm logs out, its cancel hides it again.
            onLogoutClick = {
                viewModel.mutableState.value =
                    viewModel.mutableState.value.copy(showLogOutDialog = LogOutDialogState.Shown)
            }
        )
        SettingsDivider()
        // TikTok builds its action inside viewModel.launch, while the other three links receive
        // handler objects directly.
        SocialLinksSection.SocialLinksRow(
            onTikTokClick = { viewModel.launch { TikTokClickAction(viewModel)() } },
            onFacebookClick = FacebookClickHandler(viewModel),
            onTwitterClick = ExtraClickHandler(viewModel),
            onInstagramClick = InstagramClickHandler(viewModel)
        )
        SettingsDivider()
        // For versionName "2.3.1" and versionCode 231 the line below reads "2.3.1 (231)".
        val version = state.userVersionState
        BoundedText(
            text = "${version.versionName} (${version.versionCode})",
            large = false,
            bold = false
        )
        SpacerMedium()
    }
}
