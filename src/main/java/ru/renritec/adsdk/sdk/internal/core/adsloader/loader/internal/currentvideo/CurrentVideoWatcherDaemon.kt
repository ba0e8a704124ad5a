/*
 * Declares the watcher contract by combining the Killable and Launchable capabilities and adding
 * no members of its own.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.currentvideo

import ru.renritec.adsdk.sdk.internal.common.clazz.base.Killable
import ru.renritec.adsdk.sdk.internal.common.clazz.base.Launchable

internal interface CurrentVideoWatcherDaemon : Killable, Launchable
