package ru.renritec.multiplatform.core.utils.imageurlconfigurator

/** Фабрика получения ссылки на изображение для конкретного видео по секунде */
public interface RenritecVideoImageUrlFactory {

    /**
     * Получить ссылку на изображение для видео на секунде [previewSec]
     * или null при невозможности его получить.
     */
    public fun create(
        previewSec: Long,
        imageSize: RenritecImageSize = RenritecImageSize.M
    ): String?

    public companion object {

        /** [manifestUrl] - ссылка на hls-стрим `.m3u8` */
        public fun fromHlsManifest(manifestUrl: String?): RenritecVideoImageUrlFactory {
            // A null url, or one without ".m3u8", falls back to the stub, whose create always
            // returns null.
            return if (manifestUrl?.contains(".m3u8") == true) {
                RenritecVideoImageUrlFromHlsManifestFactory(manifestUrl)
            } else {
                StubRenritecVideoImageUrlFactory
            }
        }
    }
}
