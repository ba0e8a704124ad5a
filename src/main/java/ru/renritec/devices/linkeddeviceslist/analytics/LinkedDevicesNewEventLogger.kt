package ru.renritec.devices.linkeddeviceslist.analytics

/**
 * Analytics callbacks for the linked devices screen. Each method reports one user action or
 * outcome and takes no arguments, so no device details reach the logger.
 */
interface LinkedDevicesNewEventLogger {

    /**
     * При нажатии на кнопку привязки нового устройства
     */
    fun onLinkNewDeviceClick()

    /**
     * При нажатии на кнопку удаления устройства
     */
    fun onRemoveDeviceClick()

    /**
     * При подтверждении удаления устройства
     */
    fun onConfirmDeletionClick()

    /**
     * При отмене удаления устройства
     */
    fun onCancelDeletionClick()

    /**
     * При успешной привязке нового устройства
     */
    fun onDeviceLinkedSuccess()

    /**
     * При успешном удалении устройства
     */
    fun onDeviceRemovedSuccess()

    /**
     * При ошибке удаления устройства
     */
    fun onDeletionError()

    /**
     * При общей ошибке
     */
    fun onCommonError()
}
