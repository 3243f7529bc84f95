/*
 * Holds the avatar screen's UI state as an immutable data class, so callers publish changes by
 * copying it. The defaults describe an idle screen with zero badges.
 */
package app.avatar

import app.profile.state.ContinueButtonState
import br.com.quavofen.newwizme.domain.AvatarItem
import br.com.quavofen.newwizme.domain.Message

data class AvatarsState(
    val avatars: List<AvatarItem>? = emptyList(),
    val remainingBadges: Int = 0,
    val message: Message = Message(0L, null),
    val showRedeemConfirmation: Boolean = false,
    val continueButtonState: ContinueButtonState = ContinueButtonState(),
    val loading: Boolean = false
)
