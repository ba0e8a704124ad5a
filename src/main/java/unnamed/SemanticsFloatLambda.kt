/*
 * Scrolls a semantics node vertically through its scrollByOffset action and returns the consumed y
 * amount. checkNotNull throws when the node lacks that action.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsConfiguration

class SemanticsFloatLambda(private val owner: ScrollCaptureOwner) : suspend (Float) -> Float {
    override suspend fun invoke(value: Float): Float {
        val configuration: SemanticsConfiguration = owner.node.config
        val scrollByOffset = checkNotNull(
            configuration.getOrElseNullable(ScrollSemantics.scrollByOffset) { null }
        )

        val scrollRange: ScrollRange = owner.node.config[ScrollProperties.verticalScrollRange]
        val isNegated = false

        // Packs (0, value) as an offset: x in the high 32 bits, y in the low 32 bits.
        val zeroBits = 0.0f.toRawBits().toLong()
        val floatBits = value.toRawBits().toLong() and 0xFFFFFFFFL

        val packed = (zeroBits shl 32) or floatBits

        val retPackedLong = scrollByOffset(PackedOffset(packed)).packedValue

        // Example: a returned y of 12.5f sits in the low 32 bits, so the mask keeps it and drops
        // x.
        val retFloatBits = (retPackedLong and 0xFFFFFFFFL).toInt()
        val retFloat = Float.fromBits(retFloatBits)

        return if (isNegated) -retFloat else retFloat
    }
}
