/*
 * Sealed base type with no members, so its subclasses must sit in the same module and package.
 */
package ru.renritec.multiplatform.shared.video.top.controller

sealed class TopEffect
