/*
 * Exception that carries only a message, with no cause attached.
 */
package ru.renritec.mutliplatform.core.networkclient.ktorfactory

class ContentConverterException(message: String) : Exception(message)
