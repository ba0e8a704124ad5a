/*
 * Contract for starting and reading a device's performance classification.
 */
package ru.renritec.performanceanalytics.performancerecognizer

interface DevicePerformanceRecognizer {

    suspend fun initiate()

    suspend fun getPerformanceGroup(): DevicePerformanceGroup?
}
