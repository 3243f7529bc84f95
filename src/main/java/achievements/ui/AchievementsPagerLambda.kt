/*
 * Draws one horizontal-pager page as a category card for the exercise at that page index, and
 * wires a card click to report that exercise's category.
 */
package achievements.ui

import androidx.compose.runtime.Composable
import br.com.quavofen.newwizme.domain.AchievementBadgeCategory
import br.com.quavofen.newwizme.domain.AchievementsExercise
import com.google.accompanist.pager.PagerScope

internal class AchievementsPagerLambda(
    private val exercises: List<AchievementsExercise>,
    private val onCategoryClick: Function1<AchievementBadgeCategory, Unit>
) {
    @Composable
    operator fun invoke(`$this$HorizontalPager`: PagerScope, page: Int) {
        // Throws if page is not below exercises.size, so the pager's page count must not exceed
        // the list.
        val exercise: AchievementsExercise = exercises.get(page)
        AchievementDialogs.showCategoryCard(
            exercise.categoryName,
            exercise.category,
            exercise.currentStar,
            exercise.totalStar,
            true,
            true,
            onClick = CategorySelectLambda(onCategoryClick, exercise)
        )
    }
}
