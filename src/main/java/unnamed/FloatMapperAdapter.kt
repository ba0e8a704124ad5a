/*
 * Unpacks floats from Long bit patterns and passes them to a ScrollDeltaConsumer. The synchronous
 * methods read a Float from the low 32 bits and pass it to applyDelta. They return the result's
 * bits in the low half, with a zero high half. The suspend methods pass a VelocityUtil component
 * to applyVelocity. They return VelocityUtil of the input, or VelocityUtil(0) when
 * suspendMapFloat's y component is not negative.
 */
package unnamed

class FloatMapperAdapter(
    val converter: ScrollDeltaConsumer,
) : ScrollDeltaConnection {

    override fun mapNegativeFloat(
        index: Int,
        value: Long,
    ): Long {
        val floatValue = Float.fromBits(value.toInt())
        // Returns 0L unless the value is negative and index is 1, so -2f with index 1 goes through
        // and 3f does not.
        if (!(floatValue < 0f) || index != 1) return 0L
        val converted = converter.applyDelta(floatValue)
        return (0 shl 32).toLong() or (converted.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    override fun mapFloatPair(
        index: Int,
        pair: Long,
        value: Long,
    ): Long {
        if (index != 1)
            return 0L
        val floatValue = Float.fromBits(value.toInt())
        val converted = converter.applyDelta(floatValue)
        return (0 shl 32).toLong() or (converted.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    override suspend fun suspendMapFloat(value: Long): VelocityUtil {
        val floatval = VelocityUtil.y(value)
        return if (floatval < 0f) {
            converter.applyVelocity(floatval)
            VelocityUtil(value)
        } else {
            VelocityUtil(0)
        }
    }

    override suspend fun suspendMapFloatPair(pair: Long, value: Long): VelocityUtil {
        val left = VelocityUtil.x(value)
        val right = VelocityUtil.y(value)
        val leftBits = left.toRawBits().toLong()
        val rightBits = right.toRawBits().toLong()
        val packed = (leftBits shl 32) or (rightBits and 0xFFFFFFFFL)
        val interceptedValue = Float.fromBits(packed.toInt())
        converter.applyVelocity(interceptedValue)
        return VelocityUtil(value)
    }
}
