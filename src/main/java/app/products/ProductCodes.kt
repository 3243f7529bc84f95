/*
 * Holds the set of known product codes, plus helpers that detect the freemium product and build
 * composite keys from trimmed string parts.
 */
package app.products

object ProductCodes {
    val PRODUCT_CODES: Set<String> = setOf(
        "ALEMAO_2", "ALEMAO_4", "ALEMAO_6",
        "CHINES_2", "CHINES_3", "CHINES_4", "CHINES_5",
        "SPANISH_2", "SPANISH_4", "SPANISH_6",
        "FRANCES_2", "FRANCES_4", "FRANCES_6",
        "ITALIANO_2", "ITALIANO_4", "ITALIANO_6",
        "JAPONES_1", "JAPONES_2", "JAPONES_3", "JAPONES_4",
        "PORTUGUES_2", "PORTUGUES_4",
        "NEXT_GENERATION",
        "TEENS_2_3RD_EDITION_HA", "TEENS_4_3RD_EDITION_HA",
        "BUSINESS_EMPIRE_2", "BUSINESS_EMPIRE_4", "BUSINESS_EMPIRE_HA", "BUSINESS_EMPIRE_PROMO",
        "TOTS_2_2ND_EDITION", "TOTS_4_2ND_EDITION", "TOTS_6_2ND_EDITION",
        "LITTLE_KIDS_2", "LITTLE_KIDS_4",
        "KIDS_2", "KIDS_4", "KIDS_2_3RD_EDITION", "KIDS_4_3RD_EDITION",
        "FREEMIUM"
    )

    /**
     * Matches only the exact lowercase string, so "FREEMIUM" and null both return false.
     */
    fun isFreemium(productId: String?): Boolean = productId == "freemium"

    /**
     * Each part is trimmed and the parts are joined with '&', with a suffix chosen by the count.
     * buildKey(" a ", "b") yields "a&b_learning", three parts end in _step1 and four in _step2.
     * Any other count throws IllegalArgumentException.
     */
    fun buildKey(vararg parts: String): String {
        return when (parts.size) {
            2 -> "${parts[0].trim()}&${parts[1].trim()}_learning"
            3 -> "${parts[0].trim()}&${parts[1].trim()}&${parts[2].trim()}_step1"
            4 -> "${parts[0].trim()}&${parts[1].trim()}&${parts[2].trim()}&${parts[3].trim()}_step2"
            else -> throw IllegalArgumentException("This function supports only 2 to 4 strings.")
        }
    }
}
