/*
 * One callback object that implements many single-method interfaces. kind records the role chosen
 * by the constructor, and target holds the captured object. Methods that serve several roles
 * switch on kind; the others cast target directly. Roles include a Gson instance creator, media
 * session connection updates, player and playback listener notifications, messaging and
 * activity-result success handling, sample-time conversion and committing content to a receiving
 * view.
 */
package unnamed;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import android.app.PendingIntent;
import android.app.usage.UsageStatsManager;
import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.K2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

import ru.ralveto.sdk.lite.datalayer.GidSmsVerificationController;
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment;

public final class TaggedCallback implements SnapshotListener, ByteSource, ValueProvider, TaskContinuation, ResultCallback4, Action2, MessageMapper, SuccessCallback, LongTransform, EventListener3, ControllerCallback, FunctionWithThrowable, ClientReadyListener, CommandHandler {
    public final byte kind;
    public final Object target;

    /**
     * General constructor: the byte selects the role that the switching methods act on.
     */
    public TaggedCallback(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    /**
     * Kind 27 routes perform to the activity PendingIntent update; the int argument is not stored.
     */
    public TaggedCallback(int i, PendingIntent pendingIntent) {
        this.kind = 27;
        this.target = pendingIntent;
    }

    /**
     * Kind 10 makes invoke report a seek start for this session state; the int argument is
     * ignored.
     */
    public TaggedCallback(SessionState2 sessionState2, int i) {
        this.kind = 10;
        this.target = sessionState2;
    }

    /**
     * Kind 9 makes invoke report this metadata update; the session state argument is not stored.
     */
    public TaggedCallback(SessionState2 sessionState2, MetadataUpdate metadataUpdate) {
        this.kind = 9;
        this.target = metadataUpdate;
    }

    /**
     * Refreshes the tracker first. It adopts and announces the new snapshot only when one already
     * exists and differs, so a first snapshot is not stored here.
     */
    public final void onSnapshot(StateSnapshot stateSnapshot) {
        SnapshotTracker snapshotTracker = (SnapshotTracker) this.target;
        snapshotTracker.refresh();
        StateSnapshot currentSnapshot = snapshotTracker.snapshot;
        if (currentSnapshot == null || stateSnapshot.equals(currentSnapshot)) {
            return;
        }
        snapshotTracker.snapshot = stateSnapshot;
        EventDispatcher listeners = snapshotTracker.listeners;
        if (listeners != null) {
            listeners.dispatch(-1, new TaggedEvent((byte) 6));
        }
    }

    @Override
    public final Object apply(Object obj) {
        return K2.b((io.appmetrica.analytics.impl.s2) this.target, (UsageStatsManager) obj);
    }

    @Override
    public final void onResult(Object obj) {
        byte b = this.kind;
        Object obj2 = this.target;
        switch (b) {
            // Kind 21 forwards an activity result to the verification controller; every other kind
            // treats target as a ResultHandler.
            case 21:
                GidSmsVerificationController.c((GidSmsVerificationController) obj2, (ActivityResult) obj);
                break;
            default:
                ResultHandler resultHandler = (ResultHandler) obj2;
                ResultPayload resultPayload = (ResultPayload) obj;
                // getClass acts as a null check, so a null payload throws before the handler runs.
                resultPayload.getClass();
                resultHandler.invoke(resultPayload);
                break;
        }
    }

    /**
     * The index and payload are ignored; the controller always receives the same singleton event.
     */
    @Override
    public final void consume(int i, Object obj) {
        ((AdPlaybackController2) this.target).handleEvent(ObjectSingleton.INSTANCE);
    }

    @Override
    public final Object continueWith(Task task) {
        // The finished task is ignored; the supplier's new task is returned.
        return (Task) ((TaskSupplier) this.target).call();
    }

    @Override
    public final ParsedMessage map(Object obj) {
        return ResultFactory.create((MessageSource) this.target);
    }

    @Override
    public final void onEvent(long j, Mp4BoxReader mp4BoxReader) {
        CharsetUtil.consume(j, mp4BoxReader, ((PayloadReader) this.target).outputs);
    }

    @Override
    public final void invoke(Object obj) {
        byte b = this.kind;
        Object obj2 = this.target;
        switch (b) {
            case 9:
                ((PlaybackEventListener) obj).onMediaMetadataChanged((MetadataUpdate) obj2);
                break;
            case 10:
                ((PlaybackEventListener) obj).onSeekStarted((SessionState2) obj2);
                break;
            case 12:
                ((PlayerListener) obj).onValueChanged(((PlayerImpl) obj2).currentValue);
                break;
            case 13:
                ((PlayerListener) obj).onStateBundle((StateBundle) obj2);
                break;
            case 14:
                ((PlayerListener) obj).onSourceState(((PlayerEvent) obj2).source.state);
                break;
            case 15:
                ((PlayerListener) obj).onStatusInfo((StatusInfo) obj2);
                break;
            // Any kind not listed above, including kinds built for other roles, falls through to
            // onChangeSet.
            default:
                ((PlayerListener) obj).onChangeSet((ChangeSet) obj2);
                break;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        byte b = this.kind;
        Object obj2 = this.target;
        switch (b) {
            case 17:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) obj2;
                CloudMessage cloudMessage = (CloudMessage) obj;
                // A null message is skipped.
                if (cloudMessage != null) {
                    MapUtilsKt.handleIntent(cloudMessage.a);
                    firebaseMessaging.e();
                }
                break;
            default:
                GidSmsVerificationController.b((SuccessHandler) obj2, obj);
                break;
        }
    }

    @Override
    public final long convert(long j) {
        SampleTable sampleTable = (SampleTable) this.target;
        // Converts microseconds to a sample index clamped to the table. For example, 500000 at a
        // rate of 44100 gives 22050, capped at sampleCount - 1.
        return Util.constrainValue((j * sampleTable.sampleRate) / 1000000L, 0L, sampleTable.sampleCount - 1);
    }

    @Override
    public final Object provide() {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            // Kind 5 calls a no-arg constructor. An InstantiationException is rethrown as
            // RuntimeException, and the other two failures are passed to pp5.y.
            case 5:
                Constructor constructor = (Constructor) obj;
                Object instance = null;
                try {
                    instance = constructor.newInstance(null);
                } catch (IllegalAccessException e) {
                    TypeUtils typeUtils = ReflectionSupport.typeUtils;
                    pp5.y("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                } catch (InstantiationException e2) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionSupport.describe(constructor) + "' with no args", e2);
                } catch (InvocationTargetException e3) {
                    pp5.y("Failed to invoke constructor '" + ReflectionSupport.describe(constructor) + "' with no args", e3.getCause());
                }
                return instance;
            default:
                // Any other kind delegates to InstanceAllocator and wraps any failure in a
                // RuntimeException naming the class.
                Class cls = (Class) obj;
                try {
                    return InstanceAllocator.INSTANCE.allocate(cls);
                } catch (Exception e4) {
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e4);
                }
        }
    }

    @Override
    public final void perform(Connection connection) {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 26: {
                VersionedState requestedState = (VersionedState) obj;
                // A requested state replaces the current one only if all of these hold: the
                // connection is connected, has no pending updates, the requested version is newer,
                // and StateComparator allows the swap.
                if (connection.isConnected() && connection.pendingUpdates.isEmpty()) {
                    VersionedState currentState = connection.state.current;
                    if (currentState.version < requestedState.version && StateComparator.canReplace(requestedState, currentState)) {
                        connection.state = connection.state.withCurrent(requestedState);
                    }
                }
                break;
            }
            case 27: {
                PendingIntent pendingIntent = (PendingIntent) obj;
                // The PendingIntent is stored only while connected and only if it differs from the
                // current one. The holder must then be used on its handler's looper, which
                // checkState enforces.
                if (connection.isConnected() && !Objects.equals(connection.activityIntent, pendingIntent)) {
                    connection.activityIntent = pendingIntent;
                    ConnectionHolder connectionHolder = connection.holder;
                    connectionHolder.getClass();
                    Assertions.checkState(Looper.myLooper() == connectionHolder.handler.getLooper());
                    connectionHolder.listener.getClass();
                }
                break;
            }
            default: {
                ConnectionHolder connectionHolder = connection.holder;
                Bundle bundle = (Bundle) obj;
                if (connection.isConnected()) {
                    CommandButtonList previousButtons = connection.buttons;
                    CommandButtonList previousResolvedButtons = connection.resolvedButtons;
                    // Buttons are recomputed from the new extras, and the layout is then resolved
                    // from those buttons; the previous lists are kept so change can be detected.
                    connection.extras = bundle;
                    connection.resolvedButtons = Connection.resolveLayout(connection.buttons = Connection.resolveButtons(connection.sourceButtons, connection.playerCommands, connection.sessionCommands, connection.buttonOptions, bundle), connection.playerCommands, connection.extras, connection.sessionCommands, connection.buttonOptions, connection.layoutMode());
                    boolean buttonsUnchanged = connection.buttons.equals(previousButtons);
                    connection.resolvedButtons.equals(previousResolvedButtons);
                    connectionHolder.getClass();
                    Assertions.checkState(Looper.myLooper() == connectionHolder.handler.getLooper());
                    ConnectionListener listener = connectionHolder.listener;
                    // While connected, the extras are always reported; onButtonsChanged follows
                    // only when the button list changed.
                    listener.onExtrasChanged(connectionHolder, bundle);
                    if (!buttonsUnchanged) {
                        listener.onButtonsChanged();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final CommandButtonList createCandidates(int i, FormatGroup formatGroup, int[] iArr) {
        SelectionParameters selectionParameters = (SelectionParameters) this.target;
        VarargsArrayBuilder builder = AbstractImmutableList.builder();
        // Builds one candidate per format in the group, each paired with iArr at the same index,
        // so iArr must be at least formatGroup.length long.
        for (int i2 = 0; i2 < formatGroup.length; i2++) {
            builder.add(new VideoFormatCandidate(i, formatGroup, i2, selectionParameters, iArr[i2]));
        }
        return builder.build();
    }

    @Override
    public final Object dispatch(androidx.media3.session.c session, ControllerHandle controllerHandle, int i) {
        return session.l(controllerHandle, (AbstractImmutableList) this.target);
    }

    @Override
    public final void onResultReceived(Bundle bundle, String str) {
        ((CoreFeedFragment) this.target).requirePresenter();
        throw null;
    }

    public final boolean commitContent(TypedHolder2 typedHolder2, int i, Bundle bundle) {
        ReceiverView receiverView = (ReceiverView) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 25, when bit value 1 of the flags is set, read permission is requested first
        // and a failure rejects the commit. The content info is then put into a copy of the
        // extras, so the caller's bundle is left unchanged.
        if (sdkInt >= 25 && (i & 1) != 0) {
            try {
                ((InputContentSource) typedHolder2.delegate).requestPermission();
            } catch (Exception e) {
                return false;
            }
            Parcelable parcelable = (Parcelable) ((InputContentSource) typedHolder2.delegate).getInfo();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentSource content = (InputContentSource) typedHolder2.delegate;
        ClipData clipData = new ClipData(content.getDescription(), new ClipData.Item(content.getContentUri()));
        DeepLinkBuilder builder;
        // API 31 and later use the platform builder. Older versions fill the compat builder's clip
        // and source directly, with the same source value 2.
        if (sdkInt >= 31) {
            builder = new PlatformContentBuilder(clipData, 2);
        } else {
            CompatContentBuilder compatBuilder = new CompatContentBuilder();
            builder = compatBuilder;
            compatBuilder.clip = clipData;
            compatBuilder.source = 2;
        }
        builder.setData(content.getLinkUri());
        builder.setExtras(bundle);
        // The commit counts as successful only when performReceiveContent returns null.
        return AccessibilityViewCompat.performReceiveContent(receiverView, builder.build()) == null;
    }
}
