/*
 * Formats axis values as whole percents, so 45.9 becomes "45%".
 */
package chart.format

import formatter.LabelFormatter

class PercentAxisFormatter : LabelFormatter() {

	override fun formatLabel(value: Float): String {
		return "${value.toInt()}%"
	}
}
