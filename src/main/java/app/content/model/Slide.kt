package app.content.model

/**
 * Only id is required; position, type, exercise and resource link may be null.
 */
data class Slide(
    val id: String,
    val position: Int?,
    val type: String?,
    val exercise: Exercise2?,
    val learningResourceId: String?
)
