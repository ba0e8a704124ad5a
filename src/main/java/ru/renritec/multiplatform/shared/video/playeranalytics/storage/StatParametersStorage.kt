package ru.renritec.multiplatform.shared.video.playeranalytics.storage

interface StatParametersStorage {
    /**
     * Each string key may hold several parameters, kept as a list.
     */
    val all: Map<String, List<StatParam>>
}
