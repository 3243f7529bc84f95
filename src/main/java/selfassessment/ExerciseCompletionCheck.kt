/*
 * Runs onComplete when the number of selected exercise ids equals the number of table rows, and
 * onIncomplete otherwise.
 */
package selfassessment

import br.com.quavofen.newwizme.domain.SelfAssessmentTableInfo

internal class ExerciseCompletionCheck(
    private val viewModel: SelfAssessmentViewModel,
    private val tableInfos: List<SelfAssessmentTableInfo>,
    val onComplete: () -> Unit,
    private val onIncomplete: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        // Only the counts are compared. With 3 rows and 3 selected ids onComplete runs, and with 2
        // selected ids onIncomplete runs.
        when (viewModel.exerciseIds.size) {
            tableInfos.size -> {
                onComplete()
            }

            else -> {
                onIncomplete()
            }
        }
    }

}
