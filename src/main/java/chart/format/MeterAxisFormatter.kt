/*
 * Formats axis values as whole meters, so 12.7 becomes "12m".
 */
package chart.format

import formatter.LabelFormatter

class MeterAxisFormatter : LabelFormatter() {

	override fun formatLabel(value: Float): String {
		return "${value.toInt()}m"
	}
}
