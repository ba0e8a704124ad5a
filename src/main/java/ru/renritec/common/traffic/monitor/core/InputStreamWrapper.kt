/*
 * Wraps a response InputStream so the bytes consumed are counted and written into the shared
 * TrafficMonitorMetricBuilder after every read or skip. The first end of stream, any IOException
 * and close each call build. Because the builder emits only on its first build, whichever of these
 * happens first decides the metric that is sent, and that metric carries the size counted up to
 * that point.
 */
package ru.renritec.common.traffic.monitor.core

import java.io.IOException
import java.io.InputStream
import ru.renritec.common.traffic.monitor.core.utils.getCurrentMillsTime

internal class InputStreamWrapper(
    private val actual: InputStream,
    private val metricBuilder: TrafficMonitorMetricBuilder,
) : InputStream() {

    /**
     * Set to the time of the first end-of-stream read. Only its sign is checked, so a later -1
     * from the stream does not take that branch again.
     */
    private var lastReadTime = -1L

    /**
     * -1 means nothing has been counted yet. incrementSize replaces it with the first amount, so
     * reads of 10 and then 5 bytes give 10 and then 15.
     */
    private var size = -1L

    override fun read(): Int {
        try {
            val result = actual.read()

            return if (result.isEnd() && lastReadTime < 0) {
                lastReadTime = getCurrentMillsTime()
                metricBuilder.build()
                result
            } else {
                // размер считаем так как stream может использоваться читая побайтово
                incrementSize(1)
                metricBuilder.responseSize = size
                result
            }
        } catch (e: IOException) {
            // при ошибке отправляем метрику с тем, что успели прочитать
            metricBuilder.build()
            throw e
        }
    }

    override fun read(b: ByteArray): Int {
        try {
            val read = actual.read(b)
            return if (read.isEnd() && lastReadTime < 0) {
                lastReadTime = getCurrentMillsTime()
                metricBuilder.build()
                read
            } else {
                incrementSize(read.toLong())
                metricBuilder.responseSize = size
                read
            }
        } catch (e: IOException) {
            metricBuilder.build()
            throw e
        }
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        try {
            val read = actual.read(b, off, len)
            return if (read.isEnd() && lastReadTime < 0) {
                lastReadTime = getCurrentMillsTime()
                metricBuilder.build()
                read
            } else {
                incrementSize(read.toLong())
                metricBuilder.responseSize = size
                read
            }
        } catch (e: IOException) {
            metricBuilder.build()
            throw e
        }
    }


    /**
     * The counted size is stored only if something was read or skipped, which leaves any earlier
     * responseSize untouched otherwise. build runs whether close succeeds or fails.
     */
    override fun close() {
        try {
            actual.close()
            if (size != -1L) {
                metricBuilder.responseSize = size
            }
            metricBuilder.build()
        } catch (e: IOException) {
            metricBuilder.build()
            throw e
        }
    }

    override fun available(): Int {
        try {
            return actual.available()
        } catch (e: IOException) {
            metricBuilder.build()
            throw e
        }
    }

    override fun mark(readlimit: Int) {
        return actual.mark(readlimit)
    }

    override fun markSupported(): Boolean {
        return actual.markSupported()
    }

    override fun reset() {
        try {
            actual.reset()
        } catch (e: IOException) {
            metricBuilder.build()
            throw e
        }
    }

    /**
     * Skipped bytes count toward the response size. A zero request or a zero result leaves the
     * size unchanged.
     */
    override fun skip(n: Long): Long {
        try {
            val skip = actual.skip(n)

            return if (skip != 0L && n != 0L) {
                incrementSize(skip)
                metricBuilder.responseSize = size
                skip
            } else {
                skip
            }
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

    private fun Int.isEnd() = this == -1

}
