/*
 * Renders one achievement category as a column with a localized title, a row of two counter
 * buttons and a wrapping grid of badge cells. The category drives every choice: it picks the title
 * resource, the diamond asset and whether the counters and the per-badge stars appear at all. The
 * caller's callbacks are wired to the buttons: the counters report the category, and the share
 * button on a completed badge reports that badge through a remembered BadgeShareAction. badgeIcon
 * separately maps a category and an active flag to a drawable taken from LocalAssets.
 */
package achievements

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.cache.Localizer
import text.ButtonText
import app.ui.text.PaddedText
import app.theme.LocalAssets
import app.theme.LocalColors
import app.theme.ShapeDefaults
import app.theme.buttonBackground
import app.theme.buttonContent
import app.theme.star
import app.theme.unknownBadge
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.domain.AchievementBadgeCategory
import br.com.quavofen.newwizme.domain.AchievementData
import br.com.quavofen.newwizme.domain.BadgeItem
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode

/**
 * Shows the title of an achievement category, its badge and score counters and the grid of its badges.
 */
@Composable
fun showAchievement(
    achievement: AchievementData,
    onShareClick: (BadgeItem) -> Unit,
    onDiamondClick: (AchievementBadgeCategory) -> Unit,
    onStarClick: (AchievementBadgeCategory) -> Unit
) {
    // Categories with no branch here, such as UNKNOWN, get a null resource, so title stays null
    // and an empty string is shown instead.
    val titleRes: Int? = when (achievement.category) {
        AchievementBadgeCategory.STAND_OUT_STUDENT -> 2132018103
        AchievementBadgeCategory.ACHIEVER_OF_THE_CLASS -> 2132018096
        AchievementBadgeCategory.ACE_OF_INITIATIVE -> 2132018092
        AchievementBadgeCategory.SUPER_SPEAKER -> 2132018111
        AchievementBadgeCategory.STELLAR_LISTENER -> 2132018107
        AchievementBadgeCategory.REGISTER -> 2132018100
        else -> null
    }
    // A localized override wins over the bundled string resource
    val title = titleRes?.let { Localizer.getString(it) ?: stringResource(it) }

    // Every child below inherits this outer padding, so the title, the counters and the grid share
    // one left edge.
    Column(modifier = Modifier.padding(dimensionResource(2131165795))) {
        SpacerLarge()
        BoundedText(text = title ?: "", bold = false)
        SpacerMedium()
        // REGISTER shows no counter row, and its badge cells below also skip the stars.
        if (achievement.category != AchievementBadgeCategory.REGISTER) {
            Row {
                // REGISTER cannot reach this when, so the else branch only serves the remaining
                // categories such as UNKNOWN, which reuse the stand-out student diamond.
                val diamondIcon = when (achievement.category) {
                    AchievementBadgeCategory.STAND_OUT_STUDENT -> LocalAssets.current.standOutStudentDiamond
                    AchievementBadgeCategory.ACHIEVER_OF_THE_CLASS -> LocalAssets.current.achieverDiamond
                    AchievementBadgeCategory.ACE_OF_INITIATIVE -> LocalAssets.current.aceDiamond
                    AchievementBadgeCategory.SUPER_SPEAKER -> LocalAssets.current.superSpeakerDiamond
                    AchievementBadgeCategory.STELLAR_LISTENER -> LocalAssets.current.stellarListenerDiamond
                    else -> LocalAssets.current.standOutStudentDiamond
                }
                // Shows the obtained and total counts as a fraction; for example, badgesObtained 3
                // and badgesTotal 8 give "3/8". The click passes the category, not a single badge.
                drawTextButton(
                    "${achievement.badgesObtained}/${achievement.badgesTotal}",
                    diamondIcon
                ) { onDiamondClick(achievement.category) }
                SpacerLarge()
                drawTextButton(
                    "${achievement.scoreObtained}/${achievement.scoreTotal}",
                    LocalAssets.current.star
                ) { onStarClick(achievement.category) }
            }
        }
        SpacerExtraLarge()
        // Cells wrap onto new lines when a row is full, with the same spacing dimension used
        // between cells and between lines.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            mainAxisSize = SizeMode.Expand,
            mainAxisAlignment = MainAxisAlignment.Start,
            mainAxisSpacing = dimensionResource(2131166049),
            crossAxisSpacing = dimensionResource(2131166049)
        ) {
            for (item in achievement.badges) {
                // Each cell asks for 0.3 of the available width, so no more than three fit on one
                // line.
                Column(
                    modifier = Modifier.fillMaxWidth(0.3f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    BadgeCategoryIcon(achievement.category, item.scoreObtained, item.scoreTotal)
                    SpacerMedium()
                    if (achievement.category != AchievementBadgeCategory.REGISTER) {
                        RatingStars(item.scoreObtained, item.scoreTotal)
                    }
                    SpacerMedium()
                    PaddedText(text = item.name, bold = false, textAlign = TextAlign.Center)
                    // Only completed badges can be shared
                    if (item.scoreObtained >= item.scoreTotal) {
                        // Keying remember on the callback and the item keeps the same handler
                        // instance across recompositions and builds a new one only when either key
                        // changes.
                        val onClick = remember(onShareClick, item) { BadgeShareAction(onShareClick, item) }
                        ShareBadgeButton(onClick)
                    }
                }
            }
        }
    }
}

/**
 * Button with an icon followed by a text.
 */
@Composable
fun drawTextButton(text: String, iconRes: Int, onClick: () -> Unit) {
    // The spacing dimension pads only the left and right sides, and the vertical padding is zero.
    val contentPadding = PaddingValues(dimensionResource(2131166049), 0.dp)
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = LocalColors.current.buttonBackground,
        contentColor = LocalColors.current.buttonContent
    )
    Button(
        onClick = onClick,
        shape = ShapeDefaults.Shapes.large,
        colors = colors,
        contentPadding = contentPadding
    ) {
        // iconRes must be a drawable resource id, since it goes straight to painterResource.
        Image(
            painter = painterResource(iconRes),
            contentDescription = "",
            modifier = Modifier.size(dimensionResource(2131165441))
        )
        SpacerMedium()
        ButtonText(text = text, bold = false)
    }
}

/**
 * An icon button showing the material share icon that calls the given callback on tap; the icon
 * has no content description of its own.
 */
@Composable
fun ShareBadgeButton(onShareClick: () -> Unit) {
    IconButton(onClick = onShareClick) {
        Icon(imageVector = Icons.Filled.Share, contentDescription = null)
    }
}

/**
 * Badge icon of a category, in its active or inactive form.
 */
@Composable
fun badgeIcon(category: AchievementBadgeCategory, active: Boolean): Int =
    when (category) {
        // The when lists the constants with no else branch, so it must stay exhaustive and any new
        // category needs a branch here to compile.
        AchievementBadgeCategory.STAND_OUT_STUDENT ->
            if (!active) LocalAssets.current.standOutStudentBadgeInactive
            else LocalAssets.current.standOutStudentBadge
        AchievementBadgeCategory.ACHIEVER_OF_THE_CLASS ->
            if (!active) LocalAssets.current.achieverBadgeInactive
            else LocalAssets.current.achieverBadge
        AchievementBadgeCategory.ACE_OF_INITIATIVE ->
            if (!active) LocalAssets.current.aceBadgeInactive
            else LocalAssets.current.aceBadge
        AchievementBadgeCategory.SUPER_SPEAKER ->
            if (!active) LocalAssets.current.superSpeakerBadgeInactive
            else LocalAssets.current.superSpeakerBadge
        AchievementBadgeCategory.STELLAR_LISTENER ->
            if (!active) LocalAssets.current.stellarListenerBadgeInactive
            else LocalAssets.current.stellarListenerBadge
        // REGISTER and UNKNOWN ignore the active flag and return the same asset either way.
        AchievementBadgeCategory.REGISTER -> LocalAssets.current.registerBadge
        AchievementBadgeCategory.UNKNOWN -> LocalAssets.current.unknownBadge
    }
