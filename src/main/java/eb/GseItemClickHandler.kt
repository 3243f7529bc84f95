/*
 * Handles a tap on a GSE item in two steps. First it tracks a "button_clicked" event with the
 * item's localized level name and any known user and profile ids. Then it replaces the view
 * model's GSE state with a copy whose options are reselected around the tapped item. It only
 * writes to the shared gseState flow and launches no coroutine.
 */
package eb

import android.content.Context
import app.cache.Localizer
import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.GSEViewModel
import br.com.quavofen.newwizme.domain.GSEItem
import br.com.quavofen.newwizme.app.container.AppContainer
import app.state.GSEState

class GseItemClickHandler(
    private val context: Context,
    private val gseViewModel: GSEViewModel,
) : (GSEItem) -> Unit {
    override fun invoke(item: GSEItem) {
        // The level property is the item name resolved through Localizer against this context's
        // resources.
        val level = Localizer.getContextString(context.resources, item.name)
        val properties = mapOf(
            "button_id" to "course_level",
            "category" to "progress_page_actions",
            "level" to level,
        )
        // Adds the current user and profile ids to the event when they are known
        val userId = AppContainer.sessionManager?.fetchUserId()
        val profileId = AppContainer.sessionManager?.fetchProfileId()
        val eventProperties = properties.toMutableMap()
        if (userId != null) {
            eventProperties["user_id"] = userId
        }
        if (profileId != null) {
            eventProperties["profile_id"] = profileId
        }
        AppContainer.analytics?.track<Map<String, String>>("button_clicked", eventProperties)

        // Marks only the clicked option as selected
        val card = gseViewModel.gseState.value.gseCard
        val options = gseViewModel.gseState.value.gseCard?.options ?: emptyList()
        // Selection is by id match: with option ids 1, 2 and 3 and item.id 2, only option 2 ends
        // up with isSelected true. Options with the same id as the item would all be selected.
        val updatedOptions = options.map { option ->
            option.copy(isSelected = option.id == item.id)
        }
        // The new GSEState is emitted to collectors such as ProgressScreen, with false as its
        // first argument. A null card stays null.
        gseViewModel.gseState.value = GSEState(
            false,
            card?.copy(options = updatedOptions),
        )
    }
}
