/*
 * Singleton element: f() builds a new MinimumPaddingModifier, h() leaves the node unchanged, and
 * equality is identity.
 */
package unnamed

object SingletonNodeElement : vi8<MinimumPaddingModifier>() {
    override fun f(): MinimumPaddingModifier {
        return MinimumPaddingModifier()
    }

    override fun h(node: MinimumPaddingModifier) {
    }

    override fun hashCode(): Int = System.identityHashCode(this)

    override fun equals(other: Any?): Boolean = other === this
}
