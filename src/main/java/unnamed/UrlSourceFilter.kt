package unnamed

import java.util.concurrent.ConcurrentHashMap
import ru.renritec.common.compositemetrics.internal.data.CompositeMetricsConfig

/**
 * Фильтрует источники записи по списку разрешённых строк URL.
 *
 * Список берётся из значений, загружаемых [repository], по ключу записи. Если значений нет,
 * список отсутствует или пуст — фильтрация не выполняется (возвращается исходная запись).
 */
class UrlSourceFilter(
    val repository: suspend () -> CompositeMetricsConfig?,
    remoteConfig: ValueSource2
) : suspend (MetricRecord) -> MetricRecord {

    /**
     * Возвращает копию [record], в которой оставлены только источники с допустимым URL.
     *
     * Правила:
     * — источник с пустым или отсутствующим url проходит без проверки;
     * — остальные источники проходят, только если URL содержит (ignoreCase)
     *   одну из строк разрешённого списка.
     *
     * Если список не найден или пуст, возвращается [record] без изменений.
     *
     * @return объект с отфильтрованным списком источников или исходный [record]
     */
    suspend fun filterMatchingSources(record: MetricRecord): MetricRecord {
        val key = record.id

        val config = repository()
        val configValues = config?.allowedMetricConfigsAsMap
        // A missing config, missing parsed values or missing key each return record unchanged.
        val allowed = configValues?.get(key) ?: return record

        if (allowed.isEmpty()) {
            return record
        }

        val filtered = record.sources
            .filterValues { source ->
                val url = source.attributes["url"]?.toString() ?: return@filterValues true

                if (url.isEmpty()) return@filterValues true

                // Matching is by substring, ignoring case: an allowed entry "cdn" keeps a url that
                // contains "CDN".
                allowed.any { validUrl ->
                    url.contains(validUrl, true)
                }
            }
            .let { ConcurrentHashMap(it) }

        return record.copy(filtered)
    }

    /**
     * Lets the filter be used directly as a suspend (MetricRecord) -> MetricRecord.
     */
    override suspend fun invoke(p1: MetricRecord): MetricRecord = filterMatchingSources(p1)
}
