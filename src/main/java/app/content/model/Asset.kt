package app.content.model

/**
 * Element type for ContentJsonParser.toListOfAssets; only id is declared non-null.
 */
data class Asset(
    val id: String,
    val url: String?,
    val assetType: String?,
    val fileType: String?,
    val category: String?
)
