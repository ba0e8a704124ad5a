/*
 * Exception with no message or cause, so callers can tell it apart only by its type.
 */
package ru.renritec.multiplatform.core.cache.data

class NotAvailableSpaceException : Exception()
