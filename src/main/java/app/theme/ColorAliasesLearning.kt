package app.theme

import androidx.compose.ui.graphics.Color

// Colour and icon names used by the learning tab, mapped onto the nearest existing ones.
val ColorScheme.progressIndicator: Color get() = onPrimary
val ColorScheme.outlineVariant: Color get() = outline
val IconSet.arrowNext: Int get() = br.com.quavofen.newwizme.R.drawable.ic_arrow_forward
fun IconSet.dialogImage(): Int = br.com.quavofen.newwizme.R.drawable.placeholder_new
