/*
 * Wraps a request OutputStream and keeps a running count of bytes written in the shared
 * TrafficMonitorMetricBuilder's requestSize. Bytes are counted only after the underlying write
 * returns, so a write that throws is not counted. Any IOException triggers build before it is
 * rethrown.
 */
package ru.renritec.common.traffic.monitor.core

import java.io.IOException
import java.io.OutputStream

internal class OutputStreamWrapper(
    private val actual: OutputStream,
    private val metricBuilder: TrafficMonitorMetricBuilder,
) : OutputStream() {

    private var size = -1L

    override fun write(b: Int) {
        try {
            actual.write(b)
            incrementSize(1)
            metricBuilder.requestSize = size

        } catch (e: IOException) {
            metricBuilder.build()
            throw e
        }
    }

    override fun write(b: ByteArray) {
        try {
            actual.write(b)
            incrementSize(b.size.toLong())
            metricBuilder.requestSize = size

        } catch (e: IOException) {
            metricBuilder.build()
            throw e
        }
    }

    /**
     * Only len is added, not the whole array, so writing 4 bytes at offset 2 of a 10-byte array
     * counts 4.
     */
    override fun write(b: ByteArray, off: Int, len: Int) {
        try {
            actual.write(b, off, len)
            incrementSize(len.toLong())
            metricBuilder.requestSize = size

        } catch (e: IOException) {
            metricBuilder.build()
            throw e
        }
    }

    override fun flush() {
        try {
            actual.flush()
        } catch (e: IOException) {
            metricBuilder.build()
            throw e
        }
    }

    /**
     * On a successful close only the size is stored; build runs here only when closing fails.
     */
    override fun close() {
        if (size >= 0) { // размер известен, только если что-то было записано
            metricBuilder.requestSize = size
        }

        try {
            actual.close()
        } catch (e: IOException) {
            metricBuilder.build()
            throw e
        }
    }

    private fun incrementSize(size: Long) {
        this.size = if (this.size < 0) {
            size
        } else {
            this.size + size
        }
    }

}
