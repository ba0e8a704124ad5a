// Stand-in for DivKit (com.yandex.div, minified class), which Maven Central does not serve.
package com.yandex.div.core.util

object a_2 {
    @JvmStatic
    fun b(prefix: String, value: Any?, suffix: String) {
        throw AssertionError(prefix + value + suffix)
    }
}
