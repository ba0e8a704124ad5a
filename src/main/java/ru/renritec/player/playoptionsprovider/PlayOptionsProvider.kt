package ru.renritec.player.playoptionsprovider

/**
 * Провайдер данных по видео.
 */
interface PlayOptionsProvider {

    /**
     * Получить данные по видео.
     *
     * @param videoId ID видео, информацию по которому нужно получить.
     *
     * @return [PlayOptions] с информацией по видео.
     */
    suspend fun get(videoId: String, pepper: String): PlayOptions
}
