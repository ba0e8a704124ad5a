package ru.renritec.player.plugin.renritec.description.core.base.utils

/**
 * Интерфейс резолвера якорей экрана с плеером, пока заглушка
 */
interface SimpleExpandedScreenAnchorsResolver
