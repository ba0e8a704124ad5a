package ru.renritec.app.utils

/** This value clamped to the range from..to. */
fun Float.rangedValue(from: Float, to: Float): Float = coerceIn(from, to)
