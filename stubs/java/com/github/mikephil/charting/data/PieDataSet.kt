package com.github.mikephil.charting.data

import android.graphics.Typeface
import com.github.mikephil.charting.utils.MPPointF

/**
 * Stand-in for MPAndroidChart's PieDataSet (the library is not served here): the slice values and
 * their colours, in the same order, plus the drawing settings the app sets.
 */
class PieDataSet(val entries: List<PieEntry>, val label: String) {
    enum class ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    var colors: List<Int> = emptyList()
    var sliceSpace: Float = 0f
    var selectionShift: Float = 18f
    var iconsOffset: MPPointF = MPPointF()
    var valueLinePart1OffsetPercentage: Float = 75f
    var valueLinePart1Length: Float = 0.3f
    var valueLinePart2Length: Float = 0.4f
    var valueLineWidth: Float = 1f
    var yValuePosition: ValuePosition = ValuePosition.INSIDE_SLICE
    var isUsingSliceColorAsValueLineColor: Boolean = false
    var valueTypeface: Typeface? = null
    var isDrawIconsEnabled: Boolean = true
        private set

    fun setDrawIcons(enabled: Boolean) {
        isDrawIconsEnabled = enabled
    }
}
