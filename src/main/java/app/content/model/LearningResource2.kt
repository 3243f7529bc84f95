package app.content.model

/**
 * Only id, learningResourceType and name are non-null; list fields may be null, not just empty.
 */
data class LearningResource2(
    val id: String,
    val parentId: String?,
    val order: Int?,
    val category: String?,
    val learningResourceType: String,
    val name: String,
    val code: String?,
    val descendants: List<String>?,
    val description: String?,
    val language: String?,
    val assets: List<Asset>?,
    val bookType: String?,
    val ancestors: List<String>?
) {
    /**
     * Prints as LearningResource, without the 2 suffix.
     */
    override fun toString(): String =
        "LearningResource(id=$id, parentId=$parentId, order=$order, category=$category, " +
            "learningResourceType=$learningResourceType, name=$name, code=$code, descendants=$descendants, " +
            "description=$description, language=$language, assets=$assets, bookType=$bookType, " +
            "ancestors=$ancestors)"
}
