/*
 * Regex replacement yielding backslash-escaped "}}" plus a trailing space, ignoring the match.
 */
package app.ui.exercise

internal object ClosingBraceSpacer : (MatchResult) -> String {
    override fun invoke(input: MatchResult): String {
        return "\\}\\} "
    }
}
