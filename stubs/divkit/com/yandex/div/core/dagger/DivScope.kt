// Stand-in for DivKit (com.yandex.div), which Maven Central does not serve.
package com.yandex.div.core.dagger

@Retention(AnnotationRetention.RUNTIME)
annotation class DivScope
