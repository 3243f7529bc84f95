/*
 * Binds a fixed category to a category callback, giving a no-argument action that reports that
 * category when invoked.
 */
package achievements.ui

import br.com.quavofen.newwizme.domain.AchievementBadgeCategory

private class CategoryClickLambda(
    private val onCategoryClick: Function1<AchievementBadgeCategory, Unit>,
    private val category: AchievementBadgeCategory
) : Function0<Unit> {
    override fun invoke() {
        onCategoryClick.invoke(category)
    }
}
