/*
 * Body for unlockRedeemable, naming the avatar to redeem by avatarId.
 */
package br.com.quavofen.newwizme.app.data.server.gamification

data class UnlockRedeemableRequest(
    val avatarId: String,
)
