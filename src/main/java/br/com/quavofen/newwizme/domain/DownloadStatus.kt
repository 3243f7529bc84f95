/*
 * Enumerates four download states, from not downloaded through downloading and downloaded to
 * error.
 */
package br.com.quavofen.newwizme.domain

enum class DownloadStatus {
    NOT_DOWNLOADED,
    DOWNLOADING,
    DOWNLOADED,
    ERROR
}
