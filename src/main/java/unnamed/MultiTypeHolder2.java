/*
 * Wraps one object whose type is chosen by the kind byte, and implements many unrelated callback
 * interfaces by casting that object to whatever the called method needs. Constructors and the
 * fromString and fromType factories fix kind and value once; both fields are final.
 * onNavigationItemSelected, dismissPopups, onComplete and toString switch on kind. The other
 * methods assume the caller paired the holder with the matching object, such as a MediaCodec for
 * the buffer-queue methods or an EnumMap of consent values for the consent methods. A mismatched
 * pairing surfaces as ClassCastException at the call.
 */
package unnamed;

import android.media.MediaCodec;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStructure;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.common.ParserException;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.cast.zzfk;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment;

public final class MultiTypeHolder2 implements
        CueParser,
        ViewCallbacks,
        Result2,
        KeyProvider,
        Action2,
        EventRecorder,
        CastResult,
        SuccessCallback,
        OnTaskCompleteListener,
        PlayerLogSink,
        MessageFactory {
    /**
     * Tag for the role of value, read by the kind-switching methods, e.g. 4 for bottom navigation,
     * 15 for a URL, 19 for consent and 22 for a latch.
     */
    public final byte kind;
    /**
     * The single wrapped object; each interface method casts it to its own type, so calling a
     * method meant for another kind throws ClassCastException.
     */
    public final Object value;

    public MultiTypeHolder2(byte kind) {
        this.kind = kind;
        // Kinds 3, 10, 19 and 23 get a fresh box reader, XML parser factory, empty consent map or
        // HashMap; every other kind, including 0, starts with an empty Bundle.
        switch (kind) {
            case 3:
                this.value = new Mp4BoxReader();
                return;
            case 10:
                try {
                    this.value = XmlPullParserFactory.newInstance();
                    return;
                } catch (XmlPullParserException e) {
                    // A factory failure goes to ErrorUtils.throwRuntime with its cause; this
                    // branch never completes normally, so no holder is returned with value
                    // unassigned.
                    ErrorUtils.throwRuntime("Couldn't create XmlPullParserFactory instance", e);
                    throw null;
                }
            case 19:
                this.value = new EnumMap<>(ConsentPurpose.class);
                return;
            case 23:
                this.value = new HashMap<>();
                return;
            default:
                this.value = new Bundle();
                return;
        }
    }

    public MultiTypeHolder2(MediaInfo mediaInfo) {
        this.kind = 1;
        // The null test follows building the item; a null MediaInfo ends in ErrorThrower's message
        // instead of becoming the value.
        MediaQueueItem mediaQueueItem = new MediaQueueItem(mediaInfo, 0, true, Double.NaN, Double.POSITIVE_INFINITY, 0.0d, null, null);
        if (mediaInfo == null) {
            ErrorThrower.throwIllegalArgument("media cannot be null.");
            throw null;
        }
        this.value = mediaQueueItem;
    }
    public MultiTypeHolder2(MediaMetadataCompat metadata) {
        this.kind = 0;
        // A new Bundle holds a copy of the metadata's mappings, so later putString calls change
        // this copy and not the metadata's bundle.
        Bundle bundle = new Bundle(metadata.getBundle());
        MultiTypeHolder.applyClassLoader(bundle);
        this.value = bundle;
    }

    public MultiTypeHolder2(Field field) {
        this.kind = 8;
        this.value = field;
        // setAccessible(true) lets later reflective reads and writes reach fields that are not
        // public.
        field.setAccessible(true);
    }

    public MultiTypeHolder2(JSONObject jSONObject) throws JSONException {
        this.kind = 1;
        // Parsing happens in MediaQueueItem's JSON constructor, and its JSONException propagates
        // to the caller.
        this.value = new MediaQueueItem(jSONObject);
    }
    public MultiTypeHolder2(EnumMap enumMap) {
        this.kind = 19;
        // Entries are copied into a new map, so later consent updates on this holder do not write
        // into the caller's map.
        this.value = new EnumMap(ConsentPurpose.class);
        ((EnumMap) this.value).putAll(enumMap);
    }
    public MultiTypeHolder2(DensityConverter density) {
        this.kind = 9;
        float minMillisecondsPerInch = DensityDefaults.BASE_FRICTION;
        FloatDecay differentialVariable = new FloatDecay(0);
        differentialVariable.initialValue = minMillisecondsPerInch;
        // The coefficient grows linearly with screen density: density 2.0 gives 2 * 386.0878 * 160
        // * 0.84, about 103780.4.
        float density2 = density.getDensity();
        float f = ScrollMath.FLING_DECAY;
        // Gravity in inches per second squared, scaled to pixels
        differentialVariable.coefficient = density2 * 386.0878f * 160.0f * 0.84f;
        this.value = differentialVariable;
    }
    public static MultiTypeHolder2 fromString(String str) {
        EnumMap enumMap = new EnumMap(ConsentPurpose.class);
        // Accepted strings start with '1' and then carry one character per ConsentPurpose in enum
        // order, which is the layout toString writes for kind 19. Anything else, such as an empty
        // string, yields a holder with an empty map that reads as UNSET everywhere; a null string
        // throws NullPointerException.
        if (str.length() >= ConsentPurpose.values().length && str.charAt(0) == '1') {
            int i = 1;
            for (ConsentPurpose consentPurpose : ConsentPurpose.values()) {
                // Index i starts at 1 to skip the leading '1', and each following character is
                // decoded by ConsentValue.fromChar for the next purpose.
                enumMap.put(consentPurpose, ConsentValue.fromChar(str.charAt(i)));
                i++;
            }
            return new MultiTypeHolder2(enumMap);
        }
        return new MultiTypeHolder2((byte) 19);
    }
    /**
     * Pairs any object with a kind chosen by the caller, who must make them match.
     */
    public MultiTypeHolder2(Object obj, byte kind) {
        this.kind = kind;
        this.value = obj;
    }

    private final void onStateChange(StateChange state) {
    }

    public static MultiTypeHolder2 fromType(int i) {
        // Kind 7 holds the navigator that WrappedNavigator.wrap returns for the converted type.
        return new MultiTypeHolder2(WrappedNavigator.wrap(Converter.convert(i)), (byte) 7);
    }

    public URLConnection openConnection2() throws IOException {
        // Requires value to be a URL, the object kind 15 holds.
        return ((URL) this.value).openConnection();
    }
    @Override
    public void setKotlinMetadata(ItemName itemName, Object obj) {
        KotlinMetadataBuilder metadataComponentBuilder = (KotlinMetadataBuilder) this.value;
        String name = itemName.asString();
        // Only version and multifileClassName are recorded. Version is kept only when given an int
        // array, otherwise the earlier value stays, while a non-String multifileClassName clears
        // the field to null; other names are ignored.
        if ("version".equals(name)) {
            if (obj instanceof int[]) {
                metadataComponentBuilder.version = (int[]) obj;
            }
        } else if ("multifileClassName".equals(name)) {
            metadataComponentBuilder.multifileClassName = obj instanceof String ? (String) obj : null;
        }
    }

    public void setClassName2(String str) {
        ((ViewStructure) this.value).setClassName(str);
    }
    public void setContentDescription2(String description) {
        ((ViewStructure) this.value).setContentDescription(description);
    }

    /**
     * Scroll offsets are passed as 0, so only position and size are reported.
     */
    public void setDimens2(int left, int top, int width, int height) {
        ((ViewStructure) this.value).setDimens(left, top, 0, 0, width, height);
    }

    /**
     * Package and type names are passed as null, leaving only the numeric id and the entry name
     * str.
     */
    public void setId2(int i, String str) {
        ((ViewStructure) this.value).setId(i, null, null, str);
    }

    public void setText2(CharSequence charSequence) {
        ((ViewStructure) this.value).setText(charSequence);
    }

    /**
     * Only the text size is set; foreground color, background color and style flags are all passed
     * as 0.
     */
    public void setTextStyle2(float size) {
        ((ViewStructure) this.value).setTextStyle(size, 0, 0, 0);
    }

    public ViewStructure getViewStructure() {
        return (ViewStructure) this.value;
    }
    public ConsentValue getConsentValue() {
        // Reads only the AD_PERSONALIZATION entry; a missing entry reads as UNSET rather than
        // null.
        ConsentValue consentValue = (ConsentValue) ((EnumMap) this.value).get(ConsentPurpose.AD_PERSONALIZATION);
        return consentValue == null ? ConsentValue.UNSET : consentValue;
    }
    public void putCallable(String str, Callable callable) {
        ((HashMap) this.value).put(str, callable);
    }
    @Override
    public void onVisitEnd(ItemName itemName, ActivityDelegate2 activityDelegate2) {
    }

    @Override
    public void onAnnotationDone(ItemName itemName, ClassId2 classId, ItemName itemName2) {
    }

    public void setConsentFromCode(ConsentPurpose consentPurpose, int code) {
        // Code mapping: -30 gives TCF, -20 and 0 both give API, -10 gives MANIFEST, 30 gives
        // INITIALIZATION, and any other code, e.g. 5, gives UNSET.
        ConsentValue consentValue = code != -30 ? code != -20 ? code != -10 ? code != 0 ? code != 30 ? ConsentValue.UNSET : ConsentValue.INITIALIZATION : ConsentValue.API : ConsentValue.MANIFEST : ConsentValue.API : ConsentValue.TCF;
        ((EnumMap) this.value).put(consentPurpose, consentValue);
    }
    public void setConsentValue(ConsentPurpose consentPurpose, ConsentValue consentValue) {
        ((EnumMap) this.value).put(consentPurpose, consentValue);
    }
    @Override
    public void parseWebvtt(byte[] bytes, int position, int length, WebvttSink output, Disposable2 outputOptions) {
        Mp4BoxReader data = (Mp4BoxReader) this.value;
        // setData gets the end offset position + length rather than the length, and the read
        // position then moves to the slice start.
        data.setData(position + length, bytes);
        data.setPosition(position);
        List<SubtitleCue> cues = new ArrayList<>();
        while (data.bytesLeft() > 0) {
            // Each box header is a size int followed by a type int, so at least 8 bytes must
            // remain before one is read.
            PlayerUtilsKt.checkStateMessage("Incomplete Mp4Webvtt Top Level box header found.", data.bytesLeft() >= 8);
            int cueBoxSize = data.readInt();
            // "vttc" box
            if (data.readInt() == 1987343459) {
                // Box sizes include their 8-byte header, so a vttc box of size 40 leaves 32 bytes
                // of child boxes to walk.
                int payloadSize = cueBoxSize - 8;
                CharSequence cueText = null;
                SubtitleCueBuilder cueBuilder = null;
                while (payloadSize > 0) {
                    PlayerUtilsKt.checkStateMessage("Incomplete vtt cue box header found.", payloadSize >= 8);
                    int boxSize = data.readInt();
                    int boxType = data.readInt();
                    payloadSize -= 8;
                    // A child's content length is its size minus its header; a payl box of size 20
                    // carries 12 bytes of text.
                    int innerBoxSize = boxSize - 8;
                    byte[] dataArray = data.data;
                    int pos = data.position;
                    String charset = PlatformUtil.DEFAULT_CHARSET;
                    // Content is decoded as UTF-8 and skipped before the type test, so child boxes
                    // of unknown type are consumed as well.
                    String boxData = new String(dataArray, pos, innerBoxSize, StandardCharsets.UTF_8);
                    data.skip(innerBoxSize);
                    payloadSize -= innerBoxSize;
                    // "sttg" box: cue settings
                    if (boxType == 1937011815) {
                        WebvttCueBuilder settingsBuilder = new WebvttCueBuilder();
                        WebvttCueReader.parseCue(boxData, settingsBuilder);
                        cueBuilder = settingsBuilder.build();
                    // "payl" box: cue text
                    } else if (boxType == 1885436268) {
                        cueText = WebvttCueReader.parseCueText(null, boxData.trim(), Collections.EMPTY_LIST);
                    }
                }
                // A vttc box without a payl child still yields a cue, with empty text.
                if (cueText == null) {
                    cueText = "";
                }
                SubtitleCue textCue;
                if (cueBuilder != null) {
                    // The sttg settings are kept, the text is attached, and line is cleared to
                    // null before building.
                    cueBuilder.text = cueText;
                    cueBuilder.line = null;
                    textCue = cueBuilder.build();
                } else {
                    Pattern cuePattern = WebvttCueReader.CUE_PATTERN;
                    // Without an sttg box, the cue is built from a default builder holding only
                    // the text.
                    WebvttCueBuilder cueBuilder2 = new WebvttCueBuilder();
                    cueBuilder2.text = cueText;
                    textCue = cueBuilder2.build().build();
                }
                cues.add(textCue);
            } else {
                int payloadSize = cueBoxSize - 8;
                // Other top-level boxes are skipped whole, using their size.
                data.skip(payloadSize);
            }
        }

        // All cues found in this slice are delivered in one ParsedCues through
        // outputOptions.accept, even when the list is empty.
        outputOptions.accept(new ParsedCues(-9223372036854775807L, -9223372036854775807L, cues));
    }

    /**
     * The refresh runs later on the scroller host's handler as an ActionRunnable2 of kind 28, not
     * inside this call.
     */
    public void postRefresh() {
        ((Scroller) this.value).host.handler.post(new ActionRunnable2(this, (byte) 28));
    }
    /**
     * Forwards to MediaCodec.queueSecureInputBuffer with offset 0 and the info object carried by
     * SecureBufferInfo.
     */
    @Override
    public void logEvent(int index, SecureBufferInfo info, long presentationTimeUs, int flags) {
        ((MediaCodec) this.value).queueSecureInputBuffer(index, 0, info.info, presentationTimeUs, flags);
    }

    /**
     * Applies the bundle as codec parameters through MediaCodec.setParameters.
     */
    @Override
    public void restoreState(Bundle params) {
        ((MediaCodec) this.value).setParameters(params);
    }

    /**
     * Forwards to MediaCodec.queueInputBuffer with offset 0; the arguments are reordered because
     * this interface takes flags before the timestamp while MediaCodec takes the timestamp first.
     */
    @Override
    public void logTiming(int index, int size, int flags, long presentationTimeUs) {
        ((MediaCodec) this.value).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    public Bundle getExtras2() {
        return ((ViewStructure) this.value).getExtras();
    }

    public View createView(int i) {
        // Only index 0 creates a view, using the context of the held view; any other index returns
        // null.
        if (i == 0) {
            return new View(((ViewHost) this.value).holder.view.getContext());
        }
        return null;
    }

    @Override
    public void log(String name, int responseCode, Throwable error, byte[] response, Map headers) {
        ((com.google.android.gms.measurement.internal.d) this.value).x(name, responseCode, error, response, headers);
    }

    @Override
    public EventHandler selectVisitor(ItemName itemName) {
        String name = itemName.asString();
        // data and filePartClassNames get a KotlinVisitor of kind 0, strings one of kind 1, and
        // every other name gets null, so it is not visited.
        if (!"data".equals(name) && !"filePartClassNames".equals(name)) {
            if ("strings".equals(name)) {
                return new KotlinVisitor(this, (byte) 1);
            }
            return null;
        }
        return new KotlinVisitor(this, (byte) 0);
    }

    public void markVisible(int i) {
        if (i == 0) {
            ViewHost host = (ViewHost) this.value;
            // The attached check makes this take effect once: the first call for index 0 sets both
            // flags, and later calls change nothing. Other indexes are ignored.
            if (!host.attached) {
                host.holder.visible = true;
                host.attached = true;
            }
        }
    }

    @Override
    public Object parseXml(Uri uri, InputStreamSource2 inputStreamSource2) throws IOException {
        try {
            XmlPullParser newPullParser = ((XmlPullParserFactory) this.value).newPullParser();
            // A null encoding lets the parser detect the input's encoding itself.
            newPullParser.setInput(inputStreamSource2, null);
            return (SvgDocument) new SvgParser(uri.toString()).parse(newPullParser);
        } catch (XmlPullParserException e) {
            // An IOException carried as the parse error's detail is rethrown as is; any other
            // parse failure is converted by ParserException.b.
            if (!(e.getDetail() instanceof IOException)) {
                throw ParserException.b(e, null);
            }
            throw ((IOException) e.getDetail());
        }
    }

    /**
     * release, reset, flush, start and shutdown do nothing for this holder.
     */
    @Override
    public void release() {
    }

    @Override
    public void reset() {
    }

    @Override
    public int getFormat() {
        return 2;
    }

    @Override
    public void flush() {
    }

    @Override
    public void start() {
    }

    @Override
    public void shutdown() {
    }

    @Override
    public boolean onNavigationItemSelected(StateChange context, MenuItem item) {
        byte kind = this.kind;
        boolean handled = false;
        // Only kind 4 handles item selection; every other kind returns false.
        switch (kind) {
            case 4: {
                com.google.android.material.navigation.d navigationView = (BottomNavigationView) this.value;
                // Reselecting the current tab expands the app bar
                if (navigationView.f != null && item.getItemId() == navigationView.getSelectedItemId()) {
                    CoreMainFragment fragment = ((MainNavigationListener) navigationView.f).fragment;
                    DelegatedProperty[] properties = CoreMainFragment.delegatedProperties;
                    item.getItemId();
                    MainFragmentBinding binding = fragment.getBinding();
                    AppBarLayout appBarLayout = (AppBarLayout) binding.root.findViewById(2131428079);
                    // handled becomes true before the lookups, so a reselect is reported as
                    // handled even when the layout lacks the app bar or pager.
                    handled = true;
                    if (appBarLayout != null) {
                        appBarLayout.setExpanded(true);
                    }
                    ViewPager pager = (ViewPager) binding.root.findViewById(2131428091);
                    if (pager != null) {
                        pager.getAdapter();
                    }
                } else {
                    // When the item is not the selected one and no listener is set, handled stays
                    // false.
                    ItemSelectedListener listener = navigationView.e;
                    if (listener != null) {
                        CoreMainFragment fragment = ((MainNavigationListener) listener).fragment;
                        DelegatedProperty[] properties = CoreMainFragment.delegatedProperties;
                        item.getClass();
                        item.getItemId();
                        fragment.getViewModel();
                        throw null;
                    }
                }
                return handled;
            }
            default:
                return false;
        }
    }

    @Override
    public void dismissPopups(StateChange context) {
        // Kind 4 ignores the call; every other kind treats value as a Toolbar.
        switch (this.kind) {
            case 4:
                break;
            default: {
                Toolbar toolbar = (Toolbar) this.value;
                androidx.appcompat.widget.b presenter = toolbar.a.t;
                // Fragment hosts in the listener list are invalidated unless a presenter exists
                // and m() returns true.
                if (presenter == null || !presenter.m()) {
                    for (FragmentListener listener : (CopyOnWriteArrayList<FragmentListener>) toolbar.G.b) {
                        ((FragmentHostHolder) listener).fragmentHost.invalidate();
                    }
                }
                // The context is then passed to the toolbar's stored holder when one is set,
                // whatever the presenter check gave.
                Holder holder = toolbar.O;
                if (holder != null) {
                    holder.dismissPopups(context);
                }
                break;
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        byte kind = this.kind;
        Object obj = this.value;
        // Kind 22 counts down the wrapped latch; every other kind reports the task to TaskHelper
        // under the name joinApplication.
        switch (kind) {
            case 22:
                ((CountDownLatch) obj).countDown();
                return;
            default:
                TaskHelper.report((TaskHelper) ((ApplicationHolder) obj).application, "joinApplication", task);
                return;
        }
    }

    @Override
    public Result2 findChildVisitor(ClassId2 classId, ItemName itemName) {
        // Returning null means no nested class visitor is provided.
        return null;
    }

    @Override
    public void onSuccess(Object obj) {
        ProgressHolder progressHolder = (ProgressHolder) obj;
        CastLogger logger = Logging.logger;
        // enabled stays false for a null holder; otherwise checkNotNull guards the pending result
        // first, and enabled is true only when its a field equals 1.
        boolean enabled = false;
        if (progressHolder != null) {
            zzfk pendingResult = progressHolder.progress.result;
            NullChecks.checkNotNull(pendingResult);
            if (pendingResult.a == 1) {
                enabled = true;
            }
        }
        ((TaskCompletionHolder) this.value).trySetResult(enabled);
    }

    @Override
    public void notifyCompleted(String name, long requestId, int statusCode, Object data, long sentAt, long completedAt) {
        PendingCastOperation pendingCastOperation = (PendingCastOperation) this.value;
        try {
            // If complete throws IllegalStateException, as when a result is already set, it is
            // only logged, so the listeners below are still notified.
            pendingCastOperation.complete(new StatusResult(new Status(statusCode, null, null), (byte) 2));
        } catch (IllegalStateException e) {
            SessionState3.logger.debug("Result already set when calling onRequestCompleted");
        }
        // Iteration runs over a CopyOnWriteArrayList snapshot, so listeners added or removed
        // during notification do not disturb the loop.
        for (RequestListener listener : (CopyOnWriteArrayList<RequestListener>) pendingCastOperation.sessionState.listeners) {
            listener.notifyEvent(name, requestId, statusCode, sentAt, completedAt);
        }
    }

    @Override
    public void notifyReplaced(String name, long requestId, long sentAt, long completedAt) {
        PendingCastOperation pendingCastOperation = (PendingCastOperation) this.value;
        try {
            // A replaced request completes with the fixed status code 2103, and the same code is
            // sent to every listener.
            pendingCastOperation.complete(new StatusResult(new Status(2103, null, null), (byte) 1));
        } catch (IllegalStateException e) {
            SessionState3.logger.debug("Result already set when calling onRequestReplaced");
        }
        for (RequestListener listener : (CopyOnWriteArrayList<RequestListener>) pendingCastOperation.sessionState.listeners) {
            listener.notifyEvent(name, requestId, 2103, sentAt, completedAt);
        }
    }

    public MediaQueueItem buildQueueItem() {
        MediaQueueItem mediaQueueItem = (MediaQueueItem) this.value;
        // Validation rules: media must be non-null; start time may be NaN but not negative;
        // playback duration may be anything but NaN, infinity included; preload time must be
        // non-NaN and at least 0. For example, a start time of -1 fails, while NaN passes.
        if (mediaQueueItem.getMedia() == null) {
            ErrorThrower.throwIllegalArgument("media cannot be null.");
            return null;
        }
        if (!Double.isNaN(mediaQueueItem.d) && mediaQueueItem.d < 0.0d) {
            ErrorThrower.throwIllegalArgument("startTime cannot be negative or NaN.");
            return null;
        }
        if (Double.isNaN(mediaQueueItem.e)) {
            ErrorThrower.throwIllegalArgument("playbackDuration cannot be NaN.");
            return null;
        }
        if (Double.isNaN(mediaQueueItem.f) || mediaQueueItem.f < 0.0d) {
            ErrorThrower.throwIllegalArgument("preloadTime cannot be negative or Nan.");
            return null;
        }
        return mediaQueueItem;
    }
    @Override
    public void invoke(Object obj) {
        PlayerListener playerListener = (PlayerListener) obj;
        playerListener.getClass();
        // Listeners receive 3 and the player's current media item; getClass makes a null listener
        // fail first.
        playerListener.onMediaItemChanged(3, ((PlaylistPlayer) this.value).getCurrentMediaItem());
    }

    @Override
    public RawMessageInfo getMessageFactory(Class cls) {
        // value must be a MessageFactory array with at least two entries. The first of the two
        // that supports cls wins, so their order decides precedence, and entries beyond index 1
        // are never consulted.
        for (int i = 0; i < 2; i++) {
            MessageFactory messageFactory = ((MessageFactory[]) this.value)[i];
            if (messageFactory.hasMessageFactory(cls)) {
                return messageFactory.getMessageFactory(cls);
            }
        }
        // When neither entry supports cls, an unsupported-operation error names the class.
        ExceptionThrower.throwUnsupportedWithMessage("No factory is available for message type: ".concat(cls.getName()));
        return null;
    }

    @Override
    public boolean hasMessageFactory(Class cls) {
        // Runs the same two-entry scan as getMessageFactory, so both methods agree on which
        // classes are supported.
        for (int i = 0; i < 2; i++) {
            if (((MessageFactory[]) this.value)[i].hasMessageFactory(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        byte kind = this.kind;
        Object obj = this.value;
        switch (kind) {
            // Kind 15 prints the URL, and kind 19 prints '1' followed by each purpose's code in
            // enum order, the format fromString reads back; other kinds use Object.toString.
            case 15:
                return ((URL) obj).toString();
            case 19:
                StringBuilder sb = new StringBuilder("1");
                for (ConsentPurpose consentPurpose : ConsentPurpose.values()) {
                    ConsentValue consentValue = (ConsentValue) ((EnumMap) obj).get(consentPurpose);
                    if (consentValue == null) {
                        // Purposes without an entry are written as UNSET, so every purpose keeps
                        // its position in the string.
                        consentValue = ConsentValue.UNSET;
                    }
                    sb.append(consentValue.code());
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public void putString(String key, String text) {
        KeyTypeMap keyTypeMap = MediaMetadataCompat.c;
        // Keys registered in MediaMetadataCompat.c with a type other than 1 are rejected;
        // unregistered keys are accepted and stored as a CharSequence.
        if (keyTypeMap.containsKey(key) && ((Integer) keyTypeMap.get(key)).intValue() != 1) {
            ErrorThrower.throwIllegalArgument(StringBuildersKt.concat3("The ", key, " key cannot be used to put a String"));
            return;
        }
        ((Bundle) this.value).putCharSequence(key, text);
    }
}
