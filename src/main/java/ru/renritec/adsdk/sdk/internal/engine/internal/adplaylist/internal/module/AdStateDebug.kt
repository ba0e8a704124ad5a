package ru.renritec.adsdk.sdk.internal.engine.internal.adplaylist.internal.module

/**
 * Состояния для DEBUG-режима.
 */
internal enum class AdStateDebug {
    /**
     * Reordering these entries changes their ordinal values and compareTo results.
     */
    IDLE,     // первоначальное состояние
    LOADING,  // в процессе запроса VAST
    LOADED,   // VAST получен
    PLAYING,  // воспроизводится
    PLAYED,   // отыграно
    FAILED,   // ошибка
    SKIPPED,  // пропущено
}
