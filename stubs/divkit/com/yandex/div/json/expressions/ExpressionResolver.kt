// Stand-in for DivKit (com.yandex.div), which Maven Central does not serve.
package com.yandex.div.json.expressions

interface ExpressionResolver

open class Expression<T : Any>(private val value: T) {
    open fun evaluate(resolver: ExpressionResolver): T = value
}
