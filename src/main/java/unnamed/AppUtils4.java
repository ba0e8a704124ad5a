/*
 * Gathers unrelated static helpers that form a few call chains. ZIP reading starts at openZipFile,
 * which finds the end-of-central-directory record, reads each entry through
 * readCentralDirectoryEntry and readExtraFields, and hands the kept entries to buildZipTree;
 * readLocalFileHeader reuses readExtraFields for a single entry. Serializer lookup runs
 * serializerForType and findSerializers into findSerializer, which recurses over type arguments
 * and falls back to createBuiltinSerializer and findBuiltinSerializer. The composables form the
 * sign-up screen, status alerts built on StatusAlert, a submenu list and buttons routed through
 * TvButton to TvTextButton; they keep remembered values in composer slots read in a fixed order
 * that must not change between compositions. The rest are standalone helpers for descriptor types,
 * Vorbis comments, UTF-8 bytes, byte escaping, bundles and URLs.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;

import androidx.media3.common.ParserException;

import com.google.android.gms.internal.measurement.zzmr;

import io.ktor.http.Url;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;

import ru.renritec.app.MainActivity;
import ru.renritec.tv.feature.paidsubscriptions.promocodes.presentation.PromocodeFragment;
import ru.renritec.tv.feature.payment.pay.qr.presentation.QrPayFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import org.koin.core.scope.Scope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ComposablesKt;
import kotlin.jvm.internal.Reflection;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.State;
import kotlin.Pair;
import androidx.compose.ui.Alignment;
import kotlin.NoWhenBranchMatchedException;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorType;
import androidx.compose.foundation.interaction.FocusInteractionKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.focus.FocusChangedModifierKt;
import kotlin.ExceptionsKt;
import kotlin.jvm.JvmClassMappingKt;
import androidx.compose.ui.graphics.ColorProducer;
import kotlin.jvm.internal.Ref;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import org.koin.viewmodel.CreationExtrasExtKt;
import org.koin.viewmodel.GetViewModelKt;
import org.koin.compose.KoinApplicationKt;
import androidx.lifecycle.ViewModel;

/**
 * The class declares no fields. Its static methods work only on their parameters and on other
 * classes' members, and the two abstract members are left for subclasses.
 */
public abstract class AppUtils4 {
    /**
     * Prefers the Type computed by a y1's function when that function exists and returns non-null.
     * Every other case goes to qdf.p with false, including a y1 whose function is missing or
     * yields null.
     */
    public static final Type resolveJavaType(fs6 type) {
        type.getClass();
        if (type instanceof y1) {
            f4b computeJavaType = ((y1) type).a;
            Type javaType;
            if (computeJavaType != null) {
                javaType = (Type) computeJavaType.invoke();
            } else {
                javaType = null;
            }
            if (javaType != null) {
                return javaType;
            }
        }
        return qdf.p(type, false);
    }

    public static long getDefaultLongValue() {
        return gpe.a;
    }

    /**
     * Chooses one upper bound of a type parameter to stand for it. The loop walks the bounds in
     * declared order and stops at the first whose classifier is an xi8 of a kind other than
     * interface or annotation class. For bounds (Comparable, Number) with Comparable an interface,
     * Number is chosen. When every bound is an interface, the first bound is returned instead.
     */
    public static final vz6 pickClassUpperBound(bcf typeParameter) {
        List upperBounds = typeParameter.getUpperBounds();
        upperBounds.getClass();
        ((Collection) upperBounds).isEmpty();
        List upperBounds1 = typeParameter.getUpperBounds();
        upperBounds1.getClass();
        Iterator iterator = ((Iterable) upperBounds1).iterator();
        Object found;
        while (true) {
            boolean hasNext = iterator.hasNext();
            // Both locals are reset on each pass, so a bound whose declaration is not an xi8
            // leaves found null and the loop moves on.
            xi8 classDescriptor = null;
            found = null;
            if (!hasNext) {
                break;
            }
            Object bound = iterator.next();
            m72 declaration = ((vz6) bound).X().l();
            if (declaration instanceof xi8) {
                classDescriptor = (xi8) declaration;
                found = classDescriptor;
            }
            // the first bound that is a class, not an interface or annotation
            if (found != null && classDescriptor.t() != z62.INTERFACE && classDescriptor.t() != z62.ANNOTATION_CLASS) {
                found = bound;
                break;
            }
        }
        vz6 classBound = (vz6) found;
        // No class-like bound was found, so the first declared bound is used; CollectionsKt.first
        // throws NoSuchElementException if the list is empty.
        if (classBound == null) {
            List upperBounds2 = typeParameter.getUpperBounds();
            upperBounds2.getClass();
            Object firstBound = CollectionsKt.first(upperBounds2);
            firstBound.getClass();
            return (vz6) firstBound;
        }
        return classBound;
    }

    /**
     * Looks up a string resource during composition. The trace start and end are guarded by the
     * same check, so they stay paired around the lookup.
     */
    public static final String getStringRes(int resId, Composer composer) {
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.allevex.core.composecore.extensions.<get-stringRes> (ResourceExt.kt:23)");
        }
        String text = StringResources_androidKt.stringResource(resId, composer, 0);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        return text;
    }

    /**
     * Finds the Activity behind the given context and returns its window's decor view. It returns
     * null when no Activity is reached or when the Activity has no window.
     */
    public static final View getActivityDecorView(MainActivity mainActivity) {
        Context context = mainActivity;
        Activity activity;
        while (true) {
            // A context that is not a ContextWrapper cannot be unwrapped further, so the search
            // ends with no Activity.
            if (!(context instanceof ContextWrapper)) {
                activity = null;
                break;
            }
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            // Each pass moves one level down the wrapper chain; the getClass call throws
            // NullPointerException if a wrapper's base context is null.
            context = ((ContextWrapper) context).getBaseContext();
            context.getClass();
        }
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                return window.getDecorView();
            }
        }
        return null;
    }

    /**
     * Maps i to a fixed reordering array of length i, defined only for 3, 5, 6, 7 and 8; any other
     * value, including 1, 2 and 4, returns null. Each array is a permutation of 0..i-1 that begins
     * 0, 2, 1, so positions 1 and 2 are always swapped. For i = 6 the result {0, 2, 1, 5, 3, 4}
     * also puts index 5 at position 3 and moves 3 and 4 back one place. A new array is built per
     * call.
     */
    public static int[] getChannelOrder(int i) {
        if (i != 3) {
            if (i != 5) {
                if (i != 6) {
                    if (i != 7) {
                        if (i != 8) {
                            return null;
                        }
                        return new int[]{0, 2, 1, 7, 5, 6, 3, 4};
                    }
                    return new int[]{0, 2, 1, 6, 5, 3, 4};
                }
                return new int[]{0, 2, 1, 5, 3, 4};
            }
            return new int[]{0, 2, 1, 3, 4};
        }
        return new int[]{0, 2, 1};
    }

    /**
     * Reports whether some upper bound of typeParameter contains the constructor from
     * typeParameter.J().X(), per containsTypeConstructor with the same visited set. When
     * constructor is non-null, that bound's own constructor must also equal it under jh6.g. A null
     * constructor drops the second test, so any containing bound matches.
     */
    public static final boolean upperBoundMatches(bcf typeParameter, gbf constructor, Set visited) {
        typeParameter.getClass();
        List upperBounds = typeParameter.getUpperBounds();
        upperBounds.getClass();
        Iterable iterable = (Iterable) upperBounds;
        // An empty bounds list skips the loop and yields false.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            for (vz6 bound : (Iterable<vz6>) iterable) {
                bound.getClass();
                if (containsTypeConstructor(bound, typeParameter.J().X(), visited)
                        && (constructor == null || jh6.g(bound.X(), constructor))) {
                    return true;
                }
            }
        }
        return false;
    }

    public static final int identityHashOf(wg8 element) {
        return System.identityHashCode(element);
    }

    public static final boolean areTypesEqual(vz6 first, vz6 second) {
        first.getClass();
        second.getClass();
        return xz6.a.b(first, second);
    }

    /**
     * True only for a bi4 whose d.b() holds; any other c5d gives false.
     */
    public static final boolean isFlexibleNotNull(c5d type) {
        return type instanceof bi4 && ((bi4) type).d.b();
    }

    public static final aif getSimpleTypeOf(vz6 type) {
        type.getClass();
        aif result = ucf.g(type, true);
        result.getClass();
        return result;
    }

    /**
     * Builds a PromocodeFragment and attaches a two-key Bundle through fragment.T. Whoever reads
     * these arguments must use the same key strings.
     */
    public static PromocodeFragment newPromocodeFragment(String promocode, SubmitMode startMode) {
        PromocodeFragment fragment = new PromocodeFragment();
        fragment.T(androidx.core.os.BundleKt.bundleOf(new Pair("arg_promocode", promocode), new Pair("arg_start_mode", startMode)));
        return fragment;
    }

    /**
     * Packs the eleven payment-screen arguments into one Bundle under fixed key strings. The
     * booleans are boxed because bundleOf takes Pair values of any type.
     */
    public static QrPayFragment newQrPayFragment(String title, String subtitle, String productCode, String tariffCode,
            boolean isFromPlayer, boolean isRecover, String videoId, String freezeInfo,
            boolean isFromPaymentMethodsScreen, boolean needClosePlayer, boolean isTariffCodeEntry) {
        // These calls throw NullPointerException for a null title, subtitle, product code, tariff
        // code or video id. freezeInfo is not checked and may be stored as null.
        title.getClass();
        subtitle.getClass();
        productCode.getClass();
        tariffCode.getClass();
        videoId.getClass();
        QrPayFragment fragment = new QrPayFragment();
        Pair[] args = new Pair[11];
        args[0] = new Pair("arg_title", title);
        args[1] = new Pair("arg_subtitle", subtitle);
        args[2] = new Pair("arg_product_code", productCode);
        args[3] = new Pair("arg_tariff_code", tariffCode);
        args[4] = new Pair("arg_is_from_player", Boolean.valueOf(isFromPlayer));
        args[5] = new Pair("arg_is_recover", Boolean.valueOf(isRecover));
        args[6] = new Pair("arg_video_id", videoId);
        args[7] = new Pair("arg_freeze_info", freezeInfo);
        args[8] = new Pair("arg_is_from_payment_methods_screen", Boolean.valueOf(isFromPaymentMethodsScreen));
        args[9] = new Pair("arg_need_close_player", Boolean.valueOf(needClosePlayer));
        args[10] = new Pair("arg_is_tariff_code_entry", Boolean.valueOf(isTariffCodeEntry));
        fragment.T(androidx.core.os.BundleKt.bundleOf(args));
        return fragment;
    }

    /**
     * Asks module.a for a serializer of kClass with no type arguments. A null result becomes a
     * SerializationException whose message comes from e0h.I.
     */
    public static final KSerializer serializerOrThrow(crc module, KClass kClass) {
        module.getClass();
        kClass.getClass();
        KSerializer serializer = module.a(kClass, CollectionsKt.emptyList());
        if (serializer == null) {
            throw new SerializationException(e0h.I(kClass));
        }
        return serializer;
    }

    /**
     * Opens a ZIP archive and returns a bgg over the entries that pass predicate. It reads the
     * end-of-central-directory record, switches to the zip64 record when a zip64 locator sits just
     * before it, walks every central directory entry, and indexes the kept ones with buildZipTree.
     * The file handle is closed on both success and failure. Any Throwable, IOException included,
     * leaves through sneakyThrow unchanged without a throws clause.
     */
    public static final bgg openZipFile(zm9 zipPath, ow4 fileSystem, Function1 predicate) {
        try {
            fileSystem.getClass();
            jo6 fileHandle = fileSystem.u(zipPath);
            bgg zipFileSystem;
            try {
                long size = fileHandle.size();
                // The end record is at least 22 bytes in the ZIP format, so the first candidate
                // start is 22 bytes before the end. A 10-byte file gives a negative offset and is
                // rejected at once.
                long scanOffset = size - 22L;
                if (scanOffset < 0L) {
                    throw new IOException("not a zip: size=" + fileHandle.size());
                }
                // The end record may be followed by a comment of up to 65535 bytes, so the scan
                // never looks further back than 22 + 65535 = 65558 bytes from the end. For a
                // 1,000,000-byte file the scan runs from offset 999,978 down to 934,442; for a
                // 100-byte file it runs from 78 down to 0.
                long stopOffset = Math.max(size - 65558L, 0L);
                hxa eocdReader;
                int diskNumber;
                int centralDirectoryDisk;
                long entryCount;
                long totalEntryCount;
                // scan backwards for the end of central directory record
                while (true) {
                    bw4 eocdSource = fileHandle.b(scanOffset);
                    eocdReader = new hxa(eocdSource);
                    try {
                        // A match on the end-record signature ends the scan. The four 16-bit
                        // fields are masked with 0xffff, so values above 32767 read as positive
                        // counts rather than negative shorts.
                        if (eocdReader.g() == 101010256) {
                            diskNumber = eocdReader.k() & 0xffff;
                            centralDirectoryDisk = eocdReader.k() & 0xffff;
                            entryCount = eocdReader.k() & 0xffff;
                            totalEntryCount = eocdReader.k() & 0xffff;
                            break;
                        }
                    } catch (Throwable e) {
                        // The reader is closed before rethrowing, so a failure while matching does
                        // not leave this source open.
                        eocdReader.close();
                        throw e;
                    }
                    eocdReader.close();
                    // No signature at this offset, so the next candidate is one byte earlier, and
                    // a fresh source is opened for it.
                    scanOffset += -1L;
                    if (scanOffset < stopOffset) {
                        throw new IOException("not a zip: end of central directory signature not found");
                    }
                }
                int commentLength;
                pc1 eocdRecord;
                try {
                    // Multi-disk archives are refused. The entries on this disk must equal the
                    // total, and both disk numbers must be zero.
                    if (entryCount != totalEntryCount || diskNumber != 0 || centralDirectoryDisk != 0) {
                        throw new IOException("unsupported zip: spanned");
                    }
                    // In the ZIP end-record layout, the 4 bytes after the entry counts hold the
                    // central directory size, which is not needed. The unsigned 32-bit central
                    // directory offset comes next.
                    eocdReader.s(4L);
                    long centralDirectoryOffset = eocdReader.g() & 0xffffffffL;
                    commentLength = eocdReader.k() & 0xffff;
                    // The classic record's comment length, entry count and offset form the default
                    // pc1, which is replaced below if zip64 data is present.
                    eocdRecord = new pc1(commentLength, entryCount, centralDirectoryOffset);
                    eocdReader.n(commentLength);
                } catch (Throwable e) {
                    eocdReader.close();
                    throw e;
                }
                eocdReader.close();
                // A zip64 locator, when present, occupies the 20 bytes immediately before the end
                // record. The probe runs only when that start offset is greater than 0.
                long zip64LocatorOffset = scanOffset - 20L;
                if (zip64LocatorOffset > 0L) {
                    bw4 locatorSource = fileHandle.b(zip64LocatorOffset);
                    hxa locatorReader = new hxa(locatorSource);
                    try {
                        if (locatorReader.g() == 117853008) {
                            int zip64EocdDisk = locatorReader.g();
                            long zip64EocdOffset = locatorReader.h();
                            // The locator's disk field and its trailing total-disk count must
                            // describe a single-disk archive: disk 0 of 1.
                            if (locatorReader.g() != 1 || zip64EocdDisk != 0) {
                                throw new IOException("unsupported zip: spanned");
                            }
                            bw4 zip64Source = fileHandle.b(zip64EocdOffset);
                            hxa zip64Reader = new hxa(zip64Source);
                            pc1 zip64Record;
                            try {
                                int signature = zip64Reader.g();
                                if (signature != 101075792) {
                                    throw new IOException("bad zip: expected " + toHexWithPrefix(101075792)
                                            + " but was " + toHexWithPrefix(signature));
                                }
                                // In the zip64 end-record layout, 12 bytes separate the signature
                                // from the disk numbers: the record size and two version fields.
                                zip64Reader.s(12L);
                                int diskNumber64 = zip64Reader.g();
                                int centralDirectoryDisk64 = zip64Reader.g();
                                long entryCount64 = zip64Reader.h();
                                if (entryCount64 != zip64Reader.h() || diskNumber64 != 0 || centralDirectoryDisk64 != 0) {
                                    throw new IOException("unsupported zip: spanned");
                                }
                                // These 8 bytes are the zip64 central directory size, skipped like
                                // its 32-bit counterpart.
                                zip64Reader.s(8L);
                                long centralDirectoryOffset64 = zip64Reader.h();
                                // The comment length still comes from the classic record; only the
                                // entry count and the central directory offset switch to their
                                // 64-bit values.
                                zip64Record = new pc1(commentLength, entryCount64, centralDirectoryOffset64);
                            } catch (Throwable e) {
                                try {
                                    zip64Reader.close();
                                } catch (Throwable closeError) {
                                    ExceptionsKt.addSuppressed(e, closeError);
                                }
                                throw e;
                            }
                            zip64Reader.close();
                            eocdRecord = zip64Record;
                        }
                    } catch (Throwable e) {
                        try {
                            locatorReader.close();
                        } catch (Throwable closeError) {
                            ExceptionsKt.addSuppressed(e, closeError);
                        }
                        throw e;
                    }
                    locatorReader.close();
                }
                // Entries are read back to back from the central directory start, once per
                // recorded entry. The count from the end record therefore decides how many headers
                // are parsed.
                ArrayList entries = new ArrayList<>();
                bw4 centralDirectorySource = fileHandle.b(eocdRecord.b);
                hxa centralDirectoryReader = new hxa(centralDirectorySource);
                try {
                    long count = eocdRecord.a;
                    for (long index = 0L; index < count; index += 1L) {
                        agg entry = readCentralDirectoryEntry(centralDirectoryReader);
                        // A local header must lie before the central directory; an entry pointing
                        // at or past the directory start is rejected, as the message states.
                        if (entry.h >= eocdRecord.b) {
                            throw new IOException("bad zip: local file header offset >= central directory offset");
                        }
                        // Every entry is parsed and checked before the predicate runs, so a
                        // malformed entry fails the whole open even when the predicate would have
                        // dropped it.
                        if ((Boolean) predicate.invoke(entry)) {
                            entries.add(entry);
                        }
                    }
                } catch (Throwable e) {
                    try {
                        centralDirectoryReader.close();
                    } catch (Throwable closeError) {
                        ExceptionsKt.addSuppressed(e, closeError);
                    }
                    throw e;
                }
                centralDirectoryReader.close();
                // buildZipTree sees only the entries that passed predicate, plus the directories
                // it creates for them.
                LinkedHashMap index = buildZipTree(entries);
                zipFileSystem = new bgg(zipPath, fileSystem, index);
            } catch (Throwable e) {
                if (fileHandle != null) {
                    try {
                        fileHandle.close();
                    } catch (Throwable closeError) {
                        ExceptionsKt.addSuppressed(e, closeError);
                    }
                }
                throw e;
            }
            // On the success path a close failure is swallowed; the index has already been built
            // from data read earlier.
            try {
                fileHandle.close();
            } catch (Throwable ignored) {
            }
            return zipFileSystem;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Packs four values into one long, 15 bits each: i in bits 0 to 14, i2 in 15 to 29, i3 in 30
     * to 44 and i4 in 45 to 59. Bit 63 is always set, so the result is negative. Higher bits of
     * each input are dropped, so 32768 packs as 0. For i = 1, i2 = 2 and the rest 0, the value is
     * 1 | 2 << 15 = 65537 with the sign bit added.
     */
    public static long packFifteenBitFields(int i, int i2, int i3, int i4) {
        return (long) (i2 & 0x7fff) << 15 | i & 0x7fff | (long) (i3 & 0x7fff) << 30 | (long) (i4 & 0x7fff) << 45
                | 0x8000000000000000L;
    }

    /**
     * Returns a serializer for a standard container class, given serializers already resolved for
     * its type arguments, or falls back to is1.l. serializers must hold as many entries as the
     * class has arguments: one for collections and sets, two for maps, map entries and Pair, three
     * for oxe. Fewer entries make get throw IndexOutOfBoundsException. elementClassProvider is
     * invoked only for array classes.
     */
    public static final KSerializer createBuiltinSerializer(KClass kClass, ArrayList serializers, Function0 elementClassProvider) {
        KSerializer serializer;
        // Collection, List and ArrayList all map to wh0 over the single element serializer.
        if (!kClass.equals(Reflection.getOrCreateKotlinClass(Collection.class)) && !kClass.equals(Reflection.getOrCreateKotlinClass(List.class))
                && !kClass.equals(Reflection.getOrCreateKotlinClass(List.class)) && !kClass.equals(Reflection.getOrCreateKotlinClass(ArrayList.class))) {
            // HashSet and the Set/LinkedHashSet group share or5 and differ only in the byte flag,
            // 0 here and 1 below.
            if (kClass.equals(Reflection.getOrCreateKotlinClass(HashSet.class))) {
                serializer = new or5((KSerializer) serializers.get(0), (byte) 0);
            } else if (!kClass.equals(Reflection.getOrCreateKotlinClass(Set.class)) && !kClass.equals(Reflection.getOrCreateKotlinClass(Set.class))
                    && !kClass.equals(Reflection.getOrCreateKotlinClass(LinkedHashSet.class))) {
                // HashMap gets mr5, while Map and LinkedHashMap get ak7; both take the key
                // serializer first, then the value serializer.
                if (kClass.equals(Reflection.getOrCreateKotlinClass(HashMap.class))) {
                    serializer = new mr5((KSerializer) serializers.get(0), (KSerializer) serializers.get(1));
                } else if (!kClass.equals(Reflection.getOrCreateKotlinClass(Map.class)) && !kClass.equals(Reflection.getOrCreateKotlinClass(Map.class))
                        && !kClass.equals(Reflection.getOrCreateKotlinClass(LinkedHashMap.class))) {
                    // Map.Entry and Pair share ix7 and are told apart by flag 0 or 1.
                    if (kClass.equals(Reflection.getOrCreateKotlinClass(Map.Entry.class))) {
                        KSerializer keySerializer = (KSerializer) serializers.get(0);
                        KSerializer valueSerializer = (KSerializer) serializers.get(1);
                        keySerializer.getClass();
                        valueSerializer.getClass();
                        serializer = new ix7(keySerializer, valueSerializer, (byte) 0);
                    } else if (kClass.equals(Reflection.getOrCreateKotlinClass(Pair.class))) {
                        KSerializer firstSerializer = (KSerializer) serializers.get(0);
                        KSerializer secondSerializer = (KSerializer) serializers.get(1);
                        firstSerializer.getClass();
                        secondSerializer.getClass();
                        serializer = new ix7(firstSerializer, secondSerializer, (byte) 1);
                    } else if (kClass.equals(Reflection.getOrCreateKotlinClass(oxe.class))) {
                        KSerializer firstSerializer = (KSerializer) serializers.get(0);
                        KSerializer secondSerializer = (KSerializer) serializers.get(1);
                        KSerializer thirdSerializer = (KSerializer) serializers.get(2);
                        firstSerializer.getClass();
                        secondSerializer.getClass();
                        thirdSerializer.getClass();
                        serializer = new pxe(firstSerializer, secondSerializer, thirdSerializer);
                    } else if (JvmClassMappingKt.getJavaClass(kClass).isArray()) {
                        Object elementClass = elementClassProvider.invoke();
                        elementClass.getClass();
                        KClass elementKClass = (KClass) elementClass;
                        KSerializer elementSerializer = (KSerializer) serializers.get(0);
                        elementSerializer.getClass();
                        serializer = new r2b(elementKClass, elementSerializer);
                    } else {
                        serializer = null;
                    }
                } else {
                    serializer = new ak7((KSerializer) serializers.get(0), (KSerializer) serializers.get(1));
                }
            } else {
                serializer = new or5((KSerializer) serializers.get(0), (byte) 1);
            }
        } else {
            serializer = new wh0((KSerializer) serializers.get(0));
        }
        // No container matched, so the class and a copy of the argument serializers go to is1.l,
        // and its result, which may be null, is returned.
        if (serializer == null) {
            KSerializer[] serializerArray = (KSerializer[]) serializers.toArray(new KSerializer[0]);
            KSerializer[] serializerCopy = Arrays.copyOf(serializerArray, serializerArray.length);
            return is1.l(JvmClassMappingKt.getJavaClass(kClass), Arrays.copyOf(serializerCopy, serializerCopy.length));
        }
        return serializer;
    }

    /**
     * Turns Vorbis comment strings of the form KEY=value into metadata entries. Picture blocks are
     * decoded into pictures, other pairs become a5g entries, and strings without '=' are passed to
     * ef3.G0 and dropped. Returns null rather than an empty wf8 when nothing survives.
     */
    public static wf8 parseVorbisComments(List comments) {
        ArrayList entries = new ArrayList<>();
        for (int i = 0; i < comments.size(); i++) {
            String comment = (String) comments.get(i);
            // The limit of 2 splits only on the first '=', so 'TITLE=a=b' gives key TITLE and
            // value 'a=b'. A string with no '=' yields one part.
            String[] keyAndValue = comment.split("=", 2);
            if (keyAndValue.length != 2) {
                ef3.G0("Failed to parse Vorbis comment: ".concat(comment));
            } else if (keyAndValue[0].equals("METADATA_BLOCK_PICTURE")) {
                try {
                    // Android's Base64.decode with flag 0 throws IllegalArgumentException on bad
                    // input. That error, and any RuntimeException from building the picture, is
                    // caught, so one bad picture drops only its own comment.
                    byte[] pictureData = Base64.decode(keyAndValue[1], 0);
                    entries.add(nt9.d(new rk9(pictureData)));
                } catch (RuntimeException e) {
                    ef3.H0("Failed to parse vorbis picture", e);
                }
            } else {
                entries.add(new a5g(keyAndValue[0], keyAndValue[1]));
            }
        }
        // An all-malformed or empty input list ends here with null.
        return entries.isEmpty() ? null : new wf8(entries);
    }

    /**
     * Reads one central directory file header into an agg carrying path, directory flag, comment,
     * CRC, sizes, compression method, local header offset, date, time and extra-field timestamps.
     * An entry goes to pp5.j, after which null is returned, if bit 0 of its general purpose flag
     * is set, its name contains NUL, or a required zip64 field is missing.
     */
    public static final agg readCentralDirectoryEntry(hxa reader) throws IOException {
        int signature = reader.g();
        if (signature != 33639248) {
            throw new IOException("bad zip: expected " + toHexWithPrefix(33639248) + " but was " + toHexWithPrefix(signature));
        }
        // The 4 bytes after the signature are the two version fields of the ZIP header layout.
        reader.s(4L);
        short bitFlag = reader.k();
        int bitFlagValue = bitFlag & 0xffff;
        // In the ZIP format, bit 0 of the general purpose flag marks an encrypted entry, which
        // this reader does not handle.
        if ((bitFlag & 1) == 0) {
            int compressionMethod = reader.k() & 0xffff;
            int time = reader.k() & 0xffff;
            int date = reader.k() & 0xffff;
            long crc = reader.g() & 0xffffffffL;
            Ref.LongRef compressedSize = new Ref.LongRef();
            compressedSize.element = reader.g() & 0xffffffffL;
            Ref.LongRef uncompressedSize = new Ref.LongRef();
            uncompressedSize.element = reader.g() & 0xffffffffL;
            int nameSize = reader.k() & 0xffff;
            int extraSize = reader.k() & 0xffff;
            int commentSize = reader.k() & 0xffff;
            // In the central header layout, these 8 bytes are the disk start and the internal and
            // external attributes.
            reader.s(8L);
            Ref.LongRef localHeaderOffset = new Ref.LongRef();
            localHeaderOffset.element = reader.g() & 0xffffffffL;
            String name = reader.n(nameSize);
            if (!kotlin.text.StringsKt.contains(name, '\0', false)) {
                long requiredZip64ExtraSize;
                // A 32-bit field equal to 0xFFFFFFFF means the real value is in the zip64 extra
                // field, which stores each such value as 8 bytes. With both sizes saturated and a
                // normal offset, 16 bytes of zip64 data are expected; with all three saturated,
                // 24.
                if (uncompressedSize.element == 4294967295L) {
                    requiredZip64ExtraSize = 8L;
                } else {
                    requiredZip64ExtraSize = 0L;
                }
                if (compressedSize.element == 4294967295L) {
                    requiredZip64ExtraSize += 8L;
                }
                long zip64ExtraSize = localHeaderOffset.element == 4294967295L
                        ? requiredZip64ExtraSize + 8L : requiredZip64ExtraSize;
                Ref.ObjectRef lastModifiedTime = new Ref.ObjectRef();
                Ref.ObjectRef lastAccessTime = new Ref.ObjectRef();
                Ref.ObjectRef createdTime = new Ref.ObjectRef();
                k2b hasZip64Extra = new k2b();
                // ZipExtraFieldParser gets the expected zip64 size and the mutable holders for
                // sizes, offset and timestamps, so it can overwrite them while readExtraFields
                // walks the records.
                readExtraFields(reader, extraSize, new ZipExtraFieldParser(hasZip64Extra, zip64ExtraSize, uncompressedSize,
                        reader, compressedSize, localHeaderOffset, lastModifiedTime, lastAccessTime, createdTime));
                // Zip64 values were expected but no extra record set the flag, so the saturated
                // 32-bit fields have no real values behind them.
                if (zip64ExtraSize > 0L && !hasZip64Extra.element) {
                    pp5.j("bad zip: zip64 extra required but absent");
                    return null;
                }
                String comment = reader.n(commentSize);
                // The stored name is resolved against '/' to form the entry's key, and only a
                // trailing slash marks a directory.
                zm9 canonicalPath = eg0.g("/").e(name);
                boolean isDirectory = StringsKt.endsWith(name, "/", false);
                return new agg(canonicalPath, isDirectory, comment, crc, compressedSize.element, uncompressedSize.element,
                        compressionMethod, localHeaderOffset.element, date, time, (Long) lastModifiedTime.element,
                        (Long) lastAccessTime.element, (Long) createdTime.element, 57344);
            }
            pp5.j("bad zip: filename contains 0x00");
            return null;
        }
        pp5.j("unsupported zip: general purpose bit flag=".concat(toHexWithPrefix(bitFlagValue)));
        return null;
    }

    /**
     * Walks extraSize bytes of ZIP extra-field records, each a 16-bit header id and a 16-bit data
     * length followed by the data, and calls block with the id and length of each. Bytes of a
     * record that block leaves unread are passed to buffer.Q, so the next header starts in the
     * right place. Reading more than the record holds, or a header or value cut short by
     * extraSize, ends the walk through pp5.j.
     */
    public static final void readExtraFields(hxa reader, int extraSize, Function2 block) {
        nf1 buffer = reader.b_3;
        long remaining = extraSize;
        while (remaining != 0L) {
            if (remaining >= 4L) {
                int headerId = reader.k() & 0xffff;
                // Both header fields are masked to unsigned, so a length of 0xFFFF counts as 65535
                // and not -1.
                long dataSize = reader.k() & 0xffffL;
                long remainingAfterHeader = remaining - 4L;
                if (remainingAfterHeader >= dataSize) {
                    reader.z(dataSize);
                    // b_3 is sampled before and after block, and the drop is taken as the bytes it
                    // consumed. With dataSize 10, b_3 falling from 50 to 46 means 4 consumed and 6
                    // left to discard. A drop of 12 gives -2, the too-many-bytes case.
                    long sizeBefore = buffer.b_3;
                    block.invoke(headerId, dataSize);
                    long unreadBytes = buffer.b_3 + dataSize - sizeBefore;
                    if (unreadBytes >= 0L) {
                        if (unreadBytes > 0L) {
                            buffer.Q(unreadBytes);
                        }
                        // Each record uses 4 header bytes plus its data. An extraSize of 0 skips
                        // the loop, and exact accounting brings remaining to 0.
                        remaining = remainingAfterHeader - dataSize;
                        continue;
                    }
                    pp5.j(uy8.k(headerId, "unsupported zip: too many bytes processed for "));
                    return;
                }
                pp5.j("bad zip: truncated value in extra field");
                return;
            }
            pp5.j("bad zip: truncated header in extra field");
            break;
        }
    }

    /**
     * Reads a local file header and, when centralDirectoryEntry is given, returns a copy of that
     * entry with timestamps from the local extra field added. With a null entry, the extra length
     * goes to reader.s and null is returned without parsing timestamps. Failures leave through
     * sneakyThrow.
     */
    public static final agg readLocalFileHeader(hxa reader, agg centralDirectoryEntry) {
        try {
            int signature = reader.g();
            if (signature != 67324752) {
                throw new IOException("bad zip: expected " + toHexWithPrefix(67324752) + " but was " + toHexWithPrefix(signature));
            }
            // The 2 bytes after the signature are the version field of the local header layout.
            reader.s(2L);
            short bitFlag = reader.k();
            int bitFlagValue = bitFlag & 0xffff;
            if ((bitFlag & 1) == 0) {
                // These 18 bytes are method, time, date, CRC and the two sizes. They are not read
                // into values because the central directory entry already supplies them.
                reader.s(18L);
                long fileNameLength = reader.k() & 0xffffL;
                int extraSize = reader.k() & 0xffff;
                reader.s(fileNameLength);
                if (centralDirectoryEntry == null) {
                    reader.s(extraSize);
                    return null;
                }
                Ref.ObjectRef lastModifiedAt = new Ref.ObjectRef();
                Ref.ObjectRef lastAccessedAt = new Ref.ObjectRef();
                Ref.ObjectRef createdAt = new Ref.ObjectRef();
                readExtraFields(reader, extraSize, new ExtraTimestampParser(reader, lastModifiedAt, lastAccessedAt, createdAt));
                Integer lastModified = (Integer) lastModifiedAt.element;
                Integer lastAccessed = (Integer) lastAccessedAt.element;
                Integer created = (Integer) createdAt.element;
                // The new agg keeps the central directory fields a through m and appends the three
                // local timestamps; each is null when the extra field had none.
                agg entry = centralDirectoryEntry;
                return new agg(entry.a, entry.b, entry.c, entry.d, entry.e, entry.f, entry.g, entry.h, entry.i, entry.j,
                        entry.k, entry.l, entry.m, lastModified, lastAccessed, created);
            }
            pp5.j("unsupported zip: general purpose bit flag=".concat(toHexWithPrefix(bitFlagValue)));
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads a Vorbis comment header in this order: an optional common-header check for type 3, the
     * vendor string, a comment count, that many length-prefixed UTF-8 comments, and an optional
     * framing bit. The comments come back in stream order inside a c5g.
     */
    public static c5g readVorbisCommentBlock(rk9 data, boolean hasMetadataHeader, boolean hasFramingBit)
            throws ParserException {
        int i = 0;
        if (hasMetadataHeader) {
            // checkVorbisHeader is called with quiet false, so a wrong type or a missing 'vorbis'
            // signature throws instead of returning false.
            checkVorbisHeader(3, data, false);
        }
        // vendor string is skipped
        data.y((int) data.r(), StandardCharsets.UTF_8);
        long commentCount = data.r();
        // The array is sized from the stream's count cast to int, and the loop fills it in order.
        String[] comments = new String[(int) commentCount];
        for (; i < commentCount; i++) {
            comments[i] = data.y((int) data.r(), StandardCharsets.UTF_8);
        }
        // When a framing bit is required, its low bit must be 1, or the stream is reported as a
        // malformed container.
        if (hasFramingBit && (data.A() & 1) == 0) {
            throw ParserException.createForMalformedContainer("framing bit expected to be set", null);
        }
        return new c5g(comments);
    }

    /**
     * Returns type unchanged when neither it nor annotations has any annotation. Otherwise the
     * unwrapped type gets the annotations that nla.U merges from its own M() and the given set.
     */
    public static final vz6 withAnnotations(vz6 type, fc0 annotations) {
        if (type.getAnnotations().isEmpty() && annotations.isEmpty()) {
            return type;
        }
        return type.j0().m0(nla.U(type.M(), annotations));
    }

    /**
     * Rebuilds a type so that each bound whose constructor has parameters and a classifier gets
     * new arguments: one fid per declared type parameter, in parameter order. A flexible g15 is
     * handled bound by bound and rejoined with jr2.D. A plain c5d is handled once, and any other
     * unwrapped kind throws NoWhenBranchMatchedException. ela.B then combines the result with the
     * original unwrapped type.
     */
    public static final aif approximateFlexibleType(vz6 type) {
        aif unwrapped = type.j0();
        aif result;
        if (unwrapped instanceof g15) {
            g15 flexible = (g15) unwrapped;
            c5d lowerBound = flexible.b;
            if (!lowerBound.X().getParameters().isEmpty() && lowerBound.X().l() != null) {
                List parameters = lowerBound.X().getParameters();
                parameters.getClass();
                Iterable iterable = (Iterable) parameters;
                ArrayList projections = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (bcf parameter : (Iterable<bcf>) iterable) {
                    projections.add(new fid(parameter));
                }
                lowerBound = wia.w(lowerBound, projections, null, 2);
            }
            c5d upperBound = flexible.c;
            if (!upperBound.X().getParameters().isEmpty() && upperBound.X().l() != null) {
                List parameters = upperBound.X().getParameters();
                parameters.getClass();
                Iterable iterable = (Iterable) parameters;
                ArrayList projections = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (bcf parameter : (Iterable<bcf>) iterable) {
                    projections.add(new fid(parameter));
                }
                upperBound = wia.w(upperBound, projections, null, 2);
            }
            result = jr2.D(lowerBound, upperBound);
        } else {
            if (!(unwrapped instanceof c5d)) {
                throw new NoWhenBranchMatchedException();
            }
            c5d simpleType = (c5d) unwrapped;
            result = simpleType;
            if (!result.X().getParameters().isEmpty() && result.X().l() != null) {
                List parameters = result.X().getParameters();
                parameters.getClass();
                Iterable iterable = (Iterable) parameters;
                ArrayList projections = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (bcf parameter : (Iterable<bcf>) iterable) {
                    projections.add(new fid(parameter));
                }
                result = wia.w(simpleType, projections, null, 2);
            }
        }
        return ela.B(result, unwrapped);
    }

    /**
     * Shows the payment-cancel StatusAlert with three fixed string resources as title, subtitle
     * and button text, plus a fixed image. defaults 9 sets bits 1 and 8; bit 8 makes StatusAlert
     * use an empty description in place of the null passed.
     */
    public static final void PaymentCancelAlert(Function0 onClick, Composer composer) {
        onClick.getClass();
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.tv.feature.common.alerts.PaymentCancelAlert (StatusAlert.kt:85)");
        }
        StatusAlert(StringResources_androidKt.stringResource(2131952928, composer, 0), StringResources_androidKt.stringResource(2131952927, composer, 0), null, StringResources_androidKt.stringResource(2131952926, composer, 0),
                2131232154, onClick, composer, 0, 9);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
    }

    /**
     * Skips the scaling call when both factors are exactly 1 and returns the same modifier, so an
     * identity scale adds nothing to the chain.
     */
    public static final Modifier scaleModifierIfChanged(Modifier modifier, float scaleX, float scaleY) {
        if (scaleX == 1.0F && scaleY == 1.0F) {
            return modifier;
        }
        return q0h.N(modifier, scaleX, scaleY, 0.0F, 0.0F, null, 524284);
    }

    /**
     * Draws the promo agreement checkbox by forwarding its arguments to ela.j. checked is read
     * only here, so a change to that State recomposes this scope. When every compared input
     * reports unchanged, the body is skipped.
     */
    public static final void PromoAgreementCheckbox(State checked, boolean enabled, FocusRequester focusRequester, FocusTarget focusTarget,
            Function0 onCheckedChange, Composer composer, int changed) {
        ComposerImpl di = (ComposerImpl) composer;
        di.startRestartGroup(-1876129094);
        // Each parameter owns three bits of the mask. Slot 0, for checked, gets 2 when the
        // composer reports it unchanged and 4 when changed; slot 1 uses 16 and 32, and so on.
        // focusRequester is not compared here, so its slot carries whatever the caller passed,
        // such as 384 from SignUpScreenContent. focusTarget is compared by its ordinal.
        int dirty = (di.changed(checked) ? 4 : 2) | changed | (di.changed(enabled) ? 32 : 16)
                | (di.changed(focusTarget.ordinal()) ? 2048 : 1024) | (di.changedInstance(onCheckedChange) ? 16384 : 8192);
        // 0x2493 keeps bit 0 and the low bit of each parameter slot. 9362 is the pattern where
        // every compared slot says unchanged and focusRequester's slot has its low bit set. With
        // 384 passed in and nothing changed, dirty is 2 | 16 | 384 | 1024 | 8192 = 9618, which
        // masks to 9362, so the body is skipped.
        if (di.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.signup.tv.PromoAgreementCheckbox (SignUpScreen.kt:172)");
            }
            // The mask is shifted up one three-bit slot to line up with ela.j's parameters, which
            // start with an extra null argument; only bits 7 to 18 are kept.
            ela.j(null, (Boolean) checked.getValue(), enabled, focusRequester, focusTarget, onCheckedChange, di,
                    dirty << 3 & 0x7ff80);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            di.skipToGroupEnd();
        }
        // When a scope is returned, the lambda records how to rerun this function with the same
        // arguments and the original changed mask.
        ScopeUpdateScope scope = di.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeLambda(checked, enabled, focusRequester, focusTarget, onCheckedChange, changed));
        }
    }

    /**
     * Resolves type strictly: findSerializer runs with failOnMissing true, and a null result
     * becomes a SerializationException naming the KClass that e0h.G derives from type.
     */
    public static final KSerializer serializerForType(crc module, fs6 type) {
        module.getClass();
        type.getClass();
        KSerializer serializer = findSerializer(module, type, true);
        if (serializer == null) {
            KClass kClass = e0h.G(type);
            throw new SerializationException(e0h.I(kClass));
        }
        return serializer;
    }

    /**
     * Same layout as the payment-cancel alert, with its own title, subtitle and button strings and
     * image, and the same defaults value 9.
     */
    public static final void PromocodeErrorAlert(Function0 onClick, Composer composer) {
        onClick.getClass();
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.tv.feature.common.alerts.PromocodeErrorAlert (StatusAlert.kt:50)");
        }
        StatusAlert(StringResources_androidKt.stringResource(2131953145, composer, 0), StringResources_androidKt.stringResource(2131953144, composer, 0), null, StringResources_androidKt.stringResource(2131953143, composer, 0),
                2131232159, onClick, composer, 0, 9);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
    }

    /**
     * Finds a serializer for a full type, including its arguments and nullability. Argument types
     * are collected first. Then a lookup in vrc is tried: b or a for no-argument types and d or c
     * for generic ones, chosen by nullability. If that misses, the serializer is built from
     * builtins, from module.a, or as s8a for interfaces. failOnMissing decides whether failed
     * argument lookups throw or yield null.
     */
    public static final KSerializer findSerializer(crc module, fs6 type, boolean failOnMissing) {
        KClass kClass = e0h.G(type);
        boolean isNullable = type.g();
        Iterable iterable = (Iterable) type.G();
        ArrayList typeArguments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ls6 projection : (Iterable<ls6>) iterable) {
            projection.getClass();
            fs6 argumentType = projection.b;
            // A projection with no type, which the message calls a star projection, cannot be
            // serialized, so it goes to pp5.C and the whole lookup yields null.
            if (argumentType != null) {
                typeArguments.add(argumentType);
                continue;
            }
            pp5.C(argumentType, "Star projections in type arguments are not allowed, but had ");
            return null;
        }
        boolean noArguments = typeArguments.isEmpty();
        List emptyList = CollectionsKt.emptyList();
        KSerializer serializer;
        if (noArguments) {
            // An interface that module.a already knows skips vrc here and goes through
            // findBuiltinSerializer and then module.a below.
            if (!JvmClassMappingKt.getJavaClass(kClass).isInterface() || module.a(kClass, emptyList) == null) {
                if (isNullable) {
                    serializer = vrc.b.b(kClass);
                } else {
                    serializer = vrc.a.b(kClass);
                    if (serializer == null) {
                        serializer = null;
                    }
                }
            } else {
                serializer = null;
            }
        } else if (!module.f) {
            Object cached;
            if (!isNullable) {
                cached = vrc.c.j(kClass, typeArguments);
            } else {
                cached = vrc.d.j(kClass, typeArguments);
            }
            // An xdb result from the lookup counts as a miss and is not returned.
            serializer = (KSerializer) (cached instanceof xdb ? null : cached);
        } else {
            serializer = null;
        }
        if (serializer != null) {
            return serializer;
        }
        KSerializer resolved;
        // Fallback for no-argument types: findBuiltinSerializer, then module.a, then s8a for
        // interfaces. A non-interface class that none of these knows yields null.
        if (typeArguments.isEmpty()) {
            resolved = findBuiltinSerializer(kClass);
            if (resolved == null) {
                resolved = module.a(kClass, emptyList);
                if (resolved == null) {
                    if (JvmClassMappingKt.getJavaClass(kClass).isInterface()) {
                        resolved = new s8a(kClass);
                    } else {
                        resolved = null;
                    }
                }
            }
        } else {
            // Argument serializers are resolved recursively first. With failOnMissing false, one
            // unknown argument makes the whole result null; with true, serializerForType throws
            // for it.
            ArrayList argumentSerializers = findSerializers(module, typeArguments, failOnMissing);
            if (argumentSerializers == null) {
                return null;
            }
            // The DispatchingInvoker gives createBuiltinSerializer the element class lazily; it is
            // used only for arrays.
            resolved = createBuiltinSerializer(kClass, argumentSerializers, new DispatchingInvoker(typeArguments, (byte) 2));
            if (resolved == null) {
                resolved = module.a(kClass, argumentSerializers);
                if (resolved == null) {
                    if (JvmClassMappingKt.getJavaClass(kClass).isInterface()) {
                        resolved = new s8a(kClass);
                    } else {
                        resolved = null;
                    }
                }
            }
        }
        if (resolved != null) {
            // Nullability is applied after resolution by wrapping with owa.C. Results taken from
            // vrc.b or vrc.d above are returned without this wrap.
            if (isNullable) {
                return owa.C(resolved);
            }
            return resolved;
        }
        return null;
    }

    /**
     * Shows a success StatusAlert with a caller-provided title and button text. defaults 13 sets
     * bits 4 and 8, so subtitle and description both become empty strings and StatusAlert skips
     * the subtitle block.
     */
    public static final void PromocodeSuccessAlert(String title, String buttonText, Function0 onClick, Composer composer) {
        onClick.getClass();
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.tv.feature.common.alerts.PromocodeSuccessAlert (StatusAlert.kt:36)");
        }
        StatusAlert(title, null, null, buttonText, 2131232160, onClick, composer, 0, 13);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
    }

    /**
     * Tries is1.l on the Java class with no argument serializers first, then the zca.a map keyed
     * by KClass. Returns null when both miss.
     */
    public static final KSerializer findBuiltinSerializer(KClass kClass) {
        kClass.getClass();
        KSerializer[] noSerializers = new KSerializer[0];
        KSerializer serializer = is1.l(JvmClassMappingKt.getJavaClass(kClass), Arrays.copyOf(noSerializers, 0));
        if (serializer == null) {
            return (KSerializer) zca.a.get(kClass);
        }
        return serializer;
    }

    /**
     * Draws a timebar by building one ProgressStop from three sizes and timebarState.a and passing
     * it with the other inputs to xla.t. The sizes are computed by ola.u on each composition, but
     * the stop list is rebuilt only on first composition or when timebarState.a changes.
     */
    public static final void RenritecTvTimebar(Modifier modifier, PlaybackPositionViewModel positionViewModel,
            TimebarState timebarState, boolean focused, Composer composer, int changed) {
        ComposerImpl di = (ComposerImpl) composer;
        di.startRestartGroup(1480712843);
        int dirty;
        // A slot is compared only when the caller left its bits at 0; otherwise the caller's bits
        // for it are kept as given.
        if ((changed & 6) == 0) {
            dirty = (di.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= di.changed(positionViewModel) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= di.changed(timebarState) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= di.changed(focused) ? 2048 : 1024;
        }
        // 0x493 keeps bit 0 and the low bit of the four parameter slots. 1170 = 2 + 16 + 128 +
        // 1024 means all four are unchanged and no recomposition is forced, which skips the body.
        if (di.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.tv.tempui.timebar.timebar.RenritecTvTimebar (RenritecTvTimebar.kt:23)");
            }
            float first = ola.u(8.0F, di, 6);
            float second = ola.u(12.0F, di, 6);
            float third = ola.u(1.5F, di, 6);
            boolean stateChanged = di.changed(timebarState.a);
            Object stops = di.rememberedValue();
            if (stateChanged || stops == Composer.Companion.getEmpty()) {
                stops = y3b.X(new ProgressStop[]{new ProgressStop(first, second, third, timebarState.a)});
                di.updateRememberedValue(stops);
            }
            // The callee's argument order is modifier, positionViewModel, focused, stops, 0,
            // timebarState, so the slots are moved. modifier and positionViewModel stay in place
            // (0x7e). focused moves down from slot 3 to slot 2 (>> 3, 0x380). timebarState moves
            // up from slot 2 to slot 5 (<< 9, 0x70000).
            xla.t(modifier, positionViewModel, focused, (n3) stops, 0.0F, timebarState, di,
                    dirty & 0x7e | dirty >> 3 & 0x380 | dirty << 9 & 0x70000);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            di.skipToGroupEnd();
        }
        ScopeUpdateScope scope = di.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TimebarLambda(modifier, positionViewModel, timebarState, focused, changed, (byte) 4));
        }
    }

    /**
     * Resolves serializers for a list of argument types, in order. With failOnMissing true each
     * goes through serializerForType, and a miss throws. With false, the first miss returns null
     * for the whole list, so callers never get a partial list.
     */
    public static final ArrayList findSerializers(crc module, List types, boolean failOnMissing) {
        module.getClass();
        if (failOnMissing) {
            Iterable iterable = (Iterable) types;
            ArrayList serializers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (fs6 type : (Iterable<fs6>) iterable) {
                serializers.add(serializerForType(module, type));
            }
            return serializers;
        }
        Iterable iterable = (Iterable) types;
        ArrayList serializers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (fs6 type : (Iterable<fs6>) iterable) {
            type.getClass();
            KSerializer serializer = findSerializer(module, type, false);
            if (serializer == null) {
                return null;
            }
            serializers.add(serializer);
        }
        return serializers;
    }

    /**
     * Shows the sign-up flow for viewModel. While the collected state carries an error other than
     * NONE, it shows an error dialog and launches ModelActionCoroutine. Otherwise it renders
     * SignUpScreenContent with callbacks bound to the view model's methods.
     */
    public static final void SignUpScreen(SignUpViewModel viewModel, Composer composer, int changed) {
        ComposerImpl di = (ComposerImpl) composer;
        di.startRestartGroup(255511164);
        int dirty = (di.changedInstance(viewModel) ? 4 : 2) | changed;
        nza scope;
        PairAction restart;
        if (di.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            // The defaults group is opened and closed even though no parameter has a default. With
            // bit 0 of changed set and defaults still valid, its contents are skipped.
            di.startDefaults();
            if ((changed & 1) != 0 && !di.getDefaultsInvalid()) {
                di.skipToGroupEnd();
            }
            di.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.signup.tv.SignUpScreen (SignUpScreen.kt:54)");
            }
            // asStateFlow exposes viewModel.stateFlow read-only, and collectAsState turns it into
            // a State, so each new QueryState recomposes this function.
            State state = androidx.compose.runtime.SnapshotStateKt.collectAsState(kotlinx.coroutines.flow.FlowKt.asStateFlow(viewModel.stateFlow), null, di, 0, 7);
            ErrorType errorType = ((QueryState) state.getValue()).errorType;
            ErrorType none = ErrorType.NONE;
            Object empty = Composer.Companion.getEmpty();
            // The error branch and the normal branch use different replace group keys, so
            // switching between them replaces the content instead of reusing its slots.
            if (errorType != none) {
                di.startReplaceGroup(1251253757);
                boolean changedViewModel = di.changedInstance(viewModel);
                Object effect = di.rememberedValue();
                // Each handler is rebuilt only when viewModel changes or the slot still holds
                // Composer.Companion.getEmpty(), so later passes reuse the same instances.
                if (changedViewModel || effect == empty) {
                    effect = new ModelActionCoroutine(viewModel, null);
                    di.updateRememberedValue(effect);
                }
                // Keyed on Unit, the ModelActionCoroutine effect starts once when the error branch
                // enters composition and is cancelled when it leaves.
                EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) effect, di, 0);
                boolean changedViewModel1 = di.changedInstance(viewModel);
                Object onBack = di.rememberedValue();
                if (changedViewModel1 || onBack == empty) {
                    PlayerActionInvoker reference = new PlayerActionInvoker(0, viewModel, SignUpViewModel.class,
                            "onBackFromGenericError", "onBackFromGenericError()V", 0, (byte) 16);
                    di.updateRememberedValue(reference);
                    onBack = reference;
                }
                vg1.b(false, (Function0) (er6) onBack, di, 0, 1);
                boolean changedViewModel2 = di.changedInstance(viewModel);
                Object onDismiss = di.rememberedValue();
                if (changedViewModel2 || onDismiss == empty) {
                    PlayerActionInvoker reference = new PlayerActionInvoker(0, viewModel, SignUpViewModel.class,
                            "onBackFromGenericError", "onBackFromGenericError()V", 0, (byte) 17);
                    di.updateRememberedValue(reference);
                    onDismiss = reference;
                }
                Function0 dismissAction = (Function0) (er6) onDismiss;
                // The dialog's dismiss action and vg1.b above both call onBackFromGenericError,
                // through separately remembered references told apart by their byte tags.
                nla.i(null, new SimpleErrorDialogLambda(dismissAction, true), di, 0);
                di.endReplaceGroup();
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                // The error branch returns early, so it closes the trace and the restart group
                // itself and registers its own restart lambda. Each path must end the group
                // exactly once.
                scope = di.endRestartGroup();
                if (scope != null) {
                    restart = new PairAction(viewModel, changed, (byte) 0);
                    scope.updateScope(restart);
                    return;
                }
                return;
            }
            // The empty replace group keeps this branch's slot layout parallel to the error
            // branch's group.
            di.startReplaceGroup(1251600678);
            di.endReplaceGroup();
            boolean changedViewModel = di.changedInstance(viewModel);
            Object onPromoChanged = di.rememberedValue();
            if (changedViewModel || onPromoChanged == empty) {
                ActionDispatchFunction reference = new ActionDispatchFunction(1, viewModel, SignUpViewModel.class,
                        "onPromoAgreementChanged", "onPromoAgreementChanged(Z)V", 0, (byte) 11);
                di.updateRememberedValue(reference);
                onPromoChanged = reference;
            }
            Function1 onPromoAgreementChanged = (Function1) (er6) onPromoChanged;
            boolean changedViewModel1 = di.changedInstance(viewModel);
            Object onSubmit = di.rememberedValue();
            if (changedViewModel1 || onSubmit == empty) {
                PlayerActionInvoker reference = new PlayerActionInvoker(0, viewModel, SignUpViewModel.class,
                        "onSubmitButtonClicked", "onSubmitButtonClicked()V", 0, (byte) 18);
                di.updateRememberedValue(reference);
                onSubmit = reference;
            }
            Function0 onSubmitClicked = (Function0) (er6) onSubmit;
            boolean changedViewModel2 = di.changedInstance(viewModel);
            Object onLink = di.rememberedValue();
            if (changedViewModel2 || onLink == empty) {
                LinkClickReference reference = new LinkClickReference(3, viewModel, SignUpViewModel.class, "onLinkClicked",
                        "onLinkClicked(Ljava/lang/String;Ljava/lang/String;Lru/renritec/dranevik/screen/signup/api/SingUpAnalyticsSource;)V",
                        0);
                di.updateRememberedValue(reference);
                onLink = reference;
            }
            // The three callbacks are remembered er6 references cast to Function1, Function0 and
            // Function3, matching the arities of the bound methods. A changed value of 0 lets the
            // child compare every argument itself.
            SignUpScreenContent(state, onPromoAgreementChanged, onSubmitClicked, (Function3) (er6) onLink, di, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            di.skipToGroupEnd();
        }
        scope = di.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new PairAction(viewModel, changed, (byte) 1);
        scope.updateScope(restart);
    }

    /**
     * Each call starts a new WorkerThread for request and returns without waiting for it.
     */
    public static void startWorker(WorkerRequest request) {
        new WorkerThread(request).start();
    }

    /**
     * Lays out the sign-up form. An outer centered column holds the title and the formatted phone,
     * a 360-wide inner column holds the promo checkbox, and then come the submit section and the
     * terms and policy links. Focus uses two remembered FocusRequesters and a FocusTarget held by
     * nla.R. A launched effect reruns RequestFocusIfHidden whenever the focus target or the
     * loading flag changes.
     */
    public static final void SignUpScreenContent(State state, Function1 onPromoAgreementChanged, Function0 onSubmit, Function3 onLinkClicked,
            Composer composer, int changed) {
        ComposerImpl di = (ComposerImpl) composer;
        di.startRestartGroup(1518407008);
        int dirty = changed | (di.changed(state) ? 4 : 2) | (di.changedInstance(onPromoAgreementChanged) ? 32 : 16)
                | (di.changedInstance(onSubmit) ? 256 : 128) | (di.changedInstance(onLinkClicked) ? 2048 : 1024);
        if (di.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.signup.tv.SignUpScreenContent (SignUpScreen.kt:83)");
            }
            Object[] noInputs = new Object[0];
            int stateDirty = dirty & 0xe;
            // stateDirty == 4 means the state argument itself changed, and that is what
            // invalidates the lambdas built from it.
            int stateInvalid = stateDirty == 4 ? 1 : 0;
            Object promoInit = di.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (stateInvalid != 0 || promoInit == empty) {
                promoInit = new StateLambda(state, (byte) 21);
                di.updateRememberedValue(promoInit);
            }
            // nla.R gets no inputs, so the initial promo value comes from StateLambda over the
            // current state.
            State promoAgreement = (State) nla.R(noInputs, (Function0) promoInit, di, 0);
            Object cachedFocus = di.rememberedValue();
            FocusRequester focusRequester = (FocusRequester) (cachedFocus == empty ? i88.d(di) : cachedFocus);
            Object cachedNextFocus = di.rememberedValue();
            FocusRequester nextFocusRequester = (FocusRequester) (cachedNextFocus == empty ? i88.d(di) : cachedNextFocus);
            Object[] noInputs1 = new Object[0];
            Object focusInit = di.rememberedValue();
            if (focusInit == empty) {
                focusInit = new ProviderFactory3((byte) 22);
                di.updateRememberedValue(focusInit);
            }
            // The focus target state also comes from nla.R with no inputs, initialized through
            // ProviderFactory3. Its current value is read again for each child that needs it.
            State focusTargetState = (State) nla.R(noInputs1, (Function0) focusInit, di, 48);
            FocusTarget focusTarget = (FocusTarget) focusTargetState.getValue();
            Boolean isLoading = ((QueryState) state.getValue()).isLoading;
            int stateInvalid1 = stateDirty == 4 ? 1 : 0;
            Object focusEffect = di.rememberedValue();
            // The effect lambda is rebuilt when state changes, and LaunchedEffect restarts it
            // whenever focusTarget or isLoading differs from the previous composition.
            if (stateInvalid1 != 0 || focusEffect == empty) {
                focusEffect = new RequestFocusIfHidden(null, focusRequester, state);
                di.updateRememberedValue(focusEffect);
            }
            androidx.compose.runtime.EffectsKt.LaunchedEffect(focusTarget, isLoading, (Function2) focusEffect, di, 0);
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(qh0.c, centerHorizontally, di, 54);
            int compositeKey = ComposablesKt.getCurrentCompositeKeyHash(di, 0);
            CompositionLocalMap localMap = di.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(di, fillMaxSize);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // startReusableNode, followed by createNode on first insertion or useNode afterwards,
            // opens the outer column's layout node. The final endNode closes it, and everything
            // emitted in between becomes its children.
            di.startReusableNode();
            if (di.getInserting()) {
                di.createNode(constructor);
            } else {
                di.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            AnimationSpecs2.set(di, setMeasurePolicy, columnPolicy);
            Function2 setResolvedCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AnimationSpecs2.set(di, setResolvedCompositionLocals, localMap);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The composite key hash is reapplied on insertion, or when it differs from the
            // remembered one.
            if (di.getInserting() || !jh6.g(di.rememberedValue(), compositeKey)) {
                AnimationSpecs2.setCompositeHash(di, compositeKey, setCompositeKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            AnimationSpecs2.set(di, setModifier, columnModifier);
            bwa.d(di, dc2.b(1.0F));
            uge.b(StringResources_androidKt.stringResource(2131953370, di, 0), null, ColorPalette3.c, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    TypographyTokens.a(di).c, di, 0, 0, 65530);
            owa.b(12.0F, null, di, 6);
            // lt9.e formats the phone once, while the slot is empty, and the result is reused on
            // later compositions.
            Object formattedPhone = di.rememberedValue();
            if (formattedPhone == empty) {
                formattedPhone = lt9.e(((QueryState) state.getValue()).phone);
                di.updateRememberedValue(formattedPhone);
            }
            uge.b((String) formattedPhone, null, ColorPalette3.d, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    TypographyTokens.a(di).i, di, 6, 0, 65530);
            owa.b(32.0F, null, di, 6);
            // The inner column is 360 wide, start-aligned, and holds only the checkbox; its
            // endNode follows the checkbox call.
            Modifier formWidth = SizeModifiers.width(Modifier.Companion, 360.0F);
            Alignment.Horizontal start = Alignment.Companion.getStart();
            MeasurePolicy formPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), start, di, 48);
            int formCompositeKey = ComposablesKt.getCurrentCompositeKeyHash(di, 0);
            CompositionLocalMap formLocalMap = di.getCurrentCompositionLocalMap();
            Modifier formModifier = ComposedModifierKt.materializeModifier(di, formWidth);
            di.startReusableNode();
            if (di.getInserting()) {
                di.createNode(constructor);
            } else {
                di.useNode();
            }
            AnimationSpecs2.set(di, setMeasurePolicy, formPolicy);
            AnimationSpecs2.set(di, setResolvedCompositionLocals, formLocalMap);
            if (di.getInserting() || !jh6.g(di.rememberedValue(), formCompositeKey)) {
                AnimationSpecs2.setCompositeHash(di, formCompositeKey, setCompositeKeyHash);
            }
            AnimationSpecs2.set(di, setModifier, formModifier);
            boolean enabled = !((QueryState) state.getValue()).isLoading;
            FocusTarget checkboxFocusTarget = (FocusTarget) focusTargetState.getValue();
            boolean promoChanged = di.changed(promoAgreement);
            Object toggle = di.rememberedValue();
            if (promoChanged || toggle == empty) {
                toggle = new StateLambda(promoAgreement, (byte) 22);
                di.updateRememberedValue(toggle);
            }
            // 384 fills the focusRequester slot of PromoAgreementCheckbox with both low bits set,
            // the value its skip check expects for that uncompared slot.
            PromoAgreementCheckbox(promoAgreement, enabled, focusRequester, checkboxFocusTarget, (Function0) toggle, di, 384);
            di.endNode();
            owa.b(32.0F, null, di, 6);
            FocusTarget submitFocusTarget = (FocusTarget) focusTargetState.getValue();
            boolean focusChanged = di.changed(focusTargetState);
            Object resetFocus = di.rememberedValue();
            if (focusChanged || resetFocus == empty) {
                resetFocus = new StateLambda(focusTargetState, (byte) 23);
                di.updateRememberedValue(resetFocus);
            }
            Function0 resetFocusTarget = (Function0) resetFocus;
            // Shifting by 12 bits moves onPromoAgreementChanged from slot 1 to slot 5 and onSubmit
            // from slot 2 to slot 6 of SignUpSubmitSection. 0xd80 fills the two FocusRequester
            // slots 2 and 3, and stateDirty carries state in slot 0.
            int shifted = dirty << 12;
            SignUpSubmitSection(state, promoAgreement, focusRequester, nextFocusRequester, submitFocusTarget,
                    onPromoAgreementChanged, onSubmit, resetFocusTarget, di,
                    stateDirty | 0xd80 | 0x70000 & shifted | shifted & 0x380000);
            bwa.d(di, dc2.b(1.0F));
            FocusTarget termsFocusTarget = (FocusTarget) focusTargetState.getValue();
            boolean termsEnabled = !((QueryState) state.getValue()).isLoading;
            boolean focusChanged1 = di.changed(focusTargetState);
            int linkDirty = dirty & 0x1c00;
            // A linkDirty of 2048 is the changed value for onLinkClicked in slot 3, so each link
            // handler is rebuilt when that callback or focusTargetState changes.
            boolean linkInvalid = focusChanged1 | linkDirty == 2048;
            Object onTermsClick = di.rememberedValue();
            if (linkInvalid || onTermsClick == empty) {
                onTermsClick = new LinkClickHandler(onLinkClicked, focusTargetState, (byte) 0);
                di.updateRememberedValue(onTermsClick);
            }
            Function3 termsHandler = (Function3) onTermsClick;
            boolean linkInvalid1 = (linkDirty == 2048) | di.changed(focusTargetState);
            Object onPolicyClick = di.rememberedValue();
            if (linkInvalid1 || onPolicyClick == empty) {
                onPolicyClick = new LinkClickHandler(onLinkClicked, focusTargetState, (byte) 1);
                di.updateRememberedValue(onPolicyClick);
            }
            ela.k(focusRequester, nextFocusRequester, termsFocusTarget, null, termsEnabled, termsHandler,
                    (Function3) onPolicyClick, di, 54);
            owa.b(32.0F, null, di, 6);
            // This endNode closes the outer column opened near the top.
            di.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            di.skipToGroupEnd();
        }
        ScopeUpdateScope scope = di.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new WidgetRefresh(state, onPromoAgreementChanged, onSubmit, onLinkClicked, changed, (byte) 24));
        }
    }

    /**
     * Always throws IllegalArgumentException with message; it never returns normally.
     */
    public static final void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Resolves SignUpViewModel from the current ViewModelStoreOwner and Koin scope, passing route
     * as parameters, then hands the result to SignUpScreen. The parameters provider is remembered
     * per route instance, so a different route object builds a new provider.
     */
    public static final void SignUpScreenRoute(SignUpRoute route, Composer composer, int changed) {
        ComposerImpl di = (ComposerImpl) composer;
        di.startRestartGroup(-137198122);
        int dirty = (di.changedInstance(route) ? 4 : 2) | changed;
        if (di.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.signup.tv.SignUpScreenRoute (SignUpScreen.kt:49)");
            }
            boolean routeChanged = di.changedInstance(route);
            Object parameters = di.rememberedValue();
            if (routeChanged || parameters == Composer.Companion.getEmpty()) {
                parameters = new DispatchingInvoker(route, (byte) 6);
                di.updateRememberedValue(parameters);
            }
            Function0 parametersProvider = (Function0) parameters;
            di.startReplaceGroup(-1614864554);
            ViewModelStoreOwner storeOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(di, 0);
            // Without a ViewModelStoreOwner this throws IllegalStateException; the return after it
            // is never reached.
            if (storeOwner == null) {
                ErrorThrower.throwIllegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            CreationExtras extras = CreationExtrasExtKt.defaultExtras(storeOwner);
            Scope scope = KoinApplicationKt.currentKoinScope(di, 0);
            // The owner's default creation extras, its ViewModelStore, the current Koin scope and
            // the remembered provider are all passed to resolveViewModel.
            ViewModel viewModel = GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(SignUpViewModel.class), storeOwner.getViewModelStore(), null, extras, null, scope, parametersProvider);
            di.endReplaceGroup();
            SignUpScreen((SignUpViewModel) viewModel, di, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            di.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = di.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new ContentLambda5(route, changed, (byte) 8));
        }
    }

    public static final void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Shows xla.v while state is loading and the submit TvButton otherwise. The button's modifier
     * combines a focus-change handler holding nextFocusRequester with eja.v over focusRequester,
     * the current focusTarget and FocusTarget.SUBMIT. Its click handler bundles resetFocusTarget,
     * onPromoAgreementChanged, promoAgreement and onSubmit.
     */
    public static final void SignUpSubmitSection(State state, State promoAgreement, FocusRequester focusRequester, FocusRequester nextFocusRequester,
            FocusTarget focusTarget, Function1 onPromoAgreementChanged, Function0 onSubmit, Function0 resetFocusTarget, Composer composer,
            int changed) {
        ComposerImpl di = (ComposerImpl) composer;
        di.startRestartGroup(-50428407);
        int dirty = changed | (di.changed(state) ? 4 : 2) | (di.changed(promoAgreement) ? 32 : 16)
                | (di.changed(focusTarget.ordinal()) ? 16384 : 8192);
        if ((changed & 0x30000) == 0) {
            dirty |= di.changedInstance(onPromoAgreementChanged) ? 131072 : 65536;
        }
        int dirty1 = ((changed & 0x180000) == 0 ? dirty | (di.changedInstance(onSubmit) ? 1048576 : 524288) : dirty)
                | (di.changedInstance(resetFocusTarget) ? 8388608 : 4194304);
        int invalidFlag = 1;
        // 0x492493 keeps bit 0 and the low bit of slots 0 to 7, and 4793490 is the pattern with
        // every slot unchanged, which skips the body. focusRequester and nextFocusRequester are
        // never compared, so callers must fill their slots, as SignUpScreenContent does with
        // 0xd80.
        if (di.shouldExecute((0x492493 & dirty1) != 4793490, dirty1 & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.signup.tv.SignUpSubmitSection (SignUpScreen.kt:192)");
            }
            if (((QueryState) state.getValue()).isLoading) {
                di.startReplaceGroup(926254711);
                xla.v(null, 0.0F, 0.0F, 0L, 0L, 0L, 0, di, 0, 127);
                di.endReplaceGroup();
            } else {
                di.startReplaceGroup(926325887);
                Object onFocusChanged = di.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (onFocusChanged == empty) {
                    onFocusChanged = new FocusRequesterLambda(nextFocusRequester, (byte) 7);
                    di.updateRememberedValue(onFocusChanged);
                }
                Function1 focusChangedHandler = (Function1) onFocusChanged;
                Modifier buttonModifier = eja.v(FocusChangedModifierKt.onFocusChanged(Modifier.Companion, focusChangedHandler), focusRequester, focusTarget, FocusTarget.SUBMIT);
                TextContent2 buttonText = new TextContent2(StringResources_androidKt.stringResource(2131953367, di, 0));
                // The click handler is rebuilt when promoAgreement (slot 1),
                // onPromoAgreementChanged (slot 5), onSubmit (slot 6) or resetFocusTarget (slot 7)
                // holds its changed value after masking: 32, 131072, 1048576 or 8388608.
                int invalid = ((dirty1 & 0x70) == 32 ? 1 : 0)
                        | (((0x70000 & dirty1) == 131072 ? 1 : 0) | ((0x1c00000 & dirty1) == 8388608 ? 1 : 0))
                        | ((dirty1 & 0x380000) != 1048576 ? 0 : invalidFlag);
                Object onClick = di.rememberedValue();
                if (invalid != 0 || onClick == empty) {
                    ButtonLambda clickHandler = new ButtonLambda(resetFocusTarget, onPromoAgreementChanged, promoAgreement,
                            onSubmit, (byte) 5);
                    di.updateRememberedValue(clickHandler);
                    onClick = clickHandler;
                }
                TvButton(buttonModifier, (Function0) onClick, buttonText, null, null, null, null, null, di, 0, 248);
                di.endReplaceGroup();
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            di.skipToGroupEnd();
        }
        ScopeUpdateScope scope = di.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SignUpSubmitSectionLambda(state, promoAgreement, focusRequester, nextFocusRequester, focusTarget,
                    onPromoAgreementChanged, onSubmit, resetFocusTarget, changed));
        }
    }

    public static final void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Draws a centered alert column: an image from imageRes, a title, up to two subtitle lines,
     * and a 44-high TvButton. A launched effect keyed on Unit runs ButtonFocusRequestCoroutine
     * with the button's focusRequester once. This function opens no restart group of its own, so
     * it recomposes with its caller.
     */
    public static final void StatusAlert(String title, String subtitle, String description, String buttonText, int imageRes,
            Function0 onClick, Composer composer, int changed, int defaults) {
        String secondLine = "";
        String firstLine;
        // Bit 4 of defaults replaces subtitle with an empty string, and bit 8 does the same for
        // description; other bits are not read here.
        if ((defaults & 4) != 0) {
            firstLine = "";
        } else {
            firstLine = subtitle;
        }
        if ((defaults & 8) == 0) {
            secondLine = description;
        }
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.tv.feature.common.alerts.StatusAlert (StatusAlert.kt:105)");
        }
        ComposerImpl di = (ComposerImpl) composer;
        Object cachedFocus = di.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        FocusRequester focusRequester = (FocusRequester) (cachedFocus == empty ? i88.d(di) : cachedFocus);
        int shifted = changed >> 15;
        int onClickFlags = shifted & 0x70;
        vg1.b(false, onClick, di, onClickFlags, 1);
        Object focusEffect = di.rememberedValue();
        if (focusEffect == empty) {
            focusEffect = new ButtonFocusRequestCoroutine(focusRequester, null);
            di.updateRememberedValue(focusEffect);
        }
        EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) focusEffect, di, 0);
        Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(qh0.c, centerHorizontally, di, 54);
        int compositeKey = ComposablesKt.getCurrentCompositeKeyHash(di, 0);
        CompositionLocalMap localMap = di.getCurrentCompositionLocalMap();
        Modifier.Companion modifierCompanion = Modifier.Companion;
        Modifier columnModifier = ComposedModifierKt.materializeModifier(di, modifierCompanion);
        ComposeUiNode.Companion.getClass();
        Function0 constructor = ComposeUiNode.Companion.getConstructor();
        di.startReusableNode();
        if (di.getInserting()) {
            di.createNode(constructor);
        } else {
            di.useNode();
        }
        AnimationSpecs2.set(di, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
        AnimationSpecs2.set(di, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
        Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        if (di.getInserting() || !jh6.g(di.rememberedValue(), compositeKey)) {
            AnimationSpecs2.setCompositeHash(di, compositeKey, setCompositeKeyHash);
        }
        AnimationSpecs2.set(di, ComposeUiNode.Companion.getSetModifier(), columnModifier);
        z74.b(r2h.J(imageRes, shifted & 0xe, di), null, null, null, null, 0.0F, null, di, 56, 124);
        owa.b(20.0F, null, di, 6);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-tokensTypography> (TypographyTokens.kt:149)");
        }
        TypographyTokens2 typography = (TypographyTokens2) di.consume(TypographyTokens.a);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        TextStyle titleStyle = typography.c;
        sge.c(title, null, ColorPalette3.c, 0L, null, null, 0L, new obe(3), 0L, 0, false, 2, 0, titleStyle, di,
                changed >> 3 & 0xe, 24576, 113658);
        // The spacer and both subtitle calls appear only when at least one line is non-empty. An
        // empty line inside that block is skipped by StatusAlertSubTitle itself.
        if (firstLine.length() > 0 || secondLine.length() > 0) {
            di.startReplaceGroup(1974439208);
            owa.b(10.0F, null, di, 6);
            StatusAlertSubTitle(firstLine, di, changed >> 6 & 0xe);
            StatusAlertSubTitle(secondLine, di, changed >> 9 & 0xe);
            di.endReplaceGroup();
        } else {
            di.startReplaceGroup(1974587202);
            di.endReplaceGroup();
        }
        owa.b(30.0F, null, di, 6);
        TvButton(SizeModifiers.height(FocusRequesterModifierKt.focusRequester(modifierCompanion, focusRequester), 44.0F), onClick,
                new TextContent2(buttonText), null, null, null, null, null, di, onClickFlags, 248);
        di.endNode();
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
    }

    public static final void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    /**
     * Draws one subtitle line, or nothing for empty text. It opens a replace group and a trace
     * section and closes both on each path, so the early return keeps them balanced.
     */
    public static final void StatusAlertSubTitle(String text, Composer composer, int changed) {
        ComposerImpl di = (ComposerImpl) composer;
        di.startReplaceGroup(-620233783);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.tv.feature.common.alerts.StatusAlertSubTitle (StatusAlert.kt:157)");
        }
        if (text.length() == 0) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            di.endReplaceGroup();
            return;
        }
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-tokensTypography> (TypographyTokens.kt:149)");
        }
        TypographyTokens2 typography = (TypographyTokens2) di.consume(TypographyTokens.a);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        TextStyle textStyle = typography.i;
        sge.c(text, null, ColorPalette3.d, 0L, null, null, 0L, new obe(3), 0L, 0, false, 1, 0, textStyle, di,
                changed & 0xe, 24576, 113658);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        di.endReplaceGroup();
    }

    /**
     * Rebuilds a VideoQuality3 from a Bundle written by qualityToBundle. auto true yields
     * Defaults3.b; anything else wraps the bundle in BundleVideoQuality. A bundle without the key
     * counts as not auto, because getBoolean returns false for a missing key.
     */
    public static final VideoQuality3 parseQualityBundle(Bundle bundle) {
        bundle.getClass();
        if (bundle.getBoolean("auto")) {
            VideoQuality3.u1.getClass();
            return Defaults3.b;
        }
        return new BundleVideoQuality(bundle);
    }

    /**
     * Shows a submenu list that opens at a saved or selected position. When a submenu key is
     * entered, the initial index is the position saved for that key, else the first selected
     * SelectableItem, else 0. A launched effect keyed on the submenu key then runs
     * ScrollToPreselectedCoroutine with that index. The key handler and the item content are
     * remembered lambdas rebuilt when their inputs change.
     */
    public static final void SubmenuScreen(SubmenuViewModel viewModel, Composer composer, int changed) {
        viewModel.getClass();
        ComposerImpl di = (ComposerImpl) composer;
        di.startRestartGroup(1221638317);
        int dirty = (di.changedInstance(viewModel) ? 4 : 2) | changed;
        if (di.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tvsubmenu.submenu.SubmenuScreen (SubmenuScreen.kt:40)");
            }
            Object cachedFocus = di.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            FocusRequester focusRequester = (FocusRequester) (cachedFocus == empty ? i88.d(di) : cachedFocus);
            Object cachedItemsFocus = di.rememberedValue();
            FocusRequester itemsFocusRequester = (FocusRequester) (cachedItemsFocus == empty ? i88.d(di) : cachedItemsFocus);
            State submenuState = androidx.compose.runtime.SnapshotStateKt.collectAsState(viewModel.h, null, di, 0, 7);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tvsubmenu.submenu.rememberSubmenuBackStackFocus (SubmenuScreen.kt:161)");
            }
            Object[] noInputs = new Object[0];
            Object mapInit = di.rememberedValue();
            if (mapInit == empty) {
                mapInit = new AnimationStateRef((byte) 6);
                di.updateRememberedValue(mapInit);
            }
            Function0 mapFactory = (Function0) mapInit;
            Map savedPositions = (Map) nla.S(noInputs, SubmenuViewModel.i, mapFactory, di, 384);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            oe7 listState = qe7.a(0, 0, di, 3);
            // The index is recomputed only when the submenu key changes, so recomposing the same
            // submenu keeps the index first chosen. For items [plain, unselected selectable,
            // selected selectable] with no saved entry, the loop yields 2.
            boolean keyChanged = di.changed(((Submenu) submenuState.getValue()).getKey());
            Object cachedIndex = di.rememberedValue();
            if (keyChanged || cachedIndex == empty) {
                int index;
                if (!savedPositions.containsKey(((Submenu) submenuState.getValue()).getKey())) {
                    Iterator iterator = ((Submenu) submenuState.getValue()).getItems().iterator();
                    index = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        SubmenuItem item = (SubmenuItem) iterator.next();
                        if (item instanceof SelectableItem && ((SelectableItem) item).isSelected()) {
                            break;
                        }
                        index++;
                    }
                    // With no selected item the search leaves -1, which becomes the top of the
                    // list.
                    if (index == -1) {
                        index = 0;
                    }
                } else {
                    index = ((Number) MapsKt.getValue(savedPositions, ((Submenu) submenuState.getValue()).getKey())).intValue();
                }
                cachedIndex = index;
                di.updateRememberedValue(cachedIndex);
            }
            int initialIndex = ((Number) cachedIndex).intValue();
            Modifier containerModifier = FocusRequesterModifierKt.focusRequester(scg.A(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F)), focusRequester);
            Object onFocusChanged = di.rememberedValue();
            if (onFocusChanged == empty) {
                onFocusChanged = new FocusRequesterLambda(itemsFocusRequester, (byte) 9);
                di.updateRememberedValue(onFocusChanged);
            }
            Modifier focusModifier = xlf.y(FocusChangedModifierKt.onFocusChanged(containerModifier, (Function1) onFocusChanged), itemsFocusRequester);
            boolean stateChanged = di.changed(submenuState);
            int viewModelDirty = dirty & 0xe;
            boolean keyInvalid = stateChanged | (viewModelDirty == 4 || di.changedInstance(viewModel));
            Object onKey = di.rememberedValue();
            if (keyInvalid || onKey == empty) {
                onKey = new KeyHandler(viewModel, submenuState, (byte) 18);
                di.updateRememberedValue(onKey);
            }
            Modifier listModifier = o33.m(is1.D(focusModifier, (Function1) onKey));
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-spacing> (TvNewSpacing.kt:56)");
            }
            SpacingTokens spacing = (SpacingTokens) di.consume(SpacingTokensKt.a);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            spacing.getClass();
            oh0 arrangement = new oh0(6.0F, true, new PlacementLambda((byte) 25));
            // The item content lambda captures selectedIndex and savedPositions, so it is rebuilt
            // when the state, the index, the map instance or the view model changes.
            boolean contentChanged = di.changed(submenuState) | di.changed(initialIndex);
            boolean contentInvalid = (viewModelDirty == 4 || di.changedInstance(viewModel)) | contentChanged | di.changedInstance(savedPositions);
            Object cachedContent = di.rememberedValue();
            Object content;
            int selectedIndex = initialIndex;
            Map positions = savedPositions;
            if (!contentInvalid && cachedContent != empty) {
                content = cachedContent;
            } else {
                content = new SubmenuLambda(submenuState, selectedIndex, itemsFocusRequester, viewModel, positions, (byte) 1);
                di.updateRememberedValue(content);
            }
            m44.e(listModifier, listState, null, arrangement, centerHorizontally, null, false, null, (Function1) content, di,
                    196608, 460);
            String key = ((Submenu) submenuState.getValue()).getKey();
            boolean scrollInvalid = di.changed(submenuState) | di.changed(listState) | di.changed(selectedIndex) | di.changedInstance(positions);
            Object scrollEffect = di.rememberedValue();
            if (scrollInvalid || scrollEffect == empty) {
                ScrollToPreselectedCoroutine coroutine = new ScrollToPreselectedCoroutine(listState, selectedIndex,
                        focusRequester, positions, submenuState, null);
                di.updateRememberedValue(coroutine);
                scrollEffect = coroutine;
            }
            // Keying the effect on the submenu key restarts the scroll coroutine on each move to a
            // different submenu, not on every state change.
            EffectsKt.LaunchedEffect(key, (Function2) scrollEffect, di, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            di.skipToGroupEnd();
        }
        ScopeUpdateScope scope = di.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new VariantInvoker(viewModel, changed, (byte) 1));
        }
    }

    /**
     * Checks the common Vorbis header: a length check against 7 on data.a(), a type byte equal to
     * headerType, then six bytes spelling 'vorbis'. With quiet true, each failure returns false;
     * otherwise each throws ParserException for a malformed container.
     */
    public static boolean checkVorbisHeader(int headerType, rk9 data, boolean quiet) throws ParserException {
        if (data.a() < 7) {
            if (!quiet) {
                throw ParserException.createForMalformedContainer("too short header: " + data.a(), null);
            }
        } else if (data.A() != headerType) {
            if (!quiet) {
                throw ParserException.createForMalformedContainer("expected header type " + Integer.toHexString(headerType), null);
            }
        } else {
            // The && chain stops calling data.A() at the first mismatching byte.
            if (data.A() == 118 && data.A() == 111 && data.A() == 114 && data.A() == 98 && data.A() == 105
                    && data.A() == 115) {
                return true;
            }
            if (!quiet) {
                throw ParserException.createForMalformedContainer("expected characters 'vorbis'", null);
            }
        }
        return false;
    }

    /**
     * Fills defaults, then routes a button to the renderer for its content type. Bit 1 of defaults
     * sets modifier to Modifier.Companion, bit 8 supplies a remembered ColorSelectorLambda
     * provider, bit 16 sets colors from eja.n and bit 32 sets style from eja.I. Unless the
     * defaults group is skipped, both shapes are replaced by RoundedCornerShape values from
     * dhb.a(12.0F), whatever was passed.
     */
    public static final void TvButton(Modifier modifier, Function0 onClick, ButtonContent content, Function0 stateProvider,
            TvButtonColors colors, TvButtonStyle style, suc shape, suc focusedShape, Composer composer, int changed,
            int defaults) {
        onClick.getClass();
        ComposerImpl di = (ComposerImpl) composer;
        di.startRestartGroup(-1034901536);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier currentModifier;
        // A defaulted modifier's slot is set to 6 instead of compared.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (di.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= di.changedInstance(onClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= di.changed(content) ? 256 : 128;
        }
        int providerDefault = defaults & 8;
        Function0 currentProvider;
        if (providerDefault != 0) {
            dirty |= 0xc00;
            currentProvider = stateProvider;
        } else if ((changed & 0xc00) == 0) {
            currentProvider = stateProvider;
            dirty |= di.changedInstance(stateProvider) ? 2048 : 1024;
        } else {
            currentProvider = stateProvider;
        }
        TvButtonColors currentColors;
        if ((changed & 0x6000) == 0) {
            int colorsFlag;
            if ((defaults & 0x10) == 0) {
                currentColors = colors;
                if (di.changed(colors)) {
                    colorsFlag = 16384;
                } else {
                    colorsFlag = 8192;
                }
            } else {
                currentColors = colors;
                colorsFlag = 8192;
            }
            dirty |= colorsFlag;
        } else {
            currentColors = colors;
        }
        TvButtonStyle currentStyle;
        if ((0x30000 & changed) == 0) {
            int styleFlag;
            if ((defaults & 0x20) == 0) {
                currentStyle = style;
                if (di.changed(style)) {
                    styleFlag = 131072;
                } else {
                    styleFlag = 65536;
                }
            } else {
                currentStyle = style;
                styleFlag = 65536;
            }
            dirty |= styleFlag;
        } else {
            currentStyle = style;
        }
        // The two shape slots are never compared. When the caller gave no bits, they get 0x80000
        // and 0x400000, the unchanged values for slots 6 and 7.
        if ((0x180000 & changed) == 0) {
            dirty |= 0x80000;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= 0x400000;
        }
        suc currentShape;
        suc currentFocusedShape;
        // The body is skipped only when all eight slots report unchanged and bit 0 is clear.
        if (di.shouldExecute((0x492493 & dirty) != 4793490, dirty & 1)) {
            di.startDefaults();
            int flags;
            // When recomposing with defaults still valid, the previous values are kept: the passed
            // shapes are used, and the colors and style slots are cleared for defaulted
            // parameters. 0xfe07ffff then drops the shape slots 6 and 7.
            if ((changed & 1) != 0 && !di.getDefaultsInvalid()) {
                di.skipToGroupEnd();
                if ((defaults & 0x10) != 0) {
                    dirty &= ~0xe000;
                }
                currentFocusedShape = focusedShape;
                flags = ((defaults & 0x20) != 0 ? dirty & ~0x70000 : dirty) & 0xfe07ffff;
                currentShape = shape;
            } else {
                currentModifier = modifierDefault != 0 ? Modifier.Companion : currentModifier;
                if (providerDefault != 0) {
                    Object defaultProvider = di.rememberedValue();
                    if (defaultProvider == Composer.Companion.getEmpty()) {
                        defaultProvider = new ColorSelectorLambda((byte) 28);
                        di.updateRememberedValue(defaultProvider);
                    }
                    currentProvider = (Function0) defaultProvider;
                }
                if ((defaults & 0x10) != 0) {
                    currentColors = eja.n(511, 0L);
                    dirty &= ~0xe000;
                }
                if ((defaults & 0x20) != 0) {
                    currentStyle = eja.I(7, di);
                    dirty &= ~0x70000;
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-cornerRadius> (TvNewCornerRadius.kt:30)");
                }
                ProvidableCompositionLocal cornerRadiusLocal = CornerRadiusTokens.a;
                CornerRadiusScale cornerRadius = (CornerRadiusScale) di.consume(cornerRadiusLocal);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                cornerRadius.getClass();
                RoundedCornerShape defaultShape = dhb.a(12.0F);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-cornerRadius> (TvNewCornerRadius.kt:30)");
                }
                CornerRadiusScale cornerRadius1 = (CornerRadiusScale) di.consume(cornerRadiusLocal);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                cornerRadius1.getClass();
                RoundedCornerShape defaultFocusedShape = dhb.a(12.0F);
                flags = dirty & 0xfe07ffff;
                currentFocusedShape = defaultFocusedShape;
                currentShape = defaultShape;
            }
            di.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.views.compose.button.TvButton (TvButton.kt:41)");
            }
            // Each content type gets its own replace group key, so a change of type swaps the
            // subtree. TvTextButton receives focusedShape as its only shape.
            if (content instanceof TextContent2) {
                di.startReplaceGroup(-1475943100);
                TvTextButton(currentModifier, onClick, (TextContent2) content, currentProvider, currentColors, currentStyle,
                        currentFocusedShape, di, flags & 0x7fffe);
                di.endReplaceGroup();
            } else if (content instanceof IconButtonContent) {
                di.startReplaceGroup(1892069645);
                // ola.i takes content before onClick, so slots 1 and 2 are swapped: content's
                // slot-2 bits shift down by 3 and onClick's slot-1 bits shift up by 3. Slots 0 and
                // 3 to 5 pass through unchanged.
                ola.i(currentModifier, (IconButtonContent) content, onClick, currentProvider, currentColors, currentStyle,
                        currentShape, currentFocusedShape, di,
                        flags & 0xe | flags >> 3 & 0x70 | flags << 3 & 0x380 | flags & 0x1c00 | 0xe000 & flags
                                | flags & 0x70000);
                di.endReplaceGroup();
            } else {
                // Content of none of the three known types throws the Throwable built by j43.x.
                if (!(content instanceof ButtonIcon)) {
                    throw j43.x(1892051076, di, false);
                }
                di.startReplaceGroup(1892080582);
                fla.k(currentModifier, (ButtonIcon) content, onClick, currentProvider, currentColors, currentStyle,
                        currentFocusedShape, di,
                        flags & 0xe | flags >> 3 & 0x70 | flags << 3 & 0x380 | flags & 0x1c00 | 0xe000 & flags
                                | flags & 0x70000);
                di.endReplaceGroup();
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            di.skipToGroupEnd();
            currentShape = shape;
            currentFocusedShape = focusedShape;
        }
        ScopeUpdateScope scope = di.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ButtonScopeUpdate(currentModifier, onClick, content, currentProvider, currentColors, currentStyle,
                    currentShape, currentFocusedShape, changed, defaults));
        }
    }

    /**
     * Uppercases only the ASCII letters a to z and leaves every other character as it is,
     * including non-ASCII letters. A string with no such letter is returned as the same instance;
     * otherwise copying starts at the first one. 'abC1' becomes 'ABC1'.
     */
    public static String toUpperAsciiCase(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (charAt >= 'a' && charAt <= 'z') {
                char[] chars = str.toCharArray();
                for (; i < length; i++) {
                    char c = chars[i];
                    if (c >= 'a' && c <= 'z') {
                        // Lowercase ASCII letters differ from uppercase only in bit 0x20, so the
                        // XOR clears it: 'a' is 97, and 97 ^ 32 = 65, which is 'A'.
                        chars[i] = (char) (c ^ 0x20);
                    }
                }
                return String.valueOf(chars);
            }
        }
        return str;
    }

    /**
     * Draws a text button as a centered Box using the modifier built by wia.F, with a kf9 of four
     * 12s, and text drawn by mh1.b with a lazily produced color. The button's own interaction
     * source feeds collectIsFocusedAsState, and that focused state goes to both the modifier and
     * the color producer.
     */
    public static final void TvTextButton(Modifier modifier, Function0 onClick, TextContent2 content, Function0 stateProvider,
            TvButtonColors colors, TvButtonStyle style, suc shape, Composer composer, int changed) {
        onClick.getClass();
        stateProvider.getClass();
        colors.getClass();
        style.getClass();
        shape.getClass();
        ComposerImpl di = (ComposerImpl) composer;
        di.startRestartGroup(1288077522);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (di.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= di.changedInstance(onClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= di.changed(content) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= di.changedInstance(stateProvider) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= di.changed(colors) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= di.changed(style) ? 131072 : 65536;
        }
        int dirty1 = (0x180000 & changed) == 0 ? dirty | (di.changed(shape) ? 1048576 : 524288) : dirty;
        // 0x92493 and 599186 cover bit 0 and seven slots; the body is skipped only when all seven
        // arguments report unchanged.
        if (di.shouldExecute((0x92493 & dirty1) != 599186, dirty1 & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.views.compose.button.TvTextButton (TvTextButton.kt:56)");
            }
            Object cachedInteraction = di.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            MutableInteractionSource interactionSource = (MutableInteractionSource) (cachedInteraction == empty ? i88.e(di) : cachedInteraction);
            State focusedState = FocusInteractionKt.collectIsFocusedAsState(interactionSource, di, 6);
            String rawText = content.a;
            // ela.J derives the displayed text from style.b and the content's text, so the same
            // content can render differently under another style.
            String text = ela.J(style.b, rawText);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-spacing> (TvNewSpacing.kt:56)");
            }
            SpacingTokens spacing = (SpacingTokens) di.consume(SpacingTokensKt.a);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            spacing.getClass();
            Modifier buttonModifier = wia.F(modifier, stateProvider, focusedState, interactionSource, colors, shape,
                    new kf9(12.0F, 12.0F, 12.0F, 12.0F), onClick);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int compositeKey = ComposablesKt.getCurrentCompositeKeyHash(di, 0);
            CompositionLocalMap localMap = di.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier(di, buttonModifier);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            di.startReusableNode();
            if (di.getInserting()) {
                di.createNode(constructor);
            } else {
                di.useNode();
            }
            AnimationSpecs2.set(di, ComposeUiNode.Companion.getSetMeasurePolicy(), boxPolicy);
            AnimationSpecs2.set(di, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (di.getInserting() || !jh6.g(di.rememberedValue(), compositeKey)) {
                AnimationSpecs2.setCompositeHash(di, compositeKey, setCompositeKeyHash);
            }
            AnimationSpecs2.set(di, ComposeUiNode.Companion.getSetModifier(), boxModifier);
            // The color producer is rebuilt when colors (slot 4) or stateProvider (slot 3)
            // changed, or when focusedState changed.
            boolean colorInvalid = (0xe000 & dirty1) == 16384 | (dirty1 & 0x1c00) == 2048 | di.changed(focusedState);
            Object colorProvider = di.rememberedValue();
            if (colorInvalid || colorProvider == empty) {
                colorProvider = new TextLambda(stateProvider, colors, focusedState, (byte) 1);
                di.updateRememberedValue(colorProvider);
            }
            ColorProducer textColor = (ColorProducer) colorProvider;
            mh1.b(text, null, style.a, null, 2, false, 1, 0, textColor, di, 24576, 682);
            di.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            di.skipToGroupEnd();
        }
        ScopeUpdateScope scope = di.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new CaptureLambda(modifier, onClick, content, stateProvider, colors, style, shape, changed, (byte) 2));
        }
    }

    /**
     * Bytes 0 to 127 are the non-negative Java byte values, and those are the one-byte UTF-8
     * sequences.
     */
    public static boolean isOneByteUtf8(byte b) {
        return b >= 0;
    }

    /**
     * Writes a quality into a Bundle that parseQualityBundle reads back. An auto quality stores
     * only auto=true. Any other quality stores auto=false, the 60 fps flag and the bitrate, plus
     * width and height only when they are non-null. All getters run before the auto check, even
     * for auto.
     */
    public static final Bundle qualityToBundle(VideoQuality3 quality) {
        quality.getClass();
        boolean auto = quality.isAuto();
        boolean is60Fps = quality.is60Fps();
        int bitrate = quality.getBitrate();
        Number widthPixel = quality.getWidthPixel();
        Number heightPixel = quality.getHeightPixel();
        if (auto) {
            Bundle bundle = new Bundle(1);
            bundle.putBoolean("auto", true);
            return bundle;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("auto", false);
        bundle.putBoolean("is_60_fps", is60Fps);
        bundle.putInt("bitrate", bitrate);
        if (widthPixel != null) {
            bundle.putInt("width", widthPixel.intValue());
        }
        if (heightPixel != null) {
            bundle.putInt("height", heightPixel.intValue());
        }
        return bundle;
    }

    /**
     * Decodes a two-byte UTF-8 sequence into chars[index]. The lead must be at least 0xC2 (-62 as
     * a byte), which rejects the overlong leads 0xC0 and 0xC1, and b2 must be a continuation byte.
     * For 0xC3 0xA9 the result is (0x03 << 6) | 0x29 = 0xE9, 'é'. Invalid input writes nothing to
     * chars.
     */
    public static void decodeTwoByteUtf8(byte b1, byte b2, char[] chars, int index) throws zzmr {
        if (b1 >= -62 && !isNotContinuationByte(b2)) {
            chars[index] = (char) ((b1 & 0x1f) << 6 | b2 & 0x3f);
            return;
        }
        io.sentry.android.core.o.d("Protocol message had invalid UTF-8.");
    }

    /**
     * Builds a path-keyed index of the archive, seeded with a synthetic root directory '/'.
     * Entries are inserted in ZipComparator order. Each newly added path is linked into its
     * parent's q, and synthetic directory entries are created for missing parents until an
     * existing one is reached. For a lone 'a/b/c.txt', directories 'a/b' and 'a' are created, and
     * the links run root, a, a/b, c.txt.
     */
    public static final LinkedHashMap buildZipTree(ArrayList entries) {
        Pair[] rootPair = new Pair[1];
        zm9 root = eg0.g("/");
        agg rootEntry = new agg(root, true, null, 0L, 0L, 0L, 0, 0L, 0, 0, null, null, null, 65532);
        rootPair[0] = new Pair(root, rootEntry);
        LinkedHashMap index = fy7.R(rootPair);
        for (agg entry : (List<agg>) CollectionsKt.sortedWith(entries, new ZipComparator((byte) 5))) {
            // When put replaces an existing entry for the same path, the later entry wins and no
            // parent link is added again, so a duplicate name does not repeat a child.
            if ((agg) index.put(entry.a, entry) == null) {
                // create missing parent directories up to an existing one
                while (true) {
                    zm9 childPath = entry.a;
                    zm9 parentPath = childPath.c();
                    if (parentPath == null) {
                        break;
                    }
                    agg parentEntry = (agg) index.get(parentPath);
                    if (parentEntry != null) {
                        parentEntry.q.add(childPath);
                        break;
                    }
                    entry = new agg(parentPath, true, null, 0L, 0L, 0L, 0, 0L, 0, 0, null, null, null, 65532);
                    index.put(parentPath, entry);
                    entry.q.add(childPath);
                }
            }
        }
        return index;
    }

    /**
     * Decodes a three-byte UTF-8 sequence into one char. Beyond the continuation checks, it
     * rejects a 0xE0 lead (-32) with a second byte below 0xA0 (-96), which would be overlong. It
     * also rejects a 0xED lead (-19) with a second byte of 0xA0 or more, which would encode a
     * surrogate. For 0xE2 0x82 0xAC the result is 0x2000 | 0x80 | 0x2C = 0x20AC, '€'.
     */
    public static void decodeThreeByteUtf8(byte b1, byte b2, byte b3, char[] chars, int index) throws zzmr {
        if (!isNotContinuationByte(b2)) {
            if (b1 == -32 && b2 < -96) {
                io.sentry.android.core.o.d("Protocol message had invalid UTF-8.");
                return;
            }
            if (b1 == -19 && b2 >= -96) {
                io.sentry.android.core.o.d("Protocol message had invalid UTF-8.");
                return;
            }
            if (!isNotContinuationByte(b3)) {
                chars[index] = (char) ((b1 & 0xf) << 12 | (b2 & 0x3f) << 6 | b3 & 0x3f);
                return;
            }
        }
        io.sentry.android.core.o.d("Protocol message had invalid UTF-8.");
    }

    /**
     * Reports whether constructor occurs in type, either as type's own constructor under jh6.g or,
     * recursively, inside a type argument. Arguments whose declared parameter is in visited, or
     * whose c() is true, are not searched. The loop returns true at the first argument that
     * contains it, and false when the arguments run out or there are none.
     */
    public static final boolean containsTypeConstructor(vz6 type, gbf constructor, Set visited) {
        if (!jh6.g(type.X(), constructor)) {
            m72 declaration = type.X().l();
            n72 classifier;
            if (declaration instanceof n72) {
                classifier = (n72) declaration;
            } else {
                classifier = null;
            }
            List parameters;
            if (classifier != null) {
                parameters = classifier.P();
            } else {
                parameters = null;
            }
            oi0 indexedArguments = ab2.G1((Iterable) type.K());
            if (!((Object) indexedArguments instanceof Collection) || !((Collection) (Object) indexedArguments).isEmpty()) {
                Iterator iterator = indexedArguments.iterator();
                boolean found;
                do {
                    x86 indexedIterator = (x86) iterator;
                    if (!indexedIterator.c.hasNext()) {
                        return false;
                    }
                    w86 indexed = (w86) indexedIterator.next();
                    int argumentIndex = indexed.a;
                    icf argument = (icf) indexed.b;
                    bcf parameter;
                    if (parameters != null) {
                        parameter = (bcf) CollectionsKt.getOrNull(parameters, argumentIndex);
                    } else {
                        parameter = null;
                    }
                    if (parameter != null && visited != null && visited.contains(parameter) || argument.c()) {
                        found = false;
                    } else {
                        vz6 argumentType = argument.b();
                        argumentType.getClass();
                        found = containsTypeConstructor(argumentType, constructor, visited);
                    }
                } while (!found);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Decodes a four-byte UTF-8 sequence into a surrogate pair at index and index + 1, so chars
     * needs room for two.
     */
    public static void decodeFourByteUtf8(byte b1, byte b2, byte b3, byte b4, char[] chars, int index) throws zzmr {
        // Among leads 0xF0 to 0xFF, the shift test accepts only sequences landing in U+10000 to
        // U+10FFFF. For lead 0xF0, (b1 << 28) is 0; b2 + 112 is 0 to 47 for 0x90..0xBF but
        // negative for 0x80..0x8F, which >> 30 turns into -1, the overlong case. For 0xF4,
        // 0x40000000 is added, so only 0x80..0x8F stay below 1 << 30. Leads 0xF5 and above give a
        // nonzero shift.
        if (!isNotContinuationByte(b2) && b2 + 112 + (b1 << 28) >> 30 == 0 && !isNotContinuationByte(b3)
                && !isNotContinuationByte(b4)) {
            int codePoint = (b1 & 7) << 18 | (b2 & 0x3f) << 12 | (b3 & 0x3f) << 6 | b4 & 0x3f;
            // Code points above U+FFFF become two UTF-16 units. 55232 is 0xD800 minus 0x40, which
            // folds the 0x10000 offset into the high surrogate; U+1F600 gives 0xD83D and 0xDE00.
            chars[index] = (char) ((codePoint >>> 10) + 55232);
            chars[index + 1] = (char) ((codePoint & 0x3ff) + 56320);
            return;
        }
        io.sentry.android.core.o.d("Protocol message had invalid UTF-8.");
    }

    /**
     * Builds a fid for type with the given variance, except that a variance equal to what
     * parameter.u() returns is recorded as INVARIANT. With a null parameter the comparison is
     * against null, so the given variance is kept unless it is itself null.
     */
    public static final fid createTypeProjection(vz6 type, cof variance, bcf parameter) {
        type.getClass();
        return new fid(type, (parameter != null ? parameter.u() : null) == variance ? cof.INVARIANT : variance);
    }

    /**
     * Continuation bytes 0x80 to 0xBF are -128 to -65 as signed bytes, so any byte above -65 is
     * not one.
     */
    public static boolean isNotContinuationByte(byte b) {
        return b > -65;
    }

    /**
     * Renders bytes as a C-style escaped string. Double quote, single quote and backslash get a
     * backslash, seven control characters get their letter escapes, printable ASCII 32 to 126 is
     * copied, and every other byte becomes a backslash and three octal digits.
     */
    public static String escapeBytes(com.google.protobuf.c bytes) {
        StringBuilder sb = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            byte a = bytes.a(i);
            if (a != 34) {
                if (a != 39) {
                    if (a != 92) {
                        switch (a) {
                            case 7:
                                sb.append("\\a");
                                break;
                            case 8:
                                sb.append("\\b");
                                break;
                            case 9:
                                sb.append("\\t");
                                break;
                            case 10:
                                sb.append("\\n");
                                break;
                            case 11:
                                sb.append("\\v");
                                break;
                            case 12:
                                sb.append("\\f");
                                break;
                            case 13:
                                sb.append("\\r");
                                break;
                            default:
                                // The byte is sign-extended to int, but the masks keep only its
                                // low 8 bits: 0x80 (-128) gives the digits 2, 0, 0, so \200, and 0
                                // gives \000.
                                if (a >= 32 && a <= 126) {
                                    sb.append((char) a);
                                    break;
                                }
                                sb.append('\\');
                                sb.append((char) ((a >>> 6 & 3) + 48));
                                sb.append((char) ((a >>> 3 & 7) + 48));
                                sb.append((char) ((a & 7) + 48));
                                break;
                        }
                    } else {
                        sb.append("\\\\");
                    }
                } else {
                    sb.append("\\'");
                }
            } else {
                sb.append("\\\"");
            }
        }
        return sb.toString();
    }

    /**
     * Collects into an insertion-ordered set the type-parameter declarations reachable from type
     * through its upper bounds and type arguments. type itself is the root, and the root's own
     * parameter is expanded rather than added.
     */
    public static final LinkedHashSet collectBoundTypes(c5d type, Set visited) {
        LinkedHashSet result = new LinkedHashSet<>();
        collectBoundTypesInto(type, type, result, visited);
        return result;
    }

    /**
     * A bcf declaration other than root's is added and not explored further, while root's own is
     * expanded through its upper bounds. Other types are explored through their arguments,
     * skipping visited parameters, arguments whose c() is true, declarations already collected and
     * the root constructor. The root check keeps a bound like T : Comparable<T> from looping.
     */
    public static final void collectBoundTypesInto(vz6 type, c5d root, LinkedHashSet result, Set visited) {
        m72 declaration = type.X().l();
        if (declaration instanceof bcf) {
            if (!jh6.g(type.X(), root.X())) {
                result.add(declaration);
                return;
            }
            for (vz6 bound : (List<vz6>) ((bcf) declaration).getUpperBounds()) {
                bound.getClass();
                collectBoundTypesInto(bound, root, result, visited);
            }
        } else {
            m72 declaration1 = type.X().l();
            n72 classifier;
            if (declaration1 instanceof n72) {
                classifier = (n72) declaration1;
            } else {
                classifier = null;
            }
            List parameters;
            if (classifier != null) {
                parameters = classifier.P();
            } else {
                parameters = null;
            }
            Iterator iterator = ((Iterable) type.K()).iterator();
            int index = 0;
            while (iterator.hasNext()) {
                int nextIndex = index + 1;
                icf argument = (icf) iterator.next();
                bcf parameter;
                if (parameters != null) {
                    parameter = (bcf) CollectionsKt.getOrNull(parameters, index);
                } else {
                    parameter = null;
                }
                if ((parameter == null || visited == null || !visited.contains(parameter)) && !argument.c()
                        && !ab2.B0(result, argument.b().X().l()) && !jh6.g(argument.b().X(), root.X())) {
                    vz6 argumentType = argument.b();
                    argumentType.getClass();
                    collectBoundTypesInto(argumentType, root, result, visited);
                }
                index = nextIndex;
            }
        }
    }

    /**
     * Builds a URL's authority as [user[:password]@]host[:port]. The password appears only after a
     * user, and the port only when one was specified, nonzero, and different from
     * url.getProtocol().a(). For user 'u', no password, host 'h' and specified port 8080 where
     * that value differs, the result is 'u@h:8080'.
     */
    public static final String formatAuthority(Url url) {
        url.getClass();
        StringBuilder sb = new StringBuilder();
        String encodedUser = url.getEncodedUser();
        String encodedPassword = url.getEncodedPassword();
        if (encodedUser != null) {
            sb.append(encodedUser);
            if (encodedPassword != null) {
                sb.append(':');
                sb.append(encodedPassword);
            }
            sb.append("@");
        }
        String userInfo = sb.toString();
        StringBuilder authority = new StringBuilder(userInfo);
        int specifiedPort = url.getSpecifiedPort();
        return authority.append(specifiedPort != 0 && specifiedPort != url.getProtocol().a()
                ? url.getHost() + ":" + url.getPort() : url.getHost()).toString();
    }

    public static final zx6 getClassDescriptor(vz6 type) {
        type.getClass();
        zx6 builtIns = type.X().e();
        builtIns.getClass();
        return builtIns;
    }

    /**
     * Formats i in base 16 with a 0x prefix. A negative value keeps its minus sign after the
     * prefix, so 255 gives 0xff and -1 gives 0x-1; the ZIP signature messages can hit this when an
     * int read from the file is negative.
     */
    public static final String toHexWithPrefix(int i) {
        lk9.j(16);
        String hex = Integer.toString(i, 16);
        hex.getClass();
        return "0x".concat(hex);
    }

    /**
     * Returns s() from the implementation object amf.b finds for property, or null when amf.b
     * finds none.
     */
    public static final Field getBackingField(es6 property) {
        property.getClass();
        b4b propertyImpl = amf.b(property);
        if (propertyImpl != null) {
            return propertyImpl.s();
        }
        return null;
    }

    /**
     * Returns the Java Method behind a Kotlin function when amf.a finds an implementation whose
     * caller member is a Method. Any other Member type, or a missing implementation or caller,
     * gives null.
     */
    public static final Method getCallerMethod(er6 function) {
        function.getClass();
        w3b functionImpl = amf.a(function);
        kp1 caller;
        Member member;
        if (functionImpl != null && (caller = functionImpl.getCaller()) != null) {
            member = caller.b();
        } else {
            member = null;
        }
        if (member instanceof Method) {
            return (Method) member;
        }
        return null;
    }

    /**
     * Left for subclasses; nothing in this class calls it.
     */
    public abstract void setProgressValue(int value);

    public abstract void applyTypeface(Typeface typeface, boolean bold);

    /**
     * Rethrows thrown without wrapping. The cast to T is unchecked and erased, so a checked
     * exception passes even though no throws clause declares it. The RuntimeException return type
     * lets callers write throw sneakyThrow(t), which visibly ends the path; the method itself
     * never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
