package app.achievements.share

import br.com.quavofen.newwizme.domain.AchievementData

/**
 * Chave dos itens da lista de conquistas: o próprio índice, como texto.
 */
object BadgeKeyFunction : (Int, AchievementData) -> String {
    /**
     * Keys are unique per position, so a badge's key changes whenever the list shifts.
     */
    override fun invoke(index: Int, badge: AchievementData): String = "$index"
}
