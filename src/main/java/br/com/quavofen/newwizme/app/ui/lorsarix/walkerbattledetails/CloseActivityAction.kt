/*
 * Closes the given activity when invoked, usable as a plain function value.
 */
package br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails

class CloseActivityAction(
    private val activity: LorsaRixActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
