package app.theme

import androidx.compose.ui.graphics.Shape

/**
 * The shape of the word labels of the order-the-sentence exercise: the small default shape.
 */
val LabelShape: Shape = ShapeDefaults.Shapes.small
