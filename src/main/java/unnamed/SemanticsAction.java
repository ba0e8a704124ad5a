/*
 * One-argument function whose behavior is chosen by the type byte, with each constant preset to
 * one type. The types mark or query semantics properties, build a fixed size transition, pass
 * values through or convert them, format a map entry, or append pieces to a TextBuilder. Several
 * types ignore their argument and return Unit, and any type without its own case, such as 29,
 * falls to the empty-text default.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import androidx.compose.ui.semantics.SemanticsConfiguration;

import java.util.Arrays;
import java.util.Map;

public final class SemanticsAction extends LambdaBase implements OneArgFunction {
    public static final SemanticsAction NULL_RESULT = new SemanticsAction(1, (byte) 0);
    public static final SemanticsAction TRUE_RESULT = new SemanticsAction(1, (byte) 1);
    public static final SemanticsAction HAS_PROPERTY = new SemanticsAction(1, (byte) 2);
    public static final SemanticsAction SET_FIRST_MARKER = new SemanticsAction(1, (byte) 3);
    public static final SemanticsAction IGNORE_LONG = new SemanticsAction(1, (byte) 4);
    public static final SemanticsAction NO_OP = new SemanticsAction(1, (byte) 5);
    public static final SemanticsAction SET_SECOND_MARKER = new SemanticsAction(1, (byte) 6);
    public static final SemanticsAction NO_OP_B = new SemanticsAction(1, (byte) 7);
    public static final SemanticsAction NO_OP_C = new SemanticsAction(1, (byte) 8);
    public static final SemanticsAction CONTENT_TRANSFORM = new SemanticsAction(1, (byte) 9);
    public static final SemanticsAction IDENTITY = new SemanticsAction(1, (byte) 10);
    public static final SemanticsAction CONTENT_TRANSFORM_B = new SemanticsAction(1, (byte) 11);
    public static final SemanticsAction IDENTITY_B = new SemanticsAction(1, (byte) 12);
    public static final SemanticsAction INT_VALUE = new SemanticsAction(1, (byte) 13);
    public static final SemanticsAction INT_VALUE_B = new SemanticsAction(1, (byte) 14);
    public static final SemanticsAction BOOLEAN_VALUE = new SemanticsAction(1, (byte) 15);
    public static final SemanticsAction COLOR_VALUE = new SemanticsAction(1, (byte) 16);
    public static final SemanticsAction IGNORE_LONG_B = new SemanticsAction(1, (byte) 17);
    public static final SemanticsAction IGNORE_MATRIX = new SemanticsAction(1, (byte) 18);
    public static final SemanticsAction MAP_ENTRY_TEXT = new SemanticsAction(1, (byte) 19);
    public static final SemanticsAction APPEND_LOWER_T = new SemanticsAction(1, (byte) 20);
    public static final SemanticsAction APPEND_UPPER_T = new SemanticsAction(1, (byte) 21);
    public static final SemanticsAction APPEND_DOT = new SemanticsAction(1, (byte) 22);
    public static final SemanticsAction APPEND_ELEMENT = new SemanticsAction(1, (byte) 23);
    public static final SemanticsAction APPEND_SOURCE = new SemanticsAction(1, (byte) 24);
    public static final SemanticsAction TEXT_NO_OP = new SemanticsAction(1, (byte) 25);
    public static final SemanticsAction APPEND_FORMATTED = new SemanticsAction(1, (byte) 26);
    public static final SemanticsAction APPEND_COLON = new SemanticsAction(1, (byte) 27);
    public static final SemanticsAction APPEND_EMPTY = new SemanticsAction(1, (byte) 28);
    public static final SemanticsAction APPEND_EMPTY_B = new SemanticsAction(1, (byte) 29);
    public final byte type;

    public SemanticsAction(int arity, byte type) {
        super(arity);
        this.type = type;
    }

    @Override
    public final Object invoke(Object arg) {
        // Unit is returned by every case that only has side effects.
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            case 0:
                return null;
            case 1:
                return Boolean.TRUE;
            case 2:
                // Case 2 passes presenceKey to the node's configuration and returns whatever that
                // lookup gives.
                SemanticsConfiguration configuration = ((SemanticsNodeInfo) arg).getConfiguration();
                return configuration.a.c(SemanticsKeys.presenceKey);
            case 3:
                SemanticsPropertyReceiver contentBuilder = (SemanticsPropertyReceiver) arg;
                // Cases 3 and 6 differ only in the key they set, each storing Unit as the value.
                contentBuilder.set(SemanticsKeys.firstMarkerKey, unit);
                return unit;
            case 6:
                SemanticsPropertyReceiver contentBuilder2 = (SemanticsPropertyReceiver) arg;
                contentBuilder2.set(SemanticsKeys.secondMarkerKey, unit);
                return unit;
            case 4:
            case 5:
            case 7:
            case 8:
            case 17:
            case 18:
            case 25:
                // These types return Unit without touching the argument.
                return unit;
            case 9:
            case 11:
                // Cases 9 and 11 build the same new object on each call: two 220 ms tweens that
                // start after a 90 ms delay, and one 90 ms tween with no delay, all with
                // fast-out-slow-in easing.
                return new SizeModifier(Dimensions.offset(androidx.compose.animation.core.AnimationSpecKt.tween(220, 90, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing()), 2).plus(Dimensions.scaled(androidx.compose.animation.core.AnimationSpecKt.tween(220, 90, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing()), 4)), Dimensions.padded(androidx.compose.animation.core.AnimationSpecKt.tween(90, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing()), 2), 0.0F, new SizeBehavior(LambdaOperation.transitionSpec));
            case 10:
            case 12:
                // Cases 10 and 12 return the argument unchanged.
                return arg;
            case 13:
                // Cases 13 and 14 truncate toward zero, so 3.9 gives 3; a long outside the int
                // range wraps.
                return Integer.valueOf(((Number) arg).intValue());
            case 14:
                return Integer.valueOf(((Number) arg).intValue());
            case 15:
                // A non-Boolean argument throws ClassCastException.
                return (Boolean) arg;
            case 16:
                // The color is converted to sRGB first, and ColorValue takes alpha before red,
                // green and blue.
                long converted = ColorConstants.convert(((ColorConstants) arg).value, ColorSpaceSet.SRGB);
                float red = ColorConstants.red(converted);
                float green = ColorConstants.green(converted);
                float blue = ColorConstants.blue(converted);
                float alpha = ColorConstants.alpha(converted);
                return new ColorValue(alpha, red, green, blue);
            case 19:
                Map.Entry entry = (Map.Entry) arg;
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                // Only object arrays are expanded, so a key "a" with value {1, 2} gives "a : [1,
                // 2]"; a primitive array such as int[] keeps its default toString.
                if (value instanceof Object[]) {
                    value = Arrays.toString((Object[]) value);
                }
                return key + " : " + value;
            case 20:
                ComposeUtils5.appendChar((TextBuilder) arg, 't');
                return unit;
            case 21:
                ComposeUtils5.appendChar((TextBuilder) arg, 'T');
                return unit;
            case 22:
                TextBuilder textBuilder = (TextBuilder) arg;
                ComposeUtils5.appendChar(textBuilder, '.');
                // The dot is appended before configureTransition runs on the same builder.
                UiHelpers5.configureTransition(textBuilder);
                return unit;
            case 23:
                ((TextBuilder) arg).element();
                return unit;
            case 24:
                TextBuilder textBuilder2 = (TextBuilder) arg;
                // The source comes from a shared lazily held adapter, so every call adds that same
                // source.
                ValueSource valueSource = ((ReaderAdapter) LazyHolder.INSTANCE.getValue()).source;
                textBuilder2.sink.add(valueSource);
                return unit;
            case 26:
                TextBuilder textBuilder3 = (TextBuilder) arg;
                // The formatter visitor is added before the ", " text, so the separator follows
                // it.
                textBuilder3.addVisitor(new FormatterAdapter(new FieldFormatter(FieldFormat.DEFAULT)));
                TextBuilders.appendText(textBuilder3, ", ");
                return unit;
            case 27:
                TextBuilder textBuilder4 = (TextBuilder) arg;
                ComposeUtils5.appendChar(textBuilder4, ':');
                // The colon is appended before field() is called.
                textBuilder4.field();
                return unit;
            case 28:
            default:
                // Type 28, type 29 and any byte without its own case append an empty string.
                TextBuilders.appendText((TextBuilder) arg, "");
                return unit;
        }
    }
}
