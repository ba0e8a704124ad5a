package unnamed

import java.text.DecimalFormat

// Formats each value with a trailing "x" and forwards it to the next collector.
class FloatFormatter(
    val next: ValueCollector,
    val formatterHolder: SpeedActionButtonFeature
) : ValueCollector {

    override suspend fun emit(value: Any?) {
        // Any Number is accepted; anything else throws. The formatted speed gets an "x" suffix,
        // e.g. 1.5 becomes 1.5x.
        val floatValue = (value as Number).toFloat()
        val formatted = StringBuilder()
            .append((formatterHolder.lazySpeed.value as DecimalFormat).format(floatValue))
            .append("x")
            .toString()
        next.emit(FormattedValue(formatted))
    }
}
