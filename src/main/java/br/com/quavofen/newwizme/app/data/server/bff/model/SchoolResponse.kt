package br.com.quavofen.newwizme.app.data.server.bff.model

/**
 * Every field is nullable; the mapper turns missing values into empty strings and 0.0.
 */
data class SchoolResponse(
    val id: String? = null,
    val imageUrl: String? = null,
    val name: String? = null,
    val address: String? = null,
    val telephone: String? = null,
    val email: String? = null,
    val coordinates: CoordinatesResponse? = null
)
