/*
 * Slide record with a required id; position, type, exercise and resource link may be null.
 */
package app.content.model

data class Slide2(
    @JvmField val id: String,
    @JvmField val position: Int?,
    @JvmField val type: String?,
    @JvmField val exercise: Exercise2?,
    @JvmField val learningResourceId: String?
)
