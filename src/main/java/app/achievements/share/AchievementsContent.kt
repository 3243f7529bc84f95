/*
 * Adds the achievements section to a lazy list: one header item with the user card and redeem
 * panel, then one card per badge. The corner rounding and bottom gap of each card depend on its
 * position. achievementsItems wraps the given state in a new mutable state, builds an
 * AchievementsContent and invokes it on the receiving scope straight away. Share clicks go to the
 * view model together with the badge's category, while diamond and star clicks go to the callbacks
 * passed in.
 */
package app.achievements.share

import achievement.UserCard
import achievements.RedeemPanel
import achievements.showAchievement
import app.ui.spacer.SpacerMedium
import app.ui.spacer.SpacerSmall
import app.theme.LocalColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import br.com.quavofen.newwizme.app.ui.home.ui.progress.achievements.AchievementsViewModel
import br.com.quavofen.newwizme.domain.AchievementBadgeCategory

private class AchievementsContent(
    private val listState: State<AchievementsState>,
    private val onBack: () -> Unit,
    private val onDetails: (AchievementBadgeCategory) -> Unit,
    private val onSupport: (AchievementBadgeCategory) -> Unit,
    private val viewModel: AchievementsViewModel,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // The header is a single item keyed by the welcome state's name, and it always sits at
            // position 0, ahead of every badge card.
            item(listState.value.welcomeState.name) {
                SpacerMedium()
                UserCard(state = listState.value.welcomeState)
                SpacerMedium()
                // The panel's click runs onBack, which achievementsItems fills with onRedeemClick.
                RedeemPanel(listState.value.remainingBadges) { onBack() }
                SpacerSmall()
            }

            // Each badge's key comes from BadgeKeyFunction, which is the index as text, so a
            // card's identity follows its position: the third card is keyed "2".
            val badges = listState.value.achievementBadges

            itemsIndexed(
                items = badges,
                key = BadgeKeyFunction,
            ) { index, achievementBadge ->
                val last = listState.value.achievementBadges.lastIndex

                // Só o primeiro e o último cartão têm cantos arredondados
                val shape =
                    when (index) {
                        // Index 0 is matched before last, so with a single badge (last is 0) that
                        // card gets rounded top corners only. With three badges, index 0 is
                        // rounded on top, index 2 on the bottom and index 1 not at all.
                        0 -> RoundedCornerShape(
                            topStart = dimensionResource(2131166039),
                            topEnd = dimensionResource(2131166039),
                        )
                        last -> RoundedCornerShape(
                            bottomStart = dimensionResource(2131166039),
                            bottomEnd = dimensionResource(2131166039),
                        )
                        else -> RoundedCornerShape(0)
                    }

                // Non-last cards get a 1.dp bottom gap, which leaves a thin line between stacked
                // cards. The last card reuses the side padding resource so the list ends with the
                // same spacing as its edges.
                val paddingBottom =
                    if (index == last) {
                        dimensionResource(2131165795)
                    } else {
                        1.dp
                    }

                // Padding comes first so the shadow and background sit inside it. The background
                // comes after clip(shape), so it is drawn with the position's corner shape.
                Box(
                    modifier =
                    Modifier
                        .padding(
                            start = dimensionResource(2131165795),
                            end = dimensionResource(2131165795),
                            bottom = paddingBottom,
                        )
                        .shadow(
                            elevation = dimensionResource(2131166047),
                            shape = shape,
                            clip = true,
                            spotColor = LocalColors.current.surface,
                        )
                        .clip(shape)
                        .background(LocalColors.current.surfaceBright),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The share callback forwards its argument plus this badge's category to the
                    // view model. Diamond and star clicks pass straight through to onDetails and
                    // onSupport.
                    showAchievement(
                        achievement = achievementBadge,
                        onShareClick = {
                            viewModel.onShareClick(
                                it,
                                achievementBadge.category,
                            )
                        },
                        onDiamondClick = onDetails,
                        onStarClick = onSupport,
                    )
                }
            }
        }
    }
}

/**
 * Adds the achievements list to a lazy list: the header (user card and redeem panel, whose click
 * runs onRedeemClick) and one card per badge. A card's diamond counter reports its category to
 * onBadgeClick and its star counter to onOverallBadgeClick.
 */
fun LazyListScope.achievementsItems(
    state: AchievementsState,
    onRedeemClick: () -> Unit,
    onBadgeClick: (AchievementBadgeCategory) -> Unit,
    onOverallBadgeClick: (AchievementBadgeCategory) -> Unit,
    achievementsViewModel: AchievementsViewModel,
) = AchievementsContent(
    mutableStateOf(state),
    onRedeemClick,
    onBadgeClick,
    onOverallBadgeClick,
    achievementsViewModel,
).invoke(this)
