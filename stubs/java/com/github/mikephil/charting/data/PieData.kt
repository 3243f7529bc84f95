/*
 * Stores value-text settings that this stub's PieChart never draws, unlike the library.
 */
package com.github.mikephil.charting.data

import android.graphics.Typeface
import com.github.mikephil.charting.formatter.ValueFormatter

/** Stand-in for MPAndroidChart's PieData (the library is not served here): one data set. */
class PieData(val dataSet: PieDataSet) {
    var valueFormatter: ValueFormatter? = null
        private set
    var valueTextSize: Float = 10f
        private set
    var valueTextColors: List<Int> = emptyList()
        private set
    var valueTypeface: Typeface? = null
        private set

    fun setValueFormatter(formatter: ValueFormatter) { valueFormatter = formatter }
    fun setValueTextSize(size: Float) { valueTextSize = size }
    fun setValueTextColors(colors: List<Int>) { valueTextColors = colors }
    fun setValueTypeface(typeface: Typeface) { valueTypeface = typeface }
}
