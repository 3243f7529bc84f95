/*
 * Binds one exercise to a category callback as a no-argument click action that passes the
 * exercise's category on each call.
 */
package achievements.ui

import br.com.quavofen.newwizme.domain.AchievementsExercise
import br.com.quavofen.newwizme.domain.AchievementBadgeCategory

internal class CategorySelectLambda(
    private val onCategorySelected: Function1<AchievementBadgeCategory, Unit>,
    private val exercise: AchievementsExercise
) : Function0<Unit> {
    override fun invoke() {
        onCategorySelected.invoke(exercise.category)
    }
}
