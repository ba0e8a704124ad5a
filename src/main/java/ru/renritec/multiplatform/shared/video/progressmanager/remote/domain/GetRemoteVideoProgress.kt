/*
 * Suspending function type from a String and a Long to a nullable VideoProgress.
 */
package ru.renritec.multiplatform.shared.video.progressmanager.remote.domain

import ru.renritec.multiplatform.shared.video.progressmanager.models.VideoProgress

fun interface GetRemoteVideoProgress : suspend (String, Long) -> VideoProgress?
