/*
 * Exception reported when an experiment parameter has no usable value.
 */
package ru.renritec.common.experiments.manager.domain

class UnknownExperimentValueException(message: String) : Exception(message)
