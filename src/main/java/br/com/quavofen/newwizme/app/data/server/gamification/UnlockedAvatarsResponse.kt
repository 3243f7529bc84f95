/*
 * Envelope for getUnlockedAvatars, holding the unlocked avatar entries under data.
 */
package br.com.quavofen.newwizme.app.data.server.gamification

data class UnlockedAvatarsResponse(
    val data: List<UnlockedAvatarItemResponse>,
)
