/*
 * Declares an exception with no message or cause, visible only in this file.
 */
package ru.renritec.common.push

private class GetBitmapFromUrlException : Exception()
