/*
 * Renders an exercise cover as a centered, full-width column holding an icon, a bold title and a
 * link-aware description, separated by small and medium spacers. ExerciseCoverCard hands the
 * cover's image id to ExerciseIcon. ExerciseIcon swaps a fixed set of ids for the current theme's
 * counterpart from LocalAssets and passes any other id through unchanged before loading it.
 */
package app.ui.exercise2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import app.compose.text.LinkTextLabel
import app.theme.LocalAssets
import app.ui.spacer.SpacerMedium
import app.ui.spacer.SpacerSmall
import app.ui.text.PaddedText
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.ExerciseCover

/**
 * Reads LocalAssets, so the chosen icon follows whichever asset set is provided above this call in
 * the composition.
 */
@Composable
fun ExerciseIcon(iconRes: Int){
    // Known exercise drawables are swapped for the current theme's variant; others are used as given
    val icon = when (iconRes) {
        2131231421 -> LocalAssets.current.exerciseIcon2131231421
        2131231482 -> LocalAssets.current.exerciseIcon2131231482
        2131231498 -> LocalAssets.current.exerciseIcon2131231498
        2131231508 -> LocalAssets.current.exerciseIcon2131231508
        2131231527 -> LocalAssets.current.exerciseIcon2131231527
        2131231641 -> LocalAssets.current.exerciseIcon2131231641
        2131231653 -> LocalAssets.current.exerciseIcon2131231653
        2131231684 -> LocalAssets.current.exerciseIcon2131231684
        2131231691 -> LocalAssets.current.exerciseIcon2131231691
        2131231706 -> LocalAssets.current.exerciseIcon2131231706
        2131231777 -> LocalAssets.current.exerciseIcon2131231777
        2131231846 -> LocalAssets.current.exerciseIcon2131231846
        else -> iconRes
    }
    // A null content description marks the image as decorative, so accessibility services skip it.
    painterResource(icon).let {
        Image(it, contentDescription = null)
    }
}

@Composable
fun ExerciseCoverCard(exerciseCover: ExerciseCover) {
    // Width is filled before the padding is applied, so the content sits padding_large in from
    // each edge of the full width.
    Column (
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.padding_large)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SpacerSmall()
        ExerciseIcon(iconRes = exerciseCover.image)
        SpacerMedium()
        PaddedText(text = exerciseCover.title, bold = true)
        SpacerMedium()
        LinkTextLabel(text = exerciseCover.description)
    }
}
