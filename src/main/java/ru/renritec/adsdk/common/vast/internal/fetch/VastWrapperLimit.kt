package ru.renritec.adsdk.common.vast.internal.fetch

/**
 * слишком много оберток
 * @param message ошибка
 */
internal class VastWrapperLimit(message: String) : RuntimeException(message)
