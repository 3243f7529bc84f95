/*
 * Renders the exercise cover screen. It collects the view model's UI state and, once a cover is
 * available, shows it as a card inside a masked container. A transparent scaffold holds the card,
 * and its bottom bar holds a go-back button.
 */
package app.exercise2

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import br.com.quavofen.newwizme.R
import app.cache.Localizer
import app.layout.Container
import app.layout.MaskedContainer
import app.ui.components.PrimaryButton
import br.com.quavofen.newwizme.app.ui.exercise.viewmodels.ExerciseCoverViewModel
import app.ui.exercise2.ExerciseCoverCard
import com.fullstory.compose.fsUnmask

@Composable
fun showCoverScreen(
  onGoBackClick: () -> Unit,
  model: ExerciseCoverViewModel = hiltViewModel()
) {
  val uiState by model.uiState.collectAsState()
  // Nothing is drawn while exerciseCover is null, so the screen stays empty until the view model
  // supplies a cover.
  uiState.exerciseCover?.let {
    MaskedContainer(
      content = {
        Scaffold(
          modifier = Modifier.fsUnmask(),
          backgroundColor = Color.Transparent,
          bottomBar = {
            PrimaryButton(
              modifier = Modifier.padding(dimensionResource(R.dimen.spacing_l)),
              text = Localizer.getString(R.string.go_back) ?: stringResource(R.string.go_back),
              onClick = { onGoBackClick() }
            )
          }
        ) { innerPaddings ->
          Container(innerPaddings = innerPaddings) {
            // Here `it` is the non-null cover captured by the outer let.
            ExerciseCoverCard(exerciseCover = it)
          }
        }
      }
    )
  }
}
