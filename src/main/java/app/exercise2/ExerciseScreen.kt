/*
 * Shows one exercise based on the view model's UI state: a centered loading indicator while idle,
 * PririVikSheet when an exercise is ready, and a message when finished or on error. ExerciseScreen
 * collects uiState and picks the branch. PririVikSheet wraps the content in a transparent Scaffold
 * whose top bar carries the close action. Message text prefers Localizer's string and falls back
 * to the packaged resource when Localizer returns null.
 */
package app.exercise2

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.cache.Localizer
import app.compose.text.showResourceSheet
import app.sync.ui.ColoredIconText
import pririvik.PririVikScreen
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.exercise.viewmodels.SingleExerciseViewModel
import br.com.quavofen.newwizme.domain.PririVik
import br.com.quavofen.newwizme.domain.LearningResourceType
import app.ui.loading.LoadingIndicator

/**
 * The content lambda never uses the Scaffold's padding parameter, so the lint warning for that is
 * suppressed.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun PririVikSheet(
	title: String,
	pririVik: PririVik,
	type: LearningResourceType,
	finished: Boolean,
	onCloseClick: () -> Unit
) {
	Scaffold(
		topBar = {
			showResourceSheet(
				resType = type
			) { onCloseClick() }
		},
		backgroundColor = Color.Transparent
	) {
		// Only the two audio resource types render PririVikScreen; every other type shows a fixed
		// "Not found" text.
		when (type) {
			LearningResourceType.STUDENTBOOK_AUDIO,
			LearningResourceType.WORKBOOK_AUDIO -> {
				// autoPlay takes the view model's finished flag as read when ExerciseScreen
				// composes.
				PririVikScreen(
					title = title,
					pririVik = pririVik,
					autoPlay = finished
				)
			}

			else -> Text(text = "Not found")
		}
	}
}

@Composable
fun ExerciseScreen(
	model: SingleExerciseViewModel = hiltViewModel(),
	onCloseScreen: () -> Unit
) {
	val uiState by model.uiState.collectAsState()
	// Binding the state to a local lets the smart cast expose the fields of ShowExercise below.
	when (val state = uiState) {
		SingleExerciseViewModel.UiState.Idle -> {
			Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
				LoadingIndicator()
			}
		}

		is SingleExerciseViewModel.UiState.ShowExercise -> {
			PririVikSheet(
				title = state.title,
				pririVik = state.pririVik,
				type = state.type,
				finished = model.finished,
				onCloseClick = onCloseScreen
			)
		}

		SingleExerciseViewModel.UiState.Finished -> {
			// A null from Localizer falls through the elvis to the bundled resource string.
			ColoredIconText(
				text = Localizer.getString(R.string.AAL_allExercisesCompleted2)
					?: stringResource(id = R.string.AAL_allExercisesCompleted2)
			)
		}

		SingleExerciseViewModel.UiState.Error -> {
			ColoredIconText(
				text = Localizer.getString(R.string.AAL_diyActivityNotFound)
					?: stringResource(id = R.string.AAL_diyActivityNotFound)
			)
		}

		else -> Unit
	}
}
