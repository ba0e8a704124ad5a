/*
 * Extends OrientationProvider without declaring any members of its own.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.providers

interface MutableOrientationProvider : OrientationProvider
