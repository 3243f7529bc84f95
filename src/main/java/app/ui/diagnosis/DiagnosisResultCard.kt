package app.ui.diagnosis

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ui.spacer.SpacerMedium
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.DiagnosisResult

/**
 * Exibe o resultado do diagnóstico em uma lista rolável:
 * título, [DiagnosisHeaderSection] e [QuestionsSection].
 *
 * @param title Título exibido no topo.
 * @param modifier O modificador a ser aplicado ao layout.
 * @param result Dados do diagnóstico.
 */
@Composable
fun showResult(title: String, modifier: Modifier, result: DiagnosisResult) {
    // Remembered so the scroll position survives recomposition.
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = modifier
            .padding(
                horizontal = dimensionResource(R.dimen.space_6)
            ),
        state = listState,
    )
    {
        // All content sits in one item, so the list gives scrolling only. Every question is
        // composed at once, not lazily.
        item {
            SpacerMedium()
            BoundedText(text = title, bold = false)
            SpacerMedium()
            // A fresh Modifier is passed, so the caller's modifier only shapes the list itself.
            DiagnosisHeaderSection(
                modifier = Modifier, header = result.diagnosisHeader
            )
            SpacerMedium()
            QuestionsSection(
                modifier = Modifier, questions = result.diagnosisQuestions
            )
            SpacerMedium()
        }
    }
}
