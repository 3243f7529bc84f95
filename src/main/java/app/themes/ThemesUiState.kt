/*
 * Holds the themes screen state, with hand-written toString, hashCode and equals that cover all
 * five properties.
 */
package app.themes

import br.com.quavofen.newwizme.domain.Themes

data class ThemesUiState(
	val loading: Boolean = false,
	val themes: Themes = Themes(emptyList()),
	val buttonEnabled: Boolean = false,
	val saving: Boolean = false,
	val refreshCounter: Int = 0
) {

    /**
     * The text begins with UiState, not the class name.
     */
    override fun toString(): String {
        return "UiState(" +
            "loading=" + this.loading + ", " +
            "themes=" + this.themes + ", " +
            "buttonEnabled=" + this.buttonEnabled + ", " +
            "saving=" + this.saving + ", " +
            "refreshCounter=" + this.refreshCounter +
            ")"
    }

    // Booleans hash as 1 or 0
    override fun hashCode(): Int {
        var result = if (loading) 1 else 0
        result = result * 31 + themes.hashCode()
        result = result * 31 + (if (buttonEnabled) 1 else 0)
        result = result * 31 + (if (saving) 1 else 0)
        // Each step multiplies by 31 and adds the next hash, so with both booleans false and
        // refreshCounter 0 the result is the themes hash times 29791.
        return result * 31 + refreshCounter.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemesUiState) return false
        // refreshCounter takes part, so two states with the same other fields differ once a click
        // bumps the revision.
        return loading == other.loading &&
                themes == other.themes &&
                buttonEnabled == other.buttonEnabled &&
                saving == other.saving &&
                refreshCounter == other.refreshCounter
    }
}
