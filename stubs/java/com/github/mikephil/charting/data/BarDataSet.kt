package com.github.mikephil.charting.data

/**
 * Stand-in for MPAndroidChart's BarDataSet (the library is not served here): the bars and the
 * colour they are drawn in.
 */
class BarDataSet(val entries: List<BarEntry>, val label: String) {
    var color: Int = 0xFF8CEAFF.toInt()
        private set
    var isDrawValuesEnabled: Boolean = true
        private set
    var isDrawIconsEnabled: Boolean = true
        private set

    fun setColor(color: Int) { this.color = color }
    fun setDrawValues(enabled: Boolean) { isDrawValuesEnabled = enabled }
    fun setDrawIcons(enabled: Boolean) { isDrawIconsEnabled = enabled }
}
