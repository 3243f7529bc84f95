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
