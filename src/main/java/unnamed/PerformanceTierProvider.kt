/*
 * Sorts the device into a PerformanceGroup. A group that config has already resolved is returned
 * at once. Otherwise the group is worked out from the core count, the average maximum core
 * frequency, the app memory class and the total RAM, and then stored through config's
 * performanceGroupFlow. Devices whose SoC model matches the fixed hash list, or that have no
 * ActivityManager, get LOW without any probing or storing.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import java.io.RandomAccessFile
import java.util.Locale

class PerformanceTierProvider(
    @JvmField val context: Context,
    @JvmField val config: DevicePerformanceResolver
) : MemoryInfoSource {

    companion object {
        /**
         * Compared against String.hashCode of the upper-cased SoC model; a match makes
         * resolvePerformanceTier return LOW early.
         */
        @JvmField
        val SOC_MODEL_HASHES: IntArray = intArrayOf(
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

        /**
         * Whether the upper-cased SoC model (Android 12 and newer) hashes to one of [SOC_MODEL_HASHES].
         */
        @JvmStatic
        fun isKnownSocModel(): Boolean {
            // SOC_MODEL exists only from API 31, so older devices, and devices that report
            // "unknown", can never match.
            if (Build.VERSION.SDK_INT < 31 || Build.SOC_MODEL == "unknown") {
                return false
            }
            val upperCase = Build.SOC_MODEL.uppercase(Locale.getDefault())
            val hashCode = upperCase.hashCode()
            for (num in SOC_MODEL_HASHES) {
                if (num == hashCode) {
                    return true
                }
            }
            return false
        }
    }
    @JvmField
    var callback: Resolvable? = null

    @JvmField
    val coroutineScope: SyncLock = SyncLocks.newLock()


    /**
     * Returns the stored group if there is one. Otherwise estimates the group from the CPU count,
     * the average maximum CPU frequency in MHz, the memory class and the total memory, and stores it.
     */
    suspend fun resolvePerformanceTier(): PerformanceGroup {
        val performanceGroup = config.resolvePerformanceGroup()

        // A non-null group returns immediately; otherwise LOW becomes the fallback for the early
        // exits below, none of which store anything.
        val group =
            if (performanceGroup != null) return performanceGroup else PerformanceGroup.LOW
        if (isKnownSocModel()) {
            return group
        }
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                ?: return group
        val availableProcessors: Int = Runtime.getRuntime().availableProcessors()
        val memoryClassBytes = activityManager.memoryClass
        var i = 0
        var i2 = 0
        // Reads each core's cpuinfo_max_freq in kHz and adds it as whole MHz. i counts only the
        // cores that gave a parsable value, so cores that fail or are unreadable are left out
        // instead of being averaged as zero.
        for (i3 in 0 until availableProcessors) {
            try {
                RandomAccessFile(
                    String.format(
                        Locale.ENGLISH,
                        "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq",
                        i3
                    ), "r"
                ).use { randomAccessFile ->
                    IntParser.parseIntOrNull(randomAccessFile.readLine())
                        ?.let { i2 += it / 1000; i++ }
                }
            } catch (th: Throwable) {
                // Ignore
            }
        }

        // Rounds the average MHz up. For example, cores at 1800 and 2401 MHz give ceil(4201/2) =
        // 2101. The value -1 means no core was readable.
        val maxFrequencySum = if (i == 0) -1 else Math.ceil((i2.toFloat() / i).toDouble()).toInt()
        // totalMem is in bytes; -1 marks a failed query so the RAM tests below ignore it.
        val totalMemoryBytes = try {
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            memoryInfo.totalMem
        } catch (e: Exception) {
            -1L
        }

        val finalGroup = when {
            // ULTRA_LOW means at most 4 cores at a known 1000 MHz or less, or a known total RAM of
            // at most 1 GiB; && binds tighter than ||, so either side alone is enough.
            availableProcessors <= 4 && maxFrequencySum != -1 && maxFrequencySum <= 1000 || (totalMemoryBytes != -1L && totalMemoryBytes <= 1073741824) -> PerformanceGroup.ULTRA_LOW
            // Above LOW needs more than 2 cores, a memory class over 120 and at least 2 GiB of
            // known RAM, plus enough speed. HIGH further needs 8+ cores, a memory class over 160,
            // and either a known speed over 2055 MHz or an unknown speed with more than 8 cores.
            // For example, 8 cores, class 192 and 2100 MHz give HIGH.
            availableProcessors > 2 && memoryClassBytes > 120 && (availableProcessors > 4 || maxFrequencySum == -1 || maxFrequencySum > 1250) && (availableProcessors > 4 || maxFrequencySum > 1600 || memoryClassBytes > 128) && (totalMemoryBytes == -1L || totalMemoryBytes >= 2147483648) ->
                if (availableProcessors < 8 || memoryClassBytes <= 160 || maxFrequencySum != -1 && maxFrequencySum <= 2055 || (maxFrequencySum == -1 && availableProcessors == 8)) PerformanceGroup.MEDIUM else PerformanceGroup.HIGH

            else -> PerformanceGroup.LOW
        }
        Build.MANUFACTURER
        // Only this path stores a result, under DevicePerformanceResolver.performanceGroupKey,
        // converted by toStoredValue.
        config.performanceGroupFlow.value.storeValue(
            DevicePerformanceResolver.performanceGroupKey,
            finalGroup.toStoredValue()
        )

        return finalGroup
    }

}
