/*
 * Modifier element that builds and refreshes a ContentNode from five stored values, always passing
 * a null painter and content description. The constructor names do not match the node parameters:
 * colorSource feeds contentScale, modifier feeds colorFilter, and scaleContent feeds
 * showErrorImage. equals and hashCode cover the same five values, so elements that are equal by
 * value also hash equally.
 */
package unnamed

internal class ContentElement(
    val colorSource: ContentSource,
    val alignment: Orientation2,
    val clipToBounds: Boolean,
    val scaleContent: Boolean,
    val modifier: ContentFilter?,
) : ModifierNodeElement<ContentNode>() {

    override fun create(): ContentNode {
        return ContentNode(
            painter = null,
            contentDescription = null,
            colorFilter = modifier,
            alignment = alignment,
            contentScale = colorSource,
            shouldClip = clipToBounds,
            showErrorImage = scaleContent
        )
    }

    /**
     * Pushes every stored value to the existing node on each update, whether or not it changed.
     */
    override fun update(node: ContentNode) {
        node.update(
            painter = null,
            contentDescription = null,
            colorFilter = modifier,
            alignment = alignment,
            contentScale = colorSource,
            shouldClip = clipToBounds,
            showErrorImage = scaleContent
        )
    }

    /**
     * Compares all five values, so two elements built from equal arguments count as the same
     * element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentElement) return false
        return colorSource == other.colorSource &&
            alignment == other.alignment &&
            clipToBounds == other.clipToBounds &&
            scaleContent == other.scaleContent &&
            modifier == other.modifier
    }

    /**
     * Folds the same five fields that equals compares, alternating multipliers 31 and 961, so
     * equal elements always produce equal hashes.
     */
    override fun hashCode(): Int {
        // 961 is 31 * 31
        var result = colorSource.hashCode() * 31
        result = (alignment.hashCode() + result) * 961
        result = (result + clipToBounds.hashCode()) * 31
        result = (result + scaleContent.hashCode()) * 961
        // A null modifier contributes 0.
        result = (result + (modifier?.hashCode() ?: 0)) * 31
        return result
    }
}
