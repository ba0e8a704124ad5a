package com.yandex.div.core.view2

import com.yandex.div.core.dagger.DivScope
import com.yandex.div.core.util.a_2
import com.yandex.div.internal.Assert
import com.yandex.div.internal.core.DivVisitor
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.Div
import com.yandex.div2.DivSize
import kotlin.math.max

/**
 * Checks whether a div can be laid out, e.g. that the cells of a grid fit its columns
 * and don't overlap.
 */
@DivScope
internal class DivValidator : DivVisitor<Boolean>() {

    fun validate(div: Div, resolver: ExpressionResolver): Boolean = visit(div, resolver)

    override fun defaultVisit(data: Div, resolver: ExpressionResolver) = true

    override fun visit(data: Div.Grid, resolver: ExpressionResolver): Boolean {
        val columnCount = data.value.columnCount.evaluate(resolver).toIntClamped()
        val columns = IntArray(columnCount)
        var matchWidth = 0
        var matchHeight = 0
        // Each slot in columns holds how many more rows the item placed there still covers; 0
        // means the column is free.
        data.value.items.forEach { div ->
            val minValue = columns.minOrNull() ?: 0
            val minIndex = columns.indexOf(minValue)
            for (i in columns.indices) {
                columns[i] = max(0, columns[i] - minValue)
            }
            val columnSpan = div.value().columnSpan?.evaluate(resolver)?.toIntClamped() ?: 1
            val rowSpan = div.value().rowSpan?.evaluate(resolver)?.toIntClamped() ?: 1

            val actualColumnCount = minIndex + columnSpan
            if (actualColumnCount > columns.size) {
                return false
            }
            for (i in minIndex until actualColumnCount) {
                if (columns[i] > 0) {
                    return false
                }
                columns[i] = rowSpan
            }
            if (div.value().width is DivSize.MatchParent) {
                matchWidth += 1
            }
            if (div.value().height is DivSize.MatchParent) {
                matchHeight += 1
            }
        }

        // With no items both counts are 0, so a wrap_content grid with no items is rejected here.
        if (data.value.width is DivSize.WrapContent && matchWidth == data.value.items.size) {
            return false
        }
        if (data.value.height is DivSize.WrapContent && matchHeight == data.value.items.size) {
            return false
        }

        // The grid is valid only if all columns end on the same row.
        return columns.all { it == columns.first() }
    }
}

// Converts to Int, clamping values outside the Int range and reporting them when asserts are enabled.
private fun Long.toIntClamped(): Int {
    // The value fits in Int exactly when bits 31 to 63 are all 0 or all 1; e.g. 2^31 shifts to 1
    // and is clamped to Int.MAX_VALUE.
    val high = this shr 31
    if (high == 0L || high == -1L) {
        return toInt()
    }
    if (Assert.isEnabled()) {
        a_2.b("Unable convert '", this, "' to Int")
    }
    return if (this > 0L) Int.MAX_VALUE else Int.MIN_VALUE
}
