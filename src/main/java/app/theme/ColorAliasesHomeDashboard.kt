/*
 * The six badge properties return the icon set's own badge slots, while every other property and
 * function returns a fixed resource id, most of them the shared placeholder_new drawable.
 */
package app.theme

import br.com.quavofen.newwizme.R

// Names the home dashboard cards (highlight and member cards, badges, playlists, feedback, lessons
// chart) read from the icon set, mapped to the named badge slots and to plain drawables.

val IconSet.badgeStandOutStudent: Int get() = standOutStudentBadge
val IconSet.badgeAchieverOfTheClass: Int get() = achieverBadge
val IconSet.badgeAceOfInitiative: Int get() = aceBadge
val IconSet.badgeSuperSpeaker: Int get() = superSpeakerBadge
val IconSet.badgeStellarListener: Int get() = stellarListenerBadge
val IconSet.badgeRegister: Int get() = registerBadge
val IconSet.iconBadges: Int get() = R.drawable.badges_counter
/**
 * This is an R.raw id, not a drawable, so code that loads only drawable ids cannot use it.
 */
val IconSet.loading: Int get() = R.raw.loading
val IconSet.cornerDecoration: Int get() = R.drawable.placeholder_new
val IconSet.spotifyLogo: Int get() = R.drawable.placeholder_new

fun IconSet.workshopsIconRes(): Int = R.drawable.placeholder_new
/**
 * Benefits and YouTube are the only functions here with their own images; every other function
 * returns placeholder_new.
 */
fun IconSet.benefitsIconRes(): Int = R.drawable.ic_benefits_applications_card
fun IconSet.youtubeIconRes(): Int = R.drawable.placeholder_icon_play_circle
fun IconSet.blackMemberIconRes(): Int = R.drawable.placeholder_new
fun IconSet.secondaryIconRes(): Int = R.drawable.placeholder_new
fun IconSet.iconRes(): Int = R.drawable.placeholder_new
fun IconSet.firstIconRes(): Int = R.drawable.placeholder_new
fun IconSet.secondIconRes(): Int = R.drawable.placeholder_new
fun IconSet.thirdIconRes(): Int = R.drawable.placeholder_new
fun IconSet.tertiaryIconRes(): Int = R.drawable.placeholder_new
val IconSet.courseCardBackground: Int get() = R.drawable.placeholder_new
fun IconSet.modalIcon(): Int = R.drawable.placeholder_new
