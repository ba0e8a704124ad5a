package ru.ralratix.feed.core.error

/**
 * Неожиданный эксепшен(исключительная ситуация), который нельзя обработать
 */
open class UnexpectedException : SdkException()
