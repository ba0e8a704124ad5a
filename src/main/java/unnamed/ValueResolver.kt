/*
 * Resolves a resolution mark string, taking the AV1 height when an AV1 decoder is supported and
 * the AVC height otherwise. The flag and both values are cached per instance, then read from the
 * settings store, and only on a store miss are they queried from the device and written back. A
 * height maps to the mark of the VideoLevel entry with that height, and "0" when no entry matches.
 */
package unnamed

import ru.renritec.player.core.engine.tracks.model.QualityResolution as VideoLevel

class ValueResolver(
    val settings: PlayerAwareComponentSettings,
    val flagReader: CodecCapabilityChecker,
    val levelReader: VideoCapabilityResolver
) : ValueProvider {
    /**
     * These are null until resolved in this instance; after that, each resolve returns the cached
     * value without reading the store.
     */
    var firstValue: String? = null
    var secondValue: String? = null
    var cachedFlag: Boolean? = null

    suspend fun resolveFirstValue(): String {
        val key = firstValue
        if (key != null) return key

        // A stored height is used instead of querying the device, and a queried height is
        // persisted so later instances skip the query.
        val stored = readSetting(settings.store(), PlayerAwareComponentSettings.firstKey) as Int?
        val maxHeight = if (stored != null) {
            stored
        } else {
            val level = levelReader.queryAv1Resolution().height
            writeSetting(settings.store(), PlayerAwareComponentSettings.firstKey, level)
            level
        }
        // A height that no VideoLevel entry has, whether stored or queried, gives the mark "0".
        val limit = VideoLevel.entries.firstOrNull { it.height == maxHeight }
        val result = limit?.mark ?: "0"
        firstValue = result
        return result
    }

    suspend fun resolveSecondValue(): String {
        val second = secondValue
        if (second != null) return second

        val stored = readSetting(settings.store(), PlayerAwareComponentSettings.secondKey) as Int?
        val maxHeight = if (stored != null) {
            stored
        } else {
            val level = levelReader.queryAvcResolution().height
            writeSetting(settings.store(), PlayerAwareComponentSettings.secondKey, level)
            level
        }
        val limit2 = VideoLevel.entries.firstOrNull { it.height == maxHeight }
        val result = limit2?.mark ?: "0"
        secondValue = result
        return result
    }

    suspend fun resolveValue(): String {
        if (fetchFlag()) {
            return resolveFirstValue()
        }
        return resolveSecondValue()
    }

    suspend fun fetchFlag(): Boolean {
        val cached = cachedFlag
        if (cached != null) return cached

        val stored = readSetting(settings.store(), PlayerAwareComponentSettings.flagKey) as Boolean?
        val flag = if (stored != null) {
            stored
        } else {
            val checked = flagReader.isAv1DecoderSupported()
            writeSetting(settings.store(), PlayerAwareComponentSettings.flagKey, checked)
            checked
        }
        cachedFlag = flag
        return flag
    }
}
