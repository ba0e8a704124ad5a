package ru.renritec.analytics.old.core

/**
 * A flag as the analytics events carry it (no file held it; written from its callers): 1 for true,
 * 0 for false, the form the TV search sends its used-suggestion flag in.
 */
fun Boolean.toAeValue(): Int = if (this) 1 else 0
