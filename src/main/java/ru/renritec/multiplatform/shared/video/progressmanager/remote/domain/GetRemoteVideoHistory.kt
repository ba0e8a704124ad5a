/*
 * Suspending function type for the remote video history, with a nullable map result.
 */
package ru.renritec.multiplatform.shared.video.progressmanager.remote.domain

fun interface GetRemoteVideoHistory: suspend () -> Map<String, Long>?
