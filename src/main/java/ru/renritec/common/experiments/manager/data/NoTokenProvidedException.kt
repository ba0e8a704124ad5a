package ru.renritec.common.experiments.manager.data

/**
 * Exception of absent token in the /split request
 */
internal class NoTokenProvidedException : Exception("Не положили токен в запрос /split")
