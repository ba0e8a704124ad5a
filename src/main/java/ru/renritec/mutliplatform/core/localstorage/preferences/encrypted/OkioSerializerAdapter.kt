/*
 * Wraps an Okio-based DataStore serializer for use where the java.io Serializer interface is
 * required.
 */
package ru.renritec.mutliplatform.core.localstorage.preferences.encrypted

import androidx.datastore.core.Serializer
import androidx.datastore.core.okio.OkioSerializer

public fun <T> OkioSerializer<T>.asJvmSerializer(): Serializer<T> = OkioToJvmSerializerAdapter(this)
