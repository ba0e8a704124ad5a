/*
 * Lists the analytics content types, each paired with a lowercase string kept in paramValue.
 */
package ru.renritec.multiplatform.core.analytics.clicktracker.renritec.factory

/**
 * Типы контента для аналитики
 */
enum class ContentType(val paramValue: String) {
    ARTICLE("article"),
    VIDEO("video"),
    LIVE("live"),
    STREAM("stream"),
    AUDIO("audio"),
    SHORTS("shorts"),
    RALRATIX("ralratix");
}
