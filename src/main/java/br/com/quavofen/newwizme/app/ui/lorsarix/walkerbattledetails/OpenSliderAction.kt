/*
 * Starts LorsaRixSliderActivity with four string extras: the id given at construction under "id",
 * plus the match id, resource id and language passed on each call.
 */
package br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails

import android.content.Intent
import br.com.quavofen.newwizme.app.ui.lorsarix.slider.LorsaRixSliderActivity

class OpenSliderAction(
    private val activity: LorsaRixActivity,
    private val sliderId: String
) : Function3<String, String, String, Unit> {
    override fun invoke(matchId: String, resourceId: String, language: String) {
        val intent = Intent(activity, LorsaRixSliderActivity::class.java)
        intent.putExtra("id", sliderId)
        intent.putExtra("match_id_challenged", matchId)
        intent.putExtra("resource_id", resourceId)
        intent.putExtra("resource_language", language)
        activity.startActivity(intent)
    }
}
