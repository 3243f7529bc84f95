/*
 * Renders the avatar selection screen from an AvatarsViewModel's uiState flow, recomposing
 * whenever a new state is emitted. It shows one classic face item first, then every other avatar
 * item, with a credits row between them and a loading indicator in place of the list while
 * loading. User actions go back to the view model through toggleOption, resetOption and
 * pickAvatar, plus saveChanges from the bottom button. A confirmation dialog appears while
 * showRedeemConfirmation is set and reads the view model's pendingAvatarId. A view model message
 * is copied into local state and then shown below the content.
 */
package app.avatar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import br.com.quavofen.newwizme.app.ui.home.ui.account.avatar.AvatarsViewModel
import br.com.quavofen.newwizme.domain.AvatarType
import br.com.quavofen.newwizme.domain.Message
import app.cache.Localizer
import app.compose.text.LinkTextLabel
import app.compose.text.TextLabel
import app.layout.Container
import app.theme.LocalAssets
import app.theme.creditIcon
import avatar.selection.AvatarItemContent
import kotlinx.coroutines.launch
import app.ui.components.PrimaryButton
import app.ui.loading.LoadingIndicator
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.spacer.SpacerSmall
import app.ui.text.BoundedText
import app.ui.text.SelectableText
import app.sync.ui.AlternateIconText
import app.sync.ui.ColoredIconText
import achievements.ui.SimpleConfirmationDialog
import com.fullstory.compose.fsUnmask

@Composable
internal fun AvatarsScreen(viewModel: AvatarsViewModel = hiltViewModel()) {
  val state by viewModel.uiState.collectAsState()
  // Held in remember, so it survives recomposition but starts again as an empty Message when the
  // screen leaves and re-enters composition.
  var message by remember { mutableStateOf(Message()) }

  Scaffold(
    modifier = Modifier.fsUnmask(),
    backgroundColor = Color.Transparent,
    bottomBar = {
      PrimaryButton(
        Modifier.padding(dimensionResource(2131165795), dimensionResource(2131165452)),
        Localizer.getString(R.string.global_info_send_label_accessibility) ?: stringResource(R.string.global_info_send_label_accessibility),
        enabled = state.continueButtonState.enable,
        loading = state.continueButtonState.loading,
        onClick = { viewModel.launch { saveChanges(viewModel) } },
      )
    },
  ) { paddingValues ->
    Container(innerPaddings = paddingValues) {
      SpacerLarge()
      // Every label uses the same lookup: a Localizer string when it returns one, otherwise the
      // packaged string resource.
      SelectableText(text = Localizer.getString(R.string.menu_wizme) ?: stringResource(R.string.menu_wizme))
      if (!state.loading) {
        SpacerLarge()
        BoundedText(text = Localizer.getString(R.string.global_profile_label) ?: stringResource(R.string.global_profile_label))
        SpacerMedium()
        // findLast shows at most one classic face item; with two CLASSIC_FACES entries, only the
        // later one appears. Earlier ones appear nowhere, because the list below skips that type.
        state.avatars?.findLast { it.type == AvatarType.CLASSIC_FACES }?.let { item ->
          AvatarItemContent(item, { viewModel.toggleOption(it, item) }, { viewModel.resetOption(it, item) }, { viewModel.pickAvatar(it) })
        }
        SpacerMedium()
        BoundedText(text = Localizer.getString(R.string.wearables_description) ?: stringResource(R.string.wearables_description))
        SpacerSmall()
        LabeledRow(
          Localizer.getString(R.string.wearables_credits_label) ?: stringResource(R.string.wearables_credits_label),
          state.remainingBadges,
          Localizer.getString(R.string.wearables_balance_label) ?: stringResource(R.string.wearables_balance_label),
        )
        SpacerSmall()
        // Keeps the list order of all non-classic items, so with types [CLASSIC_FACES, X, Y] only
        // X and Y appear here, in that order.
        state.avatars?.filter { it.type != AvatarType.CLASSIC_FACES }?.forEach { item ->
          AvatarItemContent(item, { viewModel.toggleOption(it, item) }, { viewModel.resetOption(it, item) }, { viewModel.pickAvatar(it) })
        }
      } else {
        LoadingIndicator()
      }
    }
    if (state.showRedeemConfirmation) {
      // The first callback clears pendingAvatarId and hides the dialog by writing a copy of
      // uiState directly. The second runs acceptRedeemConfirmation only when an id is pending, so
      // it does nothing if pendingAvatarId is null.
      SimpleConfirmationDialog(
        Localizer.getString(R.string.wearables_alert_confirmation_bad_title) ?: stringResource(R.string.wearables_alert_confirmation_bad_title),
        Localizer.getString(R.string.wearables_alert_confirmation_bad_body) ?: stringResource(R.string.wearables_alert_confirmation_bad_body),
        Localizer.getString(R.string.wearables_alert_confirmation_bad_button) ?: stringResource(R.string.wearables_alert_confirmation_bad_button),
        { viewModel.run { pendingAvatarId = null; uiState.value = uiState.value.copy(showRedeemConfirmation = false) } },
        { viewModel.pendingAvatarId?.let { viewModel.launch { acceptRedeemConfirmation(viewModel, it) } } },
      )
    }
    // Take over a new message from the state; otherwise show the current one once
    if (message.id != state.message.id && viewModel.hasChanged) message = state.message else message.messageId?.let {
      // Reached when the ids match or hasChanged is false. Clearing hasChanged blocks later
      // takeovers until the view model sets it again, but the stored message is still drawn on
      // every recomposition while its messageId is non-null.
      val text = Localizer.getString(it) ?: stringResource(it)
      if (message.isError) ColoredIconText(text = text) else AlternateIconText(text = text)
      viewModel.hasChanged = false
    }
  }
}

@Composable
fun LabeledRow(
  startText: String,
  value: Int,
  endText: String,
) {
  Row(
    Modifier.fillMaxWidth().padding(horizontal = dimensionResource(2131165795)),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    LinkTextLabel(text = startText)
    Box(contentAlignment = Alignment.Center) {
      // A null content description leaves the icon out of accessibility services; the centred
      // TextLabel draws the count over it.
      Image(painterResource(LocalAssets.current.creditIcon()), null, Modifier.size(dimensionResource(2131165279)))
      TextLabel(text = value.toString())
    }
    TextLabel(text = endText)
  }
}
