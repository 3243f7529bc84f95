/*
 * Function object that takes a Scoring and a URL and passes both unchanged to onScoringUrl.
 */
package app.exercise.ui

import br.com.quavofen.newwizme.domain.Scoring

private class ScoringUrlForwarder(
    private val onScoringUrl: ((Scoring, String) -> Unit)
) : (Scoring, String )->Unit{
    override fun invoke(scoring: Scoring, url: String) {
        onScoringUrl(scoring, url)
    }

}
