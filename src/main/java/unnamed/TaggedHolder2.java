/*
 * A multipurpose holder: the byte type records which role an instance plays, and value holds the
 * object that role works on, set by the matching constructor. Each method casts value to the class
 * it needs, so calling a method on a holder built for another role fails with ClassCastException.
 * The roles shown include building quoted descriptions in a StringBuilder, writing long log
 * messages in chunks, mapping option indices, driving NestedScrollView flings, choosing
 * window-insets builders by SDK level, and applying Cast output-switcher settings to the media
 * router. Others resume continuations from Retrofit callbacks and turn parcels into
 * MediaBrowserService results. appendValue runs on the holder whose value is the StringBuilder,
 * and array elements return to it through temporary holders and describeTo.
 */
package unnamed;

import kotlin.Lazy;
import androidx.collection.LongList;
import androidx.collection.MutableLongList;
import androidx.collection.internal.RuntimeHelpersKt;
import kotlin.collections.ArraysKt;
import android.content.ComponentName;
import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.service.media.MediaBrowserService;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.widget.NestedScrollView;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.renritec.app.ui.fragment.playlist.TvPlaylistFragment;

public final class TaggedHolder2 implements EventMapper, HttpLogger, Describable, OffsetController, FlingHandler, retrofit2.Callback, ResultCallback6, NestedFlingTarget, Action2, ConfigProvider, SplitStrategy, Mapper, OnTaskCompleteListener {
    /**
     * Selects the role. Only the constructor, toString and log read it; every other method relies
     * on value having been set to the class it casts to.
     */
    public final byte type;
    /**
     * Not final, because the (byte, boolean) constructor leaves it null and appendValue assigns it
     * afterwards for each array element.
     */
    public Object value;

    /**
     * Type 19 starts an empty StringBuilder for descriptions and type 24 a VelocityTracker2D.
     * Every other type gets a logger named after LoggedComponent, which is optionally checked
     * against the calling class.
     */
    public TaggedHolder2(byte type) {
        this.type = type;
        switch(type) {
            case 19: {
                StringBuilder builder = new StringBuilder();
                this.value = builder;
                return;
            }
            case 24:
                this.value = new VelocityTracker2D();
                return;
            default: {
                // Reading the field makes sure the logger factory is initialized.
                byte factoryState = LogFactory.state;
                AppLogger logger = LogFactory.getLogger(LoggedComponent.class.getName());
                if(LogFactory.detectMismatch) {
                    ClassContextManager manager = LogUtil.contextManager;
                    Class caller = null;
                    if(manager == null) {
                        // The manager is created at most once. After the first attempt
                        // contextManagerCreated stays true, even when that attempt failed and
                        // stored null, so later calls skip creation.
                        if(LogUtil.contextManagerCreated) {
                            manager = null;
                        }
                        else {
                            manager = null;
                            // A SecurityException is swallowed and leaves manager null, so no
                            // caller is computed and the mismatch check is skipped.
                            try {
                                manager = new ClassContextManager();
                            }
                            catch(SecurityException e) {
                            }
                            LogUtil.contextManager = manager;
                            LogUtil.contextManagerCreated = true;
                        }
                    }
                    if(manager != null) {
                        Class[] classContext = manager.getClassContext();
                        String utilName = LogUtil.class.getName();
                        int index;
                        // Scans the class context for the first frame whose class name equals the
                        // utility class; reaching the end of the context throws.
                        for(index = 0; index < classContext.length && !utilName.equals(classContext[index].getName()); index++) {
                        }
                        if(index >= classContext.length) {
                            throw new IllegalStateException("Failed to find org.slf4j.helpers.Util or its caller in the stack; this should not happen");
                        }
                        // The caller sits two frames above the utility class.
                        index += 2;
                        // Example: with the utility class at index 1 the caller is at index 3, so
                        // a class context of length 3 or less throws here.
                        if(index >= classContext.length) {
                            throw new IllegalStateException("Failed to find org.slf4j.helpers.Util or its caller in the stack; this should not happen");
                        }
                        caller = classContext[index];
                    }
                    // A mismatch is reported only when the caller is known and LoggedComponent is
                    // neither the caller class nor a subtype of it. The logger is stored either
                    // way.
                    if(caller != null && !caller.isAssignableFrom(LoggedComponent.class)) {
                        LogReport.report("Detected logger name mismatch. Given name: \"" + logger.getName() + "\"; computed name: \"" + caller.getName() + "\".");
                        LogReport.report("See https://www.slf4j.org/codes.html#loggerNameMismatch for an explanation");
                    }
                }
                this.value = logger;
                return;
            }
        }
    }

    public static String safeToString(Object object) {
        try {
            return String.valueOf(object);
        }
        catch(Exception e) {
            // If toString throws an Exception, the text falls back to the class name, '@' and the
            // hex hash code, so the description can still be written.
            return new StringBuilder(object.getClass().getName()).append("@").append(Integer.toHexString(object.hashCode())).toString();
        }
    }

    @Override
    public Object apply(Object input) {
        // Copies this holder's attributes into the event's own attribute set and commits them. An
        // event without an attribute set is returned unchanged, and a null input gives null.
        TrackedEvent event = (TrackedEvent)input;
        // The log message is built but never written.
        "Adding to event: ".concat(String.valueOf(event));
        boolean debugEnabled = DebugFlags.enabled;
        if(event != null) {
            EventAttributes attributes = (EventAttributes)this.value;
            EventAttributes eventAttributes = event.attributes;
            if(eventAttributes != null) {
                eventAttributes.addAll(attributes);
                event.attributes.commit();
            }
            return event;
        }
        return null;
    }

    @Override
    public void describeTo(TaggedHolder2 description) {
        // Appends this holder's value to the given description holder; appendValue relies on this
        // for each array element.
        description.appendValue(this.value);
    }

    @Override
    public Iterator split(TextSplitter splitter, CharSequence sequence) {
        // Each call returns a new SplitIterator over the sequence, bound to this holder and the
        // splitter.
        return new SplitIterator(this, splitter, sequence, (byte)0);
    }

    @Override
    public boolean fling(float velocity) {
        // Zero velocity returns false and leaves any running fling alone. Otherwise the running
        // fling is stopped first and the velocity is passed on truncated to int, so 1234.9f
        // becomes 1234.
        if(velocity == 0.0f) {
            return false;
        }
        this.stopFling();
        ((NestedScrollView)this.value).j(((int)velocity));
        return true;
    }

    @Override
    public float getScrollFactor() {
        // Negates the view's vertical scroll factor, so a factor of 64 is reported as -64.
        return -((NestedScrollView)this.value).getVerticalScrollFactorCompat();
    }

    @Override
    public String get(String s) {
        return ((HeaderSource)this.value).lookup(s);
    }

    @Override
    public AppConfig getConfig() {
        return (RemoteAppConfig)this.value;
    }

    @Override
    public String getName() {
        return ((OptionList)this.value).name;
    }

    @Override
    public Object map(Object source, Object key) {
        // The key must be a String, and getClass() makes a null key fail with NullPointerException
        // before any lookup.
        String option = (String)key;
        option.getClass();
        OptionList optionList = (OptionList)this.value;
        OptionSelector selector = optionList.selector;
        IndexMapper indexMapper = selector.indexMapper;
        List options = optionList.options;
        // Indices are shifted by one when the selector reserves the first slot.
        Number number = (Integer)indexMapper.map(source, options.indexOf(option) + (selector.offsetByOne ? 1 : 0));
        // A null mapper result returns null. A result outside the list's range makes options.get
        // throw.
        if(number != null) {
            return (String)options.get(number.intValue() - (selector.offsetByOne ? 1 : 0));
        }
        return null;
    }

    @Override
    public void stopFling() {
        ((NestedScrollView)this.value).d.abortAnimation();
    }

    @Override
    public void invoke(Object target) {
        // Forwards the stored metadata to the listener; a null listener fails at getClass before
        // the call.
        PlayerEventListener listener = (PlayerEventListener)target;
        listener.getClass();
        listener.onMetadataChanged((PlayerMetadata)this.value);
    }

    /**
     * Adds to the list held in value, as built by the long[] constructor.
     */
    public void appendLong(long v) {
        ((LongList)this.value).add(v);
    }

    public void appendChar(char c) {
        // An IOException from the append is passed to ErrorHelper.rethrow with a fixed message,
        // although StringBuilder's append never throws one.
        try {
            ((Appendable)(StringBuilder)this.value).append(c);
            return;
        }
        catch(IOException e) {
            ErrorHelper.rethrow("Could not write description", e);
            return;
        }
    }

    public void appendString(String s) {
        try {
            ((Appendable)(StringBuilder)this.value).append((CharSequence)s);
            return;
        }
        catch(IOException e) {
            ErrorHelper.rethrow("Could not write description", e);
            return;
        }
    }

    @Override
    public void log(String s) {
        // The message is null-checked before the switch, so a null message fails in both roles.
        byte currentType = this.type;
        s.getClass();
        switch(currentType) {
            // Type 5 passes the whole message to the stored AppLogger without splitting it.
            case 5: {
                ((AppLogger)this.value).logMessage(s);
                return;
            }
            default: {
                // Splits long messages into chunks of at most 4000 characters, preferring line breaks.
                HttpLogger logger = (HttpLogger)this.value;
                // Example: 9000 characters with no qualifying line break are logged as 4000, 4000
                // and 1000. If the first chunk's break is at index 3500, that chunk is 3500
                // characters, the break itself is dropped, and the rest continues from index 3501.
                while(true) {
                    int length = s.length();
                    int next = 4000;
                    if(length <= 4000) {
                        break;
                    }
                    String chunk = s.substring(0, 4000);
                    int newline = StringSearch.lastIndexOf(chunk, '\n', 0, 6);
                    // Breaks before index 3000 are ignored, so every chunk except the last has at
                    // least 3000 characters.
                    if(newline >= 3000) {
                        chunk = chunk.substring(0, newline);
                        next = newline + 1;
                    }
                    logger.log(chunk);
                    s = s.substring(next);
                }
                // The remainder, at most 4000 characters, is logged last; an empty message is
                // logged once as an empty string.
                logger.log(s);
                return;
            }
        }
    }

    public TaggedHolder2 appendValue(Object object) {
        // Renders values in a fixed notation: null as null, strings and chars in quotes with
        // escapes, and Short, Long and Float as <5s>, <5L> and <1.5F>. Arrays become [..] and
        // anything else <text>, so new int[]{1, 2} becomes [<1>, <2>].
        if(object == null) {
            this.appendString("null");
            return this;
        }
        boolean isString = object instanceof String;
        int index = 0;
        if(isString) {
            String s = (String)object;
            this.appendChar('\"');
            for(; index < s.length(); index++) {
                this.appendEscapedChar(s.charAt(index));
            }
            this.appendChar('\"');
            return this;
        }
        if(object instanceof Character) {
            this.appendChar('\"');
            this.appendEscapedChar((Character)object);
            this.appendChar('\"');
            return this;
        }
        if(object instanceof Short) {
            this.appendChar('<');
            this.appendString(TaggedHolder2.safeToString(object));
            this.appendString("s>");
            return this;
        }
        if(object instanceof Long) {
            this.appendChar('<');
            this.appendString(TaggedHolder2.safeToString(object));
            this.appendString("L>");
            return this;
        }
        if(object instanceof Float) {
            this.appendChar('<');
            this.appendString(TaggedHolder2.safeToString(object));
            this.appendString("F>");
            return this;
        }
        if(object.getClass().isArray()) {
            if(object.getClass().isArray()) {
                this.appendString("[");
                boolean needsSeparator = false;
                // The separator is written before every element except the first, and an empty
                // array gives [].
                for(int position = 0; position < Array.getLength(object); ++position) {
                    if(needsSeparator) {
                        this.appendString(", ");
                    }
                    Object element = Array.get(object, position);
                    // Each element goes through a temporary type-16 holder whose describeTo calls
                    // back into appendValue on this holder, so nested arrays render recursively,
                    // e.g. [[<1>], [<2>]].
                    TaggedHolder2 elementHolder = new TaggedHolder2((byte)16, false);
                    elementHolder.value = element;
                    elementHolder.describeTo(this);
                    needsSeparator = true;
                }
                this.appendString("]");
                return this;
            }
            throw new IllegalArgumentException("not an array");
        }
        this.appendChar('<');
        this.appendString(TaggedHolder2.safeToString(object));
        this.appendChar('>');
        return this;
    }

    public Transform withOffset(Transform transform) {
        // An identity transform is returned as it is. Any other transform is wrapped with the
        // negated offset of the stored source, so an offset of 12 wraps it with -12.
        if(transform instanceof IdentityTransform) {
            return transform;
        }
        return new OffsetTransform(-((OffsetSource)this.value).getOffset(), transform);
    }

    public WindowInsetsState getSnapshot() {
        // Builds from whichever SDK-specific insets builder the WindowInsetsState constructor
        // chose.
        return ((InsetsBuilderImpl)this.value).build();
    }

    @Override
    public void onComplete(Task task) {
        // When task.h() is true, reads the output-switcher flag from the task's bundle. It then
        // rebuilds the router parameters from the controller's CastOptions and applies them to the
        // global media router. Nothing after the flag update happens when routeHost or castOptions
        // is null.
        CastSessionController controller = (CastSessionController)this.value;
        CastLogger logger = CastSessionController.logger;
        boolean successful = task.h();
        boolean switcherAllowed = true;
        if(successful) {
            BaseBundle bundle = (Bundle)task.f();
            int flagPresent;
            // flagPresent is 1 only for a non-null bundle that contains the key. When it is 0, the
            // controller keeps its earlier outputSwitcherEnabled value.
            if(bundle != null && bundle.containsKey("com.google.android.gms.cast.FLAG_OUTPUT_SWITCHER_ENABLED")) {
                flagPresent = 1;
            }
            else {
                flagPresent = 0;
            }
            logger.logDebug("The module-to-client output switcher flag %s", 1 != flagPresent ? "not existed" : "existed");
            if(flagPresent != 0) {
                controller.outputSwitcherEnabled = bundle.getBoolean("com.google.android.gms.cast.FLAG_OUTPUT_SWITCHER_ENABLED");
            }
        }
        boolean outputSwitcherEnabled = controller.outputSwitcherEnabled;
        boolean mediaTransferEnabled = controller.mediaTransferEnabled;
        if(controller.routeHost != null) {
            CastOptions options = controller.castOptions;
            if(options != null) {
                boolean transferToLocal = options.k;
                boolean inAppSwitcher = options.j;
                boolean sessionTransfer;
                // sessionTransfer is true only when outputSwitcherEnabled and options.m are both
                // true.
                if(outputSwitcherEnabled && options.m) {
                    sessionTransfer = true;
                }
                else {
                    sessionTransfer = false;
                }
                RouterParamsBuilder builder = new RouterParamsBuilder();
                int sdk = Build.VERSION.SDK_INT;
                // Below SDK 30 the builder gets sessionTransferEnabled false and its other fields
                // keep their defaults. From SDK 30 on, all four are copied from the values above,
                // and this first assignment is overwritten.
                builder.sessionTransferEnabled = sdk >= 30;
                if(sdk >= 30) {
                    builder.sessionTransferEnabled = sessionTransfer;
                }
                if(sdk >= 30) {
                    builder.transferToLocalEnabled = transferToLocal;
                }
                if(sdk >= 30) {
                    builder.outputSwitcherEnabled = inAppSwitcher;
                }
                boolean systemRouting = options.r;
                if(sdk >= 30) {
                    builder.systemRoutingEnabled = systemRouting;
                }
                RouterParams params = new RouterParams(builder);
                RouterAccess.checkMainThread();
                androidx.mediarouter.media.a router = RouterAccess.getGlobalRouter();
                // The previous parameters are kept so that their transfer-to-local setting can be
                // compared once the new ones are stored.
                RouterParams previous = router.u;
                RouterCallbackHandler handler = router.a;
                router.u = params;
                boolean enabled = router.g();
                RouteProvider provider = router.r;
                // When router.g() is true, a Route2Provider is created if none exists and receives
                // the new systemRoutingEnabled value. Otherwise an existing provider is detached,
                // its record is dispatched and removed, and router.r is cleared.
                if(enabled) {
                    if(provider == null) {
                        router.a(router.r = new Route2Provider(router.g, new TaggedCallback(router, (byte)23)), true);
                        router.k();
                    }
                    Route2Provider route2Provider = router.r;
                    boolean transferEnabled = route2Provider.transferEnabled = params.systemRoutingEnabled;
                    route2Provider.refresh();
                    androidx.mediarouter.media.b watcher = router.c;
                    watcher.f = transferEnabled;
                    watcher.c.post(watcher.i);
                    // A null previous counts as transfer-to-local off. refreshPending means
                    // several changes before the message is handled queue only one message.
                    if((previous != null && previous.transferToLocalEnabled) != params.transferToLocalEnabled) {
                        RouteProvider current = router.r;
                        current.discoveryRequest = router.A;
                        if(!current.refreshPending) {
                            current.refreshPending = true;
                            current.handler.sendEmptyMessage(2);
                        }
                    }
                }
                else if(provider != null) {
                    ProviderRecord record = router.d(provider);
                    if(record != null) {
                        RouterAccess.checkMainThread();
                        provider.callback = null;
                        provider.setDescriptor(null);
                        router.m(record, null);
                        handler.dispatch(514, record);
                        router.l.remove(record);
                    }
                    router.r = null;
                    androidx.mediarouter.media.b watcher = router.c;
                    watcher.c.post(watcher.i);
                }
                // Dispatched in both branches, after the provider work is done.
                handler.dispatch(769, params);
                logger.logInfo("media transfer = %b, session transfer = %b, transfer to local = %b, in-app output switcher = %b", mediaTransferEnabled, sessionTransfer, transferToLocal, inAppSwitcher);
                OutputSwitcherState switcherState = controller.switcherState;
                if(switcherState != null) {
                    // switcherAllowed is always true here, so enabled becomes mediaTransferEnabled
                    // && sessionTransfer.
                    switcherState.enabled = !mediaTransferEnabled || !sessionTransfer ? false : switcherAllowed;
                }
                // Feature logging matches the switcher state: the output switcher is logged only
                // when both transfers are on, and transfer to local whenever its option is set.
                if(mediaTransferEnabled && sessionTransfer) {
                    CastAnalytics.logFeature(CastFeature.CAST_OUTPUT_SWITCHER_ENABLED);
                }
                if(transferToLocal) {
                    CastAnalytics.logFeature(CastFeature.CAST_TRANSFER_TO_LOCAL_ENABLED);
                }
            }
        }
    }

    /**
     * A failure resumes the stored continuation with the throwable wrapped in FailureResult.
     * onResponse resumes it with the raw Response, which Retrofit also delivers for non-success
     * HTTP status codes.
     */
    @Override
    public void onFailure(retrofit2.Call call, Throwable error) {
        ((ResumableContinuation)this.value).resumeWith(new FailureResult(error));
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        ((ResumableContinuation)this.value).resumeWith(response);
    }

    public long calculateVelocity(long maximumVelocity) {
        VelocityTracker2D tracker = (VelocityTracker2D)this.value;
        // Both packed components must be greater than zero. Zero, negative or NaN values fail the
        // check, which goes through Checks.illegalArgument with the formatted value.
        if(!(VelocityPacking.getX(maximumVelocity) > 0.0f) || !(VelocityPacking.getY(maximumVelocity) > 0.0f)) {
            Checks.illegalArgument("maximumVelocity should be a positive value. You specified=" + VelocityPacking.format(maximumVelocity));
        }
        // Each axis tracker works with its own component of the limit, and the two results are
        // packed back into one long.
        return PackedFloats.pack(((AxisVelocityTracker)tracker.xTracker).calculateVelocity(VelocityPacking.getX(maximumVelocity)), ((AxisVelocityTracker)tracker.yTracker).calculateVelocity(VelocityPacking.getY(maximumVelocity)));
    }

    public HttpClient createConfiguredClient() {
        // Derives a client from the stored one with a 10000 ms timeout, retries turned off, a
        // fresh dispatcher and a new event factory.
        HttpClientBuilder builder = ((HttpClient)this.value).newBuilder();
        TimeUnit.MILLISECONDS.getClass();
        builder.timeoutMillis = DurationChecks.checkMillis(10000L);
        RequestDispatcher dispatcher = new RequestDispatcher();
        // Both limits are set to 4, total and per host. Each is set under the dispatcher's lock
        // and followed by a promoteCalls pass.
        synchronized(dispatcher) {
            dispatcher.maxRequests = 4;
        }
        RequestDispatcher.promoteCalls(dispatcher, null, null, null, 7);
        synchronized(dispatcher) {
            dispatcher.maxRequestsPerHost = 4;
        }
        RequestDispatcher.promoteCalls(dispatcher, null, null, null, 7);
        builder.dispatcher = dispatcher;
        builder.retryEnabled = false;
        builder.eventFactory = new TaggedFactory((byte)27);
        return new HttpClient(builder);
    }

    public void clickComplainButton() {
        // Does nothing when the fragment's actionButtons has no complain button.
        ActionButton button = (ActionButton)((TvPlaylistFragment)this.value).actionButtons.get(ActionButtonType.COMPLAIN_BUTTON);
        if(button != null) {
            ActionButton.performClick(button);
        }
    }

    public ArrayList schedulePrefetch(int line) {
        // Holds one handle per scheduled item, in the provider's order; it stays empty when no
        // provider is available.
        ArrayList list = new ArrayList<>();
        PrefetchState state = (PrefetchState)this.value;
        // Items are looked up without recording snapshot reads.
        StateSnapshot snapshot = RuntimeHelpers.currentSnapshot();
        ReadObserverFn observer;
        if(snapshot != null) {
            observer = snapshot.getReadObserver();
        }
        else {
            observer = null;
        }
        StateSnapshot previous = RuntimeHelpers.enterSnapshot(snapshot);
        try {
            // Uses the fixed provider when hasFixedProvider is set, otherwise the lazily created
            // one, which may still be null.
            ItemProvider provider = state.hasFixedProvider ? state.fixedProvider : (ItemProvider)((Lazy)state.providerLazy).getValue();
            if(provider != null) {
                // One counter, starting at 1, is shared by all callbacks scheduled for this line.
                IntHolder holder = new IntHolder();
                holder.element = 1;
                List items = (List)provider.itemsForLine.invoke(line);
                int size = ((Collection)items).size();
                for(int index = 0; index < size; index++) {
                    ItemPair pair = (ItemPair)items.get(index);
                    ItemPrefetcher prefetcher = state.prefetcher;
                    int itemIndex = ((Number)pair.getFirst()).intValue();
                    long constraints = ((PackedConstraints)pair.getSecond()).value;
                    PrefetchPolicy policy = PrefetchState.DEFAULT_POLICY;
                    list.add(prefetcher.schedule(itemIndex, constraints, false, new PrefetchCallback(null, holder, items, line, provider)));
                }
            }
        }
        finally {
            // Runs even when the provider or prefetcher throws, so the previous snapshot and its
            // read observer are always restored.
            RuntimeHelpers.restoreSnapshot(snapshot, previous, observer);
        }
        return list;
    }

    @Override
    public String toString() {
        // Type 9 describes the stored ComponentName in short form, type 19 returns the description
        // built so far, and other types use Object's default.
        switch(this.type) {
            case 9: {
                return "ProviderMetadata{ componentName=" + ((ComponentName)this.value).flattenToShortString() + " }";
            }
            case 19: {
                return ((StringBuilder)this.value).toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Turns the result into framework MediaItems: a List of parcels becomes a list of items, a
     * single Parcel becomes one item, and anything else, null included, is sent as null.
     */
    public void sendResult(Object result) {
        MediaBrowserService.Result browserResult = (MediaBrowserService.Result)this.value;
        if(result instanceof List) {
            List parcels = (List)result;
            ArrayList items = new ArrayList<>(parcels.size());
            for(Parcel parcel : (List<Parcel>)parcels) {
                // Each parcel is rewound to position 0 before reading and recycled right after, so
                // callers must not use the parcels again.
                parcel.setDataPosition(0);
                items.add((MediaBrowser.MediaItem)MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
                parcel.recycle();
            }
            browserResult.sendResult(items);
            return;
        }
        if(result instanceof Parcel) {
            Parcel parcel = (Parcel)result;
            parcel.setDataPosition(0);
            browserResult.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
            parcel.recycle();
            return;
        }
        browserResult.sendResult(null);
    }

    public void setInsets(InsetValues insets) {
        ((InsetsBuilderImpl)this.value).setInsets(insets);
    }

    public long[] toLongArray() {
        LongList list = (LongList)this.value;
        int size = list._size;
        // An empty list gives null rather than an empty array. Otherwise the first _size values of
        // the backing array are copied and any spare capacity is left out.
        if(size == 0) {
            return null;
        }
        long[] result = new long[size];
        long[] values = list.content;
        for(int index = 0; index < size; ++index) {
            result[index] = values[index];
        }
        return result;
    }

    public void appendEscapedChar(char c) {
        // Tab, newline, carriage return and double quote become \t, \n, \r and \". Every other
        // character, backslash included, is appended unchanged.
        if(c != '\t') {
            if(c != '\n') {
                if(c != '\r') {
                    if(c != '\"') {
                        this.appendChar(c);
                        return;
                    }
                    this.appendString("\\\"");
                    return;
                }
                this.appendString("\\r");
                return;
            }
            this.appendString("\\n");
            return;
        }
        this.appendString("\\t");
    }

    /**
     * The marker argument only selects this overload and is not stored.
     */
    public TaggedHolder2(PendingResult pendingResult, ResultMarker marker) {
        this.type = 28;
        this.value = pendingResult;
    }

    /**
     * Stores the value unchanged for the given type; the caller must pass an object of the class
     * that type's methods cast to.
     */
    public TaggedHolder2(Object value, byte type) {
        this.type = type;
        this.value = value;
    }

    /**
     * Leaves value null; appendValue fills it in afterwards.
     */
    public TaggedHolder2(byte type, boolean unused) {
        this.type = type;
    }

    /**
     * A null client fails here with NullPointerException rather than later in
     * createConfiguredClient.
     */
    public TaggedHolder2(HttpClient client) {
        this.type = 14;
        client.getClass();
        this.value = client;
    }

    /**
     * The host is held through a WeakReference, so this holder does not keep it reachable.
     */
    public TaggedHolder2(ViewHost host) {
        this.type = 26;
        this.value = new WeakReference<>(host);
    }

    public TaggedHolder2(long[] initial) {
        this.type = 17;
        MutableLongList list;
        // A null array gives an empty list with capacity 16. Otherwise the values are copied into
        // a list sized to hold them.
        if(initial != null) {
            // Appends a copy of the given values to a fresh list.
            long[] copy = Arrays.copyOf(initial, initial.length);
            list = new MutableLongList(copy.length);
            // The copy is inserted at the list's current size, so it lands after any existing
            // elements.
            int start = list._size;
            if(start < 0) {
                RuntimeHelpersKt.throwIndexOutOfBoundsException("");
                throw null;
            }
            if(copy.length != 0) {
                int required = copy.length + start;
                long[] values = list.content;
                if(values.length < required) {
                    values = Arrays.copyOf(values, Math.max(required, values.length * 3 / 2));
                    list.content = values;
                }
                int size = list._size;
                if(start != size) {
                    ArraysKt.copyInto(values, values, copy.length + start, start, size);
                }
                ArraysKt.copyInto(copy, values, start, 0, copy.length);
                list._size += copy.length;
            }
        }
        else {
            list = new MutableLongList(16);
        }
        this.value = list;
    }

    public TaggedHolder2(Context context, SessionHolder holder) {
        this.type = 8;
        MediaSessionCompat.Token token = ((SessionImpl)holder.impl).token;
        // The session token is required; without one, construction fails with
        // IllegalArgumentException before any controller is created.
        if(token == null) {
            throw new IllegalArgumentException("sessionToken must not be null");
        }
        Collections.synchronizedSet(new HashSet<>());
        // SDK 29 and later use ControllerImplApi29, and earlier versions use the other
        // implementation class.
        if(Build.VERSION.SDK_INT >= 29) {
            this.value = new ControllerImplApi29(context, token);
        }
        else {
            this.value = new android.support.v4.media.session.a(context, token);
        }
    }

    public TaggedHolder2(WindowInsetsState insets) {
        this.type = 27;
        // Picks the newest builder the device supports: 34 and up, 31 to 33, 30, 29, and the base
        // builder below 29.
        int sdk = Build.VERSION.SDK_INT;
        if(sdk >= 34) {
            this.value = new InsetsBuilderApi34(insets);
        }
        else if(sdk >= 31) {
            this.value = new InsetsBuilderApi31(insets);
        }
        else if(sdk >= 30) {
            this.value = new InsetsBuilderApi30(insets);
        }
        else if(sdk >= 29) {
            this.value = new InsetsBuilderApi29(insets);
        }
        else {
            this.value = new InsetsBuilderBase(insets);
        }
    }
}
