/*
 * Draws the battle-details screen and wires it to its view model. The screen reads the UI state
 * and an error message from two collected flows. One-shot navigation requests arrive through the
 * view model's matchEvents channel and end in the openBattle callback. Data is reloaded on every
 * resume and after the results dialog closes. The dialogs open when their state says show, and the
 * screen closes them by writing to the view model's UI state. A transient status message is stored
 * first and shown later, gated by the view model's hasError flag.
 */
package app.lorsarix.details

import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.platform.LocalLifecycleOwner
import br.com.quavofen.newwizme.app.ui.common.observeAsState
import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixDetailsViewModel
import br.com.quavofen.newwizme.domain.Message
import com.fullstory.compose.fsUnmask
import app.layout.MaskedContainer
import kotlinx.coroutines.flow.receiveAsFlow
import app.cache.Localizer
import app.sync.ui.AlternateIconText
import app.sync.ui.ColoredIconText
import app.battle.ui.GameResultsDialog
import app.battle.ui.showChallengedModal
import app.ui.components.ReturnToTopButtonComponent
import app.theme.LocalColors

/**
 * openBattle receives, in order, the match id, the resource id and the language carried by a
 * Slider event; onBackToolbar is wired to the top bar's only button.
 */
@Composable
fun LorsaRixDetailsScreen(
    modifier: Modifier = Modifier,
    viewModel: LorsaRixDetailsViewModel,
    openBattle: (String, String, String) -> Unit,
    onBackToolbar: () -> Unit,
) {
    val errorMessage by viewModel.errorMessageFlow.collectAsState()
    val uiState by viewModel.uiState.collectAsState()
    // Keyed on the view model, so the flow is rebuilt only when the view model changes;
    // receiveAsFlow hands each sent event to a single collector, so a Slider is consumed once and
    // not replayed.
    val matchEvents = remember(viewModel) { viewModel.matchEvents.receiveAsFlow() }
    // Holds the message currently shown; its id is compared with the UI state's message id to
    // detect a new one.
    val message = remember { mutableStateOf(Message()) }
    val scrollState = rememberLazyListState()
    val coroutine = rememberCoroutineScope()
    val lifecycleOwner =
        LocalLifecycleOwner.current
    val lifecycleState by lifecycleOwner.lifecycle.observeAsState()
    // Runs each time the observed lifecycle event changes to ON_RESUME, once per resume.
    LaunchedEffect(lifecycleState) {
        if (lifecycleState == Lifecycle.Event.ON_RESUME) {
            viewModel.loadData()
        }
    }

    // True while the list is near the top: the first visible index must be under 3 for an empty
    // state and under 2 otherwise, so index 2 keeps it true for an empty state but false in all
    // other cases.
    val canLoadMore by remember {
        derivedStateOf {
            with(scrollState) {
                firstVisibleItemIndex < if (uiState.isEmptyState) 3 else 2
            }
        }
    }

    // Only Slider events open a battle, passing match id, resource id and language in that
    // order. Other sections are ignored.
    LaunchedEffect(matchEvents) {
        matchEvents.collect { event: BattleDetailsSection ->
            when (event) {
                is BattleDetailsSection.Slider -> {
                    openBattle(event.matchId, event.resourceId, event.language)
                }

                else -> {}
            }
        }
    }
    Scaffold(
        modifier = Modifier.fsUnmask(),
        topBar = {
            val colors = LocalColors.current
            TopAppBar(backgroundColor = colors.surfaceBright) {
                IconButton(onClick = onBackToolbar) {
                    BattleDetailsComposables.emptyStateComposable()
                }
            }
        },
        backgroundColor = Color.Transparent,
    ) { paddingValues ->
        val errorMessage2 = uiState.message?.messageId?.let { msgId ->
            Localizer.getString2(msgId) ?: stringResource(id = msgId)
        } ?: ""

        if (uiState.seeResultsModal.show) {
            // Play again reads the opponent id before resetting the modal state, then starts a new
            // match only if that id is non-null; close resets the modal and reloads the data.
            GameResultsDialog(
                seeResultsModal = uiState.seeResultsModal,
                onPlayAgainClick = {
                    val opponentId = uiState.seeResultsModal.opponentId
                    viewModel.uiState.value =
                        viewModel.uiState.value.copy(seeResultsModal = SeeResultsModalState())
                    opponentId?.let { viewModel.createNewMatch(it) }
                },
                onCloseClick = {
                    viewModel.uiState.value =
                        viewModel.uiState.value.copy(seeResultsModal = SeeResultsModalState())
                    viewModel.loadData()
                },
            )
        }
        if (uiState.challengedModal.show) {
            // The match id comes from the challenged modal state, which ShowInitialModalAction
            // fills when a match has STARTED.
            showChallengedModal(
                challengedModal = uiState.challengedModal,
                onPlayClick = {
                    val matchId = uiState.challengedModal.matchId
                    viewModel.uiState.value =
                        viewModel.uiState.value.copy(challengedModal = ChallengedModalState())
                    viewModel.createNewMatch(matchId)
                },
                onCloseClick = {
                    viewModel.uiState.value =
                        viewModel.uiState.value.copy(challengedModal = ChallengedModalState())
                }
            )
        }
        // The content gets both the collected error message and errorMessage2, which is the
        // UI-state message resolved through Localizer first, then the string resource, or an empty
        // string when there is no message.
        MaskedContainer(
            modifier = modifier,
            padding = paddingValues,
        ) {
            LorsaRixDetailsContent(
                scrollState,
                uiState,
                errorMessage,
                errorMessage2,
                viewModel
            )
        }
        // The return-to-top button appears once the list has scrolled past the threshold computed
        // above.
        if (!canLoadMore) {
            ReturnToTopButtonComponent(coroutine, scrollState)
        }

        // A new message is stored first and shown on a later pass, then the pending flag is cleared
        if ((uiState.message?.id == message.value.id).not() && viewModel.hasError) {
            // When the UI state holds no message, the elvis return leaves the Scaffold content
            // lambda and the stored message stays as it was.
            message.value = uiState.message ?: return@Scaffold
        } else if (message.value.messageId != null) {
            // isError selects the colored style and otherwise the alternate style; both look the
            // text up in Localizer before falling back to the string resource.
            if (message.value.isError) {
                ColoredIconText(
                    text = Localizer.getString2(message.value.messageId!!)
                        ?: stringResource(id = message.value.messageId!!)
                )
            } else {
                AlternateIconText(
                    text = Localizer.getString2(message.value.messageId!!)
                        ?: stringResource(id = message.value.messageId!!)
                )
            }
            // Clearing the flag stops the first branch from storing another message until the view
            // model sets hasError again.
            viewModel.hasError = false
        }
    }
}
