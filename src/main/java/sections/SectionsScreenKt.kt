/*
 * Hosts the sections screen. It collects the view model's state flow and shows a spinner, an error
 * or empty message, or the lazy section list. Section taps are wired to an activity-result
 * launcher whose results may trigger achievement navigation. A separate effect consumes the view
 * model's navigation channel, and on resume the screen may re-request sections based on session
 * flags. Two remembered flags show a closeable dialog or a dismiss modal over the content.
 */
package sections

import android.annotation.SuppressLint
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.common.observeAsState
import br.com.quavofen.newwizme.app.ui.home.ui.sections.SectionsViewModel
import br.com.quavofen.newwizme.domain.AchievementBadgeCategory
import br.com.quavofen.newwizme.domain.LearningResourceCategory
import br.com.quavofen.newwizme.domain.Section
import br.com.quavofen.newwizme.domain.LorsaRix
import com.fullstory.compose.fsUnmask
import app.lesson.ui.CloseableDialog
import app.lesson.ui.DismissModalBar
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import androidx.compose.material.CircularProgressIndicator
import app.cache.Localizer
import app.sync.ui.ColoredIconText
import app.learning.nav.LearningRoute
import app.learning.nav.SectionNavigation

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun SectionsScreen(
    navController: NavController,
    model: SectionsViewModel = hiltViewModel(),
     onLorsaRixClick: (LorsaRix) -> Unit,
    onAchievementNavigation: (AchievementBadgeCategory) -> Unit
) {
    val context = LocalContext.current
    val sectionsState = model.sectionsStateFlow.collectAsState()
    // Remembered per view model so the LaunchedEffect below keeps one collector rather than
    // restarting on each recomposition; as a channel-backed flow, each event reaches a single
    // collector.
    val navEvents = remember(model) { model.refreshChannel.receiveAsFlow() }
    val showOfflineDialog = remember { mutableStateOf(false) }
    val showDismissModal = remember { mutableStateOf(false) }
    var clickedSection by remember { mutableStateOf(AchievementBadgeCategory.UNKNOWN) }

    // Receives the exercise activity's result; the parsed category is stored, and unless it is
    // UNKNOWN it is passed to onAchievementNavigation.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            clickedSection = SectionNavigation.parseResult(result)
            if (clickedSection != AchievementBadgeCategory.UNKNOWN) {
                onAchievementNavigation(clickedSection)
            }
        }
    )

    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycleState = lifecycleOwner.lifecycle.observeAsState()
    // This check sits in the composable body, so it runs on every recomposition while the observed
    // value equals ON_RESUME, not just once per resume.
    if (lifecycleState.value == Lifecycle.Event.ON_RESUME) {
        if (model.sessionManager.shouldUpdateSection()) {
            // The flag is cleared before the request so later recompositions during the same
            // resume do not request again.
            model.sessionManager.saveUpdateSection(false)
            model.requestSections(model.resId)
        } else if (model.sessionManager.hasSelectedNewCourse()) {
            model.launch {
                selectedCourseUpdate(model)
            }
        }
    }

    LaunchedEffect(key1 = navEvents) {
        navEvents.collect {
            when (it) {
                SectionNavEvent.NoNavigation -> {
                    // popUpTo(0) pops every destination off the back stack before showing the
                    // learning route.
                    navController.navigate(LearningRoute.route) {
                        popUpTo(0)
                    }
                }
                is SectionNavEvent.ForceNavToNextSection -> {
                    // Only the event's section id and the SECTION category are set on an otherwise
                    // empty section, and the fallback lambda does nothing, so no exercise activity
                    // is launched from this path.
                    SectionNavigation.navigateToSection(
                        Section.empty().copy(
                            id = it.sectionId,
                            category = LearningResourceCategory.SECTION
                        ), navController
                    ) {}
                }
            }
        }
    }

    // Unmask the screen content for FullStory session capture
    val modifier = Modifier.fsUnmask()
    Scaffold(
        modifier = modifier,
        backgroundColor = Color.Transparent
    ) {
        when (val state = sectionsState.value) {
            SectionsState.Loading -> {
                CircularProgressIndicator()
            }

            SectionsState.Error -> {
                // Both messages use Localizer's string when it returns one and otherwise fall back
                // to the bundled string resource.
                ColoredIconText(
                    text = Localizer.getString2(R.string.label_sections_error_loading) ?: stringResource(R.string.label_sections_error_loading),
                )
            }

            SectionsState.Empty -> {
                ColoredIconText(
                    text = Localizer.getString2(R.string.label_sections_empty_list) ?: stringResource(R.string.label_sections_empty_list),
                )
            }

            is SectionsState.ShowSections -> {
                // The list content object is constructed and immediately invoked on the
                // LazyColumn's scope; the 0 fills its index argument and showDismissModal fills
                // its dialog-flag slot.
                LazyColumn {
                    // The battle row (freemium only), the title row and the section list are emitted.
                    SectionsLazyListContent(
                        state,
                        model,
                        onLorsaRixClick,
                        0,
                        navController,
                        showDismissModal,
                        context,
                        launcher
                    )(this)
                }
            }

            else -> {

            }
        }

        if (showOfflineDialog.value) {
            // Dismissing clears the flag, which removes the dialog on the next recomposition.
            CloseableDialog {
                showOfflineDialog.value = false
            }
        }

        // Set by SectionSelectHandler when a tapped section is offline-blocked, because this flag
        // is what the list passes as the handler's dialog flag.
        if (showDismissModal.value) {
            DismissModalBar() {
                showDismissModal.value = false
            }
        }
    }



}

private fun selectedCourseUpdate(model: SectionsViewModel) {
}
