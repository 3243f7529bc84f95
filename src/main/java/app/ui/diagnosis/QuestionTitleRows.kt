package app.ui.diagnosis

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.LocalColors
import app.theme.headerBackground
import app.theme.headerContent
import app.compose.text.FadingTextLabel
import app.ui.spacer.SpacerMedium

/**
 * Renderiza o título da tabela de questões.
 *
 * @param modifier O modificador a ser aplicado ao layout.
 * @param titleQuestion Título da coluna de questões.
 * @param weight1 Peso da coluna de questões.
 * @param titlePre Título da coluna pré-teste.
 * @param weight2 Peso da coluna pré-teste.
 * @param titlePost Título da coluna pós-teste.
 * @param weight3 Peso da coluna pós-teste.
 * @param color Cor de fundo da linha.
 */
@Composable
fun showTitleRows(
    modifier: Modifier = Modifier,
    titleQuestion: String,
    weight1: Float = 1f,
    titlePre: String,
    weight2: Float = 1f,
    titlePost: String,
    weight3: Float = 1f,
    color: Color = LocalColors.current.headerBackground,
) {
    // Vertical padding applied to each heading label.
    val padding = 6.dp
    // The default colour reads LocalColors at each call, so it follows the theme in effect where
    // the row is placed.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = color),
    ) {
        // The spacers take fixed width first, and the weights split only what is left. With the 1f
        // defaults each heading gets a third. Question rows split 7 : 1.5 : 1.5, so headings line
        // up over them only when matching weights are passed.
        SpacerMedium()
        FadingTextLabel(
            modifier = Modifier
                .weight(weight1)
                .padding(vertical = padding),
            text = titleQuestion,
            color = LocalColors.current.headerContent,
        )
        FadingTextLabel(
            modifier = Modifier
                .weight(weight2)
                .padding(vertical = padding),
            text = titlePre,
            color = LocalColors.current.headerContent,
        )
        FadingTextLabel(
            modifier = Modifier
                .weight(weight3)
                .padding(vertical = padding),
            text = titlePost,
            color = LocalColors.current.headerContent,
        )
        SpacerMedium()
    }
}
