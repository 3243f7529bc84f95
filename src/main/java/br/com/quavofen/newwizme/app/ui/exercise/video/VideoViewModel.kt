/*
 * Holds whether the video is shown as a read-only flow that starts false; showVideo sets it to
 * true, and nothing in the class sets it back.
 */
package br.com.quavofen.newwizme.app.ui.exercise.video

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class VideoViewModel : ViewModel() {

    private val _visibility: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val visibility: StateFlow<Boolean> = _visibility.asStateFlow()

    fun showVideo() {
        _visibility.value = true
    }
}
