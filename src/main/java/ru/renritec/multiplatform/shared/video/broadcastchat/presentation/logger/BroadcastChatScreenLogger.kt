package ru.renritec.multiplatform.shared.video.broadcastchat.presentation.logger

/**
 * One call per tracked chat event. Every method except onRelease receives the id of the video
 * whose chat it concerns.
 */
interface BroadcastChatScreenLogger {
    /**
     * Логирует открытие чата
     */
    fun onOpenChatClicked(videoId: String)

    /**
     * Логирование нажатия на кнопку обновления чата
     */
    fun onChatReloadClick(videoId: String)

    /**
     * Логирование нажатия на кнопку начала ввода сообщения
     */
    fun onInputClick(videoId: String)

    /**
     * Логирование успешной отправки сообщения
     */
    fun onMessageSent(videoId: String)

    /**
     * Логирование возникновение ошибки отправки сообщения
     */
    fun onMessageErrorRemote(videoId: String)

    /**
     * Логирование возникновение ошибки неотправки сообщения (нет сети)
     */
    fun onMessageErrorLocal(videoId: String)

    /**
     * Логирование отправки жалобы
     */
    fun onComplaintSent(videoId: String)

    /**
     * Логирование ошибки загрузки траснляционного чата
     */
    fun onChatLoadError(videoId: String)

    /**
     * Логирование закрытия чата
     */
    fun onRelease()

    companion object {

        // This is a getter, so each read builds a new instance. Every method ignores its arguments
        // and returns Unit.
        val STUB: BroadcastChatScreenLogger
            get() = object : BroadcastChatScreenLogger {
                override fun onOpenChatClicked(videoId: String) = Unit
                override fun onChatReloadClick(videoId: String) = Unit
                override fun onInputClick(videoId: String) = Unit
                override fun onMessageSent(videoId: String) = Unit
                override fun onMessageErrorRemote(videoId: String) = Unit
                override fun onMessageErrorLocal(videoId: String) = Unit
                override fun onComplaintSent(videoId: String) = Unit
                override fun onChatLoadError(videoId: String) = Unit
                override fun onRelease() = Unit
            }
    }
}
