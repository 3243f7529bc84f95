package app.onboarding.avatar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.LocalColors as LocalAppColors
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.common.openWebView
import br.com.quavofen.newwizme.app.ui.onboardingprofile.chooseavatar.OnBoardingChooseAvatarViewModel
import br.com.quavofen.newwizme.domain.AvatarOption
import br.com.quavofen.newwizme.domain.Message
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fullstory.compose.fsUnmask
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.SizeMode
import androidx.navigation.NavController
import app.layout.ContentContainer
import app.ui.components.PrimaryButton
import app.ui.components.PrimaryCheckbox
import app.ui.spacer.SpacerLarge
import app.ui.text.BodyText
import app.ui.text.BoundedText
import ui.textfield.ValidatedTextField
import app.sync.ui.ColoredIconText
import app.compose.text.LinkTextLabel
import pc.ImageFormatDecoder
import app.injection2.GoalsUiEvent
import app.cache.Localizer
import onboarding.OnBoardingStep

/**
 * Screen entry point. It collects three state flows from the view model, drives the continue
 * button from continueButtonState and navigates on view model events.
 */
@Composable
fun OnBoardingChooseAvatarScreen(
    navController: NavController,
    viewModel: OnBoardingChooseAvatarViewModel = hiltViewModel()
) {
    // Holds the current UI states
    val uiState by viewModel.avatarUiState.collectAsState()
    val uiStateAvatarList by viewModel.avatarListState.collectAsState()
    val uiStateSaveAvatar by viewModel.avatarSaveState.collectAsState()
    // Remembered so the last shown message survives recomposition. It is compared by id only, so a
    // new message with the same id is never picked up.
    var appBarText by remember { mutableStateOf(Message()) }
    val focusRequester = remember { FocusRequester() }
    // Navigate to personal info screen from viewmodel event
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this collector starts once and is not restarted on recomposition.
        // Events other than NavigateToPersonalInfoScreen are ignored here.
        viewModel.events.collect { event ->
            if (event == GoalsUiEvent.ContinueClicked) {
                navController.navigate(
                    route = OnBoardingStep.OnBoardingPersonalInformationScreen.name
                )
            }
        }
    }
    Scaffold(
        modifier = Modifier.fsUnmask(),
        bottomBar = {
            PrimaryButton(
                modifier = Modifier.padding(dimensionResource(2131165795)),
                text = Localizer.getString(R.string.personal_info_continue_button)
                    ?: stringResource(R.string.personal_info_continue_button),
                enabled = uiState.continueButtonState.enabled,
                isLoading = uiState.continueButtonState.loading,
                onClick = viewModel::onContinueClick
            )
        }
    ) { paddingValues ->
        ContentContainer(paddingValues = paddingValues) {
            ChooseAvatarContent(
                viewModel = viewModel,
                focusRequester = focusRequester,
                avatarListState = uiStateAvatarList,
                saveAvatarState = uiStateSaveAvatar,
                uiState = uiState
            )
        }
        // A new message is stored first and shown on the following composition
        if (uiState.message.id != appBarText.id) {
            // Writing this state triggers another composition. Nothing is shown on the pass where
            // the ids differ, and a null messageId shows nothing.
            appBarText = uiState.message
        } else {
            appBarText.messageId?.let {
                ColoredIconText(text = Localizer.getString(it) ?: stringResource(it))
            }
        }
    }
}
@Composable
fun EmailField(
    emailState: EmailState,
    focusRequester: FocusRequester,
    onEmailChange: (String) -> Unit,
) {
    Column {
        // An enabled field shows the plain prompt, and a disabled one shows the optional variant.
        val emailLabel = if (emailState.enabled) {
            // Labels in this file prefer the Localizer string and fall back to the bundled
            // resource only when Localizer returns null.
            Localizer.getString(R.string.enter_your_email) ?: stringResource(R.string.enter_your_email)
        } else {
            Localizer.getString(R.string.enter_your_email_optional)
                ?: stringResource(R.string.enter_your_email_optional)
        }
        // Only the text reaches onEmailChange, and the callback's second argument is dropped.
        ValidatedTextField(
            modifier = Modifier.focusRequester(focusRequester),
            text = emailState.email,
            label = emailLabel,
            placeholder = Localizer.getString(R.string.type_here) ?: stringResource(R.string.type_here),
            enabled = emailState.enabled,
            isError = false,
            successMessage = Localizer.getString(R.string.gm_email) ?: stringResource(R.string.gm_email),
            isValid = true,
            onTextChanged = { text, _ ->
                onEmailChange(text)
            }
        )
        LinkTextLabel(
            text = Localizer.getString(R.string.invalid_email) ?: stringResource(R.string.invalid_email)
        )
        // Moves the focus to the email field after each composition
        SideEffect {
            focusRequester.requestFocus()
        }
    }
}
@Composable
fun ChooseAvatarList(
    isEnabled: Boolean = false,
    avatarList: List<AvatarOption>,
    onAvatarSelected: (avatarSelected: AvatarOption) -> Unit
) {
    // The same spacing is used between items and between rows.
    val spacing = dimensionResource(2131165276)
    BoundedText(
        text = Localizer.getString(R.string.choose_your_avatar) ?: stringResource(R.string.choose_your_avatar)
    )
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(2131165795)),
        mainAxisSize = SizeMode.Expand,
        mainAxisSpacing = spacing,
        crossAxisSpacing = spacing
    ) {
        avatarList.forEach {
            // isEnabled is passed as dimmed. AvatarItem draws its overlay only when dimmed is
            // false, so true removes the overlay from every unselected avatar.
            AvatarItem(
                dimmed = isEnabled,
                avatarOption = it,
                onClickAvatarOption = { avatarSelected ->
                    onAvatarSelected(avatarSelected)
                }
            )
        }
    }
}
@Composable
fun AvatarItem(
    dimmed: Boolean = false,
    avatarOption: AvatarOption,
    onClickAvatarOption: (avatarOption: AvatarOption) -> Unit
) {
    val paddingItem = dimensionResource(R.dimen.padding_item_profile)
    val placeholder = painterResource(2131231661)
    // A selected avatar gets different inner padding over the selection colour, so the image sits
    // inside a coloured frame.
    val imagePadding = if (avatarOption.isSelected()) {
        dimensionResource(2131165273)
    } else {
        dimensionResource(2131165991)
    }
    val backgroundColor = if (avatarOption.isSelected()) {
        LocalAppColors.current.selectionColor
    } else {
        Color.Transparent
    }
    Box(
        modifier = Modifier
            .size(dimensionResource(2131165275))
            .clip(RoundedCornerShape(paddingItem))
            .clickable(enabled = avatarOption.isEnabled()) {
                onClickAvatarOption(avatarOption)
            }
            .background(backgroundColor),
        contentAlignment = Alignment.TopEnd
    ) {
        // The placeholder doubles as the error image, so a failed load looks the same as one still
        // loading.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(avatarOption.urlBackground)
                .decoderFactory(ImageFormatDecoder.Factory())
                .build(),
            contentDescription = Localizer.getString(R.string.avatar) ?: stringResource(R.string.avatar),
            modifier = Modifier
                .fillMaxSize()
                .padding(imagePadding)
                .clip(RoundedCornerShape(paddingItem)),
            placeholder = placeholder,
            error = placeholder,
            contentScale = ContentScale.FillBounds
        )
        // The parent's TopEnd alignment places this check badge in the top-right corner, drawn
        // over the image.
        if (avatarOption.isSelected()) {
            Box(
                modifier = Modifier
                    .size(dimensionResource(2131165274))
                    .clip(CircleShape)
                    .background(LocalAppColors.current.selectionColor),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_check_circle_purple),
                    contentDescription = null
                )
            }
        }
        // Dims the avatars that are not selected
        if (!avatarOption.isSelected() && !dimmed) {
            // Drawn last, so it sits above the image. It has the same size and clip as the item,
            // so it covers it exactly.
            Box(
                modifier = Modifier
                    .size(dimensionResource(2131165275))
                    .clip(RoundedCornerShape(paddingItem))
                    .background(LocalAppColors.current.overlayColor.copy(alpha = .75f)),
                contentAlignment = Alignment.Center
            ) {}
        }
    }
}
@Composable
fun TermsCheckbox(
    checked: Boolean,
    onCheckChanged: (Boolean) -> Unit
) {
    // Read here because LocalContext.current can only be read during composition, not inside the
    // click lambda.
    val context = LocalContext.current
    Row(
        modifier = Modifier.padding(horizontal = dimensionResource(2131165795)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The callback ignores the value the checkbox reports and always sends the negation of the
        // current checked.
        PrimaryCheckbox(
            checked = checked,
            LocalAppColors.current.checkboxColor,
            LocalAppColors.current.checkboxColor,
            LocalAppColors.current.checkmarkColor,
            onCheckedChange = {
                onCheckChanged(!checked)
            }
        )
        SpacerLarge()
        BodyText(
            text = Localizer.getString(R.string.terms_of_use_link) ?: stringResource(R.string.terms_of_use_link),
            modifier = Modifier.clickable {
                // openWebView is called with the captured context as its receiver.
                context.apply {
                    openWebView(
                        url = "https://www.publisher.example/legal-information/terms-of-use.html"
                    )
                }

            })
    }
}
