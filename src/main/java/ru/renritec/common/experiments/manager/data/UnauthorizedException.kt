package ru.renritec.common.experiments.manager.data

/**
 * Exception of a 401 response to the /split request
 */
class UnauthorizedException(val token: String?) : Exception()
