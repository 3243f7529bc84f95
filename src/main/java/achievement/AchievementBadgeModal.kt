/*
 * Renders the criteria card for one achievement badge category. A when-expression maps the
 * category to a fixed StarValues table, made of a subtitle and a list of star rows. A Compose
 * column then lays out a close icon, a heading, that subtitle and one row per tier. Each displayed
 * string is looked up through Localizer first and falls back to the Android string resource when
 * Localizer returns null. Categories outside the five listed get no table, so the card shows only
 * the close icon, the heading and an empty subtitle.
 */
package achievement

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.AchievementBadgeCategory
import br.com.quavofen.newwizme.domain.DetailsStar
import br.com.quavofen.newwizme.domain.StarValues
import br.com.quavofen.newwizme.domain.StartIcon
import app.cache.Localizer
import br.com.quavofen.newwizme.app.theme.AppShapes
import app.theme.LocalAssets
import app.theme.starFilled
import app.theme.starOutline
import app.theme.LocalColors
import app.ui.components.ClickableIcon
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.compose.text.FadingTextLabel
import app.compose.text.LinkTextLabel
import app.compose.text.PulsingText

/**
 * Holds no state of its own. The table is rebuilt on every recomposition from category alone, so
 * the output depends only on that argument plus the ambient colors, assets and Localizer results.
 */
@Composable
fun BadgeContent(
    category: AchievementBadgeCategory,
    onDismissModal: () -> Unit,
) {
    // Each branch lists its tiers in ascending order of value, with one more filled star per tier.
    // That list order is exactly the top-to-bottom order of the rows drawn below.
    val starValue = when (category) {
        // Four tiers with four icons each, and here value is passed positionally as the second
        // DetailsStar argument. For example, the second tier yields two filled and two outline
        // stars, followed by " = " and ranking_presences formatted with 191.
        AchievementBadgeCategory.STAND_OUT_STUDENT -> StarValues(
            subtitle = R.string.ranking_assistances_jesus_same_meetings,
            detailsStar = listOf(
                DetailsStar(
                    listStartIcon = listOf(
                        StartIcon(true),
                        StartIcon(false),
                        StartIcon(false),
                        StartIcon(false),
                    ),
                    95,
                    R.string.ranking_presences,
                ),
                DetailsStar(
                    listStartIcon = listOf(
                        StartIcon(true),
                        StartIcon(true),
                        StartIcon(false),
                        StartIcon(false),
                    ),
                    191,
                    R.string.ranking_presences,
                ),
                DetailsStar(
                    listStartIcon = listOf(
                        StartIcon(true),
                        StartIcon(true),
                        StartIcon(true),
                        StartIcon(false),
                    ),
                    286,
                    R.string.ranking_presences,
                ),
                DetailsStar(
                    listStartIcon = listOf(
                        StartIcon(true),
                        StartIcon(true),
                        StartIcon(true),
                        StartIcon(true),
                    ),
                    380,
                    R.string.ranking_presences,
                ),
            ),
        )

        // A single tier with one filled star and value 1, so this card shows exactly one row.
        AchievementBadgeCategory.ACHIEVER_OF_THE_CLASS -> {
            StarValues(
                subtitle = R.string.ranking_assistances_in_a_sequence_of_meetings,
                detailsStar = listOf(
                    DetailsStar(
                        listStartIcon = listOf(
                            StartIcon(true),
                        ),
                        value = 1,
                        text = R.string.ranking_achievements,
                    ),
                ),
            )
        }

        // Same four-tier, four-icon pattern, with values 25, 50, 75 and 100 formatted into
        // ranking_participations.
        AchievementBadgeCategory.ACE_OF_INITIATIVE ->
            StarValues(
                subtitle = R.string.ranking_activity_in_all_classes,
                detailsStar = listOf(
                    DetailsStar(
                        listStartIcon = listOf(
                            StartIcon(true),
                            StartIcon(false),
                            StartIcon(false),
                            StartIcon(false),
                        ),
                        value = 25,
                        text = R.string.ranking_participations,
                    ),
                    DetailsStar(
                        listStartIcon = listOf(
                            StartIcon(true),
                            StartIcon(true),
                            StartIcon(false),
                            StartIcon(false),
                        ),
                        value = 50,
                        text = R.string.ranking_participations,
                    ),
                    DetailsStar(
                        listStartIcon = listOf(
                            StartIcon(true),
                            StartIcon(true),
                            StartIcon(true),
                            StartIcon(false),
                        ),
                        value = 75,
                        text = R.string.ranking_participations,
                    ),
                    DetailsStar(
                        listStartIcon = listOf(
                            StartIcon(true),
                            StartIcon(true),
                            StartIcon(true),
                            StartIcon(true),
                        ),
                        value = 100,
                        text = R.string.ranking_participations,
                    ),
                ),
            )

        // Only three icons per tier here, so these rows hold fewer stars than the four-icon
        // categories; the tiers are 60, 80 and 100.
        AchievementBadgeCategory.SUPER_SPEAKER ->
            StarValues(
                subtitle = R.string.ranking_result_of_the_post_class_evaluation,
                detailsStar = listOf(
                    DetailsStar(
                        listStartIcon = listOf(
                            StartIcon(true),
                            StartIcon(false),
                            StartIcon(false),
                        ),
                        value = 60,
                        text = R.string.ranking_participations,
                    ),
                    DetailsStar(
                        listStartIcon = listOf(
                            StartIcon(true),
                            StartIcon(true),
                            StartIcon(false),

                            ),
                        value = 80,
                        text = R.string.ranking_participations,
                    ),
                    DetailsStar(
                        listStartIcon = listOf(
                            StartIcon(true),
                            StartIcon(true),
                            StartIcon(true),
                        ),
                        value = 100,
                        text = R.string.ranking_participations,
                    ),
                ),
            )

        // Same tier values and icon layout as ACE_OF_INITIATIVE; only the subtitle resource
        // differs.
        AchievementBadgeCategory.STELLAR_LISTENER ->
            StarValues(
                subtitle = R.string.ranking_product_of_participation,
                detailsStar = listOf(
                    DetailsStar(
                        listStartIcon = listOf(
                            StartIcon(true),
                            StartIcon(false),
                            StartIcon(false),
                            StartIcon(false),
                        ),
                        value = 25,
                        text = R.string.ranking_participations,
                    ),
                    DetailsStar(
                        listStartIcon = listOf(
                            StartIcon(true),
                            StartIcon(true),
                            StartIcon(false),
                            StartIcon(false),
                        ),
                        value = 50,
                        text = R.string.ranking_participations,
                    ),
                    DetailsStar(
                        listStartIcon = listOf(
                            StartIcon(true),
                            StartIcon(true),
                            StartIcon(true),
                            StartIcon(false),
                        ),
                        value = 75,
                        text = R.string.ranking_participations,
                    ),
                    DetailsStar(
                        listStartIcon = listOf(
                            StartIcon(true),
                            StartIcon(true),
                            StartIcon(true),
                            StartIcon(true),
                        ),
                        value = 100,
                        text = R.string.ranking_participations,
                    ),
                ),
            )

        else -> null
    }

    // Resolves to an empty string whenever starValue is null, which is any category that falls
    // through to the else branch, so PulsingText always receives a non-null text.
    val subtitle = starValue?.subtitle?.let {
        // Localizer takes priority, and stringResource is reached only when Localizer.getString
        // returns null for this id.
        Localizer.getString(it)
            ?: stringResource(it)
    } ?: ""

    // Outer card: full width, with a surfaceBright background in the large shape and children
    // centered horizontally.
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(LocalColors.current.surfaceBright, AppShapes.large),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Modifier.align(Alignment.End) places this child at the end edge, overriding the column's
        // centered alignment for it alone. Tapping it only invokes onDismissModal, so actually
        // closing the modal is up to the caller.
        ClickableIcon(
            modifier = Modifier.align(Alignment.End)
                .padding(
                    top = dimensionResource(R.dimen.corner_detail_content),
                    end = dimensionResource(R.dimen.corner_detail_content),
                ),
            onClick = onDismissModal,
        )
        // Uses the same Localizer-then-resource fallback as the subtitle, but for a fixed heading
        // string.
        FadingTextLabel(
            text = Localizer.getString(R.string.badge_criteria)
                ?: stringResource(R.string.badge_criteria),
        )
        SpacerMedium()

        // Horizontal padding keeps the centered subtitle from running into the card edges.
        PulsingText(
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.corner_detail_content),
            ),
            text = subtitle,
            textAlign = TextAlign.Center,
        )
        SpacerLarge()

        // height(IntrinsicSize.Max) sizes this column to the maximum intrinsic height of its rows,
        // so the rows are measured for their intrinsic heights before layout.
        Column(
            modifier = Modifier.height(IntrinsicSize.Max),
        ) {
            // When starValue is null this whole block is skipped, including the SpacerExtraLarge
            // that closes the card.
            starValue?.let { starDetails ->
                starDetails.detailsStar.forEach {
                    // One row per DetailsStar: the star icons come first, then the " = value"
                    // label fills the remaining width.
                    Row(
                        modifier = Modifier.height(IntrinsicSize.Max),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Row {
                            // Draws one image per StartIcon in list order. A tier whose isSelected
                            // values are true, true, false, false therefore shows two filled stars
                            // and then two outlines.
                            it.listStartIcon.forEach { star ->
                                Image(
                                    painter = painterResource(
                                        id = if (star.isSelected) {
                                            // Both the filled and outline painter ids come from
                                            // LocalAssets, so the star artwork follows whichever
                                            // asset set the composition provides.
                                            LocalAssets.current.starFilled
                                        } else {
                                            LocalAssets.current.starOutline
                                        },
                                    ),
                                    contentDescription = "",
                                    modifier = Modifier.size(
                                        dimensionResource(R.dimen.corner_detail_content_small),
                                    ),
                                )
                            }
                        }
                        SpacerMedium()
                        // weight(1f) gives the label all the width left after the icons and the
                        // spacer. The text is " = " followed by the tier's text resource formatted
                        // with its value, trying Localizer first and stringResource as the
                        // fallback.
                        LinkTextLabel(
                            modifier = Modifier.weight(1f),
                            text = " = " + (
                                Localizer.getFormattedString(it.text, arrayOf(it.value))
                                    ?: stringResource(it.text, it.value)
                                ),
                            textAlign = TextAlign.Left,
                        )
                    }
                }

                // Bottom spacing inside the card, emitted only when a table exists.
                SpacerExtraLarge()
            }
        }
    }
    // Emitted after the card rather than inside it. It becomes a sibling in whatever layout calls
    // BadgeContent, so its effect depends on that parent.
    SpacerExtraLarge()
}
