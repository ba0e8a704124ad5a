/*
 * One-argument function that turns an int into a negated, converted offset using the owner's
 * current offset, then passes the result through jv.INT_VALUE.
 */
package unnamed;

public final class OffsetInverter extends LambdaBase implements OneArgFunction {
    final OneArgFunction initialOffset;
    final OffsetOwner owner;

    public OffsetInverter(OffsetOwner offsetOwner) {
        super(1);
        this.initialOffset = jv.INT_VALUE;
        this.owner = offsetOwner;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        OneArgFunction oneArgFunction = this.initialOffset;
        OffsetOwner offsetOwner = this.owner;
        // The input is packed into both the high and the low 32 bits of a long, and converted with
        // the owner's current offset. The high 32 bits of the result are negated and the input is
        // subtracted. For example, input 5 packs to (5 << 32) | 5. If the converted high half were
        // 12, the value passed on would be -12 - 5 = -17.
        return (Integer) oneArgFunction.invoke(Integer.valueOf((-((int) (offsetOwner.convertOffset(((long) intValue << 32) | (intValue & 4294967295L), offsetOwner.getCurrentOffset()) >> 32))) - intValue));
    }
}
