/*
 * Text item with mutable recording state, starting idle, enabled and unselected, with an empty
 * generated URL.
 */
package br.com.quavofen.newwizme.domain

import app.recording.RecordingState

data class RecordingItem(
    val id: String,
    val text: String,
    var state: RecordingState = RecordingState.IdleState,
    var enabled: Boolean = true,
    var generatedUrl: String = "",
    var selected: Boolean = false
)
