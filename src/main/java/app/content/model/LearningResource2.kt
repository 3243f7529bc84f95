/*
 * Describes a learning resource with its parent, order, Asset list and lists of ancestor and
 * descendant ids; only id, learningResourceType and name are non-null, and toString labels it
 * LearningResource.
 */
package app.content.model

data class LearningResource2(
    @JvmField val id: String,
    @JvmField val parentId: String?,
    @JvmField val order: Int?,
    @JvmField val category: String?,
    @JvmField val learningResourceType: String,
    @JvmField val name: String,
    @JvmField val code: String?,
    @JvmField val descendants: List<String>?,
    @JvmField val description: String?,
    @JvmField val language: String?,
    @JvmField val assets: List<Asset>?,
    @JvmField val bookType: String?,
    @JvmField val ancestors: List<String>?
) {
    override fun toString(): String =
        "LearningResource(id=$id, parentId=$parentId, order=$order, category=$category, " +
            "learningResourceType=$learningResourceType, name=$name, code=$code, descendants=$descendants, " +
            "description=$description, language=$language, assets=$assets, bookType=$bookType, " +
            "ancestors=$ancestors)"
}
