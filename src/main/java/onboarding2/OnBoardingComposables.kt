/*
 * Provides two composable lambdas for an onboarding screen: a header shown as question 1, and a
 * body of stacked texts. Each text is looked up through Localizer first and falls back to the
 * bundled Android string resource when that lookup returns null.
 */
package onboarding2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.text.PulsingText
import br.com.quavofen.newwizme.R
import app.cache.Localizer
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerSmall
import app.ui.text.SelectableText

internal object OnBoardingComposables {

    val titleComposable = @Composable {
        QuestionProgressHeader(
            1,
            title = Localizer.getString(R.string.onboarding_screen_title)
                ?: stringResource(R.string.onboarding_screen_title),
        )
    }

    /**
     * The body shows one selectable description, then three PulsingText status lines, in that
     * order, with a small spacer before each.
     */
    val bodyComposable: @Composable () -> Unit = {
        SpacerExtraLarge()
        SelectableText(
            text = Localizer.getString(R.string.onboarding_describe)
                ?: stringResource(R.string.onboarding_describe)
        )
        SpacerSmall()
        PulsingText(
            text = Localizer.getString(R.string.onboarding_building)
                ?: stringResource(R.string.onboarding_building)
        )
        SpacerSmall()
        PulsingText(
            text = Localizer.getString(R.string.onboarding_making_sure)
                ?: stringResource(R.string.onboarding_making_sure)
        )
        SpacerSmall()
        PulsingText(
            text = Localizer.getString(R.string.onboarding_loading)
                ?: stringResource(R.string.onboarding_loading)
        )
    }
}
