/*
 * Fills the screen with an optional cropped background image behind a vertically scrolling column.
 * The outer box takes only the bottom of the given inner paddings, while the column applies all of
 * them.
 */
package app.layout

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun Container(
    modifier: Modifier = Modifier,
    innerPaddings: PaddingValues,
    @DrawableRes icon: Int? = null,
    content: @Composable () -> Unit
) {
    // Start, top and end are zero, so the image can reach the top and sides of the box.
    Box(
        modifier = modifier
            .fillMaxSize(1f)
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = innerPaddings.calculateBottomPadding()
            )
    ) {
        // A null icon draws nothing. Otherwise the image is drawn first, so the column stacks
        // above it.
        icon?.run {
            Image(
                painter = painterResource(id = this),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(1f),
                contentScale = ContentScale.Crop,
            )
        }

        // Scroll comes before padding, so the insets scroll with the content. The scroll position
        // lasts only while this Container stays composed.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(innerPaddings),
            content = { content() }
        )
    }
}
