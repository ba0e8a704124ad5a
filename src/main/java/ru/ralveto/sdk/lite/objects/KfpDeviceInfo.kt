/*
 * Holds the device, vn and os strings as a value type with generated equality and copy.
 */
package ru.ralveto.sdk.lite.objects

data class KfpDeviceInfo(
   val device: String,
   val vn: String,
   val os: String
)
