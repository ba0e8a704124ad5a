package ru.renritec.adsdk.backend.service.vast.gateway.error

import ru.renritec.adsdk.backend.service.vast.gateway.error.model.VastErrorCode

/**
 * Интерфейс для трекинга ошибок, возникших в ходе обработки VAST-ответа.
 */
interface VastErrorGateway {

    /**
     * Отправляет VAST-ошибку на указанные URL-адреса для трекинга.
     *
     * Заменяет плейсхолдер кода ошибки в URL-адресах на [errorCode].
     *
     * @param urls Коллекция URL-адресов для отправки ошибки.
     * @param errorCode Код ошибки VAST, подставляемый в URL-адреса.
     */
    fun trackErrors(urls: Collection<String>, errorCode: VastErrorCode)
}
