package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import br.com.quavofen.newwizme.R

// Names the update banner, the web view and the back top bar use that ColorScheme and IconSet
// lack, mapped to the nearest existing colour or a plain placeholder drawable.

val ColorScheme.topBarDivider: Color get() = outline
val ColorScheme.contentDivider: Color get() = outline
val ColorScheme.buttonBackground: Color get() = primary
val ColorScheme.onButton: Color get() = onPrimary
val ColorScheme.buttonDisabledBackground: Color get() = surfaceDim
val ColorScheme.buttonContent: Color get() = onPrimary

val IconSet.appBarImageRes: Int get() = R.drawable.logo
val IconSet.headerImage: Int get() = R.drawable.logo
val IconSet.bannerImage: Int get() = R.drawable.placeholder_new

// Names the common components (buttons, error screens, countdown, stepper, diagnosis cards) use.

val ColorScheme.disabled: Color get() = outline
val ColorScheme.text: Color get() = onSurface
fun ColorScheme.textColor(): Color = onSurface
val ColorScheme.textPrimary: Color get() = onSurface
// Text on a field or card drawn in surface: surfaceBright, the colour surface stands against in
// every scheme.
val ColorScheme.textOnSurface: Color get() = surfaceBright

// The colours the confirmation dialogs read as LocalAppColors: the scheme, with the dialog drawn in
// surfaceBright, against which its title (in surface) and buttons (in onSurface) read.
object LocalDialogColors {
    val current: ColorScheme
        @Composable get() = LocalColors.current.let { it.copy(surface = it.surfaceBright) }
}

val ColorScheme.accent: Color get() = primary
val ColorScheme.onAccent: Color get() = onPrimary
val ColorScheme.headerBackground: Color get() = primaryContainer
val ColorScheme.headerContent: Color get() = onPrimaryContainer

fun IconSet.errorImage(): Int = R.drawable.mdi_error
fun IconSet.error(): Int = R.drawable.emoji_face_dead
fun IconSet.messageImage(): Int = R.drawable.info
val IconSet.illustration: Int get() = R.drawable.wizard

// Names the notifications screen uses.

val ColorScheme.topBarBackground: Color get() = surface
val ColorScheme.actionEnabled: Color get() = primary
val ColorScheme.actionDisabled: Color get() = outline

val IconSet.emptyNotifications: Int get() = R.drawable.placeholder_new
fun IconSet.getUnlockedStandOutStudent(): Int = standOutStudentBadge
fun IconSet.getUnlockedAchieverOfTheClass(): Int = achieverBadge
fun IconSet.getUnlockedAceOfInitiative(): Int = aceBadge
fun IconSet.getUnlockedSuperSpeaker(): Int = superSpeakerBadge
fun IconSet.getUnlockedStellarListener(): Int = stellarListenerBadge
fun IconSet.getUnlockedRegister(): Int = registerBadge
fun IconSet.getBadgeStandOutStudent(): Int = standOutStudentBadge
fun IconSet.getBadgeAchieverOfTheClass(): Int = achieverBadge
fun IconSet.getBadgeAceOfInitiative(): Int = aceBadge
fun IconSet.getBadgeSuperSpeaker(): Int = superSpeakerBadge
fun IconSet.getBadgeStellarListener(): Int = stellarListenerBadge
fun IconSet.getUnknown(): Int = R.drawable.placeholder_new
fun IconSet.getEgg(): Int = R.drawable.placeholder_new
fun IconSet.getChallenge(): Int = R.drawable.placeholder_new

// Names the learning tab's walker battle card uses.

val IconSet.lorsaRixImage: Int get() = R.drawable.placeholder_new
