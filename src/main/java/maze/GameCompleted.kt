/*
 * Outcome of a finished maze: whether it failed, plus the recorded answers.
 */
package maze

import br.com.quavofen.newwizme.domain.ChoiceAnswer

data class GameCompleted(
    val failed: Boolean,
    val interactions: List<ChoiceAnswer>,
)
