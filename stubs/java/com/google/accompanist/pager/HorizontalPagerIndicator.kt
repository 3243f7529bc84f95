package com.google.accompanist.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Stand-in for accompanist-pager-indicators' HorizontalPagerIndicator over accompanist-pager
 * 0.32.0's PagerState: that version of the artifact is not served here (the served 0.36.0 takes
 * only Compose foundation's PagerState). One dot per page, the current page's dot in activeColor.
 */
@ExperimentalPagerApi
@Composable
fun HorizontalPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    pageCount: Int = pagerState.pageCount,
    activeColor: Color = Color.DarkGray,
    inactiveColor: Color = activeColor.copy(alpha = 0.38f),
    indicatorWidth: Dp = 8.dp,
    indicatorHeight: Dp = indicatorWidth,
    spacing: Dp = indicatorWidth,
    indicatorShape: Shape = CircleShape,
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(spacing)) {
        repeat(pageCount) { page ->
            Box(
                Modifier
                    .size(width = indicatorWidth, height = indicatorHeight)
                    .background(if (page == pagerState.currentPage) activeColor else inactiveColor, indicatorShape)
            )
        }
    }
}
