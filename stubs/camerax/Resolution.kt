// Stand-in for AndroidX CameraX (androidx.camera:camera-core, resolutionselector), which Maven Central does not serve.
package androidx.camera.core.resolutionselector

import android.util.Size

class ResolutionStrategy(val boundSize: Size?, val fallbackRule: Int) {
    companion object {
        const val FALLBACK_RULE_NONE = 0
        const val FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER = 1
        const val FALLBACK_RULE_CLOSEST_HIGHER = 2
        const val FALLBACK_RULE_CLOSEST_LOWER_THEN_HIGHER = 3
        const val FALLBACK_RULE_CLOSEST_LOWER = 4
    }
}

class ResolutionSelector private constructor(val resolutionStrategy: ResolutionStrategy?) {
    class Builder {
        private var strategy: ResolutionStrategy? = null
        fun setResolutionStrategy(strategy: ResolutionStrategy): Builder = apply { this.strategy = strategy }
        fun build(): ResolutionSelector = ResolutionSelector(strategy)
    }
}
