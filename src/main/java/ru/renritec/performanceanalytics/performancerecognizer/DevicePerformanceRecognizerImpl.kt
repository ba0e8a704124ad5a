/*
 * Sorts the device into a performance group using a stored result, the SoC model, core count, CPU
 * frequency, heap class and total RAM. getPerformanceGroup runs recognition on the default
 * dispatcher and keeps it as a shared Deferred, so later callers reuse that result. initiate only
 * triggers the work early. recognizeGroup returns any group saved in DevicePerformanceStorage, and
 * otherwise computes a group and saves it.
 */
package ru.renritec.performanceanalytics.performancerecognizer

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import java.io.RandomAccessFile
import java.util.Locale
import kotlin.math.ceil
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class DevicePerformanceRecognizerImpl(
    private val context: Context,
    private val deviceStorage: DevicePerformanceStorage
) : DevicePerformanceRecognizer  {

    /**
     * Holds the recognition job. It is null until the first call, then reused while it is active
     * or completed.
     */
    private var groupDeferred: Deferred<DevicePerformanceGroup>? = null

    private val deferredMutex = Mutex()

    override suspend fun getPerformanceGroup(): DevicePerformanceGroup? = withContext(Dispatchers.Default) {
        var group: DevicePerformanceGroup? = null
        // A completed job is read without suspending and an active one is awaited. A null or
        // cancelled job falls through to a new recognition.
        if (groupDeferred?.isCompleted == true) {
            group = groupDeferred?.getCompleted()
        } else if (groupDeferred?.isActive == true) {
            group = groupDeferred?.await()
        }

        group ?: coroutineScope {
            // Recognition starts before the lock is taken. The mutex only guards publishing this
            // job and awaiting it.
            val performanceGroup = async { recognizeGroup() }
            deferredMutex.withLock {
                groupDeferred = performanceGroup
                groupDeferred?.await() ?: throw IllegalStateException("group shouldn't be null")
            }
        }
    }

    override suspend fun initiate() {
        getPerformanceGroup()
    }

    private fun recognizeGroup(): DevicePerformanceGroup {
        // A previously saved group skips every hardware check.
        deviceStorage.getDevicePerformanceGroup()?.let { group ->
            return group
        }

        if (isSockModelLow()) return DevicePerformanceGroup.LOW

        val am = context.getSystemService(Context.ACTIVITY_SERVICE)
                as? ActivityManager ?: return DevicePerformanceGroup.LOW

        val processorClass = am.memoryClass
        val numOfProcessors = Runtime.getRuntime().availableProcessors()
        val maxMHz = getMaxCPUFreq(numOfProcessors)
        val ram = am.getMemoryRam()

        // memoryClass is the per-app heap limit in MB. A value of -1 from the frequency or RAM
        // helper means unknown. Example: 4 cores, memoryClass 128 and 1500 MHz hit the second LOW
        // branch, while 6 cores, memoryClass 192, 1800 MHz and 4 GiB of RAM end as MEDIUM.
        val res = when {
            numOfProcessors <= 2 || processorClass <= 120 ->
                DevicePerformanceGroup.LOW
            (numOfProcessors <= 4 && maxMHz != -1 && maxMHz <= 1250)
                    || (numOfProcessors <= 4 && maxMHz <= 1600 && processorClass <= 128)
                    || ram != -1L && ram < 2048 * 1024 * 1024L ->
                DevicePerformanceGroup.LOW
            // Example: 8 cores, memoryClass 192 and 2200 MHz give HIGH, while the same device with
            // an unknown frequency (-1) stays MEDIUM.
            numOfProcessors >= 8 && processorClass > 160 && (maxMHz == -1 || maxMHz > 2055) ->
                if (maxMHz == -1 && numOfProcessors == 8) {
                    DevicePerformanceGroup.MEDIUM
                } else {
                    DevicePerformanceGroup.HIGH
                }
            else -> DevicePerformanceGroup.MEDIUM
        }

        deviceStorage.setDevicePerformanceGroup(res)

        return res
    }

    /**
     * Averages the sysfs maximum frequency of each readable core, converted from kHz to MHz, and
     * rounds up. For example, 1000, 1000 and 1001 MHz give 3001/3 = 1000.33, which is returned as
     * 1001. Cores whose file is missing or unparsable are skipped, and -1 means no core could be
     * read.
     */
    private fun getMaxCPUFreq(cpuCount: Int): Int {
        var result = -1
        var totalMhz = 0
        var maxProcessorFrequencyCount = 0

        for (i in 0 until cpuCount) {
            try {
                val curInputFile = RandomAccessFile(
                    String.format(
                        Locale.ENGLISH,
                        "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq",
                        i
                    ),
                    "r"
                )
                curInputFile.use {
                    val clockFreqHz = it.readLine().toIntOrNull()
                    clockFreqHz?.let {
                        totalMhz += clockFreqHz / 1000
                        maxProcessorFrequencyCount++
                    }
                }
            } catch (e: Throwable) {
                //ignore
            }
        }

        if (maxProcessorFrequencyCount != 0) {
            result = ceil((totalMhz.toFloat() / maxProcessorFrequencyCount).toDouble()).toInt()
        }

        // Return result
        return result
    }

    @SuppressLint("NewApi")
    private fun ActivityManager.getMemoryRam(): Long {
        // Returns total RAM in bytes, or -1 if the query throws, which disables the RAM clause.
        return try {
            val mi = ActivityManager.MemoryInfo()
            getMemoryInfo(mi)
            mi.totalMem
        } catch (ex: Exception) {
            -1
        }
    }

    /**
     * SOC_MODEL exists only from API 31. The hash of the upper-cased name is looked up in LOW_SOC.
     */
    private fun isSockModelLow(): Boolean {
        return if (Build.VERSION.SDK_INT >= 31 && Build.SOC_MODEL != "unknown" &&
            LOW_SOC.indexOf(Build.SOC_MODEL.uppercase(Locale.getDefault()).hashCode()) != -1
        ) {
            true
        } else {
            false
        }
    }

    @SuppressLint("SdCardPath")
    companion object {
        // Hash codes of upper-cased SoC model names treated as low-end
        private val LOW_SOC = intArrayOf(
            -1775228513,
            802464304,
            802464333,
            802464302,
            2067362118,
            2067362060,
            2067362084,
            2067362241,
            2067362117,
            2067361998,
            -1853602818
        )
    }
}
