/*
 * Detects HarmonyOS by reading a vendor OS brand through reflection, and any reflection failure
 * yields false.
 */
package ru.renritec.core.utils

fun isHarmonyOS(): Boolean {
    return try {
        val buildExClass = Class.forName("com.huawei.system.BuildEx")
        val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
        osBrand == "harmony"
    } catch (t: Throwable) {
        false
    }
}
