/*
 * Internal exception with no message or cause, visible only within this module.
 */
package ru.renritec.common.push.storage

internal class PushTokenStorageReadException : Exception()
