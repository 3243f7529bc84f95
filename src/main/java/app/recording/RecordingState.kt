package app.recording

/**Classe principal sealed que irá determinar o estado do item na tela*/
sealed class RecordingState {
    object IdleState: RecordingState()
    /**
     * Paused marks an item as recorded, and upload needs every item Paused.
     */
    object PausedState: RecordingState()
    object PlayingState: RecordingState()
    object CompletedState: RecordingState()
    object UploadedState: RecordingState()
    object UploadingState: RecordingState()
}
