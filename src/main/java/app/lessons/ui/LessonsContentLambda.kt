/*
 * Renders the lessons screen body in a centered, full-width column padded by the given padding
 * values. Each composition reads the current LessonsState. While it is loading, the column shows
 * the name, a placeholder item and a spinner. Otherwise it hands the state to LessonList and wires
 * its three callbacks: selector clicks to ShowBottomSheetAction, section clicks to
 * SectionSelectHandler, and LorsaRix clicks straight to onSectionClick.
 */
package app.lessons.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import br.com.quavofen.newwizme.app.ui.home.ui.lessons.LessonsViewModel
import br.com.quavofen.newwizme.domain.LorsaRix
import androidx.navigation.NavController
import androidx.compose.material.ModalBottomSheetState as ModalSheetState
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerSmall
import app.ui.text.PaddedText
import app.ui.loading.LoadingIndicator
import app.lesson.ui.LessonItem
import app.lesson.ui.LessonList
import kotlinx.coroutines.CoroutineScope

class LessonsContentLambda(
    private val onSectionClick: (LorsaRix) -> Unit,
    // флаги изменений внешнего composable
    private val index: Int,
    private val state: State<LessonsState>,
    private val scope: CoroutineScope,
    private val onDismissMessage: (Boolean) -> Unit,
    private val messageState: ModalSheetState,
    private val sectionRepository: NavController,
    private val showUnlockedMessageState: MutableState<Boolean>,
    private val context: Context,
    private val viewModel: LessonsViewModel,
    private val unlockLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val modifier = Modifier.fillMaxWidth().padding(paddingValues)
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = modifier,
        ) {
            // Reading state.value during composition subscribes this composable, so when loading
            // flips from true to false it recomposes and swaps the placeholder for the list.
            if (state.value.loading) {
                SpacerSmall()
                // name is nullable in LessonsState, so a null name falls back to an empty string
                // and renders blank text.
                PaddedText(text = state.value.name ?: "")
                SpacerSmall()
                // A placeholder item with a no-op click, so taps during loading do nothing.
                LessonItem(onClick = {})

                SpacerLarge()
                LoadingIndicator()
            } else {
                // Both action objects below are created anew on each composition from the
                // constructor fields. showUnlockedMessageState is the flag that
                // SectionSelectHandler sets for offline-blocked sections.
                LessonList(
                    name = state.value.name ?: "",
                    state = state.value,
                    onSelectorClick = ShowBottomSheetAction(scope, onDismissMessage, messageState),
                    onSectionClick = SectionSelectHandler(
                        sectionRepository,
                        showUnlockedMessageState,
                        context,
                        viewModel,
                        unlockLauncher,
                    ),
                    onLorsaRixClick = onSectionClick,
                )
            }
        }
    }
}
