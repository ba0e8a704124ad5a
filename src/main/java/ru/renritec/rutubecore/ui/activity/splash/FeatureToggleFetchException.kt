/*
 * Exception with a nullable message and an optional cause that defaults to null.
 */
package ru.renritec.rutubecore.ui.activity.splash

internal class FeatureToggleFetchException(message: String?, exception: Throwable? = null): Exception(message, exception)
