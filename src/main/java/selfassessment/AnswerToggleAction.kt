/*
 * Toggles answer ids in the view model's shared exerciseIds list when an answer row is tapped.
 * When first is true it works on the correct id, otherwise on the incorrect id.
 */
package selfassessment

import br.com.quavofen.newwizme.domain.SelfAssessmentTableInfo

internal class AnswerToggleAction(private val viewModel: SelfAssessmentViewModel) :
    (Boolean, SelfAssessmentTableInfo) -> Unit {

    override fun invoke(first: Boolean, selfAssessment: SelfAssessmentTableInfo) {
        // Only the second element of each pair is used as the id. A null pair gives a null id, and
        // that branch then changes nothing.
        val correctId: String? = selfAssessment.correctId?.second
        val incorrectId: String? = selfAssessment.incorrectId?.second

        // toggling one id of the pair drops the other one from the selection
        if (first) {
            correctId?.let {
                // For example, with exerciseIds ["a"] and correctId "a", a tap removes "a" and the
                // next tap adds it back.
                when (it in viewModel.exerciseIds) {
                    true -> viewModel.exerciseIds.remove(it)
                    else -> viewModel.exerciseIds.add(it)
                }

                incorrectId?.takeIf{ incorrectId in viewModel.exerciseIds }
                    ?.let { viewModel.exerciseIds.remove(it) }
            }
        } else {
            incorrectId?.let {
                when (it in viewModel.exerciseIds) {
                    true -> viewModel.exerciseIds.remove(it)
                    else -> viewModel.exerciseIds.add(it)
                }

                correctId?.takeIf{ correctId in viewModel.exerciseIds }
                    ?.let { viewModel.exerciseIds.remove(it) }
            }
        }


    }

}
