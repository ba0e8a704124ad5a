/*
 * A single function object stands in for many small callbacks. The constructor stores two captured
 * objects and an opcode byte, and invoke switches on the opcode to decide how to cast those two
 * captures and the one argument. The meaning of context and secondary depends entirely on the
 * opcode, so a dispatcher built with the wrong pair of captures only fails, with a
 * ClassCastException, when it is invoked. Cases are independent, except that case 9 calls another
 * dispatcher held in secondary. Most cases return Unit.INSTANCE; case 16 returns the view it
 * creates, case 28 returns its helper's result, and the default case returns an empty string.
 */
package unnamed;

import ru.renritec.app.model.feeditems.FeedItem;
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum;

import kotlin.collections.EmptyList;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import ru.renritec.app.ui.fragment.alert.AlertType;

import android.content.Context;
import android.os.Trace;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.ralveto.sdk.businesslayer.GidProvider;
import ru.renritec.multiplatform.core.networkclient.utils.UrlUtils;
import ru.renritec.showcase.data.model.resource.RtResourceResult;
import androidx.compose.runtime.State;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.material3.ColorScheme;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.lifecycle.Observer;
import ru.renritec.app.ui.fragment.search.SearchState;
import ru.renritec.app.ui.fragment.search.SearchResultsState;
import ru.renritec.app.manager.analytics.AnalyticsProvider;
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions;
import kotlin.jvm.functions.Function3;
import androidx.compose.material3.SliderState;
import androidx.compose.ui.node.Owner;
import androidx.compose.foundation.BorderStroke;
import io.ktor.http.HeadersBuilder;
import kotlin.NoWhenBranchMatchedException;
import kotlin.reflect.jvm.internal.impl.resolve.constants.LongValue;

public final class CallbackDispatcher implements OneArgFunction {
    /**
     * Selects the branch of invoke: values 0 to 28 have explicit cases, and any other value runs
     * the default range-tracking case.
     */
    public final byte opcode;
    /**
     * Its type is chosen by the opcode and is cast freshly on every call; nothing checks it at
     * construction.
     */
    public final Object context;
    public final Object secondary;

    public CallbackDispatcher(Object context, Object secondary, byte opcode) {
        this.opcode = opcode;
        this.context = context;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.opcode) {
            // Casts the argument to Throwable, then updates the color scheme from the captured
            // holder.
            case 0 -> {
                Throwable throwable = (Throwable) arg;
                ColorScheme colorScheme = (ColorScheme) this.context;
                DelegateHolder delegateHolder = (DelegateHolder) this.secondary;
                colorScheme.update(delegateHolder);
                return Unit.INSTANCE;
            }
            // Placement callback with animation. On first use it lazily creates the offset
            // animatable. It launches an animation whenever the animated value differs from the
            // target offset, then places the node displaced by the value LongValue.offsetBetween
            // derives from the current animated value and the target.
            case 1 -> {
                AbstractPositionedNode node = (AbstractPositionedNode) this.secondary;
                AnimatedOffsetHolder animatedOffsetHolder = (AnimatedOffsetHolder) this.context;
                LayoutPlacer layoutPlacer = (LayoutPlacer) arg;
                layoutPlacer.getClass();
                Animatable2 animatable = animatedOffsetHolder.animatable;
                if (animatable == null) {
                    // Seeded with the current target offset, so the check below launches nothing
                    // on the first pass.
                    animatable = new Animatable2(new LongValue(animatedOffsetHolder.offset), ResultFactory.DEFAULT, null, 12);
                    animatedOffsetHolder.animatable = animatable;
                }
                if (!LongValue.isEqual(((LongValue) ((MutableState) animatable.state).getValue()).packedValue, animatedOffsetHolder.offset)) {
                    // The launch returns at once, so this pass places the node from the
                    // animatable's value as it stands now, not from the target.
                    CoroutineLauncher.launch(animatedOffsetHolder.getScope(), null, null, new AnimateOffsetLambda(animatable, animatedOffsetHolder, null), 3);
                }
                Animatable2 animatable2 = animatedOffsetHolder.animatable;
                // The packed result holds x in the high 32 bits and y in the low 32 bits; for
                // example, 0x0000000AFFFFFFFB places at x=10 and y=-5. It is 0 when no animatable
                // exists.
                long packedValue = animatable2 != null ? LongValue.offsetBetween(((LongValue) animatable2.current()).packedValue, animatedOffsetHolder.offset) : 0L;
                LayoutPlacer.placeRelativeWithLayer(layoutPlacer, node, (int) (packedValue >> 32), (int) (packedValue & 0xFFFFFFFFL));
                return Unit.INSTANCE;
            }
            // Teardown: releases the job held in JobHolder, cancels the collector job, and nulls
            // both fields, so a later start finds no running work.
            case 2 -> {
                StateValue stateValue = (StateValue) arg;
                LazyFlowHolder lazyFlowHolder = (LazyFlowHolder) this.secondary;
                JobHolder jobHolder = (JobHolder) this.context;
                kotlinx.coroutines.Job cancellableJob = jobHolder.job;
                if (cancellableJob != null) {
                    cancellableJob.release();
                }
                jobHolder.job = null;
                kotlinx.coroutines.Job activeJob = lazyFlowHolder.collector;
                if (activeJob != null) {
                    activeJob.cancel(Unit.INSTANCE);
                }
                lazyFlowHolder.collector = null;
                return Unit.INSTANCE;
            }
            // Forwards the new coordinates to the wrapped callback only when they differ from the
            // captured ones; Intrinsics.areEqual is a null-safe equals.
            case 3 -> {
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) arg;
                OneArgFunction oneArgFunction = (OneArgFunction) this.secondary;
                LayoutCoordinates layoutCoordinates2 = (LayoutCoordinates) this.context;
                if (!Intrinsics.areEqual(layoutCoordinates2, layoutCoordinates)) {
                    oneArgFunction.invoke(layoutCoordinates);
                }
                return Unit.INSTANCE;
            }
            // Starts ControlLockCoroutine in the captured scope with the container argument and
            // the captured StateWrapper, then returns without waiting for it.
            case 4 -> {
                Container container = (Container) arg;
                CoroutineLauncher.launch((CoroutineScope) this.context, null, null, new ControlLockCoroutine(container, (StateWrapper) this.secondary, null), 3);
                return Unit.INSTANCE;
            }
            // Draws the node's own content first, so the image is painted over it using the
            // captured path and brush.
            case 5 -> {
                ContentDrawScope contentDrawScope = (ContentDrawScope) arg;
                contentDrawScope.drawContent();
                DrawContext.drawImageWithDefaults(contentDrawScope, (PathWrapper) this.context, (BrushSource) this.secondary, 0.0f, null, 60);
                return Unit.INSTANCE;
            }
            // Same as case 5, except that the path is read from the PathHolder at call time, so
            // later changes to holder.path are picked up.
            case 6 -> {
                ContentDrawScope contentDrawScope = (ContentDrawScope) arg;
                PathHolder pathHolder = (PathHolder) this.context;
                contentDrawScope.drawContent();
                DrawContext.drawImageWithDefaults(contentDrawScope, pathHolder.path, (BrushSource) this.secondary, 0.0f, null, 60);
                return Unit.INSTANCE;
            }
            // Completion callback: removes the captured observer from the holder's list whatever
            // the throwable is, including null.
            case 7 -> {
                TaggedHolder taggedHolder = (TaggedHolder) this.context;
                Observer observer = (Observer) this.secondary;
                Throwable throwable = (Throwable) arg;
                ((ObjectArrayList2) taggedHolder.value).remove(observer);
                return Unit.INSTANCE;
            }
            // Request setup: sets the default protocol, calls finish with the current port, and
            // sets the captured host. The captured prepare step runs last, so it can override any
            // of these.
            case 8 -> {
                Session requestBuilder = (Session) arg;
                BranchFunction prepare = (BranchFunction) this.secondary;
                String host = (String) this.context;
                requestBuilder.getClass();
                HeadersBuilder headersBuilder = requestBuilder.store;
                UrlProtocol defaultPort = UrlProtocol.DEFAULT;
                defaultPort.getClass();
                headersBuilder.protocol = defaultPort;
                headersBuilder.finish(headersBuilder.port);
                HostUtils.setHost(requestBuilder.store, host);
                prepare.invoke(requestBuilder);
                return Unit.INSTANCE;
            }
            // Sets the HTTP method and the protocol, then hands the same builder to the next
            // dispatcher, so that one sees these values already in place.
            case 9 -> {
                Session requestBuilder = (Session) arg;
                CallbackDispatcher next = (CallbackDispatcher) this.secondary;
                HttpMethod method = (HttpMethod) this.context;
                requestBuilder.getClass();
                requestBuilder.setMode(method);
                HeadersBuilder headersBuilder = requestBuilder.store;
                // Locale.ROOT keeps lowercasing independent of the device locale when building the
                // registry key.
                String lowerCase = "ws".toLowerCase(java.util.Locale.ROOT);
                UrlProtocol urlProtocol = (UrlProtocol) UrlProtocol.REGISTRY.get(lowerCase);
                // An unregistered name gets a new protocol object with port 0 instead of failing.
                if (urlProtocol == null) {
                    urlProtocol = new UrlProtocol(lowerCase, 0);
                }
                headersBuilder.protocol = urlProtocol;
                next.invoke(requestBuilder);
                return Unit.INSTANCE;
            }
            // Border drawing. pack holds the stroke width in pixels as float bits in both halves
            // and is used as the round rect's corner radius. Each color equal to
            // ColorConstants.UNSET is skipped.
            case 10 -> {
                DrawContext drawContext = (DrawContext) arg;
                BorderStroke borderStroke = (BorderStroke) this.context;
                BorderColors borderColors = (BorderColors) this.secondary;
                drawContext.getClass();
                float px = drawContext.toPx(borderStroke.width);
                long pack = (long) Float.floatToRawIntBits(px) << 32 | Float.floatToRawIntBits(px) & 0xFFFFFFFFL;
                long packedValue = borderColors.color;
                long unset = ColorConstants.UNSET;
                if (packedValue != unset) {
                    DrawContext.drawRoundRectWithDefaults(drawContext, borderColors.color, 0L, 0L, pack, null, 0.0f, 246);
                }
                // The outline uses the radius in pixels as its stroke width, and its size is pack
                // reduced by half that stroke on each axis, clamped at 0. For example, a width of
                // 8px and a radius of 4px give an inset size of 6 by 6.
                if (borderColors.secondaryColor != unset) {
                    float px2 = drawContext.toPx(borderStroke.radius);
                    long secondaryColor = borderColors.secondaryColor;
                    float max = Math.max(0.0f, Float.intBitsToFloat((int) (pack >> 32)) - (px2 / 2.0f));
                    float max2 = Math.max(0.0f, Float.intBitsToFloat((int) (pack & 0xFFFFFFFFL)) - (px2 / 2.0f));
                    long insetSize = (long) Float.floatToRawIntBits(max) << 32 | Float.floatToRawIntBits(max2) & 0xFFFFFFFFL;
                    AppHelpers.drawOutlinedShape(drawContext, secondaryColor, insetSize, new StrokeStyle(px2, 0.0f, 0, 0, 30), 0.0f, 24);
                }
                return Unit.INSTANCE;
            }
            // Completion handler: on a non-null failure it closes the channel with the cause
            // before handing the cause to the branch. A null throwable means normal completion and
            // does nothing.
            case 11 -> {
                Branch branch = (Branch) this.secondary;
                ChannelHandle channelHandle = (ChannelHandle) this.context;
                Throwable th = (Throwable) arg;
                if (th != null) {
                    AppHelpers.closeChannelSafely(channelHandle, th);
                    branch.handle(th);
                }
                return Unit.INSTANCE;
            }
            // Sends a failure to both branches, context first and then secondary; a null throwable
            // is ignored.
            case 12 -> {
                Throwable th = (Throwable) arg;
                Branch branch = (Branch) this.context;
                Branch branch2 = (Branch) this.secondary;
                if (th != null) {
                    branch.handle(th);
                    branch2.handle(th);
                }
                return Unit.INSTANCE;
            }
            // Calls the callback with the holder's value, read at call time, only when the
            // container, cast to Condition2, evaluates to true.
            case 13 -> {
                Container container = (Container) arg;
                ValueHolder valueHolder = (ValueHolder) this.secondary;
                OneArgFunction oneArgFunction = (OneArgFunction) this.context;
                container.getClass();
                if (((Condition2) container).evaluate()) {
                    oneArgFunction.invoke(valueHolder.value);
                }
                return Unit.INSTANCE;
            }
            // Same rule as case 13, but for a ValueHolder2.
            case 14 -> {
                Container container = (Container) arg;
                ValueHolder2 valueHolder2 = (ValueHolder2) this.secondary;
                OneArgFunction oneArgFunction = (OneArgFunction) this.context;
                container.getClass();
                if (((Condition2) container).evaluate()) {
                    oneArgFunction.invoke(valueHolder2.value);
                }
                return Unit.INSTANCE;
            }
            // Search-result handler. A null list means the search failed: the state keeps the
            // query, and a general error alert is shown. Otherwise the results are filtered, an
            // analytics event is sent, and the filtered list is stored.
            case 15 -> {
                SearchViewModel5 feedChannelSearchViewModel = (SearchViewModel5) this.context;
                kotlinx.coroutines.flow.MutableStateFlow stateFlow = feedChannelSearchViewModel.stateFlow;
                String query = (String) this.secondary;
                List list2 = (List) arg;
                if (list2 == null) {
                    stateFlow.setValue(SearchState.copy((SearchState) stateFlow.getValue(), false, query, null, false, false, null, 124));
                    CommunicationsViewModel.showAuthAlert((CommunicationsViewModel) feedChannelSearchViewModel.featureFlags.getValue(), AlertType.GENERAL_ERROR);
                } else {
                    ArrayList filteredList = new ArrayList();
                    for (Object element : list2) {
                        FeedItem feedItem = (FeedItem) element;
                        // Only ShelfItem entries with at least one item survive; every other feed
                        // item is dropped from the results shown.
                        if (feedItem instanceof ShelfItem && (!((Collection) ((ShelfItem) feedItem).getItems()).isEmpty())) {
                            filteredList.add(element);
                        }
                    }
                    AnalyticsProvider provider = (AnalyticsProvider) feedChannelSearchViewModel.searchPreferences.getValue();
                    String channelId = feedChannelSearchViewModel.authorId;
                    InputMode inputMode = ((SearchState) stateFlow.getValue()).inputMode;
                    AnalyticsHolder searchAnalytics = (AnalyticsHolder) provider;
                    searchAnalytics.getClass();
                    inputMode.getClass();
                    ArrayList newList = new ArrayList();
                    for (Object element : filteredList) {
                        if (element instanceof ShelfItem) {
                            newList.add(element);
                        }
                    }
                    // Video ids come from the first shelf only. Items that are not
                    // ResourceFeedItem, or that have no resource or no suitable video id, are
                    // skipped.
                    ShelfItem firstShelf = (ShelfItem) CollectionUtils.firstOrNull(newList);
                    List videoIds;
                    List<FeedItem> shelfItems = firstShelf != null ? firstShelf.getItems() : null;
                    List list4 = null;
                    if (shelfItems != null) {
                        ArrayList ids = new ArrayList();
                        for (FeedItem item : shelfItems) {
                            ResourceFeedItem resourceFeedItem = item instanceof ResourceFeedItem ? (ResourceFeedItem) item : null;
                            String videoId = null;
                            if (resourceFeedItem != null) {
                                RtResourceResult videoResource = resourceFeedItem.getResource();
                                if (videoResource != null) {
                                    videoId = videoResource.getSuitableVideoId();
                                }
                            }
                            if (videoId != null) {
                                ids.add(videoId);
                            }
                        }
                        list4 = ids;
                    }
                    // With no shelf, videoIds becomes EmptyList, which makes the action below
                    // report failure.
                    if (list4 != null) {
                        videoIds = list4;
                    } else {
                        videoIds = EmptyList.INSTANCE;
                    }
                    // For example, one shelf whose two items yield ids "a" and "b" gives
                    // SHOW_SUCCESS with both ids, and a shelf yielding no ids gives SHOW_FAIL.
                    AnalyticsActions action = videoIds.isEmpty() ? AnalyticsActions.SHOW_FAIL : AnalyticsActions.SHOW_SUCCESS;
                    // Only two input modes are mapped; any other ordinal throws
                    // NoWhenBranchMatchedException before analytics or state are touched.
                    int ordinal = inputMode.ordinal();
                    String eventValue;
                    if (ordinal == 0) {
                        eventValue = "tekstovyi_poisk";
                    } else if (ordinal == 1) {
                        eventValue = "golosovoi_poisk";
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }

                    // The event carries the action, the author id as channel id, the query, the id
                    // list and the input mode's value.
                    Map mapOfAnalytics = MapUtils2.mapOf(new EventParam[]{new EventParam(AnalyticsParam.ACTION, action), new EventParam(AnalyticsParam.CHANNEL_ID, channelId), new EventParam(AnalyticsParam.SEARCH_WORD, query), new EventParam(AnalyticsParam.VIDEO_ID, videoIds), new EventParam(AnalyticsParam.FROM, inputMode.getValue())});
                    ((AnalyticsProvider) searchAnalytics.source).sendEvent(TvAnalyticsEventsEnum.SEARCH_CHANNEL, mapOfAnalytics);
                    searchAnalytics.events.post(new AnalyticsEventPayload(eventValue, query));
                    // The result state is set only after both analytics calls, so if either
                    // throws, the filtered list is never stored.
                    stateFlow.setValue(SearchState.copy((SearchState) stateFlow.getValue(), false, null, filteredList, false, false, null, 122));
                }
                return Unit.INSTANCE;
            }
            // View factory: builds a feed grid view for the given context, wires the click handler
            // and items, and returns the view.
            case 16 -> {
                Context context = (Context) arg;
                ReadOnlyList items = (ReadOnlyList) this.secondary;
                Function3 clickDelegate = (Function3) this.context;
                context.getClass();
                KeyAwareFeedGridView gridView = new KeyAwareFeedGridView(context, null, 0);
                // Converts 200 dp to pixels; for example, density 2.0 gives 400. The width -1 is
                // MATCH_PARENT.
                int height = (int) (gridView.getResources().getDisplayMetrics().density * 200.0f);
                gridView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, height));
                gridView.setClickListener(clickDelegate);
                gridView.updateItems((List) items);
                // A zero delay still defers the action to a later pass of the view's message
                // queue, after this factory has returned the view.
                gridView.postDelayed(new ActionRunnable2(gridView, (byte) 4), 0L);
                return gridView;
            }
            // Result gate: any record with a null status, or one outside the span, sends null to
            // the consumer and stops at the first such record.
            case 17 -> {
                SearchResultsState container = (SearchResultsState) this.context;
                OneArgFunction consumer = (OneArgFunction) this.secondary;
                List resources = (List) arg;
                CopyOnWriteArrayList listeners = container.listeners;
                if (listeners == null || !listeners.isEmpty()) {
                    // Any response outside 200..204 fails the whole result.
                    for (ResponseRecord record : (CopyOnWriteArrayList<ResponseRecord>) listeners) {
                        IntSpan successCodes = new IntSpan(200, 204, 1);
                        Integer statusCode = record.getStatusCode();
                        if (statusCode != null && successCodes.contains(statusCode)) {
                            continue;
                        }
                        consumer.invoke(null);
                        return Unit.INSTANCE;
                    }
                }
                // Reached when every record passes or the listener list is empty; a null resource
                // list is replaced by EmptyList.
                consumer.invoke(resources != null ? resources : EmptyList.INSTANCE);
                return Unit.INSTANCE;
            }
            // Places the node at 0,0 inside a trace section named by the captured string and
            // opened by CharsetUtil.beginSection.
            case 18 -> {
                AbstractPositionedNode positionedNode = (AbstractPositionedNode) this.secondary;
                LayoutPlacer layoutPlacer = (LayoutPlacer) arg;
                String msg = (String) this.context;
                layoutPlacer.getClass();
                CharsetUtil.beginSection(msg);
                try {
                    LayoutPlacer.placeRelative(layoutPlacer, positionedNode, 0, 0);
                } finally {
                    // Runs in finally, so the section is closed even if placement throws.
                    Trace.endSection();
                }
                return Unit.INSTANCE;
            }
            // Draws a three-color sweep-gradient arc that starts at 10 degrees and sweeps 260
            // degrees.
            case 19 -> {
                DrawContext drawContext = (DrawContext) arg;
                SizeSpec sizeSpec = (SizeSpec) this.context;
                GradientSpec gradientSpec = (GradientSpec) this.secondary;
                drawContext.getClass();
                Bounds bounds = sizeSpec.indicator;
                float strokeWidth = drawContext.toPx(bounds.strokeWidth);
                float totalSize = drawContext.toPx(sizeSpec.container.size);
                // The stroke is subtracted so the stroke stays within the indicator size, and
                // inset centers the arc in the container. For example, a 48px container, a 40px
                // indicator and a 4px stroke give arcSize 36 and inset 6.
                float arcSize = drawContext.toPx(bounds.size) - strokeWidth;
                float inset = (totalSize - arcSize) / 2.0f;
                long size = (long) Float.floatToRawIntBits(arcSize) << 32 | Float.floatToRawIntBits(arcSize) & 0xFFFFFFFFL;
                long topLeft = (long) Float.floatToRawIntBits(inset) << 32 | Float.floatToRawIntBits(inset) & 0xFFFFFFFFL;
                long thirdColor = gradientSpec.thirdColor;
                long secondColor = gradientSpec.secondColor;
                long firstColor = gradientSpec.firstColor;

                // Colors are listed third, second, first, which sets their order around the sweep.
                ContentRequest colors = PlayerUtilsKt.persistentListOf(new ColorConstants[]{new ColorConstants(thirdColor), new ColorConstants(secondColor), new ColorConstants(firstColor)});
                drawContext.drawArc(new SweepGradientBrush(colors, null), 10.0f, 260.0f, topLeft, size, new StrokeStyle(strokeWidth, 0.0f, 1, 0, 26));
                return Unit.INSTANCE;
            }
            // Draws the content, then overlays a box filled with the brush whenever either the
            // start flag or the end flag is true.
            case 20 -> {
                TextLayoutHolder textLayoutHolder = (TextLayoutHolder) this.context;
                BrushSource brush = (BrushSource) this.secondary;
                ContentDrawScope contentDrawScope = (ContentDrawScope) arg;
                contentDrawScope.drawContent();
                if (((Boolean) ((MutableState) textLayoutHolder.showStart).getValue()).booleanValue()
                        || ((Boolean) ((MutableState) textLayoutHolder.showEnd).getValue()).booleanValue()) {
                    DrawContext.drawBoxWithDefaults(contentDrawScope, brush, 0L, 0L, 0.0f, null, 126);
                }
                return Unit.INSTANCE;
            }
            // Passes the owner and the current state value, read at invocation, to the
            // two-argument function.
            case 21 -> {
                State provider2 = (State) this.secondary;
                SuspendFunction2 consumer2 = (SuspendFunction2) this.context;
                Owner action2 = (Owner) arg;
                action2.getClass();
                consumer2.invoke(action2, (com.google.common.collect.ImmutableList) provider2.getValue());
                return Unit.INSTANCE;
            }
            // HTTP request setup: enables redirects, appends an exception handler to the tagged
            // handler list, enables options, picks the method, then parses the URL from the path.
            case 22 -> {
                RequestBuilder builder = (RequestBuilder) arg;
                String path = (String) this.secondary;
                AnalyticsEvent5 event = (AnalyticsEvent5) this.context;
                builder.getClass();
                Boolean followRedirects = builder.followRedirects = Boolean.TRUE;
                TagKey handlersKey = AnimationSpecs2.HANDLERS_KEY;
                LinkedHashMap tags = builder.tags;
                List existing = (List) tags.get(handlersKey);
                List handlers;
                // The existing list is copied before appending, so the list put back under the key
                // is always a new one.
                if (existing != null) {
                    handlers = new ArrayList((Collection) existing);
                } else {
                    handlers = new ArrayList();
                }
                ClassLookup.INSTANCE.lookup(Exception.class);
                handlers.add(new ExceptionHandler((byte) 13));
                tags.put(handlersKey, handlers);
                TagKey optionsKey = EnumSerializers.OPTIONS_KEY;
                RequestOptions options = new RequestOptions(7);
                options.enabled = true;
                builder.putTag(optionsKey, options);
                builder.putTag(CoroutineLauncher.DEFAULT_KEY, followRedirects);
                String methodName = event.getMethodName();
                String method = null;
                // Matching ignores case; for example, "POST" maps to POST. Any other name, or a
                // null name, falls back to GET.
                if (methodName != null) {
                    method = methodName.toLowerCase(Locale.ROOT);
                }
                HttpMethodType methodType;
                if (method != null) {
                    methodType = switch (method) {
                        case "put" -> HttpMethodType.PUT;
                        case "post" -> HttpMethodType.POST;
                        case "patch" -> HttpMethodType.PATCH;
                        default -> HttpMethodType.GET;
                    };
                } else {
                    methodType = HttpMethodType.GET;
                }
                builder.method = methodType;

                // The URL is parsed last, after the method and tags are set.
                UrlUtils.parseAndSetUrl(builder, path);
                return Unit.INSTANCE;
            }
            // Turns a drag into a slider value: the delta is negated when reverseDirection is set,
            // then one axis is taken.
            case 23 -> {
                DragDelta dragDelta = (DragDelta) arg;

                SliderState state2 = (SliderState) this.secondary;
                ScopeReceiver handler = (ScopeReceiver) this.context;
                long delta = dragDelta.delta;
                boolean reverse = state2.reverseDirection;
                long scaled = PackedOffset.times(reverse ? -1.0f : 1.0f, delta);
                Orientation2 orientation = state2.orientation;
                // Vertical uses the low 32 bits (y), anything else the high 32 bits (x). For
                // example, a delta of x=3, y=5 that is reversed and vertical gives -5.
                float value = Float.intBitsToFloat((int) (orientation == Orientation2.Vertical ? scaled & 0xFFFFFFFFL : scaled >> 32));
                handler.setValue(value);
                return Unit.INSTANCE;
            }
            // Tracks the analytics event only when focus is gained, then always forwards the flag
            // to the callback.
            case 24 -> {
                PlayerPluginViewModel player = (PlayerPluginViewModel) this.context;
                OneArgFunction proc = (OneArgFunction) this.secondary;
                Boolean focused = (Boolean) arg;
                if (focused) {
                    player.analytics.track("end_screen_last_focused", PlayerAction.NextVideo);
                }
                proc.invoke(focused);
                return Unit.INSTANCE;
            }
            // Resolves an environment id. A null id throws from getClass before init runs. The
            // holder is initialized, then a linear scan finds the NavState whose id matches.
            case 25 -> {
                String id = (String) arg;
                OneArgFunction consumer3 = (OneArgFunction) this.secondary;
                LookupHolder thisApp = (LookupHolder) this.context;
                id.getClass();
                LookupHolder.init(thisApp);

                NavState[] navStateArr = NavState.values();
                int length = navStateArr.length;
                NavState navState = null;
                int i2 = 0;
                while (true) {
                    if (i2 >= length) {
                        break;
                    }
                    NavState env2 = navStateArr[i2];
                    if (Intrinsics.areEqual(env2.getId(), id)) {
                        navState = env2;
                        break;
                    }
                    i2++;
                }
                NavState env3 = navState;
                // An unknown id falls back to PROD instead of failing.
                if (env3 == null) {
                    env3 = NavState.PROD;
                }

                consumer3.invoke(env3);
                return Unit.INSTANCE;
            }
            // Calls the handler with the wrapper's value and the flag; a null flag throws from
            // getClass before the handler runs.
            case 26 -> {
                SuspendFunction2 handler2 = (SuspendFunction2) this.context;
                Wrapper tag = (Wrapper) this.secondary;
                Boolean enabled = (Boolean) arg;
                enabled.getClass();
                handler2.invoke(tag.value, enabled);
                return Unit.INSTANCE;
            }
            // Fills a round rect with the shape's color; the corner radius in pixels fills both
            // halves of the packed value.
            case 27 -> {
                DrawContext drawContext = (DrawContext) arg;

                ShapeOffset shapeOffset = (ShapeOffset) this.context;
                RoundedPaddingMetrics metrics = (RoundedPaddingMetrics) this.secondary;

                drawContext.getClass();
                long bgColor = shapeOffset.color;
                float px6 = drawContext.toPx(metrics.cornerRadius);
                long pack4 = (long) Float.floatToRawIntBits(px6) << 32 | Float.floatToRawIntBits(px6) & 0xFFFFFFFFL;

                DrawContext.drawRoundRectWithDefaults(drawContext, bgColor, 0L, 0L, pack4, null, 0.0f, 246);
                return Unit.INSTANCE;
            }
            // Returns the helper's result instead of Unit.
            case 28 -> {
                return GidProvider.c((GidProvider) this.context, (SuspendFunction2) this.secondary, (Exception) arg);
            }
            // Tracks the span of all matches. The first start is recorded once, with -1 meaning
            // none yet, and the end is updated on every call to the last end plus one. For
            // example, ranges 2..4 and 7..9 give 2 and 10. Returning an empty string removes each
            // match when used as a replacer.
            default -> {
                kotlin.jvm.internal.Ref.IntRef firstIndex = (kotlin.jvm.internal.Ref.IntRef) this.context;
                kotlin.jvm.internal.Ref.IntRef endIndex = (kotlin.jvm.internal.Ref.IntRef) this.secondary;
                MatchHolder match = (MatchHolder) arg;
                if (firstIndex.element == -1) {
                    firstIndex.element = ((MatcherWrapper) match).getRange().start;
                }
                endIndex.element = ((MatcherWrapper) match).getRange().end + 1;
                return "";
            }
        }
    }
}
