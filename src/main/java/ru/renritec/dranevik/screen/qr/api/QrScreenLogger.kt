package ru.renritec.dranevik.screen.qr.api

/**
 * Логирование событий экрана QR
 */
interface QrScreenLogger {
    /**
     * При нажатии "Войти по телефону" фиксируем аналитику
     */
    fun onPhoneSignInClick(isDifferentTitle: Boolean)

    /**
     * Обновить источник запуска экрана
     */
    fun setFromAnalyticsParam(from: String?)

    /** Зафиксировать показ экрана с qr.  */
    fun onQrScreenShowed()

    /** Зафиксировать отображение нового qr.  */
    fun onQrCodeUpdated()

    /** Зафиксировать успешное завершение авторизации по QR */
    fun onQrScreenVerificationSucceed()

    /** Зафиксировать переход по ссылке с соглашением  */
    fun onUserAgreementClick()
}
