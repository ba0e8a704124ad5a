/*
 * Gathers static helpers used across an Android app, falling into several families. Task helpers
 * wrap results in ParsedMessage, fan in several tasks, and block on a task (await,
 * awaitWithTimeout), all sharing getResultOrThrow for the final success, cancellation or failure
 * decision. Lookup helpers resolve a class id segment by segment, with resolveOrFallback building
 * a placeholder when the lookup fails. ProfileTabsSection builds a side menu of navigation items
 * in Compose, and mapRouteToTab turns a route string into a ScreenType. The rest are small pieces:
 * packed-float arithmetic, bounds checks, StaticLayout construction, Modifier builders, ViewModel
 * creation and buffer decoding.
 */
package unnamed;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.collections.EmptyList;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.datastore.preferences.core.Preferences;
import kotlin.jvm.functions.Function2;

import kotlin.reflect.KClass;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.coroutines.CoroutineContext;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.tasks.Task;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import org.koin.core.scope.Scope;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.foundation.FocusableKt;
import androidx.compose.ui.focus.FocusChangedModifierKt;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModel;

public abstract class SharedUtils {
    public static volatile CachedState cachedState;
    public static SharedConfig sharedConfig;
    /**
     * Shared by whenBothComplete, which registers one completion callback on both input tasks
     * through this executor.
     */
    public static final ModeExecutor taskExecutor = new ModeExecutor((byte) 0);
    public static final int[] sortOrder = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 31, 20, 21, 22, 23, 24, 25, 33, 26, 34, 35, 27, 28, 29, 30, 32};

    /**
     * Narrows findClassifier's answer, so both a failed lookup and a classifier that is not an
     * AbstractTypeSubstitutor come back as null. The getClass calls only force a
     * NullPointerException when an argument is null.
     */
    public static final AbstractTypeSubstitutor getClassOrNull(ModuleScope module, ClassId2 classId) {
        module.getClass();
        classId.getClass();
        ControllerView classifier = findClassifier(module, classId);
        return classifier instanceof AbstractTypeSubstitutor ? (AbstractTypeSubstitutor) classifier : null;
    }

    /**
     * Resolves a class id in two stages. The first segment of the relative name is looked up in
     * the package's member scope, and each later segment in the inner scope of the class found one
     * step before. Any miss, or a step that lands on something other than an
     * AbstractTypeSubstitutor, ends the search with null.
     */
    public static final ControllerView findClassifier(ModuleScope module, ClassId2 classId) {
        module.getClass();
        classId.getClass();
        // A module that carries the resolution-anchor capability is not searched here:
        // ResolutionGuard.reject is called, and if it returns, the answer is null.
        if (module.getCapability(ResolverKeys.resolutionAnchor) != null) {
            ResolutionGuard.reject();
            return null;
        }
        PackageView packageView = module.getPackage(classId.packageName);
        List<ItemName> list = QualifiedName.pathSegments(classId.relativeName.qualified);
        MemberScopeHolder memberScope = packageView.memberScope;
        ControllerView classifier = memberScope.getContributedClassifier(CollectionUtils.first(list), LookupSource.FROM_DESERIALIZATION);
        if (classifier == null) {
            return null;
        }
        // For segments Outer and Inner, Outer came from the package scope above and Inner is
        // looked up in Outer's inner scope. A single-segment name gives an empty sublist, so the
        // first classifier is returned as is.
        List<ItemName> subList = list.subList(1, list.size());
        for (ItemName itemName : subList) {
            if (!(classifier instanceof AbstractTypeSubstitutor)) {
                return null;
            }
            ControllerView inner = ((AbstractTypeSubstitutor) classifier).innerScope().getContributedClassifier(itemName, LookupSource.FROM_DESERIALIZATION);
            // The narrowing to AbstractTypeSubstitutor happens every step, so a non-class
            // classifier in the middle of the path ends the walk on the next check.
            classifier = inner instanceof AbstractTypeSubstitutor ? (AbstractTypeSubstitutor) inner : null;
            if (classifier == null) {
                return null;
            }
        }
        return classifier;
    }

    public static final AbstractTypeSubstitutor resolveOrFallback(ModuleScope module, ClassId2 classId, MultiStateHolder missingClasses) {
        module.getClass();
        classId.getClass();
        missingClasses.getClass();
        AbstractTypeSubstitutor found = getClassOrNull(module, classId);
        return found != null ? found : missingClasses.createMissing(classId, Sequences.toList(Sequences.map(Sequences.iterate(ModuleRegistry.nextStep, classId), CheckKind.KIND_10)));
    }

    /**
     * Like the other wrap* helpers, this rejects a null name through getClass and then wraps the
     * string as a DataStore preferences key without further checks.
     */
    public static final Preferences.Key wrapAsciiName(String str) {
        str.getClass();
        return new Preferences.Key(str);
    }

    /**
     * Nine fixed pairs built once in the static block below; each is assembled from parts chosen
     * by the byte selector passed to their constructors.
     */
    public static final NfPair firstPair;
    public static final NfPair secondPair;
    public static final NfPair thirdPair;
    public static final NfPair fourthPair;
    public static final NfPair fifthPair;
    public static final NfPair sixthPair;
    public static final NfPair seventhPair;
    public static final NfPair eighthPair;
    public static final NfPair ninthPair;

    static {
        // The first two pairs put a DependencyModules part first. The remaining seven pair
        // PairPart selectors in consecutive order, 1 with 2, 3 with 4, up to 13 with 14, while
        // firstPair takes selector 15 and secondPair takes 0.
        DependencyModules deps1 = new DependencyModules((byte) 28);
        PairPart part1 = new PairPart((byte) 15);
        firstPair = new NfPair(deps1, part1);

        DependencyModules deps2 = new DependencyModules((byte) 29);
        PairPart part2 = new PairPart((byte) 0);
        secondPair = new NfPair(deps2, part2);

        PairPart part3 = new PairPart((byte) 1);
        PairPart part4 = new PairPart((byte) 2);
        thirdPair = new NfPair(part3, part4);

        PairPart part5 = new PairPart((byte) 3);
        PairPart part6 = new PairPart((byte) 4);
        fourthPair = new NfPair(part5, part6);

        PairPart part7 = new PairPart((byte) 5);
        PairPart part8 = new PairPart((byte) 6);
        fifthPair = new NfPair(part7, part8);

        PairPart part9 = new PairPart((byte) 7);
        PairPart part10 = new PairPart((byte) 8);
        sixthPair = new NfPair(part9, part10);

        PairPart part11 = new PairPart((byte) 9);
        PairPart part12 = new PairPart((byte) 10);
        seventhPair = new NfPair(part11, part12);

        PairPart part13 = new PairPart((byte) 11);
        PairPart part14 = new PairPart((byte) 12);
        eighthPair = new NfPair(part13, part14);

        PairPart part15 = new PairPart((byte) 13);
        PairPart part16 = new PairPart((byte) 14);
        ninthPair = new NfPair(part15, part16);
    }

    /**
     * Returns a task that is already finished with the given exception, so getResultOrThrow on it
     * throws an ExecutionException wrapping exc.
     */
    public static ParsedMessage failedTask(Exception exc) {
        ParsedMessage task = new ParsedMessage();
        task.setException(exc);
        return task;
    }

    /**
     * Returns a task that is already finished successfully with obj, which may be null, as
     * whenAllComplete relies on for its empty case.
     */
    public static ParsedMessage completedTask(Object obj) {
        ParsedMessage task = new ParsedMessage();
        task.setResult(obj);
        return task;
    }

    /**
     * Returns normally only for an empty list. For any element, the first one is handed to
     * CastFailures.fail, and the throw null after it guarantees control never falls through, even
     * if fail returns.
     */
    public static void requireEmpty(ArrayList list) {
        Iterator iterator = list.iterator();
        if (iterator.hasNext()) {
            CastFailures.fail(iterator.next());
            throw null;
        }
    }

    /**
     * Finds the package that installed this app. Any throwable from the outer path, such as a
     * failing install-source lookup on API 30 and later, is rethrown unchecked through
     * sneakyThrow.
     */
    public static final String getInstallerPackage(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // From API 30 the install-source record is asked for the initiating package; that
            // value may itself be null.
            if (Build.VERSION.SDK_INT >= 30) {
                return packageManager.getInstallSourceInfo(context.getPackageName()).getInitiatingPackageName();
            }
            Object installerPackageName;
            try {
                // Below API 30 the older installer-name call is used, and any error it throws is
                // captured in a FailureResult marker instead of propagating.
                installerPackageName = packageManager.getInstallerPackageName(context.getPackageName());
            } catch (Throwable error) {
                installerPackageName = new FailureResult(error);
            }
            // The marker becomes null, so on older devices a failing lookup and an unknown
            // installer both yield null.
            return (String) (installerPackageName instanceof FailureResult ? null : installerPackageName);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fetches the frame-clock element stored under ColorPolicy.KEY in the coroutine context. When
     * it is absent, the error helper is called with a message telling callers to provide one
     * through withContext; null is returned only if that helper returns.
     */
    public static final ContextElement getMonotonicFrameClock(CoroutineContext coroutineContextHolder2) {
        ContextElement element = (ContextElement) coroutineContextHolder2.get(ColorPolicy.KEY);
        if (element != null) {
            return element;
        }
        MultiAdapter.throwIllegalStateMessage("A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext.");
        return null;
    }

    /**
     * Reads the nanosecond value of the state's clock; advanceTime is the helper that moves it.
     */
    public static final long getLastFrameTimeNanos(FrameTimeState frameTimeState) {
        frameTimeState.getClass();
        return frameTimeState.clock().nanos;
    }

    /**
     * Returns the one ViewListener cached on the view under a fixed tag id, creating and attaching
     * it on first use.
     */
    public static final ViewListener getViewListener(View view) {
        Object tag = view.getTag(2131427696);
        ViewListener viewListener = tag instanceof ViewListener ? (ViewListener) tag : null;
        if (viewListener == null) {
            // The unsynchronized read above is the fast path. The check is repeated under the
            // view's lock so that two threads racing here cannot each create and register a
            // listener.
            synchronized (view) {
                Object tag2 = view.getTag(2131427696);
                ViewListener viewListener2 = tag2 instanceof ViewListener ? (ViewListener) tag2 : null;
                viewListener = viewListener2;
                if (viewListener2 == null) {
                    ViewListener viewListener3 = new ViewListener(view);
                    // The listener is registered for attach-state changes before it is stored in
                    // the tag, and both steps happen inside the lock, so any later caller finds a
                    // listener that is already registered.
                    view.addOnAttachStateChangeListener(viewListener3);
                    view.setTag(2131427696, viewListener3);
                    viewListener = viewListener3;
                }
            }
        }
        return viewListener;
    }

    /**
     * Appends a LayoutCallbackElement holding callback to the end of the modifier chain, so it
     * comes after every modifier already in combinable.
     */
    public static final Modifier withCallback(Modifier combinable, OneArgFunction callback) {
        return combinable.then(new LayoutCallbackElement(callback));
    }

    /**
     * Each set mask bit replaces an argument with its default: 1 sets scaleX to 1, 2 sets scaleY
     * to 1, 4 sets alpha to 1, 32 sets translationX to 0 and 2048 sets shape to the rectangle. For
     * example, mask 2049 keeps scaleY, alpha and translationX but forces scaleX to 1 and the
     * rectangle shape.
     */
    public static Modifier withScale(Modifier combinable, float scaleX, float scaleY, float alpha, float translationX, OutlineShape shape, int mask) {
        if ((mask & 1) != 0) {
            scaleX = 1.0f;
        }
        float f5 = scaleX;
        if ((mask & 2) != 0) {
            scaleY = 1.0f;
        }
        float f6 = scaleY;
        if ((mask & 4) != 0) {
            alpha = 1.0f;
        }
        float f7 = alpha;
        if ((mask & 32) != 0) {
            translationX = 0.0f;
        }
        float f8 = translationX;
        long origin = OriginDefaults.center;
        if ((mask & 2048) != 0) {
            shape = ShapeDefaults.rectangle;
        }
        long shadowColor = ShadowDefaults.color;
        // The translationY slot is always 0, the boolean argument is always false, the origin is
        // always the center default, and the same shadow default fills both color slots.
        return combinable.then(new LayerTransformElement(f5, f6, f7, f8, 0.0f, origin, shape, false, shadowColor, shadowColor));
    }

    /**
     * Same defaults as withScale except that mask bit 256 resets translationY, which fills the
     * slot that withScale leaves at 0, while the translationX slot here is always 0.
     */
    public static Modifier withScaleLayer(Modifier combinable, float scaleX, float scaleY, float alpha, float translationY, OutlineShape shape, int mask) {
        if ((mask & 1) != 0) {
            scaleX = 1.0f;
        }
        float f5 = scaleX;
        if ((mask & 2) != 0) {
            scaleY = 1.0f;
        }
        float f6 = scaleY;
        if ((mask & 4) != 0) {
            alpha = 1.0f;
        }
        float f7 = alpha;
        if ((mask & 256) != 0) {
            translationY = 0.0f;
        }
        float f8 = translationY;
        long origin = OriginDefaults.center;
        if ((mask & 2048) != 0) {
            shape = ShapeDefaults.rectangle;
        }
        long shadowColor = ShadowDefaults.color;
        // The boolean argument is true unless mask bit 4096 is set; withScale always passes false
        // in this position.
        return combinable.then(new LayerTransformElement(f5, f6, f7, 0.0f, f8, origin, shape, (mask & 4096) == 0, shadowColor, shadowColor));
    }

    public static final Preferences.Key wrapIdentifier(String str) {
        str.getClass();
        return new Preferences.Key(str);
    }

    /**
     * True for signed byte values from -64 to 127, that is unsigned 0x00 to 0x7F and 0xC0 to 0xFF;
     * only 0x80 to 0xBF give false.
     */
    public static boolean isTrailingByte(byte b) {
        return b > -65;
    }

    public static final Preferences.Key wrapTitle(String str) {
        str.getClass();
        return new Preferences.Key(str);
    }

    /**
     * Returns a task that is settled by the callback registered on both inputs. The callback
     * shares one AtomicBoolean and the holder between the two calls, and it also carries the
     * holder, so how the two completions are combined depends on CompletionCallback.
     */
    public static ParsedMessage whenBothComplete(Task task, Task task2) {
        EventHolder holder = new EventHolder((byte) 19);
        TaskCompletionHolder completion = new TaskCompletionHolder((ResultSink) holder.sink);
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        CompletionCallback callback = new CompletionCallback(completion, atomicBoolean, holder, (byte) 1);
        ModeExecutor executor = SharedUtils.taskExecutor;
        task.d(executor, callback);
        task2.d(executor, callback);
        return completion.task;
    }

    /**
     * Fails through StateChecks when the node is detached, then returns the owner of the node's
     * layout node cast to View. That cast assumes the owner is a View.
     */
    public static final View getViewOf(NodeHolder holder) {
        if (!((AttachableNode) holder).node.isAttached) {
            StateChecks.fail("Cannot get View because the Modifier node is not currently attached.");
        }
        return (View) LayoutNodeOwners.requireOwner(BufferUtil.requireLayoutNode(holder));
    }

    /**
     * Builds a ViewModel through a provider whose factory carries the Koin scope and the
     * initializer. The instance is stored in the given store under a key derived from the class
     * name.
     */
    public static final ViewModel createViewModel(KClass modelClass, ModelStore store, ExtrasBundle extras, Scope scope3, NoArgAction initializer) {
        modelClass.getClass();
        store.getClass();
        extras.getClass();
        scope3.getClass();
        ModelFactory factory = new ModelFactory(modelClass, scope3, initializer);
        ModelProvider provider = new ModelProvider(store, factory, extras);
        modelClass.getQualifiedName();
        String name = modelClass.getQualifiedName();
        if (name != null) {
            // Using the same key format for every request means repeated calls for the same class
            // get the instance already held in the store.
            return provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name);
        }
        // Local and anonymous classes have no qualified name, so no key can be formed for them and
        // the error helper is called instead.
        MultiAdapter.throwIllegalArgumentMessage("Local and anonymous classes can not be ViewModels");
        return null;
    }

    public static final Preferences.Key wrapLabel(String str) {
        str.getClass();
        return new Preferences.Key(str);
    }

    public static final Preferences.Key wrapKey(String str) {
        str.getClass();
        return new Preferences.Key(str);
    }

    // Multiplies two pairs of floats packed into the high and low 32 bits of a long.
    public static final long multiplyPacked(long first, long second) {
        // The high 32 bits hold the first float and the low 32 bits the second. For example,
        // packed (2, 3) times packed (4, 5) gives packed (8, 15).
        float x = Float.intBitsToFloat((int) (first >> 32)) * Float.intBitsToFloat((int) (second >> 32));
        float y = Float.intBitsToFloat((int) (first & 0xffffffffL)) * Float.intBitsToFloat((int) (second & 0xffffffffL));
        long high = Float.floatToRawIntBits(x);
        // Masking y's bits is needed because a negative y has its sign bit set, and widening it to
        // long unmasked would fill the high half with ones and overwrite x.
        return Float.floatToRawIntBits(y) & 0xffffffffL | high << 32;
    }

    /**
     * Exact route strings are compared first, then URL prefixes, then short internal names. The
     * first match wins, and anything unrecognized, including null, ends as UNDEFINED.
     */
    public static final ScreenType mapRouteToTab(String str) {
        if (Objects2.areEqual(str, "renritec://renritec.ru/main")) {
            return ScreenType.MAIN;
        }
        // Both the search deep link and the internal "search_results" name skip every later test
        // and return SEARCH at the end of the method.
        if (!Objects2.areEqual(str, "renritec://renritec.ru/search") && !Objects2.areEqual(str, "search_results")) {
            if (Objects2.areEqual(str, "renritec://renritec.ru/catalog")) {
                return ScreenType.CATEGORY_INDEX;
            }
            if (Objects2.areEqual(str, "renritec://renritec.ru/kids")) {
                return ScreenType.KIDS;
            }
            if (Objects2.areEqual(str, "renritec://renritec.ru/tv-channels")) {
                return ScreenType.TV;
            }
            if (Objects2.areEqual(str, "renritec://renritec.ru/sport")) {
                return ScreenType.SPORT;
            }
            if (Objects2.areEqual(str, "renritec://renritec.ru/my/subscriptions")) {
                return ScreenType.MY_SUBSCRIPTIONS;
            }
            if (Objects2.areEqual(str, "renritec://renritec.ru/paid-subscription")) {
                return ScreenType.MY_PAID;
            }
            if (Objects2.areEqual(str, "renritec://renritec.ru/my/watch-later")) {
                return ScreenType.MY_VIDEOS;
            }
            if (Objects2.areEqual(str, "renritec://renritec.ru/my/liked/")) {
                return ScreenType.MY_LIKED_VIDEOS;
            }
            if (Objects2.areEqual(str, "renritec://renritec.ru/my/watch-history")) {
                return ScreenType.MY_HISTORY;
            }
            // "PROFILE_TAB" is an internal name, not a deep link, and it maps to the AUTH screen.
            if (Objects2.areEqual(str, "PROFILE_TAB")) {
                return ScreenType.AUTH;
            }
            if (Objects2.areEqual(str, "renritec://renritec.ru/my/playlists")) {
                return ScreenType.MY_PLAYLIST;
            }
            if (Objects2.areEqual(str, "exit")) {
                return ScreenType.EXIT;
            }
            if (Objects2.areEqual(str, "error")) {
                return ScreenType.ERROR;
            }
            if (Objects2.areEqual(str, "player")) {
                return ScreenType.VIDEO;
            }
            // The prefix tests only run on a non-null string, so a null route falls through to
            // UNDEFINED after the exact-match tests.
            if (str != null && StringUtils.startsWith(str, "https://renritec.ru/api/video/person/", false)) {
                return ScreenType.CHANNEL;
            }
            if (str != null && StringUtils.startsWith(str, "https://renritec.ru/api/metainfo/tv/", false)) {
                return ScreenType.PROJECT;
            }
            // The more specific feed prefix must be checked before the general one.
            if (str != null && StringUtils.startsWith(str, "https://renritec.ru/api/feeds/smart_category", false)) {
                return ScreenType.CATEGORY_INDEX;
            }
            if (str != null && StringUtils.startsWith(str, "https://renritec.ru/api/feeds/", false)) {
                return ScreenType.CATEGORY;
            }
            if (str != null && StringUtils.startsWith(str, "https://renritec.ru/api/metainfo/playlist/favorite/", false)) {
                return ScreenType.MY_PLAYLIST;
            }
            if (str != null && StringUtils.startsWith(str, "https://renritec.ru/feeds/chempionat-mira-po-futbolu-2026/", false)) {
                return ScreenType.FIFA2026;
            }
            // "showcase" maps to MAIN like the main deep link, and "search" maps to SEARCH like
            // the search deep link above.
            if (Objects2.areEqual(str, "showcase")) {
                return ScreenType.MAIN;
            }
            if (Objects2.areEqual(str, "search")) {
                return ScreenType.SEARCH;
            }
            if (Objects2.areEqual(str, "playlist_panel")) {
                return ScreenType.PLAYLIST;
            }
            return ScreenType.UNDEFINED;
        }
        return ScreenType.SEARCH;
    }

    /**
     * A null or empty list yields a task already completed with null.
     */
    public static ParsedMessage whenAllComplete(List list) {
        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // Every element is checked before any listener is attached, so a null task throws
                // without any listener having been attached.
                if (((Task) it.next()) == null) {
                    throw new NullPointerException("null tasks are not accepted");
                }
            }
            ParsedMessage result = new ParsedMessage();
            // One CountingListener, sized to the list, is shared by all tasks and registered on
            // each through the task's c, b and a methods with the direct executor; it settles
            // result.
            CountingListener countingListener = new CountingListener(list.size(), result);
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                Task task = (Task) it2.next();
                DirectExecutor2 executor = TaskKeys.direct;
                task.c(executor, countingListener);
                task.b(executor, countingListener);
                task.a(executor, countingListener);
            }
            return result;
        }
        return completedTask(null);
    }

    /**
     * With no tasks the result is an empty list at once. Otherwise the combined task from
     * whenAllComplete is continued on TaskKeys.primary through CodedReader, which receives the
     * same task list.
     */
    public static ParsedMessage whenAllTasks(Task... taskArr) {
        if (taskArr.length == 0) {
            return completedTask(Collections.emptyList());
        }
        Collection listAsList = Arrays.asList(taskArr);
        ExecutorAdapter executor = TaskKeys.primary;
        if (listAsList != null && !listAsList.isEmpty()) {
            List list = (List) listAsList;
            return whenAllComplete(list).d(executor, new CodedReader(list));
        }
        return completedTask(Collections.emptyList());
    }

    /**
     * Success returns the result. A task that is not successful is read as a ParsedMessage, so it
     * must be one: if canceled it becomes CancellationException, and otherwise ExecutionException
     * wrapping its exception.
     */
    public static Object getResultOrThrow(Task task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (((ParsedMessage) task).canceled) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }

    /**
     * Draws a 225-wide box holding a centered column: a logo, then the menu entries other than
     * profile and paid subscriptions, then a bottom column with the paid entry, shown only when
     * enabled, followed by the profile entry. enabledProvider must hold a ProfileViewState and
     * profileIconProvider a Boolean.
     */
    public static final void ProfileTabsSection(Modifier combinable, ReadOnlyList readOnlyList, String curRoute, boolean profileActive, boolean keyNavigationEnabled, FocusRequester focusHandle, NoArgAction onBackPressed, State enabledProvider, OneArgFunction onMenuItemSelect, OneArgFunction onItemClick, State profileIconProvider, Composer composer, int changedParam, int defaultParam) {
        CellAlignment alignment = Logger3.LEADING_BIAS;
        readOnlyList.getClass();
        curRoute.getClass();
        focusHandle.getClass();
        onBackPressed.getClass();
        enabledProvider.getClass();
        onItemClick.getClass();
        profileIconProvider.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1566586295);
        int dirty;
        // Each parameter has a three-bit field in dirty. When the caller left the field unset, the
        // parameter is compared with the stored value, and the higher code marks a change while
        // the lower code marks no change. For example, combinable uses 4 when changed and 2 when
        // unchanged.
        if ((changedParam & 6) == 0) {
            dirty = (composerImpl.changed(combinable) ? 4 : 2) | changedParam;
        } else {
            dirty = changedParam;
        }
        if ((changedParam & 0x30) == 0) {
            dirty |= composerImpl.changed(readOnlyList) ? 32 : 16;
        }
        if ((changedParam & 0x180) == 0) {
            dirty |= composerImpl.changed(curRoute) ? 256 : 128;
        }
        if ((changedParam & 0xc00) == 0) {
            dirty |= composerImpl.changed(profileActive) ? 2048 : 1024;
        }
        if ((changedParam & 0x6000) == 0) {
            dirty |= composerImpl.changed(keyNavigationEnabled) ? 16384 : 8192;
        }
        if ((0x30000 & changedParam) == 0) {
            dirty |= composerImpl.changed(focusHandle) ? 131072 : 65536;
        }
        if ((0x180000 & changedParam) == 0) {
            dirty |= composerImpl.changedInstance(onBackPressed) ? 1048576 : 524288;
        }
        if ((0xc00000 & changedParam) == 0) {
            dirty |= composerImpl.changed(enabledProvider) ? 8388608 : 4194304;
        }
        if ((changedParam & 0x6000000) == 0) {
            dirty |= composerImpl.changedInstance(onMenuItemSelect) ? 67108864 : 33554432;
        }
        if ((changedParam & 0x30000000) == 0) {
            dirty |= composerImpl.changedInstance(onItemClick) ? 536870912 : 268435456;
        }
        // profileIconProvider is the eleventh parameter and has no room in dirty, so its field is
        // kept in the low bits of dirty1.
        int dirty1 = (defaultParam & 6) == 0 ? defaultParam | (composerImpl.changed(profileIconProvider) ? 4 : 2) : defaultParam;
        // The body is skipped only when every field in dirty and dirty1 reports unchanged, the
        // pattern 306783378 under mask 0x12492493, and the composer allows skipping.
        if (composerImpl.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 3) != 2, dirty & 1)) {
            Object focusSlot = composerImpl.nextSlot();
            ConstantSlot constantSlot = ComposerEmpty.marker;
            // On first composition the slot holds the empty marker, so a new focus requester is
            // remembered. Later compositions reuse it, which keeps key handling and highlight
            // actions pointing at the same requester.
            FocusRequester itemsFocus = (FocusRequester) (focusSlot == constantSlot ? ColorStateFactory.rememberFocus(composerImpl) : focusSlot);
            Object focusedSlot = composerImpl.nextSlot();
            if (focusedSlot == constantSlot) {
                // The focused flag starts false and is shared by every menu item and by the
                // focus-change callback below.
                focusedSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(focusedSlot);
            }
            BooleanState focusedState = (BooleanState) focusedSlot;
            Modifier boxModifier = SizeModifiers.width(combinable, 225.0F).then(androidx.compose.foundation.layout.b.b);
            Row2 boxPolicy = BoxLayouts.measurePolicy(Logger3.BOTTOM_LEFT, false);
            int boxHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0));
            CompositionLocalMap boxLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composerImpl, boxModifier);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // Each layout node either creates a new node while inserting or reuses the existing
            // one, then receives its measure policy, locals, key hash and modifier in that order.
            // The box, inner column, menu column and bottom column all follow this pattern.
            composerImpl.startNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            AnimationSpecs2.set(composerImpl, setMeasurePolicy, boxPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AnimationSpecs2.set(composerImpl, setLocals, boxLocals);
            Integer boxHashValue = boxHash;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            AnimationSpecs2.setCompositeHash(composerImpl, boxHashValue, setHash);
            SetterFn2 modifierUpdater = ComposeNodeTypes.setModifierUpdater;
            AnimationSpecs2.applyUpdater(composerImpl, modifierUpdater);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            AnimationSpecs2.set(composerImpl, setModifier, boxMaterialized);
            Modifier paddedModifier = PaddingModifiers.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), 12.0F, 20.0F);
            // onBackPressed's field sits at bits 0x380000, and the value 1048576 means it changed,
            // so the key handler is rebuilt only then or on first composition.
            int backPressedBits = 0x380000 & dirty;
            int backPressedChanged = backPressedBits == 1048576 ? 1 : 0;
            Object keySlot = composerImpl.nextSlot();
            if (backPressedChanged != 0 || keySlot == constantSlot) {
                keySlot = new BackKeyHandler(onBackPressed, (byte) 6);
                composerImpl.updateRememberedValue(keySlot);
            }
            Modifier keyModifier = withCallback(paddedModifier, (OneArgFunction) keySlot);
            Object focusCallbackSlot = composerImpl.nextSlot();
            if (focusCallbackSlot == constantSlot) {
                focusCallbackSlot = new FocusCallback(focusedState, (byte) 3);
                composerImpl.updateRememberedValue(focusCallbackSlot);
            }
            Modifier focusModifier = PaddingModifiers.withFocusHandle(FocusChangedModifierKt.onFocusChanged(keyModifier, (OneArgFunction) focusCallbackSlot), focusHandle);
            // The key-event handler depends on keyNavigationEnabled and curRoute, so a change in
            // either field rebuilds it. itemsFocus needs no check because it is remembered and
            // stays the same.
            int clickChanged = ((dirty & 0xe000) == 16384 ? 1 : 0) | ((dirty & 0x380) == 256 ? 1 : 0);
            Object clickSlot = composerImpl.nextSlot();
            if (clickChanged != 0 || clickSlot == constantSlot) {
                clickSlot = new ClickEventAction(keyNavigationEnabled, curRoute, itemsFocus);
                composerImpl.updateRememberedValue(clickSlot);
            }
            Modifier columnModifier = FocusableKt.focusGroup(FocusModifiers.withRequester(KeyInputModifierKt.onKeyEvent(focusModifier, (OneArgFunction) clickSlot), itemsFocus));
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), alignment, composerImpl, 54);
            int columnHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0));
            CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composerImpl, columnModifier);
            composerImpl.startNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.set(composerImpl, setMeasurePolicy, columnPolicy);
            AnimationSpecs2.set(composerImpl, setLocals, columnLocals);
            AnimationSpecs2.setCompositeHash(composerImpl, columnHash, setHash);
            AnimationSpecs2.applyUpdater(composerImpl, modifierUpdater);
            AnimationSpecs2.set(composerImpl, setModifier, columnMaterialized);
            // The compact logo is shown when the provider holds false, and the other logo when it
            // holds true. Separate group keys keep the two branches' state apart.
            if (!(Boolean) profileIconProvider.getValue()) {
                composerImpl.startReplaceableGroup(-369195871);
                // Shifting onBackPressed's field 0x380000 right by 15 moves it to 0x70, the
                // callee's second parameter slot, so the callee sees whether the callback changed.
                HeaderBlocks.compactLogo(dirty >> 15 & 0x70, composerImpl, onBackPressed, null);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceableGroup(-369080861);
                LogoBlocks.tvLogo(dirty >> 15 & 0x70, composerImpl, onBackPressed, null);
                composerImpl.endReplaceGroup();
            }
            MeasurePolicy menuPolicy = ColumnKt.columnMeasurePolicy(new SpacedArrangement(6.0F, true, new SpacingSpec((byte) 25)), alignment, composerImpl, 6);
            int menuHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0));
            CompositionLocalMap menuLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier.Companion emptyModifier = Modifier.Companion;
            Modifier menuMaterialized = ComposedModifierKt.materializeModifier(composerImpl, emptyModifier);
            composerImpl.startNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.set(composerImpl, setMeasurePolicy, menuPolicy);
            AnimationSpecs2.set(composerImpl, setLocals, menuLocals);
            AnimationSpecs2.setCompositeHash(composerImpl, menuHash, setHash);
            AnimationSpecs2.applyUpdater(composerImpl, modifierUpdater);
            AnimationSpecs2.set(composerImpl, setModifier, menuMaterialized);
            composerImpl.startReplaceableGroup(-1119593308);
            // The filter keeps list order and drops entries whose route equals the profile or
            // paid-subscription route; those two are drawn separately in the bottom column.
            Iterable iterable = (Iterable) readOnlyList;
            ArrayList menuItems = new ArrayList<>();
            Iterator iterator = iterable.iterator();
            ProfileTab profileTab;
            ProfileTab paidTab;
            while (true) {
                boolean hasNext = iterator.hasNext();
                paidTab = ProfileTab.PAID_SUBSCRIPTIONS_TAB;
                profileTab = ProfileTab.PROFILE;
                if (!hasNext) {
                    break;
                }
                Object next = iterator.next();
                NavMenuItem candidate = (NavMenuItem) next;
                if (!Objects2.areEqual(candidate.route, profileTab.route()) && !Objects2.areEqual(candidate.route, paidTab.route())) {
                    menuItems.add(next);
                }
            }
            for (NavMenuItem navMenuItem : (ArrayList<NavMenuItem>) menuItems) {
                Modifier itemModifier = ru.renritec.uikit.utils.ModifierWithInsets.highlightSelected(SizeModifiers.height(SizeModifiers.width(emptyModifier, 206.0F), 36.0F), Objects2.areEqual(navMenuItem.route, curRoute), new FocusedItemAction(itemsFocus, (byte) 0), composerImpl, 6);
                boolean selected = curRoute.equals(navMenuItem.route);
                // A click action is rebuilt when onItemClick changed, field value 536870912 under
                // 0x70000000, or when this item differs from the one stored for it.
                boolean changed = (dirty & 0x70000000) == 536870912 | composerImpl.changed(navMenuItem);
                Object clickAction = composerImpl.nextSlot();
                if (changed || clickAction == constantSlot) {
                    clickAction = new ItemSelectAction(onItemClick, navMenuItem, (byte) 0);
                    composerImpl.updateRememberedValue(clickAction);
                }
                CompositionHelpers.menuItem(itemModifier, navMenuItem, selected, focusedState, onBackPressed, onMenuItemSelect, (NoArgAction) clickAction, composerImpl, dirty >> 6 & 0xe000 | 0xc00 | dirty >> 9 & 0x70000);
            }
            composerImpl.endReplaceGroup();
            // This closes only the menu column; the inner column and box stay open for the bottom
            // column.
            composerImpl.endNode();
            MeasurePolicy bottomPolicy = ColumnKt.columnMeasurePolicy(new SpacedArrangement(20.0F, true, new SpacingSpec((byte) 25)), alignment, composerImpl, 6);
            int bottomHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0));
            CompositionLocalMap bottomLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier bottomMaterialized = ComposedModifierKt.materializeModifier(composerImpl, emptyModifier);
            ComposeUiNode.Companion.getClass();
            Function0 bottomConstructor = ComposeUiNode.Companion.getConstructor();
            composerImpl.startNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(bottomConstructor);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), bottomPolicy);
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), bottomLocals);
            AnimationSpecs2.setCompositeHash(composerImpl, bottomHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            AnimationSpecs2.applyUpdater(composerImpl, ComposeNodeTypes.setModifierUpdater);
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), bottomMaterialized);
            // Takes the first entry whose route equals the paid route, or null when there is none,
            // in which case only an empty group is emitted so group positions stay stable.
            Iterator paidIterator = iterable.iterator();
            Object paidFound;
            do {
                if (!paidIterator.hasNext()) {
                    paidFound = null;
                    break;
                }
                paidFound = paidIterator.next();
            } while (!Objects2.areEqual(((NavMenuItem) paidFound).route, paidTab.route()));
            NavMenuItem paidItem = (NavMenuItem) paidFound;
            if (paidItem == null) {
                composerImpl.startReplaceableGroup(603171652);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceableGroup(603171653);
                // The paid entry also depends on the current ProfileViewState: with paidEnabled
                // false, an empty group stands in for it.
                if (((ProfileViewState) enabledProvider.getValue()).paidEnabled) {
                    composerImpl.startReplaceableGroup(-659625688);
                    Modifier paidModifier = SizeModifiers.height(SizeModifiers.width(emptyModifier, 206.0F), 36.0F);
                    boolean selected = curRoute.equals(paidItem.route);
                    boolean changed = (dirty & 0x70000000) == 536870912 | composerImpl.changed(paidItem);
                    Object paidAction = composerImpl.nextSlot();
                    if (changed || paidAction == constantSlot) {
                        paidAction = new ItemSelectAction(onItemClick, paidItem, (byte) 1);
                        composerImpl.updateRememberedValue(paidAction);
                    }
                    DelayHelper.paidItem(paidModifier, paidItem, selected, focusedState, onBackPressed, onMenuItemSelect, (NoArgAction) paidAction, composerImpl, dirty >> 6 & 0xe000 | 0xc06 | dirty >> 9 & 0x70000);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.startReplaceableGroup(-659071470);
                    composerImpl.endReplaceGroup();
                }
                composerImpl.endReplaceGroup();
            }
            // The profile entry is found the same way as the paid one, always drawn last, and
            // highlighted like the menu items when its route is current.
            Iterator profileIterator = iterable.iterator();
            Object profileFound;
            do {
                if (!profileIterator.hasNext()) {
                    profileFound = null;
                    break;
                }
                profileFound = profileIterator.next();
            } while (!Objects2.areEqual(((NavMenuItem) profileFound).route, profileTab.route()));
            NavMenuItem profileItem = (NavMenuItem) profileFound;
            if (profileItem == null) {
                composerImpl.startReplaceableGroup(603938623);
                composerImpl.endReplaceGroup();
            } else {
                String profileRoute = profileItem.route;
                composerImpl.startReplaceableGroup(603938624);
                Modifier profileModifier = ru.renritec.uikit.utils.ModifierWithInsets.highlightSelected(SizeModifiers.height(SizeModifiers.width(emptyModifier, 206.0F), 36.0F), curRoute.equals(profileRoute), new FocusedItemAction(itemsFocus, (byte) 1), composerImpl, 6);
                boolean selected = curRoute.equals(profileRoute);
                boolean clickChangedFlag = (dirty & 0x70000000) == 536870912;
                boolean changed = composerImpl.changed(profileItem) | clickChangedFlag;
                Object profileAction = composerImpl.nextSlot();
                if (changed || profileAction == constantSlot) {
                    profileAction = new ItemSelectAction(onItemClick, profileItem, (byte) 2);
                    composerImpl.updateRememberedValue(profileAction);
                }
                ColorUtils.profileItem(profileModifier, profileItem, selected, profileActive, focusedState, enabledProvider, onBackPressed, onMenuItemSelect, (NoArgAction) profileAction, composerImpl, dirty & 0x1c00 | 0x6000 | dirty >> 6 & 0x70000 | backPressedBits | dirty >> 3 & 0x1c00000);
                composerImpl.endReplaceGroup();
            }
            // These three calls close the bottom column, the inner column and the box, in that
            // order.
            composerImpl.endNode();
            composerImpl.endNode();
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        // When recomposition is possible, the stored lambda reruns this function with the same
        // arguments and flags.
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ComposeBinding(combinable, readOnlyList, curRoute, profileActive, keyNavigationEnabled, focusHandle, onBackPressed, enabledProvider, onMenuItemSelect, onItemClick, profileIconProvider, changedParam, defaultParam));
        }
    }

    /**
     * Blocks the calling thread until the task finishes and returns its result through
     * getResultOrThrow. Calls from the main thread or from the thread named GoogleApiHandler are
     * refused first. Checked exceptions, including interruption, escape unchecked through
     * sneakyThrow.
     */
    public static Object await(Task task) {
        try {
            com.google.android.gms.common.internal.Preconditions.checkNotMainThread("Must not be called on the main application thread");
            Looper looperMyLooper = Looper.myLooper();
            if (looperMyLooper != null && Objects.equals(looperMyLooper.getThread().getName(), "GoogleApiHandler")) {
                MultiAdapter.throwIllegalStateMessage("Must not be called on GoogleApiHandler thread.");
                return null;
            }
            Objects.requireNonNull(task, "Task must not be null");
            // A finished task is answered at once without registering anything.
            if (task.isComplete()) {
                return getResultOrThrow(task);
            }
            // The waiter is registered through c, b and a with the direct executor, so it runs on
            // whichever thread completes the task and releases the latch there.
            TaskWaiter waiter = new TaskWaiter((byte) 1);
            DirectExecutor2 executor = TaskKeys.direct;
            task.c(executor, waiter);
            task.b(executor, waiter);
            task.a(executor, waiter);
            waiter.latch.await();
            return getResultOrThrow(task);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same checks and waiting as await, but here the checked exceptions are declared and the wait
     * is bounded.
     */
    public static Object awaitWithTimeout(Task task, long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        com.google.android.gms.common.internal.Preconditions.checkNotMainThread("Must not be called on the main application thread");
        Looper looperMyLooper = Looper.myLooper();
        if (looperMyLooper != null && Objects.equals(looperMyLooper.getThread().getName(), "GoogleApiHandler")) {
            MultiAdapter.throwIllegalStateMessage("Must not be called on GoogleApiHandler thread.");
            return null;
        }
        Objects.requireNonNull(task, "Task must not be null");
        Objects.requireNonNull(timeUnit, "TimeUnit must not be null");
        if (task.isComplete()) {
            return getResultOrThrow(task);
        }
        TaskWaiter waiter = new TaskWaiter((byte) 1);
        DirectExecutor2 executor = TaskKeys.direct;
        task.c(executor, waiter);
        task.b(executor, waiter);
        task.a(executor, waiter);
        // The latch returning false means the time ran out first, and the task is then left
        // running while TimeoutException is thrown.
        if (waiter.latch.await(timeout, timeUnit)) {
            return getResultOrThrow(task);
        }
        throw new TimeoutException("Timed out waiting for Task");
    }

    public static final Preferences.Key wrapTag(String str) {
        str.getClass();
        return new Preferences.Key(str);
    }

    // True when the summed vertical movement between consecutive points is smaller than the horizontal one.
    public static final boolean isDistanceWithinLimit(ArrayList list) {
        // Fewer than two points gives true. Otherwise each consecutive pair yields absolute dx and
        // dy, and the deltas are combined. For example, points (0,0), (3,1), (6,1) give deltas
        // (3,1) and (3,0), total (6,1), and 1 < 6 gives true.
        if (list.size() >= 2) {
            List deltas;
            if (list.size() <= 1) {
                deltas = EmptyList.INSTANCE;
            } else {
                ArrayList deltaList = new ArrayList<>();
                Object previous = list.get(0);
                int last = list.size() - 1;
                int index = 0;
                while (index < last) {
                    index++;
                    Object current = list.get(index);
                    TouchPoint currentPoint = (TouchPoint) current;
                    TouchPoint previousPoint = (TouchPoint) previous;
                    float dx = Math.abs(Float.intBitsToFloat((int) (previousPoint.position().packed() >> 32))
                            - Float.intBitsToFloat((int) (currentPoint.position().packed() >> 32)));
                    float dy = Math.abs(Float.intBitsToFloat((int) (previousPoint.position().packed() & 0xffffffffL))
                            - Float.intBitsToFloat((int) (currentPoint.position().packed() & 0xffffffffL)));
                    // The deltas are packed x-high and y-low with the same layout as the
                    // positions, and y is masked so its sign bit cannot leak into x.
                    long delta = (long) Float.floatToRawIntBits(dx) << 32 | Float.floatToRawIntBits(dy) & 0xffffffffL;
                    deltaList.add(new PackedOffset(delta));
                    previous = current;
                }
                deltas = deltaList;
            }
            long total;
            if (((Collection) deltas).size() == 1) {
                total = ((PackedOffset) CollectionUtils.first(deltas)).packed;
            } else {
                if (deltas.isEmpty()) {
                    CollectionErrors.fail("Empty collection can't be reduced.");
                }
                Object accumulated = CollectionUtils.first(deltas);
                int lastIndex = deltas.size() - 1;
                if (1 <= lastIndex) {
                    int position = 1;
                    while (true) {
                        long next = ((PackedOffset) deltas.get(position)).packed;
                        long sum = PackedOffset.combine(((PackedOffset) accumulated).packed, next);
                        accumulated = new PackedOffset(sum);
                        if (position == lastIndex) {
                            break;
                        }
                        position++;
                    }
                }
                total = ((PackedOffset) accumulated).packed;
            }
            float totalX = Float.intBitsToFloat((int) (total >> 32));
            // A NaN in either total makes the comparison false, so such input returns false.
            if (!(Float.intBitsToFloat((int) (0xffffffffL & total)) < totalX)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns immediately with an unfinished task. The runnable on the executor runs the callable
     * and settles result with its value or failure.
     */
    public static ParsedMessage callAsync(Executor executor, Callable callable) {
        Objects.requireNonNull(executor, "Executor must not be null");
        ParsedMessage result = new ParsedMessage();
        executor.execute(new CallableRunnable(result, callable, (byte) 19));
        return result;
    }

    /**
     * Fails through the error helper, with both counts in the message, whenever the declared and
     * provided counts differ.
     */
    public static final void checkTypeParamCount(int declared, int provided) {
        if (declared != provided) {
            MultiAdapter.throwIllegalArgumentMessage(StringBuildersKt.formatWithInts(declared, provided, "Class declares ", " type parameters, but ", " were provided."));
        }
    }

    /**
     * Valid element indexes run from 0 to size - 1, so for size 3, index 3 fails.
     */
    public static final void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            MultiAdapter.throwIndexOutOfBoundsMessage(StringBuildersKt.concatIntsAround("index: ", index, size, ", size: "));
        }
    }

    /**
     * Unlike checkIndex this accepts index == size, the insertion position after the last element.
     */
    public static final void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            MultiAdapter.throwIndexOutOfBoundsMessage(StringBuildersKt.concatIntsAround("index: ", index, size, ", size: "));
        }
    }

    /**
     * Returns the smaller of the width ratio and the height ratio. For source (200, 100) and
     * target (100, 100), the ratios are 0.5 and 1, so 0.5 is returned. A zero source component
     * gives an infinite or NaN ratio, and a NaN ratio makes the result NaN.
     */
    public static final float minScaleFactor(long source, long target) {
        return Math.min(Float.intBitsToFloat((int) (target >> 32)) / Float.intBitsToFloat((int) (source >> 32)),
                Float.intBitsToFloat((int) (target & 0xffffffffL)) / Float.intBitsToFloat((int) (source & 0xffffffffL)));
    }

    /**
     * Bounds are checked before order. From 3 to 7 with size 5 fails as out of bounds, while from
     * 3 to 2 with size 5 passes that test and fails as an illegal argument.
     */
    public static final void checkRangeBounds(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            ExceptionThrower.throwOutOfBounds(size, StringBuildersKt.newBuilderWithInts(fromIndex, toIndex, "fromIndex: ", ", toIndex: ", ", size: "));
        } else if (fromIndex > toIndex) {
            MultiAdapter.throwIllegalArgumentMessage(StringBuildersKt.concatIntsAround("fromIndex: ", fromIndex, toIndex, " > toIndex: "));
        }
    }

    /**
     * After advance runs, the clock is set to the smaller of nanos and its current value, so this
     * step never moves the clock past nanos.
     */
    public static final void advanceTime(FrameTimeState frameTimeState, long nanos) {
        frameTimeState.getClass();
        frameTimeState.advance(nanos);
        frameTimeState.clock().setNanos(Math.min(nanos, frameTimeState.clock().nanos));
    }

    /**
     * Only the upper bound is checked, and toIndex equal to size is allowed.
     */
    public static final void checkToIndex(int toIndex, int size) {
        if (toIndex > size) {
            MultiAdapter.throwIndexOutOfBoundsMessage(StringBuildersKt.formatWithInts(toIndex, size, "toIndex (", ") is greater than size (", ")."));
        }
    }

    /**
     * Builds a StaticLayout over the text from 0 to end after rejecting negative or out-of-range
     * arguments through ErrorThrower. Options that older platforms lack are set only on API levels
     * that have them.
     */
    public static StaticLayout buildStaticLayout(CharSequence charSequence, TextPaint textPaint, int width, int end, TextDirectionHeuristic textDirectionHeuristic, Layout.Alignment alignment, int maxLines, TextUtils.TruncateAt truncateAt, int ellipsizedWidth, int justificationMode, boolean includePad, int breakStrategy, int lineBreakStyle, int lineBreakWordStyle, int hyphenationFrequency) {
        if (end < 0) {
            ErrorThrower.throwIllegalArgument("invalid start value");
        }
        int length = charSequence.length();
        if (end < 0 || end > length) {
            ErrorThrower.throwIllegalArgument("invalid end value");
        }
        if (maxLines < 0) {
            ErrorThrower.throwIllegalArgument("invalid maxLines value");
        }
        if (width < 0) {
            ErrorThrower.throwIllegalArgument("invalid width value");
        }
        if (ellipsizedWidth < 0) {
            ErrorThrower.throwIllegalArgument("invalid ellipsizedWidth value");
        }
        // The layout always starts at character 0; end must lie between 0 and the text length.
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(charSequence, 0, end, textPaint, width);
        builder.setTextDirection(textDirectionHeuristic);
        builder.setAlignment(alignment);
        builder.setMaxLines(maxLines);
        builder.setEllipsize(truncateAt);
        builder.setEllipsizedWidth(ellipsizedWidth);
        // Line spacing is fixed at no extra space and a multiplier of 1, and indents are cleared,
        // whatever the caller passes.
        builder.setLineSpacing(0.0f, 1.0f);
        builder.setIncludePad(includePad);
        builder.setBreakStrategy(breakStrategy);
        builder.setHyphenationFrequency(hyphenationFrequency);
        builder.setIndents(null, null);
        // Justification needs API 26, fallback line spacing API 28, line-break style API 33, and
        // the extra setup API 35. On older devices these arguments are ignored.
        if (Build.VERSION.SDK_INT >= 26) {
            BuilderApi26.setJustificationMode(builder, justificationMode);
        }
        if (Build.VERSION.SDK_INT >= 28) {
            BuilderCompat.setFallbackLineSpacing(builder);
        }
        if (Build.VERSION.SDK_INT >= 33) {
            BuilderApi33.setLineBreakConfig(builder, lineBreakStyle, lineBreakWordStyle);
        }
        if (Build.VERSION.SDK_INT >= 35) {
            TvUiUtils.configureApi35(builder);
        }
        return builder.build();
    }

    /**
     * Checks for null arguments, then delegates with no KClass request.
     */
    public static final SessionHandle createSession(SessionOwner owner, List list, boolean nullable, List list2) {
        owner.getClass();
        list.getClass();
        list2.getClass();
        return createSessionInternal(owner, list, nullable, list2, null);
    }

    /**
     * Mask bit 1 replaces list with an empty list. nullable is always false and the second list
     * always empty.
     */
    public static SessionHandle createSessionDefault(SessionOwner owner, ArrayList list, int mask) {
        EmptyList empty = EmptyList.INSTANCE;
        return createSession(owner, (mask & 1) != 0 ? empty : list, false, empty);
    }

    /**
     * When FeatureFlags.enabled is set, GalleryScreenRenderer builds the result without the
     * type-parameter check. Otherwise the count of provided arguments must match the type
     * parameters that TypeParams finds on the owner.
     */
    public static final SessionHandle createSessionInternal(SessionOwner owner, List list, boolean nullable, List list2, KClass request) {
        owner.getClass();
        list.getClass();
        list2.getClass();
        if (FeatureFlags.enabled) {
            return GalleryScreenRenderer.fallback(owner, list, nullable);
        }
        List typeParams = null;
        // An owner that is not a KClass counts as declaring no type parameters, so any non-empty
        // list fails the count check.
        KClass ownerRequest = owner instanceof KClass ? (KClass) owner : null;
        if (ownerRequest != null) {
            typeParams = TypeParams.of(ownerRequest);
        }
        if (typeParams == null) {
            typeParams = EmptyList.INSTANCE;
        }
        // For example, a KClass owner with two type parameters accepts a list of exactly two
        // entries, and one or three fails through checkTypeParamCount.
        checkTypeParamCount(typeParams.size(), list.size());
        return new SessionImpl(owner, list, nullable, list2, null, false, false, false, request, null);
    }

    public static final Preferences.Key wrapValue(String str) {
        str.getClass();
        return new Preferences.Key(str);
    }

    /**
     * The buffer must start at position 0, be backed by an array, and have array offset 0, because
     * decodeBuffer reads the backing array from index 0 up to the limit.
     */
    public EntryBundle decode(InputBufferHolder input) {
        ByteBuffer data = input.data;
        data.getClass();
        KeyChecks.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0);
        return decodeBuffer(input, data);
    }

    public EntryBundle decodeBuffer(InputBufferHolder input, ByteBuffer buffer) {
        Object shared = ByteReader.shared;
        byte[] bytes = buffer.array();
        int limit = buffer.limit();
        // The whole buffer is parsed as one entry, so the bundle always holds a single element.
        Entry[] entries = {EntryParser.parse(new ByteReader(limit, bytes))};
        return new EntryBundle(entries);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...) so the
        // compiler sees the method end.
        throw (T) thrown;
    }
}
