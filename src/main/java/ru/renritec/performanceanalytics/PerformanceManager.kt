package ru.renritec.performanceanalytics

/**
 * Сборщик метрик
 */

interface PerformanceManager {

    /**
     * Начинает секундомер с указанными атрибутами
     *
     * @param key - секундомер будет сохранен по этому ключу
     * @param attributes - указанные атрибуты сохраняются в секундомере.
     *
     */
    fun startNewMeasure(key: PerformanceTraceKey, attributes: Map<String, String> = emptyMap())


    /**
     * Указанные атрибуты добавят ко всем секундомерам
     * @param attributes - атрибуты
     * */
    fun setGlobalAttribute(attributes: Map<String, String>)

    /**
     * Пытается найти секундомер по указанному [key] и остановить его и добавить указанные [additionalAttributes]
     *
     * @param key - секундомер будет получен по этому ключу
     * @param additionalAttributes - указанные атрибуты добавляются к секундомеру.
     *
     */
    fun stopMeasure(
        key: PerformanceTraceKey,
        additionalAttributes: Map<String, String>
    )

    /**
     * Пытается найти секундомер по указанному [key] и остановить его
     *
     * @param key - секундомер будет получен по этому ключу
     *
     */
    fun stopMeasure(key: PerformanceTraceKey)

    /**
     * Отправляет в бек firebase трейс, включающий:
     * - имя трейса (ключ)
     * - duration
     * - счетчики (опционально)
     * - атрибуты (опционально)
     *```
     * !!!
     * Обратите внимание - этот метод использует TransportManager и ничего не отправляет,
     * пока он не инициализирован
     * !!!
     * ```
     *
     * @param key - ключ трейса
     * @param durationMs - длительность трейса
     * @param traceCounters - счетчики трейса
     * @param attributes - любые атрибуты
     *
     */
    fun captureMeasure(
        key: PerformanceTraceKey,
        durationMs: Long = 999,
        traceCounters: Map<String, Long> = emptyMap(),
        attributes: Map<String, String> = emptyMap(),
    )

    /**
     * Пытается найти секундомер по указанному [key] и удалить его без остановки.
     *
     * @param key - секундомер будет получен по этому ключу
     */
    fun cancelMeasure(key: PerformanceTraceKey)

    /**
     * Добавляет идентификатор пользователя или устройства глобальным атрибутом "user_id".
     */
    fun setUserOrDeviceId(id: String)

    /**
     * Starts the measures of [checkpoints] together as the group [groupStableId]; a group started
     * again under the same id first drops its earlier measures.
     */
    fun startGroup(groupStableId: PerformanceGroup, checkpoints: List<PerformanceTraceKey>)

    /**
     * Drops the measures of the group [group] without stopping them, as [cancelMeasure] does.
     */
    fun cancel(group: PerformanceGroup)
}
