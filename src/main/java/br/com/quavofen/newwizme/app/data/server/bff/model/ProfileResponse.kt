package br.com.quavofen.newwizme.app.data.server.bff.model

/**
 * The BFF "profiles" answer: the user's profiles under "data", an empty list when there is none.
 */
data class ProfileResponse(
    val data: List<ProfileDataResponse>? = emptyList()
)
