/*
 * Reads a badge category out of an activity result. Separately, it tracks a chosen section and
 * then opens an exercise, the results screen or the sections screen, depending on the section
 * category.
 */
package app.learning.nav

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.navigation.NavController
import br.com.quavofen.newwizme.app.container.AppContainer
import br.com.quavofen.newwizme.app.container.trackSection
import br.com.quavofen.newwizme.domain.AchievementBadgeCategory
import br.com.quavofen.newwizme.domain.LearningResourceCategory
import br.com.quavofen.newwizme.domain.Section

object SectionNavigation {

    fun parseResult(result: ActivityResult): AchievementBadgeCategory {
        val data = result.data
        val category = if(data == null) {
            AchievementBadgeCategory.UNKNOWN
        } else {
            // Android 13 (API 33) and later use the typed getParcelableExtra overload, and older
            // versions fall back to the reified form.
            val selectedCategory = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getParcelableExtra("result", AchievementBadgeCategory::class.java)
            } else {
                data.getParcelableExtra<AchievementBadgeCategory>("result")
            }
            // A null intent and a missing "result" extra both give UNKNOWN, so callers never
            // receive null.
            selectedCategory?: AchievementBadgeCategory.UNKNOWN
        }
        return category
    }

    @SuppressLint("RestrictedApi")
    fun navigateToSection(
        section: Section,
        navController: NavController,
        openExercise: () -> Unit,
    ) {
        // Tracking runs before the category branch, so every section is recorded, whichever screen
        // opens.
        AppContainer.trackSection(
            section.id,
            section.category,
            section.type,
            section.finished,
            section.started,
        )

        // The offline flag of the current entry is passed on to the sections screen.
        val previousBackStack = navController.currentBackStack.value.lastOrNull()
        // An empty back stack, missing arguments or an absent key all give false, because
        // Bundle.getBoolean returns false for a missing key.
        val isOffline = previousBackStack?.arguments?.getBoolean("is_offline")?:false
        // SLIDE opens the exercise without graph navigation. Every category other than SLIDE and
        // RESULT goes to sections/{id}?is_offline=true or false.
        when (section.category) {
            LearningResourceCategory.SLIDE -> openExercise()
            // The name is URI-encoded so spaces or slashes cannot break the route; for example,
            // "Unit 1/2" becomes "Unit%201%2F2".
            LearningResourceCategory.RESULT -> navController.navigate("${ResultsScreen.route}?name=${Uri.encode(section.name)}")
            else -> navController.navigate("${SectionsScreen.baseRoute}/${section.id}?is_offline=${isOffline}")
        }
    }
}
