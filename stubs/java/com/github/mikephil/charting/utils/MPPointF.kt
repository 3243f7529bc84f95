package com.github.mikephil.charting.utils

/** Stand-in for MPAndroidChart's MPPointF (the library is not served here): a point. */
class MPPointF(@JvmField var x: Float = 0f, @JvmField var y: Float = 0f)
