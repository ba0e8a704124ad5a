package ru.renritec.multiplatform.shared.video.playeranalytics.providers

/**
 * Интерфейс для провайдера стартовой позиции контента
 */
interface ContentStartPositionProvider
