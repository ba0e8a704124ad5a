/*
 * Declares a public exception type that carries no message and no cause.
 */
package ru.renritec.common.mediapicker.model

public class MediaItemException : Exception()
