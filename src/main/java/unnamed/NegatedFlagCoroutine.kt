/*
 * Returns the opposite of the receiver's flag.
 */
package unnamed

private fun FlagHolder2.negatedFlag(): Boolean {
    return flag.not()
}
