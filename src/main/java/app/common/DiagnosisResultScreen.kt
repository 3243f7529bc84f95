/*
 * Shows a diagnosis result driven by the view model's state flow and event channel. A Hilt-created
 * default model starts ObtainStateCoroutine, whose result the Column renders by state. On resume,
 * if a new course is selected, RefreshCoroutine sends an event that the collector turns into
 * navigation to the learning route with the back stack popped.
 */
package app.common

import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.exercise.diagnosis.DiagnosisViewModel
import br.com.quavofen.newwizme.app.ui.common.observeAsState
import app.ui.diagnosis.showResult
import app.ui.diagnosis.BackTopBar
import app.ui.loading.LoadingIndicator
import app.sync.ui.ColoredIconText
import app.cache.Localizer
import app.theme.LocalColors as LocalAppColors
import app.learning.nav.LearningRoute
import androidx.compose.ui.platform.LocalLifecycleOwner
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@Composable
fun DiagnosisResultScreen(
    title: String,
    navController: NavController,
    // A view model obtained here starts loading its diagnosis right away
    model: DiagnosisViewModel = hiltViewModel<DiagnosisViewModel>().also {
        // Keyed by the model, so the load runs once per instance, not on each recomposition; a
        // model passed in by the caller is not loaded here.
        LaunchedEffect(it) {
            it.viewModelScope.launch { ObtainStateCoroutine(it).invokeSuspend() }
        }
    }
) {
    val ctx = model
    val lifecycle = LocalLifecycleOwner.current
    val life = lifecycle.lifecycle.observeAsState()

    // Restarts on every lifecycle event, but only ON_RESUME with a newly selected course triggers
    // the refresh.
    LaunchedEffect(life.value) {
        if (life.value == Lifecycle.Event.ON_RESUME) {
            if (ctx.sessionManager.hasSelectedNewCourse()) {
                ctx.viewModelScope.launch {
                    RefreshCoroutine(ctx).invokeSuspend()
                }
            }
        }
    }

    val state = ctx.stateFlow.collectAsState()

    // remember keeps one flow per model so the collector below is not restarted on recomposition;
    // receiveAsFlow hands each event to only one collector.
    val events = remember(ctx) { ctx.events.receiveAsFlow() }

    LaunchedEffect(key1 = events) {
        events.collect { event ->
            when (event) {
                ConstantHolder.Instance -> navController.navigate(LearningRoute.route, NavigateUpAction)
            }
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(LocalAppColors.current.background)) {
        when(val state = state.value) {
            is DiagnosisState.Failure -> {
                BackTopBar(modifier = Modifier.fillMaxSize(), title = title, goBackClick = {
                    navController.navigateUp()
                })
            }
            is DiagnosisState.ShowDiagnosisPreAndPostState -> {
                showResult(title = title, modifier = Modifier.fillMaxSize(), result = state.diagnosisResult)
            }
            DiagnosisState.Loading -> {
                LoadingIndicator()
            }
            DiagnosisState.ErrorMessage -> {
                // Uses Localizer's string when it is not null, otherwise the bundled resource; the
                // empty-result branch does the same.
                ColoredIconText(text = Localizer.getString2(R.string.server_error) ?: stringResource(R.string.server_error))
            }
            DiagnosisState.EmptyResult -> {
                ColoredIconText(text = Localizer.getString2(R.string.empty_result_message) ?: stringResource(R.string.empty_result_message))
            }
            else -> {}
        }
    }
}
