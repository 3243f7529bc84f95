package br.com.quavofen.newwizme.app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Corner shapes shared by the app's composables. The radii match the corner dimens in
 * res/values/dimens.xml (corner_radius_card, corner_radius_dialog, image_corner_radius, ...), so
 * a shape used here lines up with shadows and clips drawn from those dimens.
 */
object AppShapes {

    /** 8dp corners, for small surfaces such as answer buttons and audio cards. */
    val small: Shape = RoundedCornerShape(8.dp)

    /** 12dp corners, for text fields, avatars and loading placeholders. */
    val medium: Shape = RoundedCornerShape(12.dp)

    /** 16dp corners, for large surfaces such as input fields, maps and sentence chips. */
    val large: Shape = RoundedCornerShape(16.dp)

    /** Same radius as the corner_radius_card dimen (12dp). */
    val card: Shape = RoundedCornerShape(12.dp)

    /** Same radius as the corner_radius_dialog dimen (16dp). */
    val dialog: Shape = RoundedCornerShape(16.dp)

    /** Fully rounded ends: half the height on each side, as for counters and tags. */
    val chip: Shape = RoundedCornerShape(percent = 50)

    /** Pill shape used by the app's buttons. */
    val buttonShape: Shape = RoundedCornerShape(percent = 50)

    /** Default 8dp rounding (default_corner_radius), used for dropdown fields. */
    val rounded: Shape = RoundedCornerShape(8.dp)

    /** Same radius as the image_corner_radius dimen (8dp). */
    val image: Shape = RoundedCornerShape(8.dp)

    /** Same radius as the progress_bar_corner_radius dimen (8dp). */
    val progressBar: Shape = RoundedCornerShape(8.dp)

    /** The app's shared background shape for rows and panels, 8dp corners. */
    val shapes: Shape = RoundedCornerShape(8.dp)
}
