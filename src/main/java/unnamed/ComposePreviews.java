/*
 * Builds preview content for two components, a set of progress circles and a radio button group,
 * both as Compose content and as classic Android views. The variant byte picks the component:
 * compose and createView send 2 to the progress circle code and any other value to the radio group
 * code. The progress circle renderers both read ProgressCircleSamples, and the radio group
 * renderers both use createItems, so each pair shows the same data. The class also implements
 * several other callbacks: tab indicator bounds math, a Play services compliance call, an
 * image-load error reporter and a subtitle factory that accepts no formats.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import coil3.request.NullRequestDataException;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.renritec.app.ui.fragment.search.start.SearchFragment;
import ru.renritec.coil.extensions.CoilException;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.material3.ColorScheme;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlinx.collections.immutable.ExtensionsKt;
import coil3.request.ImageResult;

public class ComposePreviews implements RequestCallback, CancelListener, MediaItemResolver, ComposeRenderer, ObjectBiConsumer, Provider2 {
    // Selects which of the bundled behaviours this instance provides.
    public final byte variant;

    /**
     * Sets variant 12, which compose and createView treat like any value other than 2, so this
     * instance takes the radio group path.
     */
    public ComposePreviews() {
        this.variant = 12;
        new ArrayList<>();
        new ArrayList<>();
        DispatcherOptions defaultOptions = DefaultValues.defaultOptions;
        CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.mainDispatcher.dispatcher);
        SharedFlowFactory.create(0, 7, null);
    }

    /**
     * Fixes variant at 0, which routes compose and createView to the radio group branch.
     */
    public ComposePreviews(ScreenState3 screenState3) {
        this.variant = 0;
    }

    /**
     * Any byte is accepted, and only 2 selects the progress circle branch in compose and
     * createView.
     */
    public ComposePreviews(byte variant) {
        this.variant = variant;
    }

    /**
     * Returns the rectangle the tab indicator should cover for view, in the parent's coordinates
     * because it reads getLeft and getTop. A null view yields an all-zero RectF, which
     * setIndicatorBounds then interpolates from or toward.
     */
    public static RectF getTabBounds(TabLayout tabLayout, View view) {
        RectF rectF = new RectF();
        if (view == null) {
            return rectF;
        }
        // The rectangle is narrowed to the content only when the indicator is not full width and
        // the tab can report its content size. Otherwise the view's full bounds are used.
        if (!tabLayout.isTabIndicatorFullWidth() && (view instanceof ContentSizedView)) {
            ContentSizedView contentSizedView = (ContentSizedView) view;
            int contentWidth = contentSizedView.getContentWidth();
            int contentHeight = contentSizedView.getContentHeight();
            // Content narrower than 24dp is widened to 24dp in this branch, so the indicator does
            // not shrink below that width. dpToPx converts using the view's context.
            int minWidth = (int) ComposeUtils4.dpToPx(contentSizedView.getContext(), 24);
            if (contentWidth < minWidth) {
                contentWidth = minWidth;
            }
            int left = contentSizedView.getLeft();
            int right = contentSizedView.getRight();
            int centerX = (left + right) / 2;
            int top = contentSizedView.getTop();
            int bottom = contentSizedView.getBottom();
            int centerY = (top + bottom) / 2;
            // Width is centred on the view's horizontal midpoint: left 100 and right 300 give
            // centerX 200, and content width 60 gives halfWidth 30, so the rect spans 170 to 230.
            // Integer division drops an odd pixel, so width 61 also gives 170 to 230. The top edge
            // is centerY minus half the content height.
            int halfWidth = contentWidth / 2;
            rectF.set(centerX - halfWidth, centerY - (contentHeight / 2), centerX + halfWidth, centerY + (centerX / 2));
        } else {
            rectF.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
        return rectF;
    }

    /**
     * Returns a new SearchFragment whose arguments bundle carries str under the key SEARCH_QUERY.
     */
    public static SearchFragment createSearchFragment(String str) {
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.setArguments(BundleKt.bundleOf(new Pair("SEARCH_QUERY", str)));
        return searchFragment;
    }

    /**
     * Builds two sample items with ids 0 and 1 for the radio type, each carrying the enabled flag.
     * Ordinal 0 gives button-only items, 1 labelled items and 2 items with a label and a
     * description, all returned as a persistent list. The ids match the initial selection of 0
     * used by both radio group renderers, so the first item starts checked.
     */
    public static ItemList createItems(RadioButtonType radioButtonType, boolean enabled) {
        ArrayList arrayList;
        int ordinal = radioButtonType.ordinal();
        int i = 0;
        if (ordinal != 0) {
            if (ordinal == 1) {
                arrayList = new ArrayList(2);
                while (i < 2) {
                    arrayList.add(new LabeledItem(i, enabled, HashUtils.concatWithInt(i, "Label ")));
                    i++;
                }
            } else if (ordinal != 2) {
                // An ordinal outside 0..2 goes to throwNoWhenBranchMatched, and callers receive
                // null only if that call returns.
                ExceptionThrower.throwNoWhenBranchMatched();
                return null;
            } else {
                ArrayList describedItems = new ArrayList(2);
                while (i < 2) {
                    describedItems.add(new DescribedItem(HashUtils.concatWithInt(i, "Label "), i, HashUtils.concatWithInt(i, "Description "), enabled));
                    i++;
                }
                return ExtensionsKt.toPersistentList(describedItems);
            }
        } else {
            arrayList = new ArrayList(2);
            while (i < 2) {
                arrayList.add(new OnlyButtonItem(i, enabled));
                i++;
            }
        }
        return ExtensionsKt.toPersistentList(arrayList);
    }

    /**
     * Returns a new Path holding one straight segment from (startX, startY) to (endX, endY), which
     * the caller can extend further.
     */
    public static Path createLinePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    /**
     * Compose counterpart of the progress circle view. It lays out one KubProgressCircle per
     * ProgressCircleSamples value in a column spaced by iconSize, and every circle uses the
     * model's style.
     */
    public void composeProgressCircle(ProgressCircleModel progressCircleModel, OneArgFunction oneArgFunction, Composer composer2, int i) {
        // Calling getClass() on a null reference throws NullPointerException, so these two calls
        // reject null arguments before any group is opened.
        progressCircleModel.getClass();
        oneArgFunction.getClass();
        ComposerImpl composer = (ComposerImpl) composer2;
        // Opens a restart group under a fixed key. It must be closed by endRestartGroup at the
        // end, whether the body runs or is skipped.
        composer.startRestartGroup(1654354118);
        int dirty;
        // Bits 1-2 of the changed mask describe the model. If the caller left them 0 (unknown),
        // the composer is asked, and 4 is recorded for changed or 2 for unchanged. Bits the caller
        // already set are kept as passed.
        if ((i & 6) == 0) {
            dirty = (composer.changed(progressCircleModel) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        // The body can be skipped only when the model is marked unchanged and no force bit is set.
        // For example, i = 0 with an equal model gives dirty 2 and (2 & 3) == 2, so shouldExecute
        // may skip; a changed model gives 4 and the body runs.
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.components.content.progresscircle.ProgressCirclePreviewContent.ComposeContent (ProgressCirclePreviewContent.kt:29)");
            }
            float padding = SizeConstants2.paddingDefault;
            float spacing = SizeConstants2.iconSize;
            // The steps from here to the setter calls build a layout node inline. The measure
            // policy, composition locals, key hash and modifier are computed first and then
            // applied to the node.
            androidx.compose.ui.layout.MeasurePolicy policy = ColumnPolicies.columnPolicy(new SpacedArrangement(spacing, true, new AlignFunction((byte) 25)), Logger3.LEADING_OFFSET, composer, 0);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
            DefaultsHolder2.defaultInstance.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // A node is created only while inserting new composition; on recomposition the
            // existing node is reused. The setters below must therefore run in both cases.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.applySetter(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), policy);
            AnimationSpecs2.applySetter(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash setter runs only on insertion or when the remembered hash differs,
            // which avoids redundant node updates on every recomposition.
            if (composer.getInserting() || !Objects2.areEqual(composer.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash, setKeyHash);
            }
            AnimationSpecs2.applySetter(composer, ComposeUiNode.Companion.getSetModifier(), modifier);
            // Wraps the loop in a replace group, so its emitted circles are treated as one unit in
            // the slot table.
            composer.startReplaceGroup(-704395375);
            // Emits one circle per sample value, in list order, each sharing
            // progressCircleModel.style.
            for (Number number : (List<Number>) ProgressCircleSamples.values) {
                AppUtils.KubProgressCircle(number.intValue(), progressCircleModel.style, null, 0L, composer, 0);
            }
            // Closes the open groups through StringBuilders.endNodeGroups, and its boolean result
            // decides whether traceEventEnd runs.
            if (StringBuilders.endNodeGroups(composer, false, true)) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            // A skipped body keeps its previous output, but the restart group still has to be
            // ended below.
            composer.skipToGroupEnd();
        }
        // A non-null scope means the runtime may rerun this group on its own. The lambda captures
        // the same arguments and the original mask i, so a rerun matches this call.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PreviewRecomposeLambda((byte) 7, i, this, progressCircleModel, oneArgFunction));
        }
    }

    /**
     * Sends compliance metadata to the bound service and then completes the task. The options
     * carry caller and data-owner product ids of -1, processing reason 0 and the user-data flag.
     * They are turned into ApiMetadata, written into a parcel from obtainData and sent with
     * transaction code 1.
     */
    @Override
    public void accept(Object clientObject, Object completionObject) {
        ServiceClientBase client = (ActivityHost) clientObject;
        TaskCompletionHolder completion = (TaskCompletionHolder) completionObject;
        ApiFeature feature = ApiFeatures.FEATURE;
        Context context = client.context;
        ComplianceOptions options = ComplianceOptions.newBuilder().setCallerProductId(-1).setDataOwnerProductId(-1).setProcessingReason(0).setIsUserData(true).build();
        ServiceStub service = (ServiceProxy) client.getService();
        ApiMetadata metadata = ApiMetadata.fromComplianceOptions(options);
        Parcel parcel = service.obtainData();
        ParcelWriter.writeParcelable(parcel, metadata);
        service.transact(parcel, 1);
        // The result is set only after transact returns, so an exception from transact propagates
        // and leaves the completion unset.
        completion.setResult(null);
    }

    /**
     * Returns priority 1 for every format.
     */
    @Override
    public int priorityOf(androidx.media3.common.Format format) {
        return 1;
    }

    /**
     * Throws IllegalStateException on every call, so this provider yields no value.
     */
    @Override
    public Object provide() {
        throw new IllegalStateException();
    }

    /**
     * This factory supports no format: canHandle returns false for all formats, and createItem
     * throws if it is called anyway.
     */
    @Override
    public CueParser createItem(androidx.media3.common.Format format) {
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public boolean canHandle(androidx.media3.common.Format format) {
        return false;
    }

    /**
     * Compose version of the radio group preview. It remembers the selected id in an int state
     * starting at 0, with a remembered CounterUpdater over that state as the selection callback.
     * It then passes the items from createItems, the model's orientation and the optional error
     * text to RadioButtonGroup.
     */
    public void composeRadioButtonGroup(RadioButtonGroupPreviewModel radioButtonGroupPreviewModel, OneArgFunction oneArgFunction, Composer composer2, int i) {
        radioButtonGroupPreviewModel.getClass();
        oneArgFunction.getClass();
        ComposerImpl composer = (ComposerImpl) composer2;
        composer.startRestartGroup(-541493819);
        int dirty;
        if ((i & 6) == 0) {
            dirty = (composer.changed(radioButtonGroupPreviewModel) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        // The third parameter slot (bits 7-8) tracks this instance: 256 when it changed, 128 when
        // unchanged. The mask 131 combines the force bit with the unchanged markers of slots one
        // and three.
        if ((i & 384) == 0) {
            dirty |= composer.changed(this) ? 256 : 128;
        }
        // The body is skipped only when the masked value is 130, meaning the model and this are
        // both unchanged. For example, i = 0 with nothing changed gives 2 | 128 = 130, so the
        // group skips.
        if (composer.shouldExecute((dirty & 131) != 130, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.components.content.radio.RadioButtonGroupPreviewContent.ComposeContent (RadioButtonGroupPreviewContent.kt:28)");
            }
            // On first composition the slot holds the Empty sentinel, so a new int state of 0 is
            // stored. Later compositions get the same state back, so the selection survives
            // recomposition.
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = SnapshotIntStateKt.mutableIntStateOf(0);
                composer.updateRememberedValue(remembered);
            }
            IntValueHolder intValueHolder = (IntValueHolder) remembered;
            ItemList items = createItems(radioButtonGroupPreviewModel.radioButtonType, radioButtonGroupPreviewModel.isEnabled);
            Integer selectedValue = ((MutableIntStateBase) intValueHolder).getValue3();
            // The callback is remembered once in the next slot, so RadioButtonGroup receives the
            // same instance each time. The order of the two remember calls must stay fixed,
            // because slots are matched by position.
            Object onSelect = composer.rememberedValue();
            if (onSelect == empty) {
                onSelect = new CounterUpdater(intValueHolder, (byte) 2);
                composer.updateRememberedValue(onSelect);
            }
            // showError maps to the fixed text Error text; otherwise null is passed and no error
            // is shown.
            TypedNode.RadioButtonGroup(items, selectedValue, (OneArgFunction) onSelect, null, radioButtonGroupPreviewModel.orientation, radioButtonGroupPreviewModel.showError ? "Error text" : null, composer, 384);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PreviewRecomposeLambda((byte) 9, i, this, radioButtonGroupPreviewModel, oneArgFunction));
        }
    }

    /**
     * No action is taken when a request starts, is cancelled or succeeds; only onError reacts.
     */
    @Override
    public void onStarted(ImageState imageState) {
    }

    /**
     * Reads relative to the slice start: offset 4 with i 2 reads data[6].
     */
    public byte readByte(ByteSlice slice, int i) {
        return slice.data[slice.offset + i];
    }

    /**
     * Moves the indicator between two tabs. The left and right edges are each interpolated by
     * fraction through InterpolatorConstants.lerpInt, after truncating the bounds to int, while
     * top and bottom keep the drawable's current values. A null view or nextView contributes an
     * all-zero rect.
     */
    public void setIndicatorBounds(TabLayout tabLayout, View view, View nextView, float fraction, Drawable drawable) {
        RectF tabBounds = getTabBounds(tabLayout, view);
        RectF nextTabBounds = getTabBounds(tabLayout, nextView);
        drawable.setBounds(InterpolatorConstants.lerpInt(fraction, (int) tabBounds.left, (int) nextTabBounds.left), drawable.getBounds().top, InterpolatorConstants.lerpInt(fraction, (int) tabBounds.right, (int) nextTabBounds.right), drawable.getBounds().bottom);
    }

    @Override
    public void onCancel() {
    }

    /**
     * Reports failed image loads as a CoilException whose message joins a fixed prefix with the
     * request data. Failures whose throwable is NullRequestDataException, which Coil raises when a
     * request has no data, are not reported.
     */
    @Override
    public void onError(ImageState imageState, SuccessResult6 successResult6) {
        Throwable throwable = successResult6.throwable;
        String message = StringBuilders.concat(imageState.data, "Coil request failed by link: ");
        if (!(throwable instanceof NullRequestDataException)) {
            Sentry2.logger.report(new CoilException(message, throwable));
        }
    }

    /**
     * View-based counterpart of compose, switching on the same variant: 2 builds a row of circular
     * progress views, and any other value builds a radio button group view. Both return null when
     * the weakly held context has been cleared, so callers must handle a missing view.
     */
    @Override
    public View createView(WeakReference weakReference, SettingsSource settingsSource, OneArgFunction oneArgFunction) {
        switch (this.variant) {
            case 2: {
                ProgressCircleModel progressCircleModel = (ProgressCircleModel) settingsSource;
                progressCircleModel.getClass();
                oneArgFunction.getClass();
                Context context = (Context) weakReference.get();
                if (context == null) {
                    return null;
                }
                float iconSize = SizeConstants2.iconSize;
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                displayMetrics.getClass();
                // Converts iconSize from dp to pixels (unit 1 is TypedValue.COMPLEX_UNIT_DIP) and
                // rounds it, giving the gap between circles.
                int spacing = MathKt.roundToInt(TypedValue.applyDimension(1, iconSize, displayMetrics));
                LinearLayout linearLayout = new LinearLayout(context);
                // 0 is LinearLayout.HORIZONTAL, so the circles sit side by side.
                linearLayout.setOrientation(0);
                for (Number number : (List<Number>) ProgressCircleSamples.values) {
                    int progress = number.intValue();
                    CircleStyle circleStyle = progressCircleModel.style;
                    CircleModel circleModel = new CircleModel(progress, circleStyle, 4);
                    CircularProgressView circularProgressView = new CircularProgressView(context);
                    circularProgressView.setCurrentModel(circleModel);
                    Resources resources = circularProgressView.getContext().getResources();
                    resources.getClass();
                    float density = resources.getDisplayMetrics().density;
                    // Sets the diameter by style ordinal: 0 gives 64dp, 1 gives 56dp and 2 gives
                    // 40dp. Any other ordinal ends in throwNoWhenBranchMatched.
                    int ordinal = circleModel.style.ordinal();
                    float size;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                ExceptionThrower.throwNoWhenBranchMatched();
                                return null;
                            }
                            size = 40.0f;
                        } else {
                            size = 56.0f;
                        }
                    } else {
                        size = 64.0f;
                    }
                    // Diameter and the 6dp stroke are stored in pixels: at density 2.0, style 0
                    // gives 128px with a 12px stroke.
                    circularProgressView.sizeSpec = new SizeSpec(size * density, 6.0f * density);
                    // Progress outside 0..100 is clamped first, so 150 becomes 100 and -5 becomes
                    // 0, which keeps the sweep within a full circle.
                    float clampedProgress = Objects2.coerceIn(circularProgressView.getCurrentModel().progress, 0, 100);
                    circularProgressView.sizeSpec.getClass();
                    // progress 0..100 mapped to a 0..360 degree sweep
                    circularProgressView.sweepAngle = clampedProgress * 3.6f;
                    Context viewContext = circularProgressView.getContext();
                    viewContext.getClass();
                    circularProgressView.getCurrentModel().getClass();
                    // Both theme colours come from the view's own context and are stored after the
                    // paint's stroke width is set.
                    int secondaryColor = ThemeColors.resolve(viewContext, 4, false);
                    int primaryColor = ThemeColors.resolve(viewContext, 35, false);
                    float strokeWidth = circularProgressView.sizeSpec.strokeWidth;
                    circularProgressView.paint.setStrokeWidth(strokeWidth);
                    circularProgressView.primaryColor = primaryColor;
                    circularProgressView.secondaryColor = secondaryColor;
                    SizeSpec sizeSpec = circularProgressView.sizeSpec;
                    float stroke = sizeSpec.strokeWidth;
                    // The arc rect is inset by half the stroke so the stroke stays inside the
                    // view. Diameter 128 and stroke 12 give inset 6 and end 122, a rect from 6 to
                    // 122 whose stroke reaches 0 and 128.
                    float inset = stroke / 2.0f;
                    float innerSize = sizeSpec.diameter - stroke;
                    RectF arcBounds = circularProgressView.bounds;
                    float end = innerSize + inset;
                    arcBounds.set(inset, inset, end, end);
                    circularProgressView.requestLayout();
                    // Each circle uses -1 (MATCH_PARENT) for width and -2 (WRAP_CONTENT) for
                    // height.
                    linearLayout.addView(circularProgressView, new LinearLayout.LayoutParams(-1, -2));
                }
                // The computed spacing is applied once, after all circles have been added.
                Filter.applySpacing(linearLayout, spacing);
                return linearLayout;
            }
            default: {
                RadioButtonGroupPreviewModel radioButtonGroupPreviewModel = (RadioButtonGroupPreviewModel) settingsSource;
                radioButtonGroupPreviewModel.getClass();
                oneArgFunction.getClass();
                Context context = (Context) weakReference.get();
                if (context == null) {
                    return null;
                }
                RadioButtonGroupView radioButtonGroupView = new RadioButtonGroupView(context);
                List list = (List) createItems(radioButtonGroupPreviewModel.radioButtonType, radioButtonGroupPreviewModel.isEnabled);
                // Starts with item 0 selected, matching the first id from createItems and the
                // initial state in composeRadioButtonGroup.
                Integer selectedId = 0;
                ActionDispatcher4 actionDispatcher = new ActionDispatcher4((byte) 12);
                // Maps the model orientation to LinearLayout constants: ordinal 0 gives 1
                // (VERTICAL) and ordinal 1 gives 0 (HORIZONTAL). Other ordinals end in
                // throwNoWhenBranchMatched.
                int ordinal = radioButtonGroupPreviewModel.orientation.ordinal();
                int orientation;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        ExceptionThrower.throwNoWhenBranchMatched();
                        return null;
                    }
                    orientation = 0;
                } else {
                    orientation = 1;
                }
                String errorText;
                if (radioButtonGroupPreviewModel.showError) {
                    errorText = "Error text";
                } else {
                    errorText = null;
                }
                // The same model object is stored on the view and captured by the selection
                // handler, so both work from the same items and selection.
                RadioButtonGroupModel radioButtonGroupModel = new RadioButtonGroupModel(list, selectedId, actionDispatcher, orientation, errorText);
                radioButtonGroupView.setCurrentModel(radioButtonGroupModel);
                radioButtonGroupView.removeAllViews();
                RadioSelectionHandler radioSelectionHandler = new RadioSelectionHandler(radioButtonGroupView, radioButtonGroupModel, (byte) 6);
                SecondaryButtonView secondaryButtonView = radioButtonGroupView.group;
                secondaryButtonView.getClass();
                // The group's selectedValue must be set before the loop, because each row reads it
                // to decide whether it is checked.
                secondaryButtonView.selectedValue = selectedId;
                secondaryButtonView.removeAllViews();
                secondaryButtonView.setOrientation(orientation);
                for (RadioItem radioItem : (List<RadioItem>) list) {
                    Context itemContext = secondaryButtonView.getContext();
                    IconRowLayout iconRowLayout = new IconRowLayout(Objects.requireNonNull(itemContext));
                    iconRowLayout.setId(radioItem.getItemId());
                    int itemId = radioItem.getItemId();
                    Integer selected = (Integer) secondaryButtonView.selectedValue;
                    // A row is checked only when a selection exists and equals its id. With
                    // selection 0, item 0 is checked and item 1 is not.
                    boolean checked = selected != null && itemId == selected.intValue();
                    TaggedThunk taggedThunk;
                    // Disabled items get no click listener. Enabled ones send clicks through a
                    // TaggedThunk that holds the selection handler, the group and the item.
                    if (radioItem.isEnabled()) {
                        taggedThunk = new TaggedThunk(radioSelectionHandler, secondaryButtonView, radioItem, (byte) 9);
                    } else {
                        taggedThunk = null;
                    }
                    if (taggedThunk != null) {
                        iconRowLayout.setOnClickListener(new ClickHandler2(taggedThunk, (byte) 10));
                    }
                    boolean enabled = radioItem.isEnabled();
                    // The indicator's enabled flag and colours are set before setChecked, so the
                    // checked state is applied with the colours that match the item's enabled
                    // state.
                    RadioIndicator indicator = iconRowLayout.indicator;
                    indicator.enabled = enabled;
                    Context indicatorContext = indicator.getContext();
                    indicatorContext.getClass();
                    indicator.colors = CommonUtils.buildSpacing(indicatorContext, enabled).indicatorColors;
                    indicator.setChecked(checked, false);
                    // Any view at index 1 is removed, so the row does not end up holding two text
                    // blocks when the new one is added below.
                    View childAt = iconRowLayout.getChildAt(1);
                    if (childAt != null) {
                        iconRowLayout.removeView(childAt);
                    }
                    // Button-only items keep just the indicator. Labelled items add one title
                    // TextView, and described items add a title plus a description in the
                    // secondary colour. Any other RadioItem type ends in throwNoWhenBranchMatched.
                    if (!(radioItem instanceof OnlyButtonItem)) {
                        boolean isLabeled = radioItem instanceof LabeledItem;
                        SpacingScheme rowSpacing = iconRowLayout.dimens;
                        if (isLabeled) {
                            Context layoutContext = iconRowLayout.getContext();
                            TitledLinearLayout titledLinearLayout = new TitledLinearLayout(Objects.requireNonNull(layoutContext), (byte) 1);
                            LabeledItem labeledItem = (LabeledItem) radioItem;
                            boolean itemEnabled = labeledItem.enabled;
                            String label = labeledItem.label;
                            titledLinearLayout.removeAllViews();
                            Context colorContext = titledLinearLayout.getContext();
                            colorContext.getClass();
                            titledLinearLayout.colors = CommonUtils.buildSpacing(colorContext, itemEnabled);
                            Context textContext = titledLinearLayout.getContext();
                            TextView textView = new TextView(textContext);
                            // Weight 1 lets the label take the spare width of its container.
                            textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 1.0f));
                            textView.setText(label);
                            textView.setTextColor(((ColorScheme) titledLinearLayout.colors).textColors.primary);
                            StyledTextWatcherKt.applyTextStyle(textView, ((TextStyles) titledLinearLayout.textStyles).title);
                            // Top and bottom padding come from the rounded vertical label insets,
                            // and the left and right padding are 0.
                            int verticalPadding = MathKt.roundToInt(((SpacingScheme) titledLinearLayout.themeValue).label.insets.vertical);
                            textView.setPadding(0, verticalPadding, 0, verticalPadding);
                            titledLinearLayout.addView(textView);
                            iconRowLayout.addView(titledLinearLayout);
                            // row.gap spaces the text block from the indicator and is applied
                            // after the block is added to the row.
                            Filter.applySpacing(iconRowLayout, MathKt.roundToInt(rowSpacing.row.gap));
                        } else {
                            if (!(radioItem instanceof DescribedItem)) {
                                ExceptionThrower.throwNoWhenBranchMatched();
                                return null;
                            }
                            Context layoutContext = iconRowLayout.getContext();
                            TitledLinearLayout titledLinearLayout = new TitledLinearLayout(Objects.requireNonNull(layoutContext), (byte) 0);
                            DescribedItem describedItem = (DescribedItem) radioItem;
                            boolean itemEnabled = describedItem.enabled;
                            String label = describedItem.label;
                            String description = describedItem.description;
                            titledLinearLayout.removeAllViews();
                            Context colorContext = titledLinearLayout.getContext();
                            colorContext.getClass();
                            titledLinearLayout.colors = CommonUtils.buildSpacing(colorContext, itemEnabled);
                            Context textContext = titledLinearLayout.getContext();
                            TextView textView = new TextView(textContext);
                            textView.setText(label);
                            textView.setTextColor(((ColorScheme) titledLinearLayout.colors).textColors.primary);
                            TextStyles textStyles = (TextStyles) titledLinearLayout.textStyles;
                            StyledTextWatcherKt.applyTextStyle(textView, textStyles.title);
                            SpacingScheme spacingScheme = (SpacingScheme) titledLinearLayout.themeValue;
                            int verticalPadding = MathKt.roundToInt(spacingScheme.label.insets.vertical);
                            textView.setPadding(0, verticalPadding, 0, verticalPadding);
                            titledLinearLayout.addView(textView);
                            Context descriptionContext = titledLinearLayout.getContext();
                            TextView descriptionView = new TextView(descriptionContext);
                            descriptionView.setText(description);
                            StyledTextWatcherKt.applyTextStyle(descriptionView, textStyles.subtitle);
                            descriptionView.setTextColor(((ColorScheme) titledLinearLayout.colors).textColors.secondary);
                            titledLinearLayout.addView(descriptionView);
                            // lineGap spaces the title and the description inside the text block,
                            // separately from the row gap applied next.
                            Filter.applySpacing(titledLinearLayout, MathKt.roundToInt(spacingScheme.row.lineGap));
                            iconRowLayout.addView(titledLinearLayout);
                            Filter.applySpacing(iconRowLayout, MathKt.roundToInt(rowSpacing.row.gap));
                        }
                    }
                    secondaryButtonView.addView(iconRowLayout);
                }
                // itemGap spaces the rows and is applied once all of them have been added.
                Filter.applySpacing(secondaryButtonView, MathKt.roundToInt(((TextStyle) secondaryButtonView.spacing).itemGap));
                radioButtonGroupView.addView(secondaryButtonView);
                // The error view is added below the group only when showError is set, and it is
                // spaced by errorGap.
                if (errorText != null) {
                    Context errorContext = radioButtonGroupView.getContext();
                    StyledTextView styledTextView = new StyledTextView(Objects.requireNonNull(errorContext));
                    MessageType messageType = MessageType.ERROR;
                    styledTextView.setModelAndRefresh(new StyledTextModel(errorText, messageType));
                    radioButtonGroupView.addView(styledTextView);
                    Filter.applySpacing(radioButtonGroupView, MathKt.roundToInt(radioButtonGroupView.spacing.errorGap));
                }
                return radioButtonGroupView;
            }
        }
    }

    /**
     * Dispatches on variant in the same way as createView: 2 goes to composeProgressCircle and
     * every other value to composeRadioButtonGroup. A settingsSource of the wrong type fails the
     * cast with ClassCastException.
     */
    @Override
    public void compose(SettingsSource settingsSource, OneArgFunction oneArgFunction, Composer composer2, int i) {
        switch (this.variant) {
            case 2:
                composeProgressCircle((ProgressCircleModel) settingsSource, oneArgFunction, composer2, i);
                return;
            default:
                composeRadioButtonGroup((RadioButtonGroupPreviewModel) settingsSource, oneArgFunction, composer2, i);
                return;
        }
    }

    @Override
    public void onSuccess(ImageState imageState, ImageResult imageResult) {
    }
}
