/*
 * One holder type that does several jobs, picked by the constructor that built it: tinting and
 * attribute loading for an ImageView, a focus-and-selection ColorStateList, a shader or color-list
 * result parsed from XML, an HTTP status line, a key/value array builder that freezes into a map,
 * media load-event dispatch, a cursor-based SparseArray lookup, and a tree of timed records packed
 * into a long array. The fields target, extra and cursor change meaning with the job. Each method
 * therefore works only when they hold the types it casts them to; otherwise the casts fail.
 */
package unnamed;
import androidx.media3.common.util.Util;
import okhttp3.Protocol;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import androidx.core.content.res.TypedArrayUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.appcompat.widget.TintInfo;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.core.view.ViewCompat;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.Xml;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import ru.renritec.rutubecore.network.source.LoadInfo;

public class ViewStateHolder2 {

    /**
     * Set once by each constructor and read only by toString, where 9 selects the status-line
     * format. Every other method finds its job by casting target and extra.
     */
    public final byte kind;
    /**
     * The main object of the current job, such as an ImageView, ColorStateList, Shader, Protocol,
     * an Object[] of key/value slots, a SparseArray, a MediaPeriodId or the long[] of records.
     */
    public Object target;

    /**
     * A count or position that depends on the job: pairs written for the map builder, longs used
     * in the record array, the last index found in the SparseArray, a color, a status code or an
     * event value.
     */
    public int cursor;

    /**
     * The job's second object: a tint list, a DuplicateKeyPair, the listener list, the pending
     * stack used by shiftTimestamps, a status message or a Consumer.
     */
    public Object extra;

    /**
     * Stores the focused color in cursor and a second resource list in extra. If the
     * selected-color resource is missing, a one-color list built from a fallback color takes its
     * place.
     */
    public ViewStateHolder2(Context context) {
        this.kind = 10;
        int focusedColor = cursor = context.getColor(2131099743);
        ColorStateList selectedColors = androidx.core.content.ContextCompat.getColorStateList(context, 2131101328);
        if (selectedColors == null) {
            selectedColors = ColorStateList.valueOf(context.getColor(2131099903));
        }
        int[] colors = {focusedColor,
                selectedColors.getColorForState(new int[]{android.R.attr.state_selected}, selectedColors.getDefaultColor()),
                selectedColors.getDefaultColor()};
        // ColorStateList uses the first state set that matches, so focused wins over selected. The
        // empty set matches every state, so it has to stay last, and each color lines up by index
        // with its state set.
        int[][] states = {{android.R.attr.state_focused}, {android.R.attr.state_selected}, new int[0]};
        this.target = new ColorStateList(states, colors);
        extra = androidx.core.content.ContextCompat.getColorStateList(context, 2131101327);
    }

    /**
     * ImageView job. extra stays null until a TintInfo is put there, so applyTint does nothing to
     * the drawable before that.
     */
    public ViewStateHolder2(ImageView target) {
        this.kind = 0;
        cursor = 0;
        this.target = target;
    }

    /**
     * Prepares the current drawable. It tints it for the view's current drawable state only when
     * both the drawable and a TintInfo in extra are present; a view with no drawable is left
     * untouched.
     */
    public void applyTint() {
        ImageView imageView = (ImageView) target;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null)
            DrawableHelper.prepareDrawable(drawable);

        if (drawable != null) {
            TintInfo tintList = (TintInfo) extra;
            if (tintList != null) {
                int[] drawableState = imageView.getDrawableState();
                PorterDuff.Mode defaultMode = TintDefaults.defaultMode;
                TintHelper.tintDrawable(drawable, tintList, drawableState);
            }
        }

    }

    /**
     * Sets only kind. target and extra stay null and cursor stays 0 until they are assigned from
     * outside.
     */
    public ViewStateHolder2(byte kind) {
        this.kind = kind;
    }

    /**
     * With kind 9, this is the status-line form: target is the Protocol, cursor the status code
     * and extra the message.
     */
    public ViewStateHolder2(Object target, int cursor, String extra, byte kind) {
        this.kind = kind;
        this.target = target;
        this.cursor = cursor;
        this.extra = extra;
    }

    /**
     * With kind 9 it prints a status line, and every protocol except HTTP_1_0 prints as HTTP/1.1:
     * HTTP_2 with code 404 and message "Not Found" gives "HTTP/1.1 404 Not Found". Every other
     * kind falls back to Object.toString.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 9 -> {
                StringBuilder result = new StringBuilder();
                if ((Protocol) target == Protocol.HTTP_1_0) {
                    result.append("HTTP/1.0");
                } else {
                    result.append("HTTP/1.1");
                }
                return result.append(' ').append(cursor).append(' ').append((String) extra).toString();
            }
            default -> {
                return super.toString();
            }
        }
    }

    /**
     * Map builder job: keys and values take alternating slots, so capacity 4 starts with eight
     * slots, and cursor counts the pairs written so far.
     */
    public ViewStateHolder2(int capacity) {
        this.kind = 3;
        target = new Object[capacity * 2];
        cursor = 0;
    }

    /**
     * Scans the records three longs at a time, up to cursor, for the first header whose low 25
     * bits equal nodeIndex cut to 25 bits. It then sets bits 60 and 63 both to flag; with no match
     * the array is left unchanged.
     */
    public void setFlagAt(int nodeIndex, boolean flag) {
        int index = nodeIndex & 0x1FFFFFF;
        long[] arr = (long[]) target;
        int sz = cursor;
        for (int i = 0; i < arr.length - 2 && i < sz; i += 3) {
            if (((int) arr[i + 2] & 0x1FFFFFF) == index) {
                long word = arr[i + 2];
                // The mask clears bits 60 and 63 before they are written again, so passing false
                // clears them as well.
                word &= 0x6FFFFFFFFFFFFFFFL;
                word |= (flag ? 0x1L : 0x0L) << 60;
                word |= (flag ? 0x1L : 0x0L) << 63;
                arr[i + 2] = word;
                return;
            }
        }
    }

    /**
     * Returns the value at the largest key not above the given key, or the first entry when the
     * key is below every entry. cursor starts from where the last call left it, so nearby lookups
     * take few steps. With keys 0, 10, 20, cursor 0 and key 15, the second loop stops at index 1
     * and the value stored under 10 is returned.
     */
    public Object getValueAtOrBefore(int key) {
        SparseArray<Object> entries = (SparseArray<Object>) target;
        // -1 is the start value set by the Consumer constructor; it is treated as 0 so keyAt stays
        // in range.
        if (cursor == -1)
            cursor = 0;
        while (cursor > 0 && key < entries.keyAt(cursor)) {
            cursor--;
        }
        while (cursor < entries.size() - 1 && key >= entries.keyAt(cursor + 1)) {
            cursor++;
        }
        return entries.valueAt(cursor);
    }

    /**
     * A holder that carries a shader never counts. Otherwise the result is true only when extra
     * holds a ColorStateList whose color changes with view state.
     */
    public boolean hasStatefulColor() {
        if ((Shader) target != null)
            return false;
        ColorStateList stateList = (ColorStateList) extra;
        if (stateList == null || !stateList.isStateful())
            return false;
        return true;
	}

    /**
     * Reads the resource's root tag and returns a kind-2 holder. A gradient gives a Shader with a
     * null list and color 0, a selector gives a null shader with the list and its default color,
     * and any other tag throws.
     */
    public static ViewStateHolder2 parseXml(
            Resources resources,
            int resId,
            Resources.Theme theme)
            throws IOException, XmlPullParserException {
        final XmlPullParser parser = resources.getXml(resId);
        final AttributeSet attrs = Xml.asAttributeSet(parser);
        int type;
        // Skips everything before the root element; if the document ends first, the check below
        // reports that there is no start tag.
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
            // Empty loop
        }
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        final String name = parser.getName();
        switch (name) {
            case "gradient" -> {
                String tagName = parser.getName();
                if (!tagName.equals("gradient")) {
                    throw new XmlPullParserException(parser.getPositionDescription() + ": invalid gradient color tag " + tagName);
                } else {
                    float startX;
                    float startY;
                    float endX;
                    float endY;
                    float centerX;
                    float centerY;
                    int type1;
                    int startColor;
                    boolean hasCenterColor;
                    int centerColor;
                    int endColor;
                    int tileMode;
                    float gradientRadius;
                    TypedArray a = TypedArrayUtils.obtainAttributes(resources, theme, attrs, androidx.core.R.styleable.GradientColor);
                    // Each attribute is read only when the tag itself sets it in the android
                    // namespace, and a missing one falls back to 0, so a gradient with no start
                    // point begins at (0, 0).
                    if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startX") != null) {
                        startX = a.getFloat(8, 0.0F);
                    } else {
                        startX = 0.0F;
                    }

                    if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startY") != null) {
                        startY = a.getFloat(9, 0.0F);
                    } else {
                        startY = 0.0F;
                    }

                    if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endX") != null) {
                        endX = a.getFloat(10, 0.0F);
                    } else {
                        endX = 0.0F;
                    }

                    if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endY") != null) {
                        endY = a.getFloat(11, 0.0F);
                    } else {
                        endY = 0.0F;
                    }

                    if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerX") != null) {
                        centerX = a.getFloat(3, 0.0F);
                    } else {
                        centerX = 0.0F;
                    }

                    if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerY") != null) {
                        centerY = a.getFloat(4, 0.0F);
                    } else {
                        centerY = 0.0F;
                    }

                    if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "type") != null) {
                        type1 = a.getInt(2, 0);
                    } else {
                        type1 = 0;
                    }

                    if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startColor") != null) {
                        startColor = a.getColor(0, 0);
                    } else {
                        startColor = 0;
                    }

                    // hasCenterColor decides between the three-color and two-color stops used when
                    // the tag has no item children.
                    if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null) {
                        hasCenterColor = true;
                    } else {
                        hasCenterColor = false;
                    }

                    if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null) {
                        centerColor = a.getColor(7, 0);
                    } else {
                        centerColor = 0;
                    }

                    if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endColor") != null) {
                        endColor = a.getColor(1, 0);
                    } else {
                        endColor = 0;
                    }

                    if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "tileMode") != null) {
                        tileMode = a.getInt(6, 0);
                    } else {
                        tileMode = 0;
                    }

                    if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "gradientRadius") != null) {
                        gradientRadius = a.getFloat(5, 0.0F);
                    } else {
                        gradientRadius = 0.0F;
                    }

                    // Every attribute of the gradient tag has been read at this point, so the
                    // array is recycled before the item loop obtains its own.
                    a.recycle();
                    // Items count only as direct children, one level below the gradient tag.
                    int innerDepth = parser.getDepth() + 1;
                    int minColorCount = 20;
                    ArrayList offsetList = new ArrayList<>(minColorCount);
                    ArrayList colorList = new ArrayList<>(minColorCount);

                    while (true) {
                        int innerType;
                        int depth;
                        // The loop stops at the end of the document, or at the first end tag above
                        // innerDepth, which is the gradient's own closing tag. In XmlPullParser,
                        // 1, 2 and 3 are END_DOCUMENT, START_TAG and END_TAG.
                        while ((innerType = parser.next()) != 1 && ((depth = parser.getDepth()) >= innerDepth || innerType != 3)) {
                            if (innerType == 2 && depth <= innerDepth && parser.getName().equals("item")) {
                                TypedArray a2 = TypedArrayUtils.obtainAttributes(resources, theme, attrs, androidx.core.R.styleable.GradientColorItem);
                                boolean hasColor = a2.hasValue(0);
                                boolean hasOffset = a2.hasValue(1);
                                // An item that lacks either attribute stops the whole parse with
                                // an exception; it is not skipped.
                                if (hasColor && hasOffset) {
                                    int itemColor = a2.getColor(0, 0);
                                    float itemOffset = a2.getFloat(1, 0.0F);
                                    a2.recycle();
                                    colorList.add(itemColor);
                                    offsetList.add(itemOffset);
                                } else {
                                    throw new XmlPullParserException(parser.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                                }
                            }
                        }

                        GradientColorStops gradientColors;
                        // When any items exist, their stops take priority, and startColor,
                        // centerColor and endColor are ignored.
                        if (colorList.size() > 0) {
                            gradientColors = new GradientColorStops(colorList, offsetList);
                        } else {
                            gradientColors = null;
                        }

                        if (gradientColors == null) {
                            if (hasCenterColor) {
                                gradientColors = new GradientColorStops(startColor, centerColor, endColor);
                            } else {
                                gradientColors = new GradientColorStops(startColor, endColor);
                            }
                        }

                        Shader shader;
                        Shader.TileMode tileMode2;
                        // Type 1 gives a radial gradient, type 2 a sweep gradient, and 0 or any
                        // other value a linear one. tileMode 1 repeats, 2 mirrors and anything
                        // else clamps; the sweep shader takes no tile mode.
                        switch (type1) {
                            default:
                                switch (tileMode) {
                                    case 1:
                                        tileMode2 = Shader.TileMode.REPEAT;
                                        break;
                                    case 2:
                                        tileMode2 = Shader.TileMode.MIRROR;
                                        break;
                                    default:
                                        tileMode2 = Shader.TileMode.CLAMP;
                                }

                                shader = new LinearGradient(startX, startY, endX, endY, gradientColors.colors, gradientColors.offsets, tileMode2);
                                break;
                            case 1:
                                // A zero or negative radius is rejected here, because
                                // RadialGradient only accepts a positive radius.
                                if (gradientRadius <= 0.0F) {
                                    throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
                                }

                                switch (tileMode) {
                                    case 1:
                                        tileMode2 = Shader.TileMode.REPEAT;
                                        break;
                                    case 2:
                                        tileMode2 = Shader.TileMode.MIRROR;
                                        break;
                                    default:
                                        tileMode2 = Shader.TileMode.CLAMP;
                                }

                                shader = new RadialGradient(centerX, centerY, gradientRadius, gradientColors.colors, gradientColors.offsets, tileMode2);
                                break;
                            case 2:
                                shader = new SweepGradient(centerX, centerY, gradientColors.colors, gradientColors.offsets);
                        }

                        return new ViewStateHolder2(shader, null, 0);
                    }
                }
            }
            case "selector" -> {
                // Selector parsing is left to the compat inflater; the holder keeps the list and
                // stores its default color in cursor.
                ColorStateList csl = androidx.core.content.res.ColorStateListInflaterCompat.createFromXmlInner(resources, parser, attrs, theme);
                return new ViewStateHolder2(null, csl, csl.getDefaultColor());
            }
            default -> {
                throw new XmlPullParserException(parser.getPositionDescription() + ": unsupported complex color tag " + name);
            }
        }
    }

    /**
     * When bit 0x20 of sourceType is set, -1 goes in as the parent offset, so appendRecord stores
     * the all-ones parent key and looks for no parent. The last argument is always -1, so any
     * parent search starts at the record just before the new one.
     */
    public static void addEntry(ViewStateHolder2 viewState, int nodeIndex, int nodeStartTimeMs, int nodeStartTimeMinute, int nodeDurationMs, int nodeDurationMinute, int parentOffset, boolean isVisible, boolean isActive, boolean isMuted, int sourceType) {
        int parentOffsetToWrite;
        if ((sourceType & 0x20) != 0) {
            parentOffsetToWrite = -1;
        } else {
            parentOffsetToWrite = parentOffset;
        }
        viewState.appendRecord(
                nodeIndex,
                nodeStartTimeMs,
                nodeStartTimeMinute,
                nodeDurationMs,
                nodeDurationMinute,
                parentOffsetToWrite,
                isVisible,
                isActive,
                isMuted,
                -1
        );
    }

    public ViewStateHolder2 putAllFromMap(Map<?, ?> map) {
        return putAllEntries(map.entrySet());
    }

    /**
     * Throws if a duplicate pair has been recorded in extra; buildLenient returns the map without
     * that check.
     */
    public FrozenMap buildStrict() {
        return buildChecked(true);
    }

    /**
     * For a Collection, the slot array grows once up front to fit every new pair: 3 pairs already
     * written plus 4 new ones need 14 slots. Other iterables grow through put, one entry at a
     * time. Every element is cast to Map.Entry.
     */
    public ViewStateHolder2 putAllEntries(Iterable entries) {
        if (entries instanceof Collection) {
            int cursor = this.cursor;
            Collection collection = (Collection) entries;
            int newSize = cursor + collection.size();
            int requiredIndex = newSize * 2;
            Object[] objArr = (Object[]) this.target;
            if (requiredIndex > objArr.length) {
                int newLength = Builder2.expandedCapacity(objArr.length, requiredIndex);
                this.target = Arrays.copyOf(objArr, newLength);
            }
        }
        for (Map.Entry<?, ?> entry : (Iterable<Map.Entry<?, ?>>) entries) {
            put(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public ViewStateHolder2(Shader shader, ColorStateList colorStateList, int color) {
        this.kind = 2;
        this.target = shader;
        this.extra = colorStateList;
        this.cursor = color;
    }

    public FrozenMap buildLenient() {
        return buildChecked(false);
    }

    /**
     * Builds the TokenResult from target read as the String, extra read as the Long and cursor as
     * the int.
     */
    public TokenResult buildValue() {
        String missingFields = "";
        if (missingFields.isEmpty()) {
            return new TokenResult((String) target, (Long) extra, cursor);
        } else {
            throw new IllegalStateException("Missing required properties:".concat(missingFields));
        }
    }

    /**
     * Appends one pair after the ones already written and grows the array only when it is full.
     * With cursor 2 and six slots, the third pair fits into slots 4 and 5 with no growth; a fourth
     * pair then needs 8 slots, so expandedCapacity is called.
     */
    public ViewStateHolder2 put(Object key, Object value) {
        int requiredCapacity = (cursor + 1) * 2;
        Object[] currentElementData = (Object[]) target;
        if (requiredCapacity > currentElementData.length) {
            int newCapacity = Builder2.expandedCapacity(currentElementData.length, requiredCapacity);
            target = Arrays.copyOf(currentElementData, newCapacity);
        }
        BufferUtil.checkEntryNotNull(key, value);
        Object[] finalElementData = (Object[]) target;
        int index = cursor * 2;
        finalElementData[index] = key;
        finalElementData[index + 1] = value;
        cursor++;
        return this;
    }

    /**
     * Range lookup job: target starts as an empty SparseArray, extra holds the Consumer, and
     * cursor stays -1 until the first lookup.
     */
    public ViewStateHolder2(androidx.media3.common.util.Consumer ref) {
        this.kind = 8;
        this.target = new SparseArray<>();
        this.extra = ref;
        this.cursor = -1;
    }

    /**
     * In strict mode it throws if extra holds a DuplicateKeyPair, checked both before and after
     * ArrayFrozenMap.create, which receives this builder along with the pair count and slot array.
     * In lenient mode the map is always returned.
     */
    public ArrayFrozenMap buildChecked(boolean checkDuplicate) {
        if (checkDuplicate) {
            DuplicateKeyPair bucket = (DuplicateKeyPair) extra;
            if (bucket != null) {
                throw bucket.createDuplicateKeyException();
            }
        }
        ArrayFrozenMap map = ArrayFrozenMap.create(this.cursor, (Object[]) target, this);
        if (checkDuplicate) {
            DuplicateKeyPair bucket = (DuplicateKeyPair) extra;
            if (bucket != null) {
                throw bucket.createDuplicateKeyException();
            }
        }
        return map;
    }

    /**
     * Media dispatch job: extra holds the listener entries, cursor the event value and target the
     * period id that dispatchTrackReport reads.
     */
    public ViewStateHolder2(CopyOnWriteArrayList listeners, int event, MediaSource.MediaPeriodId mediaPeriodId) {
        this.kind = 5;
        this.extra = listeners;
        this.cursor = event;
        this.target = mediaPeriodId;
    }

    /**
     * Builds a ChunkInfo with data type 1 and 3 in the reason position, converting both times from
     * microseconds to milliseconds. If target holds no period id it throws NullPointerException
     * before any listener is reached.
     */
    public void dispatchTrackReport(int goodEvaluationReason, long freezeTimeMs, long freezeDurationMs) {
        ChunkInfo mediaLoadData =
                new ChunkInfo(
                        1,
                        goodEvaluationReason,
                        null,
                        3,
                        null,
                        Util.usToMs(freezeTimeMs),
                        Util.usToMs(freezeDurationMs));
        MediaSource.MediaPeriodId mediaPeriodId = (MediaSource.MediaPeriodId) target;
        Objects.requireNonNull(mediaPeriodId);
        dispatch(new PeriodDataTask(this, mediaPeriodId, mediaLoadData, (byte) 9));
    }

    /**
     * Appends one record at cursor and advances cursor by three. The new record's distance bits
     * start at zero, bit 60 is always set, and bits 61 to 63 come from flag1, flag2 and flag3.
     */
    public void appendRecord(int nodeIndex, int nodeStartTimeMs, int nodeStartTimeMsMinus, int nodeDurationMs, int nodeDurationMsMinus, int parentOffset, boolean flag1, boolean flag2, boolean flag3, int parentOffsetToWrite) {
        // Each record takes three longs: two packed int pairs and a header word holding the node key
        // (bits 0-24), the parent key (bits 25-49), the distance to the parent (bits 50-59) and flags.
        long[] records = (long[]) target;
        int start = cursor;
        int end = start + 3;
        cursor = end;
        int length = records.length;
        // Grows the record array and extra, which shiftTimestamps uses as its pending stack, to
        // the same length, at least doubling: with length 6 and a record starting at 3, end is 6,
        // so both grow to 12.
        if (length <= end) {
            int newLength = Math.max(length * 2, end);
            target = Arrays.copyOf(records, newLength);
            extra = Arrays.copyOf((long[]) extra, newLength);
        }
        long[] grown = (long[]) target;
        grown[start] = (long) nodeStartTimeMs << 32 | nodeStartTimeMsMinus & 0xffffffffL;
        grown[start + 1] = (long) nodeDurationMs << 32 | nodeDurationMsMinus & 0xffffffffL;
        long header = (long) (flag3 ? 1 : 0) << 63 | (long) (flag2 ? 1 : 0) << 62 | (long) (flag1 ? 1 : 0) << 61
                | 0x1000000000000000L | (long) Math.min(0, 1023) << 50;
        // A negative parentOffset masks to 0x1ffffff, the all-ones key, and no parent search is
        // made for it.
        int parentKey = parentOffset & 0x1ffffff;
        grown[start + 2] = header | (long) parentKey << 25 | nodeIndex & 0x1ffffff;
        // Walks back three longs at a time, from parentOffsetToWrite or from the previous record
        // when that is -1, to the nearest record whose node key equals the parent key, and writes
        // the record distance into its bits 50 to 59. A parent at 3 and a new record at 9 give a
        // distance of 2, and any distance above 1023 is capped at 1023.
        if (parentOffset >= 0) {
            if (parentOffsetToWrite == -1) {
                parentOffsetToWrite = start - 3;
            }
            for (; parentOffsetToWrite >= 0; parentOffsetToWrite -= 3) {
                int headerIndex = parentOffsetToWrite + 2;
                long parentHeader = grown[headerIndex];
                if (((int) parentHeader & 0x1ffffff) == parentKey) {
                    int distance = (start - parentOffsetToWrite) / 3;
                    int layoutMarker = RecordFormat.marker;
                    // The mask clears only bits 50 to 59, so the parent's flags and both keys are
                    // kept.
                    grown[headerIndex] = (long) Math.min(distance, 1023) << 50 | parentHeader & 0xf003ffffffffffffL;
                    return;
                }
            }
        }
    }

    /**
     * Converts both times from microseconds to milliseconds and passes the code to the task along
     * with the load info.
     */
    public void dispatchLoadCanceled(LoadInfo loadInfo, int dataType, int trackType, androidx.media3.common.Format format, int reason, Object data, long startTimeUs, long endTimeUs, int code) {
        ChunkInfo loadData = new ChunkInfo(dataType, trackType, format, reason, data, Util.usToMs(startTimeUs), Util.usToMs(endTimeUs));
        this.dispatch(new LoadEventCodeTask(this, loadInfo, loadData, code));
    }

    /**
     * Adds the two offsets to the start and duration words of every descendant of the record
     * described by rootId, walking the tree depth-first with extra as the stack. Each stack entry
     * uses the header layout: bits 0 to 24 hold the key that children point to, bits 25 to 49
     * where the scan starts, and bits 50 to 59 how many records to scan.
     */
    public void shiftTimestamps(int nodeStartTimeMs, int nodeStartTimeMinutes, long rootId) {
        long[] arr = (long[]) target;
        long[] pending = (long[]) extra;
        pending[0] = rootId;
        int pendingCount = 1;
        while (pendingCount > 0) {
            pendingCount--;
            long entry = pending[pendingCount];
            int key = (int) entry & 0x1FFFFFF;
            int startIndex = (int) (entry >> 25) & 0x1FFFFFF;
            int stride = (int) (entry >> 50) & 0x3FF;
            // A count of 1023 means the distance was capped, so the scan runs on to cursor.
            // Otherwise it covers that many records: start 3 with count 2 scans the records at 3
            // and 6.
            int end = stride == 1023 ? cursor : stride * 3 + startIndex;
            if (startIndex < 0)
                break;
            for (int j = startIndex; j < arr.length - 2 && j < end; j += 3) {
                long record = arr[j + 2];
                if (((int) (record >> 25) & 0x1FFFFFF) == key) {
                    long low = arr[j];
                    long hi = arr[j + 1];
                    // Each half is added as an int, so a sum past Integer.MAX_VALUE wraps. In both
                    // words the ms offset goes to the high half and the other offset to the low
                    // half.
                    arr[j] = (int) low + nodeStartTimeMinutes & 0xFFFFFFFFL | (long) ((int) (low >> 32) + nodeStartTimeMs) << 32;
                    arr[j + 1] = (int) hi + nodeStartTimeMinutes & 0xFFFFFFFFL | (long) ((int) (hi >> 32) + nodeStartTimeMs) << 32;
                    // Copy bit 63 into bit 60.
                    arr[j + 2] = (record >> 63 & 1L) << 60 | record;
                    // A distance of zero means no child was ever appended under this record, so
                    // nothing is pushed.
                    if (((int) (record >> 50) & 0x3FF) > 0) {
                        int layoutMarker = RecordFormat.marker;
                        // Queue the children, searching from the record after this one.
                        pending[pendingCount] = ~0x3fffffe000000L & record | (long) (j + 3 & 0x1ffffff) << 25;
                        pendingCount++;
                    }
                }
            }
        }
    }

    /**
     * Converts both times from microseconds to milliseconds before the completed-load task is
     * built.
     */
    public void dispatchLoadCompleted(LoadInfo loadInfo, int dataType, int trackType, androidx.media3.common.Format format, int reason, Object data, long startTimeUs, long endTimeUs) {
        ChunkInfo loadData = new ChunkInfo(dataType, trackType, format, reason, data, Util.usToMs(startTimeUs), Util.usToMs(endTimeUs));
        this.dispatch(new LoadEventTask(this, loadInfo, loadData, (byte) 1));
    }

    /**
     * Iterates over a snapshot, because CopyOnWriteArrayList iterators ignore changes made after
     * they start. Each listener's task goes through Util.postOrRun, which runs it at once on that
     * handler's own thread and posts it otherwise.
     */
    public void dispatch(Disposable2 disposable) {
        for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) extra) {
            MediaSourceEventListener listener = entry.listener;
            Util.postOrRun(entry.handler, new ListenerEventTask(disposable, listener, (byte) 8));
        }
    }

    /**
     * Fills the unknown details with track type -1, no format, reason 0, no data and the same
     * fixed value for both times.
     */
    public void dispatchLoadErrorSimple(LoadInfo loadInfo, int dataType, IOException error, boolean wasCanceled) {
        this.dispatchLoadError(loadInfo, dataType, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, error, wasCanceled);
    }

    /**
     * Only the start time is converted from microseconds; the fixed end value goes into ChunkInfo
     * unchanged.
     */
    public void dispatchEvent(int trackType, androidx.media3.common.Format format, int reason, Object data, long timeUs) {
        int dataType = 1;
        ChunkInfo loadData = new ChunkInfo(dataType, trackType, format, reason, data, Util.usToMs(timeUs), -9223372036854775807L);
        this.dispatch(new LoadDataTask(this, loadData, (byte) 24));
    }

    /**
     * Reads image attributes from the AppCompatImageView styleable and saves them for view
     * inspection. A src resource is loaded only when the view has no drawable yet, so a drawable
     * set in code is kept.
     */
    public void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        ImageView imageView = (ImageView) target;
        Context context = imageView.getContext();
        int[] attrSet = androidx.appcompat.R.styleable.AppCompatImageView;
        TintTypedArray attributeResolver = TintTypedArray.obtainStyledAttributes(context, attrs, attrSet, defStyleAttr, 0);
        TypedArray typedArray = attributeResolver.getWrappedTypeArray();
        ViewCompat.saveAttributeDataForStyleable(imageView, imageView.getContext(),
                attrSet, attrs, attributeResolver.getWrappedTypeArray(), defStyleAttr, 0);

        try {
            // Image source
            Drawable image = imageView.getDrawable();
            if (image == null) {
                int resId = typedArray.getResourceId(1, -1);
                if (resId != -1) {
                    image = androidx.core.content.ContextCompat.getDrawable(
                            imageView.getContext(),
                            resId);
                    if (image != null) {
                        imageView.setImageDrawable(image);
                    }
                }
            }
            if (image != null) {
                DrawableHelper.prepareDrawable(image);
            }

            // Image tint
            if (typedArray.hasValue(2))
                imageView.setImageTintList(attributeResolver.getColorStateList(2));

            // Image tint mode
            if (typedArray.hasValue(3))
                imageView.setImageTintMode(androidx.appcompat.widget.DrawableUtils.parseTintMode(typedArray.getInt(3, -1), null));
        } finally {
            // Runs in finally so the typed array is given back even when loading the drawable or
            // the tint throws.
            attributeResolver.recycle();
        }
    }

    /**
     * Uses the same filler values as dispatchLoadErrorSimple.
     */
    public void dispatchLoadStartedSimple(LoadInfo loadInfo, int dataType) {
        this.dispatchLoadStarted(loadInfo, dataType, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
    }

    public void dispatchLoadError(LoadInfo loadInfo, int dataType, int trackType, androidx.media3.common.Format format, int reason, Object data, long startTimeUs, long endTimeUs, IOException error, boolean wasCanceled) {
        ChunkInfo loadData = new ChunkInfo(dataType, trackType, format, reason, data, Util.usToMs(startTimeUs), Util.usToMs(endTimeUs));
        this.dispatch(new LoadErrorTask(this, loadInfo, loadData, error, wasCanceled));
    }

    /**
     * Finds the first record whose node key matches and passes its four packed ints, high half
     * before low half of each word. The consumer gets them in appendRecord's order:
     * nodeStartTimeMs, nodeStartTimeMsMinus, nodeDurationMs, nodeDurationMsMinus. When nothing
     * matches, the consumer is not called.
     */
    public void visitRecord(int nodeIndex, BoundsConsumer consumer) {
        int index = nodeIndex & 0x1FFFFFF;
        long[] arr = (long[]) target;
        int sz = cursor;
        for (int i = 0; i < arr.length - 2 && i < sz; i += 3) {
            if (((int) arr[i + 2] & 0x1FFFFFF) == index) {
                long high = arr[i];
                long low = arr[i + 1];
                consumer.accept((int) (high >> 32), (int) high, (int) (low >> 32), (int) low);
                return;
            }
        }
    }

    /**
     * Converts both times from microseconds to milliseconds before the started-load task is built.
     */
    public void dispatchLoadStarted(LoadInfo loadInfo, int dataType, int trackType, androidx.media3.common.Format format, int reason, Object data, long startTimeUs, long endTimeUs) {
        ChunkInfo loadData = new ChunkInfo(dataType, trackType, format, reason, data, Util.usToMs(startTimeUs), Util.usToMs(endTimeUs));
        this.dispatch(new LoadEventTask(this, loadInfo, loadData, (byte) 0));
    }

}
