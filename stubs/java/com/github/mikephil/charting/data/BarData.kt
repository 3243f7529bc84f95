package com.github.mikephil.charting.data

/**
 * Stand-in for MPAndroidChart's BarData (the library is not served here): one data set, each bar
 * barWidth wide in x units.
 */
class BarData(val dataSet: BarDataSet) {
    var barWidth: Float = 0.85f
}
