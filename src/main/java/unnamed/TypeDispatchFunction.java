/*
 * Bundles many unrelated one-argument functions in one class. The byte type fixed at construction
 * selects the behavior, and the argument is cast to whatever that branch expects. Branches create
 * views, apply presets, unwrap values, render type arguments, build empty lists, wrap errors,
 * format pairs, read RecordFields fields or delegate to b7. An argument of the wrong type throws
 * ClassCastException at the cast.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import ru.renritec.multiplatform.shared.video.reactions.exceptions.VideoReactionsException;
import ru.renritec.uikit.tv.views.TvGradientLoaderView;
import kotlin.Unit;

public final class TypeDispatchFunction implements OneArgFunction
{
    public final byte type;

    /**
     * The signature argument is ignored; this constructor always selects type 4, the type-argument
     * renderer.
     */
    public TypeDispatchFunction(RenderableTypeSignature typeSignature) {
        this.type = 4;
    }

    @Override
    public final Object invoke(Object o) {
        byte type = this.type;
        Object result = null;
        Unit unit = Unit.INSTANCE;
        switch (type) {
            case 0:
                {
                    Context context = (Context) o;
                    return new TvGradientLoaderView(context, null, 14);
                }
            case 1:
                {
                    PropertyReceiver receiver = (PropertyReceiver) o;
                    receiver.apply(PropertyPreset.PRESET);
                    return unit;
                }
            case 2:
                {
                    LongEntry entry = (LongEntry) o;
                    // A null entry returns null; otherwise the entry's long value is returned
                    // boxed.
                    return entry != null ? Long.valueOf(entry.value) : result;
                }
            case 3:
                return unit;
            case 4:
                {
                    TypeArgument argument = (TypeArgument) o;
                    ArgumentVariance variance = argument.variance;
                    // Null variance renders as a star. Ordinal 0 gives the bare type, 1 prefixes
                    // "in " and 2 prefixes "out ", so a type rendering as String with ordinal 2
                    // yields "out String".
                    if (variance == null) {
                        // star projection
                        result = "*";
                    } else {
                        TypeSignature argumentType = argument.type;
                        RenderableTypeSignature renderable;
                        // Renderable types format themselves with render(true). Anything else
                        // falls back to String.valueOf, which turns a null type into "null".
                        if (argumentType instanceof RenderableTypeSignature) {
                            renderable = (RenderableTypeSignature) argumentType;
                        } else {
                            renderable = null;
                        }
                        String text;
                        if (renderable != null) {
                            text = renderable.render(true);
                        } else {
                            text = String.valueOf(argumentType);
                        }
                        int ordinal = variance.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal == 2) {
                                    result = "out ".concat(text);
                                } else {
                                    ExceptionThrower.throwNoWhenBranchMatched();
                                }
                            } else {
                                result = "in ".concat(text);
                            }
                        } else {
                            result = text;
                        }
                    }
                    return result;
                }
            // Each call returns a new empty ArrayList, so callers never share a list.
            case 5:
                return new ArrayList<>();
            case 6:
                return new ArrayList<>();
            case 7:
                return new ArrayList<>();
            // Both this branch and the next call the argument function with the fixed key
            // "VideosProgress" and return Unit.
            case 8:
                {
                    OneArgFunction function = (OneArgFunction) o;
                    function.invoke("VideosProgress");
                    return unit;
                }
            case 9:
                {
                    OneArgFunction function = (OneArgFunction) o;
                    function.invoke("VideosProgress");
                    return unit;
                }
            case 10:
                {
                    // A NotAuthorized throwable is rewrapped as a new NotAuthorized built from it.
                    // Every other throwable becomes InitializeVideoReactionsFailed built from it.
                    Throwable e = (Throwable) o;
                    return e instanceof VideoReactionsException.NotAuthorized
                            ? new VideoReactionsException.NotAuthorized(e)
                            : new VideoReactionsException.InitializeVideoReactionsFailed(e);
                }
            case 11:
                return unit;
            case 12:
                {
                    PairValue pair = (PairValue) o;
                    // Quotes the first value and prints the second as a float, so ("speed", 2)
                    // becomes 'speed' 2.0.
                    return "'" + (String) pair.first() + "' " + ((Number) pair.second()).floatValue();
                }
            case 13:
                return ((RecordFields) o).label;
            case 14:
                return ((RecordFields) o).details;
            case 15:
                return ((RecordFields) o).summary;
            case 16:
                return ((RecordFields) o).key;
            case 17:
                // Returns the argument itself, only checking that it is a TagItem.
                return (TagItem) o;
            case 18:
                return Boolean.TRUE;
            case 19:
                // Cases 19 through 28 and the default all pass the argument to b7. Only case 19
                // casts it to SignalSource; the rest cast it to OneArgFunction.
                return com.misavel.prevention.b7.a((SignalSource) o);
            case 20:
                return com.misavel.prevention.b7.e((OneArgFunction) o);
            case 21:
                return com.misavel.prevention.b7.b((OneArgFunction) o);
            case 22:
                return com.misavel.prevention.b7.j((OneArgFunction) o);
            case 23:
                return com.misavel.prevention.b7.m((OneArgFunction) o);
            case 24:
                return com.misavel.prevention.b7.c((OneArgFunction) o);
            case 25:
                return com.misavel.prevention.b7.g((OneArgFunction) o);
            case 26:
                return com.misavel.prevention.b7.i((OneArgFunction) o);
            case 27:
                return com.misavel.prevention.b7.o((OneArgFunction) o);
            case 28:
                return com.misavel.prevention.b7.d((OneArgFunction) o);
            default:
                return com.misavel.prevention.b7.a((OneArgFunction) o);
        }
    }

    public TypeDispatchFunction(final byte b) {
        this.type = b;
    }
}
