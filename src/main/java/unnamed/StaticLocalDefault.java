/*
 * Supplies fallback values through invoke(), one static constant per kind byte. Depending on the
 * kind, it returns null, true or false, a ColorSecondary holding its defaultValue, a new
 * ComposeNode, a value from ProviderDefaults.create(), a zero DpValue or Unit. Four kinds instead
 * pass a local's name to CompositionErrors.missingLocal.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class StaticLocalDefault extends Lambda implements Callback {
    public static final StaticLocalDefault NullFirst = new StaticLocalDefault(0, (byte) 0);
    public static final StaticLocalDefault NullSecond = new StaticLocalDefault(0, (byte) 1);
    public static final StaticLocalDefault TextToolbarMissing = new StaticLocalDefault(0, (byte) 2);
    public static final StaticLocalDefault UriHandlerMissing = new StaticLocalDefault(0, (byte) 3);
    public static final StaticLocalDefault ViewConfigMissing = new StaticLocalDefault(0, (byte) 4);
    public static final StaticLocalDefault WindowInfoMissing = new StaticLocalDefault(0, (byte) 5);
    public static final StaticLocalDefault ZeroOffsetDefault = new StaticLocalDefault(0, (byte) 6);
    public static final StaticLocalDefault TrueDefault = new StaticLocalDefault(0, (byte) 7);
    public static final StaticLocalDefault FalseDefault = new StaticLocalDefault(0, (byte) 8);
    public static final StaticLocalDefault DensityDefault = new StaticLocalDefault(0, (byte) 9);
    public static final StaticLocalDefault NullTenth = new StaticLocalDefault(0, (byte) 10);
    public static final StaticLocalDefault NullEleventh = new StaticLocalDefault(0, (byte) 11);
    public static final StaticLocalDefault NullTwelfth = new StaticLocalDefault(0, (byte) 12);
    public static final StaticLocalDefault NullThirteenth = new StaticLocalDefault(0, (byte) 13);
    public static final StaticLocalDefault NullFourteenth = new StaticLocalDefault(0, (byte) 14);
    public final byte kind;

    /**
     * Every constant passes 0 to the Lambda constructor; only kind differs between them.
     */
    public StaticLocalDefault(int i, byte b) {
        super(i);
        this.kind = b;
    }

    @Override
    public final Object invoke() {
        // The constant names don't all match the results: NullEleventh returns
        // ProviderDefaults.create(), NullThirteenth a zero DpValue and NullFourteenth Unit.
        switch (this.kind) {
            case 0:
                return null;
            case 1:
                return null;
            case 2:
                // If missingLocal returns, throw null raises a NullPointerException, so kinds 2 to
                // 5 never return a value.
                CompositionErrors.missingLocal("LocalTextToolbar");
                throw null;
            case 3:
                CompositionErrors.missingLocal("LocalUriHandler");
                throw null;
            case 4:
                CompositionErrors.missingLocal("LocalViewConfiguration");
                throw null;
            case 5:
                CompositionErrors.missingLocal("LocalWindowInfo");
                throw null;
            case 6:
                long value = ColorSecondary.defaultValue;
                return new ColorSecondary(value);
            case 7:
                return true;
            case 8:
                return false;
            case 9:
                // A new node is built on every call and never shared.
                return new ComposeNode(3);
            case 10:
                return null;
            case 11:
                return ProviderDefaults.create();
            case 12:
                return null;
            case 13:
                return new DpValue(0.0F);
            default:
                return Unit.INSTANCE;
        }
    }
}
