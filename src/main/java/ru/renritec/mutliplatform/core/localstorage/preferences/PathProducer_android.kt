/*
 * Builds an absolute okio Path: for name "prefs" it yields filesDir/prefs.preferences_pb.
 */
package ru.renritec.mutliplatform.core.localstorage.preferences

import android.app.Application

import kotlin.io.resolve

import okio.Path
import okio.Path.Companion.toPath

public fun producePreferenceDataStorePath(context: Application, name: String): Path = context.filesDir.resolve(name).absolutePath.plus(".preferences_pb").toPath()
