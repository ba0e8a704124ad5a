// Stand-in for DivKit (com.yandex.div), which Maven Central does not serve.
package com.yandex.div.internal

object Assert {
    @JvmStatic
    fun isEnabled(): Boolean = false
}
