/*
 * Packs many small no-argument actions into one class: the kind byte chosen at construction picks
 * a branch of invoke, and target is cast to whatever type that branch needs. Branches range from
 * decoding an SVG source into a bitmap, reading a sanitized header value and clearing and
 * invalidating a node, to cancelling and rescheduling background jobs. Both fields are final, so
 * an instance always runs the same branch on the same object, and a target of the wrong type fails
 * with a ClassCastException. Every throwable raised inside invoke leaves it unchanged through
 * sneakyThrow, checked ones included.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.runtime.State;
import android.app.UiModeManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Build;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.misavel.prevention.V3;

import java.util.ArrayList;
import java.util.Iterator;

import ru.renritec.app.ui.view.TvBannerView;
import ru.renritec.player.plugin.renritec.video.RenritecContentSource;
import ru.renritec.rutubecore.manager.auth.AuthManager;
import kotlin.math.MathKt;

public final class MultiTask implements NoArgAction {
    /**
     * Kinds 0 through 20 have their own branch; any other value falls to the default branch.
     */
    public final byte kind;
    public final Object target;

    /**
     * Always uses kind 1, so the lazy value must resolve to a ComponentRegistry; the marker is not
     * stored.
     */
    public MultiTask(LazyValue lazy, ConstructorMarker marker) {
        this.kind = 1;
        this.target = lazy;
    }

    public MultiTask(Object obj, byte b) {
        this.target = obj;
        this.kind = b;
    }

    @Override
    public final Object invoke() {
        try {
            Unit unit = Unit.INSTANCE;
            Object result = null;
            switch (this.kind) {
                // Kind 0 decodes an SVG image. The source is closed on both paths; if parsing
                // fails and closing also fails, the close error is attached as suppressed to the
                // parse error, which is then rethrown.
                case 0: {
                    SuspendingLoader suspendingLoader = (SuspendingLoader) this.target;
                    ImageSource imageSource = suspendingLoader.repository;
                    ImageOptions options = suspendingLoader.dispatcher;
                    BufferSource source = imageSource.openSource();
                    MultiTypeHolder3 parseGzipOrPlain;
                    try {
                        parseGzipOrPlain = ResourceUtils.parseGzipOrPlain(source);
                    } catch (Throwable th) {
                        try {
                            source.close();
                        } catch (Throwable th2) {
                            AnimationSpecs2.addSuppressed(th, th2);
                        }
                        throw th;
                    }
                    source.close();
                    ReceiverHolder holder = (ReceiverHolder) parseGzipOrPlain.primary;
                    SvgRoot root = (SvgRoot) holder.document;
                    if (root == null) {
                        MultiAdapter.throwIllegalArgumentMessage("SVG document is empty");
                        return null;
                    }
                    ViewBox viewBox = root.viewBox;
                    RectF rectF;
                    if (viewBox == null) {
                        rectF = null;
                    } else {
                        rectF = new RectF(viewBox.left, viewBox.top, viewBox.getRight(), viewBox.getBottom());
                    }
                    // The intrinsic size comes from the viewBox, as right minus left and bottom
                    // minus top, when one exists, and from the holder's view size otherwise.
                    float[] fArr = rectF != null ? new float[]{rectF.left, rectF.top, rectF.right, rectF.bottom} : null;
                    float f;
                    float f2;
                    if (fArr != null) {
                        f = fArr[2] - fArr[0];
                        f2 = fArr[3] - fArr[1];
                    } else {
                        if ((SvgRoot) holder.document == null) {
                            MultiAdapter.throwIllegalArgumentMessage("SVG document is empty");
                            return null;
                        }
                        f = holder.getViewSize().width;
                        if ((SvgRoot) holder.document == null) {
                            MultiAdapter.throwIllegalArgumentMessage("SVG document is empty");
                            return null;
                        }
                        f2 = holder.getViewSize().height;
                    }
                    int i3;
                    // A non-positive dimension falls back to 512 pixels for the size request; for
                    // example, a document with no usable width and a height of 40 asks clampRange
                    // for 512 by 40.
                    if (f > 0.0f) {
                        i3 = MathKt.roundToInt(f);
                    } else {
                        i3 = 512;
                    }
                    int i4;
                    if (f2 > 0.0f) {
                        i4 = MathKt.roundToInt(f2);
                    } else {
                        i4 = 512;
                    }
                    ScaleMode scale = options.scale;
                    long j = ResourceUtils.clampRange(i3, i4, options.size, scale, (Size2D) AndroidUtils.lookupValueOrDefault(options, ImageOptionKeys.sizeLimit));
                    // clampRange returns both dimensions in one long, with the width in the high
                    // 32 bits and the height in the low 32 bits.
                    int i5 = (int) (j >> 32);
                    int i6 = (int) (j & 4294967295L);
                    // The size is recomputed to keep the aspect ratio only when both intrinsic
                    // dimensions are positive; otherwise the clamped size is used as returned.
                    if (f > 0.0f && f2 > 0.0f) {
                        float f3 = i5 / f;
                        float f4 = i6 / f2;
                        int i7 = scale.ordinal();
                        float factor;
                        // Scale ordinal 0 takes the larger ratio and ordinal 1 the smaller. For
                        // example, intrinsic 100 by 50 with a clamped 200 by 200 gives ratios 2
                        // and 4, so ordinal 0 yields 400 by 200 and ordinal 1 yields 200 by 100.
                        if (i7 != 0) {
                            if (i7 != 1) {
                                ExceptionThrower.throwNoWhenBranchMatched();
                                return null;
                            }
                            factor = Math.min(f3, f4);
                        } else {
                            factor = Math.max(f3, f4);
                        }
                        i5 = (int) (factor * f);
                        i6 = (int) (factor * f2);
                        // Without a viewBox, one covering 0, 0 to the intrinsic width and height
                        // is written into the document before rendering.
                        if (fArr == null) {
                            float[] fArr2 = {0.0f, 0.0f, f, f2};
                            float f5 = fArr2[0];
                            float f6 = fArr2[1];
                            float f7 = fArr2[2] - f5;
                            float f8 = fArr2[3] - f6;
                            SvgRoot viewBoxTarget = (SvgRoot) holder.document;
                            if (viewBoxTarget == null) {
                                MultiAdapter.throwIllegalArgumentMessage("SVG document is empty");
                                return null;
                            }
                            viewBoxTarget.viewBox = new ViewBox(f5, f6, f7, f8);
                        }
                    }
                    SvgRoot widthTarget = (SvgRoot) holder.document;
                    if (widthTarget != null) {
                        // The document's own width and height are replaced by 100% before it is
                        // rendered at i5 by i6 pixels.
                        widthTarget.width = LengthParser.parse("100%");
                        SvgRoot heightTarget = (SvgRoot) holder.document;
                        if (heightTarget != null) {
                            heightTarget.height = LengthParser.parse("100%");
                            String optionValue = (String) AndroidUtils.lookupValueOrDefault(options, ComposeUtils2.companion);
                            // When the options hold a string under this key, the androidsvg
                            // library parses it and the result is stored as the secondary part of
                            // the parse result, which the render request then receives.
                            if (optionValue != null) {
                                TaggedHolder3 taggedHolder3 = new TaggedHolder3((byte) 17);
                                taggedHolder3.payload = new com.caverock.androidsvg.b().c(optionValue);
                                parseGzipOrPlain.secondary = taggedHolder3;
                            }
                            Bitmap bitmap = PlayerUtilsKt.toBitmap(new SvgRenderRequest(holder, (TaggedHolder3) parseGzipOrPlain.secondary, i5, i6));
                            return new DecodeResult(new BitmapImage(bitmap), true);
                        }
                        MultiAdapter.throwIllegalArgumentMessage("SVG document is empty");
                    } else {
                        MultiAdapter.throwIllegalArgumentMessage("SVG document is empty");
                    }
                    return null;
                }
                case 1: {
                    // Kind 1 returns the registry's HeaderValueSource value, or null when the
                    // source or its value is missing.
                    HeaderValueSource valueSource = (HeaderValueSource) ((ComponentRegistry) ((LazyValue) this.target).getValue()).get(ClassReferences.FACTORY.get(HeaderValueSource.class));
                    if (valueSource != null) {
                        String value = (String) valueSource.valueHolder.getValue();
                        if (value != null) {
                            StringBuilder sb = new StringBuilder(value);
                            // Drop control and non-ASCII characters.
                            for (int length = sb.length() - 1; -1 < length; length--) {
                                // Walking from the end means deleteCharAt shifts only characters
                                // already checked. The kept characters run from space through
                                // tilde, so a value containing a tab or an accented letter loses
                                // just those characters.
                                char charAt = sb.charAt(length);
                                if (' ' > charAt || charAt >= '\u007f') {
                                    sb.deleteCharAt(length);
                                }
                            }
                            result = sb.toString();
                        }
                    }
                    return result;
                }
                case 2: {
                    // Kinds 2 and 4 clear the pending value before invalidating drawing, layout
                    // and semantics, then report TRUE.
                    ResettableNode node = (ResettableNode) this.target;
                    node.pendingValue = null;
                    DrawInvalidation.invalidate(node);
                    LayoutInvalidation.invalidate(node);
                    SemanticsInvalidation.invalidate(node);
                    return Boolean.TRUE;
                }
                case 3:
                    return ((AnimatedValueSource) this.target).value;
                case 4: {
                    ResettableLayoutNode layoutNode = (ResettableLayoutNode) this.target;
                    layoutNode.pendingValue = null;
                    DrawInvalidation.invalidate(layoutNode);
                    LayoutInvalidation.invalidate(layoutNode);
                    SemanticsInvalidation.invalidate(layoutNode);
                    return Boolean.TRUE;
                }
                case 5: {
                    Object systemService = ((ContextHolder) this.target).context.getSystemService("uimode");
                    // Returns null when the service is missing or is not a UiModeManager.
                    return systemService instanceof UiModeManager ? (UiModeManager) systemService : result;
                }
                case 6:
                    return TvBannerView.createImageLoader((TvBannerView) this.target);
                case 7: {
                    ItemGroup group = (ItemGroup) ((State) this.target).getValue();
                    if (group != null) {
                        ItemList subItems = group.subItems;
                        if (subItems != null) {
                            return subItems;
                        }
                    }
                    // Falls back to the shared empty list when the state holds no group or the
                    // group has no sub-items, so this branch never returns null.
                    return ArrayImmutableList.EMPTY;
                }
                case 8:
                    // The float is boxed again because invoke returns Object.
                    return ((Number) ((FloatStateHolder) this.target).getValue()).floatValue();
                case 9: {
                    // Takes the first RenritecContentSource among the plugins. Its absence is
                    // reported through throwIllegalStateMessage.
                    Iterator it = ((TvProgramsClientPlugin) this.target).getPluginState().plugins.items.iterator();
                    Object next;
                    do {
                        if (!it.hasNext()) {
                            next = null;
                            break;
                        }
                        next = it.next();
                    } while (!(next instanceof RenritecContentSource));
                    // next is null when the iterator ran out, so the cast yields null and the
                    // error path runs.
                    RenritecContentSource contentSource = (RenritecContentSource) (!(next instanceof RenritecContentSource) ? null : next);
                    if (contentSource != null) {
                        result = contentSource;
                    } else {
                        MultiAdapter.throwIllegalStateMessage(HashUtils.concatClassName(RenritecContentSource.class,
                                " plugin not attached to the player"));
                    }
                    return result;
                }
                case 10:
                    // Returns sm in compact layout and null otherwise.
                    return ((CompactLayoutFlag) this.target).isCompact() ? "sm" : result;
                case 11: {
                    // Returns the user's id as a decimal string, or null when there is no user or
                    // no id.
                    AuthUser user = ((AuthManager) ((SynchronizedLazy) this.target).getValue()).getUser();
                    if (user != null) {
                        Long l = user.getUserId();
                        if (l != null) {
                            result = String.valueOf(l.longValue());
                        }
                    }
                    return result;
                }
                case 12:
                    // TRUE for lists of up to nine items: a size of 9 gives TRUE and a size of 10
                    // gives FALSE.
                    return Boolean.valueOf(((ItemList) this.target).size() < 10);
                case 13:
                    FocusCoordinator.traverseFocusNodes((FocusCoordinator) this.target);
                    return unit;
                case 14: {
                    TwoArgFunction function = (TwoArgFunction) this.target;
                    Boolean value = Boolean.TRUE;
                    // The same TRUE value is passed for both arguments.
                    function.invoke(value, value);
                    return unit;
                }
                case 15:
                    return V3.a((V3) this.target);
                case 16:
                    return HeadersUtils.fromScope(((VideoAdPresenter) this.target).getScope());
                case 17: {
                    SearchScreenModule module = (SearchScreenModule) this.target;
                    return new SearchPresenter(module.eventBus, module.searchViewModel, module.screenState);
                }
                case 18:
                    TaskRunner.run((PendingTask) this.target);
                    return unit;
                case 19: {
                    // Kind 19 runs in a fixed order: it cancels namespaced jobs on API 34 and
                    // above, cancels each pending JobScheduler job by id, runs the store's update
                    // statement in a transaction, and then schedules work again through
                    // SchedulerDispatcher.
                    WorkRuntime runtime = (WorkRuntime) this.target;
                    WorkDatabase database = runtime.database;
                    Context context = runtime.context;
                    int flags = JobSchedulerUtils.flags;
                    if (Build.VERSION.SDK_INT >= 34) {
                        NamespacedJobSchedulers.forContext(context).cancelAll();
                    }
                    JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
                    ArrayList pendingJobs = JobSchedulerUtils.getPendingJobs(context, jobScheduler);
                    // A null or empty pending list skips the cancel loop.
                    if (pendingJobs != null && !pendingJobs.isEmpty()) {
                        for (JobInfo info : (ArrayList<JobInfo>) pendingJobs) {
                            JobSchedulerUtils.cancelJob(jobScheduler, info.getId());
                        }
                    }
                    WorkSpecStore store = database.u();
                    TransactionalDatabase db = (WorkDatabase_Impl) store.database;
                    db.checkNotSuspending();
                    SharedStatement statement = (ScheduledStateStatement) store.updateStatement;
                    // The acquired statement is released in the outer finally even when the
                    // transaction fails.
                    CompiledStatement compiled = statement.acquire();
                    try {
                        // setTransactionSuccessful is reached only after execute succeeds, so an
                        // exception there ends the transaction without marking it successful and
                        // the change is rolled back.
                        db.beginTransaction();
                        try {
                            compiled.execute();
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    } finally {
                        statement.release(compiled);
                    }
                    SchedulerDispatcher.schedule(runtime.configuration, database, runtime.schedulers);
                    return unit;
                }
                case 20:
                    return ((DeviceIdDataSource) this.target).storage.open("Renritec.SharedPreferences", EmptyCollections.EMPTY_LIST);
                default:
                    // Any kind outside 0 through 20 lands here and treats target as a
                    // com.misavel.prevention.b8.
                    return com.misavel.prevention.b8.a((com.misavel.prevention.b8) this.target);
            }
        } catch (Throwable th) {
            // sneakyThrow throws before it returns, so this outer throw is never reached; it only
            // lets the compiler accept the catch block as the end of the method.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is, and
        // because T is inferred as RuntimeException at the call site, invoke needs no throws
        // clause.
        throw (T) thrown;
    }
}
