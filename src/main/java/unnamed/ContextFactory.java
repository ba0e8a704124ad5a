/*
 * Collects static helpers and a few Compose screens on one abstract base. The helpers cover
 * attribute tables and color loading for vector XML, a matching write/read pair for a line-based
 * response head, filling and interpolating text styles, and small coroutine-context and flow
 * wrappers. The composables build a loading stub, a back handler, and two overlays of focusable
 * buttons whose remembered values, effects and layout nodes all go through the Composer in a fixed
 * order. Subclasses supply only applyTypeface; notifyChanged hands work to the main looper.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import kotlin.text.StringsKt;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import kotlin.NoWhenBranchMatchedException;

/**
 * The static members need no instance; onProgress, notifyChanged and applyTypeface are the only
 * parts a subclass sees.
 */
public abstract class ContextFactory implements ax2, hd4 {
    public static final int[] clipPathAttrs;
    public static final hq4 companion;
    public static final sl6 defaultInstance;
    public static final int[] groupAttrs;
    public static boolean initialized;
    public static final Object lock;
    public static final Class[] parcelableTypes;
    public static final int[] pathAttrs;
    public static int sequence;
    public static final int[] vectorAttrs;

    static {
        // Each table is passed to obtainStyledAttributes, and the resulting TypedArray is indexed
        // by position in the table, so reordering entries shifts every index read later; in
        // vectorAttrs tint is at index 1, the index loadTint reads.
        vectorAttrs = new int[]{android.R.attr.name, android.R.attr.tint, android.R.attr.height, android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode, android.R.attr.viewportWidth, android.R.attr.viewportHeight};
        groupAttrs = new int[]{android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY, android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX, android.R.attr.translateY};
        pathAttrs = new int[]{android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData, android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart, android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap, android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha, android.R.attr.fillAlpha, android.R.attr.fillType};
        clipPathAttrs = new int[]{android.R.attr.name, android.R.attr.pathData};
        // isPrimitiveLike loops over exactly seven entries, so this array must keep seven
        // elements; a value passes if it is an instance of any of them, for example an Integer
        // through Serializable.
        parcelableTypes = new Class[]{Serializable.class, Parcelable.class, String.class, SparseArray.class, Binder.class, Size.class, SizeF.class};
        companion = new hq4(null);
        defaultInstance = new sl6((byte) 2);
        lock = new Object();
    }

    /**
     * Combines an element with a context: when the context is the empty value dc4.a the element
     * itself is returned without folding.
     */
    public static z03 foldContext(x03 x03Var, z03 z03Var) {
        z03Var.getClass();
        if (z03Var == dc4.a) {
            return x03Var;
        }
        // Otherwise every element of z03Var is folded onto x03Var, with kh2 as the step that
        // merges the accumulated context with the next element.
        return (z03) z03Var.fold(x03Var, new kh2((byte) 4));
    }

    /**
     * Builds a file path under the app's files directory and hands it to eg0.g; both arguments are
     * null-checked first, so a null context or name throws before any file work.
     */
    public static final zm9 getPreferencesDataStore(Context context, String str) {
        context.getClass();
        str.getClass();
        File filesDir = context.getFilesDir();
        filesDir.getClass();
        // The name is resolved under getFilesDir by zw4.d0 and given the .preferences_pb suffix,
        // so name "settings" ends in settings.preferences_pb.
        String path = j43.k(zw4.d0(filesDir, str).getAbsolutePath(), ".preferences_pb");
        String storeConstant = zm9.b;
        return eg0.g(path);
    }

    // Reads the three numeric fields and the header lines written by writeResponseHead.
    public static py8 readResponseHead(hxa hxaVar) {
        // The order int, long, long, then the header count must match writeResponseHead exactly; a
        // non-numeric line makes parseInt or parseLong throw NumberFormatException.
        int parseInt = Integer.parseInt(hxaVar.r(Long.MAX_VALUE));
        long parseLong = Long.parseLong(hxaVar.r(Long.MAX_VALUE));
        long parseLong2 = Long.parseLong(hxaVar.r(Long.MAX_VALUE));
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // This count is the total number of header lines, not distinct names, because the writer
        // emits one line per value.
        int parseInt2 = Integer.parseInt(hxaVar.r(Long.MAX_VALUE));
        for (int i = 0; i < parseInt2; i++) {
            String line = hxaVar.r(Long.MAX_VALUE);
            // Only the first colon splits the line, so "X-A: b:c" gives name "X-A" and value "
            // b:c"; the value keeps its leading space since only the name is trimmed.
            int colonIndex = StringsKt.indexOf(line, ':', 0, false);
            if (colonIndex == -1) {
                // A line with no colon stops the whole read and yields null after tdb.g reports
                // it, discarding headers already gathered.
                tdb.g("Unexpected header: " + line);
                return null;
            }
            String name = StringsKt.trim(line.substring(0, colonIndex)).toString();
            String substring = line.substring(colonIndex + 1);
            // Locale.ROOT keeps lowercasing independent of the device language, so names like
            // "TITLE" map the same on every locale.
            String lowerCase = name.toLowerCase(Locale.ROOT);
            lowerCase.getClass();
            // Repeated names collect into one list in arrival order, and the LinkedHashMap keeps
            // names in first-seen order; "A: 1" then "a: 2" gives key "a" with [" 1", " 2"].
            Object values = linkedHashMap.get(lowerCase);
            if (values == null) {
                values = new ArrayList();
                linkedHashMap.put(lowerCase, values);
            }
            ((List) values).add(substring);
        }
        // The three numbers go into the first three py8 slots; the last two are left null.
        return new py8(parseInt, parseLong, parseLong2, new rx8(fy7.Z(linkedHashMap)), null, null);
    }

    /**
     * Returns a copy of the style with every unset span and paragraph field replaced by a default,
     * using the layout direction k87Var only to settle the text direction; the third part of
     * rheVar is passed through unchanged.
     */
    public static final rhe resolveTextStyle(rhe rheVar, k87 k87Var) {
        Object styleCompanion = rhe.d;
        ddd dddVar = rheVar.a;
        vfe defaultColor = edd.d;
        vfe vfeVar = dddVar.a;
        // A color equal to ufe.a counts as unset and becomes edd.d; any other color is kept as
        // given.
        vfe color = vfeVar.equals(ufe.a) ? edd.d : vfeVar;
        long j3 = dddVar.b;
        whe[] units = vhe.b;
        // A size whose bits under the mask 1095216660480L are all zero counts as unset and becomes
        // edd.a; the same test on field h picks edd.b.
        long fontSize = (j3 & 1095216660480L) == 0 ? edd.a : j3;
        ia5 ia5Var = dddVar.c;
        if (ia5Var == null) {
            ia5Var = ia5.f;
        }
        da5 da5Var = dddVar.d;
        // Missing da5 and ea5 values become 0 and 65535, and each is then wrapped again so the
        // result always has both objects.
        int i5 = da5Var != null ? da5Var.a : 0;
        ea5 ea5Var = dddVar.e;
        int i6 = ea5Var != null ? ea5Var.a : 65535;
        g95 g95Var = dddVar.f;
        if (g95Var == null) {
            g95Var = g95.a;
        }
        String str = dddVar.g;
        if (str == null) {
            str = "";
        }
        long j4 = dddVar.h;
        long j5 = (j4 & 1095216660480L) == 0 ? edd.b : j4;
        u51 u51Var = dddVar.i;
        float shift = u51Var != null ? u51Var.a : 0.0f;
        // A missing shift reads as 0, and a NaN shift is also forced to 0, so the result never
        // carries NaN here.
        u51 baselineShift = new u51(!Float.isNaN(shift) ? shift : 0.0f);
        wfe wfeVar3 = dddVar.j;
        if (wfeVar3 == null) {
            wfeVar3 = wfe.c;
        }
        xp7 xp7Var = dddVar.k;
        if (xp7Var == null) {
            xp7Var = xp7.c;
            // The ev9.a.f() call supplies the value used when the style has none; the assignment
            // of xp7.c just before it is overwritten.
            xp7Var = ev9.a.f();
        }
        long j6 = dddVar.l;
        // Exactly 16 in field l is treated as unset and swapped for edd.c; every other value is
        // kept.
        long j7 = j6 == 16 ? edd.c : j6;
        yce yceVar = dddVar.m;
        if (yceVar == null) {
            yceVar = yce.b;
        }
        nuc nucVar2 = dddVar.n;
        if (nucVar2 == null) {
            nucVar2 = nuc.d;
        }
        // Unlike the other fields, field o is copied as is, including null.
        gw9 gw9Var = dddVar.o;
        v64 v64Var = dddVar.p;
        if (v64Var == null) {
            v64Var = ax4.a;
        }
        ddd dddVar2 = new ddd(color, fontSize, ia5Var, new da5(i5), new ea5(i6), g95Var, str, j5, baselineShift, wfeVar3, xp7Var, j7, yceVar, nucVar2, gw9Var, v64Var);
        gj9 gj9Var = rheVar.b;
        int paragraphDefault = hj9.b;
        int i = gj9Var.a;
        // i8 starts at 5 so an ordinal of 1 ends up as 5 in the branch below; a zero alignment
        // also becomes 5.
        int i8 = 5;
        if (i == 0) {
            i = 5;
        }
        int i9 = gj9Var.b;
        // Direction 3 depends on layout direction: ordinal 0 gives 4, ordinal 1 gives 5; direction
        // 0 gives 1 or 2 the same way. Any other ordinal throws NoWhenBranchMatchedException, and
        // other directions are kept.
        if (i9 == 3) {
            int ordinal = k87Var.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
            } else {
                i8 = 4;
            }
            i9 = i8;
        } else if (i9 == 0) {
            int ordinal = k87Var.ordinal();
            if (ordinal == 0) {
                i9 = 1;
            } else {
                if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                i9 = 2;
            }
        }
        long j8 = gj9Var.c;
        // The same mask test used for sizes marks line height unset, replacing it with hj9.a.
        long j = (j8 & 1095216660480L) == 0 ? hj9.a : j8;
        yfe yfeVar2 = gj9Var.d;
        if (yfeVar2 == null) {
            yfeVar2 = yfe.c;
        }
        pv9 pv9Var = gj9Var.e;
        gi7 gi7Var = gj9Var.f;
        int i10 = gj9Var.g;
        // Zero in fields g and h means unset: g becomes ai7.b and h becomes 1; fields e and f pass
        // through even when null.
        int i2 = i10 == 0 ? ai7.b : i10;
        int i11 = gj9Var.h;
        int i4 = i11 == 0 ? 1 : i11;
        ghe gheVar2 = gj9Var.i;
        if (gheVar2 == null) {
            gheVar2 = ghe.c;
        }
        gj9 gj9Var2 = new gj9(i, i9, j, yfeVar2, pv9Var, gi7Var, i2, i4, gheVar2);
        nw9 nw9Var = rheVar.c;
        return new rhe(dddVar2, gj9Var2, nw9Var);
    }

    /**
     * Trims both ends and maps an all-blank result to null, so "  ab " gives "ab" and "   " or ""
     * gives null.
     */
    public static String trimToNull(String str) {
        String obj = StringsKt.trim(str).toString();
        if (StringsKt.isBlank(obj)) {
            return null;
        }
        return obj;
    }

    // Picks a density bucket from the screen height and returns a context that uses it.
    public static Context applyDisplayDensity(Context context) {
        context.getClass();
        int i = context.getResources().getDisplayMetrics().densityDpi;
        int i2 = context.getResources().getDisplayMetrics().heightPixels;
        // Thresholds are checked from largest down; a screen 1080 pixels high lands in the second
        // branch and gets 320, while anything under 700 keeps the device's own density.
        if (i2 >= 2000) {
            i = 640;
        } else if (i2 >= 1000) {
            i = 320;
        } else if (i2 >= 700) {
            i = 213;
        }
        // A new configuration context is created only when the chosen density differs, so a device
        // already at the chosen value gets its original context back.
        if (i != context.getResources().getDisplayMetrics().densityDpi) {
            // Only densityDpi is set on the fresh Configuration, and createConfigurationContext
            // applies it as an override on top of the context's existing configuration.
            Configuration configuration = new Configuration();
            configuration.densityDpi = i;
            context = context.createConfigurationContext(configuration);
            context.getClass();
            return context;
        }
        return context;
    }

    /**
     * Maps four exact long values to a name by equality and returns "Unknown" for any other,
     * including nearby values.
     */
    public static String colorSpaceName(long j) {
        if (sameValue(j, 12884901888L)) {
            return "Rgb";
        }
        if (sameValue(j, 12884901889L)) {
            return "Xyz";
        }
        if (sameValue(j, 12884901890L)) {
            return "Lab";
        }
        if (sameValue(j, 17179869187L)) {
            return "Cmyk";
        }
        return "Unknown";
    }

    /**
     * Checks line limits in two steps: (0, 3) reports the first message because minLines is not
     * positive, (4, 2) reports the second, and (2, 5) passes both.
     */
    public static final void checkLineRange(int i, int i2) {
        if (!(i > 0 && i2 > 0)) {
            qa6.a("both minLines " + i + " and maxLines " + i2 + " must be greater than zero");
        }
        if (i <= i2) {
            return;
        }
        qa6.a("minLines " + i + " must be less than or equal to maxLines " + i2);
    }

    /**
     * Each numeric field is written followed by a newline byte, which is the line separator
     * readResponseHead relies on.
     */
    public static void writeResponseHead(py8 py8Var, fxa fxaVar) {
        fxaVar.B(py8Var.a);
        fxaVar.writeByte(10);
        fxaVar.B(py8Var.b);
        fxaVar.writeByte(10);
        fxaVar.B(py8Var.c);
        fxaVar.writeByte(10);
        Set entrySet = py8Var.d.a.entrySet();
        // The count written first is the total number of values across all names, so {"a":
        // ["1","2"], "b": ["3"]} writes 3 and then three lines.
        int i = 0;
        for (Map.Entry entry : (Set<Map.Entry>) entrySet) {
            i += ((List) entry.getValue()).size();
        }
        fxaVar.B(i);
        fxaVar.writeByte(10);
        for (Map.Entry entry : (Set<Map.Entry>) entrySet) {
            for (String str : (List<String>) entry.getValue()) {
                // Each value gets its own "name:value" line with no space added, so the reader
                // splits at the first colon and gets the value back intact unless the name itself
                // contains a colon.
                fxaVar.t((String) entry.getKey());
                fxaVar.t(":");
                fxaVar.t(str);
                fxaVar.writeByte(10);
            }
        }
    }

    /**
     * Shows a full-size animated stub whose visibility follows a Boolean held by a b09 ViewModel
     * scoped to the current ViewModelStoreOwner, with content drawn by a09 in color j.
     */
    public static final void animatedNoKeepContentOnPlayerResetStub(Modifier modifier, yy9 repository, long j, ml4 ml4Var, gg4 gg4Var, Composer nj2Var, int i) {
        ComposerImpl composer = (ComposerImpl) nj2Var;
        composer.startRestartGroup(746415229);
        int i4 = i | 6;
        // Slot 0 and slots 2 to 4 are filled with 6 instead of being compared; only the repository
        // slot records whether the argument changed, so that is the only argument whose change can
        // make the body run again.
        int i2 = ((i & 48) == 0 ? i4 | (composer.changed(repository) ? 32 : 16) : i4) | 28032;
        gg4 exitTransition;
        ml4 enterTransition;
        // Mask 9363 keeps bit 0 plus the low bit of the first five slots; the body runs unless all
        // those low bits are set and bit 0 is clear, or the composer decides otherwise.
        if (composer.shouldExecute((i2 & 9363) != 9362, i2 & 1)) {
            // On the executing path the color and both transitions are replaced by fixed values,
            // overriding whatever the caller passed.
            j = fb2.b;
            nl4 nl4Var = wf4.f(null, 3);
            hg4 hg4Var = wf4.e(null, 3);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.ui.loading.nokeepcontentstub.AnimatedNoKeepContentOnPlayerResetStub (NoKeepContentOnPlayerResetStub.kt:43)");
            }
            // The remembered zz8 factory is rebuilt only when the repository slot reads 32, that
            // is when the repository argument changed, or on first composition.
            boolean z = (i2 & 112) == 32;
            Object h = composer.rememberedValue();
            if (z || h == Composer.Companion.getEmpty()) {
                h = new zz8(repository, (byte) 0);
                composer.updateRememberedValue(h);
            }
            Function1 nf5Var2 = (Function1) h;
            e0g owner = vp7.a(composer);
            // Composition cannot continue without a ViewModelStoreOwner, so a missing owner throws
            // through ErrorThrower and the method returns without closing the restart group.
            if (owner == null) {
                ErrorThrower.throwIllegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            l4b reflection = k4b.a;
            // The initializer map built by i83 registers nf5Var2 for b09, so the ViewModel is
            // created from the repository only when the owner has no b09 yet.
            jq6 m = reflection.b(b09.class);
            i83 i83Var = new i83((byte) 3);
            i83Var.a(reflection.b(b09.class), nf5Var2);
            androidx.compose.runtime.State collectAsState = yc6.S(((b09) e0h.W(m, owner, i83Var.c(),
                    owner instanceof kr5 ? ((kr5) owner).getDefaultViewModelCreationExtras() : y43.b, composer)).c, composer);
            Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            // The remembered lambda key 1364117333 and the flags value 54 must stay stable across
            // recompositions for Compose to reuse the same content group.
            uo8.c((Boolean) collectAsState.getValue(), fillElement, hg4Var, nl4Var, null, ComposableLambdaKt.rememberComposableLambda(1364117333, true, new a09(j, (byte) 0), composer, 54), composer,
                    i2 >> 6 & 896 | 196608 | i2 & 7168, 16);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            // The restart scope receives Modifier.Companion and the fixed transitions chosen
            // above, so a recomposition repeats the same values rather than the caller's.
            modifier = Modifier.Companion;
            exitTransition = hg4Var;
            enterTransition = nl4Var;
        } else {
            composer.skipToGroupEnd();
            enterTransition = ml4Var;
            exitTransition = gg4Var;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new fi8(modifier, repository, j, enterTransition, exitTransition, i));
        }
    }

    /**
     * Registers a back-press callback for the current dispatcher and lifecycle; i2 is the defaults
     * mask, where bit 1 means z was omitted and bit 2 means the callback was omitted.
     */
    public static final void backHandler(boolean z, Function0 lf5Var, Composer nj2Var, int i, int i2) {
        ComposerImpl composer = (ComposerImpl) nj2Var;
        composer.startRestartGroup(-361453782);
        int i3 = i2 & 1;
        int changed;
        if (i3 != 0) {
            changed = i | 6;
        } else if ((i & 6) == 0) {
            // Parameter z records 4 when changed and 2 when same; parameter lf5Var records 32 or
            // 16 the same way in the next slot.
            changed = (composer.changed(z) ? 4 : 2) | i;
        } else {
            changed = i;
        }
        if ((i2 & 2) != 0) {
            changed |= 48;
        } else if ((i & 48) == 0) {
            changed |= composer.changedInstance(lf5Var) ? 32 : 16;
        }
        // With both arguments reported unchanged changed & 19 equals 18; a changed z sets 4
        // instead of 2, the result drops to 16, and the body runs.
        if ((changed & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (i3 != 0) {
                // An omitted enabled flag defaults to true, and the default is applied only in the
                // executing branch.
                z = true;
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.activity.compose.BackHandler (BackHandler.kt:81)");
            }
            // Keeping the callback in an updated State lets the long-lived sy0 always invoke the
            // newest lambda without being recreated.
            State currentOnBack = SnapshotStateKt.rememberUpdatedState(lf5Var, composer, 0);
            Object h = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // sy0 is created once per call site with the initial flag; later flag changes reach it
            // through the SideEffect below, not by rebuilding it.
            if (h == empty) {
                h = new sy0(z, currentOnBack);
                composer.updateRememberedValue(h);
            }
            sy0 sy0Var = (sy0) h;
            // Checks whether slot 0 recorded a change of z, so oy0 is rebuilt only when the
            // enabled flag actually changed.
            boolean enabledChanged = (changed & 14) == 4;
            Object h2 = composer.rememberedValue();
            if (enabledChanged || h2 == empty) {
                h2 = new oy0(sy0Var, z);
                composer.updateRememberedValue(h2);
            }
            // SideEffect runs oy0 after each composition that commits, so the callback sees the
            // new enabled value only after the frame is applied.
            androidx.compose.runtime.EffectsKt.SideEffect((Function0) h2, composer, 0);
            androidx.activity.OnBackPressedDispatcherOwner owner = androidx.activity.compose.LocalOnBackPressedDispatcherOwner.INSTANCE.getCurrent(composer, 0);
            if (owner == null) {
                // Without a dispatcher owner there is nothing to register with, so composition
                // throws instead of silently dropping back handling.
                ErrorThrower.throwIllegalState("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner");
                return;
            }
            androidx.activity.OnBackPressedDispatcher dispatcher = owner.getOnBackPressedDispatcher();
            androidx.lifecycle.LifecycleOwner lifecycleOwner = (androidx.lifecycle.LifecycleOwner) composer.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
            // A new dispatcher or lifecycle owner yields a new qy0, and DisposableEffect keyed on
            // both disposes the old registration before making the new one.
            boolean keysChanged = composer.changedInstance(dispatcher) | composer.changedInstance(lifecycleOwner);
            Object rememberedValue = composer.rememberedValue();
            if (keysChanged || rememberedValue == empty) {
                rememberedValue = new qy0(dispatcher, lifecycleOwner, sy0Var);
                composer.updateRememberedValue(rememberedValue);
            }
            androidx.compose.runtime.EffectsKt.DisposableEffect(lifecycleOwner, dispatcher, (Function1) rememberedValue, composer, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart scope keeps the raw arguments and masks, so an omitted flag is defaulted
            // again on the next run.
            scope.updateScope(new ry0(z, lf5Var, i, i2));
        }
    }

    /**
     * Packs screen density and font scale with a converter for that scale; when ba5.a has no entry
     * for the scale, a new ii7 built from the raw scale is used instead.
     */
    public static final pr3 createDensityScale(Context context) {
        float f = context.getResources().getConfiguration().fontScale;
        aa5 converter;
        return new pr3(context.getResources().getDisplayMetrics().density, f,
                (converter = ba5.a(f)) == null ? new ii7(f) : converter);
    }

    /**
     * Draws a bottom-anchored panel of a hint, two action buttons and a progress bar, but only
     * while z is true and the state's b flag is set; the focus requester parameter is null-checked
     * before anything is composed.
     */
    public static final void interaction(Modifier ri8Var, boolean z, boolean z2, gf6 gf6Var, FocusRequester v75Var, Function0 lf5Var, Function0 lf5Var2, Composer nj2Var, int i) {
        v75Var.getClass();
        ComposerImpl composer = (ComposerImpl) nj2Var;
        composer.startRestartGroup(304191345);
        // Every argument except the focus requester is compared and recorded in its slot; the
        // focus requester slot is left as the caller passed it.
        int i2 = i | (composer.changed(ri8Var) ? 4 : 2) | (composer.changed(z) ? 32 : 16) | (composer.changed(z2) ? 256 : 128) | (composer.changedInstance(gf6Var) ? 2048 : 1024) | (composer.changedInstance(lf5Var) ? 131072 : 65536) | (composer.changedInstance(lf5Var2) ? 1048576 : 524288);
        if (composer.shouldExecute((590995 & i2) != 590994, i2 & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.skipintroandtitles.ui.Interaction (InteractionUI.kt:63)");
            }
            // The three focus requesters are read from remembered slots in a fixed order; i88.d
            // creates one when the slot is empty, so this order must not change between
            // compositions.
            Object x = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            FocusRequester v75Var2 = (FocusRequester) (x == empty ? i88.d(composer) : x);
            Object x1 = composer.rememberedValue();
            FocusRequester v75Var3 = (FocusRequester) (x1 == empty ? i88.d(composer) : x1);
            Object x2 = composer.rememberedValue();
            FocusRequester v75Var4 = (FocusRequester) (x2 == empty ? i88.d(composer) : x2);
            // gf6Var.d is exposed read-only through asStateFlow and collected, so every field read
            // from state below tracks the latest value.
            State state = yc6.S(kotlinx.coroutines.flow.FlowKt.asStateFlow(gf6Var.d), composer);
            State f2 = SnapshotStateKt.rememberUpdatedState(lf5Var, composer, 0);
            State f3 = SnapshotStateKt.rememberUpdatedState(lf5Var2, composer, 0);
            Boolean active = z2;
            boolean h = composer.changedInstance(gf6Var);
            Object x3 = composer.rememberedValue();
            if (h || x3 == empty) {
                x3 = new re6(gf6Var, null);
                composer.updateRememberedValue(x3);
            }
            // Keyed on z2, the re6 coroutine restarts whenever that flag flips, and is cancelled
            // when the key changes or the composable leaves.
            EffectsKt.LaunchedEffect(active, (Function2) x3, composer, 0);
            if (z && ((cf6) state.getValue()).b) {
                composer.startReplaceGroup(-215707461);
                // The pdd modifier function is rebuilt when z2 or gf6Var changes; (i2 & 896) ==
                // 256 is the check for a changed z2.
                boolean h2 = (i2 & 896) == 256 | composer.changedInstance(gf6Var);
                Object x4 = composer.rememberedValue();
                if (h2 || x4 == empty) {
                    x4 = new pdd(z2, gf6Var);
                    composer.updateRememberedValue(x4);
                }
                // is1.D applies pdd to the caller's modifier before the box node receives it.
                Modifier adjusted = is1.D(ri8Var, (Function1) x4);
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                int b0 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                CompositionLocalMap l = composer.getCurrentCompositionLocalMap();
                Modifier c = ComposedModifierKt.materializeModifier(composer, adjusted);
                ComposeUiNode.Companion.getClass();
                Function0 ml2Var = ComposeUiNode.Companion.getConstructor();
                // Each layout node follows the same sequence: reuse or create the node, then set
                // measure policy, locals, key hash and modifier; the key hash is set only on
                // insert or when it differs from the stored one.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(ml2Var);
                } else {
                    composer.useNode();
                }
                Function2 w70Var = ComposeUiNode.Companion.getSetMeasurePolicy();
                AnimationSpecs2.set(composer, w70Var, boxPolicy);
                Function2 w70Var2 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                AnimationSpecs2.set(composer, w70Var2, l);
                Function2 w70Var3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !jh6.g(composer.rememberedValue(), b0)) {
                    AnimationSpecs2.setCompositeHash(composer, b0, w70Var3);
                }
                Function2 w70Var4 = ComposeUiNode.Companion.getSetModifier();
                AnimationSpecs2.set(composer, w70Var4, c);
                Modifier.Companion base = Modifier.Companion;
                Modifier fullWidth = SizeKt.fillMaxWidth(base, 1.0f);
                Alignment a81Var = Alignment.Companion.getBottomCenter();
                // The column fills the width, is aligned to the bottom center through zc1, and
                // gets 40 units of padding on the first axis and none on the second.
                Modifier aligned = PaddingModifiers.padding(zc1.a.a(fullWidth, a81Var), 40.0f, 0.0f);
                MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                int b02 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                CompositionLocalMap l2 = composer.getCurrentCompositionLocalMap();
                Modifier c2 = ComposedModifierKt.materializeModifier(composer, aligned);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(ml2Var);
                } else {
                    composer.useNode();
                }
                AnimationSpecs2.set(composer, w70Var, columnPolicy);
                AnimationSpecs2.set(composer, w70Var2, l2);
                if (composer.getInserting() || !jh6.g(composer.rememberedValue(), b02)) {
                    AnimationSpecs2.setCompositeHash(composer, b02, w70Var3);
                }
                AnimationSpecs2.set(composer, w70Var4, c2);
                // The hint is composed as the first child of the column, above the focus anchor
                // and the buttons.
                remoteHint(null, composer, 0);
                // This 24 by 1 box carries the first requester; its focus-change handler receives
                // the two button requesters, and the closing effect sends initial focus to this
                // box.
                Modifier w = FocusRequesterModifierKt.focusRequester(base, v75Var2);
                Object x5 = composer.rememberedValue();
                if (x5 == empty) {
                    x5 = new zu(v75Var3, v75Var4, (byte) 2);
                    composer.updateRememberedValue(x5);
                }
                Modifier focusable = scg.C(androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(w, (Function1) x5), false, null, 3);
                Alignment.Horizontal y71Var = Alignment.Companion.getCenterHorizontally();
                BoxKt.Box(SizeModifiers.width(SizeModifiers.height(focusable.d(new nv5(y71Var)),
                        24.0f), 1.0f), composer, 0);
                Modifier rowModifier = SizeKt.fillMaxWidth(base, 1.0f);
                androidx.compose.ui.layout.MeasurePolicy rowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(new oh0(16.0f, true, new pl((byte) 25)), Alignment.Companion.getCenterVertically(), composer, 54);
                int b03 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                CompositionLocalMap l3 = composer.getCurrentCompositionLocalMap();
                Modifier c3 = ComposedModifierKt.materializeModifier(composer, rowModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(ml2Var);
                } else {
                    composer.useNode();
                }
                AnimationSpecs2.set(composer, w70Var, rowPolicy);
                AnimationSpecs2.set(composer, w70Var2, l3);
                if (composer.getInserting() || !jh6.g(composer.rememberedValue(), b03)) {
                    AnimationSpecs2.setCompositeHash(composer, b03, w70Var3);
                }
                AnimationSpecs2.set(composer, w70Var4, c3);
                // Each button takes an equal share of the row through da7 weight 1 and owns one of
                // the two remaining requesters.
                Modifier w2 = FocusRequesterModifierKt.focusRequester(SizeKt.fillMaxWidth(new da7(1.0f, true), 1.0f), v75Var3);
                Object x6 = composer.rememberedValue();
                if (x6 == empty) {
                    x6 = new ql5((byte) 13);
                    composer.updateRememberedValue(x6);
                }
                Modifier e = androidx.compose.foundation.layout.b.e(64.0f, 2, androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(w2, (Function1) x6));
                Modifier Q = PaddingModifiers.padding(base, 12.0f);
                long textColor = lqb.b;
                ia5 weight = ia5.g;
                // Labels come from entries 0 and 1 of the state's list, so while the panel is
                // visible that list needs at least two entries or get throws
                // IndexOutOfBoundsException.
                String b5 = ((ue6) ((cf6) state.getValue()).c.get(0)).b();
                boolean f4 = composer.changed(f2) | composer.changedInstance(gf6Var) | composer.changed(state);
                Object x7 = composer.rememberedValue();
                if (f4 || x7 == empty) {
                    // pe6 captures the updated callback state, so a new lambda from the caller is
                    // used without rebuilding this click handler; the trailing byte tells the two
                    // instances apart.
                    x7 = new pe6(gf6Var, f2, state, (byte) 0);
                    composer.updateRememberedValue(x7);
                }
                yc6.I(e, b5, 11, 0L, 0L, textColor, textColor, true, false, null, Q, 3, 0L, 0L, null, weight, weight, null, 1.0f, null,
                        (Function0) x7, composer, 12583296, 102432774, 0, 684824);
                Modifier w3 = FocusRequesterModifierKt.focusRequester(SizeKt.fillMaxWidth(new da7(1.0f, true), 1.0f), v75Var4);
                Object x8 = composer.rememberedValue();
                if (x8 == empty) {
                    x8 = new ql5((byte) 14);
                    composer.updateRememberedValue(x8);
                }
                Modifier e2 = androidx.compose.foundation.layout.b.e(64.0f, 2, androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(w3, (Function1) x8));
                Modifier Q2 = PaddingModifiers.padding(base, 12.0f);
                String b6 = ((ue6) ((cf6) state.getValue()).c.get(1)).b();
                boolean f5 = composer.changed(f3) | composer.changedInstance(gf6Var) | composer.changed(state);
                Object x9 = composer.rememberedValue();
                if (f5 || x9 == empty) {
                    x9 = new pe6(gf6Var, f3, state, (byte) 1);
                    composer.updateRememberedValue(x9);
                }
                yc6.I(e2, b6, 11, 0L, 0L, textColor, textColor, true, false, null, Q2, 3, 0L, 0L, null, weight, weight, null, 1.0f, null,
                        (Function0) x9, composer, 12583296, 102432774, 0, 684824);
                // Closes the row; the two endNode calls after the progress bar close the column
                // and then the box, matching the three startReusableNode calls.
                composer.endNode();
                owa.b(30.0f, null, composer, 6);
                Modifier progressModifier = SizeModifiers.height(SizeKt.fillMaxWidth(base, 1.0f),
                        4.0f);
                // The progress bar's value comes from entry 0's a(), and its tx1 handler also gets
                // the caller's raw first callback, rebuilt when slot bits show that callback
                // changed.
                int a4 = ((ue6) ((cf6) state.getValue()).c.get(0)).a();
                boolean f6 = composer.changed(f2) | (i2 & 458752) == 131072 | composer.changedInstance(gf6Var) | composer.changed(state);
                Object x10 = composer.rememberedValue();
                if (f6 || x10 == empty) {
                    x10 = new tx1(lf5Var, gf6Var, f2, state);
                    composer.updateRememberedValue(x10);
                }
                y14.a(progressModifier, 0.0f, a4, (Function0) x10, composer, 6);
                owa.b(12.0f, null, composer, 6);
                composer.endNode();
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                // An empty group with its own key keeps the group structure distinct from the
                // visible branch, so switching between the branches replaces content cleanly.
                composer.startReplaceGroup(-211073519);
                composer.endReplaceGroup();
            }
            Boolean visible = ((cf6) state.getValue()).b;
            Boolean shown = z;
            boolean f7 = composer.changed(state);
            Object x11 = composer.rememberedValue();
            if (f7 || x11 == empty) {
                x11 = new se6(null, v75Var2, state);
                composer.updateRememberedValue(x11);
            }
            // Restarts se6 whenever the visible flag or z changes; it receives the anchor
            // requester, so focus can be moved when the panel appears.
            androidx.compose.runtime.EffectsKt.LaunchedEffect(Unit.INSTANCE, visible, shown, (Function2) x11, composer, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Byte 0 marks this scope as belonging to interaction; skipButtons builds the same
            // class with byte 2.
            scope.updateScope(new qe6(ri8Var, z, z2, gf6Var, v75Var, lf5Var, lf5Var2, i, (byte) 0));
        }
    }

    /**
     * Draws one centered row: a text, an inner row of icon, text and icon, then a closing text,
     * all in one bold style with color fb2.d.
     */
    public static final void remoteHint(Modifier ri8Var, Composer nj2Var, int i) {
        ComposerImpl composer = (ComposerImpl) nj2Var;
        composer.startRestartGroup(1583521434);
        // The modifier slot is preset, so skipping depends only on bit 0 and the composer's own
        // skipping state.
        int i1 = i | 6;
        Modifier modifier;
        if (composer.shouldExecute((i1 & 3) != 2, i1 & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.skipintroandtitles.ui.RemoteHint (InteractionUI.kt:207)");
            }
            ia5 bold = ia5.g;
            long I = TextUnitKt.getSp(18);
            long I2 = TextUnitKt.getSp(24);
            long j = fb2.d;
            // One style object with sizes 18 sp and 24 sp and the bold weight is shared by all
            // three texts.
            rhe textStyle = new rhe(j, I, bold, null, 0L, 0, I2, null, null, 0, 16646136);
            Modifier.Companion ri8Var2 = Modifier.Companion;
            Modifier b = SizeKt.fillMaxWidth(ri8Var2, 1.0f);
            Alignment.Vertical z71Var = Alignment.Companion.getCenterVertically();
            Alignment.Horizontal y71Var = Alignment.Companion.getCenterHorizontally();
            // The outer row spaces children 4 units apart and centers them horizontally through
            // the p30 wrapper, with vertical centering on each child.
            androidx.compose.ui.layout.MeasurePolicy a = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(new oh0(4.0f, true, new p30(y71Var, (byte) 1)), z71Var, composer, 54);
            int b0 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap l = composer.getCurrentCompositionLocalMap();
            Modifier c = ComposedModifierKt.materializeModifier(composer, b);
            ComposeUiNode.Companion.getClass();
            Function0 ml2Var = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ml2Var);
            } else {
                composer.useNode();
            }
            Function2 w70Var = ComposeUiNode.Companion.getSetMeasurePolicy();
            AnimationSpecs2.set(composer, w70Var, a);
            Function2 w70Var1 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AnimationSpecs2.set(composer, w70Var1, l);
            Function2 w70Var2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !jh6.g(composer.rememberedValue(), b0)) {
                AnimationSpecs2.setCompositeHash(composer, b0, w70Var2);
            }
            Function2 w70Var3 = ComposeUiNode.Companion.getSetModifier();
            AnimationSpecs2.set(composer, w70Var3, c);
            sge.c(androidx.compose.ui.res.StringResources_androidKt.stringResource(2131953195, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 131070);
            // The inner row uses 8 units of spacing and 6 units of padding on the first axis,
            // grouping the icons with their text.
            oh0 arrangement = new oh0(8.0f, true, new pl((byte) 25));
            Modifier padded = PaddingModifiers.padding(ri8Var2, 6.0f, 0.0f);
            androidx.compose.ui.layout.MeasurePolicy a2 = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(arrangement, z71Var, composer, 54);
            int b02 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap l2 = composer.getCurrentCompositionLocalMap();
            Modifier c2 = ComposedModifierKt.materializeModifier(composer, padded);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ml2Var);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, w70Var, a2);
            AnimationSpecs2.set(composer, w70Var1, l2);
            if (composer.getInserting() || !jh6.g(composer.rememberedValue(), b02)) {
                AnimationSpecs2.setCompositeHash(composer, b02, w70Var2);
            }
            AnimationSpecs2.set(composer, w70Var3, c2);
            // Both icons are 14 units square and tinted with the same color j as the text, so they
            // match the text color.
            g46.b(r2h.J(2131231849, 0, composer), null, SizeModifiers.size(ri8Var2, 14.0f), j, composer, 3512, 0);
            sge.c(androidx.compose.ui.res.StringResources_androidKt.stringResource(2131953194, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 131070);
            bi9 icon2 = r2h.J(2131231850, 0, composer);
            modifier = ri8Var2;
            g46.b(icon2, null, SizeModifiers.size(modifier, 14.0f), j, composer, 3512, 0);
            // The first endNode closes the inner row before the last text is added, so that text
            // sits in the outer row.
            composer.endNode();
            sge.c(androidx.compose.ui.res.StringResources_androidKt.stringResource(2131953193, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 131070);
            composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
            modifier = ri8Var;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // On the executing path the scope receives Modifier.Companion rather than the
            // argument, since the body never uses the caller's modifier.
            scope.updateScope(new m91(modifier, i, (byte) 7));
        }
    }

    /**
     * Shows two skip buttons while z is true and the state's a flag is set, with coroutine effects
     * that react to focus and state; the click callbacks are replaced by fixed remembered lambdas
     * on the executing path.
     */
    public static final void skipButtons(Modifier ri8Var, boolean z, boolean z2, m7d m7dVar, FocusRequester v75Var, Function0 lf5Var, Function0 lf5Var2, Composer nj2Var, int i) {
        v75Var.getClass();
        ComposerImpl composer = (ComposerImpl) nj2Var;
        composer.startRestartGroup(-813481792);
        // 1769472 fills both callback slots with fixed bits, so changes to lf5Var or lf5Var2 never
        // on their own make the body run again.
        int i2 = i | (composer.changed(ri8Var) ? 4 : 2) | (composer.changed(z) ? 32 : 16) | (composer.changed(z2) ? 256 : 128) | (composer.changedInstance(m7dVar) ? 2048 : 1024)
                | 1769472;
        Function0 onSkipFirst;
        Function0 onSkipSecond;
        if (composer.shouldExecute((599187 & i2) != 599186, i2 & 1)) {
            Object x = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The two unb lambdas are created once per call site and used as the skip callbacks
            // instead of the arguments.
            if (x == empty) {
                x = new unb((byte) 25);
                composer.updateRememberedValue(x);
            }
            onSkipFirst = (Function0) x;
            Object x1 = composer.rememberedValue();
            if (x1 == empty) {
                x1 = new unb((byte) 26);
                composer.updateRememberedValue(x1);
            }
            onSkipSecond = (Function0) x1;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.skipintroandtitles.ui.SkipButtons (SkipUI.kt:47)");
            }
            Object x2 = composer.rememberedValue();
            FocusRequester focusRequester = (FocusRequester) (x2 == empty ? i88.d(composer) : x2);
            androidx.compose.runtime.State state = yc6.S(is1.g(m7dVar.f), composer);
            Object x3 = composer.rememberedValue();
            if (x3 == empty) {
                // Each button gets its own remembered jr2 value starting at 0.0, created once,
                // which the effects and the button content share.
                x3 = jr2.a(0.0f);
                composer.updateRememberedValue(x3);
            }
            g80 g80Var = (g80) x3;
            Object x4 = composer.rememberedValue();
            if (x4 == empty) {
                x4 = jr2.a(0.0f);
                composer.updateRememberedValue(x4);
            }
            g80 g80Var2 = (g80) x4;
            // The fixed callbacks are still wrapped in updated State so the effects read them
            // through the same path as a changing lambda.
            State f3 = SnapshotStateKt.rememberUpdatedState(onSkipFirst, composer, 0);
            State f4 = SnapshotStateKt.rememberUpdatedState(onSkipSecond, composer, 0);
            Object x5 = composer.rememberedValue();
            // Separate interaction sources let each button's focus be observed on its own through
            // collectIsFocusedAsState.
            androidx.compose.foundation.interaction.MutableInteractionSource qp8Var = (androidx.compose.foundation.interaction.MutableInteractionSource) (x5 == empty ? i88.e(composer) : x5);
            Object x6 = composer.rememberedValue();
            androidx.compose.foundation.interaction.MutableInteractionSource qp8Var2 = (androidx.compose.foundation.interaction.MutableInteractionSource) (x6 == empty ? i88.e(composer) : x6);
            androidx.compose.runtime.State focused = androidx.compose.foundation.interaction.FocusInteractionKt.collectIsFocusedAsState(qp8Var, composer, 6);
            State focused2 = androidx.compose.foundation.interaction.FocusInteractionKt.collectIsFocusedAsState(qp8Var2, composer, 6);
            Boolean active = z2;
            boolean h = composer.changedInstance(m7dVar);
            Object x7 = composer.rememberedValue();
            if (h || x7 == empty) {
                x7 = new v7d(m7dVar, null);
                composer.updateRememberedValue(x7);
            }
            // v7d restarts whenever z2 flips, like the matching effect in interaction.
            EffectsKt.LaunchedEffect(active, (Function2) x7, composer, 0);
            // The key array holds Unit, z, the availability flag and the first button's focus, so
            // the w7d coroutine restarts whenever any of them changes; unboxing the focus value
            // first throws if it is null.
            Object[] objArr = new Object[4];
            Boolean shown = z;
            Boolean available = ((t7d) state.getValue()).a;
            Boolean value = (Boolean) focused.getValue();
            value.getClass();
            Unit unit = Unit.INSTANCE;
            objArr[0] = unit;
            objArr[1] = shown;
            objArr[2] = available;
            objArr[3] = value;
            int shownBits = i2 & 112;
            // The w7d instance is rebuilt when z changed (slot value 32) or any captured state,
            // animatable or model changes, keeping the coroutine's captures current.
            boolean f5 = shownBits == 32 | composer.changed(state) | composer.changed(focused) | composer.changedInstance(g80Var) | composer.changed(f3) | composer.changedInstance(m7dVar);
            Object x8 = composer.rememberedValue();
            if (f5 || x8 == empty) {
                x8 = new w7d(z, g80Var, m7dVar, state, focused, f3, null);
                composer.updateRememberedValue(x8);
            }
            androidx.compose.runtime.EffectsKt.LaunchedEffect(objArr, (Function2) x8, composer, 0);
            Object[] objArr2 = new Object[4];
            objArr2[0] = unit;
            objArr2[1] = z;
            objArr2[2] = ((t7d) state.getValue()).a;
            Boolean value2 = (Boolean) focused2.getValue();
            objArr2[3] = value2;
            value2.getClass();
            // The second button's effect mirrors the first with its own animatable, focus state
            // and callback, so the two run independently.
            boolean f6 = shownBits == 32 | composer.changed(state) | composer.changed(focused2) | composer.changedInstance(g80Var2) | composer.changed(f4) | composer.changedInstance(m7dVar);
            Object x9 = composer.rememberedValue();
            if (f6 || x9 == empty) {
                x9 = new x7d(z, g80Var2, m7dVar, state, focused2, f4, null);
                composer.updateRememberedValue(x9);
            }
            androidx.compose.runtime.EffectsKt.LaunchedEffect(objArr2, (Function2) x9, composer, 0);
            // The button row is composed only when z is true and the state's a flag is set;
            // otherwise an empty group keeps the group structure stable.
            if (z && ((t7d) state.getValue()).a) {
                composer.startReplaceGroup(2066674309);
                // The qab modifier function captures z2, the model and the second focus state, and
                // is rebuilt when any of them changes.
                boolean h2 = composer.changed(focused2) | (i2 & 896) == 256 | composer.changedInstance(m7dVar);
                Object x10 = composer.rememberedValue();
                if (h2 || x10 == empty) {
                    x10 = new qab(z2, m7dVar, focused2);
                    composer.updateRememberedValue(x10);
                }
                Modifier adjusted = is1.D(ri8Var, (Function1) x10);
                MeasurePolicy a = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
                int b0 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                CompositionLocalMap l = composer.getCurrentCompositionLocalMap();
                Modifier c = ComposedModifierKt.materializeModifier(composer, adjusted);
                ComposeUiNode.Companion.getClass();
                Function0 ml2Var = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(ml2Var);
                } else {
                    composer.useNode();
                }
                AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), a);
                AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), l);
                Function2 w70Var = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !jh6.g(composer.rememberedValue(), b0)) {
                    AnimationSpecs2.setCompositeHash(composer, b0, w70Var);
                }
                AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), c);
                Object x11 = composer.rememberedValue();
                if (x11 == empty) {
                    x11 = new dv(v75Var, (byte) 8);
                    composer.updateRememberedValue(x11);
                }
                Function1 focusProperties = (Function1) x11;
                Modifier.Companion base = Modifier.Companion;
                // The first button is 36 units high and has a dv focus-change handler holding the
                // caller's requester; the second holds the local requester that y7d later uses.
                Modifier firstModifier = SizeModifiers.height(androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(base, focusProperties), 36.0f);
                long textColor = lqb.f;
                String title = ((t7d) state.getValue()).c;
                boolean h3 = composer.changedInstance(m7dVar);
                Object x12 = composer.rememberedValue();
                if (h3 || x12 == empty) {
                    x12 = new y42(m7dVar, (byte) 5);
                    composer.updateRememberedValue(x12);
                }
                Function0 click = (Function0) x12;
                boolean h4 = composer.changedInstance(g80Var);
                Object x13 = composer.rememberedValue();
                if (h4 || x13 == empty) {
                    x13 = new mfc(g80Var, (byte) 2);
                    composer.updateRememberedValue(x13);
                }
                // Both buttons share colors and call layout; the differences are label, click
                // action, the mfc lambda over each button's animatable, and the interaction
                // source.
                yc6.J(firstModifier, title, 0L, textColor, textColor, true, false, null, null, 0, 0L, null, 0.0f, (Function0) x13, 0L, qp8Var, click, composer, 196608,
                        12582912, 98244);
                // An 18 unit spacer separates the two buttons inside the row.
                b74.a(18.0f, null, composer, 6);
                Modifier secondModifier = SizeModifiers.height(FocusRequesterModifierKt.focusRequester(base, focusRequester), 36.0f);
                String title2 = ((t7d) state.getValue()).d;
                boolean h5 = composer.changedInstance(m7dVar);
                Object x14 = composer.rememberedValue();
                if (h5 || x14 == empty) {
                    x14 = new y42(m7dVar, (byte) 6);
                    composer.updateRememberedValue(x14);
                }
                Function0 click2 = (Function0) x14;
                boolean h6 = composer.changedInstance(g80Var2);
                Object x15 = composer.rememberedValue();
                if (h6 || x15 == empty) {
                    x15 = new mfc(g80Var2, (byte) 3);
                    composer.updateRememberedValue(x15);
                }
                yc6.J(secondModifier, title2, 0L, textColor, textColor, true, false, null, null, 0, 0L, null, 0.0f, (Function0) x15, 0L, qp8Var2, click2, composer, 196608,
                        12582912, 98244);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(2068116770);
                composer.endReplaceGroup();
            }
            // The closing effect is keyed on availability, z and z2, so y7d can move focus through
            // the local requester when the buttons appear or the flags change.
            Object[] objArr3 = new Object[4];
            Boolean available2 = ((t7d) state.getValue()).a;
            Boolean shown2 = z;
            Boolean active2 = z2;
            objArr3[0] = unit;
            objArr3[1] = available2;
            objArr3[2] = shown2;
            objArr3[3] = active2;
            boolean f7 = composer.changed(state) | (i2 & 896) == 256 | composer.changed(focused) | composer.changed(focused2);
            Object x16 = composer.rememberedValue();
            if (f7 || x16 == empty) {
                y7d y7dVar = new y7d(z2, focusRequester, state, focused, focused2, null);
                composer.updateRememberedValue(y7dVar);
                x16 = y7dVar;
            }
            androidx.compose.runtime.EffectsKt.LaunchedEffect(objArr3, (Function2) x16, composer, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
            // When the body is skipped, the caller's original callbacks go to the restart scope,
            // since the remembered replacements were not read this time.
            onSkipFirst = lf5Var;
            onSkipSecond = lf5Var2;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new qe6(ri8Var, z, z2, m7dVar, v75Var, onSkipFirst, onSkipSecond, i, (byte) 2));
        }
    }

    /**
     * Sets a buffer on a flow: negative values other than -1 and -2 are rejected with a message,
     * and -1 turns into capacity 0 with the DROP_OLDEST policy.
     */
    public static g25 buffer(g25 g25Var, int i) {
        rf1 rf1Var;
        if (i < 0 && i != -2 && i != -1) {
            tdb.g(uy8.k(i, "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was "));
            return null;
        }
        // For example buffer(flow, -1) becomes capacity 0 with DROP_OLDEST, while buffer(flow, 64)
        // or buffer(flow, -2) keep their value with SUSPEND.
        if (i == -1) {
            rf1Var = rf1.DROP_OLDEST;
            i = 0;
        } else {
            rf1Var = rf1.SUSPEND;
        }
        // A flow that is already a gh5 is copied through gh5.e with the new settings instead of
        // being wrapped in another layer.
        if (g25Var instanceof gh5) {
            return gh5.e((gh5) g25Var, null, i, rf1Var, 1);
        }
        return new fx1(g25Var, null, i, rf1Var, 2);
    }

    /**
     * Decides whether a value can be stored as-is: tad holders count only with one of three
     * policies and a value that also counts, other values only if they are one of the seven listed
     * types.
     */
    public static final boolean isPrimitiveLike(Object obj) {
        if (obj instanceof tad) {
            tad tadVar = (tad) obj;
            // A tad whose policy is none of ar7.e, up3.e or ju4.e fails right away, before its
            // value is examined.
            if (tadVar.b() != ar7.e && tadVar.b() != up3.e && tadVar.b() != ju4.e) {
                return false;
            }
            Object value = tadVar.getValue();
            // A holder containing null counts as storable, and a holder of a holder recurses until
            // a plain value is reached.
            if (value == null) {
                return true;
            }
            return isPrimitiveLike(value);
        }
        // xf5 values that are also Serializable are rejected before the type loop, which would
        // otherwise accept them through Serializable.
        if (obj instanceof xf5 && obj instanceof Serializable) {
            return false;
        }
        for (int i = 0; i < 7; i++) {
            if (parcelableTypes[i].isInstance(obj)) {
                return true;
            }
        }
        return false;
    }

    public static void logDebug(String str, String str2, Object obj) {
        // Level 3 is Log.DEBUG, and the tag comes from tagFor, so the check uses the prefixed and
        // possibly shortened tag.
        if (Log.isLoggable(tagFor(str), 3)) {
            String.format(str2, obj);
        }
    }

    public static final boolean sameValue(long j, long j2) {
        return j == j2;
    }

    /**
     * Sets the context for a flow: the empty context returns the flow unchanged, and a context
     * with an element under key pkf.f is rejected with the message about a job.
     */
    public static final g25 flowOn(g25 g25Var, z03 z03Var) {
        if (z03Var.get(pkf.f) == null) {
            if (z03Var.equals(dc4.a)) {
                return g25Var;
            }
            // As in buffer, a gh5 is copied with the new context rather than wrapped.
            if (g25Var instanceof gh5) {
                return gh5.e((gh5) g25Var, z03Var, 0, null, 6);
            }
            return new fx1(g25Var, z03Var, 0, null, 12);
        }
        // Reaching here means the context holds an element under pkf.f; pp5.C reports it with the
        // context appended to the message.
        pp5.C(z03Var, "Flow context cannot contain job in it. Had ");
        return null;
    }

    /**
     * Folding a single element applies the operation once, with the accumulated value first and
     * the element second.
     */
    public static Object invokeFold(x03 x03Var, Object obj, Function2 bg5Var) {
        bg5Var.getClass();
        return bg5Var.invoke(obj, x03Var);
    }

    /**
     * Returns the element when its key equals the requested key, else null; one element answers
     * only for its own key.
     */
    public static x03 getContextElement(x03 x03Var, y03 y03Var) {
        y03Var.getClass();
        if (jh6.g(x03Var.getKey(), y03Var)) {
            return x03Var;
        }
        return null;
    }

    /**
     * Returns the Koin instance held by GlobalContext; no container is created here.
     */
    public static final Koin getKoinApp() {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * Reads the tint at TypedArray index 1, which must line up with the tint position in the
     * attribute table used to obtain the array; a missing tint attribute in the XML yields null.
     */
    public static ColorStateList loadTint(TypedArray typedArray, XmlPullParser xmlPullParser, Resources.Theme theme) {
        if (!hasAndroidAttribute(xmlPullParser, "tint")) {
            return null;
        }
        TypedValue typedValue = new TypedValue();
        // Types 28 to 31 are the TypedValue color-int range; type 2 is an unresolved theme
        // attribute, and all other types are loaded as a color resource.
        typedArray.getValue(1, typedValue);
        int i = typedValue.type;
        if (i == 2) {
            // An unresolved attribute is passed to zqd.c with the message, and the method then
            // returns null.
            zqd.c(typedValue, "Failed to resolve attribute at index 1: ");
        } else if (i >= 28 && i <= 31) {
            // A literal color becomes a single-color list with no state variants.
            return ColorStateList.valueOf(typedValue.data);
        } else {
            Resources resources = typedArray.getResources();
            int resourceId = typedArray.getResourceId(1, 0);
            ThreadLocal threadLocal = ub2.a;
            try {
                // Any failure while parsing the referenced XML, including a missing resource, is
                // swallowed and returns null.
                return ub2.a(resources, resources.getXml(resourceId), theme);
            } catch (Exception unused) {
                return null;
            }
        }
        return null;
    }

    /**
     * Like loadTint, but reads any named attribute at index i and returns a pe0 instead of null,
     * so callers always get an object.
     */
    public static pe0 loadGradientOrColor(TypedArray typedArray, XmlPullParser xmlPullParser, Resources.Theme theme, String str, int i) {
        if (hasAndroidAttribute(xmlPullParser, str)) {
            TypedValue typedValue = new TypedValue();
            typedArray.getValue(i, typedValue);
            int i2 = typedValue.type;
            // A literal color skips resource loading and is stored as the third pe0 field with the
            // first two null.
            if (i2 >= 28 && i2 <= 31) {
                return new pe0(null, null, typedValue.data);
            }
            Resources resources = typedArray.getResources();
            int resourceId = typedArray.getResourceId(i, 0);
            try {
                // A null result or an exception from pe0.f both fall through to the empty pe0 with
                // color 0, the same as a missing attribute.
                pe0 f = pe0.f(resources, resourceId, theme);
                if (f != null) {
                    return f;
                }
            } catch (Exception unused) {
            }
        }
        return new pe0(null, null, 0);
    }

    // Last value reached when stepping from start towards end by the given step.
    public static final int alignToStep(int i, int i2, int i3) {
        // With start 0, end 10, step 3: 10 % 3 = 1, 0 % 3 = 0, difference 1, result 9, the last of
        // 0, 3, 6, 9; with start 1 the difference is 0 and the result is 10.
        if (i3 > 0) {
            if (i >= i2) {
                return i2;
            }
            // Each remainder is shifted into [0, step) so negative inputs work; for start -2, end
            // 10, step 3 the remainders are 1 and 1, giving 10 from -2, 1, 4, 7, 10.
            int i5 = i2 % i3;
            if (i5 < 0) {
                i5 += i3;
            }
            int i6 = i % i3;
            if (i6 < 0) {
                i6 += i3;
            }
            int i7 = (i5 - i6) % i3;
            return i2 - (i7 < 0 ? i7 + i3 : i7);
        } else if (i3 < 0) {
            // A negative step mirrors this: start 10, end 0, step -3 gives remainders 1 and 0, a
            // difference of 1, and result 1, the last of 10, 7, 4, 1.
            if (i <= i2) {
                return i2;
            }
            int i8 = -i3;
            int i9 = i % i8;
            if (i9 < 0) {
                i9 += i8;
            }
            int i10 = i2 % i8;
            if (i10 < 0) {
                i10 += i8;
            }
            int i11 = (i9 - i10) % i8;
            if (i11 < 0) {
                i11 += i8;
            }
            return i2 + i11;
        } else {
            // A zero step cannot advance, so it throws through ErrorThrower; the following return
            // only satisfies the compiler.
            ErrorThrower.throwIllegalArgument("Step is zero.");
            return 0;
        }
    }

    /**
     * Builds a log tag from a fixed prefix and the given name, cutting it to 23 characters only
     * below API 26, where longer tags are not allowed.
     */
    public static String tagFor(String str) {
        if (Build.VERSION.SDK_INT < 26) {
            String concat = "TRuntime.".concat(str);
            // The prefix takes 9 characters, so below API 26 any name longer than 14 characters is
            // cut.
            return concat.length() > 23 ? concat.substring(0, 23) : concat;
        }
        return "TRuntime.".concat(str);
    }

    /**
     * Checks attribute presence only; an attribute that is there but empty still counts, since
     * only null means absent.
     */
    public static boolean hasAndroidAttribute(XmlPullParser xmlPullParser, String str) {
        return xmlPullParser.getAttributeValue("http://schemas.android.com/apk/res/android", str) != null;
    }

    /**
     * Searches for a byte from i up to but not including i2, returning the position relative to
     * the start of the segment, or -1 when it is absent.
     */
    public static final int indexOfByte(ujc ujcVar, byte b, int i, int i2) {
        // i must lie in [0, size) and i2 in [i, size]; a bad i or i2 is reported by tdb.g with the
        // offending number as the message.
        if (i >= 0 && i < ujcVar.b()) {
            if (i <= i2 && i2 <= ujcVar.b()) {
                // Field b is added to every index, so positions are checked against the segment
                // while the reads go to the shared array past that offset.
                int i3 = ujcVar.b;
                byte[] bArr2 = ujcVar.a;
                // When i equals i2 the loop never runs and -1 comes back, so an empty range never
                // matches.
                while (i < i2) {
                    if (bArr2[i3 + i] != b) {
                        i++;
                    } else {
                        return i;
                    }
                }
                return -1;
            }
            tdb.g(String.valueOf(i2));
            return 0;
        }
        tdb.g(String.valueOf(i));
        return 0;
    }

    /**
     * Returns five bits starting at bit i2; for i = 96 and i2 = 5, 96 >> 5 is 3 and 3 & 31 is 3.
     */
    public static final int extractBits(int i, int i2) {
        return (i >> i2) & 31;
    }

    /**
     * Builds a lazy value for the class in SYNCHRONIZED mode, so the first access runs the s50
     * initializer under a lock and other threads wait for that result.
     */
    public static ga7 lazySynchronized(Class cls, wpd wpdVar, int i) {
        wpd wpdVar2;
        // Bit 2 of the mask means the qualifier was omitted, and then null is used whatever was
        // passed.
        if ((i & 2) == 0) {
            wpdVar2 = wpdVar;
        } else {
            wpdVar2 = null;
        }
        s50 s50Var = new s50(cls, wpdVar2, (byte) 15);
        return lk9.x(ff7.SYNCHRONIZED, s50Var);
    }

    /**
     * Interpolates between two styles at fraction f; fields that can blend go through dedicated
     * lerp helpers, and the rest go through edd.b to choose between start and end.
     */
    public static final rhe lerpTextStyle(rhe rheVar, rhe rheVar2, float f) {
        Object styleCompanion = rhe.d;
        ddd dddVar = rheVar.a;
        ddd dddVar2 = rheVar2.a;
        vfe defaultColor = edd.d;
        // Color, font size, letter spacing, baseline shift, decoration, background and indent
        // blend continuously; font family, weight-independent enums and locale use edd.b.
        vfe lerpColor = lla.F(dddVar.a, dddVar2.a, f);
        g95 fontFamily = (g95) edd.b(dddVar.f, dddVar2.f, f);
        long c2 = edd.c(f, dddVar.b, dddVar2.b);
        ia5 ia5Var = dddVar.c;
        // Missing weights become ia5.f on each side before blending, so a null weight interpolates
        // from the default instead of failing.
        ia5 startWeight = ia5Var == null ? ia5.f : ia5Var;
        ia5 ia5Var2 = dddVar2.c;
        ia5 fontWeight = y14.y(startWeight, ia5Var2 == null ? ia5.f : ia5Var2, f);
        da5 da5Var = (da5) edd.b(dddVar.d, dddVar2.d, f);
        ea5 ea5Var = (ea5) edd.b(dddVar.e, dddVar2.e, f);
        String str = (String) edd.b(dddVar.g, dddVar2.g, f);
        long c3 = edd.c(f, dddVar.h, dddVar2.h);
        u51 u51Var = dddVar.i;
        float start = u51Var != null ? u51Var.a : 0.0f;
        u51 u51Var2 = dddVar2.i;
        // A missing shift counts as 0 on that side, so a shift of 0.4 against none at f = 0.5
        // becomes 0.2, assuming iw0.y is linear.
        float shift = iw0.y(start, u51Var2 != null ? u51Var2.a : 0.0f, f);
        wfe wfeVar = dddVar.j;
        wfe defaultTransform = wfe.c;
        wfe wfeVar3 = wfeVar == null ? defaultTransform : wfeVar;
        wfe wfeVar4 = dddVar2.j;
        wfe decoration = fla.I(wfeVar3, wfeVar4 == null ? defaultTransform : wfeVar4, f);
        xp7 xp7Var = (xp7) edd.b(dddVar.k, dddVar2.k, f);
        long c4 = ac1.J(f, dddVar.l, dddVar2.l);
        yce lerpTextAlign = (yce) edd.b(dddVar.m, dddVar2.m, f);
        nuc nucVar2 = dddVar.n;
        nuc nucVar3 = dddVar2.n;
        nuc nucVar;
        // When only one shadow exists, the missing side is built from the other's offset and blur
        // with its color passed through fb2.b with 0.0, so only that color changes across f.
        if (nucVar2 == null && nucVar3 == null) {
            nucVar = null;
        } else if (nucVar2 == null) {
            nucVar3.getClass();
            long transparent = fb2.b(0.0f, nucVar3.a);
            long offset = nucVar3.b;
            float blur = nucVar3.c;
            nucVar = fla.H(new nuc(blur, transparent, offset), nucVar3, f);
        } else if (nucVar3 == null) {
            long transparent = fb2.b(0.0f, nucVar2.a);
            long offset = nucVar2.b;
            float blur = nucVar2.c;
            nucVar = fla.H(nucVar2, new nuc(blur, transparent, offset), f);
        } else {
            nucVar = fla.H(nucVar2, nucVar3, f);
        }
        gw9 gw9Var = dddVar.o;
        gw9 gw9Var2 = dddVar2.o;
        // With no value on either side the result is null; with only the end value, gw9.a is used;
        // with a start value, the start value is kept.
        if (gw9Var == null && gw9Var2 == null) {
            gw9Var = null;
        } else if (gw9Var == null) {
            gw9Var = gw9.a;
        }
        v64 localeList = (v64) edd.b(dddVar.p, dddVar2.p, f);
        u51 baselineShift = new u51(shift);
        ddd dddVar3 = new ddd(lerpColor, c2, fontWeight, da5Var, ea5Var, fontFamily, str, c3, baselineShift, decoration, xp7Var, c4, lerpTextAlign, nucVar, gw9Var, localeList);
        gj9 gj9Var = rheVar.b;
        gj9 gj9Var2 = rheVar2.b;
        int paragraphDefault = hj9.b;
        int i4 = gj9Var.a;
        // Paragraph enums are wrapped so edd.b can choose between them as whole values, then
        // unwrapped back to ints.
        obe obeVar = new obe(i4);
        int i5 = gj9Var2.a;
        int i6 = ((obe) edd.b(obeVar, new obe(i5), f)).a;
        int direction = gj9Var.b;
        bde bdeVar = new bde(direction);
        int direction2 = gj9Var2.b;
        int textDirection = ((bde) edd.b(bdeVar, new bde(direction2), f)).a;
        long lineHeight = edd.c(f, gj9Var.c, gj9Var2.c);
        yfe yfeVar = gj9Var.d;
        if (yfeVar == null) {
            yfeVar = yfe.c;
        }
        yfe yfeVar2 = gj9Var2.d;
        yfe lerpTextIndent = nla.H(yfeVar, yfeVar2 == null ? yfe.c : yfeVar2, f);
        pv9 pv9Var = gj9Var.e;
        pv9 pv9Var2 = gj9Var2.e;
        // Both null gives null; otherwise missing sides become pv9.c, and only differing flags
        // cause the inner int and the flag to be chosen through edd.b.
        if (pv9Var == null && pv9Var2 == null) {
            pv9Var = null;
        } else {
            pv9 defaultPlatform = pv9.c;
            if (pv9Var == null) {
                pv9Var = defaultPlatform;
            }
            boolean z = pv9Var.a;
            if (pv9Var2 == null) {
                pv9Var2 = defaultPlatform;
            }
            boolean z2 = pv9Var2.a;
            // When the flags agree, the start value is used unchanged at every f.
            if (z != z2) {
                int i7 = pv9Var.b;
                pb4 pb4Var = new pb4(i7);
                int i7b = pv9Var2.b;
                int i8 = ((pb4) edd.b(pb4Var, new pb4(i7b), f)).a;
                boolean booleanValue = (Boolean) edd.b(z, z2, f);
                pv9Var = new pv9(i8, booleanValue);
            }
        }
        gi7 gi7Var = (gi7) edd.b(gj9Var.f, gj9Var2.f, f);
        int i9 = gj9Var.g;
        ai7 ai7Var = new ai7(i9);
        int i10 = gj9Var2.g;
        int i11 = ((ai7) edd.b(ai7Var, new ai7(i10), f)).a;
        int i12 = gj9Var.h;
        g26 g26Var = new g26(i12);
        int i13 = gj9Var2.h;
        int i14 = ((g26) edd.b(g26Var, new g26(i13), f)).a;
        ghe gheVar = (ghe) edd.b(gj9Var.i, gj9Var2.i, f);
        gj9 gj9Var3 = new gj9(i6, textDirection, lineHeight, lerpTextIndent, pv9Var, gi7Var, i11, i14, gheVar);
        // The result is built with only the span and paragraph parts; the third field of each
        // input style is not carried over.
        return new rhe(dddVar3, gj9Var3);
    }

    /**
     * Removes an element from itself: the matching key leaves the empty context dc4.a, and any
     * other key leaves the element unchanged.
     */
    public static z03 minusElement(x03 x03Var, y03 y03Var) {
        y03Var.getClass();
        return jh6.g(x03Var.getKey(), y03Var) ? dc4.a : x03Var;
    }

    /**
     * Without a theme, attributes are read from resources alone, so theme attribute references
     * stay unresolved.
     */
    public static TypedArray obtainStyledAttributes(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] iArr) {
        return theme == null ? resources.obtainAttributes(attributeSet, iArr) : theme.obtainStyledAttributes(attributeSet, iArr, 0, 0);
    }

    public void onProgress(int i) {
    }

    /**
     * Each call creates a Handler on the main looper and posts vcb, so the change runs later on
     * the main thread even when called from it.
     */
    public void notifyChanged(int i) {
        new Handler(Looper.getMainLooper()).post(new vcb(this, i));
    }

    /**
     * Subclasses decide how to apply the typeface.
     */
    public abstract void applyTypeface(Typeface typeface);
}
