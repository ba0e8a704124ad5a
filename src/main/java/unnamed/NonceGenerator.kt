/*
 * For lengths up to 32 returns that many leading characters of a random string; longer lengths
 * come from NonceUtils.expand.
 */
package unnamed

internal class NonceGenerator(
    val nonce: String?,
    val length: Int,
) {
    suspend operator fun invoke(): String {
        return if (length <= 32) {
            RandomSource.generator.nextString().substring(0, length)
        } else {
            NonceUtils.expand(nonce, length)
        }
    }
}
