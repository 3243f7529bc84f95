/*
 * Draws one maze choice as a tab-shaped card whose look depends on the choice's state.
 * MazeItemByState picks a branch for each MazeItemState. The success and wrong branches fade their
 * colors over 1000 ms while a Lottie animation plays once on top; the selected and default
 * branches draw a card with fixed theme colors. Every branch puts MazeItemAsset inside
 * MazeItemCard: the card gives the shape, height and optional click, and the asset shows an image,
 * an audio player or pulsing text. MazeItemImage loads pictures with Coil and shows a placeholder
 * while loading or on failure.
 */
package app.ui.maze

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.asset.resolveAssetUrl as getAssetUrl
import app.audioplayer.AudioPlayer
import app.theme.selectedItemBackground
import app.theme.wrongItemBackground
import app.ui.maze.TabShape as MazeItemShape
import app.ui.maze.TabSide as MazeItemShapeDirection
import app.compose.text.PulsingText
import app.theme.LocalColors
import br.com.quavofen.newwizme.domain.AssetType
import br.com.quavofen.newwizme.domain.MazeItemChoice
import br.com.quavofen.newwizme.domain.MazeItemState
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Success presentation: the card is never clickable, and the colors named background and border
 * fade toward shadowColor and textColor. The border animatable is used only as the asset's text
 * color, so no border stroke is drawn.
 */
@Composable
fun CorrectItemComponent(
    text: String,
    itemChoice: MazeItemChoice,
    isSelected: Boolean,
    backgroundColor: Color = LocalColors.current.onPrimaryContainer,
    borderColor: Color = LocalColors.current.surfaceDim,
    shadowColor: Color = LocalColors.current.inversePrimary,
    textColor: Color = LocalColors.current.surface
){
    // remember keeps each Animatable across recompositions, so it starts from the first
    // backgroundColor given; later changes to that parameter do not restart the fade.
    val animatedBackgroundColor = remember { Animatable(backgroundColor) }
    val animatedBorderColor = remember { Animatable(borderColor) }
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(2131951619))
    // speed 2.0 plays the composition at twice its authored rate, for the default single
    // iteration.
    val progress by animateLottieCompositionAsState(composition, speed = 2.0f)

    // The key is the remembered Animatable, which never changes, so this effect runs once when the
    // item enters composition and ends at shadowColor after 1000 ms.
    LaunchedEffect(animatedBackgroundColor) {
        animatedBackgroundColor.animateTo(
            targetValue = shadowColor,
            animationSpec = tween(1000),
        )
    }

    // Runs in its own coroutine beside the background fade, so both colors finish together.
    LaunchedEffect(animatedBorderColor) {
        animatedBorderColor.animateTo(
            targetValue = textColor,
            animationSpec = tween(1000),
        )
    }

    // With enabled = false no clickable modifier is added, so the default no-op onClick is never
    // invoked.
    MazeItemCard(
        enabled = false,
        isSelected = isSelected,
        content = {
                Box(
                    contentAlignment = Alignment.Center
                ) {
                    // Reading .value during composition makes this content recompose on every
                    // frame of both fades.
                    MazeItemAsset(
                        text,
                        textColor = animatedBorderColor.value,
                        backgroundColor = animatedBackgroundColor.value,
                        itemChoice = itemChoice,
                        isSelected = isSelected
                    )
                    // The animation is drawn over the item until it has played once
                    if (progress < 1.0f) {
                        // Once progress reaches 1.0 the animation leaves the composition and only
                        // the asset stays visible.
                        LottieAnimation(
                            composition = composition,
                            progress = progress,
                            modifier = Modifier.fillMaxSize(),
                            enableMergePaths = true,
                            maintainOriginalImageBounds = true
                        )
                    }
                }
            }

    )
}

/**
 * In the selected and default branches the card is clickable only when isSelected is true. enabled
 * decides the tab side and which side of the text gets padding, because the two flags are passed
 * crosswise.
 */
@Composable
fun MazeItemByState(
    itemChoice: MazeItemChoice,
    isSelected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // The text is shown only when the asset is missing or is neither an image nor audio.
    val text = itemChoice.name.toString()


    when (itemChoice.state) {
        MazeItemState.SUCCESS -> {
            // isSelected and onClick are not passed on, so a succeeded item cannot be tapped.
            CorrectItemComponent(
                text = text,
                itemChoice = itemChoice,
                isSelected = enabled
            )
        }

        MazeItemState.WRONG ->{
            // Both flags are passed by name; WrongItemComponent crosses them when it builds the
            // card.
            WrongItemComponent(
                text = text,
                isSelected = isSelected,
                itemChoice = itemChoice,
                onClick = onClick,
                enabled = enabled
            )
        }

        MazeItemState.SELECTED -> {
            MazeItemCard(
                enabled = isSelected,
                isSelected = enabled,
                onClick = onClick
            ) {
                // No border is given here, unlike the default branch's 1 dp outline.
                MazeItemAsset(
                    text = text,
                    textColor = LocalColors.current.surfaceDim,
                    backgroundColor = LocalColors.current.selectedItemBackground,
                    itemChoice = itemChoice,
                    isSelected = enabled
                )
            }
        }

        MazeItemState.DEFAULT -> {
            val colors = LocalColors.current
            MazeItemCard(
                border = BorderStroke(1.dp, colors.surface),
                enabled = isSelected,
                onClick = onClick,
                isSelected = enabled
            ) {
                MazeItemAsset(
                    text = text,
                    textColor = LocalColors.current.surface,
                    backgroundColor = LocalColors.current.surfaceContainer,
                    itemChoice = itemChoice,
                    isSelected = enabled
                )
            }
        }
    }
}

/**
 * isSelected = true gives TabSide.LEFT and false gives RIGHT. That side and the pixel offset are
 * all TabShape receives.
 */
@Composable
fun MazeItemCard(
    border: BorderStroke? = null,
    enabled: Boolean,
    onClick: () -> Unit = {},
    isSelected: Boolean,
    content: @Composable () -> Unit
    ){
    // When disabled, no clickable modifier is added, so taps have no effect and show no ripple.
    val modifier = if (enabled) {
        Modifier.clickable {
            onClick()
        }
    } else {
        Modifier
    }
    // TabShape takes the corner offset as a Float, so the dimension is converted to pixels with
    // the current density.
    val cornerOffset = with(LocalDensity.current) { dimensionResource(2131166033).toPx() }
    Surface(
        modifier = modifier
            .height(dimensionResource(2131165792))
            .fillMaxWidth(),
        shape = MazeItemShape(
            cornerOffset,
            if (isSelected) MazeItemShapeDirection.LEFT else MazeItemShapeDirection.RIGHT
        ),
        border = border
    ){
        content()
    }
}


@Composable
fun MazeItemAsset(
    text: String,
    textColor: Color,
    backgroundColor: Color,
    itemChoice: MazeItemChoice,
    isSelected: Boolean
) {
    // The URL is resolved for every choice, even when the text branch ignores it.
    val urlImage = getAssetUrl(
        LocalContext.current,
        itemChoice.isOffline,
        itemChoice.asset
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // A null asset makes the safe call yield null, which falls to the text branch.
        when (itemChoice.asset?.assetType) {
            AssetType.IMAGE -> {
                // isLoading = true picks the same padding dimension the text branch uses.
                MazeItemImage(
                    urlImage = urlImage,
                    isLoading = true
                )
            }

            AssetType.AUDIO -> {
                // The third argument is true only while the choice is in the SELECTED state.
                AudioPlayer(
                    urlImage,
                    textColor,
                    itemChoice.state == MazeItemState.SELECTED
                )
            }

            else -> {
                // Padding goes on one side only. With isSelected true the end gets the dimension
                // and the start 0 dp; with false it is the other way round.
                val startPadding = if (isSelected) 0.dp else dimensionResource(2131166051)
                val endPadding = if (isSelected) dimensionResource(2131166051) else 0.dp
                PulsingText(
                    modifier = Modifier.padding(start = startPadding, end = endPadding),
                    text = text,
                    color = textColor,
                    textAlign = TextAlign.Center,
                    pulsing = true
                )
            }
        }
    }
}

/**
 * Fixed-size image clipped to rounded corners; the caller's modifier comes first, before padding,
 * size and clip.
 */
@Composable
fun MazeItemImage(
    modifier: Modifier = Modifier,
    urlImage: String,
    isLoading: Boolean = false,
    contentDescription: String? = null
){
    val placeholder = painterResource(2131231661)
    val imageSize = dimensionResource(2131165791)
    // isLoading only switches between two vertical padding dimensions.
    val verticalPadding = dimensionResource(if (isLoading) 2131166051 else 2131166049)
    val cornerRadius = dimensionResource(2131166041)
    // The same placeholder covers loading and failure. Crop fills the square size before the
    // rounded clip is applied.
    AsyncImage(
        model = urlImage,
        contentDescription = contentDescription,
        modifier = modifier
            .padding(vertical = verticalPadding)
            .size(imageSize)
            .clip(RoundedCornerShape(cornerRadius)),
        placeholder = placeholder,
        error = placeholder,
        contentScale = ContentScale.Crop
    )
}

/**
 * Wrong presentation: like the success one, but clickable when isSelected is true. The animated
 * border color is drawn both as a 1 dp outline and as the text color.
 */
@Composable
fun WrongItemComponent(
    text: String,
    isSelected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    itemChoice: MazeItemChoice,
    backgroundColor: Color = LocalColors.current.wrongItemBackground,
    borderColor: Color = LocalColors.current.surfaceDim,
    shadowColor: Color = LocalColors.current.surfaceContainer,
    textColor:  Color = LocalColors.current.surface,
){
    val animatedBackgroundColor = remember { Animatable(backgroundColor) }
    val animatedBorderColor = remember { Animatable(borderColor) }
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(2131951634))
    val progress by animateLottieCompositionAsState(composition, speed = 2.0f)

    // Runs once for the remembered Animatable, fading from wrongItemBackground to surfaceContainer
    // by default over 1000 ms.
    LaunchedEffect(animatedBackgroundColor) {
        animatedBackgroundColor.animateTo(
            targetValue = shadowColor,
            animationSpec = tween(1000),
        )
    }

    LaunchedEffect(animatedBorderColor) {
        animatedBorderColor.animateTo(
            targetValue = textColor,
            animationSpec = tween(1000),
        )
    }
    // Read during composition, so the BorderStroke is rebuilt on each frame of the fade.
    val currentBorderColor = animatedBorderColor.value
    // The flags are crossed: isSelected decides whether taps call onClick, and enabled decides the
    // tab side.
    MazeItemCard(
        border = BorderStroke(1.dp, currentBorderColor),
        enabled = isSelected,
        onClick = onClick,
        isSelected = enabled,
        content = {
            Box(
                contentAlignment = Alignment.Center
            ) {
                MazeItemAsset(
                    text,
                    textColor = animatedBorderColor.value,
                    backgroundColor = animatedBackgroundColor.value,
                    itemChoice = itemChoice,
                    isSelected = enabled
                )
                // The animation is drawn over the item until it has played once
                if (progress < 1.0f) {
                    // Drawn over the asset until one pass at double speed completes, then removed.
                    LottieAnimation(
                        composition = composition,
                        progress = progress,
                        modifier = Modifier.fillMaxSize(),
                        enableMergePaths = true,
                        maintainOriginalImageBounds = true
                    )
                }
            }
        }
    )
}
