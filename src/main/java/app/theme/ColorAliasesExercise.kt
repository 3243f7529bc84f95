package app.theme

import androidx.compose.ui.graphics.Color

// Names the exercise player, its feedback and results screens read from the theme, mapped to the
// nearest colours of the scheme.
val ColorScheme.accentBackground: Color get() = primaryContainer
val ColorScheme.secondaryBackground: Color get() = secondaryContainer
val ColorScheme.primaryText: Color get() = onSurface

// Images of the results screens that the icon set has no slot for.
val IconSet.exerciseFinishedImage: Int get() = br.com.quavofen.newwizme.R.drawable.placeholder_new
val IconSet.resultIcon: Int get() = br.com.quavofen.newwizme.R.drawable.ic_result_count

// Score bands of the exercise feedback panel: poor below 70, fair from 70, good from 80.
val ColorScheme.poorBackground: Color get() = errorContainer
val ColorScheme.fairBackground: Color get() = tertiaryContainer
val ColorScheme.goodBackground: Color get() = secondaryContainer
val ColorScheme.poorText: Color get() = onErrorContainer
val ColorScheme.fairText: Color get() = onTertiaryContainer
val ColorScheme.goodText: Color get() = onSecondaryContainer
val ColorScheme.defaultBackground: Color get() = surface
val ColorScheme.bodyText: Color get() = onSurface
val ColorScheme.linkText: Color get() = primary
