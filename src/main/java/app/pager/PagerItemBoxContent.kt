/*
 * Renders one lazy-list item as a pager page. The item's Box fills the parent list's full height
 * and routes nested scroll through the given axis connection. It then calls the page content with
 * the shared pager scope and the item index.
 */
package app.pager

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import com.google.accompanist.pager.PagerScope

class PagerItemBoxContent(
    private val connection: ScrollAxisConnection,
    private val content: @Composable PagerScope.(Int) -> Unit,
    private val items: PagerScope,
) {
    // Aplica nestedScroll con la conexión de ejes, fillParentMaxHeight(1.0) y wrapContentSize,
    // y luego invoca content(items, index) dentro de un Box.
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // fillParentMaxHeight is only reachable inside LazyItemScope, hence the with block.
        // wrapContentSize comes after it, so smaller content is centred within the filled height.
        val modifier: Modifier = with(scope) { Modifier.nestedScroll(connection).fillParentMaxHeight(1.0f) }.wrapContentSize()

        Box(modifier = modifier) {
            this@PagerItemBoxContent.content.invoke(this@PagerItemBoxContent.items, Integer.valueOf(index))
        }
    }
}
