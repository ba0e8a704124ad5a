package ru.renritec.adsdk.common.clazz.lightweight.time

/**
 * A time in milliseconds as the ad engine's actions carry it: a plain Long.
 */
typealias TimeMs = Long
