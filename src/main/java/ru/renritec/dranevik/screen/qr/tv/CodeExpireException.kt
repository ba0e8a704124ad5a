/*
 * Message-less exception that ExpiryCheckCollector throws and ExpiredCodeCheck recognises by its
 * type.
 */
package ru.renritec.dranevik.screen.qr.tv

class CodeExpireException : Exception()
