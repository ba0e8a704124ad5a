package ru.renritec.player.offline.core

import androidx.media3.exoplayer.drm.DrmSession

/**
 * Sealed, so a when over these subclasses is exhaustive without an else branch. message and cause
 * are overridden properties rather than arguments to the Exception constructor, so they are what
 * getMessage and getCause return. DrmSessionException always has a non-null cause of the exoplayer
 * DrmSession type and passes only message up. TracksSelectionCancelled reports that the user
 * cancelled track selection.
 */
public sealed class PlayerDownloadException(
    override val message: String? = null,
    override val cause: Throwable? = null,
) : Exception() {

    /**
     * Не удалось подготовить скачивание контента.
     */
    public class FailedToPrepareDownloadException(
        message: String? = null,
        override val cause: Throwable? = null,
    ) : PlayerDownloadException(message, cause)

    /**
     * Неизвестная ошибка при обработке DRM.
     */
    public class DrmUnknownException(
        message: String? = null,
        override val cause: Throwable? = null,
    ) : PlayerDownloadException(message, cause)

    /**
     * Ошибка DRM-сессии из exoplayer'а.
     */
    public class DrmSessionException(
        override val cause: DrmSession.DrmSessionException,
        message: String? = null,
    ) : PlayerDownloadException(message)

    /**
     * Получение DRM-лицензии с сервера не поддерживается.
     */
    public class DrmLicenseFromServerUnsupportedException(
        message: String? = null,
        cause: Throwable? = null,
    ) : PlayerDownloadException(message, cause)

    /**
     * Если пользователь ОТМЕНИЛ выбор треков для скачки.
     */
    public class TracksSelectionCancelled(
        message: String? = null,
        cause: Throwable? = null,
    ) : PlayerDownloadException(message, cause)

    /**
     * Не нашли треков для скачивания.
     */
    public class TracksForDownloadingNotFoundException(
        message: String? = null,
        cause: Throwable? = null,
    ) : PlayerDownloadException(message, cause)

    /**
     * Контент уже подвергнут даунлоаду.
     */
    public class ContentAlreadyProcessedException(
        message: String? = null,
        cause: Throwable? = null,
    ) : PlayerDownloadException(message, cause)

    /**
     * не поддерживается качание прямых эфиров
     */
    public class LiveContentUnsupportedException(
        message: String? = null,
        cause: Throwable? = null,
    ) : PlayerDownloadException(message, cause)

    /**
     * недостаточно свободного места на устройстве для сохранения контента
     */
    public class LowStorageException(
        message: String? = null,
        cause: Throwable? = null,
    ) : PlayerDownloadException(message, cause)
}
