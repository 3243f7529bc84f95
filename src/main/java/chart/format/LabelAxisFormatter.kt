/*
 * Maps each axis value to the label at its truncated index.
 */
package chart.format

import formatter.LabelFormatter

class LabelAxisFormatter(private val labels: List<String>) : LabelFormatter() {

	override fun formatLabel(value: Float): String {
		// For example, 2.9 reads labels[2]; a value outside the list's range throws.
		return labels[value.toInt()]
	}
}
