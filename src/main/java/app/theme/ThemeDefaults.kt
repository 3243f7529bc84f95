/*
 * Defines two fixed Typography sets, each built once when the object is first accessed. Both draw
 * headings and body styles in one shared text color with identical font sizes from 44 down to 12
 * sp; the dark set also applies a single bundled font family and a line height equal to each font
 * size.
 */
package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object ThemeDefaults {
    /**
     * The button style leaves its color unspecified, so it falls back to the color resolved where
     * the text is drawn; styles not listed keep the Typography defaults.
     */
    val defaultLightScheme: Typography =
        run {
            val color = Color(0xFF112B4A)
            Typography(
                h1 = TextStyle(color = color, fontSize = 44.sp),
                h2 = TextStyle(color = color, fontSize = 36.sp),
                h3 = TextStyle(color = color, fontSize = 28.sp),
                h4 = TextStyle(color = color, fontSize = 24.sp),
                h5 = TextStyle(color = color, fontSize = 20.sp),
                body1 = TextStyle(color = color, fontSize = 16.sp),
                body2 = TextStyle(color = color, fontSize = 12.sp),
                button = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
            )
        }

    @OptIn(ExperimentalTextApi::class)
    val defaultDarkScheme: Typography =
        run {
            // Same color literal as the light set, so both sets draw text in the same color.
            val color = Color(0xFF112B4A)
            // Single bundled font resource with no variation axes
            val bodyFont =
                FontFamily(
                    listOf(
                        Font(
                            2131296256,
                            weight = FontWeight.Medium,
                            variationSettings = FontVariation.Settings(),
                        ),
                    ),
                )
            // Line heights match font sizes, so 16 sp text sits in 16 sp lines with no extra
            // leading. With only the Medium entry in the family, a style that asks for Bold, like
            // button, resolves to that font and relies on synthesized bolding.
            Typography(
                h1 =
                    TextStyle(
                        color = color,
                        fontSize = 44.sp,
                        fontFamily = bodyFont,
                        lineHeight = 44.sp,
                    ),
                h2 =
                    TextStyle(
                        color = color,
                        fontSize = 36.sp,
                        fontFamily = bodyFont,
                        lineHeight = 36.sp,
                    ),
                h3 =
                    TextStyle(
                        color = color,
                        fontSize = 28.sp,
                        fontFamily = bodyFont,
                        lineHeight = 28.sp,
                    ),
                h4 =
                    TextStyle(
                        color = color,
                        fontSize = 24.sp,
                        fontFamily = bodyFont,
                        lineHeight = 24.sp,
                    ),
                h5 =
                    TextStyle(
                        color = color,
                        fontSize = 20.sp,
                        fontFamily = bodyFont,
                        lineHeight = 20.sp,
                    ),
                body1 =
                    TextStyle(
                        color = color,
                        fontSize = 16.sp,
                        fontFamily = bodyFont,
                        lineHeight = 16.sp,
                    ),
                body2 =
                    TextStyle(
                        color = color,
                        fontSize = 12.sp,
                        fontFamily = bodyFont,
                        lineHeight = 12.sp,
                    ),
                button =
                    TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = bodyFont,
                        lineHeight = 16.sp,
                    ),
            )
        }
}
