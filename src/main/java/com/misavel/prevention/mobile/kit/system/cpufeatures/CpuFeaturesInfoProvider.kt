/*
 * Exposes the CPU family and a 64-bit feature mask read through two native functions, and returns
 * zero for both whenever the native library is not loaded; the companion tries the load once, at
 * class initialization, and every instance shares the result.
 */
package com.misavel.prevention.mobile.kit.system.cpufeatures

import android.os.Build
import com.misavel.prevention.LogUtils

class CpuFeaturesInfoProvider {

    fun readCpuFamily(): Int {
        if (libraryLoaded) {
            return getCpuFamily()
        }
        return 0
    }

    fun readCpuFeatures(): Long {
        if (libraryLoaded) {
            return getCpuFeatures()
        }
        return 0L
    }

    private external fun getCpuFamily(): Int
    private external fun getCpuFeatures(): Long

    companion object {
        private var libraryLoaded = loadLibrary()

        private fun loadLibrary(): Boolean {
            // Test builds skip loading the native library.
            if ("testType" == Build.TYPE) {
                return false
            }
            try {
                System.loadLibrary("kfp-jni-lib")
            } catch (e: UnsatisfiedLinkError) {
                // A missing or incompatible library is not fatal: the warning is logged and both
                // reads fall back to 0.
                LogUtils.logWarning(this, "Can't load kfp-jni-lib: ${e.message}", null, null)
                return false
            }

            return true
        }
    }
}
