/*
 * Restart lambda for a composable: it stores the arguments of one ControlContent.render call and
 * repeats that call with the composer it is given.
 */
package unnamed;

import kotlin.Unit;

public final class ParameterizedComposable implements TwoArgFunction {
    public final Combinable modifier;
    public final boolean enabled;
    public final String label;
    public final OneArgFunction onClick;
    public final FieldState colors;
    public final ShapeSpec shape;
    public final short changedFlags;
    public final byte defaultFlags;

    public ParameterizedComposable(Combinable combinable, boolean z, String str, OneArgFunction oneArgFunction, FieldState fieldState, ShapeSpec shapeSpec, int i, int i2) {
        this.modifier = combinable;
        this.enabled = z;
        this.label = str;
        this.onClick = oneArgFunction;
        this.colors = fieldState;
        this.shape = shapeSpec;
        // Narrowing keeps only the low bits: a changed mask of 0x10001 is stored as 1, and the
        // default mask keeps its low 8 bits.
        this.changedFlags = (short) i;
        this.defaultFlags = (byte) i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer4 composer = (Composer4) obj;
        ((Integer) obj2).getClass();
        // The lowest bit of the stored mask is set before ChangedFlags.update. The second argument
        // is only cast-checked above, so it must be an Integer.
        int changed = ChangedFlags.update(this.changedFlags | 1);
        ControlContent.render(this.modifier, this.enabled, this.label, this.onClick, this.colors, this.shape, composer, changed, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
