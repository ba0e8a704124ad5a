/*
 * Returns the logical inverse of negateVal, so true yields false.
 */
package unnamed

suspend fun negate(negateVal: Boolean): Boolean = !negateVal
