/*
 * Returns the opposite of the given Boolean, without ever suspending.
 */
package unnamed

class BooleanNegation {
    suspend operator fun invoke(value: Boolean): Boolean {
        return !value
    }
}
