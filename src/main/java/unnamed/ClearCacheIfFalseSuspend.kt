package unnamed

import kotlinx.coroutines.flow.first

public suspend fun MetricsCollector.clearCacheIfFalseSuspend() {
    // Запрашиваем актуальное значение флага через suspend метод
    val isEnabled = config.first().isDebug
    // Emitted on every call, true or false, and always before any clearing.
    enabledState.emit(isEnabled)
    // Если false - очищаем накопленные данные
    if (!isEnabled) {
        metricsByName.clear()
    }
}
