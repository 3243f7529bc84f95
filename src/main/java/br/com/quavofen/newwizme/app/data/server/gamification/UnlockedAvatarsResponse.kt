package br.com.quavofen.newwizme.app.data.server.gamification

/**
 * Envelope for getUnlockedAvatars. data is a non-null list that may be empty.
 */
internal data class UnlockedAvatarsResponse(
    val data: List<UnlockedAvatarItemResponse>,
)
