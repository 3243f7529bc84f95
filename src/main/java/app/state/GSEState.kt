package app.state

import br.com.quavofen.newwizme.domain.GSECard

/**
 * Estado imutável da tela GSE.
 */
data class GSEState(
    val isShowTooltip: Boolean = false,
    val gseCard: GSECard? = null
)
