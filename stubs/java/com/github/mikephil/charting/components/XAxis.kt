package com.github.mikephil.charting.components

/** Stand-in for MPAndroidChart's XAxis (the library is not served here): the labels' side. */
class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    var position: XAxisPosition = XAxisPosition.TOP
}
