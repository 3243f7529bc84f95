package app.exercise2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import br.com.quavofen.newwizme.R
import achievements.ui.AchievementDialogs
import app.exercise.viewmodel.onContinueClick
import kotlinx.coroutines.launch
import app.ui.loading.LoadingIndicator
import app.cache.Localizer
import br.com.quavofen.newwizme.app.container.AppContainer
import app.exercise.logExerciseEvent
import app.exercise.host.ExerciseDetails
import app.exercise.host.ExerciseScreen
import app.exercise.viewmodel.ExerciseState
import app.ui.error.MessageDialog
import br.com.quavofen.newwizme.app.ui.exercise.viewmodels.ExerciseSliderViewModel
import app.ui.results.showExerciseResults
import br.com.quavofen.newwizme.domain.AchievementBadgeCategory
import br.com.quavofen.newwizme.domain.AchievementsExercise

@Composable
fun showSliderScreen(
  viewModel: ExerciseSliderViewModel,
  learningResourceName: String,
  languageCourse: String,
  onCloseScreen: () -> Unit,
  onCloseNavigationCategory: (AchievementBadgeCategory) -> Unit
) {
  val uiState by viewModel.uiState.collectAsState()
  // Local copy of the medals to show. It is filled from uiState.medals in the results branch and
  // read at the top of the function on the next recomposition.
  val medalsToDisplay = remember { mutableStateOf<List<AchievementsExercise>>(listOf()) }
  // Within this function this flag is only ever set to true, so a medal dialog appears whenever
  // medals are held.
  val showMedal = remember { mutableStateOf(true) }
  if (medalsToDisplay.value.size > 0) {
    // Exactly one medal uses the badge card with its current and total stars; two or more use the
    // achievements list dialog.
    if (medalsToDisplay.value.size == 1) {
      val medal = medalsToDisplay.value.first()
      if (showMedal.value) AchievementDialogs.showBadgeCard(
        title = medal.categoryName,
        category = medal.category,
        currentStars = medal.currentStar,
        createdStars = medal.totalStar,
        onCloseClick = onCloseScreen,
        onDismissCLick = onCloseNavigationCategory
      )
    } else {
      if (showMedal.value) AchievementDialogs.showAchievementsList(
        onCloseClick = onCloseScreen,
        achievements = medalsToDisplay.value,
        onDismissCLick = onCloseNavigationCategory
      )
    }
  }
  // onCloseScreen is invoked during composition, so it is called again on every recomposition
  // while close stays true.
  if (uiState.close) onCloseScreen()
  // Results take precedence: while resultData is set, the loading, error and slide UI are not
  // composed.
  if (uiState.resultData != null) {
    showExerciseResults(
      resourceType = uiState.resourceType,
      resultData = uiState.resultData!!,
      onContinueClick = viewModel::onFetchMedalsForExercise
    )

    // Writing state during composition triggers a recomposition in which the medal dialogs above
    // pick up the list. A null or empty list leaves the current medals unchanged.
    uiState.medals?.let { ml ->
      if (ml.isNotEmpty()) {
        medalsToDisplay.value = ml
        showMedal.value = true
      }
    }
  } else {
    // Loading and error are checked independently, so the indicator, the error dialog and the
    // slide below can all be composed at once.
    if (uiState.isLoading) LoadingIndicator()
    uiState.error?.let { error ->
      MessageDialog.show(
        title = Localizer.getString(R.string.error_title) ?: stringResource(R.string.error_title),
        message = when (error) {
          // Only Failure gets the try_again_bad text; every other error falls back to
          // try_again_good.
          ExerciseState.Failure -> Localizer.getString(R.string.try_again_bad)
            ?: stringResource(R.string.try_again_bad)

          else -> Localizer.getString(R.string.try_again_good)
            ?: stringResource(R.string.try_again_good)
        },
        onDismiss = onCloseScreen,
        onConfirm = viewModel::onTryAgainClick
      )
    }
    // Keyed by slide, so a new slide does not start from the previous slide's remembered answer state.
    uiState.exercise?.let { exercise -> key(exercise.id) {
      ExerciseScreen(
        exercise = exercise,
        languageCourse = languageCourse,
        currentIndex = uiState.currentSlide,
        totalCount = uiState.totalSlide,
        onContinueClickNoAttemptsLeft = { viewModel.launch { viewModel.onContinueClick() } },
        isEnabled = uiState.isDiagnosisPreOrPost,
        learningResourceType = uiState.resourceType,
        title = learningResourceName,
        isFinished = viewModel.saveEnabled,
        showDetailsButton = uiState.showDetails,
        onShowDetailsClick = viewModel::onShowDetailsClick,
        onContinueClick = {
          AppContainer.logExerciseEvent(
            name = "continue",
            exerciseId = exercise.id,
            exerciseType = exercise.exerciseType
          )
          viewModel.launch { viewModel.onContinueClick() }
        },
        onSaveAnswer = { viewModel.saveAnswerProgress(it, exercise) },
        onSkipClick = {
          AppContainer.logExerciseEvent(
            name = "skip",
            exerciseId = exercise.id,
            exerciseType = exercise.exerciseType
          )
          viewModel.goToNextSlide(retry = false)
        },
        onIDoNotKnowClick = { viewModel.goToNextSlide(retry = false) },
        onContinueSelfAssessment = {
          viewModel.goToNextSlide(retry = false)
        },
        onCloseClick = onCloseScreen,
      )
    } }
  }
  // Composed outside the results branch, so details can overlay either results or a slide;
  // dismissal goes to onDismissExerciseDetails.
  uiState.exerciseDetails?.let {
    ExerciseDetails(
      exerciseDetails = it,
      onDismiss = viewModel::onDismissExerciseDetails
    )
  }
}
