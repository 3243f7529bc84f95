/*
 * Holds two composable lambdas as fixed object values, so callers reuse the same instances instead
 * of building new ones. The button label lays out a spacer, a rocket icon, a wider spacer and a
 * non-fading text label inside the caller's row. The text and icon both use the theme's onPrimary
 * colour. The scoring column stacks three ScoringPanel previews of one sentence, spaced apart,
 * each with a freshly created mock exercise.
 */
package app.feedback

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.LocalColors
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.Scoring
import text.Localizer
import app.cache.Localizer as AppLocalizer
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerMedium
import app.compose.text.FadingTextLabel

/**
 * Composable lambda constants
 */
object ComposableSingletons {

    /**
     * The receiver is RowScope, so this lambda only runs inside a Row-based slot such as a
     * button's content. The icon has an empty content description, and its size comes from
     * padding_normal for both width and height.
     */
    val buttonLabel: @Composable RowScope.() -> Unit = {
        SpacerLarge()
        Icon(
            painter = painterResource(id = R.drawable.ic_rocket),
            contentDescription = "",
            modifier = Modifier.size(dimensionResource(id = R.dimen.padding_normal)),
            tint = LocalColors.current.onPrimary
        )
        SpacerExtraLarge()
        FadingTextLabel(
            // a runtime override wins over the bundled string resource
            text = AppLocalizer.getString(R.string.lift_off) ?: stringResource(id = R.string.lift_off),
            color = LocalColors.current.onPrimary,
            fade = false
        )
    }

    val scoringMessages: @Composable () -> Unit = {
        Column {
            // The first panel passes 100 to scoredText, and Scoring's first argument is also 100.
            ScoringPanel(Modifier, scoring = Scoring(
                100, Localizer.scoredText("Nice to meet you, Megan. Are you a friend of Paul’s?", 100), true
            ), exercise = createMockExercise())
            // SpacerMedium puts vertical space between panels in the Column.
            SpacerMedium()
            // The second panel passes 70 to scoredText while Scoring's first argument stays 100,
            // so only the scored text differs from the first panel.
            ScoringPanel(
                Modifier,
                scoring = Scoring(
                    100,
                    Localizer.scoredText("Nice to meet you, Megan. Are you a friend of Paul’s?", 70),
                    true
                ), exercise = createMockExercise()
            )
            SpacerMedium()
            // The third panel passes 10 to scoredText and keeps the other arguments, giving the
            // lowest case of the three.
            ScoringPanel(
                Modifier,
                scoring = Scoring(
                    100,
                    Localizer.scoredText("Nice to meet you, Megan. Are you a friend of Paul’s?", 10),
                    true
                ), exercise = createMockExercise()
            )
        }
    }
}
