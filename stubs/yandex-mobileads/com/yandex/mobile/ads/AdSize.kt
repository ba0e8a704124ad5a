// Stand-in for the Yandex Mobile Ads SDK, which Maven Central does not serve.
package com.yandex.mobile.ads

class AdSize(val width: Int, val height: Int) {
    companion object {
        const val FULL_SCREEN = -1

        @JvmStatic
        fun flexibleSize(): AdSize = AdSize(FULL_SCREEN, FULL_SCREEN)
    }
}
