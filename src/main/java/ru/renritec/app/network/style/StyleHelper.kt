package ru.renritec.app.network.style

import java.net.URI

import ru.renritec.app.RtApp
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * Подбирает [CellStyle] для источника ленты по его url, стилю,
 * признаку inline-виджета и модели контента.
 */
fun cellStyleOfSource(feedSource: RtFeedSource, baseUrl: String): CellStyle? {
    if (feedSource.url == null) {
        return null
    }
    try {
        val isInline = feedSource.inlineWidget
        val style = feedSource.extraParams?.style
        // для модели "feedsource" сравнение идёт по objectId источника
        val feedUrl = if ((feedSource.contentType?.model == "feedsource")) {
            feedSource.objectId
        } else {
            feedSource.contentType?.model
        }
        val segment2 = segment34(checkNotNull(feedSource.url) { "url is null" }, baseUrl)
        return searchNearestStyle(isInline, segment2, style, feedUrl)
    } catch (_: Exception) {
        return null
    }
}

/**
 * Пытается найти стиль с полным комплектом
 * параметров, если не находит, ослабляет требования...
 */
fun searchNearestStyle(
    inline: Boolean?,
    segment34: String?,
    style: String?,
    model: String?
): CellStyle? {
    var cellStyle: CellStyle? = null
    if (style != null) {
        cellStyle = searchStyle(inline, segment34, style, model)
    }
    if (cellStyle == null && style != null) {
        cellStyle = searchStyle(null, segment34, style, model)
    }
    if (cellStyle == null) {
        cellStyle = searchStyle(inline, segment34, null, model)
    }
    if (cellStyle == null) {
        cellStyle = searchStyle(null, segment34, null, model)
    }
    return cellStyle
}

fun searchStyle(
    isInline: Boolean?,
    feedUrl: String?,
    style: String?,
    model: String?
): CellStyle? = RtApp.component.cellStyleProvider.allSupportedCellStyles()
    .asSequence()
    .find {
        it.filters.find { filter ->
            // модель сравнивается, только если она задана с обеих сторон, иначе сравнивается url ленты
            val sourceMatches = if (model != null && filter.model != null) {
                filter.model == model
            } else {
                filter.feedUrl == feedUrl
            }
            sourceMatches
                    && filter.isInline == isInline
                    && filter.style == style
        } != null
    }

// первые два сегмента пути после базового пути: XXXXX/YYYYY
fun segment34(url: String, baseUrl: String): String? = try {
    val uri = URI.create(url)
    val basePath = URI.create(baseUrl).path
    val path = uri.path.substring(basePath.length)
    val split = path.trim('/').split('/')
    split.take(2).joinToString("/")
} catch (e: Exception) {
    null
}

// последние два сегмента пути вида AAAAA/XXXXX/YYYYY после базового пути
fun segment45(url: String, baseUrl: String): String? = try {
    val uri = URI.create(url)
    val basePath = URI.create(baseUrl).path
    val path = uri.path.substring(basePath.length)
    val split = path.trim('/').split('/')
    if (split.size == 3) {
        split.subList(1, 3).joinToString("/")
    } else {
        null
    }
} catch (_: Exception) {
    null
}

// последние два сегмента пути вида AAAAA/BBBBB/XXXXX/YYYYY после базового пути
fun segment56(url: String, baseUrl: String): String? = try {
    val uri = URI.create(url)
    val basePath = URI.create(baseUrl).path
    val path = uri.path.substring(basePath.length)
    val split = path.trim('/').split('/')
    if (split.size == 4) {
        split.subList(2, 4).joinToString("/")
    } else {
        null
    }
} catch (_: Exception) {
    null
}
