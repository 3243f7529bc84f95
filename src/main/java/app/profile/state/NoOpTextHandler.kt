/*
 * Shared text-change callback that ignores every edit and keeps no state.
 */
package app.profile.state

object NoOpTextHandler : (String, Boolean) -> Unit {
    override fun invoke(name: String, focus: Boolean) { /* no-op */
    }
}
