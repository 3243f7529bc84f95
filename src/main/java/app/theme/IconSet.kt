/*
 * Keeps a theme's resource ids as individually observable Compose state, one mutableStateOf holder
 * per slot, seeded from the constructor arguments. Composables and the IconSet extension functions
 * in ColorAliasesUpdate read slots through the property getters, which records a dependency on
 * just the slots they touch. copy builds a separate instance with fresh holders, taking this
 * instance's current value for every argument not given, while updateAssetsFrom goes the other way
 * and writes another instance's values into this one's holders. A slot added to the class must
 * appear in the constructor, the property list, both halves of copy and updateAssetsFrom, or it
 * will silently keep its old value.
 */
package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * The theme's icons, images and animations as resource ids, in the 70 positional slots that
 * IconSets fills for each theme. Like ColorScheme, every slot is held in snapshot state, so
 * ProvideTheme can update one remembered instance in place.
 *
 * Slots are named by what they hold where that is known: the exercise covers (named, as their
 * callers name them, after the iconSetAlpha id), the badges, and otherwise by slot number, as the
 * placeholder resources theme_icon_NN and theme_lottie_NN are. Slots 69 and 70 repeat the ids of
 * slots 48 and 13 in every set.
 */
class IconSet(
    themeIcon01: Int,
    themeIcon02: Int,
    themeIcon03: Int,
    themeIcon04: Int,
    exerciseIcon2131231684: Int,
    exerciseIcon2131231641: Int,
    exerciseIcon2131231527: Int,
    exerciseIcon2131231691: Int,
    exerciseIcon2131231508: Int,
    exerciseIcon2131231846: Int,
    exerciseIcon2131231421: Int,
    exerciseIcon2131231777: Int,
    exerciseIcon2131231482: Int,
    exerciseIcon2131231653: Int,
    exerciseIcon2131231706: Int,
    exerciseIcon2131231498: Int,
    themeIcon17: Int,
    themeIcon18: Int,
    themeIcon19: Int,
    themeLottie20: Int,
    themeLottie21: Int,
    themeIcon22: Int,
    themeIcon23: Int,
    themeIcon24: Int,
    themeIcon25: Int,
    themeIcon26: Int,
    themeIcon27: Int,
    themeIcon28: Int,
    themeIcon29: Int,
    aceBadge: Int,
    aceBadgeInactive: Int,
    aceDiamond: Int,
    achieverBadge: Int,
    achieverBadgeInactive: Int,
    achieverDiamond: Int,
    registerBadge: Int,
    standOutStudentBadge: Int,
    standOutStudentBadgeInactive: Int,
    standOutStudentDiamond: Int,
    stellarListenerBadge: Int,
    stellarListenerBadgeInactive: Int,
    stellarListenerDiamond: Int,
    superSpeakerBadge: Int,
    superSpeakerBadgeInactive: Int,
    superSpeakerDiamond: Int,
    themeIcon46: Int,
    themeIcon47: Int,
    themeIcon48: Int,
    themeIcon49: Int,
    themeIcon50: Int,
    themeIcon51: Int,
    themeIcon52: Int,
    themeIcon53: Int,
    themeIcon54: Int,
    themeIcon55: Int,
    themeIcon56: Int,
    themeIcon57: Int,
    themeIcon58: Int,
    themeIcon59: Int,
    themeIcon60: Int,
    themeIcon61: Int,
    themeIcon62: Int,
    themeIcon63: Int,
    themeIcon64: Int,
    themeIcon65: Int,
    themeIcon66: Int,
    themeIcon67: Int,
    themeIcon68: Int,
    themeIcon69: Int,
    themeIcon70: Int
) {
    // Inside a property initializer the constructor parameter shadows the property of the same
    // name, so mutableStateOf receives the argument passed in rather than the property being
    // declared; every declaration below relies on this.
    var themeIcon01 by mutableStateOf(themeIcon01)
    var themeIcon02 by mutableStateOf(themeIcon02)
    var themeIcon03 by mutableStateOf(themeIcon03)
    var themeIcon04 by mutableStateOf(themeIcon04)
    // The exercise slots keep the numeric suffix their callers use; the id each holds is whatever
    // is passed in this position when the set is built, and renaming one means changing the same
    // name in copy and updateAssetsFrom too.
    var exerciseIcon2131231684 by mutableStateOf(exerciseIcon2131231684)
    var exerciseIcon2131231641 by mutableStateOf(exerciseIcon2131231641)
    var exerciseIcon2131231527 by mutableStateOf(exerciseIcon2131231527)
    var exerciseIcon2131231691 by mutableStateOf(exerciseIcon2131231691)
    var exerciseIcon2131231508 by mutableStateOf(exerciseIcon2131231508)
    var exerciseIcon2131231846 by mutableStateOf(exerciseIcon2131231846)
    var exerciseIcon2131231421 by mutableStateOf(exerciseIcon2131231421)
    var exerciseIcon2131231777 by mutableStateOf(exerciseIcon2131231777)
    var exerciseIcon2131231482 by mutableStateOf(exerciseIcon2131231482)
    var exerciseIcon2131231653 by mutableStateOf(exerciseIcon2131231653)
    var exerciseIcon2131231706 by mutableStateOf(exerciseIcon2131231706)
    var exerciseIcon2131231498 by mutableStateOf(exerciseIcon2131231498)
    var themeIcon17 by mutableStateOf(themeIcon17)
    var themeIcon18 by mutableStateOf(themeIcon18)
    var themeIcon19 by mutableStateOf(themeIcon19)
    // The two animation slots are plain Int ids held in the same state type as every other slot;
    // nothing in this class checks which kind of resource an id names, so the reader must know to
    // load it as an animation.
    var themeLottie20 by mutableStateOf(themeLottie20)
    var themeLottie21 by mutableStateOf(themeLottie21)
    var themeIcon22 by mutableStateOf(themeIcon22)
    var themeIcon23 by mutableStateOf(themeIcon23)
    var themeIcon24 by mutableStateOf(themeIcon24)
    var themeIcon25 by mutableStateOf(themeIcon25)
    var themeIcon26 by mutableStateOf(themeIcon26)
    var themeIcon27 by mutableStateOf(themeIcon27)
    var themeIcon28 by mutableStateOf(themeIcon28)
    var themeIcon29 by mutableStateOf(themeIcon29)
    // getUnlockedAceOfInitiative and getBadgeAceOfInitiative in ColorAliasesUpdate both return
    // this slot, so the unlocked and badge images of that achievement change together when the
    // slot is written.
    var aceBadge by mutableStateOf(aceBadge)
    var aceBadgeInactive by mutableStateOf(aceBadgeInactive)
    var aceDiamond by mutableStateOf(aceDiamond)
    // Read by both getUnlockedAchieverOfTheClass and getBadgeAchieverOfTheClass.
    var achieverBadge by mutableStateOf(achieverBadge)
    var achieverBadgeInactive by mutableStateOf(achieverBadgeInactive)
    var achieverDiamond by mutableStateOf(achieverDiamond)
    // Read by getUnlockedRegister; unlike the five other badges it has no inactive or diamond
    // companion here and no getBadge alias in ColorAliasesUpdate.
    var registerBadge by mutableStateOf(registerBadge)
    // Read by both getUnlockedStandOutStudent and getBadgeStandOutStudent.
    var standOutStudentBadge by mutableStateOf(standOutStudentBadge)
    var standOutStudentBadgeInactive by mutableStateOf(standOutStudentBadgeInactive)
    var standOutStudentDiamond by mutableStateOf(standOutStudentDiamond)
    // Read by both getUnlockedStellarListener and getBadgeStellarListener.
    var stellarListenerBadge by mutableStateOf(stellarListenerBadge)
    var stellarListenerBadgeInactive by mutableStateOf(stellarListenerBadgeInactive)
    var stellarListenerDiamond by mutableStateOf(stellarListenerDiamond)
    // Read by both getUnlockedSuperSpeaker and getBadgeSuperSpeaker.
    var superSpeakerBadge by mutableStateOf(superSpeakerBadge)
    var superSpeakerBadgeInactive by mutableStateOf(superSpeakerBadgeInactive)
    var superSpeakerDiamond by mutableStateOf(superSpeakerDiamond)
    var themeIcon46 by mutableStateOf(themeIcon46)
    var themeIcon47 by mutableStateOf(themeIcon47)
    // The class comment says themeIcon69 repeats this slot's id; the two are separate holders, so
    // changing this one through copy or assignment leaves themeIcon69 at the old id unless both
    // are set.
    var themeIcon48 by mutableStateOf(themeIcon48)
    var themeIcon49 by mutableStateOf(themeIcon49)
    var themeIcon50 by mutableStateOf(themeIcon50)
    var themeIcon51 by mutableStateOf(themeIcon51)
    var themeIcon52 by mutableStateOf(themeIcon52)
    var themeIcon53 by mutableStateOf(themeIcon53)
    var themeIcon54 by mutableStateOf(themeIcon54)
    var themeIcon55 by mutableStateOf(themeIcon55)
    var themeIcon56 by mutableStateOf(themeIcon56)
    var themeIcon57 by mutableStateOf(themeIcon57)
    var themeIcon58 by mutableStateOf(themeIcon58)
    var themeIcon59 by mutableStateOf(themeIcon59)
    var themeIcon60 by mutableStateOf(themeIcon60)
    var themeIcon61 by mutableStateOf(themeIcon61)
    var themeIcon62 by mutableStateOf(themeIcon62)
    var themeIcon63 by mutableStateOf(themeIcon63)
    var themeIcon64 by mutableStateOf(themeIcon64)
    var themeIcon65 by mutableStateOf(themeIcon65)
    var themeIcon66 by mutableStateOf(themeIcon66)
    var themeIcon67 by mutableStateOf(themeIcon67)
    var themeIcon68 by mutableStateOf(themeIcon68)
    var themeIcon69 by mutableStateOf(themeIcon69)
    // By the class comment's numbering this repeats slot 13, exerciseIcon2131231482; as with
    // themeIcon69, the pair stays equal only while whoever builds or edits the set keeps them
    // equal.
    var themeIcon70 by mutableStateOf(themeIcon70)

    // Every default reads the current state value at call time, so copy() with no arguments
    // snapshots this instance into a new one with fresh state holders, and later writes to either
    // do not show in the other. The constructor arguments below are positional and all Int, so two
    // swapped lines still compile but exchange the images of those slots.
    fun copy(
        themeIcon01: Int = this.themeIcon01,
        themeIcon02: Int = this.themeIcon02,
        themeIcon03: Int = this.themeIcon03,
        themeIcon04: Int = this.themeIcon04,
        exerciseIcon2131231684: Int = this.exerciseIcon2131231684,
        exerciseIcon2131231641: Int = this.exerciseIcon2131231641,
        exerciseIcon2131231527: Int = this.exerciseIcon2131231527,
        exerciseIcon2131231691: Int = this.exerciseIcon2131231691,
        exerciseIcon2131231508: Int = this.exerciseIcon2131231508,
        exerciseIcon2131231846: Int = this.exerciseIcon2131231846,
        exerciseIcon2131231421: Int = this.exerciseIcon2131231421,
        exerciseIcon2131231777: Int = this.exerciseIcon2131231777,
        exerciseIcon2131231482: Int = this.exerciseIcon2131231482,
        exerciseIcon2131231653: Int = this.exerciseIcon2131231653,
        exerciseIcon2131231706: Int = this.exerciseIcon2131231706,
        exerciseIcon2131231498: Int = this.exerciseIcon2131231498,
        themeIcon17: Int = this.themeIcon17,
        themeIcon18: Int = this.themeIcon18,
        themeIcon19: Int = this.themeIcon19,
        themeLottie20: Int = this.themeLottie20,
        themeLottie21: Int = this.themeLottie21,
        themeIcon22: Int = this.themeIcon22,
        themeIcon23: Int = this.themeIcon23,
        themeIcon24: Int = this.themeIcon24,
        themeIcon25: Int = this.themeIcon25,
        themeIcon26: Int = this.themeIcon26,
        themeIcon27: Int = this.themeIcon27,
        themeIcon28: Int = this.themeIcon28,
        themeIcon29: Int = this.themeIcon29,
        aceBadge: Int = this.aceBadge,
        aceBadgeInactive: Int = this.aceBadgeInactive,
        aceDiamond: Int = this.aceDiamond,
        achieverBadge: Int = this.achieverBadge,
        achieverBadgeInactive: Int = this.achieverBadgeInactive,
        achieverDiamond: Int = this.achieverDiamond,
        registerBadge: Int = this.registerBadge,
        standOutStudentBadge: Int = this.standOutStudentBadge,
        standOutStudentBadgeInactive: Int = this.standOutStudentBadgeInactive,
        standOutStudentDiamond: Int = this.standOutStudentDiamond,
        stellarListenerBadge: Int = this.stellarListenerBadge,
        stellarListenerBadgeInactive: Int = this.stellarListenerBadgeInactive,
        stellarListenerDiamond: Int = this.stellarListenerDiamond,
        superSpeakerBadge: Int = this.superSpeakerBadge,
        superSpeakerBadgeInactive: Int = this.superSpeakerBadgeInactive,
        superSpeakerDiamond: Int = this.superSpeakerDiamond,
        themeIcon46: Int = this.themeIcon46,
        themeIcon47: Int = this.themeIcon47,
        themeIcon48: Int = this.themeIcon48,
        themeIcon49: Int = this.themeIcon49,
        themeIcon50: Int = this.themeIcon50,
        themeIcon51: Int = this.themeIcon51,
        themeIcon52: Int = this.themeIcon52,
        themeIcon53: Int = this.themeIcon53,
        themeIcon54: Int = this.themeIcon54,
        themeIcon55: Int = this.themeIcon55,
        themeIcon56: Int = this.themeIcon56,
        themeIcon57: Int = this.themeIcon57,
        themeIcon58: Int = this.themeIcon58,
        themeIcon59: Int = this.themeIcon59,
        themeIcon60: Int = this.themeIcon60,
        themeIcon61: Int = this.themeIcon61,
        themeIcon62: Int = this.themeIcon62,
        themeIcon63: Int = this.themeIcon63,
        themeIcon64: Int = this.themeIcon64,
        themeIcon65: Int = this.themeIcon65,
        themeIcon66: Int = this.themeIcon66,
        themeIcon67: Int = this.themeIcon67,
        themeIcon68: Int = this.themeIcon68,
        themeIcon69: Int = this.themeIcon69,
        themeIcon70: Int = this.themeIcon70
    ): IconSet = IconSet(
        themeIcon01,
        themeIcon02,
        themeIcon03,
        themeIcon04,
        exerciseIcon2131231684,
        exerciseIcon2131231641,
        exerciseIcon2131231527,
        exerciseIcon2131231691,
        exerciseIcon2131231508,
        exerciseIcon2131231846,
        exerciseIcon2131231421,
        exerciseIcon2131231777,
        exerciseIcon2131231482,
        exerciseIcon2131231653,
        exerciseIcon2131231706,
        exerciseIcon2131231498,
        themeIcon17,
        themeIcon18,
        themeIcon19,
        themeLottie20,
        themeLottie21,
        themeIcon22,
        themeIcon23,
        themeIcon24,
        themeIcon25,
        themeIcon26,
        themeIcon27,
        themeIcon28,
        themeIcon29,
        aceBadge,
        aceBadgeInactive,
        aceDiamond,
        achieverBadge,
        achieverBadgeInactive,
        achieverDiamond,
        registerBadge,
        standOutStudentBadge,
        standOutStudentBadgeInactive,
        standOutStudentDiamond,
        stellarListenerBadge,
        stellarListenerBadgeInactive,
        stellarListenerDiamond,
        superSpeakerBadge,
        superSpeakerBadgeInactive,
        superSpeakerDiamond,
        themeIcon46,
        themeIcon47,
        themeIcon48,
        themeIcon49,
        themeIcon50,
        themeIcon51,
        themeIcon52,
        themeIcon53,
        themeIcon54,
        themeIcon55,
        themeIcon56,
        themeIcon57,
        themeIcon58,
        themeIcon59,
        themeIcon60,
        themeIcon61,
        themeIcon62,
        themeIcon63,
        themeIcon64,
        themeIcon65,
        themeIcon66,
        themeIcon67,
        themeIcon68,
        themeIcon69,
        themeIcon70
    )

    /**
     * Copies every slot of other into this instance.
     */
    fun updateAssetsFrom(other: IconSet) {
        // Each assignment is its own state write; under the default structural equality policy of
        // mutableStateOf, writing an id equal to the current one does not invalidate readers, so
        // applying the same set again triggers no recomposition from these slots.
        themeIcon01 = other.themeIcon01
        themeIcon02 = other.themeIcon02
        themeIcon03 = other.themeIcon03
        themeIcon04 = other.themeIcon04
        // Only other's current Int values are taken, never other itself, so later writes to
        // other's slots do not reach this instance.
        exerciseIcon2131231684 = other.exerciseIcon2131231684
        exerciseIcon2131231641 = other.exerciseIcon2131231641
        exerciseIcon2131231527 = other.exerciseIcon2131231527
        exerciseIcon2131231691 = other.exerciseIcon2131231691
        exerciseIcon2131231508 = other.exerciseIcon2131231508
        exerciseIcon2131231846 = other.exerciseIcon2131231846
        exerciseIcon2131231421 = other.exerciseIcon2131231421
        exerciseIcon2131231777 = other.exerciseIcon2131231777
        exerciseIcon2131231482 = other.exerciseIcon2131231482
        exerciseIcon2131231653 = other.exerciseIcon2131231653
        exerciseIcon2131231706 = other.exerciseIcon2131231706
        exerciseIcon2131231498 = other.exerciseIcon2131231498
        themeIcon17 = other.themeIcon17
        themeIcon18 = other.themeIcon18
        themeIcon19 = other.themeIcon19
        themeLottie20 = other.themeLottie20
        themeLottie21 = other.themeLottie21
        themeIcon22 = other.themeIcon22
        themeIcon23 = other.themeIcon23
        themeIcon24 = other.themeIcon24
        themeIcon25 = other.themeIcon25
        themeIcon26 = other.themeIcon26
        themeIcon27 = other.themeIcon27
        themeIcon28 = other.themeIcon28
        themeIcon29 = other.themeIcon29
        // The badge group follows the constructor order: badge, inactive and diamond for each
        // achievement, with registerBadge alone between the achiever and stand-out-student groups.
        aceBadge = other.aceBadge
        aceBadgeInactive = other.aceBadgeInactive
        aceDiamond = other.aceDiamond
        achieverBadge = other.achieverBadge
        achieverBadgeInactive = other.achieverBadgeInactive
        achieverDiamond = other.achieverDiamond
        registerBadge = other.registerBadge
        standOutStudentBadge = other.standOutStudentBadge
        standOutStudentBadgeInactive = other.standOutStudentBadgeInactive
        standOutStudentDiamond = other.standOutStudentDiamond
        stellarListenerBadge = other.stellarListenerBadge
        stellarListenerBadgeInactive = other.stellarListenerBadgeInactive
        stellarListenerDiamond = other.stellarListenerDiamond
        superSpeakerBadge = other.superSpeakerBadge
        superSpeakerBadgeInactive = other.superSpeakerBadgeInactive
        superSpeakerDiamond = other.superSpeakerDiamond
        // From here the remaining slots run 46 to 70 in name order, the same order as the
        // constructor and copy.
        themeIcon46 = other.themeIcon46
        themeIcon47 = other.themeIcon47
        themeIcon48 = other.themeIcon48
        themeIcon49 = other.themeIcon49
        themeIcon50 = other.themeIcon50
        themeIcon51 = other.themeIcon51
        themeIcon52 = other.themeIcon52
        themeIcon53 = other.themeIcon53
        themeIcon54 = other.themeIcon54
        themeIcon55 = other.themeIcon55
        themeIcon56 = other.themeIcon56
        themeIcon57 = other.themeIcon57
        themeIcon58 = other.themeIcon58
        themeIcon59 = other.themeIcon59
        themeIcon60 = other.themeIcon60
        themeIcon61 = other.themeIcon61
        themeIcon62 = other.themeIcon62
        themeIcon63 = other.themeIcon63
        themeIcon64 = other.themeIcon64
        themeIcon65 = other.themeIcon65
        themeIcon66 = other.themeIcon66
        themeIcon67 = other.themeIcon67
        themeIcon68 = other.themeIcon68
        themeIcon69 = other.themeIcon69
        // themeIcon70 is taken from other.themeIcon70, not from exerciseIcon2131231482, so the
        // repeat the class comment describes holds here only if other already carries it.
        themeIcon70 = other.themeIcon70
    }
}
