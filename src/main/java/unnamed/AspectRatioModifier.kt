/*
 * Modifier element that hands a positive aspectRatio to a ScaledMeasurePolicy node as its scale,
 * both when creating the node and on each update.
 */
package unnamed

class AspectRatioModifier(val aspectRatio: Float) : ModifierNodeElement() {
    init {
        // Zero, negative and NaN ratios fail this check, so construction throws
        // IllegalArgumentException.
        require(aspectRatio > 0) { "aspectRatio $aspectRatio must be > 0" }
    }

    override fun create(): ModifierNode =
        ScaledMeasurePolicy().apply {
            scale = aspectRatio
        }

    override fun update(node: ModifierNode) {
        (node as ScaledMeasurePolicy).scale = aspectRatio
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? AspectRatioModifier ?: return false
        if (aspectRatio != otherModifier.aspectRatio) return false
        return true
    }

    override fun hashCode(): Int {
        var result = aspectRatio.hashCode()
        // Mixing in a constant false hash leaves the result depending on aspectRatio alone, so
        // equal ratios give equal hashes, as equals requires.
        return 31 * result + false.hashCode()
    }
}
