package com.github.mikephil.charting.components

import android.graphics.Typeface
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Stand-in for MPAndroidChart's AxisBase (the library is not served here): the axis settings the
 * app makes, read back by the bar chart when it draws. Setting the minimum or maximum makes it
 * fixed and updates mAxisRange, as the library does.
 */
abstract class AxisBase {
    var isEnabled: Boolean = true
    var gridColor: Int = 0xFF808080.toInt()
    var axisLineColor: Int = 0xFF808080.toInt()
    var textColor: Int = 0xFF000000.toInt()
    var textSize: Float = 10f
    var typeface: Typeface? = null
    var granularity: Float = 1f
    var valueFormatter: ValueFormatter? = null
    val limitLines: MutableList<LimitLine> = ArrayList()

    @JvmField var mAxisMinimum: Float = 0f
    @JvmField var mAxisMaximum: Float = 0f
    @JvmField var mAxisRange: Float = 0f
    var isAxisMinCustom: Boolean = false
        private set
    var isAxisMaxCustom: Boolean = false
        private set
    var isDrawGridLinesEnabled: Boolean = true
        private set
    var isDrawLimitLinesBehindDataEnabled: Boolean = false
        private set
    var isDrawGridLinesBehindDataEnabled: Boolean = true
        private set

    var axisMinimum: Float
        get() = mAxisMinimum
        set(value) {
            isAxisMinCustom = true
            mAxisMinimum = value
            mAxisRange = Math.abs(mAxisMaximum - value)
        }

    var axisMaximum: Float
        get() = mAxisMaximum
        set(value) {
            isAxisMaxCustom = true
            mAxisMaximum = value
            mAxisRange = Math.abs(value - mAxisMinimum)
        }

    fun setDrawGridLines(enabled: Boolean) { isDrawGridLinesEnabled = enabled }
    fun setDrawLimitLinesBehindData(enabled: Boolean) { isDrawLimitLinesBehindDataEnabled = enabled }
    fun setDrawGridLinesBehindData(enabled: Boolean) { isDrawGridLinesBehindDataEnabled = enabled }
    fun addLimitLine(line: LimitLine) { limitLines.add(line) }

    /** The label text for [value]: the formatter's, or the value itself. */
    fun formattedLabel(value: Float): String = valueFormatter?.getFormattedValue(value) ?: value.toString()
}
