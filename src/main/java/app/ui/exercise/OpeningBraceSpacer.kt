/*
 * Regex replacement yielding a leading space plus backslash-escaped "{{", ignoring the match.
 */
package app.ui.exercise

internal object OpeningBraceSpacer : (MatchResult) -> String {
    override fun invoke(input: MatchResult): String {
        return " \\{\\{"
    }
}
