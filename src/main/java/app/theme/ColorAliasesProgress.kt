package app.theme

import androidx.compose.ui.graphics.Color

// Names the progress and achievements screens read from the theme, mapped to the nearest colours
// of the scheme.
val ColorScheme.secondaryText: Color get() = onSurfaceVariant
val ColorScheme.iconEnabled: Color get() = primary
val ColorScheme.iconDisabled: Color get() = outline
val ColorScheme.cardBackground: Color get() = surface
val ColorScheme.labelBackground: Color get() = tertiary
val ColorScheme.pagerIndicatorActive: Color get() = primary
val ColorScheme.pagerIndicatorInactive: Color get() = outline
val ColorScheme.shadow: Color get() = scrim

// Icon slots the progress screens name, as plain placeholder drawables.
val IconSet.starFilled: Int get() = br.com.quavofen.newwizme.R.drawable.placeholder_new
val IconSet.starOutline: Int get() = br.com.quavofen.newwizme.R.drawable.placeholder_new
fun IconSet.onboardingIcon1(): Int = br.com.quavofen.newwizme.R.drawable.placeholder_new
fun IconSet.onboardingIcon2(): Int = br.com.quavofen.newwizme.R.drawable.placeholder_new
fun IconSet.onboardingIcon3(): Int = br.com.quavofen.newwizme.R.drawable.placeholder_new
fun IconSet.onboardingDecoration(): Int = br.com.quavofen.newwizme.R.drawable.placeholder_new

// Icon slots the benefits modal names, as plain placeholder drawables.
val IconSet.benefitsOfferImage: Int get() = br.com.quavofen.newwizme.R.drawable.placeholder_new
fun IconSet.topCardIcon(): Int = br.com.quavofen.newwizme.R.drawable.placeholder_new
val IconSet.redeemCorner: Int get() = br.com.quavofen.newwizme.R.drawable.placeholder_new
val IconSet.redeemBadge: Int get() = br.com.quavofen.newwizme.R.drawable.placeholder_new
fun IconSet.creditIcon(): Int = br.com.quavofen.newwizme.R.drawable.placeholder_new
val ColorScheme.textLight: Color get() = onPrimary
val IconSet.badgeIcon: Int get() = br.com.quavofen.newwizme.R.drawable.placeholder_new
val ColorScheme.overlay: Color get() = scrim

// Names the week progress card reads: its background and content, the chart's bars and axes and
// the goal line with its legend.
val ColorScheme.panelBackground: Color get() = surfaceBright
val ColorScheme.content: Color get() = onSurface
val ColorScheme.chartBar: Color get() = primary
val ColorScheme.chartAxis: Color get() = outline
val ColorScheme.highlight: Color get() = tertiary

// Names the achievements list and its share dialog read: star and badge icons, shimmer colours of
// the loading card.
val IconSet.star: Int get() = starFilled
val IconSet.unknownBadge: Int get() = br.com.quavofen.newwizme.R.drawable.placeholder_new
fun IconSet.noStarsBadge(): Int = br.com.quavofen.newwizme.R.drawable.placeholder_new
fun IconSet.filledStar(): Int = starFilled
fun IconSet.emptyStar(): Int = starOutline
val ColorScheme.shimmer: Color get() = surfaceVariant
val ColorScheme.shimmerHighlight: Color get() = surfaceDim
