/*
 * Creates a new PerformanceManagerImpl per call, callable from Java via PerformanceManagerKt.
 */
@file:JvmName("PerformanceManagerKt")

package ru.renritec.performanceanalytics

fun PerformanceManager(): PerformanceManager {
    return PerformanceManagerImpl()
}
