// Stand-in for DivKit (com.yandex.div2), which Maven Central does not serve.
package com.yandex.div2

import com.yandex.div.json.expressions.Expression

sealed class DivSize {
    object MatchParent : DivSize()
    object WrapContent : DivSize()
    class Fixed(val value: Long) : DivSize()
}

open class DivBase(
    val columnSpan: Expression<Long>? = null,
    val rowSpan: Expression<Long>? = null,
    val width: DivSize = DivSize.MatchParent,
    val height: DivSize = DivSize.WrapContent,
)

class DivGrid(
    val columnCount: Expression<Long>,
    val items: List<Div>,
    columnSpan: Expression<Long>? = null,
    rowSpan: Expression<Long>? = null,
    width: DivSize = DivSize.MatchParent,
    height: DivSize = DivSize.WrapContent,
) : DivBase(columnSpan, rowSpan, width, height)

sealed class Div {
    abstract fun value(): DivBase

    class Grid(val value: DivGrid) : Div() {
        override fun value(): DivBase = value
    }

    /**
     * Other is not a DivKit kind; DivKit has one subclass per div type.
     */
    class Other(val value: DivBase) : Div() {
        override fun value(): DivBase = value
    }
}
