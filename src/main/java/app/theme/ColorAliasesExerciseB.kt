/*
 * Aliases six answer and item colours onto existing scheme colours; each getter reads the current
 * scheme on every access.
 */
package app.theme

import androidx.compose.ui.graphics.Color

val ColorScheme.correctAnswer: Color get() = tertiary
val ColorScheme.incorrectAnswer: Color get() = error
val ColorScheme.answerSubtitle: Color get() = onSurfaceVariant
val ColorScheme.itemBackground: Color get() = surfaceBright
val ColorScheme.selectedItemBackground: Color get() = inversePrimary
val ColorScheme.wrongItemBackground: Color get() = errorContainer
