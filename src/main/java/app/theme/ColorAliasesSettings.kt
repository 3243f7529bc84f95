package app.theme

import androidx.compose.ui.graphics.Color
import br.com.quavofen.newwizme.R

// Settings and find-schools screens: images the theme's IconSet has no slot for.

fun IconSet.spanishFlag(): Int = R.drawable.placeholder_new
fun IconSet.portugueseFlag(): Int = R.drawable.placeholder_new
fun IconSet.englishFlag(): Int = R.drawable.placeholder_new
val IconSet.sadImage: Int get() = R.drawable.emoji_face_dead
val IconSet.backgroundImage: Int get() = R.drawable.placeholder_new

val ColorScheme.disabledBackground: Color get() = surfaceVariant
