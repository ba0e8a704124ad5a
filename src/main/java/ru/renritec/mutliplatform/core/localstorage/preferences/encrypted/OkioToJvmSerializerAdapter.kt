/*
 * Lets an Okio-based serializer serve where a stream Serializer is needed, by wrapping each
 * InputStream as a buffered source and each OutputStream as a buffered sink.
 */
package ru.renritec.mutliplatform.core.localstorage.preferences.encrypted

import androidx.datastore.core.Serializer
import androidx.datastore.core.okio.OkioSerializer
import java.io.InputStream
import java.io.OutputStream
import okio.buffer
import okio.sink
import okio.source

/**
 * Reads and writes through an Okio serializer over java streams.
 */
internal class OkioToJvmSerializerAdapter<T>(
    private val delegate: OkioSerializer<T>,
) : Serializer<T> {
    override val defaultValue: T
        get() = delegate.defaultValue

    override suspend fun readFrom(input: InputStream): T = delegate.readFrom(input.source().buffer())

    override suspend fun writeTo(t: T, output: OutputStream) {
        val sink = output.sink().buffer()
        delegate.writeTo(t, sink)
        // The flush pushes the buffered bytes into output, which is left open for the caller.
        sink.flush()
    }
}
