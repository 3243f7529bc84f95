/*
 * Holds the avatar choices and the one picked, if any.
 */
package app.onboarding.avatar

import br.com.quavofen.newwizme.domain.AvatarOption

data class AvatarsState(
    val avatarList: List<AvatarOption> = listOf(),
    val selected: AvatarOption? = null
)
