/*
 * Two-outcome download result, with no data carried by either case.
 */
package app.learning

sealed class DownloadResult {
    object Success : DownloadResult()
    object Failure : DownloadResult()
}
