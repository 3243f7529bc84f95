package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import app.theme.LocalColors

@Composable
fun Separator(visible: Boolean) {
    // The outer ring is drawn whether or not the dot is visible. Its size stays fixed at
    // tn_view_margin, so the layout does not move when visible changes.
    Box(
        modifier = Modifier
            .size(dimensionResource(Res.dimen.tn_view_margin))
            .clip(CircleShape)
            .border(
                BorderStroke(
                    dimensionResource(Res.dimen.tn_divider_thickness),
                    LocalColors.current.surface
                ),
                CircleShape
            )
            .background(Color.Transparent),
        contentAlignment = Alignment.Center
    ) {
        // The inner dot is sized by tn_corner_extra_small and is centred by contentAlignment.
        if(visible) {
            Box(
                modifier = Modifier
                    .size(dimensionResource(Res.dimen.tn_corner_extra_small))
                    .clip(CircleShape)
                    .background(LocalColors.current.primary)
            )
        }
    }
}
