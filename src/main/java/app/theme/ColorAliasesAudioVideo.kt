/*
 * Maps an iconColor name on the scheme onto its surfaceDim colour.
 */
package app.theme

import androidx.compose.ui.graphics.Color

val ColorScheme.iconColor: Color get() = surfaceDim
