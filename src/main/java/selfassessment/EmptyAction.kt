/*
 * Does nothing when invoked; used as the hidden negative button's click.
 */
package selfassessment

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
