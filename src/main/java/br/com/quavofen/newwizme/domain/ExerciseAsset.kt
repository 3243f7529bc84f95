/*
 * Holds an asset identified by id; its URL, asset type, file type and subtitles may each be null.
 */
package br.com.quavofen.newwizme.domain

data class ExerciseAsset(
    val id: String,
    val url: String? = null,
    val assetType: AssetType? = null,
    val fileType: FileType? = null,
    val subtitles: List<Subtitle>? = null
)
