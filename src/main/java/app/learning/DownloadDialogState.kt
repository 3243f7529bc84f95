/*
 * Download dialog choices: confirm a delete, report too little space, or idle.
 */
package app.learning

enum class DownloadDialogState {
    DELETE_CONFIRMATION, NOT_ENOUGH_SPACE, IDLE
}
