/*
 * A single Function1 that runs one of six bodies, picked by the kind byte, with its five captured
 * slots cast to different types for each kind. Kind 0 writes the captured state, owner, callback
 * and handler into a TextInputSession, plus values from the holder's node. Kind 1 forwards to J6.a
 * with a Boolean, kind 2 runs one fling step, kind 3 hands a back stack entry and a slice of
 * entries to a navigator, kind 4 registers lazy list items, and the default draws a vertical line.
 * Slots are typed only when invoke runs, so a wrong kind or object type fails there with
 * ClassCastException.
 */
package unnamed;
import androidx.navigation.NavBackStackEntry;
import kotlin.jvm.internal.Ref.BooleanRef;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function1;
import kotlin.collections.EmptyList;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import android.graphics.Paint;
import android.os.Bundle;

import com.misavel.prevention.J6;
import com.misavel.prevention.mobile.kit.KfpLoginResult;

import java.util.ArrayList;
import java.util.List;
import androidx.compose.foundation.gestures.ScrollScope;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.foundation.ScrollState;

public final class MultiLambda implements Function1 {
    public final byte kind;
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;
    public final Object captured4;
    public final Object captured5;

    /**
     * Sets kind 5, which no case matches, so invoke runs the default drawing branch.
     */
    public MultiLambda(AnimatableToggle captured1, OffsetMapping captured2, ComponentState2 captured3, TextLayoutHolder captured4, StrokeBrush captured5) {
        this.kind = 5;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
        this.captured4 = captured4;
        this.captured5 = captured5;
    }

    @Override
    public final Object invoke(Object value) {
        byte kind = this.kind;
        // Used as localValue when the input node is absent.
        CompositionLocalValue fallback = null;
		boolean flag = false;
		Unit unit = Unit.INSTANCE;

        Object captured5 = this.captured5;
        Object captured4 = this.captured4;
        Object captured3 = this.captured3;
        Object captured2 = this.captured2;
        Object captured1 = this.captured1;
        
        switch (kind) {
            case 0: {
                ComponentState2 componentState = (ComponentState2) captured3;
                InputNodeHolder holder = (InputNodeHolder) captured1;
                TextInputOwner owner = (TextInputOwner) captured2;
                LaunchChromeTabCallback callback = (LaunchChromeTabCallback) captured4;
                Function1 function = (Function1) captured5;
              
                TextInputSession target = (TextInputSession) value;
                // When holder.node is null, the text field, selection and local values are all
                // overwritten with null rather than kept from before.
                TextInputModifierNode node = holder.node;
                
                target.state = componentState;
                target.owner = owner;
                target.callback = callback;
                target.handler = function;
                target.textFieldState = node != null ? node.textFieldState : null;
                target.selectionState = node != null ? node.selectionState : null;
                target.localValue = node != null ? (CompositionLocalValue) AnimationSpecs2.readLocal(node, CompositionLocals.inputLocal) : fallback;
                
                return unit;
            }
            case 1:
                // Slot order differs from parameter order: captured5 comes first, then captured3,
                // 1, 2 and 4, then the unboxed Boolean; J6.a's result is returned as is.
                return J6.a((Function1) captured5,
                        (J6) captured3,
                        (String) captured1,
                        (String) captured2,
                        (KfpLoginResult) captured4,
                        ((Boolean) value).booleanValue());
            case 2: {
                FlingBehavior flingBehavior = (FlingBehavior) captured3;
                kotlin.jvm.internal.Ref.ObjectRef animationState = (kotlin.jvm.internal.Ref.ObjectRef) captured1;
                FloatRef floatRef = (FloatRef) captured2;
                ScrollScope scrollScope = (ScrollScope) captured4;
                BooleanRef booleanRef = (BooleanRef) captured5;
                
                float floatValue = ((Float) value).floatValue();
                // sumVelocity may return null; then no shared ref changes and the body returns
                // false.
                ScrollState scrollState = FlingBehavior.sumVelocity(flingBehavior.flingSource);
				
                if (scrollState != null) {
                    flingBehavior.recordVelocity(scrollState);
                    // The found state is added to the running total in animationState, so each
                    // call builds on earlier ones.
                    ScrollState newState = ((ScrollState) animationState.element).plus(scrollState);
                    animationState.element = newState;
                    float consumed = scrollScope.toAxisFloat(scrollScope.dispatchScroll(newState.value));
                    floatRef.element = consumed;
                    booleanRef.element = !ComposeUtils.isNearZero(consumed - floatValue);
                }
                
				// Boxed into a Boolean: true exactly when a velocity state was found.
				return scrollState != null ? true : flag;
            }
            case 3: {
                BooleanRef booleanRef = (BooleanRef) captured3;
                ArrayList list = (ArrayList) captured1;
                kotlin.jvm.internal.Ref.IntRef mutableInt = (kotlin.jvm.internal.Ref.IntRef) captured2;
                EntryNavigator handler = (EntryNavigator) captured4;
                Bundle bundle = (Bundle) captured5;
                
                NavBackStackEntry entry = (NavBackStackEntry) value;
                entry.getClass();

                // Marks that the callback ran, even when the entry is not in the list.
                booleanRef.element = true;
                // Example: with list [A, B, C, D] and counter 1, entry C at index 2 gives
                // subList(1, 3) = [B, C] and the counter becomes 3. An entry not in the list
                // yields an empty list and leaves the counter alone. An entry before the counter's
                // position makes subList throw, so entries must arrive in list order.
                int indexOf = list.indexOf(entry);
                List selected;

                if (indexOf != -1) {
                    int start = mutableInt.element;
                    int end = indexOf + 1;
                    selected = list.subList(start, end);
                    mutableInt.element = end;
                } else {
                    selected = EmptyList.INSTANCE;
                }
                
                // Every entry is navigated, whether found or not; the selected slice may be empty.
                handler.navigate(entry.getDestination(), bundle, entry, selected);
                return unit;
            }
            case 4: {
                ReadOnlyList readOnlyList = (ReadOnlyList) captured3;
                Function1 function = (Function1) captured5;
                List list = (List) captured1;
                FocusRequester requester = (FocusRequester) captured2;
                Function1 function1 = (Function1) captured4;
                
                LazyListBuilder builder = (LazyListBuilder) value;
                builder.getClass();

                List listItems = (List) readOnlyList;
                SelectorLambda holder = new SelectorLambda((byte) 11);
                int size = listItems.size();
                IndexedItemMapper2 mapper = new IndexedItemMapper2(holder, listItems);

                ItemTypeMapper keys = new ItemTypeMapper(listItems);
                ItemContentLambda itemContent = new ItemContentLambda(listItems, function, list, requester, function1);
                
                // Registers size items, with IndexedItemMapper2 and ItemTypeMapper as the two
                // per-item mapping functions and itemContent wrapped as a composable lambda.
                builder.items(size, mapper, keys, new ComposableLambdaImpl(-1091073711, true, itemContent));
                return unit;
            }
            default: {
                AnimatableToggle toggle = (AnimatableToggle) captured1;
                OffsetMapping layout = (OffsetMapping) captured2;
                ComponentState2 componentState = (ComponentState2) captured3;
                TextLayoutHolder layoutHolder = (TextLayoutHolder) captured4;
                StrokeBrush drawer = (StrokeBrush) captured5;

                DrawingScope drawScope = (DrawingScope) value;
                // Content is drawn first so the line is painted on top of it.
                drawScope.drawContent();

                PaintDrawScope paintScope = drawScope.canvasScope;
                // A fraction of 0 skips the line entirely; any other value is also passed to
                // drawer.applyTo below.
                float fraction = ((ProgressState) toggle.progress).getValue();
                
                if (fraction != 0.0f) {
                    long packedSize = componentState.selection;
                    int flags = TextRanges.rangeFlag;
                    
                    // The upper 32 bits of the packed selection give an offset in the
                    // untransformed text, mapped here to the transformed text; for example, 5 maps
                    // to wherever character 5 lands after transformation.
                    int index = layout.originalToTransformed((int) (packedSize >> 32));
                    TextLayout textMeasureResult = layoutHolder.getLayout();

                    TextHolder textHolder;
                    FloatRect rect;
                    
                    // Without a layout or text holder the rect is all zeros, so the line has zero
                    // length and sits at x = halfWidth after clamping.
                    if (textMeasureResult == null || (textHolder = textMeasureResult.textHolder) == null) {
                        rect = new FloatRect(0.0f, 0.0f, 0.0f, 0.0f);
                    } else {
                        rect = textHolder.getCursorRect(index);
                    }

                    // Stroke width is 2 dp in pixels, rounded down and at least 1: a density of
                    // 2.625 gives 5.25, so 5, and a density of 0.4 gives 0.8, raised to 1.
                    float strokeWidth = (float) Math.floor(drawScope.toPx(2.0f));
                    if (strokeWidth < 1.0f) {
                        strokeWidth = 1.0f;
                    }

                    float halfWidth = strokeWidth / 2.0f;
                    float left = rect.left + halfWidth;
                    // Width comes from the upper 32 bits of the packed size, and left is clamped
                    // to [halfWidth, width - halfWidth]: a width of 100 and a stroke of 5 give 2.5
                    // to 97.5. If that range is empty, halfWidth wins because it is applied last.
                    float maxX = Float.intBitsToFloat((int) (paintScope.getSize() >> 32)) - halfWidth;

                    if (left > maxX) left = maxX;
                    if (left < halfWidth) left = halfWidth;

                    // Odd stroke widths are centred on half pixels to stay crisp.
                    float x = ((int) strokeWidth % 2 == 1) ? ((float) Math.floor(left) + 0.5f) : (float) Math.rint(left);
                    float topY = rect.top;
                    // Packs x in the upper 32 bits and y in the lower, the same layout the size
                    // uses; endOffset differs only in y, giving a vertical line from rect.top to
                    // rect.bottom.
                    long startOffset = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(topY) & 0xffffffffL;
                    float bottomY = rect.bottom;
                    long endOffset = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(bottomY) & 0xffffffffL;

                    Renderable renderable = paintScope.drawParams.canvas;
                    PaintHolder paint = paintScope.strokePaint;
                    
                    // The paint is created once per paint scope and cached in strokePaint, so
                    // later frames reuse it.
                    if (paint == null) {
                        paint = DelayHelper.createPaint();
                        paint.setStyle(1);
                        paintScope.strokePaint = paint;
                    }

                    Paint nativePaint = (Paint) paint.nativePaint;
                    drawer.applyTo(fraction, paintScope.getSize(), paint);

                    // Each setting below is changed only when it differs, because the cached paint
                    // keeps whatever an earlier draw left on it.
                    if (!Objects2.areEqual((ColorFilterValue) paint.colorFilter, null)) {
                        paint.setColorFilter(null);
                    }
                    if (paint.blendMode != 3) {
                        paint.setBlendMode(3);
                    }
                    if (nativePaint.getStrokeWidth() != strokeWidth) {
                        paint.setStrokeWidth(strokeWidth);
                    }
                    if (nativePaint.getStrokeMiter() != 4.0f) {
                        nativePaint.setStrokeMiter(4.0f);
                    }
                    if (paint.getStrokeCap() != 0) {
                        paint.setStrokeCap(0);
                    }
                    if (paint.getStrokeJoin() != 0) {
                        paint.setStrokeJoin(0);
                    }
                    if (!Objects2.areEqual((DashPathHolder) paint.pathEffect, null)) {
                        paint.setPathEffect(null);
                    }
                    if (!nativePaint.isFilterBitmap()) {
                        paint.setFilterQuality(1);
                    }

                    renderable.drawLine(startOffset, endOffset, paint);
                }

                return unit;
            }
        }
    }

    public MultiLambda(Function1 captured5, J6 captured3, String captured1, String captured2, KfpLoginResult captured4) {
        this.kind = 1;
        this.captured5 = captured5;
        this.captured3 = captured3;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured4 = captured4;
    }

    /**
     * Kind 4 constructor; captured3 must also be a List, since case 4 casts it to both
     * ReadOnlyList and List.
     */
    public MultiLambda(ReadOnlyList captured3, Function1 captured5, List captured1, FocusRequester captured2, Function1 captured4) {
        this.kind = 4;
        this.captured3 = captured3;
        this.captured5 = captured5;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured4 = captured4;
    }

    /**
     * General constructor for kinds 0, 2 and 3, which have no typed constructor. captured3 comes
     * first here, and any kind outside 0 to 4 gets the drawing branch.
     */
    public MultiLambda(Object captured3, Object captured1, Object captured2, Object captured4, Object captured5, byte kind) {
        this.kind = kind;
        this.captured3 = captured3;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured4 = captured4;
        this.captured5 = captured5;
    }
}
