/*
 * Picks a banner entry of the requested type from the rule and loads it through the repository,
 * returning null when nothing matches or loading fails.
 */
package unnamed

import java.util.concurrent.CancellationException

class BannerBlockLoader(
    private val blockCode: String?,
    private val bannerRule: ChannelIndex,
    private val repository: BannerRepository,
    private val videoId: String?,
    private val position: Int?,
    private val widthDp: Int,
    private val heightDp: Int,
    private val type: BannerType,
) {
    suspend operator fun invoke(): BannerResult? {
        // One id is made per call and shared by the miss report and the load request.
        val requestId = UuidGenerator.randomUuid()

        // Without a block code, the first entry of the type is taken; with one, a type mismatch
        // gives null and there is no fallback.
        val entry: BannerEntry? = if (blockCode == null) {
            bannerRule.entriesById.values.firstOrNull { it.type == type }
        } else {
            bannerRule.entriesById[blockCode]
                ?.takeIf { it.type == type }
        }

        if (entry == null) {
            LoggerProvider.logger()
            type.describe()

            // A miss is reported to the tracker as bannerType 1 with no URLs before returning
            // null.
            repository.tracker.value.launchBatch(
                bannerType = 1,
                requestId = requestId,
                advertUrl = null,
                tizer = null,
                videoUrl = null,
                videoId = videoId,
                blockCode = blockCode,
                position = position,
                errorMessage = null,
                bannerRule = bannerRule,
            )
            return null
        }

        return try {
            val request = BannerRequest(
                requestId = requestId,
                rule = bannerRule,
                entry = entry,
                viewWidth = widthDp,
                viewHeight = heightDp,
                videoId = videoId,
                position = position,
            )
            repository.load(request = request)
        } catch (e: CancellationException) {
            LoggerProvider.logger()
            throw e
        } catch (e: Exception) {
            LoggerProvider.logger()
            e.toString()
            null
        }
    }
}
