/*
 * Maps each LearningResourceType to an ExerciseCover assembled from Android resource ids: a
 * localized title, a body text, a drawable id and a constant true flag. The when inside
 * getExerciseCover picks the ids per type, and joinStrings turns a list of paragraph ids into one
 * body string through Localizer. Nothing is cached; each call resolves the strings again. Types
 * without a branch get null.
 */
package app.data.repository

import android.content.Context
import app.cache.Localizer
import br.com.quavofen.newwizme.domain.ExerciseCover
import br.com.quavofen.newwizme.domain.ExerciseCoverRepository
import br.com.quavofen.newwizme.domain.LearningResourceType

class ExerciseCoverRepositoryImpl(private val context: Context) : ExerciseCoverRepository {
    /**
     * Resolves each id in order and appends it followed by two newline characters, so a non-empty
     * result always ends with a blank line; ids [a, b] give the text of a, two newlines, the text
     * of b, two newlines. An empty list gives an empty string.
     */
    private fun joinStrings(list: List<Int>): String {
        // Plain concatenation is enough here; the longest list below has nine ids.
        var retorno = ""
        list.forEach {
            retorno += "${Localizer.getContextString(context, it)}\n\n"
        }
        return retorno
    }

    // Each cover: title string id, paragraph string ids, background drawable id.
    override fun getExerciseCover(learningResourceType: LearningResourceType): ExerciseCover? {
        // apply makes Resources the receiver, so each this below is context.resources while
        // joinStrings still goes through the Context; the return inside the inline apply exits
        // getExerciseCover itself.
        context.resources.apply {
            // Any type not listed reaches else and yields null, so callers must handle a missing
            // cover.
            return when (learningResourceType) {
                // Six paragraphs; its drawable id is the same one ORAL_PRACTICE uses.
                LearningResourceType.PRONUNCIATION_PRACTICE -> ExerciseCover(
                    Localizer.getContextString(this, 2132017434),
                    joinStrings(
                        listOf(
                            2132017428,
                            2132017429,
                            2132017430,
                            2132017431,
                            2132017432,
                            2132017433
                        )
                    ),
                    2131231684,
                    true
                )
                // Nine paragraphs, the longest body here; LETS_CHECK reuses this drawable id.
                LearningResourceType.ONLINE_EXERCISES -> ExerciseCover(
                    Localizer.getContextString(this, 2132017418),
                    joinStrings(
                        listOf(
                            2132017409,
                            2132017410,
                            2132017411,
                            2132017412,
                            2132017413,
                            2132017414,
                            2132017415,
                            2132017416,
                            2132017417
                        )
                    ),
                    2131231641,
                    true
                )
                // Four paragraphs, with the drawable shared with PRONUNCIATION_PRACTICE.
                LearningResourceType.ORAL_PRACTICE -> ExerciseCover(
                    Localizer.getContextString(this, 2132017423),
                    joinStrings(
                        listOf(
                            2132017419,
                            2132017420,
                            2132017421,
                            2132017422
                        )
                    ),
                    2131231684,
                    true
                )
                // A single body string fetched directly, so unlike joinStrings output it has no
                // trailing blank line; RECORDING, DUBBING and TEST_TIME follow the same shape.
                LearningResourceType.EXTRA_ACTIVITY -> ExerciseCover(
                    Localizer.getContextString(this, 2132017382),
                    Localizer.getContextString(this, 2132017381),
                    2131231527,
                    true
                )
                // Single body string, no trailing newlines.
                LearningResourceType.RECORDING -> ExerciseCover(
                    Localizer.getContextString(this, 2132017436),
                    Localizer.getContextString(this, 2132017435),
                    2131231691,
                    true
                )
                // Single body string; GET_SET uses this same drawable id.
                LearningResourceType.DUBBING -> ExerciseCover(
                    Localizer.getContextString(this, 2132017380),
                    Localizer.getContextString(this, 2132017379),
                    2131231508,
                    true
                )
                // Two paragraphs; ZERO_CLASS, VIDEO and THERE_AND_AROUND all share one drawable id
                // but have their own title and paragraph ids.
                LearningResourceType.ZERO_CLASS -> ExerciseCover(
                    Localizer.getContextString(this, 2132017452),
                    joinStrings(
                        listOf(
                            2132017450,
                            2132017451
                        )
                    ),
                    2131231846,
                    true
                )
                // Two paragraphs, same drawable as ZERO_CLASS.
                LearningResourceType.VIDEO -> ExerciseCover(
                    Localizer.getContextString(this, 2132017449),
                    joinStrings(
                        listOf(
                            2132017447,
                            2132017448
                        )
                    ),
                    2131231846,
                    true
                )
                // Two paragraphs, same drawable as ZERO_CLASS and VIDEO.
                LearningResourceType.THERE_AND_AROUND -> ExerciseCover(
                    Localizer.getContextString(this, 2132017446),
                    joinStrings(
                        listOf(
                            2132017444,
                            2132017445
                        )
                    ),
                    2131231846,
                    true
                )
                // Title, five paragraphs and drawable here are identical to STUDENTBOOK_AUDIO and
                // WORKBOOK_AUDIO, so a change meant for all three audio covers must be made in
                // each branch.
                LearningResourceType.AUDIO_PACK -> ExerciseCover(
                    Localizer.getContextString(this, 2132017357),
                    joinStrings(
                        listOf(
                            2132017352,
                            2132017353,
                            2132017354,
                            2132017355,
                            2132017356
                        )
                    ),
                    2131231421,
                    true
                )
                // Single body string without trailing newlines, with a drawable no other branch
                // uses.
                LearningResourceType.TEST_TIME -> ExerciseCover(
                    Localizer.getContextString(this, 2132017443),
                    Localizer.getContextString(this, 2132017442),
                    2131231777,
                    true
                )
                // Three paragraphs and a drawable used only by this branch.
                LearningResourceType.CLASS_PREP -> ExerciseCover(
                    Localizer.getContextString(this, 2132017362),
                    joinStrings(
                        listOf(
                            2132017358,
                            2132017359,
                            2132017360
                        )
                    ),
                    2131231482,
                    true
                )
                // Three paragraphs, drawable used only here.
                LearningResourceType.PICTIONARY -> ExerciseCover(
                    Localizer.getContextString(this, 2132017427),
                    joinStrings(
                        listOf(
                            2132017424,
                            2132017425,
                            2132017426
                        )
                    ),
                    2131231653,
                    true
                )
                // Four paragraphs, drawable used only here.
                LearningResourceType.SELF_ASSESSMENT -> ExerciseCover(
                    Localizer.getContextString(this, 2132017441),
                    joinStrings(
                        listOf(
                            2132017437,
                            2132017438,
                            2132017439,
                            2132017440
                        )
                    ),
                    2131231706,
                    true
                )
                // Same ids as AUDIO_PACK, so both types render the same cover.
                LearningResourceType.STUDENTBOOK_AUDIO -> ExerciseCover(
                    Localizer.getContextString(this, 2132017357),
                    joinStrings(
                        listOf(
                            2132017352,
                            2132017353,
                            2132017354,
                            2132017355,
                            2132017356
                        )
                    ),
                    2131231421,
                    true
                )
                // Third copy of the AUDIO_PACK cover.
                LearningResourceType.WORKBOOK_AUDIO -> ExerciseCover(
                    Localizer.getContextString(this, 2132017357),
                    joinStrings(
                        listOf(
                            2132017352,
                            2132017353,
                            2132017354,
                            2132017355,
                            2132017356
                        )
                    ),
                    2131231421,
                    true
                )
                // Seven paragraphs; DIAGNOSIS_POST has its own title and paragraph ids but the
                // same drawable, which GET_STARTED also uses.
                LearningResourceType.DIAGNOSIS_PRE -> ExerciseCover(
                    Localizer.getContextString(this, 2132017378),
                    joinStrings(
                        listOf(
                            2132017371,
                            2132017372,
                            2132017373,
                            2132017374,
                            2132017375,
                            2132017376,
                            2132017377
                        )
                    ),
                    2131231498,
                    true
                )
                // Seven paragraphs, drawable shared with DIAGNOSIS_PRE and GET_STARTED.
                LearningResourceType.DIAGNOSIS_POST -> ExerciseCover(
                    Localizer.getContextString(this, 2132017370),
                    joinStrings(
                        listOf(
                            2132017363,
                            2132017364,
                            2132017365,
                            2132017366,
                            2132017367,
                            2132017368,
                            2132017369
                        )
                    ),
                    2131231498,
                    true
                )
                // Eight paragraphs; drawable shared with ONLINE_EXERCISES.
                LearningResourceType.LETS_CHECK -> ExerciseCover(
                    Localizer.getContextString(this, 2132017406),
                    joinStrings(
                        listOf(
                            2132017397,
                            2132017398,
                            2132017399,
                            2132017400,
                            2132017401,
                            2132017402,
                            2132017403,
                            2132017404
                        )
                    ),
                    2131231641,
                    true
                )
                // Five paragraphs; drawable shared with both diagnosis covers.
                LearningResourceType.GET_STARTED -> ExerciseCover(
                    Localizer.getContextString(this, 2132017388),
                    joinStrings(
                        listOf(
                            2132017383,
                            2132017384,
                            2132017385,
                            2132017386,
                            2132017387
                        )
                    ),
                    2131231498,
                    true
                )
                // Last listed branch: seven paragraphs, drawable shared with DUBBING.
                LearningResourceType.GET_SET -> ExerciseCover(
                    Localizer.getContextString(this, 2132017396),
                    joinStrings(
                        listOf(
                            2132017389,
                            2132017390,
                            2132017391,
                            2132017392,
                            2132017393,
                            2132017394,
                            2132017395
                        )
                    ),
                    2131231508,
                    true
                )
                else -> null
            }
        }
    }
}
