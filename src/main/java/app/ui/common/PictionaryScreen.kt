/*
 * Renders one picture exercise slide: a title bar, the image of the exercise's first choice in a
 * card, and a two-button bar at the bottom, all driven by the UiState held in PictionaryViewModel.
 * renderSlide collects that state and passes it both to the card area and to renderAnswerButtons,
 * so one state change updates both. While the state is Loading, tapping the card writes Loaded
 * into the model's state, which reveals the choice name, saves a completed answer through
 * onSaveAnswer and enables the continue button. renderClickableCard and renderUrlImage supply the
 * card frame and the cropped image, and any other state renders nothing in either area.
 */
package app.ui.common

import android.annotation.SuppressLint
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.twoButtonDialog
import app.files.findLocalFile
import app.cache.Localizer
import app.ui.text.PaddedText
import app.ui.common.TitleBoxContent
import app.theme.LocalColors
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.exercise.pictionary.PictionaryViewModel
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.SlideAnswer
import coil.compose.AsyncImage

/**
 * The annotation is needed because the Scaffold content lambda below does not use its padding
 * parameter.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun renderSlide(
    exercise: Exercise,
    model: PictionaryViewModel = hiltViewModel(),
    isDoNotKnowMode: Boolean,
    onContinueClick: () -> Unit,
    onSaveAnswer: (SlideAnswer) -> Unit,
    onSkipClick: () -> Unit,
    isSkipable: Boolean,
    onIDoNotKnowClick: () -> Unit,

    ) {

    val title = exercise.title.orEmpty()
    // The button shows when the exercise's own flag is true or unset, or when the caller passes
    // isSkipable; for example skipable = false with isSkipable = false hides it, while skipable =
    // null shows it whatever isSkipable is.
    val isSkipButtonVisible = (exercise.skipable ?: true) || isSkipable
    // Only the first choice is used, so with no choices the name becomes empty and the id becomes
    // null.
    val choiceName = exercise.choices.firstOrNull()?.name.orEmpty()
    val answerId = exercise.choices.firstOrNull()?.id

    // Collecting the flow makes each assignment to model.state recompose this screen and its
    // bottom bar.
    val state by model.state.collectAsState()
    val horizontalPadding = dimensionResource(2131165795)
    val bottomPadding = dimensionResource(2131165285)
    val cornerRadius = dimensionResource(2131166040)
    // In do-not-know mode the image is found locally by the first choice's asset id; otherwise it
    // comes from the asset URL rewritten below, and either path yields an empty string when
    // nothing is found.
    val urlImage = if (isDoNotKnowMode) {
        // The image was downloaded beforehand and is looked up in the app's files directory
        val fileRoot = LocalContext.current.filesDir
        val choiceId = exercise.choices.firstOrNull()?.asset?.id.orEmpty()
        findLocalFile(fileRoot, choiceId).orEmpty()
    } else {
        val image = exercise.choices.firstOrNull()?.asset?.url.orEmpty()
        // Any existing query is dropped and replaced by fixed parameters, so a URL whose query was
        // x=1 ends up with the query w=400&h=400&auto=compress,format&q=90 once decoded.
        val modifiedUri = Uri.parse(image).buildUpon().apply {
            clearQuery()
            appendQueryParameter("w", "400")
            appendQueryParameter("h", "400")
            appendQueryParameter("auto", "compress,format")
            appendQueryParameter("q", "90")
        }.build()
        // Decoding turns the encoded comma in the auto value back into a literal comma, and the
        // resulting string is what the image loader receives.
        Uri.decode(modifiedUri.toString())
    }

    // The bottom bar gets isSkipButtonVisible as its button visibility and isSkipable as its
    // do-not-know mode, so the negative button's label and callback follow isSkipable rather than
    // isDoNotKnowMode.
    Scaffold(
        topBar = {
            TitleBoxContent(
                modifier = Modifier.fillMaxWidth(),
                title = title
            )
        },
        bottomBar = {
            renderAnswerButtons(
                state = state,
                isDialogVisible = isSkipButtonVisible,
                onContinueClick = onContinueClick,
                onSkipClick = onSkipClick,
                isDoNotKnowMode = isSkipable,
                onIDoNotKnowClick = onIDoNotKnowClick
            )
        },
        backgroundColor = Color.Transparent,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalColors.current.background),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            when (state) {
                // Before the reveal only the image is shown, and tapping the card writes Loaded
                // straight into the model's state flow, which is the only state change this screen
                // makes itself.
                UiState.Loading -> {
                    renderClickableCard(
                        content = {
                            renderUrlImage(
                                urlImage = urlImage
                            )
                        },
                        onPictureClick = { model.state.value = UiState.Loaded }
                    )
                }

                // After the reveal the choice name appears in a card under the image, and taps on
                // the picture do nothing.
                UiState.Loaded -> {
                    renderClickableCard(
                        content = {
                            Column {
                                renderUrlImage(
                                    urlImage = urlImage
                                )
                                Card(
                                    modifier = Modifier
                                        .padding(horizontal = horizontalPadding)
                                        .padding(bottom = bottomPadding),
                                    shape = RoundedCornerShape(cornerRadius)
                                ) {
                                    Box(contentAlignment = Alignment.Center) {
                                        PaddedText(
                                            text = choiceName,
                                            color = LocalColors.current.inverseOnSurface,
                                            textAlign = TextAlign.Center
                                        )
                                    }
                                }
                            }
                        },
                        onPictureClick = {}
                    )
                    // This runs once when the state becomes Loaded, not on every recomposition. A
                    // revealed choice is always saved as completed, and answerId is null when there
                    // are no choices.
                    LaunchedEffect(answerId) {
                        onSaveAnswer(
                            SlideAnswer.createSlideAnswerComplete(
                                answerId
                            )
                        )
                    }
                }

                else -> {}
            }

        }//end Column

    }//end Scaffold

}


/**
 * Wraps content in a rounded, elevated card of a fixed size; the padding is applied before the
 * clickable modifier, so only taps inside the sized card reach onPictureClick.
 */
@Composable
fun renderClickableCard(
    content: @Composable () -> Unit,
    onPictureClick: () -> Unit
){
    val cardSize = dimensionResource(2131166015)
    val cornerRadius = dimensionResource(2131166040)
    val cardPadding = dimensionResource(2131166049)

    Card(
        modifier = Modifier
            .padding(cardPadding)
            .size(cardSize)
            .clickable { onPictureClick() }
            .height(IntrinsicSize.Min),
        shape = RoundedCornerShape(cornerRadius),
        elevation = dimensionResource(2131165294)
    )  {
       content()
    }

}

@Composable
fun renderUrlImage(
    urlImage: String,
    contentDescription: String? = null
) {
    // The same drawable is shown while loading and when loading fails
    val placeholder = painterResource(2131231661)
    val horizontalPadding = dimensionResource(2131165795)
    val bottomPadding = dimensionResource(2131165285)
    val cornerRadius = dimensionResource(2131166040)

    // The top padding reuses the horizontal padding value, so the image has the same gap above it
    // as on its sides.
    AsyncImage(
        model = urlImage,
        contentDescription = contentDescription,
        modifier = Modifier
            .padding(horizontal = horizontalPadding)
            .padding(top = horizontalPadding, bottom = bottomPadding)
            .fillMaxSize()
            .clip(RoundedCornerShape(cornerRadius)),
        placeholder = placeholder,
        error = placeholder,
        contentScale = ContentScale.Crop
    )
}


/**
 * Chooses the bottom bar's buttons by state: in Loading the negative button shows only when
 * isDialogVisible is true and the positive button is disabled, while in Loaded the negative button
 * is hidden and the positive button, which calls onContinueClick, is enabled.
 */
@Composable
fun renderAnswerButtons(
    state: UiState,
    isDialogVisible: Boolean,
    onContinueClick: () -> Unit,
    onSkipClick: () -> Unit,
    isDoNotKnowMode: Boolean,
    onIDoNotKnowClick: () -> Unit,
) {
    // Localized texts take precedence over the bundled string resources
    val buttonTitleId = if (isDoNotKnowMode) R.string.btTitle_i_know else R.string.btTitle_what_is_this
    // In do-not-know mode the label uses btTitle_i_know and a tap calls onIDoNotKnowClick;
    // otherwise it uses btTitle_what_is_this and a tap calls onSkipClick.
    val buttonTitle: String = Localizer.getString2(buttonTitleId) ?: stringResource(buttonTitleId)

    // The positive button carries the next-exercise title in both states; only its enabled flag
    // changes.
    val dialogTitle = Localizer.getString2(R.string.dialog_title_next_exercise)
        ?: stringResource(R.string.dialog_title_next_exercise)

    when (state) {
        UiState.Loading -> {
            twoButtonDialog(
                modifier = Modifier
                    .fillMaxWidth(),
                negativeText = buttonTitle,
                positiveText = dialogTitle,
                showNegativeButton = isDialogVisible,
                positiveButtonEnabled = false,
                negativeClick = if (isDoNotKnowMode) onIDoNotKnowClick else onSkipClick,
                positiveClick = onContinueClick
            )
        }

        // Once the answer is revealed, only the continue button remains visible, since
        // showNegativeButton is fixed to false here.
        UiState.Loaded -> {
            twoButtonDialog(
                modifier = Modifier
                    .fillMaxWidth(),
                negativeText = buttonTitle,
                positiveText = dialogTitle,
                showNegativeButton = false,
                positiveButtonEnabled = true,
                negativeClick = if (isDoNotKnowMode) onIDoNotKnowClick else onSkipClick,
                positiveClick = onContinueClick
            )
        }

        else -> {}
    }
}
