/*
 * Exception subclass that must always be constructed with a message string.
 */
package ru.renritec.dranevik.network.service.authorization

class NoTokenProvidedException(message: String) : Exception(message)
