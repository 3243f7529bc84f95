package app.walker

import br.com.quavofen.newwizme.domain.LorsaRix

/**
 * State of the LorsaRix screen: loading until the sections of the resource arrive.
 */
data class SectionsUiState(
    val isLoading: Boolean = true,
    val name: String = "",
    val lorsaRix: LorsaRix? = null,
    val hasError: Boolean = false,
)
