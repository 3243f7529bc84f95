package pririvik

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.audio.ui.PririVikContent
import app.audio.ui.pririVikContent as PririVikControls
import app.layout.Container
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.app.ui.exercise.pririvik.PririVikViewModel
import br.com.quavofen.newwizme.domain.PririVik
import br.com.quavofen.newwizme.domain.AudioPlayingInformation
import com.fullstory.compose.fsUnmask

@Composable
fun PririVikScreen(
    title: String,
    pririVik: PririVik,
    autoPlay: Boolean = false,
    model: PririVikViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Keyed on Unit, so this runs once when the screen enters composition. Later recompositions
    // with a different pririVik or autoPlay do not push the new values into the model.
    LaunchedEffect(key1 = Unit) {
        model.pririVik = pririVik
        model.filesDir = context.filesDir

        model.autoPlay = autoPlay
        // Playback info is cleared before the first selection, so it starts from a fresh
        // AudioPlayingInformation.
        model.playingInformation.value = AudioPlayingInformation()

        model.audios.value = pririVik.audios

        // The first audio is selected by index, so an empty pririVik.audios throws
        // IndexOutOfBoundsException here.
        model.selectAudio(pririVik.audios[0])
    }

    Scaffold(
        Modifier.fsUnmask(),
        topBar = {
            BoundedText(
                modifier = Modifier
                    .fillMaxWidth(),
                text = title
            )
        },
        bottomBar = {
            PririVikControls(model)
        },
        backgroundColor = Color.Transparent
    ) { innerPaddings ->
        Container(
            innerPaddings = innerPaddings
        ) {
            PririVikContent(
                viewModel = model
            )
        }
    }
}
