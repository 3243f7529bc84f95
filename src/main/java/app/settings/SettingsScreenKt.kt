/*
 * Builds the settings screen in Compose: a top bar, the settings content, a log-out confirmation
 * dialog and a message banner, all driven by a SettingsViewModel. On first composition the screen
 * asks the view model to load the user, the version and the languages, and also the courses when a
 * current course is stored. After that it reads the view model's state flow and collects events
 * from its language channel. Each event becomes a side effect here: a host callback, a web view,
 * an activity launch, or a fresh login task. The local showLogoutDialog flag is shared by the top
 * bar and the content, while the dialog and the message come from the view model state.
 */
package app.settings

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.hilt.navigation.compose.hiltViewModel
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.common.openWebView
import br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsViewModel
import br.com.quavofen.newwizme.app.ui.login.LoginActivity
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.domain.SubscriptionType
import com.fullstory.compose.fsUnmask
import achievements.ui.ConfirmationDialog
import achievements.ui.SimpleConfirmationDialog
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.cache.Localizer
import app.sync.ui.ColoredIconText
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.spacer.SpacerSmall
import app.ui.text.BoundedText
import app.theme.DefaultContentColor
import app.theme.LocalColors

/**
 * Draws a full-width clickable log-out row with the log-out icon and label, framed by a divider
 * and a medium spacer above and below; only onClick comes from the caller.
 */
@Composable
fun SettingsItem(
    onClick: () -> Unit
) {
    SpacerMedium()

    // The divider tint is the inverse surface colour at 10% alpha, the same as every other divider
    // in this file.
    Divider(modifier = Modifier.background(LocalColors.current.inverseSurface.copy(alpha = .1f)))

    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .padding(vertical = dimensionResource(R.dimen.medium_space))
            .height(IntrinsicSize.Max),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SpacerMedium()
        Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.CenterEnd) {
            Icon(
                painter = painterResource(id = R.drawable.log_out),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp),
                tint = LocalColors.current.onSurface
            )
        }
        SpacerLarge()
        BoundedText(
            Modifier,
            Localizer.getString(R.string.log_out) ?: stringResource(R.string.log_out),
            false,
            true
        )
    }

    Divider(modifier = Modifier.background(LocalColors.current.inverseSurface.copy(alpha = .1f)))

    SpacerMedium()

}

/**
 * A thin separator with small spacing above and below, for use between settings entries.
 */
@Composable
fun SettingsDivider() {
    SpacerSmall()
    Divider(modifier = Modifier.background(LocalColors.current.inverseSurface.copy(alpha = .1f)))
    SpacerSmall()
}


@Suppress("DEPRECATION_ERROR")
@Composable
fun SettingsScreen(
    viewModel: SettingsViewModel = hiltViewModel(),
    onDismissSettings: (Boolean) -> Unit,
    onSybeLixClick: () -> Unit,
    onRefreshLanguage: () -> Unit,
    onClickAccount: () -> Unit
) {
    // Keyed on Unit, so these loads run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.launch { viewModel.loadUserAndVersion() }

        viewModel.loadLanguages()
        // Courses are fetched only when a current course is stored.
        if (!viewModel.lacksCurrentCourse()) {
            viewModel.launch { viewModel.loadCourses() }
        }
        viewModel.userPreferences.getSubscriptionType() == SubscriptionType.FREEMIUM.id

        // Copies the current state so its other fields are kept, and changes only
        // showFindSchoolOption to false.
        viewModel.mutableState.value = viewModel.state.value.copy(showFindSchoolOption = false)
    }
    val state = viewModel.state.collectAsState()
    // Remembered per viewModel so recompositions reuse the same flow and the collector below is
    // not restarted. receiveAsFlow hands each channel event to a single collector.
    val events = remember(viewModel) { viewModel.languageChannel.receiveAsFlow() }

    val message = remember { mutableStateOf(Message()) }
    val showLogoutDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current


    // Collection lasts until the screen leaves composition, which cancels this effect.
    LaunchedEffect(events) {
        events.collect {
            when (it) {
                SettingsEvent.AccountClick -> {
                    onClickAccount()
                    // The account screen is opened first, then settings is dismissed with false.
                    onDismissSettings(false)
                }
                is SettingsEvent.HelpAndSupport -> {
                    // appendQueryParameter encodes the user's name and email, so characters such
                    // as spaces are escaped in the support URL.
                    val url = "https://franchise.example/support".toUri().buildUpon()
                        .appendQueryParameter("name", it.name)
                        .appendQueryParameter("email", it.email).build()
                        .toString()
                    openWebView(context, url)
                }
                // NEW_TASK together with CLEAR_TASK replaces the whole task with the login screen,
                // so Back cannot return to settings after logging out.
                SettingsEvent.LogOut -> context.startActivity(
                    Intent(
                        context,
                        LoginActivity::class.java
                    ).also { intent ->
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                )
                SettingsEvent.Pricing -> onRefreshLanguage()
                SettingsEvent.PrivacyPolicies -> openWebView(
                    context,
                    "https://legal.example/privacy-policy.html"
                )
                SettingsEvent.TermsAndConditions -> openWebView(
                    context,
                    "https://legal.example/terms-of-use.html"
                )
                SettingsEvent.TikTok -> openWebView(context , "https://www.tiktok.com/@exampleschool")
                SettingsEvent.Facebook -> openWebView(context , "https://www.facebook.com/exampleschool")
                SettingsEvent.Instagram -> openWebView(context , "https://www.instagram.com/exampleschool")
                SettingsEvent.ContactUs -> openWebView(context , "https://twitter.com/exampleschool")
                SettingsEvent.Spotify -> {
                    val pm = context.packageManager
                    var spotifyInstalled = false
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // which leaves spotifyInstalled false and selects the browser branch.
                        pm.getPackageInfo("com.spotify.music", 0)
                        spotifyInstalled = true
                    } catch (e: PackageManager.NameNotFoundException) {
                        // App is not installed
                    }

                    if (spotifyInstalled) {
                        // Launches Spotify app
                        val spotifyIntent = Intent(Intent.ACTION_VIEW)
                        spotifyIntent.data = Uri.parse("spotify:user:exampleschool")
                        // EXTRA_REFERRER gives this app's package as the source of the launch.
                        spotifyIntent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + context.packageName))
                        context.startActivity(spotifyIntent)
                    } else {
                        // Launches browser app
                        val webIntent = Intent(Intent.ACTION_VIEW)
                        // Fallback: ACTION_VIEW with an https link opens whichever app handles web
                        // links.
                        webIntent.data = Uri.parse("https://open.spotify.com/user/exampleschool")
                        context.startActivity(webIntent)
                    }
                }
            }
        }
    }
    Scaffold(
        modifier = Modifier.fsUnmask(),
        topBar = {
            TopAppBar(
                backgroundColor = LocalColors.current.surfaceBright,
            ) {
                // Receives the dismiss callback and the shared showLogoutDialog flag, so the top
                // bar can act on the same flag as the content.
                TopAppBarContent(
                    onToggle = onDismissSettings,
                    state = showLogoutDialog,
                    changedFlags = 0
                )(this, currentComposer, 0)
            }
        },
        backgroundColor = LocalColors.current.surfaceBright,
    ) {
        // Everything inside the content uses DefaultContentColor as its ripple theme.
        CompositionLocalProvider(LocalRippleTheme provides DefaultContentColor) {
            SettingsScreenContent(
                it,
                viewModel,
                onSybeLixClick,
                state,
                showLogoutDialog
            )
        }

        // A null value shows no dialog. Otherwise Hidden selects one title, Shown selects another,
        // and any other value selects the generic confirm title.
        state.value.showLogOutDialog?.let {

            val title = when (it) {
                LogOutDialogState.Hidden -> R.string.are_you_sure_you_want_to_logout
                LogOutDialogState.Shown -> R.string.do_you_sure_you_want_to_logout_d
                else -> R.string.confirm
            }

            ConfirmDialog(
                title = Localizer.getString(title) ?: stringResource(title),
                message = if (it != LogOutDialogState.Dismissed) null else Localizer.getString(
                    R.string.logout_dialog_message
                ) ?: stringResource(R.string.logout_dialog_message),
                onCancel = HideLogoutDialogFunction(viewModel),
                onConfirm = { LogOutAction(viewModel)() }
            )

        }
        // Worked case: the remembered message starts as Message(). If the state carries a message
        // with a different id and shouldShowMessage is true, the else branch stores that message.
        // Writing to the mutable state triggers a recomposition, the ids now match, and the text
        // is shown.
        if (state.value.message?.id == message.value.id || !viewModel.shouldShowMessage) {
            message.value.messageId?.let {
                ColoredIconText(text = Localizer.getString(it) ?: stringResource(it))
                // Clears the view model flag once a message has been shown in this composition.
                viewModel.shouldShowMessage = false
            }
        } else {
            state.value.message?.let { message.value = it }
        }

    }
}

/**
 * Shows an OK/Cancel dialog with Localizer texts. The title defaults to the confirm string, and
 * the message chooses which dialog variant is used.
 */
@Composable
fun ConfirmDialog(
    title: String = Localizer.getString(R.string.confirm) ?: stringResource(R.string.confirm),
    message: String? = null,
    onCancel: () -> Unit,
    onConfirm: () -> Unit
) {
    val confirm = Localizer.getString(R.string.ok) ?: stringResource(R.string.ok)
    val cancel = Localizer.getString(R.string.cancel) ?: stringResource(R.string.cancel)
    // With no message, the dialog shows only the title; otherwise the message appears as the
    // subtitle of ConfirmationDialog.
    if (message == null) {
        SimpleConfirmationDialog(
            title = title,
            confirmText = confirm,
            cancelText = cancel,
            onCancelClick = onCancel,
            onConfirmClick = onConfirm
        )
    } else {
        ConfirmationDialog(
            title = title,
            subtitle = message,
            confirmText = confirm,
            cancelText = cancel,
            onCancelClick = onCancel,
            onConfirmClick = onConfirm
        )
    }
}
