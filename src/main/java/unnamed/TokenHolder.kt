/*
 * Returns owner.c from f and uses it as the hash, while equality stays by identity.
 */
package unnamed

class TokenHolder(val owner: n75) : vi8() {
    override fun f() = owner.c
    override fun h(qi: qi8) {
        qi as o85
    }

    override fun hashCode() = owner.c.hashCode()
    override fun equals(other: Any?) = other === this
}
