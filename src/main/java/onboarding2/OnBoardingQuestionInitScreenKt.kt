/*
 * Builds the first onboarding question screen and a header that shows progress through the steps.
 * The screen's button launches continueClickCoroutine on the view model. That coroutine either
 * emits ContinueClicked, which the screen's event collector turns into navigation, or sets
 * errorMessage, which the screen collects and shows below the body. QuestionProgressHeader is
 * independent of the screen. It draws a circled icon, a title, a step counter and a progress bar
 * worked out from its current parameter.
 */
package onboarding2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.compose.runtime.collectAsState
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.onboardingprofile.questions.OnBoardingQuestionInitViewModel
import br.com.quavofen.newwizme.domain.Message
import app.theme.WizardTheme
import app.theme.LocalColors
import app.theme.ShapeDefaults
import app.layout.Container
import app.ui.components.PrimaryButton
import app.cache.Localizer
import app.injection2.GoalsUiEvent
import androidx.compose.material.Divider as ExerciseDivider
import app.compose.text.FadingTextLabel
import app.compose.text.LinkTextLabel
import app.compose.text.ProgressBar
import app.sync.ui.ColoredIconText
import com.fullstory.compose.fsUnmask
import onboarding.OnBoardingStep
import kotlinx.coroutines.launch

@Composable
fun OnBoardingQuestionInitScreen(
    navController: NavController,
    model: OnBoardingQuestionInitViewModel = hiltViewModel(),
) {
    // Holds the last error seen. Its id is compared with the collected one so each new message is
    // stored once before it is drawn.
    var tempMessage by remember { mutableStateOf(Message()) }

    // collectAsState recomposes the screen each time the view model replaces errorMessage.
    val errorMessage by model.errorMessage.collectAsState()

    // Keyed on Unit, so a single collector starts when the screen enters composition and is not
    // restarted on recomposition.
    LaunchedEffect(Unit) {
        model.events.collect { event ->

            if (event == GoalsUiEvent.ContinueClicked) {
                // Navigates by the step's name, while continueClickCoroutine saves the same step's
                // step property.
                navController.navigate(OnBoardingStep.OnBoardingQuestionsOneScreen.name)
            }
        }
    }
    Scaffold(
        modifier = Modifier.fsUnmask(),
        topBar = OnBoardingComposables.titleComposable,
        bottomBar = {
            PrimaryButton(
                modifier = Modifier.padding(dimensionResource(R.dimen.button_padding)),
                text = Localizer.getString(R.string.next_step) ?: stringResource(R.string.next_step),
                onClick = {
                    model.launch {
                        continueClickCoroutine(
                            model = model
                        )
                    }
                }
            )
        },
        content = {

            Container(innerPaddings = it, content = OnBoardingComposables.bodyComposable)

            // A new message is stored first and shown on the following composition
            if (errorMessage.id != tempMessage.id) {
                // Writing this state during composition schedules another pass. In that pass the
                // ids match and the else branch draws the message. For example, when the id
                // changes from a to b, the first pass only stores b and the second pass shows it.
                tempMessage = errorMessage
            } else {
                val messageId = tempMessage.messageId
                // A message whose messageId is null draws nothing, even after it has been stored.
                if (messageId != null) {
                    // messageId is turned into an Int and used as a string resource id, with the
                    // same Localizer-then-resource fallback as the button.
                    val message = messageId.toInt()
                    ColoredIconText(text = Localizer.getString(message) ?: stringResource(message))

                }
            }
        }
    )
}

@Composable
fun QuestionProgressHeader(
    current: Int = 1,
    total: Int = 4,
    title: String = ""
) {

    WizardTheme {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalColors.current.primary)
                .padding(dimensionResource(R.dimen.button_padding)),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Modifier order matters here. The onPrimary circle fills the whole box, and the
                // border is then drawn inside the 3dp padding, leaving a ring of background colour
                // around it.
                Box(
                    modifier = Modifier
                        .background(
                            color = LocalColors.current.onPrimary,
                            shape = CircleShape
                        )
                        .padding(3.dp)
                        .border(
                            width = 3.dp,
                            color = LocalColors.current.primary,
                            shape = ShapeDefaults.Shapes.large
                        )
                ) {
                    // The inner 6dp padding and a second onPrimary circle separate the icon from
                    // the primary-coloured border.
                    Box(
                        modifier = Modifier
                            .padding(6.dp)
                            .background(
                                color = LocalColors.current.onPrimary,
                                shape = CircleShape
                            )
                    ) {

                        Icon(
                            painter = painterResource(R.drawable.add_logo),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(dimensionResource(R.dimen.topbar_icon_padding)),
                            tint = LocalColors.current.primary
                        )
                    }
                }
                // weight(1f) gives the title all the row width left over by the icon box and the
                // step label.
                FadingTextLabel(
                    modifier = Modifier.weight(1f),
                    text = title,
                    color = LocalColors.current.onPrimary
                )
                // Shows the localized step prefix followed by current/total, such as 2/4 with
                // current 2 and the default total.
                LinkTextLabel(
                    text = "${Localizer.getString(R.string.step) ?: stringResource(R.string.step)} $current/$total",
                    color = LocalColors.current.onPrimary
                )
            }
            ExerciseDivider()
            Row(modifier = Modifier.fillMaxWidth()) {

                // progress is current times 25 and does not use total. For example, current 1
                // gives 25 and current 4 gives 100.
                ProgressBar(
                    modifier = Modifier
                        .clip(ShapeDefaults.Shapes.small)
                        .height(dimensionResource(R.dimen.progress_bar_height))
                        .weight(1f),
                    color = LocalColors.current.secondary,
                    backgroundColor = LocalColors.current.onPrimary,
                    progress = current * 25
                )
            }
        }
    }
}
