package ru.renritec.app.ui.fragment.streaming.debug

import ru.renritec.main.feature.videostreaming.runtime.AdvancedConfiguration

/**
 * Singletone holder идентификатора стрима и настройки для дебаг целей
 */
public object StreamIdHolder {
    /**
     * Process-wide mutable state; empty until something assigns it.
     */
    public var streamId: String = ""
    public var config: AdvancedConfiguration = AdvancedConfiguration()
}
