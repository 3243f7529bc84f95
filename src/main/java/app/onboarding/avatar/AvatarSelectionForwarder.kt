package app.onboarding.avatar

import br.com.quavofen.newwizme.domain.AvatarOption

/* Passes the selected avatar on to the given callback. */
class AvatarSelectionForwarder(private val callback: (AvatarOption) -> Unit) :
    Function1<AvatarOption, Unit> {
    /**
     * Forwards every option unchanged, including repeats of the current selection.
     */
    override fun invoke(option: AvatarOption) {
        callback(option)
    }
}
