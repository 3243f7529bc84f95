/*
 * Spaces out "{{" and "}}" markers so splitting on spaces isolates each blank, and lists the
 * recognised line-break tags.
 */
package app.ui.exercise

internal object TemplateMarkup {
    val lineBreakTags = listOf("<br/>", "</br>", "<br>")

    fun normalizeClosingBraces(content: String): String {
        // Matched "}}" becomes escaped braces, then the literal replace strips the backslashes, so
        // "}}a" ends as "}} a".
        return content.replace("\\}\\}(?!\\s)".toRegex(), ClosingBraceSpacer)
            .replace("\\}", "}")
    }

    fun normalizeOpeningBraces(content: String): String {
        return content.replace("(?<!\\s)\\{\\{".toRegex(), OpeningBraceSpacer)
            .replace("\\{", "{")
    }
}
