// Stand-in for DivKit (com.yandex.div), which Maven Central does not serve.
package com.yandex.div.internal.core

import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.Div

abstract class DivVisitor<T> {

    protected abstract fun defaultVisit(data: Div, resolver: ExpressionResolver): T

    /**
     * Only Grid gets its own overload here, unlike DivKit.
     */
    protected open fun visit(data: Div.Grid, resolver: ExpressionResolver): T = defaultVisit(data, resolver)

    fun visit(div: Div, resolver: ExpressionResolver): T = when (div) {
        is Div.Grid -> visit(div, resolver)
        else -> defaultVisit(div, resolver)
    }
}
