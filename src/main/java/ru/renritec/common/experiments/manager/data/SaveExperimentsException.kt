package ru.renritec.common.experiments.manager.data

/**
 * Exception of failed save experiments
 */
internal class SaveExperimentsException(message: String, cause: Throwable) :
    Exception(message, cause)
