/*
 * Media kinds of an exercise asset, each with a lowercase id.
 */
package br.com.quavofen.newwizme.domain

enum class AssetType(val id: String) {
    AUDIO("audio"),
    IMAGE("image"),
    VIDEO("video")
}
