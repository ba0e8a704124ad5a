package ru.renritec.main.feature.videooffline.downloadcontentmetadatausecase.domain

import kotlinx.coroutines.flow.Flow

import ru.renritec.main.feature.videooffline.downloadcontentmetadatausecase.models.DownloadOptionState

/**
 * Возвращает состояния для кнопки скачивания
 */
public interface DownloadOptionStateUseCase: () -> Flow<DownloadOptionState>
