/*
 * Bundles many unrelated one-argument callbacks into one class. Each instance stores a captured
 * object and a case number, and invoke casts both the captured object and its argument to the
 * types that case expects before acting. Cases range from string formatting for collections, maps
 * and edit commands, through updates to views, fragments and checkbox models, to a border-drawing
 * routine that picks a path, rounded-rectangle or rectangle strategy and may render into a cached
 * bitmap. Several cases return new MultiCaseRunnable or MultiCaseDraw objects that carry their own
 * case byte. The case number is fixed at construction, so a captured object of the wrong type
 * makes invoke fail at its cast.
 */
package unnamed;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Reflection;
import kotlin.text.MatchResult;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.draw.DrawResult;
import androidx.compose.ui.graphics.vector.DrawCache;
import androidx.compose.ui.text.input.DeleteAllCommand;
import androidx.compose.ui.text.input.CommitTextCommand;
import androidx.compose.ui.text.input.EditCommand;
import kotlin.Unit;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.json.JsonElement;

import ru.ralveto.sdk.datalayer.AccountStorageController;
import ru.renritec.app.ui.view.search.AutocompleteLayout;
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment;
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment;
import ru.renritec.showcase.data.model.feed.RtFeedSource;
import ru.renritec.uikit.view.container.DisplayLimitedScrollContainer;

// One-argument function whose behaviour is picked by {@code kind}; {@code target} is the captured value.
public final class SwitchingFunction implements OneArgFunction {
    /**
     * The captured object; its real type depends on kind and each case casts it back, so it must
     * match what that case expects.
     */
    public final Object target;
    /**
     * Case selector read once per invoke; because it is final, an instance keeps one behaviour for
     * its whole life, and any value not listed below reaches the default case.
     */
    public final byte kind;

    /**
     * Selects case 4, which looks up parameters on the collector captured here.
     */
    public SwitchingFunction(ParamTemplate target, BaseParamsCollector oneArgFunction) {
        this.kind = 4;
        this.target = oneArgFunction;
    }

    /**
     * Like the target, the argument must have the type the chosen case casts it to; the result is
     * a computed value, Unit, or null on the branches that finish without one.
     */
    @Override
    public final Object invoke(Object it) {
        byte kind = this.kind;
        // Shared by several cases: case 19 uses i as a flag, case 28 as its false fallback and the
        // default case as its loop counter, so it must start at 0.
        int i = 0;
        DisplayLimitedScrollContainer container = null;
        ContentEntry entry = null;
        // Stays null unless a case sets it, so cases 16, 18 and 24 return null on the paths where
        // they do nothing.
        Object result = null;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Compares by identity so a collection that contains itself prints a marker
                // instead of recursing into its own string form; other elements go through
                // String.valueOf, which turns null into "null".
                return it == (AbstractCollection2) target ? "(this Collection)" : String.valueOf(it);
            case 1:
                {
                    Recorder recorder = (Recorder) target;
                    JsonElement element = (JsonElement) it;
                    // Records the JSON element under the first entry of the recorder's items.
                    recorder.record((String) CollectionUtils.first(recorder.items), element);
                    return unit;
                }
            case 2:
                {
                    MapOwner owner = (MapOwner) target;
                    Map.Entry mapEntry = (Map.Entry) it;
                    Object key = mapEntry.getKey();
                    // Key and value get the same identity guard as case 0, so a map holding itself
                    // yields "(this Map)" rather than recursing; an entry a to 1 gives "a=1".
                    String keyText = key == owner ? "(this Map)" : String.valueOf(key);
                    StringBuilder builder = new StringBuilder(keyText).append('=');
                    Object value = mapEntry.getValue();
                    return builder.append(value != owner ? String.valueOf(value) : "(this Map)").toString();
                }
            case 3:
                // Passes the boolean to the controller's static handler and returns whatever it
                // returns.
                return AccountStorageController.handleInitResult((AccountStorageController) target, (Boolean) it);
            case 4:
                {
                    BaseParamsCollector collector = (BaseParamsCollector) target;
                    MatchResult match = (MatchResult) it;
                    // Element 1 of the match's groups is the parameter name to look up.
                    String group = (String) ((GroupValues) ((RegexMatchResult) match).groups()).get(1);
                    Iterator iterator = ParamKey.VALUES.iterator();
                    Object next;
                    Object found;
                    // Linear search over ParamKey.VALUES for the first key IntParser.matches
                    // accepts against the group; when the iterator runs out, found is set to null
                    // so an unknown name falls through to the empty-string return.
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = next = iterator.next();
                    } while (!IntParser.matches(((ParamKey) next).key(), group, false));
                    ParamKey paramKey = (ParamKey) found;
                    EnumMap params = collector.params;
                    if (paramKey != null) {
                        // Fills lazily: only a key missing from the map triggers fillParam, so a
                        // key already stored with a null value is not filled again and ends as the
                        // empty string.
                        if (!params.containsKey(paramKey)) {
                            collector.fillParam(paramKey);
                        }
                        String value = (String) params.get(paramKey);
                        if (value != null) {
                            return value;
                        }
                    }
                    // Unknown names and null values both become the empty string, so this case
                    // never returns null.
                    return "";
                }
            case 5:
                {
                    Rendering node = (Rendering) target;
                    Event event = (Event) it;
                    // Calls the node's handler with the event and the value AnimationSpecs.resolve
                    // derives from the node and the local-context composition local.
                    node.handler.invoke(event, AnimationSpecs.resolve(node, AndroidCompositionLocals_androidKt.getLocalContext()));
                    return unit;
                }
            case 6:
                {
                    AdsPlaybackController controller = (AdsPlaybackController) target;
                    Throwable e = (Throwable) it;
                    // Closes the controller's dispatcher when a throwable arrives, then calls
                    // DispatcherSource.getInstance.
                    controller.dispatcher.close();
                    LazyHolder holder = DispatcherSource.lazyInstance;
                    DispatcherSource.getInstance();
                    return unit;
                }
            case 7:
                {
                    ContentModel model = (ContentModel) target;
                    LazyListScope scope = (LazyListScope) it;
                    // One data list backs the item count, the mapper and the content config; the
                    // count is read once, before the items are registered.
                    List data = ((Content2) model).data;
                    int size = data.size();
                    ListItemMapper mapper = new ListItemMapper(data);
                    FeedConfig config = new FeedConfig(data);
                    // Registers one lazy item per data element with no key function, using the
                    // mapper and a content lambda built over the config.
                    scope.items(size, null, mapper, new ContentLambda(-632812321, true, config));
                    return unit;
                }
            case 8:
                {
                    DurationProvider provider = (DurationProvider) target;
                    SemanticsPropertyReceiver builder = (SemanticsPropertyReceiver) it;
                    SemanticsKey key = SelectionSemantics.HANDLE_KEY;
                    // The position is read when the semantics are built, so the anchor holds the
                    // provider's value at that moment together with the cursor anchor, middle
                    // placement and a true flag.
                    long position = provider.get();
                    Placement placement = Placement.Middle;
                    SelectionAnchor anchor = SelectionAnchor.Cursor;
                    builder.set(key, new AnchorInfo(anchor, position, placement, true));
                    return unit;
                }
            case 9:
                {
                    byte[] bytes = (byte[]) target;
                    ByteSink sink = (ByteSink) it;
                    // A null array is written with putNull rather than putBytes, so the sink is
                    // never handed a null byte array; both calls use the same first argument 4.
                    if (bytes == null) {
                        sink.putNull(4);
                    } else {
                        sink.putBytes(4, bytes);
                    }
                    return unit;
                }
            case 10:
                {
                    AutocompleteLayout layout = (AutocompleteLayout) target;
                    SearchAutocompleteKey key = (SearchAutocompleteKey) it;
                    int defaultValue = AutocompleteLayout.DEFAULT_VALUE;
                    // Passes the tapped key straight to the layout's click listener.
                    layout.itemClickListener.invoke(key);
                    return unit;
                }
            case 11:
                {
                    ActionSource source = (ActionSource) target;
                    EffectScope scope = (EffectScope) it;
                    // Returns a new MultiCaseRunnable over the source that runs that class's case
                    // 2.
                    return new MultiCaseRunnable(source, (byte) 2);
                }
            case 12:
                {
                    StateWrapper wrapper = (StateWrapper) target;
                    EffectScope scope = (EffectScope) it;
                    // Returns a new MultiCaseRunnable over the wrapper that runs that class's case
                    // 3.
                    return new MultiCaseRunnable(wrapper, (byte) 3);
                }
            case 13:
                {
                    BorderSpec spec = (BorderSpec) target;
                    ContentVariable scope = (ContentVariable) it;
                    float width = spec.width;
                    DrawResult drawResult;
                    // Draws a border only when the scaled width is non-negative and the smaller
                    // side of the draw area is positive; otherwise the call is handed to
                    // ByteCaseLambda case 15.
                    if (scope.getDensity() * width >= 0.0F && SizeMath.minDimension(scope.drawScope.getSize()) > 0.0F) {
                        float strokePx;
                        // A zero width means a one-pixel hairline; other widths are converted to
                        // pixels and rounded up, e.g. 2 at density 2.75 gives ceil(5.5) = 6.
                        if (DpValue.isEqual(spec.width, 0.0F)) {
                            strokePx = 1.0F;
                        } else {
                            float currentWidth = spec.width;
                            strokePx = (float) Math.ceil(scope.getDensity() * currentWidth);
                        }
                        // Caps the stroke at half the smaller side, rounded up: for a 100 by 40
                        // area the cap is ceil(20) = 20, so a stroke of 6 stays 6.
                        float stroke = Math.min(strokePx, (float) Math.ceil(SizeMath.minDimension(scope.drawScope.getSize()) / 2.0F));
                        float halfStroke = stroke / 2.0F;
                        // Packs the half stroke into both halves of a long, x in the high 32 bits
                        // and y in the low 32, giving the inset origin (3, 3) for a stroke of 6.
                        long topLeft = (long) Float.floatToRawIntBits(halfStroke) << 32 | Float.floatToRawIntBits(halfStroke) & 0xffffffffL;
                        // Width sits in the high 32 bits of the packed size and height in the low
                        // 32; subtracting the whole stroke gives the inset size, 94 by 34 for a
                        // 100 by 40 area with stroke 6.
                        float insetWidth = Float.intBitsToFloat((int) (scope.drawScope.getSize() >> 32)) - stroke;
                        float insetHeight = Float.intBitsToFloat((int) (scope.drawScope.getSize() & 0xffffffffL)) - stroke;
                        long widthBits = Float.floatToRawIntBits(insetWidth);
                        long insetSize = Float.floatToRawIntBits(insetHeight) & 0xffffffffL | widthBits << 32;
                        float doubleStroke = stroke * 2.0F;
                        boolean fillArea;
                        // The border fills the shape only when twice the stroke is strictly larger
                        // than the smaller side: stroke 6 on a 40 side gives 12 > 40, false, while
                        // the capped stroke 21 on a 41 side gives 42 > 41, true.
                        if (doubleStroke > SizeMath.minDimension(scope.drawScope.getSize())) {
                            fillArea = true;
                        } else {
                            fillArea = false;
                        }
                        // The outline is built for the current size and layout direction, with the
                        // scope supplying density; each of the three outline kinds below has its
                        // own drawing path.
                        IconResources outline = spec.shape.createOutline(scope.drawScope.getSize(), scope.drawScope.getLayoutDirection(), scope);
                        if (outline instanceof GenericOutline) {
                            BorderBrush brush = spec.brush;
                            GenericOutline generic = (GenericOutline) outline;
                            PathWrapper path = generic.path;
                            // A filling border draws the outline path itself through MultiCaseDraw
                            // case 6, with no offscreen bitmap.
                            if (fillArea) {
                                drawResult = scope.drawWith(new MultiCaseDraw(generic, brush, (byte) 6));
                            } else {
                                int bitmapConfig;
                                Tint tint;
                                // A non-null brush yields a tint of its colour forced to full
                                // alpha and asks for bitmap config 1; without a brush the config
                                // is 0 and there is no tint.
                                if (brush != null) {
                                    long color = ColorSecondary.withAlpha(1.0F, brush.color);
                                    tint = new Tint(color, 5);
                                    bitmapConfig = 1;
                                } else {
                                    bitmapConfig = 0;
                                    tint = null;
                                }
                                FloatRect bounds = path.getBounds();
                                float top = bounds.top;
                                float left = bounds.left;
                                // The DrawCache and its path are created on first use and kept on
                                // the spec, so later draws of the same border reuse them instead
                                // of allocating.
                                DrawCache cache = spec.cache;
                                if (cache == null) {
                                    cache = new DrawCache();
                                    spec.cache = cache;
                                }
                                PathWrapper cachedPath = cache.path;
                                if (cachedPath == null) {
                                    cachedPath = PathUtils.create();
                                    cache.path = cachedPath;
                                }
                                // Reset drops the previous contents before the bounds rectangle is
                                // added.
                                cachedPath.reset();
                                float rectLeft = bounds.left;
                                float rectBottom = bounds.bottom;
                                float rectRight = bounds.right;
                                float rectTop = bounds.top;
                                // Every bound is checked for NaN before it becomes a rectangle,
                                // and PathUtils.fail is called if any is.
                                if (Float.isNaN(rectLeft) || Float.isNaN(rectTop) || Float.isNaN(rectRight) || Float.isNaN(rectBottom)) {
                                    PathUtils.fail("Invalid rectangle, make sure no value is NaN");
                                }
                                // The RectF is also allocated once, kept on the path wrapper and
                                // overwritten with the current bounds.
                                RectF rect = cachedPath.rect;
                                if (rect == null) {
                                    rect = new RectF();
                                    cachedPath.rect = rect;
                                }
                                rect.set(rectLeft, rectTop, rectRight, rectBottom);
                                Path androidPath = cachedPath.path;
                                RectF pathRect = cachedPath.rect;
                                androidPath.addRect(pathRect, Path.Direction.CCW);
                                // Combines the bounds rectangle in the cached path with the
                                // outline path using operation code 0, storing the result back in
                                // the cached path.
                                cachedPath.op(cachedPath, path, 0);
                                AnimationStateRef bitmapRef = new AnimationStateRef();
                                // Bitmap dimensions are the bounds rounded up and packed
                                // width-high, height-low: bounds 0.5 to 100.2 wide give ceil(99.7)
                                // = 100.
                                int bitmapWidth = (int) (float) Math.ceil(bounds.right - left);
                                long bitmapSize = (int) (float) Math.ceil(bounds.bottom - top) & 0xffffffffL | (long) bitmapWidth << 32;
                                DrawCache drawCache = spec.cache;
                                BitmapHolder bitmap = drawCache.bitmap;
                                CanvasWrapper canvas = drawCache.canvas;
                                BitmapConfig config;
                                if (bitmap != null) {
                                    int value = bitmap.getConfig();
                                    config = new BitmapConfig(value);
                                } else {
                                    config = null;
                                }
                                int configMatches;
                                // configMatches ends as 1 when an existing bitmap has config 0 or
                                // the same config as requested; a missing bitmap or a different
                                // config gives 0.
                                if (config == null || config.value != 0) {
                                    BitmapConfig currentConfig;
                                    if (bitmap != null) {
                                        int value = bitmap.getConfig();
                                        currentConfig = new BitmapConfig(value);
                                    } else {
                                        currentConfig = null;
                                    }
                                    if (currentConfig == null || bitmapConfig != currentConfig.value) {
                                        configMatches = 0;
                                    } else {
                                        configMatches = 1;
                                    }
                                } else {
                                    configMatches = 1;
                                }
                                // The cached bitmap and canvas are kept only if both exist,
                                // neither draw dimension exceeds the bitmap's, and the config
                                // matches; otherwise a new bitmap of the bounds size and a new
                                // Canvas over it are made and stored on the cache.
                                reuse: {
                                    if (bitmap != null && canvas != null) {
                                        float drawWidth = Float.intBitsToFloat((int) (scope.drawScope.getSize() >> 32));
                                        Bitmap androidBitmap = bitmap.bitmap;
                                        if (!(drawWidth > androidBitmap.getWidth()) && !(Float.intBitsToFloat((int) (scope.drawScope.getSize()
                                                & 0xffffffffL)) > androidBitmap.getHeight()) && configMatches != 0) {
                                            break reuse;
                                        }
                                    }
                                    bitmap = CoroutineLauncher.createBitmap((int) (bitmapSize >> 32), (int) (bitmapSize & 0xffffffffL), bitmapConfig);
                                    drawCache.bitmap = bitmap;
                                    Canvas emptyCanvas = CanvasDefaults.EMPTY_CANVAS;
                                    canvas = new CanvasWrapper();
                                    Bitmap backing = BitmapUtils.toBitmap(bitmap);
                                    canvas.canvas = new Canvas(backing);
                                    drawCache.canvas = canvas;
                                }
                                // The offscreen draw scope is cached on the DrawCache like the
                                // bitmap and path.
                                PaintDrawScope bitmapScope = drawCache.drawScope;
                                if (bitmapScope == null) {
                                    bitmapScope = new PaintDrawScope();
                                    drawCache.drawScope = bitmapScope;
                                }
                                FontCacheEntry drawContext = bitmapScope.drawContext;
                                DrawState drawState = bitmapScope.drawParams;
                                long size = SizeUtils.toSize(bitmapSize);
                                LayoutDirectionKind layoutDirection = scope.drawScope.getLayoutDirection();
                                DrawContext context = bitmapScope;
                                // Saves the scope's density, direction, canvas and size, then
                                // points it at the offscreen canvas and bitmap size; all four are
                                // put back after drawing, so the cached scope is left as it was
                                // found.
                                DensityScope previousDensity = drawState.density;
                                LayoutDirectionKind previousDirection = drawState.layoutDirection;
                                Renderable previousCanvas = drawState.canvas;
                                long previousSize = drawState.size;
                                drawState.density = scope;
                                drawState.layoutDirection = layoutDirection;
                                drawState.canvas = canvas;
                                drawState.size = size;
                                canvas.save();
                                // Clears the whole bitmap first so a reused bitmap carries no
                                // pixels from an earlier border.
                                DrawContext.drawRect(context, ColorSecondary.CLEAR_COLOR, 0L, size, 0.0F, null, 58);
                                float offsetX = -left;
                                // Shifting by minus the bounds origin maps the path's top-left
                                // corner to the bitmap's (0, 0); the finally block undoes the
                                // shift even if drawing throws.
                                float offsetY = -top;
                                ((EventHolder) drawContext.transform).translate(offsetX, offsetY);
                                try {
                                    // Strokes the outline at twice the border width; since a
                                    // stroke is centred on its path, the half lying inside the
                                    // outline matches the border width.
                                    DrawContext.drawPath(context, generic.path, brush, 0.0F, new Tint2(doubleStroke, 0.0F, 0, 0, 30), 52);
                                    // Scale is (size + 1) / size on each axis, e.g. 101 / 100 =
                                    // 1.01 for a 100-pixel width, enlarging the cached path by
                                    // about one pixel around the centre.
                                    float scaleX = (Float.intBitsToFloat((int) (context.getSize() >> 32)) + 1.0F)
                                            / Float.intBitsToFloat((int) (context.getSize() >> 32));
                                    float scaleY = (Float.intBitsToFloat((int) (context.getSize() & 0xffffffffL)) + 1.0F)
                                            / Float.intBitsToFloat((int) (context.getSize() & 0xffffffffL));
                                    long center = context.getCenter();
                                    long savedSize = drawContext.getSize();
                                    // Canvas state and draw size are saved before scaling and
                                    // restored in the finally block, so the scale cannot carry
                                    // into later drawing.
                                    drawContext.getCanvas().save();
                                    try {
                                        ((EventHolder) drawContext.transform).scale(scaleX, scaleY, center);
                                        DrawContext.drawPath(context, cachedPath, brush, 0.0F, null, 28);
                                    } finally {
                                        drawContext.getCanvas().restore();
                                        drawContext.setSize(savedSize);
                                    }
                                } finally {
                                    ((EventHolder) drawContext.transform).translate(-offsetX, -offsetY);
                                }
                                // Restores the save made before clearing, after the translation
                                // has already been undone.
                                canvas.restore();
                                drawState.density = previousDensity;
                                drawState.layoutDirection = previousDirection;
                                drawState.canvas = previousCanvas;
                                drawState.size = previousSize;
                                // prepareToDraw lets Android ready the bitmap for drawing before
                                // it is handed to the drawer through the holder.
                                bitmap.bitmap.prepareToDraw();
                                bitmapRef.element = bitmap;
                                // CachedBorderDrawer draws the finished bitmap at the bounds,
                                // applying the tint when there is one.
                                drawResult = scope.drawWith(new CachedBorderDrawer(bounds, bitmapRef, bitmapSize, tint));
                            }
                        } else if (outline instanceof RoundedOutline) {
                            BorderBrush brush = spec.brush;
                            RoundedRect roundRect = ((RoundedOutline) outline).rect;
                            // Rounded rectangles that ValueWrapper2.isSimple accepts are drawn
                            // directly from the top-left radius alone, with the half-stroke inset
                            // and inset size computed above.
                            if (ValueWrapper2.isSimple(roundRect)) {
                                long cornerRadius = roundRect.topLeftRadius;
                                Tint2 strokeStyle = new Tint2(stroke, 0.0F, 0, 0, 30);
                                drawResult = scope.drawWith(new RoundRectBorderDrawer(fillArea, brush, cornerRadius, halfStroke, stroke, topLeft, insetSize, strokeStyle));
                            } else {
                                // Other rounded rectangles use the spec's cached path, created on
                                // first use like in the generic branch.
                                DrawCache cache = spec.cache;
                                if (cache == null) {
                                    cache = new DrawCache();
                                    spec.cache = cache;
                                }
                                PathWrapper borderPath = cache.path;
                                if (borderPath == null) {
                                    borderPath = PathUtils.create();
                                    cache.path = borderPath;
                                }
                                borderPath.reset();
                                PathWrapper.addRoundRect(borderPath, roundRect);
                                // For a border that does not fill, an inner rounded rectangle from
                                // (stroke, stroke) to width and height minus stroke, with each
                                // radius passed through shrinkRadius, is combined with the outer
                                // path by operation code 0; a 100 by 40 shape with stroke 6 gives
                                // an inner rectangle from (6, 6) to (94, 34).
                                if (!fillArea) {
                                    PathWrapper inner = PathUtils.create();
                                    float innerRight = roundRect.getWidth() - stroke;
                                    float innerBottom = roundRect.getHeight() - stroke;
                                    long topLeftRadius = ComposeUtils2.shrinkRadius(stroke, roundRect.topLeftRadius);
                                    long topRightRadius = ComposeUtils2.shrinkRadius(stroke, roundRect.topRightRadius);
                                    long bottomLeftRadius = ComposeUtils2.shrinkRadius(stroke, roundRect.bottomLeftRadius);
                                    long bottomRightRadius = ComposeUtils2.shrinkRadius(stroke, roundRect.bottomRightRadius);
                                    // The constructor takes the radii as top-left, top-right,
                                    // bottom-right, bottom-left.
                                    PathWrapper.addRoundRect(inner, new RoundedRect(stroke, stroke, innerRight, innerBottom, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius));
                                    borderPath.op(borderPath, inner, 0);
                                }
                                // The border path, with or without the inner shape combined in, is
                                // drawn through MultiCaseDraw case 5.
                                drawResult = scope.drawWith(new MultiCaseDraw(borderPath, brush, (byte) 5));
                            }
                        } else if (outline instanceof RectangleOutline) {
                            BorderBrush brush = spec.brush;
                            // A filling border covers the whole area from the origin with a fill
                            // style; otherwise the rectangle starts half a stroke in and shrinks
                            // by one stroke, so the centred stroke stays inside the area.
                            long offset = fillArea ? 0L : topLeft;
                            long rectSize = fillArea ? scope.drawScope.getSize() : insetSize;
                            PaintStyle style = fillArea ? FillStyle.INSTANCE : new Tint2(stroke, 0.0F, 0, 0, 30);
                            drawResult = scope.drawWith(new RectBorderDrawer(brush, offset, rectSize, style, (byte) 0));
                        } else {
                            // Any other outline type ends in throwNoWhenBranchMatched.
                            ExceptionThrower.throwNoWhenBranchMatched();
                            drawResult = null;
                        }
                    } else {
                        drawResult = scope.drawWith(new ByteCaseLambda((byte) 15));
                    }
                    return drawResult;
                }
            case 14:
                {
                    ContentPainter painter = (ContentPainter) target;
                    LayerScope layer = (LayerScope) it;
                    // Turns on clipping and gives the layer a rounded shape from the painter's
                    // corner radius.
                    layer.setClip(true);
                    layer.setCornerRadius(DpUtils.createShape(painter.cornerRadius));
                    return unit;
                }
            case 15:
                {
                    Branch branch = (Branch) target;
                    Throwable e = (Throwable) it;
                    // Only a real failure fails the branch: a null throwable is ignored, and a
                    // branch already done is left alone.
                    if (e != null && !branch.isDone()) {
                        branch.fail(e);
                    }
                    return unit;
                }
            case 16:
                {
                    SearchHostBase host = (SearchHost) target;
                    String query = (String) it;
                    BaseFragment2 child = host.t;
                    SearchViewModel5 searchModel;
                    // The query reaches the child only if it is a SearchViewModel5; otherwise
                    // nothing happens and null is returned instead of Unit.
                    if (child instanceof SearchViewModel5) {
                        searchModel = (SearchViewModel5) child;
                    } else {
                        searchModel = null;
                    }
                    if (searchModel != null) {
                        searchModel.search(query);
                        result = unit;
                    }
                    return result;
                }
            case 17:
                {
                    SelectorView view = (SelectorView) target;
                    KubCheckboxGroupItem item = (KubCheckboxGroupItem) it;
                    KubCheckboxGroupModel currentModel = view.getCurrentModel();
                    Iterable items = (Iterable) currentModel.items;
                    int capacity = CollectionUtils2.collectionSizeOrDefault(items, 10);
                    ArrayList list = new ArrayList<>(capacity);
                    // Every item whose id equals the new item's id is replaced by it while order
                    // is kept, and the listener, style and title are copied into the new model.
                    for (KubCheckboxGroupItem existing : (Iterable<KubCheckboxGroupItem>) items) {
                        if (existing.id == item.id) {
                            existing = item;
                        }
                        list.add(existing);
                    }
                    OneArgFunction listener = currentModel.listener;
                    GroupStyle style = currentModel.style;
                    String title = currentModel.title;
                    KubCheckboxGroupModel model = new KubCheckboxGroupModel(list, listener, style, title);
                    // Rebinds only when the rebuilt model differs, so an update that changes
                    // nothing causes no rebind.
                    if (!EqualityUtils.areEqual(view.getCurrentModel(), model)) {
                        view.setCurrentModel(model);
                        view.bindModel(view.getCurrentModel());
                    }
                    return unit;
                }
            case 18:
                {
                    TypedHolder2 holder = (TypedHolder2) target;
                    CheckboxModel2 model = (CheckboxModel2) it;
                    // Maps the state by ordinal: 0 to INDETERMINATE, 1 to DEFAULT, 2 to CHECKED;
                    // any other ordinal ends in throwNoWhenBranchMatched and null.
                    int ordinal = model.state.ordinal();
                    CheckState state;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                ExceptionThrower.throwNoWhenBranchMatched();
                                return result;
                            }
                            state = CheckState.CHECKED;
                        } else {
                            state = CheckState.DEFAULT;
                        }
                    } else {
                        state = CheckState.INDETERMINATE;
                    }
                    // Stores the new state on the holder and returns a fresh model carrying it;
                    // the incoming model is not written to.
                    holder.state = state;
                    CheckboxSize size = model.size;
                    String text = model.text;
                    boolean enabled = model.enabled;
                    CheckboxStyle style = model.style;
                    Callback onClick = model.onClick;
                    result = new CheckboxModel2(state, size, text, enabled, style, onClick);
                    return result;
                }
            case 19:
                {
                    FlagRef ref = (FlagRef) target;
                    ApiModuleResponse response = (ApiModuleResponse) it;
                    // Latches completion: once a done response arrives, ref.element stays true.
                    // The case returns true until then, e.g. not done gives true, then done gives
                    // false, and every later response gives false.
                    if (!ref.element) {
                        if (((ApiModuleResult) response).done) {
                            i = 1;
                        }
                    } else {
                        i = 1;
                    }
                    ref.element = i != 0;
                    return (i ^ 1) != 0;
                }
            case 20:
                {
                    CoreFeedFragment fragment = (CoreFeedFragment) target;
                    int intValue = (Integer) it;
                    ViewBindingHolder holder = fragment.feedView;
                    View view;
                    // Returns early when the feed view already has this height, so an unchanged
                    // value causes no layout pass.
                    if (holder != null) {
                        view = holder.getView();
                    } else {
                        view = null;
                    }
                    if (view != null) {
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        if (layoutParams != null && layoutParams.height == intValue) {
                            return unit;
                        }
                    }
                    ViewBindingHolder holder1 = fragment.feedView;
                    View view1;
                    if (holder1 != null) {
                        view1 = holder1.getView();
                    } else {
                        view1 = null;
                    }
                    // Writes the new height into the view's existing layout params, if it has any.
                    if (view1 != null) {
                        ViewGroup.LayoutParams layoutParams = view1.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.height = intValue;
                        }
                    }
                    ViewBindingHolder holder2 = fragment.feedView;
                    if (holder2 != null) {
                        container = holder2.getView();
                        result = container;
                    }
                    // requestLayout runs whenever the holder supplies a view, even when it had no
                    // layout params to change.
                    if (result != null) {
                        container.requestLayout();
                    }
                    return unit;
                }
            case 21:
                {
                    CoreMainFragment fragment = (CoreMainFragment) target;
                    KProperty[] properties = CoreMainFragment.DELEGATED_PROPERTIES;
                    fragment.getPresenter();
                    throw null;
                }
            case 22:
                {
                    ListState state = (ListState) target;
                    // Marks the list as shown before returning a runnable that runs
                    // MultiCaseRunnable case 5 on it.
                    state.shown = true;
                    return new MultiCaseRunnable(state, (byte) 5);
                }
            case 23:
                {
                    FeaturePlaylistWidget widget = (FeaturePlaylistWidget) target;
                    // Calls the widget's focus callback and returns Unit.
                    widget.focusState.invoke();
                    return unit;
                }
            case 24:
                {
                    SourceRepository repository = ((FeatureNestedSerialContentWidget) target).state;
                    NavigationDirection direction = (NavigationDirection) it;
                    // Ordinal 0 moves the pager back and 1 forward, each only if a pager exists
                    // and has a page that way; other ordinals end in throwNoWhenBranchMatched and
                    // null.
                    int ordinal = direction.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            ExceptionThrower.throwNoWhenBranchMatched();
                            return result;
                        }
                        ContentEntry current = repository.pager;
                        if (current != null) {
                            if (current.hasNext()) {
                                entry = current;
                                result = entry;
                            }
                            if (result != null) {
                                entry.moveNext();
                            }
                        }
                    } else {
                        ContentEntry current = repository.pager;
                        if (current != null) {
                            if (current.hasPrevious()) {
                                entry = current;
                                result = entry;
                            }
                            if (result != null) {
                                entry.movePrevious();
                            }
                        }
                    }
                    result = unit;
                    return result;
                }
            case 25:
                {
                    ContentHolder holder = (ContentHolder) target;
                    DensityScope density = holder.getDensity();
                    Unused marker = OneArgFunction2.DEFAULT;
                    // Converts the fixed value 56 to pixels with the holder's density and returns
                    // the float.
                    return density.toPx(56.0F);
                }
            case 26:
                {
                    EditCommand current = (EditCommand) target;
                    EditCommand command = (EditCommand) it;
                    // The target command is flagged with " > " and every other with three spaces
                    // so entries line up; the match is by identity.
                    String prefix = current == command ? " > " : "   ";
                    StringBuilder builder;
                    int cursorPosition;
                    String description;
                    // Text commands report text length and new cursor position, e.g. "
                    // CommitTextCommand(text.length=3, newCursorPosition=1)"; other known commands
                    // use their own toString or a fixed name.
                    if (command instanceof CommitTextCommand) {
                        builder = new StringBuilder("CommitTextCommand(text.length=");
                        CommitTextCommand commit = (CommitTextCommand) command;
                        builder.append(commit.annotatedText.text.length());
                        builder.append(", newCursorPosition=");
                        cursorPosition = commit.getNewCursorPosition();
                        description = StringBuilders.appendAndClose(builder, cursorPosition, ')');
                    } else if (!(command instanceof SetComposingTextCommand)) {
                        if (command instanceof ComposingRegionCommand) {
                            description = ((ComposingRegionCommand) command).toString();
                        } else if (command instanceof DeleteTextCommand) {
                            description = ((DeleteTextCommand) command).toString();
                        } else if (command instanceof DeleteCodePointsCommand) {
                            description = ((DeleteCodePointsCommand) command).toString();
                        } else if (command instanceof SelectionCommand) {
                            description = ((SelectionCommand) command).toString();
                        } else if (command instanceof FinishComposingTextCommand) {
                            description = "FinishComposingTextCommand()";
                        } else if (command instanceof DeleteAllCommand) {
                            description = "DeleteAllCommand()";
                        } else {
                            // An unrecognised command is named by its Kotlin simple name, or as
                            // {anonymous EditCommand} when it has none.
                            Class commandClass = command.getClass();
                            String name = Reflection.getOrCreateKotlinClass(commandClass).getSimpleName();
                            description = "Unknown EditCommand: ".concat(name == null ? "{anonymous EditCommand}" : name);
                        }
                    } else {
                        builder = new StringBuilder("SetComposingTextCommand(text.length=");
                        SetComposingTextCommand composing = (SetComposingTextCommand) command;
                        builder.append(composing.annotatedText.text.length());
                        builder.append(", newCursorPosition=");
                        cursorPosition = composing.newCursorPosition;
                        description = StringBuilders.appendAndClose(builder, cursorPosition, ')');
                    }
                    return prefix.concat(description);
                }
            case 27:
                {
                    FeedViewModel viewModel = (FeedViewModel) target;
                    List list = (List) it;
                    // A null list leaves the items untouched.
                    if (list != null) {
                        Collection collection = (Collection) list;
                        // Copies the incoming cells so the header can go in at position 0 without
                        // changing the caller's list.
                        ArrayList cells = new ArrayList<>(collection);
                        // The header source is built from nulls and defaults around the fixed
                        // title.
                        RtFeedSource source = new RtFeedSource(null, null, null, null, null, null, null, null,
                                "\u0411\u043e\u043b\u044c\u0448\u0435 \u0438\u043d\u0442\u0435\u0440\u0435\u0441\u043d\u043e\u0433\u043e",
                                null, null, false, null, null, 16127, null);
                        CellStyle style = CellStyle.Header;
                        Integer position = 0;
                        cells.add(0, new FeedCell(source, style, position));
                        MutableState2 state = viewModel.items;
                        // Publishes the header-first list to the view model's items state.
                        state.update(null, cells);
                    }
                    return unit;
                }
            case 28:
                {
                    Node node = (Node) target;
                    Node other = (Node) it;
                    // Returns whether the argument is the very same node; i is still 0 here, so
                    // any other node gives false.
                    return other == node ? true : i != 0;
                }
            default:
                {
                    // Reached for every kind not listed above; invalidates only the first size
                    // elements, so slots past size are never touched.
                    ObjectArrayList2 list = (ObjectArrayList2) target;
                    LayoutPlacer placer = (LayoutPlacer) it;
                    Object[] elements = list.elements;
                    int size = list.size;
                    for (; i < size; i++) {
                        ((SizedSurface) elements[i]).invalidate();
                    }
                    return unit;
                }
        }
    }

    /**
     * Selects case 26, so invoke formats commands relative to this target command.
     */
    public SwitchingFunction(EditCommand target, EditCommandLog log) {
        this.kind = 26;
        this.target = target;
    }

    /**
     * General constructor; kind must name a case whose casts the target's type satisfies.
     */
    public SwitchingFunction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }
}
