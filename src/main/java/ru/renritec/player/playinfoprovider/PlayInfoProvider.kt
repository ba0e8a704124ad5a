package ru.renritec.player.playinfoprovider

/**
 * The shown implementation reports request errors as PlayInfo.Failed instead of throwing.
 */
interface PlayInfoProvider {
    /**
     * @param videoId id видео на рутубе
     * @param pepper передаётся в запрос как параметр `pepper`
     * */
    suspend fun get(
        videoId: String,
        pepper: String,
    ): PlayInfo

    /** Written from its callers (the description panel buttons' onVideoChanged): where a video's play info came from. */
    interface PlayInfoSource
}
