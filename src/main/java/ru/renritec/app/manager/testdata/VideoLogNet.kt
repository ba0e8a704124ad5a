/*
 * One chunk download's measured speed in KB per second and its duration, written out by Gson.
 */
package ru.renritec.app.manager.testdata

class VideoLogNet(
    private val speedKBps: Int,
    private val durationMillis: Long
)
