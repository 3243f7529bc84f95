package app.player

import o0.l1_2
import pe.s_2

class VideoPlaybackToggle(
    val player: s_2,
    val onToggled: () -> Unit,
    val wasEnded: l1_2<Boolean>,
    val muted: l1_2<Boolean>,
    val playing: l1_2<Boolean>,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        // An ended video starts over from the beginning
        if (getBooleanState(wasEnded)) {
            // The ended branch always passes true to A, whatever the muted state holds.
            player.y(0)
            player.A(true)
        } else {
            // Passes A the inverse of the current muted value, read before muted is overwritten
            // below.
            val muteRequested = !muted.getValue()
            player.A(muteRequested)
        }
        muted.setValue(value)
        setPlayRequested(playing, value)
        onToggled()
    }
}
