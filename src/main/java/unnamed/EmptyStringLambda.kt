/*
 * Suspend callback that accepts a string and returns at once without using it.
 */
package unnamed

class EmptyStringLambda {

    suspend operator fun invoke(it: String) {

    }

}
