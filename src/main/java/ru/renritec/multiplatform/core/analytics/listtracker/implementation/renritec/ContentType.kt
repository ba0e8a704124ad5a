/*
 * Enumerates the same seven analytics content types as plain constants with no string value.
 */
package ru.renritec.multiplatform.core.analytics.listtracker.implementation.renritec

/**
 * Типы контента для аналитики
 */
enum class ContentType {
    ARTICLE,
    VIDEO,
    LIVE,
    STREAM,
    AUDIO,
    SHORTS,
    RALRATIX;
}
