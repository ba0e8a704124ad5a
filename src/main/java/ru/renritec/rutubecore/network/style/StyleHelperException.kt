package ru.renritec.rutubecore.network.style

/**
 *Исключение в информативных целях, может возникнуть если пришли не ожидаемые данные
 */
class StyleHelperException(override val cause: Exception?, override val message: String) :
    Exception() {
    /**
     * Used when there is no underlying cause; cause is then null.
     */
    constructor(msg: String) : this(null, msg)
}
