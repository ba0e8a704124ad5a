/*
 * Finds an HTML banner for a block code and fits it into a requested pixel area. It reads the
 * cached banner rules and keeps the block's size entries that fit the area. It then loads every
 * built URL in parallel and turns the responses into a scaled, wrapped Banner with labeling. Rules
 * reach the rules storage only through initialize, which launches a single background fetch; until
 * it sets them, getHtmlBanner finds no block and reports NO_AD. Each call makes one request id
 * that links its error, request and success reports. Each parsed response stores its AnalyticsInfo
 * under a fresh uuid that the Banner carries.
 */
package ru.renritec.adsdk.banner.internal.engine

import B8.Banner
import C8.AnalyticsInfo
import W8.UuidGenerator
import w8.DebugFlags
import logging.AdLoggerProvider
import r8.AnalyticsStorage
import t8.BannerRulesStorage
import u8.BannerRules.Block
import u8.BannerRules.Block.Entry
import u8.BannerRules.Block.Entry.Size
import s8.RulesFetchPolicy
import S8.OkHttpClientProvider
import y8.BannerUrls

import com.google.gson.Gson

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.min
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.renritec.adsdk.banner.internal.analytics.AnalyticsReporter
import ru.renritec.adsdk.banner.internal.analytics.banners.error.ErrorLogger
import ru.renritec.adsdk.banner.internal.banner.datasource.BannerDataSource
import ru.renritec.adsdk.banner.internal.banner.datasource.BannerLogger
import ru.renritec.adsdk.banner.internal.banner.datasource.model.BannerResponse
import ru.renritec.adsdk.banner.internal.banner_rules.datasource.BannerRulesDataSourceImpl
import ru.renritec.adsdk.banner.internal.banner_rules.fetcher.BannerRulesFetcherImpl

/**
 * Holds no per-request state: each getHtmlBanner call works on its own id, entries and responses,
 * while the rules, analytics storage and lazy density are shared across calls.
 */
class BannersEngineService {
    /**
     * These dependencies are resolved once, when the service is constructed, by casting DebugFlags
     * module values, so a value of another type throws ClassCastException at construction rather
     * than on first use.
     */
    private val analyticsStorage = DebugFlags.bannerModule.mutableAnalyticsBannerStorage.value as AnalyticsStorage
    private val analyticsService = DebugFlags.bannersAnalyticService.value as AnalyticsReporter
    private val bannerRulesStorage = DebugFlags.bannerModule.bannerRulesStorage.value as BannerRulesStorage
    private val bannerDataSource = DebugFlags.bannerModule.bannerDataSource.value as BannerDataSource
    /**
     * Both getHtmlBanner and the scope below run on this dispatcher, so filtering and parsing
     * happen off the caller's thread.
     */
    private val workingDispatcher = Dispatchers.Default
    // Храним плотность экрана лениво
    private val displayDensity = lazy(DisplayDensityInitializer())
    /**
     * The parallel banner loads and the rules fetch are children of this scope, not of the calling
     * coroutine, so cancelling a caller does not cancel loads it already started.
     */
    private val scope = CoroutineScope(workingDispatcher)
    /**
     * Flipped to true by the first initialize call; it is never reset, so the rules fetch is
     * launched once per instance.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Получение Html-баннера с помощью блочного кода.
     */
    suspend fun getHtmlBanner(
        blockCode: String,
        widthPx: Int,
        heightPx: Int,
    ): Banner? = withContext(workingDispatcher) {
        // A fresh id per call; every report made for this request, including those from the
        // parallel loads, carries it.
        val adsRequestId = UuidGenerator.generate()
        ErrorLogger.log(
            "BannersEngine : ",
            "запрошен HTML баннер $blockCode, размеры = $widthPx x $heightPx px",
            AdLoggerProvider.logger,
            "AdSDK[Banner]",
        )

        // Попытка извлечь правило.
        val bannerRules = bannerRulesStorage.rules.get()
        // Null both when no rules have been stored yet and when the rules have no block under this
        // code.
        val rawBlock = bannerRules?.blocks?.get(blockCode)

        ErrorLogger.log(
            "BannerRulesStorage : ",
            "запрос блока для $blockCode : ${if (rawBlock != null) "+" else "-"}, " +
                    "всего храним ${bannerRules?.blocks?.size}",
            AdLoggerProvider.logger,
            "AdSDK[Banner]",
        )

        // A block whose type is not Html is handled like a missing one: NO_AD is reported and null
        // returned.
        val block = rawBlock?.takeIf { it.type == Block.Type.Html }
            ?: run {
                ErrorLogger.log(
                    "BannersEngine : ",
                    "нет блока для $blockCode",
                    AdLoggerProvider.logger,
                    "AdSDK[Banner]",
                )
                analyticsService.reportError(null, adsRequestId, "NO_AD")
                return@withContext null
            }

        // Size mismatches and load or parse failures are already reported inside loadHtmlBanners,
        // so this branch only logs.
        val banner = loadHtmlBanners(block, adsRequestId, widthPx, heightPx)
            ?: run {
                ErrorLogger.log(
                    "BannersEngine : ",
                    "нет HTML баннера $blockCode для размеров $widthPx x $heightPx px",
                    AdLoggerProvider.logger,
                    "AdSDK[Banner]",
                )
                return@withContext null
            }

        return@withContext banner
    }

    /**
     * Filters the block's entries by size, builds the request URLs, loads them concurrently and
     * returns the first banner that parses, or null after reporting SIZE_MISMATCH_ERROR when no
     * entry fits.
     */
    private suspend fun loadHtmlBanners(
        block: Block,
        adsRequestId: String,
        widthPx: Int,
        heightPx: Int,
    ): Banner? {
        // Оставляем только размеры, которые помещаются в запрошенную область
        val filteredEntries = ArrayList<Entry>(block.entries().size)
        // An adaptive side passes without a size check; a fixed side passes when its dp times
        // density, truncated to Int, is within the requested pixels. For example, 320dp at density
        // 2.75 gives 880px, which fits widthPx 1080 but not 720. An entry is dropped as soon as
        // one side fails.
        for (entry in block.entries()) {
            val widthSize = if (Size.isAdaptive(entry.widthCode())) {
                Size.fromCode(entry.widthCode())
            } else {
                Size.fromCode(entry.widthCode()).takeIf {
                    (it.dp() * displayDensity.value).toInt() <= widthPx
                }
            }
            if (widthSize == null) continue

            val heightSize = if (Size.isAdaptive(entry.heightCode())) {
                Size.fromCode(entry.heightCode())
            } else {
                Size.fromCode(entry.heightCode()).takeIf {
                    (it.dp() * displayDensity.value).toInt() <= heightPx
                }
            }
            if (heightSize == null) continue

            filteredEntries.add(entry)
        }
        filteredEntries.trimToSize()

        if (filteredEntries.isEmpty()) {
            ErrorLogger.log(
                "BannersEngine : ",
                "ни один размер блока (${block.code()}) " +
                        "не подходит под желаемые размеры $widthPx x $heightPx px",
                AdLoggerProvider.logger,
                "AdSDK[Banner]",
            )
            analyticsService.reportError(null, adsRequestId, "SIZE_MISMATCH_ERROR")
            return null
        }

        // If any kept entry is adaptive on a side, parseHtmlBanner stretches every response to the
        // full requested size on that side.
        val shouldAdaptWidthFlag = filteredEntries.any {
            Size.isAdaptive(it.widthCode())
        }
        val shouldAdaptHeightFlag = filteredEntries.any {
            Size.isAdaptive(it.heightCode())
        }

        // The number of URLs, and so of parallel loads, is decided by BannerUrls.build from the
        // templates and the kept entries.
        val urls = BannerUrls.build(
            block.urlTemplate(),
            block.paramsTemplate(),
            filteredEntries,
            widthPx,
            heightPx,
            adsRequestId,
            bannerRulesStorage.settings()
        )

        // Each URL gets its own request report. A null load result and any exception thrown while
        // parsing are reported as PARSE_ERROR, and that slot becomes null instead of failing the
        // others.
        val responses = urls.map { url ->
            scope.async {
                analyticsService.reportRequest(adsRequestId)

                val response = bannerDataSource.loadBanner(url, block.timeoutMs)
                    ?: run {
                        analyticsService.reportError(null, adsRequestId, "PARSE_ERROR")
                        return@async null
                    }

                return@async try {
                    parseHtmlBanner(
                        response,
                        adsRequestId,
                        widthPx,
                        shouldAdaptWidthFlag,
                        heightPx,
                        shouldAdaptHeightFlag,
                        block.loadTimeMs
                    )
                } catch (e: Exception) {
                    BannerLogger.log(
                        "BannersEngine : ",
                        "ошибка парсинга $e",
                        AdLoggerProvider.logger,
                        "AdSDK[Banner]",
                    )

                    analyticsService.reportError(null, adsRequestId, "PARSE_ERROR")
                    null
                }
            }
        }
        // awaitAll waits for every load, even after one has succeeded. The result is the first
        // non-null banner in URL order, not the fastest response.
        val banners = responses.awaitAll()

        return banners.filterNotNull().firstOrNull()
    }

    /**
     * Checks the response in a fixed order: banner type, content, width, then height. The first
     * failed check reports with analyticsInfo and returns null. Only a response that passes every
     * check is reported as a success.
     */
    private fun parseHtmlBanner(
        response: BannerResponse,
        adsRequestId: String,
        widthPx: Int,
        shouldAdaptWidth: Boolean,
        heightPx: Int,
        shouldAdaptHeight: Boolean,
        loadTimeMs: Long
    ): Banner? {
        AdLoggerProvider.logger.d(
            "AdSDK[Banner]",
            "BannersEngine : " +
                    "начинаю парсинг ответа баннера creativeId = ${response.creativeId}, " +
                    "целевой размер баннера $widthPx x $heightPx px"
        )

        // Группируем url трекеров по триггеру
        val trackingData = HashMap<String, HashSet<String>>()
        // Trackers without a trigger or URL template are skipped. Duplicate templates under one
        // trigger collapse into a single set entry.
        response.tracking?.forEach { stat ->
            val trigger = stat.trigger ?: return@forEach
            val urlTemplate = stat.urlTemplate ?: return@forEach
            trackingData.computeIfAbsent(trigger) { HashSet() }
                .add(urlTemplate)
        }

        // An empty tracker map is passed as null.
        val analyticsInfo = AnalyticsInfo(
            adsRequestId,
            response.creativeId,
            response.campaignId,
            response.ownerId,
            trackingData.takeIf { it.isNotEmpty() },
        )

        val analyticsUuid = UuidGenerator.generate()

        // The analytics entry is stored before any check runs, under the uuid that a successful
        // Banner will carry.
        analyticsStorage.analyticsByUuid.put(analyticsUuid, analyticsInfo)

        AdLoggerProvider.logger.d(
            "AdSDK[Banner]",
            "BannerStorage : Установлена аналитика для banner с uuid = $analyticsUuid"
        )

        // Kotlin's nullable equals returns false for a null bannerType or a missing adContent, so
        // such responses are rejected here as well.
        if (!response.adContent?.bannerType.equals("html", ignoreCase = true)) {
            BannerLogger.log(
                "BannersEngine : ",
                "[${response.creativeId}]: данный баннер не является html баннером, скип",
                AdLoggerProvider.logger,
                "AdSDK[Banner]",
            )
            analyticsService.reportError(null, adsRequestId, "PARSE_ERROR", analyticsInfo)
            return null
        }

        // Проверяем наличие контента
        if (response.adContent?.content == null) {
            BannerLogger.log(
                "BannersEngine : ",
                "[${response.creativeId}]: у баннера пустой content, скип",
                AdLoggerProvider.logger,
                "AdSDK[Banner]",
            )
            analyticsService.reportError(null, adsRequestId, "PARSE_ERROR", analyticsInfo)
            return null
        }

        val originalWidthDp = response.adContent?.bannerSize?.widthDp ?: run {
            ErrorLogger.log(
                "BannersEngine : ",
                "[${response.creativeId}]: пустая ширина баннера, скип",
                AdLoggerProvider.logger,
                "AdSDK[Banner]",
            )
            analyticsService.reportError(null, adsRequestId, "PARSE_ERROR", analyticsInfo)
            return null
        }

        // The dp value is converted to pixels and truncated, the same way the entry filter
        // converts sizes.
        val originalWidth = (originalWidthDp * displayDensity.value).toInt()

        // An adaptive width takes the full requested width, so the check below can only fail for a
        // fixed width whose native pixel size exceeds the request.
        val width = if (shouldAdaptWidth) widthPx else originalWidth

        ErrorLogger.log(
            "BannersEngine : ",
            "[${response.creativeId}]: width ${originalWidthDp}dp -> ${originalWidth}px -> " +
                    "(isAdaptive = $shouldAdaptWidth) ${width}px",
            AdLoggerProvider.logger,
            "AdSDK[Banner]",
        )

        if (width > widthPx) {
            ErrorLogger.log(
                "BannersEngine : ",
                "[${response.creativeId}]: ширина баннера больше целевой, скип",
                AdLoggerProvider.logger,
                "AdSDK[Banner]",
            )
            analyticsService.reportError(null, adsRequestId, "SIZE_MISMATCH_ERROR", analyticsInfo)
            return null
        }

        val originalHeightDp = response.adContent?.bannerSize?.heightDp ?: run {
            ErrorLogger.log(
                "BannersEngine : ",
                "[${response.creativeId}]: пустая высота баннера, скип",
                AdLoggerProvider.logger,
                "AdSDK[Banner]",
            )
            analyticsService.reportError(null, adsRequestId, "PARSE_ERROR", analyticsInfo)
            return null
        }

        val originalHeight = (originalHeightDp * displayDensity.value).toInt()
        
        val height = if (shouldAdaptHeight) heightPx else originalHeight

        ErrorLogger.log(
            "BannersEngine : ",
            "[${response.creativeId}]: height ${originalHeightDp}dp -> ${originalHeight}px -> " +
                    "(isAdaptive = $shouldAdaptHeight) ${height}px",
            AdLoggerProvider.logger,
            "AdSDK[Banner]",
        )

        if (height > heightPx) {
            ErrorLogger.log(
                "BannersEngine : ",
                "[${response.creativeId}]: высота баннера больше целевой, скип",
                AdLoggerProvider.logger,
                "AdSDK[Banner]",
            )
            analyticsService.reportError(null, adsRequestId, "SIZE_MISMATCH_ERROR", analyticsInfo)
            return null
        }

        // Расчитываем scale для контента
        val scaleX = if (width == widthPx) 1f else widthPx.toFloat() / width.toFloat()
        // Both sides are at most the requested size here, so each ratio is at least 1, and taking
        // the minimum keeps the aspect ratio. For example, a request of 1080x300 with a banner of
        // 880x220 gives scaleX 1.227 and scaleY 1.364, so scale is 1.227 and the result is
        // 1080x270. If either side already matches the request, scale is 1.
        val scaleY = if (height == heightPx) 1f else heightPx.toFloat() / height.toFloat()
        
        // Масштабируем соразмерно, чтобы не искажать соотношение сторон
        val scale = min(scaleX, scaleY)
        
        ErrorLogger.log(
            "BannersEngine : ",
            "[${response.creativeId}]: scale = $scale",
            AdLoggerProvider.logger,
            "AdSDK[Banner]",
        )

        // Вычисляем итоговые размеры баннера
        val finalWidth = min(widthPx, (width * scale).roundToInt())
        // min clamps the rounded size so it never exceeds the request. The same scale is written
        // into the viewport meta below as both initial and maximum scale, so the content is zoomed
        // to fit rather than laid out again.
        val finalHeight = min(heightPx, (height * scale).roundToInt())

        AdLoggerProvider.logger.d(
            "AdSDK[Banner]",
            "BannersEngine : " +
                    "[${response.creativeId}]: итоговые размеры баннера: $finalWidth x $finalHeight px"
        )

        // Оборачиваем контент в HTML-документ для правильного отображения
        val wrappedContent = """
<!DOCTYPE html>
<html>
<head>
    <meta name="viewport" content="width=device-width, initial-scale=$scale, maximum-scale=$scale, user-scalable=no">
    <style>
        * {
            margin: 0;
            padding: 0;
            box-sizing: border-box;
        }
        
        html, body { 
            margin: 0;
            padding: 0;
            width: 100%;
            height: 100%;
            background-color: transparent;
            overflow: hidden;
        }
        
        iframe {
            position: fixed;
            top: 0;
            left: 0;
            width: 100%;
            height: 100%;
            border: none;
            margin: 0;
            padding: 0;
            display: block;
            overflow: hidden;
        }
        
        body {
            overflow: hidden !important;
        }
    </style>
</head>
<body style="overflow: hidden;">
    ${response.adContent?.content}
</body>
</html>""".trimIndent()

        // When the response has no labeling title, the fixed default shown here is used.
        val title = response.adLabeling?.title?.uppercase() ?: "РЕКЛАМА"
        val ageRestriction = response.adLabeling?.ageRestriction

        // Each line is added only when its field is present. If the result is blank,
        // advertiserInfo becomes null.
        val advertiserInfo = buildString {
            append(response.adLabeling?.advertiserInfo?.erid?.let { "ERID: $it\n" } ?: "")
            append(response.adLabeling?.advertiserInfo?.inn?.let { "ИНН: $it\n" } ?: "")
            append(response.adLabeling?.advertiserInfo?.advertiser ?: "")
        }.takeIf { it.isNotBlank() }

        // A non-blank age restriction is appended after the title; for example, the default title
        // with "18" becomes "РЕКЛАМА • 18+".
        val labeling = Banner.Labeling(
            if (!ageRestriction.isNullOrBlank()) buildString {
                append(title)
                append(" • ")
                append(ageRestriction)
                append("+")
            } else {
                title
            },
            advertiserInfo
        )

        val result = Banner(
            finalWidth,
            finalHeight,
            wrappedContent,
            labeling,
            analyticsUuid,
            loadTimeMs,
        )

        // Success is reported only after the Banner is built, so every earlier return leaves an
        // error report instead.
        analyticsService.reportSuccess(adsRequestId, analyticsInfo)

        return result
    }

    /**
     * Returns at once. The first call launches the fetch; later calls do nothing. getHtmlBanner
     * calls made before the fetch completes still see the previously stored rules, or none.
     */
    fun initialize() {
        if (initialized.compareAndSet(false, true)) {
            scope.launch {
                AdLoggerProvider.logger.d(
                    "AdSDK[Banner]",
                    "BannersEngine : запрашиваю banner rules"
                )

                // The data source and fetcher are built inside the coroutine, so their
                // construction also runs on the working dispatcher.
                val gson = DebugFlags.bannerModule.core.gson.value as Gson

                val bannerRulesDataSource = BannerRulesDataSourceImpl(
                    gson,
                    OkHttpClientProvider.instance.client()
                )

                val rulesFetchPolicy = RulesFetchPolicy()

                val bannerRulesFetcher = BannerRulesFetcherImpl(
                    bannerRulesDataSource,
                    rulesFetchPolicy,
                )

                // The fetch result is stored as is, so a null result replaces any rules already
                // held in storage.
                val bannerRules = bannerRulesFetcher.fetch()

                ErrorLogger.log(
                    "BannersEngine : ",
                    "получены banner rules: ${bannerRules?.blocks?.keys}",
                    AdLoggerProvider.logger,
                    "AdSDK[Banner]",
                )

                (DebugFlags.bannerModule.bannerRulesStorage.value as BannerRulesStorage).rules.set(bannerRules)

                ErrorLogger.log(
                    "BannerRulesStorage : ",
                    "установлены banner rules = ${bannerRules?.blocks?.keys}",
                    AdLoggerProvider.logger,
                    "AdSDK[Banner]",
                )
            }
        }
    }
}
