package app.pager

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import com.google.accompanist.pager.PagerScope

class PagerItemContent(
    private val connection: ScrollAxisConnection,
    private val content: @Composable PagerScope.(Int) -> Unit,
    private val items: PagerScope,
) {
    // Aplica nestedScroll con la conexión de ejes, fillParentMaxWidth(1.0) y wrapContentSize,
    // y luego invoca content(items, index) dentro de un Box.
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Each item spans the parent's full width, and wrapContentSize centers smaller content
        // within it. Scroll and fling leftovers inside the item are offered to the axis
        // connection.
        val modifier: Modifier = with(scope) { Modifier.nestedScroll(connection).fillParentMaxWidth(1.0f) }.wrapContentSize()
        Box(modifier = modifier) {
            this@PagerItemContent.content.invoke(this@PagerItemContent.items, Integer.valueOf(index))
        }
    }
}
