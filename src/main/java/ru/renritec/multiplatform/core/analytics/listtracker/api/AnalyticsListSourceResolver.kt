package ru.renritec.multiplatform.core.analytics.listtracker.api

/**
 * Picks a list source from the screen identifiers described below. The result is nullable, so
 * callers must handle a list that has no resolvable source.
 */
public interface AnalyticsListSourceResolver {

    /**
     * Основной метод, вычисляющий тип состояния списка на основе переданных аргументов.
     * [feedUrl] наличие свойства определяет ленту
     * [siteUrl] наличие свойства определяет платформу
     * [authorId] наличие свойства определяет страницу канала
     * [channelId] наличие свойства определяет страницу канала, если он передан через deep link
     * [screenName] наличие свойства определяет страницу экрана, например подписки или истории
     * [isListInlined] свойство определяет, предполагается ли доскролл списка
     */

    public fun resolve(
        feedUrl: String?,
        siteUrl: String?,
        authorId: String?,
        channelId: String?,
        screenName: String?,
        isListInlined: Boolean,
        position: Int,
        internalId: Int?,
    ): AnalyticsListSource?
}
