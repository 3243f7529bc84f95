/*
 * Asset used by Exercise2 and ExerciseChoice2; only id is required, and payload may hold a value
 * of any type.
 */
package app.content.model

data class ExerciseAsset2(
    val id: String,
    val url: String? = null,
    val assetType: String? = null,
    val fileType: String? = null,
    val payload: Any? = null
) {
    override fun toString(): String =
        "ExerciseAsset(id=$id, url=$url, assetType=$assetType, fileType=$fileType, payload=$payload)"
}
