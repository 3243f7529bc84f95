package app.content.model

/**
 * Both values mark pending work; neither means the row was already sent.
 */
enum class SyncState {
    NOT_SYNCED, // Dados pendentes de envio
    RETRY      // Marcado para reenvio
}
