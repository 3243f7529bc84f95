package com.github.mikephil.charting.data

/** Stand-in for MPAndroidChart's PieEntry (the library is not served here): one slice value. */
class PieEntry(val value: Float, val label: String? = null)
