package ru.renritec.common.experiments.manager.data

/**
 * Exception of failed fetch cached experiments
 */
internal class FetchCachedExperimentsException(message: String, cause: Throwable) :
    Exception(message, cause)
