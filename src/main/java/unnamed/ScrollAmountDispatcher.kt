/*
 * Scrolls owner.N by scrollAmount, marked as user input. Large Long values lose precision when
 * converted to Float.
 */
package unnamed

class ScrollAmountDispatcher(
    private val owner: zdc,
    private val scrollAmount: Long,
) {
    suspend operator fun invoke() {
        owner.N.f(or8.UserInput) {
            scrollBy(scrollAmount.toFloat())
        }
    }
}
