package ru.renritec.common.mediapicker.providers

/**
 * Declares no members and is visible only inside this module.
 */
internal interface MediaTypeProvider
