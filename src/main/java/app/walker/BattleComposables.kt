/*
 * Exposes a lazy-list item lambda that renders one ListItemView and ignores its item scope.
 */
package app.walker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.list.ListItemView

object BattleComposables {
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        ListItemView()
    }
}
