/*
 * Builds a share dialog in Compose: ShareImageDialog wraps the content in a Dialog and uses
 * showImage to pick either the skeleton card from ShareLoadingContent or the finished preview from
 * SharePreview. No state is held here. The bitmap and flags come from the caller, and every close
 * path (the close icons and the dialog's own dismiss) ends in the same onCloseClick callback, so
 * the caller decides when the dialog goes away. Sizes and corner radii come from dimension
 * resources.
 */
package achievements

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import br.com.quavofen.newwizme.app.theme.AppShapes
import app.ui.theme.AppTheme
import app.theme.buttonBackground
import app.theme.cardBackground
import app.theme.logo
import app.theme.shimmer
import app.theme.shimmerHighlight
import app.theme.LocalColors as LocalAppColors

// Placeholder card shown while the share image is not ready yet.
@Composable
fun ShareLoadingContent(onCloseClick: () -> Unit){
    // The box gets a fixed height from a dimension resource and the card background with rounded
    // corners, so the skeleton keeps a steady size while it has no real content.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(2131165278))
            .background(AppTheme.colorScheme.cardBackground, RoundedCornerShape(dimensionResource(2131166040)))
    ){
        // Aligned to the top-right corner of the box so the user can dismiss the dialog before the
        // image is ready; it calls the same callback as the dialog's dismiss.
        IconButton(
            onClick = onCloseClick,
            modifier = Modifier.align(Alignment.TopEnd)
        ) {
            Icon(Icons.Default.Close, contentDescription = null)
        }
        Row(
            modifier = Modifier
                .padding(dimensionResource(2131165452)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ){
            // The weights split the row's width 2:1 between this column of placeholder bars and
            // the logo column; with 300 dp left after padding, this column gets 200 dp and the
            // other gets 100 dp.
            Column(
                modifier = Modifier.weight(2f)
            ) {
                Box(
                    Modifier
                        .width(100.dp)
                        .height(dimensionResource(2131165452))
                        .background(AppTheme.colorScheme.shimmer, AppShapes.medium)
                )
                SpacerLarge()
                Box(
                    Modifier
                        .width(140.dp)
                        .height(dimensionResource(2131165452))
                        .background(AppTheme.colorScheme.shimmer, AppShapes.medium)
                )
                SpacerExtraLarge()
                Box(
                    Modifier
                        .width(50.dp)
                        .height(dimensionResource(2131165795))
                        .background(AppTheme.colorScheme.shimmer, AppShapes.medium)
                )
                SpacerLarge()
                Box(
                    Modifier
                        .width(80.dp)
                        .height(dimensionResource(2131165452))
                        .background(AppTheme.colorScheme.shimmer, AppShapes.medium)
                )
                SpacerExtraLarge()
                // The last bar uses shimmerHighlight instead of shimmer, so it stands out from the
                // other placeholder bars.
                Box(
                    Modifier
                        .width(120.dp)
                        .height(dimensionResource(2131165795))
                        .background(AppTheme.colorScheme.shimmerHighlight, AppShapes.medium)
                )
            }
            // fillMaxHeight lets Arrangement.Center place the logo and bar in the vertical middle
            // of the card's fixed height rather than at the top.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                verticalArrangement = Arrangement.Center
            ) {
                Image(painterResource(AppTheme.assets.logo), contentDescription = null)
                SpacerExtraLarge()
                Box(
                    Modifier
                        .width(100.dp)
                        .height(dimensionResource(2131165452))
                        .background(AppTheme.colorScheme.shimmer, AppShapes.medium)
                )
            }
        }
    }
}

@Composable
fun ShareImageDialog(
    showImage: Boolean = false,
    bitmap: Bitmap? = null,
    onCloseClick: () -> Unit,
    onShareImageClick: () -> Unit,
) {
    // Back presses and taps outside the dialog go to onCloseClick. The dialog does not hide
    // itself, so the caller must stop composing it to close it.
    Dialog(onDismissRequest = onCloseClick) {
        Column(
            modifier = Modifier
                .padding(horizontal = dimensionResource(2131166049)),
            verticalArrangement = Arrangement.Center
        ){
            // When showImage is true the skeleton card is shown; when it is false the preview with
            // the bitmap and share button is shown.
            if (showImage){
                ShareLoadingContent(onCloseClick)
            } else {
                SharePreview(bitmap, onCloseClick, onShareImageClick)
            }
        }
    }
}

@Composable
fun SharePreview(
    bitmap: Bitmap?,
    onCloseClick: () -> Unit,
    onShareImageClick: () -> Unit,
){
    // One painter is passed to AsyncImage as both placeholder and error, so the same image appears
    // while loading and whenever the bitmap can't be shown.
    val placeholder = painterResource(2131231661)
    Column {
        // The background draws the rounded top corners, and clip then cuts the image inside to the
        // same shape so its square corners don't stick out; contentAlignment TopEnd puts the close
        // button over the image's top-right corner.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    LocalAppColors.current.cardBackground,
                    RoundedCornerShape(
                        topStart = dimensionResource(2131166040),
                        topEnd = dimensionResource(2131166040)
                    )
                )
                .clip(
                    RoundedCornerShape(
                        topStart = dimensionResource(2131166040),
                        topEnd = dimensionResource(2131166040)
                    )
                ),
            contentAlignment = Alignment.TopEnd
        ) {
            // The bitmap is handed to Coil as the model; FillWidth scales it to the full width and
            // sets its height from its aspect ratio.
            AsyncImage(
                model = bitmap,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                placeholder = placeholder,
                error = placeholder,
                contentScale = ContentScale.FillWidth
            )
            IconButton(onClick = onCloseClick) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }
        // The button's bottom corners use the same corner dimension as the box's top corners, so
        // the two pieces read as one rounded card; clicking it only calls onShareImageClick.
        Button(
            onClick = onShareImageClick,
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    LocalAppColors.current.buttonBackground,
                    RoundedCornerShape(
                        bottomEnd = dimensionResource(2131166040),
                        bottomStart = dimensionResource(2131166040)
                    )
                )
        ) {
            Icon(Icons.Default.Share, contentDescription = null)
        }
    }
}
