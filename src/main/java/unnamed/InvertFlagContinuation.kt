/*
 * Returns the opposite of the receiver's flag without writing it back.
 */
package unnamed

internal suspend fun ItemState2.invertFlag(): Boolean = !flag
