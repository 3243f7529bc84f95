/*
 * Gives the whole-number percentage of diagnosis items whose status equals the given one.
 */
package app.data.repository

import br.com.quavofen.newwizme.app.data.server.bff.model.DiagnosisDataResultItemResponse

fun percentageWithStatus(
    values: List<DiagnosisDataResultItemResponse>,
    status: String?,
): Int {
    // An empty list returns 0 instead of dividing by zero.
    return if (values.isNotEmpty()) {
        val total = values.size.toDouble()
        // Truncates: 2 matches of 3 items gives 66.
        val filterStatus =
            values.filter { it.status == status }
        ((filterStatus.size / total) * 100).toInt()
    } else {
        0
    }
}
