package com.github.mikephil.charting.data

/** Stand-in for MPAndroidChart's BarEntry (the library is not served here): one bar, x and height. */
class BarEntry(val x: Float, val y: Float)
