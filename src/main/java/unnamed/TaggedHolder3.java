/*
 * Packs many unrelated small roles into one class. kind records which constructor ran, and payload
 * and extra hold the two values of that role, so each method works only for the kind whose
 * constructor stored the types it casts to. The roles include a bootstrap host lookup, a JSON
 * transformer, a decoder filter, a stack trace trimmer, work-dependency queries, legacy media
 * controller helpers, a parameter resolver, a key=value toString builder, a node invalidation
 * queue and an encoder registry. Among the methods, only toString branches on kind; the others
 * assume it, and a cast to the wrong type throws ClassCastException.
 */
package unnamed;
import androidx.work.impl.model.WorkSpec;
import androidx.compose.ui.node.DelegatableNode;

import kotlin.reflect.KClass;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaCodec;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.session.legacy.MediaDescriptionCompat;
import androidx.media3.session.legacy.MediaSessionCompat;
import androidx.media3.session.legacy.PlaybackStateCompat;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.reflect.KProperty;

public final class TaggedHolder3 implements HostLookup, Transformer, DecoderSelector, StackTraceTrimmer, SharedEffect, ReadOnlyDelegate, Mapper {
    /**
     * A single shared default used as extra by every instance built from a SourceHolder.
     */
    public static final AndroidHelper EMPTY_INSTANCE = new AndroidHelper((byte) 11);
    /**
     * Set once by each constructor. toString reads it to choose its output format.
     */
    public final byte kind;
    /**
     * Its meaning depends on kind. Only reset, flushPending and the byte constructor for kind 17
     * reassign it after construction.
     */
    public Object payload;
    /**
     * Its meaning depends on kind. For kind 14 it holds the reusable scratch array of
     * flushPending, and getUnmodifiableMap caches its map here.
     */
    public Object extra;

    public TaggedHolder3(WorkDatabase_Impl workDatabase_Impl) {
        this.kind = (byte) 0;
        this.payload = workDatabase_Impl;
        byte b = 0;
        // queryDependentIds later reads payload as this same database.
        this.extra = new DatabaseCallback(workDatabase_Impl, b);
    }

    public TaggedHolder3(SourceHolder sourceHolder) {
        this.kind = (byte) 1;
        this.payload = sourceHolder;
        this.extra = EMPTY_INSTANCE;
    }

    public TaggedHolder3(Context context) {
        this.kind = (byte) 2;
        this.payload = context;
        // The provider receives this holder, which already has its kind and payload set, and is
        // stored in extra wrapped in a SynchronizedLazy.
        SwitchingProvider switchingProvider = new SwitchingProvider(this, (byte) 1);
        this.extra = new SynchronizedLazy(switchingProvider);
    }

    /**
     * General form for kinds that have no typed constructor; the caller picks the kind and both
     * values.
     */
    public TaggedHolder3(Object obj, Object obj2, byte kind) {
        this.kind = kind;
        this.payload = obj;
        this.extra = obj2;
    }

    /**
     * Kind 4 backs lookup: url is the only host name answered, and bootstrapIps is the list
     * returned for it.
     */
    public TaggedHolder3(String url, List bootstrapIps) {
        this.kind = (byte) 4;
        this.payload = url;
        this.extra = bootstrapIps;
    }

    /**
     * Kind 5 backs resolveParameter: payload supplies the registry, and extra is the list
     * consulted when other scopes are not searched.
     */
    public TaggedHolder3(LoaderContext loaderContext) {
        this.kind = (byte) 5;
        this.payload = loaderContext;
        this.extra = new ArrayList();
    }

    /**
     * Kind 6 pairs the initial info with a Pattern of 0 encrypted and 0 skipped blocks.
     */
    public TaggedHolder3(MediaCodec.CryptoInfo initialInfo) {
        this.kind = (byte) 6;
        this.payload = initialInfo;
        this.extra = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    // Walks the node and its children, notifying drawing nodes of the node chain while the node is idle and attached.
    public static void propagateDirtyNodes(ComposeNode node) {
        // Nodes without a pending count are skipped entirely, children included, and keep their
        // isDirty flag.
        if (node.pendingCount > 0) {
            LayoutState state = node.layoutDelegate.layoutState;
            LayoutState idle = LayoutState.Idle;
            int i2 = 0;
            // Drawing nodes are notified only when the node is idle, has no pending measure or
            // layout, is not deactivated and is attached. Even when this test fails, isDirty is
            // still cleared below and the children are still visited.
            if (state == idle && !node.isMeasurePending() && !node.isLayoutPending() && !node.isDeactivated && node.isAttached()) {
                DelegatableNode next = (DelegatableNode) node.nodes.head;
                // aggregateKindSet shows whether any entry from here down the chain carries bit
                // 256. It is checked again at the end of the loop, so the walk stops as soon as no
                // such entry remains.
                if ((next.aggregateKindSet & 256) != 0) {
                    for (; next != null; next = next.child) {
                        if ((next.kindSet & 256) != 0) {
                            DelegatableNode fastFirstChild = next;
                            ObjectArrayList2 sum = null;
                            // Depth-first walk without recursion. The matching delegates of a
                            // delegating node are scanned, a single match replaces the current
                            // node directly, and several matches are pushed onto the sum stack,
                            // which is popped when the current branch ends.
                            while (fastFirstChild != null) {
                                if (fastFirstChild instanceof DrawingNode) {
                                    DrawingNode drawingNode = (DrawingNode) fastFirstChild;
                                    drawingNode.onCoordinatorChanged(BufferUtil.requireCoordinator(drawingNode, 256));
                                } else if ((fastFirstChild.kindSet & 256) != 0 && (fastFirstChild instanceof DelegatingNode)) {
                                    int childCount = 0;
                                    for (DelegatableNode next2 = ((DelegatingNode) fastFirstChild).delegate; next2 != null; next2 = next2.child) {
                                        if ((next2.kindSet & 256) != 0) {
                                            childCount++;
                                            // The first match is tried in place. A second match
                                            // pushes both the first match and itself, so none is
                                            // lost. For example, matches A then B push A, then B,
                                            // and B is popped first.
                                            if (childCount == 1) {
                                                fastFirstChild = next2;
                                            } else {
                                                if (sum == null) {
                                                    sum = new ObjectArrayList2(new DelegatableNode[16]);
                                                }
                                                if (fastFirstChild != null) {
                                                    sum.add(fastFirstChild);
                                                    fastFirstChild = null;
                                                }
                                                sum.add(next2);
                                            }
                                        }
                                    }
                                    // Exactly one matching delegate: continue the while loop with
                                    // it instead of popping from the stack.
                                    if (childCount == 1) {
                                        continue;
                                    }
                                }
                                // After a drawing node, a non-matching node or several matches,
                                // the next node comes from the stack; null ends the walk for this
                                // chain entry.
                                fastFirstChild = BufferUtil.popOrNull(sum);
                            }
                        }
                        if ((next.aggregateKindSet & 256) == 0) {
                            break;
                        }
                    }
                }
            }
            // Cleared before the children are visited, even when the drawing notification was
            // skipped.
            node.isDirty = false;
            ObjectArrayList2 children = node.getChildren();
            Object[] objArr = children.elements;
            int i = children.size;
            // Every child is visited recursively and goes through the same pendingCount check.
            for (; i2 < i; i2++) {
                propagateDirtyNodes((ComposeNode) objArr[i2]);
            }
        }
    }

    public TaggedHolder3(Handler handler, UpdateListener listener) {
        this.kind = (byte) 21;
        // The handler is kept only together with a listener. A null handler with a listener throws
        // NullPointerException, and without a listener the handler becomes null, so postOnHandler
        // does nothing.
        if (listener != null) {
            Objects.requireNonNull(handler);
        } else {
            handler = null;
        }
        this.payload = handler;
        this.extra = listener;
    }

    @Override
    public Object getValue(Object obj, KProperty activityDelegate) {
        throw null;
    }

    /**
     * Kind 12 backs trimStackTrace: payload holds the trimmers that are tried first, and extra
     * holds the fallback ObjectPolicy.
     */
    public TaggedHolder3(StackTraceTrimmer[] stackTraceTrimmerArr) {
        this.kind = (byte) 12;
        this.payload = stackTraceTrimmerArr;
        this.extra = new ObjectPolicy((byte) 11);
    }

    /**
     * Kind 13 backs appendKeyValue and toString. obj only supplies its class name, while payload
     * collects the key=value strings.
     */
    public TaggedHolder3(Object obj) {
        this.kind = (byte) 13;
        this.extra = obj;
        this.payload = new ArrayList();
    }

    /**
     * Kind 23 backs enqueueAction and enqueueRequest, which both submit their tasks to extra.
     */
    public TaggedHolder3(WorkProcessor processor, ViewHandlerHolder executor) {
        this.kind = (byte) 23;
        this.payload = processor;
        this.extra = executor;
    }

    /**
     * Kind 8 backs getDecoderInfos: DecoderSelector.DEFAULT supplies the list, and payload then
     * filters it.
     */
    public TaggedHolder3(DecoderFilter decoderFilter) {
        this.kind = (byte) 8;
        this.payload = decoderFilter;
        this.extra = DecoderSelector.DEFAULT;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 13:
                // Produces Name{k1=v1, k2=v2}. For example, class Foo with pairs a=1 and b=2 gives
                // Foo{a=1, b=2}, and Foo with no pairs gives Foo{}.
                StringBuilder sb = new StringBuilder(100);
                sb.append(this.extra.getClass().getSimpleName());
                sb.append('{');
                ArrayList properties = (ArrayList) this.payload;
                int size = properties.size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) properties.get(i));
                    // The separator goes only between entries, never after the last one.
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                String sb2 = sb.toString();
                return sb2;
            default:
                return super.toString();
        }
    }

    @Override
    public List lookup(String hostname) throws UnknownHostException {
        String okhttp3Url = (String) this.payload;
        // Only the stored host name gets the bootstrap list; any other name throws
        // UnknownHostException, and the message names both hosts.
        if (Checks.areEqual(okhttp3Url, hostname)) {
            return (List) this.extra;
        }
        throw new UnknownHostException("BootstrapDns called for " + hostname + " instead of " + okhttp3Url);
    }

    @Override
    public Object transform(Object obj) {
        JsonText jsonText = (JsonText) obj;
        // extra must be a ProxyHolder whose target is the JsonCodec, and payload supplies the
        // deserializer applied to the text.
        return ((JsonCodec) ((ProxyHolder) this.extra).target).decodeFromString(jsonText.getText(), (DeserializationFunction) this.payload);
    }

    @Override
    public Object apply(Object obj) {
        SignalEvent signalEvent = (SignalEvent) obj;
        // A null event is returned as null without touching either signal list.
        if (signalEvent == null) {
            return null;
        }
        "Adding to event: ".concat(String.valueOf(signalEvent));
        boolean isTagEnabled = DebugFlags.enabled;
        // payload goes to the start signals and extra to the end signals of the same event, and
        // that event is returned.
        signalEvent.startSignals.add((SignalList) this.payload);
        signalEvent.endSignals.add((SignalList) this.extra);
        return signalEvent;
    }

    @Override
    public List getDecoderInfos(String mimeType, boolean secure, boolean tunneling) throws MediaCodecUtil.DecoderQueryException {
        List decoderInfos = ((DecoderSelector) this.extra).getDecoderInfos(mimeType, secure, tunneling);
        DecoderFilter filter = (DecoderFilter) this.payload;
        // With no blocked names, the selector's list is returned as it is. Otherwise a new list
        // keeps, in order, each decoder whose name is not blocked; for example, [x, y, z] with y
        // blocked gives [x, z].
        if (CollectionUtils.toSet(filter.blockedDecoders).isEmpty()) {
            return decoderInfos;
        }
        Iterable infos = (Iterable) decoderInfos;
        ArrayList destination = new ArrayList();
        for (Object element : infos) {
            DecoderInfo it = (DecoderInfo) element;
            String str = it.name;
            if (!filter.blockedDecoders.contains(str)) {
                destination.add(element);
            }
        }
        return destination;
    }

    public void appendKeyValue(Object obj, String key) {
        // String.valueOf turns a null value into the text null. The builder is sized exactly for
        // the key, the equals sign and the value.
        String value = String.valueOf(obj);
        StringBuilder builder = new StringBuilder(key.length() + 1 + value.length());
        builder.append(key);
        builder.append("=");
        builder.append(value);
        ((ArrayList) this.payload).add(builder.toString());
    }

    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] trace) {
        // Traces of up to 1024 frames are returned unchanged. Longer ones go first to the trimmer
        // in payload and then, if they are still longer than 1024, to the ObjectPolicy in extra.
        if (trace.length <= 1024) {
            return trace;
        }
        StackTraceTrimmer[] elements = (StackTraceTrimmer[]) this.payload;
        StackTraceElement[] stackTraceElementArr = trace;
        // Only elements[0] is consulted, so payload must hold at least one trimmer.
        for (int i = 0; i < 1; i++) {
            StackTraceTrimmer e = elements[i];
            if (stackTraceElementArr.length <= 1024) {
                break;
            }
            stackTraceElementArr = e.trimStackTrace(trace);
        }
        // For example, a 2000-frame trace that the first trimmer cuts to 900 frames is returned at
        // 900; if it stays at 1500, the fallback trims it.
        return stackTraceElementArr.length > 1024 ? ((ObjectPolicy) this.extra).trimStackTrace(stackTraceElementArr) : stackTraceElementArr;
    }

    public void addQueueItemAt(MediaDescriptionCompat description, int index) {
        // The command is sent only when flag value 4 is set in the flags read through payload;
        // otherwise the call does nothing.
        if ((((androidx.media3.session.legacy.c) this.payload).a.getFlags() & 4L) != 0L) {
            Bundle params = new Bundle();
            params.putParcelable("android.support.v4.media.session.command.ARGUMENT_MEDIA_DESCRIPTION", TypedNode.copyParcelable(description, android.support.v4.media.MediaDescriptionCompat.CREATOR));
            params.putInt("android.support.v4.media.session.command.ARGUMENT_INDEX", index);
            ((androidx.media3.session.legacy.c) this.payload).a.sendCommand("android.support.v4.media.session.command.ADD_QUEUE_ITEM_AT", params, null);
        }
    }

    /**
     * Clears both slots. Any later method that casts payload or extra will then see null.
     */
    public void reset() {
        this.payload = null;
        this.extra = null;
    }

    // Sorts the pending nodes, copies them into the reusable array kept in extra and processes them in reverse order.
    public void flushPending() {
        ObjectArrayList2 changed = (ObjectArrayList2) this.payload;
        // Sorting by depth fixes the processing order; the reverse walk below handles the last
        // sorted nodes first.
        Arrays.sort(changed.elements, 0, changed.size, ZIndexComparator.BY_DEPTH);
        int totalNodes = changed.size;
        ComposeNode[] newNodes = (ComposeNode[]) this.extra;
        // The scratch array is reused when it is large enough and otherwise replaced. For example,
        // 20 pending nodes get a 20-slot array, while 5 pending nodes fit in a new array of the
        // 16-slot minimum.
        if (newNodes == null || newNodes.length < totalNodes) {
            newNodes = new ComposeNode[Math.max(16, totalNodes)];
        }
        // While extra is null, a nested flushPending call made during propagation allocates its
        // own array instead of writing into this one.
        this.extra = null;
        for (int i2 = 0; i2 < totalNodes; i2++) {
            ((Object[]) newNodes)[i2] = changed.elements[i2];
        }
        // The pending list is emptied before processing, so nodes added during propagation wait
        // for the next flush.
        changed.clear();
        int j = totalNodes - 1;
        while (-1 < j) {
            ComposeNode composeNode = newNodes[j];
            // A node whose isDirty flag was already cleared by an earlier propagateDirtyNodes call
            // in this pass is skipped.
            if (composeNode.isDirty) {
                propagateDirtyNodes(composeNode);
            }
            // Each slot is nulled after use, so the array kept for later holds no node references.
            newNodes[j] = null;
            j--;
        }
        this.extra = newNodes;
    }

    @Override
    public Object get() {
        // Each call asks both providers again and pairs the two operations, with payload's
        // operation first.
        Operation operation = (Operation) ((ValueProvider3) this.payload).get();
        Operation operation2 = (Operation) ((SharedEffect) this.extra).get();
        return new DualSourceRunner(operation, operation2);
    }

    public void encodeTo(Object obj, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        StreamEncoderContext encoderContext = new StreamEncoderContext(byteArrayOutputStream, (HashMap) this.payload, (HashMap) this.extra);
        // Lookup is by exact runtime class, so a subclass without its own entry throws
        // EncodingException even when its parent class has an encoder.
        ValueEncoder objectEncoder = (TypeEncoder) ((HashMap) this.payload).get(obj.getClass());
        if (objectEncoder != null) {
            objectEncoder.encode(obj, encoderContext);
            return;
        }
        throw new EncodingException("No encoder for " + obj.getClass());
    }

    public TaggedHolder3(byte kind) {
        this.kind = kind;
        // Kind 10 gets an empty encoder map and kind 14 gets a 16-slot pending list for
        // flushPending; every other kind, 17 included, leaves both slots null.
        switch (kind) {
            case 10:
                this.payload = new HashMap();
                return;
            case 14:
                this.payload = new ObjectArrayList2(new ComposeNode[16]);
                return;
            case 17:
                this.payload = null;
                this.extra = null;
                return;
            default:
                return;
        }
    }

    public ArrayList queryDependentIds(String id) {
        String sql = "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?";
        // The single bound argument fills the prerequisite_id placeholder. The first column of
        // each row is collected, so an id with no dependents gives an empty list.
        SqlQuery statement = SqlQuery.acquire(1, sql);
        statement.bindString(1, id);
        Database databaseImplementation = (WorkDatabase_Impl) this.payload;
        databaseImplementation.checkAccess();
        Cursor cursor = databaseImplementation.query(statement);
        ArrayList destination;
        try {
            destination = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String result = cursor.getString(0);
                destination.add(result);
            }
        } finally {
            // The cursor is closed and the statement released even when reading throws.
            cursor.close();
            statement.release();
        }
        return destination;
    }

    public TaggedHolder3(Context context, MediaSessionCompat.Token token) {
        this.kind = (byte) 11;
        this.extra = Collections.synchronizedSet(new HashSet());
        // API 29 and later get a LegacyMediaController, older versions the compat controller;
        // extra starts as a synchronized set.
        if (Build.VERSION.SDK_INT >= 29) {
            this.payload = new LegacyMediaController(context, token);
        } else {
            this.payload = new androidx.media3.session.legacy.c(context, token);
        }
    }

    public VolumeInfo getPlaybackInfo() {
        MediaController.PlaybackInfo it = ((androidx.media3.session.legacy.c) this.payload).a.getPlaybackInfo();
        // A null from the platform gives null. Otherwise the fields are copied into VolumeInfo,
        // with the volume control id read only on API 30 and later and null below that.
        if (it != null) {
            int playbackType = it.getPlaybackType();
            return new VolumeInfo(playbackType, AudioAttributesUtil.wrap(it.getAudioAttributes()), it.getVolumeControl(), it.getMaxVolume(), it.getCurrentVolume(), Build.VERSION.SDK_INT >= 30 ? it.getVolumeControlId() : null);
        }
        return null;
    }

    public PlaybackStateCompat getPlaybackStateCompat() {
        PlaybackStateCompat playbackState;
        androidx.media3.session.legacy.c compatMediaController = (androidx.media3.session.legacy.c) this.payload;
        SessionBinder binder = compatMediaController.e.a();
        // The binder is tried first. A null binder, a RemoteException or a SecurityException falls
        // back to the platform state, which is converted, or to null when the platform has no
        // state.
        if (binder != null) {
            try {
                return binder.getPlaybackState();
            } catch (RemoteException | SecurityException e) {
                AttributeUtils.warn("Dead object in getPlaybackState.", e);
            }
        }
        PlaybackState platformPlaybackState = compatMediaController.a.getPlaybackState();
        if (platformPlaybackState != null) {
            playbackState = PlaybackStateCompat.a(platformPlaybackState);
        } else {
            playbackState = null;
        }
        return playbackState;
    }

    public synchronized Map getUnmodifiableMap() {
        // Built once from a copy of payload and cached in extra, so later changes to payload do
        // not appear in the returned map. synchronized stops two concurrent first calls from each
        // building one.
        if (((Map) this.extra) == null) {
            Map unmodifiableMap = Collections.unmodifiableMap(new HashMap((HashMap) this.payload));
            this.extra = unmodifiableMap;
        }
        return (Map) this.extra;
    }

    public TransportControlsWrapper getTransportControls2() {
        TransportControlsWrapper transportControlsWrapper;
        MediaController.TransportControls controlsFwk = ((androidx.media3.session.legacy.c) this.payload).a.getTransportControls();
        // API 29 and later wrap the platform controls in a PlaybackSpeedControl; earlier versions
        // use the plain wrapper.
        if (Build.VERSION.SDK_INT >= 29) {
            transportControlsWrapper = new PlaybackSpeedControl(controlsFwk);
        } else {
            transportControlsWrapper = new TransportControlsWrapper(controlsFwk);
        }
        return transportControlsWrapper;
    }

    public void removeQueueItem(MediaDescriptionCompat description) {
        // Uses the same flag check as addQueueItemAt, so nothing is sent unless flag value 4 is
        // set.
        if ((((androidx.media3.session.legacy.c) this.payload).a.getFlags() & 4L) != 0L) {
            Bundle params = new Bundle();
            params.putParcelable("android.support.v4.media.session.command.ARGUMENT_MEDIA_DESCRIPTION", TypedNode.copyParcelable(description, android.support.v4.media.MediaDescriptionCompat.CREATOR));
            ((androidx.media3.session.legacy.c) this.payload).a.sendCommand("android.support.v4.media.session.command.REMOVE_QUEUE_ITEM", params, null);
        }
    }

    // Looks for a value in the injected parameters, the resolver, the stacked parameters,
    // the scope archetype and finally in the linked scopes.
    public Object resolveParameter(Scope scope, ResolveRequest request, boolean lookInOtherScopes) {
        Object obj = null;
        ResolvableKey scopeKey = scope.qualifier;
        AttributeResolver attributeResolver = ((LoaderContext) this.payload).registry;
        ParametersHolder parameters = (ParametersHolder) request.parameters;
        ResolvableKey typedKey = (ResolvableKey) request.qualifier;
        String key = (String) request.key;
        KClass typeOfParameter = (KClass) request.type;
        Logger2 logger = (Logger2) request.logger;
        LogLevel level = LogLevel.DEBUG;
        // Injected parameters are searched only when they are present and not empty.
        if (parameters != null && !parameters.values.isEmpty()) {
            logger.log(level, "|- ? " + key + " look in injected parameters");
            obj = parameters.getOrNull(typeOfParameter);
        }
        if (obj != null) {
            return obj;
        }
        // Root scopes skip the archetype step and the search of other scopes.
        boolean z = scope.isRoot();
        obj = attributeResolver.getCachedValue(typedKey, typeOfParameter, scopeKey, request);
        if (obj != null) {
            return obj;
        }
        ThreadLocal tLocal = scope.parameterStack;
        ArrayStack bundlers = null;
        // The thread-local stack may be absent. Only its top entry, taken with lastOrNull, is
        // searched.
        if (tLocal != null) {
            bundlers = (ArrayStack) tLocal.get();
        }
        if (bundlers != null && !bundlers.isEmpty()) {
            logger.log(level, "|- ? " + key + " look in stack parameters");
            ParametersHolder params = (ParametersHolder) bundlers.lastOrNull();
            obj = params != null ? params.getOrNull(typeOfParameter) : null;
        }
        if (obj != null) {
            return obj;
        }
        // Runs only for a non-root scope whose qualifier is a ScopeArchetype. The archetype is
        // recorded on the request before the registry lookup.
        if (!z && (scopeKey instanceof ScopeArchetype)) {
            logger.log(level, "|- ? " + key + " look at scope archetype");
            ScopeArchetype archetype = ((Scope) request.scope).archetype;
            if (archetype != null) {
                request.archetype = archetype;
                obj = attributeResolver.getCachedValue(typedKey, typeOfParameter, archetype, request);
            }
        }
        if (obj != null) {
            return obj;
        }
        // The nested calls from the linked-scope loop below pass false, so each linked scope is
        // searched only by itself. With an empty extra list, this path returns null.
        if (!lookInOtherScopes) {
            Iterator iterator = ((ArrayList) this.extra).iterator();
            if (iterator.hasNext()) {
                TypeStubs.requireType(iterator.next());
                throw null;
            }
            return null;
        }
        if (!z) {
            logger.log(level, "|- ? " + key + " look in other scopes");
            // Linked scopes come from UiHelpers5.collectReachable and are tried in its iteration
            // order; the first non-null result is returned.
            for (Scope next : (LinkedHashSet<Scope>) UiHelpers5.collectReachable(scope.linkedScopes)) {
                logger.log(level, "|- ? " + key + " look in scope '" + next.getId() + '\'');
                ResolveRequest nextRequest;
                // A non-root linked scope gets a new request bound to itself and carrying its
                // archetype; a root one reuses the original request.
                if (!next.isRoot()) {
                    nextRequest = new ResolveRequest((Logger2) request.logger, next, (KClass) request.type, (ResolvableKey) request.qualifier, (ParametersHolder) request.parameters);
                    nextRequest.archetype = next.archetype;
                } else {
                    nextRequest = request;
                }
                Object found = resolveParameter(next, nextRequest, false);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The task receives this holder along with the spec and the request, and is submitted through
     * extra's execute.
     */
    public void enqueueAction(WorkSpec workSpec, PropertyDescriptorFactory workRequest) {
        ((ViewHandlerHolder) this.extra).execute(new EnqueueTask(this, workSpec, workRequest, (byte) 24));
    }

    /**
     * Goes through the same executor in extra as enqueueAction and passes payload as the
     * processor.
     */
    public void enqueueRequest(WorkSpec workSpec, int reason) {
        ((ViewHandlerHolder) this.extra).execute(new StartRequest((WorkProcessor) this.payload, workSpec, false, reason));
    }

    public void postOnHandler(MediaPosition mediaPosition) {
        Handler handler = (Handler) this.payload;
        // A holder built without a listener has a null handler, so the update is dropped.
        // Otherwise it is posted together with this holder.
        if (handler != null) {
            handler.post(new PostedUpdate(this, mediaPosition, (byte) 19));
        }
    }
}
