/*
 * Resolves a VAST ad by fetching its XML and following Wrapper redirects until an InLine ad is
 * found, collecting everything into one mutable VastFetchState. fetch owns that state and the set
 * of visited URLs, runs followWrapperChain under a single overall timeout, and then turns the
 * state into a VastAdInfo. followWrapperChain loops over documents. For each one it fetches
 * through the data source, picks the lowest-sequence Ad, appends error, impression and tracking
 * URLs at every level, and takes extension-derived fields from the root document only. Failures
 * are thrown as exceptions, and fetch maps each one to an error type that is sent to the collected
 * error URLs, plus a numeric code inside a failed Result.
 */
package ru.renritec.adsdk.common.vast.internal.fetch

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout
import ru.renritec.adsdk.common.base.shared.network.AdSdkHttpException
import ru.renritec.adsdk.common.vast.api.model.VastFetchException
import ru.renritec.adsdk.common.vast.internal.fetch.datasource.model.Inline
import ru.renritec.adsdk.common.vast.internal.fetch.datasource.model.VastXML
import ru.renritec.adsdk.common.vast.internal.fetch.datasource.model.VastXmlError
import ru.renritec.adsdk.common.vast.internal.fetch.datasource.model.Wrapper
import ru.renritec.adsdk.common.vast.internal.fetch.parser.model.VastParsingException
import unnamed.MediaFileInfo
import unnamed.TaggedHolder
import unnamed.VastAdInfo
import unnamed.VastDataSource
import unnamed.VastErrorReporter
import unnamed.VastErrorType
import unnamed.VastFetchState
import unnamed.VastParser
import unnamed.nonBlankOrNull
import unnamed.parseVastTimeMs

/**
 * Keeps no per-call state: each fetch builds its own VastFetchState and visited set. The error
 * reporter is lazy. In fetch it is resolved only when a failure is reported, and on success the
 * Lazy itself is handed to VastAdInfo.
 */
internal class VastFetcherImpl(
    private val dataSource: VastDataSource,
    private val parser: VastParser,
    private val errorReporterProvider: Lazy<VastErrorReporter>,
    private val loggerHolder: TaggedHolder,
) {

    /**
     * Exceptions raised while fetching come back as a failed Result instead of being thrown.
     * vastUrl is the identifier stored in the state and the result, while requestUrl is the first
     * address actually requested. mediaFileFilter decides which parsed media files are kept.
     * skipOffsetLimitMs, when non-null, caps the skip offset as traced in followWrapperChain.
     */
    suspend fun fetch(
        vastUrl: String,
        requestUrl: String,
        timeoutMs: Long,
        mediaFileFilter: (MediaFileInfo) -> Boolean,
        tag: String?,
        skipOffsetLimitMs: Long?,
    ): Result<VastAdInfo> {
        // Created before the try so every catch branch can report the error URLs gathered so far
        // and attach the partial state and the count of fetched documents to its exception.
        val state = VastFetchState(vastUrl)
        // The caller's tag is only a default: root extensions replace it when they yield a
        // non-null tag.
        state.tag = tag
        val visitedUrls = HashSet<String>()

        // Общий таймаут на обработку всей пачки обёрток.
        return try {
            // When timeoutMs elapses, withTimeout cancels the chain, including a request in
            // flight, and this surfaces as the TimeoutCancellationException handled below.
            withTimeout(timeoutMs) {
                followWrapperChain(
                    vastUrl = vastUrl,
                    initialUrl = requestUrl,
                    state = state,
                    visitedUrls = visitedUrls,
                    isGoogleDevice = false,
                    mediaFileFilter = mediaFileFilter,
                    skipOffsetLimitMs = skipOffsetLimitMs,
                )
            }
            // Reached only after followWrapperChain returns normally, which happens only for an
            // InLine ad with a valid duration and at least one accepted media file.
            Result.success(
                VastAdInfo(
                    errorReporterProvider,
                    state.errorUrls,
                    state.trackers,
                    vastUrl,
                    state.adId,
                    state.creativeId,
                    state.durationMs,
                    state.skipOffsetMs,
                    state.mediaFiles,
                    state.clickThroughUrl,
                    state.adTitle,
                    state.description,
                    state.tag,
                    state.extensionText,
                    state.verifications,
                    state.viewability,
                ),
            )
        } catch (e: AdSdkHttpException) {
            // HTTP failures are reported with the XML_PARSING error type, and the exception code
            // is the HTTP status carried by the exception.
            errorReporterProvider.value.send(VastErrorType.XML_PARSING, state.errorUrls)
            Result.failure(
                VastFetchException(
                    e.httpCode,
                    state,
                    visitedUrls.size,
                    e.message ?: "http ошибка",
                ),
            )
        } catch (e: VastWrapperLimit) {
            // Covers both depth overflow and a repeated URL; both give code 2.
            errorReporterProvider.value.send(VastErrorType.WRAPPER_LIMIT, state.errorUrls)
            Result.failure(
                VastFetchException(
                    2,
                    state,
                    visitedUrls.size,
                    e.message ?: "http ошибка",
                ),
            )
        } catch (e: VastParsingException) {
            // Reasons 0 (no ad) and 2 (no media files in Linear) both report NO_MEDIA_FILES,
            // reason 1 marks a structural problem, and reason 3 means every media file was
            // rejected.
            val errorType = when (e.reason) {
                0, 2 -> VastErrorType.NO_MEDIA_FILES
                1 -> VastErrorType.XML_VALIDATION
                3 -> VastErrorType.UNSUPPORTED_MEDIA_FILES
                else -> VastErrorType.GENERAL
            }
            errorReporterProvider.value.send(errorType, state.errorUrls)
            // The parser reason is moved into the fetch-level code space: 0 stays 0, 1 becomes 3,
            // 2 becomes 4, 3 becomes 5, anything else 6. Codes 1 and 2 belong to the timeout and
            // the wrapper limit.
            val code = when (e.reason) {
                0 -> 0
                1 -> 3
                2 -> 4
                3 -> 5
                else -> 6
            }
            Result.failure(
                VastFetchException(
                    code,
                    state,
                    visitedUrls.size,
                    e.message ?: "ошибка парсинга",
                ),
            )
        } catch (e: TimeoutCancellationException) {
            // Must stay above the CancellationException branch, because
            // TimeoutCancellationException is a subclass and would otherwise be caught there. A
            // timeout gives code 1.
            errorReporterProvider.value.send(VastErrorType.REDIRECT_TIMEOUT, state.errorUrls)
            Result.failure(
                VastFetchException(
                    1,
                    state,
                    visitedUrls.size,
                    "таймаут",
                ),
            )
        } catch (e: CancellationException) {
            // Other cancellations, such as the caller's scope being cancelled, are also returned
            // as a failed Result with code 6 instead of being rethrown.
            errorReporterProvider.value.send(VastErrorType.GENERAL, state.errorUrls)
            Result.failure(
                VastFetchException(
                    6,
                    state,
                    visitedUrls.size,
                    "ошибка получения VAST",
                ),
            )
        } catch (e: Exception) {
            // Anything else becomes code 6 with the GENERAL error type.
            errorReporterProvider.value.send(VastErrorType.GENERAL, state.errorUrls)
            Result.failure(
                VastFetchException(
                    6,
                    state,
                    visitedUrls.size,
                    "ошибка получения VAST",
                ),
            )
        }
    }

    /**
     * Следует по цепочке VAST Wrapper'ов — последовательно, циклом вместо рекурсии.
     * Данные из расширений и идентификаторы берутся только из корневого документа.
     * Повтор уже загруженного URL считается циклом и прерывает обработку.
     */
    private suspend fun followWrapperChain(
        vastUrl: String,
        initialUrl: String,
        state: VastFetchState,
        visitedUrls: MutableSet<String>,
        isGoogleDevice: Boolean,
        mediaFileFilter: (MediaFileInfo) -> Boolean,
        skipOffsetLimitMs: Long?,
    ) {
        // Advanced only in the Wrapper branch. The InLine branch ends the loop by returning.
        var currentUrl = initialUrl
        // Depth 0 marks the root document, the only one whose ids and extensions are stored.
        var depth = 0
        while (true) {
            // Checked before each request, so a timeout or cancellation stops the loop without
            // starting another fetch.
            coroutineContext.ensureActive()
            // Допускается не более 4 уровней вложенности wrapper'ов.
            if (depth > 4) {
                throw VastWrapperLimit("достигнут лимит вложенности врапперов (4)")
            }
            // A URL enters the set only after a successful fetch, so this catches a wrapper
            // pointing back to any earlier document, including itself.
            if (currentUrl in visitedUrls) {
                throw VastWrapperLimit("обнаружена циклическая зависимость")
            }
            // The last argument is true only for the root request.
            val xml = dataSource.fetch(currentUrl, isGoogleDevice, depth == 0)
            // Added after the fetch, so the visited count in fetch's exceptions includes only
            // documents that loaded.
            visitedUrls.add(currentUrl)
            // Checked again because cancellation may have arrived while the request was running.
            coroutineContext.ensureActive()

            val isRoot = depth == 0
            val errorUrls = state.errorUrls
            val trackers = state.trackers

            val adsOrErrors = xml.adsOrErrors
            // An empty or missing list also drops error URLs collected from earlier wrappers, so
            // this failure is sent with an empty URL list.
            if (adsOrErrors.isNullOrEmpty()) {
                errorUrls.clear()
                throw VastParsingException(0, "нет рекламы и нет <Error> тэгов")
            }
            // Any Error entry fails the document even when Ad elements sit beside it. The
            // collected URLs are replaced by this document's non-blank ones; for example, two
            // errors where one URL is blank leave one URL, and the message counts 1.
            val errors = adsOrErrors.filterIsInstance<VastXmlError>()
            if (errors.isNotEmpty()) {
                errorUrls.clear()
                val urls = errors.mapNotNull { error ->
                    error.url?.trim()?.takeUnless { it.isBlank() }
                }
                errorUrls.addAll(urls)
                throw VastParsingException(0, "нет рекламы, ${urls.size} <error>-ов")
            }

            // The Ad with the lowest parsed sequence wins, and an Ad without a sequence ranks as
            // Int.MAX_VALUE. minByOrNull keeps the first of equal candidates, so sequences 2,
            // none, 1 select the third Ad.
            val ad = adsOrErrors.filterIsInstance<VastXML.Ad>().minByOrNull { candidate ->
                candidate.sequence?.let { sequence -> VastParser.parseSequence(sequence) } ?: Int.MAX_VALUE
            } ?: throw VastParsingException(1, "не найдено ни одного элемента <Ad>")

            // Seeded from the Ad id attribute; extension parsing below can override it.
            if (isRoot) {
                state.adId = ad.id?.trim()?.takeUnless { it.isBlank() }
            }

            when (val inlineOrWrapper = ad.inlineOrWrapper) {
                is Inline -> {
                    // Error and impression URLs are appended at every level, so the final lists
                    // combine the wrappers' entries with the InLine's.
                    inlineOrWrapper.errorUrls?.forEach { error ->
                        error.url?.trim()?.takeUnless { it.isBlank() }?.let { errorUrls.add(it) }
                    }
                    inlineOrWrapper.impressionUrls?.forEach { VastParser.addImpression(it, trackers) }
                    if (isRoot) {
                        state.adId = parser.adIdParser.parse(inlineOrWrapper.extensions) ?: state.adId
                        state.tag = parser.tagParser.parse(inlineOrWrapper.extensions) ?: state.tag
                        state.extensionText = parser.extensionTextParser.parse(inlineOrWrapper.extensions)
                    }

                    // Uses the same sequence rule as for ads, but here a creative is required,
                    // unlike in a Wrapper.
                    val creative = inlineOrWrapper.creatives?.minByOrNull { candidate ->
                        candidate.sequence?.let { sequence -> VastParser.parseSequence(sequence) } ?: Int.MAX_VALUE
                    } ?: throw VastParsingException(1, "не найден ни один креатив в <InLine>")
                    if (isRoot) {
                        // Falls back to the creative's sequence string when it has no id.
                        state.creativeId = creative.id ?: creative.sequence
                    }

                    // Only the chosen creative is inspected; if its payload is not Linear, the
                    // fetch fails rather than trying another creative.
                    val linear = creative.payload as? Inline.Creative.Linear
                        ?: throw VastParsingException(1, "первый креатив не содержит <Linear>")

                    // An unparsable or negative duration fails with reason 1.
                    val durationMs = parseVastTimeMs(linear.duration)?.takeIf { it >= 0L }
                        ?: throw VastParsingException(1, "не найден / некорректный duration в <Linear>")
                    state.durationMs = durationMs

                    val mediaFiles = state.mediaFiles
                    val skipOffset = linear.skipOffset
                    // Пропуск не позже лимита, если реклама длиннее лимита; иначе только если раньше конца.
                    state.skipOffsetMs = if (skipOffsetLimitMs != null) {
                        // With a limit, a missing or unparsable offset counts as Long.MAX_VALUE.
                        // With limit 15000 and duration 30000: no offset gives 15000 and offset
                        // 5000 gives 5000. With duration 10000: offset 12000 gives null, and so
                        // does no offset, since Long.MAX_VALUE is not below the duration.
                        val parsedSkipOffset = parseVastTimeMs(skipOffset) ?: Long.MAX_VALUE
                        if (durationMs > skipOffsetLimitMs) {
                            minOf(parsedSkipOffset, skipOffsetLimitMs)
                        } else {
                            parsedSkipOffset.takeIf { it < durationMs }
                        }
                    } else {
                        parseVastTimeMs(skipOffset)?.takeIf { it < durationMs }
                    }

                    state.clickThroughUrl = linear.videoClicks?.clickTargetUrl?.trim()?.takeUnless { it.isBlank() }
                    // Tracking events and click trackers go into the shared trackers, alongside
                    // those added by earlier wrappers.
                    linear.trackingEvents?.forEach { VastParser.addTrackingEvent(it, trackers) }
                    linear.videoClicks?.clickTrackingUrls?.forEach { VastParser.addClickTracking(it, trackers) }

                    // Checked on the raw list before any validation. Reason 2 therefore means the
                    // Linear had no media file entries at all, while reason 3 below means entries
                    // existed but none survived.
                    if (linear.mediaFiles.isNullOrEmpty()) {
                        throw VastParsingException(2, "нет никаких медиа файлов в InLine <Linear>")
                    }
                    linear.mediaFiles?.forEach { file ->
                        val url = file.url?.let { nonBlankOrNull(it) } ?: return@forEach
                        val mimeType = file.mimeType?.let { nonBlankOrNull(it) } ?: return@forEach
                        val bitrate = file.bitrate?.let { nonBlankOrNull(it) }?.toIntOrNull()?.takeIf { it > 0 } ?: 0
                        val width = file.width?.let { nonBlankOrNull(it) }?.toIntOrNull()?.takeIf { it > 0 }
                            ?: return@forEach
                        val height = file.height?.let { nonBlankOrNull(it) }?.toIntOrNull()?.takeIf { it > 0 }
                            ?: return@forEach
                        val mediaFile = MediaFileInfo(url, mimeType, bitrate, width, height)
                        // Only files accepted by the caller's filter are stored.
                        if (mediaFileFilter(mediaFile)) {
                            mediaFiles.add(mediaFile)
                        }
                    }
                    if (mediaFiles.isEmpty()) {
                        throw VastParsingException(
                            3,
                            "нет валидных медиа файлов в InLine <Linear> после фильтрации",
                        )
                    }

                    // Runs only after media validation, so a failing root InLine leaves these
                    // fields unset in the state attached to the exception.
                    if (isRoot) {
                        state.verifications = parser.verificationParser.parse(inlineOrWrapper.extensions)
                        state.adTitle = parser.adTitleParser.parse(inlineOrWrapper.extensions)
                        state.description = parser.descriptionParser.parse(inlineOrWrapper.extensions)
                        parser.adTuneInfoParser.parse(inlineOrWrapper.extensions)
                        state.viewability = parser.viewabilityParser.parse(inlineOrWrapper.extensions)
                        // Each event's list from extensions replaces, as a fresh ArrayList copy,
                        // whatever list trackers held for that event, including URLs just added
                        // from this document.
                        parser.trackersParser.parse(inlineOrWrapper.extensions)?.forEach { (event, urls) ->
                            trackers.put(event, ArrayList(urls))
                        }
                    }
                    return
                }

                is Wrapper -> {
                    // Kept so that a failure in a deeper document is also reported to this
                    // wrapper's error URLs.
                    inlineOrWrapper.errorUrls?.forEach { error ->
                        error.url?.trim()?.takeUnless { it.isBlank() }?.let { errorUrls.add(it) }
                    }
                    if (isRoot) {
                        state.adId = parser.adIdParser.parse(inlineOrWrapper.extensions) ?: state.adId
                        state.tag = parser.tagParser.parse(inlineOrWrapper.extensions) ?: state.tag
                        state.extensionText = parser.extensionTextParser.parse(inlineOrWrapper.extensions)
                    }

                    // A wrapper without a usable next URL fails with reason 1 before its
                    // impressions and trackers are recorded.
                    val nextUrl = inlineOrWrapper.nextVastUrl?.trim()?.takeUnless { it.isBlank() }
                        ?: throw VastParsingException(1, "wrapper не имеет следующего url")

                    inlineOrWrapper.impressionUrls?.forEach { VastParser.addImpression(it, trackers) }
                    // Optional in a wrapper. Only tracking from a Linear payload is merged, and
                    // any other payload is ignored.
                    val creative = inlineOrWrapper.creatives?.minByOrNull { candidate ->
                        candidate.sequence?.let { sequence -> VastParser.parseSequence(sequence) } ?: Int.MAX_VALUE
                    }
                    if (creative != null) {
                        if (isRoot) {
                            state.creativeId = creative.id ?: creative.sequence
                        }
                        val linear = creative.payload as? Wrapper.WrapperCreative.WrapperCreativeLinear
                        if (linear != null) {
                            linear.videoClicks?.clickTrackingUrls?.forEach { VastParser.addClickTracking(it, trackers) }
                            linear.trackingEvents?.forEach { VastParser.addTrackingEvent(it, trackers) }
                        }
                    }

                    // For a root wrapper, the tracker replacement here happens before the inner
                    // documents append their own URLs.
                    if (isRoot) {
                        state.verifications = parser.verificationParser.parse(inlineOrWrapper.extensions)
                        state.adTitle = parser.adTitleParser.parse(inlineOrWrapper.extensions)
                        state.description = parser.descriptionParser.parse(inlineOrWrapper.extensions)
                        parser.adTuneInfoParser.parse(inlineOrWrapper.extensions)
                        state.viewability = parser.viewabilityParser.parse(inlineOrWrapper.extensions)
                        parser.trackersParser.parse(inlineOrWrapper.extensions)?.forEach { (event, urls) ->
                            trackers.put(event, ArrayList(urls))
                        }
                    }

                    // The next iteration checks this URL against the depth limit and the visited
                    // set before requesting it.
                    currentUrl = nextUrl
                    depth++
                }

                else -> throw VastParsingException(1, "внутри <Ad> не InLine и не Wrapper")
            }
        }
    }

    /**
     * Thrown for both depth overflow and cycles, and caught in fetch ahead of the generic
     * Exception branch.
     */
    class VastWrapperLimit(message: String) : Exception(message)
}
