/*
 * Suspending invoke packs both arguments into a Pair, unchanged and in order.
 */
package unnamed

class BoolStringPairCoroutine {
	
	suspend operator fun invoke(left: Boolean, right: String): Pair<Boolean, String> {
		return Pair(left, right)
	}
}
