package app.theme

import androidx.compose.ui.graphics.Color

val ColorScheme.iconColor: Color get() = surfaceDim
val ColorScheme.selectedBackground: Color get() = primaryContainer
val ColorScheme.completedBackground: Color get() = tertiaryContainer
val ColorScheme.containerBackground: Color get() = surfaceContainer
val ColorScheme.itemBackground: Color get() = surfaceBright
val ColorScheme.selectedIcon: Color get() = primary
val ColorScheme.defaultIcon: Color get() = onSurfaceVariant
