/*
 * Multiplexes many unrelated one-argument callbacks through a single class, with the tag byte
 * picking the case inside invoke. Each case casts the captured receiver and the argument to the
 * types it expects and performs one action. The actions include detaching a view, building
 * serialization descriptors, configuring a GET request, launching view-model coroutines, clamping
 * scroll and slider deltas, tracking watched objects and restyling link spans. Most cases return
 * Unit; the others return a computed value, the receiver or a new object. A receiver or argument
 * of the wrong type for its tag fails with ClassCastException.
 */
package unnamed;
import kotlin.collections.EmptyList;
import androidx.media3.exoplayer.Renderer;

import kotlin.Unit;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.misavel.prevention.SensorData;
import com.misavel.prevention.TouchSensorCollector;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

import ru.renritec.app.MainActivity;
import ru.renritec.feedbackform.tv.presentation.fragment.ReportFormFragment;
import ru.renritec.feedbackform.tv.presentation.fragment.ReportSuccessFragment;
import ru.renritec.speechrecognition.tv.internal.SpeechRecognitionFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.State;

/**
 * One-argument function whose behaviour is selected by {@link #tag}; {@link #receiver} is the captured value.
 */
public final class TaggedInvoker2 implements OneArgFunction {
    /**
     * Tags 0 to 28 have dedicated cases; any other value reaches the default triple-serializer
     * case.
     */
    public final byte tag;
    /**
     * Its required runtime type depends entirely on tag.
     */
    public final Object receiver;

    // Traversal callback for text context menu nodes; the scope is not kept.
    public TaggedInvoker2(TaggedInvoker2 receiver, TextContextMenuScope scope) {
        // Tag 26 makes invoke treat the receiver as a callback that is applied to each text menu
        // node's data.
        tag = 26;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object obj) {
        byte tag = this.tag;
        boolean trueValue = true;
        // group and result stay null unless case 0 finds a ViewGroup parent; cases 8 and 26 also
        // return result.
        ViewGroup group = null;
        Object result = null;
        Unit unit = Unit.INSTANCE;
        Object target = this.receiver;
        switch (tag) {
            case 0:
                {
                    // Detach the view from its previous parent before handing it out again.
                    View view = (HostedView) target;
                    ViewParent parent = view.getParent();
                    // A null parent or a non-ViewGroup parent leaves the view attached as is.
                    if (parent instanceof ViewGroup) {
                        group = (ViewGroup) parent;
                        result = group;
                    }
                    if (result != null) {
                        group.removeView(view);
                    }
                    return view;
                }
            case 1:
                {
                    SerialDescriptor descriptor = (SerialDescriptor) target;
                    // The argument must be a boxed Integer element index; unboxing null would
                    // throw.
                    int index = (Integer) obj;
                    return descriptor.e(index) + ": " + descriptor.g(index).h();
                }
            case 2:
                {
                    PolymorphicTypeSerializer serializer = (PolymorphicTypeSerializer) target;
                    DescriptorBuilder builder = (DescriptorBuilder) obj;
                    // The descriptor gets two elements, a string "type" and a contextual "value".
                    // For a base class Animal, the value is named
                    // "kotlinx.serialization.Polymorphic<Animal>".
                    builder.element("type", StringTypeSerializer.DESCRIPTOR);
                    builder.element("value",
                            SharedHelpers.buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + serializer.baseClass.getSimpleName() + ">", ContextualKind.INSTANCE,
                            new SerialDescriptor[0]));
                    builder.annotations = EmptyList.INSTANCE;
                    return unit;
                }
            case 3:
                {
                    RetryingListFetcher fetcher = (RetryingListFetcher) target;
                    RequestBuilder request = (RequestBuilder) obj;
                    request.method = RequestMethod.GET;
                    // The path is appended directly, so baseUrl needs a trailing slash: "x/" gives
                    // "x/api/marketplace/products/".
                    request.url = fetcher.settings.baseUrl + "api/marketplace/products/";
                    // A RetryAttempt of 3 is stored under the retry key on the request.
                    request.setAttribute(RetryAttemptKeys.RETRY_ATTEMPT_KEY, new RetryAttempt(3));
                    return unit;
                }
            case 4:
                {
                    QrPayViewModel viewModel = (QrPayViewModel) target;
                    // On success, only the completion job runs. On failure, the failure job runs,
                    // then either the message goes into state or the default error job runs, and
                    // the notification is always set.
                    if (viewModel.paymentCompleted) {
                        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null, new PaymentCompletedJob(viewModel, null), 3);
                    } else {
                        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null, new PaymentFailedJob(viewModel, null), 3);
                        String message = viewModel.paymentFailedMessage;
                        if (message != null) {
                            // The message is cut to its first 164 characters, so a 200-character
                            // message keeps 164.
                            viewModel.setState(QrPayState.copyWith(viewModel.getState(), false, null, null, null, null, kotlin.text.StringsKt.take(message, 164), null, false, 223));
                        } else {
                            CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null, new DefaultErrorJob(viewModel, null), 3);
                        }
                        viewModel.setErrorNotification();
                    }
                    return unit;
                }
            case 5:
                return TouchSensorCollector.addRawSample((TouchSensorCollector) target, (SensorData) obj);
            case 6:
                ((Renderer) target).render((RenderData) obj);
                return unit;
            case 7:
                {
                    DownloadQueue queue = (DownloadQueue) target;
                    QueueEntry entry = (QueueEntry) obj;
                    // The queue itself is the launch scope, and one task is launched per queued
                    // entry.
                    CoroutineLauncher.launch(queue, null, null, new DownloadQueueTask(queue, entry, null), 3);
                    return unit;
                }
            case 8:
                {
                    ReportFormFragment fragment = (ReportFormFragment) target;
                    boolean booleanValue = (Boolean) obj;
                    MainActivity activity = fragment.mainActivity;
                    // Without an attached activity nothing happens, but Unit is still returned.
                    if (activity != null) {
                        if (booleanValue) {
                            Navigator navigator = activity.getNavigator();
                            ((ScreenFactory) navigator.screenFactory.getValue()).getClass();
                            navigator.navigateTo(new ReportSuccessFragment(), null);
                        } else {
                            if (booleanValue) {
                                ExceptionThrower.throwNoWhenBranchMatched();
                                return result;
                            }
                            // A false result shows a snackbar built from fixed resource ids
                            // instead of navigating.
                            String string = activity.getString(2131951970);
                            activity.showSnackbar(string, 2131231231, 2131101332, 8388693);
                        }
                    }
                    result = unit;
                    return result;
                }
            case 9:
                {
                    QrAuthPresenter presenter = (QrAuthPresenter) target;
                    String text = (String) obj;
                    MutableValueFlow state = presenter.authState;
                    Object current;
                    // Retry until the new value is stored atomically.
                    do {
                        current = state.getValue();
                    } while (!state.compareAndSet(current, text));
                    return unit;
                }
            case 10:
                {
                    ValueMatcher matcher = ((MatcherHolder) target).matcher;
                    // A holder with no matcher accepts every value and returns true.
                    return matcher != null ? matcher.matches(obj) : trueValue;
                }
            case 11:
                {
                    ScrollOffsetState scrollState = (ScrollOffsetState) target;
                    float floatValue = (Float) obj;
                    // The absolute target adds the leftover fraction from earlier steps to the
                    // current integer value and the new delta.
                    float absolute = scrollState.getIntValue() + floatValue + scrollState.remainder;
                    float clamped = SharedHelpers.coerceIn(absolute, 0.0F, scrollState.getMaxValue());
                    // unchanged is true only when the target already lay inside [0, max], so no
                    // clamping happened.
                    boolean unchanged = absolute != clamped ? false : trueValue;
                    // For example, with value 10, delta 3.4, remainder 0.2 and max 12: the target
                    // 13.6 clamps to 12, consumed is 2, the value becomes 12, the remainder
                    // becomes 0 and 2 is returned. With max 100, consumed is 3.6, the value
                    // becomes 14, the remainder becomes -0.4 and 3.4 is returned.
                    float consumed = clamped - scrollState.getIntValue();
                    int round = Math.round(consumed);
                    int newValue = scrollState.getIntValue() + round;
                    ((IntStateHolder) scrollState.state).setIntValue(newValue);
                    // Keep the fractional part for the next scroll step.
                    scrollState.remainder = consumed - round;
                    // Unclamped scrolls report the full incoming delta as consumed; clamped ones
                    // report only what reached the state.
                    return !unchanged ? consumed : floatValue;
                }
            case 12:
                {
                    NestedScrollResolver resolver = (NestedScrollResolver) target;
                    PackedOffset offset = (PackedOffset) obj;
                    // The anchor, the bound and the packed offset are combined into a new packed
                    // value, which is wrapped again for the caller.
                    long resolved = resolver.computeScroll(resolver.anchor, offset.packedValue, resolver.bound);
                    return new PackedOffset(resolved);
                }
            case 13:
                {
                    ItemBinder itemBinder = (ItemBinder) target;
                    MutableItemList list = (MutableItemList) obj;
                    // The bound item goes to index 0, shifting existing entries back by one.
                    list.add(0, itemBinder.item);
                    return unit;
                }
            case 14:
                {
                    ItemBinder itemBinder = (ItemBinder) target;
                    MutableItemList list = (MutableItemList) obj;
                    // As in case 13, the item is inserted at the front of the list.
                    list.add(0, itemBinder.item);
                    return unit;
                }
            case 15:
                {
                    PlaybackSegmentViewModel viewModel = (PlaybackSegmentViewModel) target;
                    // The refresh flag is set at once, but the returned runnable is only created
                    // here, not run.
                    viewModel.pendingRefresh = true;
                    return new MultiCaseRunnable(viewModel, (byte) 10);
                }
            case 16:
                {
                    DownloadFilter filter = (DownloadFilter) target;
                    DownloadItem item = (DownloadItem) obj;
                    // Only items whose id the filter accepts are cancelled; others are left alone.
                    if (filter.accepts(item.id)) {
                        item.cancel();
                    }
                    return unit;
                }
            case 17:
                {
                    KSerializer serializer = (KSerializer) target;
                    // The argument is ignored, and the captured serializer is returned as is.
                    return serializer;
                }
            case 18:
                {
                    SingleSubscriptionFlowManager manager = (SingleSubscriptionFlowManager) target;
                    Subscription subscription = manager.subscription;
                    // Fails fast when no subscription is attached.
                    subscription.getClass();
                    if (!Intrinsics.areEqual(manager.subscription, subscription)) {
                        ErrorThrower.throwIllegalState("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
                    }
                    WatchedObjectSet watchSet = manager.workingWatchSet;
                    Object soleWatched = manager.workingSoleWatchedObject;
                    // The first watched object goes into the single slot, a second one promotes
                    // both into a set, and later ones go straight into that set. The invariant is
                    // that the slot is null whenever the set exists.
                    if (watchSet == null) {
                        if (soleWatched == null) {
                            manager.workingSoleWatchedObject = obj;
                        } else {
                            // A second object was read: switch from the single slot to a set.
                            WatchedObjectSet emptySet = WatchedObjectSets.EMPTY;
                            WatchedObjectSet newSet = new WatchedObjectSet();
                            newSet.add(soleWatched);
                            newSet.add(obj);
                            manager.workingWatchSet = newSet;
                            manager.workingSoleWatchedObject = null;
                        }
                    } else {
                        if (soleWatched != null) {
                            ErrorThrower.throwIllegalState("workingSoleWatchedObject must be null when workingWatchSet is non-null");
                        }
                        watchSet.add(obj);
                    }
                    return unit;
                }
            case 19:
                {
                    GalleryItemState itemState = (GalleryItemState) target;
                    // Returns true when the animation item's key equals this item state.
                    return Intrinsics.areEqual(((FadeInFadeOutAnimationItem) obj).key, itemState);
                }
            case 20:
                {
                    SpeechRecognitionFragment fragment = (SpeechRecognitionFragment) target;
                    String text = (String) obj;
                    // The recognized text is forwarded to the fragment's lazily obtained speech
                    // view model.
                    SpeechViewModel.submitText((SpeechViewModel) fragment.speechViewModel.getValue(), text);
                    return unit;
                }
            case 21:
                {
                    PaidContentViewModel viewModel = (PaidContentViewModel) target;
                    // Each call launches a new check job in the view model's scope.
                    CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null, new PaidContentCheckJob(viewModel, null), 3);
                    return unit;
                }
            case 22:
                {
                    ProgressSlider slider = (ProgressSlider) target;
                    float floatValue = (Float) obj;
                    FloatStateSource progress = slider.progress;
                    // The new position is the current progress plus the drag delta, before
                    // clamping.
                    float position = ((FloatStateHolder) progress).getFloatValue() + floatValue;
                    // For example, with min 0, max 1, progress 0.9 and delta 0.3: position is 1.2,
                    // so start becomes 1.0, end becomes the 0.2 overshoot, and progress stores the
                    // unclamped 1.2.
                    float clamped = SharedHelpers.coerceIn(position, slider.min, slider.max);
                    ValueSnapshot snapshot = (ValueSnapshot) ((State) slider.owner).getValue();
                    ((FloatStateHolder) slider.start).setFloatValue(clamped + 0.0F);
                    ((FloatStateHolder) slider.end).setFloatValue(position - clamped);
                    ((FloatStateHolder) progress).setFloatValue(position);
                    return unit;
                }
            case 23:
                ((PreviewComponent) target).namespace = (Boolean) obj;
                return unit;
            case 24:
                {
                    Drawable drawable = (Drawable) target;
                    DrawSurface surface = (DrawSurface) obj;
                    CanvasHandle canvas = surface.getDrawContext().getCanvas();
                    // The size packs the width bits in the high and the height bits in the low 32 bits.
                    drawable.setBounds(0, 0, (int) Float.intBitsToFloat((int) (surface.getSize() >> 32)),
                            (int) Float.intBitsToFloat((int) (surface.getSize() & 0xffffffffL)));
                    // The drawable draws onto the platform canvas behind the draw surface's
                    // canvas.
                    drawable.draw(CanvasInterop.nativeCanvas(canvas));
                    return unit;
                }
            case 25:
                {
                    ActionReceiver actionReceiver = (ActionReceiver) target;
                    ((OneArgFunction) obj).invoke(actionReceiver);
                    return unit;
                }
            case 26:
                {
                    TaggedInvoker2 callback = (TaggedInvoker2) target;
                    TraversalNode node = (TraversalNode) obj;
                    // Only text menu data nodes are accepted; their data goes to the wrapped
                    // callback and TRUE is returned.
                    if (node instanceof TextMenuDataNode) {
                        callback.invoke(((TextMenuDataNode) node).data);
                        result = Boolean.TRUE;
                    } else {
                        StateErrors.throwIllegalState("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.");
                    }
                    return result;
                }
            case 27:
                {
                    SliderPositionState slider = (SliderPositionState) target;
                    float floatValue = (Float) obj;
                    // The candidate position is the current position plus the delta, checked
                    // against the bounds below.
                    float position = slider.getPosition() + floatValue;
                    FloatStateSource maxPosition = slider.maxPosition;
                    // Limit the delta so the position stays within [0, max].
                    if (position > ((FloatStateHolder) maxPosition).getFloatValue()) {
                        // For example, with position 8, max 10 and delta 5: the target 13 is too
                        // large, so the delta shrinks to 2 and the position ends at 10.
                        floatValue = ((FloatStateHolder) maxPosition).getFloatValue() - slider.getPosition();
                    } else if (position < 0.0F) {
                        // For example, with position 3 and delta -5: the delta becomes -3 and the
                        // position ends at 0.
                        floatValue = -slider.getPosition();
                    }
                    float newPosition = slider.getPosition() + floatValue;
                    ((FloatStateHolder) slider.positionState).setFloatValue(newPosition);
                    // The returned value is the delta actually applied, which may differ from the
                    // requested one.
                    return floatValue;
                }
            case 28:
                {
                    LinkTextStyles styles = (LinkTextStyles) target;
                    SpanHolder spanHolder = (SpanHolder) obj;
                    SpanAnnotation span = (SpanAnnotation) spanHolder.span;
                    // Apply the default styles only to links that have none of their own.
                    if (span instanceof StyleAnnotation) {
                        // A style annotation without a style is replaced by a copy that carries
                        // the default styles and returned at once.
                        StyleAnnotation styleAnnotation = (StyleAnnotation) span;
                        if (styleAnnotation.style == null) {
                            String spanTag = styleAnnotation.tag;
                            return SpanHolder.copyWith(spanHolder, new StyleAnnotation(spanTag, styles), 0, 14);
                        }
                    }
                    if (span instanceof ClickableLinkAnnotation) {
                        ClickableLinkAnnotation clickable = (ClickableLinkAnnotation) span;
                        if (clickable.style == null) {
                            String spanTag = clickable.tag;
                            LinkAction action = clickable.action;
                            // A clickable link without a style keeps its tag and action and gains
                            // the default styles; any other span passes through unchanged.
                            spanHolder = SpanHolder.copyWith(spanHolder, new ClickableLinkAnnotation(spanTag, styles, action), 0, 14);
                        }
                    }
                    return spanHolder;
                }
            default:
                {
                    TripleValueSerializer serializer = (TripleValueSerializer) target;
                    DescriptorBuilder builder = (DescriptorBuilder) obj;
                    // The three component descriptors are added in first, second, third order.
                    builder.element("first", serializer.first.getDescriptor());
                    builder.element("second", serializer.second.getDescriptor());
                    builder.element("third", serializer.third.getDescriptor());
                    return unit;
                }
        }
    }

    /**
     * The caller must pair each tag with a receiver of the type its case casts to; a mismatch only
     * surfaces when invoke runs.
     */
    public TaggedInvoker2(Object receiver, byte tag) {
        this.tag = tag;
        this.receiver = receiver;
    }
}
