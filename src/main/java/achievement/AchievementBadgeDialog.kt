/*
 * Renders an achievement badge card for a category. The category picks a subtitle resource, a
 * diamond icon and a count. The card shows a dismiss icon, a fixed title, the subtitle, and a row
 * with the icon and a "name = amount" label. Each string asks Localizer first and falls back to
 * the bundled resource when it returns null. Categories without a mapping get a blank subtitle and
 * an empty row, and the caller handles dismissal through onDismissModal.
 */
package achievement

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import app.cache.Localizer
import app.compose.text.FadingTextLabel
import app.compose.text.LinkTextLabel
import app.compose.text.PulsingText
import app.theme.LocalAssets
import app.theme.LocalColors
import app.theme.ShapeDefaults
import app.ui.components.ClickableIcon
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium

import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.AchievementBadgeCategory
import br.com.quavofen.newwizme.domain.DiamondValues

@Composable
fun showBadgeDialog(
    category: AchievementBadgeCategory,
    onDismissModal: () -> Unit
) {
    // Only the matching branch reads LocalAssets.current. The third argument is later read as
    // `start`, so ACHIEVER_OF_THE_CLASS carries 7 and the other mapped categories carry 4 or 3.
    val diamond = when (category) {
        AchievementBadgeCategory.STAND_OUT_STUDENT ->
            DiamondValues(R.string.diamond_title_stand_student_dialog, LocalAssets.current.standOutStudentDiamond, 4)
        AchievementBadgeCategory.ACHIEVER_OF_THE_CLASS ->
            DiamondValues(R.string.diamond_title_achiever_class_dialog, LocalAssets.current.achieverDiamond, 7)
        AchievementBadgeCategory.ACE_OF_INITIATIVE ->
            DiamondValues(R.string.diamond_title_ace_initiative_dialog, LocalAssets.current.aceDiamond, 4)
        AchievementBadgeCategory.SUPER_SPEAKER ->
            DiamondValues(R.string.diamond_title_super_speaker_dialog, LocalAssets.current.superSpeakerDiamond, 3)
        AchievementBadgeCategory.STELLAR_LISTENER ->
            DiamondValues(R.string.diamond_title_stellar_listener_dialog, LocalAssets.current.stellarListenerDiamond, 4)
        else -> null
    }

    // Localized override first, bundled string resource otherwise
    val subtitle = diamond?.subtitle?.let { Localizer.getString(it) ?: stringResource(it) }.orEmpty()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalColors.current.surfaceBright, ShapeDefaults.Shapes.medium),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Align End moves only this icon to the right edge of the otherwise centered column, with
        // 16dp padding at the top and end.
        ClickableIcon(
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = dimensionResource(R.dimen.margin_16dp), end = dimensionResource(R.dimen.margin_16dp)),
            onClick = onDismissModal
        )
        // The title is the same for every category, so it still shows when no diamond is mapped.
        FadingTextLabel(
            text = Localizer.getString(R.string.achievement_dialog_title)
                ?: stringResource(R.string.achievement_dialog_title)
        )
        SpacerExtraLarge()
        PulsingText(
            text = subtitle,
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.margin_16dp)),
            textAlign = TextAlign.Center
        )
        SpacerLarge()
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Inside the let, diamond.icon and it.start are read without null checks. When there
            // is no mapping, the Row is still composed but stays empty.
            diamond?.let {
                Image(
                    painter = painterResource(id = diamond.icon),
                    contentDescription = "",
                    modifier = Modifier.size(dimensionResource(id = R.dimen.size_32dp))
                )

                SpacerExtraLarge()

                // The count goes into one Any array so the same arguments feed
                // Localizer.getFormattedString and, spread, stringResource. For SUPER_SPEAKER the
                // format argument is 3.
                val amountArgs = arrayOf<Any>(it.start)
                // Each half of "name = amount" resolves on its own, so one half may come from
                // Localizer and the other from the bundled resource.
                LinkTextLabel(
                    text = "${Localizer.getString(R.string.diamond_name_dialog) ?: stringResource(R.string.diamond_name_dialog)} = ${Localizer.getFormattedString(R.string.diamond_amount_dialog, amountArgs) ?: stringResource(R.string.diamond_amount_dialog, *amountArgs)}",
                )
            }
        }

        // Bottom spacing, since the column has no padding of its own.
        SpacerMedium()
    }
}
