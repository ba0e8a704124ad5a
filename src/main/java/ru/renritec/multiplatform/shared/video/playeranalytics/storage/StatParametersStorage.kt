package ru.renritec.multiplatform.shared.video.playeranalytics.storage

interface StatParametersStorage {
    /**
     * Each string key may hold several parameters, kept as a list.
     */
    val all: Map<String, List<StatParam>>

    /** The one storage all stat handlers share (StatHandler.parametersStorage). */
    companion object : StatParametersStorage {
        override val all: MutableMap<String, List<StatParam>> = java.util.concurrent.ConcurrentHashMap()
    }
}
