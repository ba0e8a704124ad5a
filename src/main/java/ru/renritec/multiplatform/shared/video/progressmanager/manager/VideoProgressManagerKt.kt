/*
 * Exposes a factory function named like the interface, so callers build it like a class. JvmName
 * fixes the Java-facing class name as VideoProgressManagerKt.
 */
@file:JvmName("VideoProgressManagerKt")

package ru.renritec.multiplatform.shared.video.progressmanager.manager

import ru.renritec.multiplatform.shared.video.progressmanager.local.LocalVideoProgressDataSource
import ru.renritec.multiplatform.shared.video.progressmanager.remote.domain.GetAppUserChangedFlow
import ru.renritec.multiplatform.shared.video.progressmanager.remote.domain.GetRemoteVideoHistory
import ru.renritec.multiplatform.shared.video.progressmanager.remote.domain.GetRemoteVideoProgress

/**
 * Video progress manager
 *
 * Manages video progress stored on user device with syncing with server
 */
public fun VideoProgressManager(
    localVideoProgressDataSource: LocalVideoProgressDataSource,
    getRemoteVideoProgress: GetRemoteVideoProgress,
    getRemoteVideoHistory: GetRemoteVideoHistory,
    getAppUserChangedFlow: GetAppUserChangedFlow,
): VideoProgressManager {
    // Passes the local source, the remote progress and history lookups, and the user-change flow
    // straight through, in the same order, to VideoProgressManagerImpl.
    return VideoProgressManagerImpl(localVideoProgressDataSource, getRemoteVideoProgress, getRemoteVideoHistory, getAppUserChangedFlow)
}
