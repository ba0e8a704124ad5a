package ru.renritec.multiplatform.shared.video.playeranalytics.providers

/**
 * The rewind settings the stat writers inject (RangeWriter, IntervalRangeWriter); none of them reads a
 * member yet, so it declares none.
 */
interface RewindSettingsProvider
