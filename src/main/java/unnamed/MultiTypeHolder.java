/*
 * A single class plays many unrelated roles. Each constructor stores up to three objects in the
 * primary, secondary and tertiary slots and records a kind, and each method casts those slots to
 * the types its role expects. Roles here include a media session wrapper, an audio processor chain
 * with silence skipping and speed/pitch control, a push-notification presenter that can attach a
 * downloaded image, an emoji span processor, an encoding segment list that picks the smallest
 * fitting version, a multipart body builder, a template formatter, an encrypted-file keyset
 * factory, image-load callbacks and a button preview. A method called on an instance whose
 * constructor put other types into those slots fails with a ClassCastException, so each method
 * works only with its own constructor's layout. The static lock, the lazily created instance and
 * the default width are shared across all roles.
 */
package unnamed;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.compose.runtime.ComposerImpl;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.media.AudioAttributes;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.media.MediaMetadataCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.graphics.drawable.IconCompat;
import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.AudioProcessorChain;
import androidx.media3.common.audio.SonicAudioProcessor;

import com.google.android.gms.cast.CastDevice;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import ru.allevex.mobile.viewcomponents.button.KubButton;
import ru.allevex.mobile.viewcomponents.loader.KubLoader;
import ru.ralveto.sdk.businesslayer.GidLauncher;
import ru.ralveto.sdk.businesslayer.UriFactory;
import ru.ralveto.sdk.objects.GidLoginParams;
import ru.renritec.app.ui.view.DoubleStateCachedImageView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import kotlin.Pair;

public class MultiTypeHolder implements oy6, h57, AudioProcessorChain, t56, ibd, lb6, GidLauncher, vic, rs6 {
    /**
     * Held while the keyset builder produces its manager in createEncryptedKeyset, so only one
     * thread at a time runs builder.s() across all instances.
     */
    public static final Object lock;
    /**
     * Set on the first call to getInstance to a kind 27 holder built from the application context,
     * and returned by every later call.
     */
    public static MultiTypeHolder instance;
    /**
     * Stays 0 until the first media-session constructor computes it; later instances keep that
     * value. See that constructor for the rounding.
     */
    public static int defaultWidth;
    /**
     * What the three slots hold depends on kind; each constructor's comment says what it stores.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    // Selects which of the merged roles this instance plays; every constructor sets its own value.
    public final byte kind;

    static {
        lock = new Object();
    }

    /**
     * Kind 1 layout for createEncryptedKeyset. The target file goes in primary and the application
     * context, not the passed one, in secondary. The key alias goes in tertiary and is appended to
     * the keystore URI prefix later.
     */
    public MultiTypeHolder(Context context, String keyAlias, File file) {
        this.kind = 1;
        this.primary = file;
        this.secondary = context.getApplicationContext();
        this.tertiary = keyAlias;
    }

    /**
     * Kind 2 layout: the key in primary, the registry in secondary and an initially empty list in
     * tertiary. flushPending stores that list under the key only once it holds items, and m passes
     * it to the registry's factory.
     */
    public MultiTypeHolder(qb6 registry, jc8 key) {
        this.kind = 2;
        this.secondary = registry;
        this.primary = key;
        this.tertiary = new ArrayList<>();
    }

    /**
     * Kind 3 layout: the player and the source. tertiary stays null until schedule creates the
     * stuck check, and cancelSchedule resets it to null.
     */
    public MultiTypeHolder(String tag, uz9 player, ii4 source) {
        this.kind = 3;
        this.primary = player;
        this.secondary = source;
        tag.concat(" AdStuckDataSource");
    }

    /**
     * Kind 5 layout: the device is passed to owa.n with a null-check message before it is stored
     * beside the listener.
     */
    public MultiTypeHolder(CastDevice castDevice, sdh listener) {
        this.kind = 5;
        owa.n(castDevice, "CastDevice parameter cannot be null");
        this.primary = castDevice;
        this.secondary = listener;
    }

    /**
     * Kind 6 chain: the caller's processors come first, then the w3d silence-skipping stage, then
     * the Sonic stage. With two input processors the array has length 4: indices 0 and 1 are
     * copied, 2 holds w3d and 3 holds Sonic. Both appended stages are also kept in secondary and
     * tertiary, so the skip-silence and playback-parameter methods reach them without indexing the
     * array.
     */
    public MultiTypeHolder(AudioProcessor[] processors) {
        this.kind = 6;
        w3d silenceSkipping = new w3d();
        SonicAudioProcessor sonic = new SonicAudioProcessor();
        AudioProcessor[] chain = new AudioProcessor[processors.length + 2];
        this.primary = chain;
        System.arraycopy(processors, 0, chain, 0, processors.length);
        this.secondary = silenceSkipping;
        this.tertiary = sonic;
        chain[processors.length] = silenceSkipping;
        chain[processors.length + 1] = sonic;
    }

    /**
     * Kind 7 layout for showNotification: the executor for the image download in primary, the
     * service (used as the Context) in secondary and the message data in tertiary.
     */
    public MultiTypeHolder(FirebaseMessagingService service, dy7 params, ExecutorService executor) {
        this.kind = 7;
        this.primary = executor;
        this.secondary = service;
        this.tertiary = params;
    }

    /**
     * Layouts chosen by kind alone. Kind 19 sets up a multipart builder: a fresh random UUID
     * string as the boundary bytes, ko8.f as the default content type and an empty parts list.
     * Kinds 23 and 25 wrap a single new object, and 26 stores three fixed lists of 11 characters
     * each. Any other kind builds the button-preview layout that q and ComposeContent read.
     */
    public MultiTypeHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 19: {
                String boundary = java.util.UUID.randomUUID().toString();
                primary = okio.ByteString.encodeUtf8(boundary);
                secondary = ko8.f;
                tertiary = new ArrayList<>();
                return;
            }
            case 23: {
                primary = new vq8();
                return;
            }
            case 25:
                primary = new yt7(8);
                return;
            case 26:
                primary = CollectionsKt.listOf(new Character[]{'\u0439', '\u0446', '\u0443', '\u043a', '\u0435', '\u043d', '\u0433',
                        '\u0448', '\u0449', '\u0437', '\u0445'});
                secondary = CollectionsKt.listOf(new Character[]{'\u0444', '\u044b', '\u0432', '\u0430', '\u043f', '\u0440', '\u043e',
                        '\u043b', '\u0434', '\u0436', '\u044d'});
                tertiary = CollectionsKt.listOf(new Character[]{'\u044f', '\u0447', '\u0441', '\u043c', '\u0438', '\u0442', '\u044c',
                        '\u0431', '\u044e', '\u044a', '\u0451'});
                return;
            default: {
                primary = new e37(new uf2(new r57(15)));
                // The label map is keyed by NONE, SHORT and LONG, which q and ComposeContent look
                // up with model.d.name(). NONE maps to a null label, so that lookup succeeds and
                // yields no text, while a name missing from the map makes getValue throw.
                Pair[] labels = new Pair[3];
                labels[0] = new Pair("NONE", null);
                labels[1] = new Pair("SHORT", "Label");
                String[] words = new String[1];
                m2b random = new m2b();
                int wordCount = vt7.a.size();
                // The LONG label is generated here from an m2b random source and the size of
                // vt7.a, limited through woc.S0 with 50 and joined with spaces, so its text is not
                // fixed between instances.
                words[0] = woc.O0(woc.S0(woc.M0(new bw(random, wordCount, (byte) 2)), 50), " ");
                String longLabel = woc.O0(qi0.c0(words), " ");
                labels[2] = new Pair("LONG", longLabel);
                secondary = kotlin.collections.MapsKt.mapOf(labels);
                // Icons are keyed by ICON and CONTAINER. ComposeContent looks them up with
                // model.e.name() and model.f.name() through Map.get, so any other name gives null
                // rather than an exception.
                Pair[] icons = new Pair[2];
                o07 icon = new o07(new s07(new f67(R.drawable.ic_24_arrow_right)), null);
                icons[0] = new Pair("ICON", icon);
                o07 container = new o07(q07.a, qdf.container);
                icons[1] = new Pair("CONTAINER", container);
                tertiary = kotlin.collections.MapsKt.mapOf(icons);
                return;
            }
        }
    }

    /**
     * Kind 13 layout for launch: the host, the login parameters and a lazy value built from d.z on
     * the first getValue call, not here.
     */
    public MultiTypeHolder(Context context, n8 host, GidLoginParams params) {
        this.kind = 13;
        this.primary = host;
        this.secondary = params;
        this.tertiary = LazyKt.lazy(d.z);
    }

    /**
     * Generic layout that stores the three values unchanged under the given kind. For kind 20,
     * toString reads them as a Uri, an action and a mime type.
     */
    public MultiTypeHolder(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
    }

    /**
     * Kind 14 picks primary by API level: xy7 from 34 upward, vy7 on 33 and null below 33, so any
     * reader of primary must handle null on older devices.
     */
    public MultiTypeHolder(uy7 callback, View view) {
        this.kind = 14;
        int sdk = Build.VERSION.SDK_INT;
        this.primary = sdk >= 34 ? new xy7() : sdk >= 33 ? new vy7() : null;
        this.secondary = callback;
        this.tertiary = view;
    }

    /**
     * Kind 22 layout read back by getEngine, getList1 and getParentHolder.
     */
    public MultiTypeHolder(n72 engine, List items, MultiTypeHolder parent) {
        this.kind = 22;
        this.primary = engine;
        this.secondary = items;
        this.tertiary = parent;
    }

    /**
     * Kind 29 template layout; the slot order differs from the parameter order. Literal pieces go
     * to tertiary, identifier codes to primary and format strings to secondary. formatTemplate
     * needs one more piece than there are identifiers, and a format string at each index whose
     * code is 2, 3 or 4.
     */
    public MultiTypeHolder(ArrayList pieces, ArrayList identifiers, ArrayList formats) {
        this.kind = 29;
        this.tertiary = pieces;
        this.primary = identifiers;
        this.secondary = formats;
    }

    /**
     * Kind 24 layout. A null value-parameter list throws IllegalArgumentException naming
     * valueParameters through throwNotNullViolation(1), which never returns normally. The return
     * type and type parameters are stored unchecked.
     */
    public MultiTypeHolder(vz6 returnType, List valueParameters, ArrayList typeParameters) {
        this.kind = 24;
        List errors = Collections.EMPTY_LIST;
        if (valueParameters == null) {
            throwNotNullViolation(1);
            throw null;
        }
        if (errors == null) {
            throwNotNullViolation(3);
            throw null;
        }
        this.primary = returnType;
        this.secondary = valueParameters;
        this.tertiary = typeParameters;
    }

    /**
     * Kind 27 layout, normally created through getInstance: the context, the location manager and
     * a new lyd in tertiary.
     */
    public MultiTypeHolder(Context context, LocationManager locationManager) {
        this.kind = 27;
        this.tertiary = new lyd();
        this.primary = context;
        this.secondary = locationManager;
    }

    /**
     * Kind 9 emoji processor. The slots are assigned before the loop because processInternal reads
     * the metadata repository from secondary. Each set entry is an int array of code points,
     * turned into a string and scanned with a limit of one emoji and replaceAll true. Any match
     * goes to a vo callback of kind 2; an empty set skips this step.
     */
    public MultiTypeHolder(da metadataRepo, ts5 spanFactory, vj3 glyphChecker, Set defaultStyleExceptions) {
        this.kind = 9;
        this.primary = spanFactory;
        this.secondary = metadataRepo;
        this.tertiary = glyphChecker;
        if (!defaultStyleExceptions.isEmpty()) {
            for (int[] codePoints : (Set<int[]>) defaultStyleExceptions) {
                String emoji = new String(codePoints, 0, codePoints.length);
                vo callback = new vo((byte) 2, emoji);
                processInternal(emoji, 0, emoji.length(), 1, true, callback);
            }
        }
    }

    /**
     * Kind 21 passes video/mp2t and the given value through og8.n into builder fields m and n, and
     * stores the resulting format for a and b. Any other kind sets up the toString helper: the
     * name goes in primary, and one empty eqa node fills both secondary (the head) and tertiary
     * (the tail). addValue extends that chain and toString kind 18 walks it from head.b.
     */
    public MultiTypeHolder(byte kind, String value) {
        this.kind = kind;
        switch (kind) {
            case 21: {
                va5 builder = new va5();
                builder.m = og8.n("video/mp2t");
                builder.n = og8.n(value);
                primary = new androidx.media3.common.b(builder);
                return;
            }
            default:
                tertiary = secondary = new eqa();
                primary = value;
                return;
        }
    }

    /**
     * Kind 10 layout. The exchange's codec (field f) supplies a sink and a source, wrapped with
     * -1L and true into the xj4 returned by l() and the yj4 returned by getSource(). cancel()
     * reaches the same codec through the exchange.
     */
    public MultiTypeHolder(bl3 exchange) {
        this.kind = 10;
        this.tertiary = exchange;
        ak4 codec = (ak4) exchange.f;
        this.primary = new xj4(exchange, codec.i().l(), -1L, true);
        this.secondary = new yj4(exchange, codec.i().getSource(), -1L, true);
    }

    /**
     * Kind 28: tertiary snapshots the state's value at construction, so isCircularChain can later
     * compare identity against it.
     */
    public MultiTypeHolder(mdf state, MultiTypeHolder parent) {
        this.kind = 28;
        this.primary = state;
        this.secondary = parent;
        this.tertiary = state.getValue();
    }

    /**
     * Kind 16. The edge chain runs from the last edge back through e to the first, so each segment
     * is inserted at index 0 to end up in forward order. Character counts (d) build up across
     * edges and are flushed into one segment when the previous edge is missing, has another mode
     * or needs an ECI; the counter then resets. Example: edges BYTE(2, charset 0) then BYTE(3,
     * charset 0), walked last first. The first step adds 3 and emits nothing; the second adds 2,
     * finds no previous edge and emits one BYTE segment of length 5.
     */
    public MultiTypeHolder(xd5 encoder, jqf version, sg8 lastEdge) {
        this.kind = 16;
        this.secondary = encoder;
        this.tertiary = new ArrayList<>();
        ArrayList segments = (ArrayList) this.tertiary;
        ii8 eci = ii8.ECI;
        boolean containsEci = false;
        int characterLength = 0;
        sg8 edge = lastEdge;
        while (edge != null) {
            int charsetIndex = edge.c;
            characterLength += edge.d;
            sg8 previous = edge.e;
            ii8 mode = edge.a;
            // An ECI is needed when the first edge is BYTE with a nonzero charset, or when the
            // charset differs from the previous edge's. It is inserted at index 0 after its
            // segment, so it precedes that segment in the final list.
            boolean needsEci = mode == ii8.BYTE && previous == null && charsetIndex != 0
                    || previous != null && charsetIndex != previous.c;
            if (needsEci) {
                containsEci = true;
            }
            if (previous == null || previous.a != mode || needsEci) {
                segments.add(0, new tg8(this, mode, edge.b, charsetIndex, characterLength));
                characterLength = 0;
            }
            if (needsEci) {
                segments.add(0, new tg8(this, eci, edge.b, edge.c, 0));
            }
            edge = previous;
        }
        // When encoder.a is set, the list is first checked. If it does not start with an ECI but
        // contains one, an ECI with charset 0 is put in front. The FNC1 marker then goes right
        // after a leading ECI, or at index 0. get(0) here requires lastEdge to be non-null,
        // otherwise the list is empty and it throws.
        boolean fnc1 = encoder.a;
        kh4 charsets = (kh4) encoder.d;
        if (fnc1) {
            tg8 first = (tg8) segments.get(0);
            if (first != null && first.a != eci && containsEci) {
                segments.add(0, new tg8(this, eci, 0, 0, 0));
            }
            tg8 head = (tg8) segments.get(0);
            segments.add(head.a == eci ? 1 : 0, new tg8(this, ii8.FNC1_FIRST_POSITION, 0, 0, 0));
        }
        // The starting version fixes the search range: 1–9, 10–26 or 27–40. Example: version 12
        // falls in the middle class, so lowest becomes 10 and highest stays 26.
        int versionNumber = version.a;
        int lowest = 1;
        int highest = 26;
        int ordinal = (versionNumber <= 9 ? ug8.SMALL : versionNumber <= 26 ? ug8.MEDIUM : ug8.LARGE).ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                lowest = 27;
                highest = 40;
            } else {
                lowest = 10;
            }
        } else {
            highest = 9;
        }
        // The bit total is computed once, with the starting version's mode.b values, and reused
        // for every candidate. Example: starting at 12, if 14 is the first version that fits, the
        // upward loop stops at 14 and the downward loop stays there because 13 fails. If 12
        // already fits, the upward loop does nothing and the downward loop may shrink toward 10.
        int sizeInBits = computeSizeInBits(version);
        // Grow until the data fits, then shrink to the smallest version that still fits.
        for (; versionNumber < highest && !fd4.c(sizeInBits, jqf.a(versionNumber), charsets); versionNumber++) {}
        for (; versionNumber > lowest && fd4.c(sizeInBits, jqf.a(versionNumber - 1), charsets); versionNumber--) {}
        this.primary = jqf.a(versionNumber);
    }

    /**
     * Kind 0 media-session wrapper. tertiary starts as an empty list, primary becomes the session
     * and secondary an rv6 built from the context and this holder.
     */
    public MultiTypeHolder(Context context, ComponentName mediaButtonReceiver, PendingIntent mediaButtonIntent) {
        this.kind = 0;
        this.tertiary = new ArrayList<>();
        ComponentName resolvedReceiver = null;
        if (context == null) {
            ErrorThrower.throwIllegalArgument("context must not be null");
            throw null;
        }
        if (TextUtils.isEmpty("CastMediaSession")) {
            ErrorThrower.throwIllegalArgument("tag must not be null or empty");
            throw null;
        }
        // Without an explicit receiver, the package's own broadcast receivers for MEDIA_BUTTON are
        // queried. One is used only when exactly one matches; zero or several leave the receiver
        // null, and no intent is built from it.
        if (mediaButtonReceiver == null) {
            Intent queryIntent = new Intent("android.intent.action.MEDIA_BUTTON");
            queryIntent.setPackage(context.getPackageName());
            List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(queryIntent, 0);
            if (receivers.size() == 1) {
                ActivityInfo activityInfo = receivers.get(0).activityInfo;
                resolvedReceiver = new ComponentName(activityInfo.packageName, activityInfo.name);
            }
            mediaButtonReceiver = resolvedReceiver;
        }
        // A broadcast PendingIntent to the receiver is made only when the caller gave none. From
        // API 31 it uses flag value 33554432, and no flags before that.
        if (mediaButtonReceiver != null && mediaButtonIntent == null) {
            Intent buttonIntent = new Intent("android.intent.action.MEDIA_BUTTON");
            buttonIntent.setComponent(mediaButtonReceiver);
            mediaButtonIntent = PendingIntent.getBroadcast(context, 0, buttonIntent,
                    Build.VERSION.SDK_INT >= 31 ? 33554432 : 0);
        }
        // The session class is picked by API level: b88 from 29, z78 on 28 and v78 otherwise. The
        // rest of this class uses it through v78's fields a and g.
        int sdk = Build.VERSION.SDK_INT;
        v78 session;
        if (sdk >= 29) {
            session = new b88(context);
        } else if (sdk >= 28) {
            session = new z78(context);
        } else {
            session = new v78(context);
        }
        this.primary = session;
        // Media-button callbacks run on the calling thread's looper when it has one, and on the
        // main looper otherwise. The q78 handler is installed before the receiver intent is set on
        // the platform session.
        Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        setMediaButtonHandler(new q78(), handler);
        session.a.setMediaButtonReceiver(mediaButtonIntent);
        this.secondary = new rv6(context, this);
        // applyDimension converts 320 with unit 1 using this context's display metrics. Adding 0.5
        // before the int cast rounds to the nearest pixel: 640.4 becomes 640 and 640.6 becomes
        // 641. Later instances keep this value even on another display.
        if (defaultWidth == 0) {
            defaultWidth = (int) (TypedValue.applyDimension(1, 320.0F, context.getResources().getDisplayMetrics()) + 0.5F);
        }
    }

    /**
     * Kind 15: the owner in tertiary, and an e18 that receives this holder in primary.
     */
    public MultiTypeHolder(i48 owner) {
        this.kind = 15;
        this.tertiary = owner;
        this.primary = new e18(this);
    }

    /**
     * Kind 11 pairs a route provider with a media-session holder; releasePlayback reads that
     * holder's primary as v78, so it must use the kind 0 layout.
     */
    public MultiTypeHolder(androidx.mediarouter.media.a provider, MultiTypeHolder session) {
        this.kind = 11;
        this.tertiary = provider;
        this.primary = session;
    }

    /**
     * Unparceling needs a class loader that can see app classes, so this class's loader is set on
     * the bundle; a null bundle is ignored.
     */
    public static void applyClassLoader(Bundle bundle) {
        if (bundle != null) {
            bundle.setClassLoader(MultiTypeHolder.class.getClassLoader());
        }
    }

    /**
     * Lazy singleton. The first call builds a kind 27 holder from the application context and its
     * location system service; later calls ignore their argument and return the stored holder.
     */
    public static MultiTypeHolder getInstance(Context context) {
        MultiTypeHolder holder = MultiTypeHolder.instance;
        if (holder == null) {
            Context applicationContext = context.getApplicationContext();
            holder = new MultiTypeHolder(applicationContext,
                    (LocationManager) applicationContext.getSystemService("location"));
            MultiTypeHolder.instance = holder;
        }
        return holder;
    }

    /**
     * Maps the icon type's ordinal to an icon. 0 gives null (no icon), 1 an arrow drawable, and 2
     * a loader view styled with n67.L and CONTRAST wrapped in p07. Any other ordinal throws
     * NoWhenBranchMatchedException.
     */
    public static t07 createIconFor(Context context, mj1 type) {
        int ordinal = type.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    KubLoader loader = new KubLoader(context, null, 6);
                    loader.b(new m67(n67.L, o67.CONTRAST));
                    return new p07(loader);
                }
                throw new kotlin.NoWhenBranchMatchedException();
            }
            return new r07(R.drawable.ic_24_arrow_right);
        }
        return null;
    }

    /**
     * Handles surrounding-text deletion that touches idf spans. It needs a collapsed cursor and
     * non-negative lengths. It deletes only if the computed range holds an idf span, widening the
     * range so every such span goes entirely, in one batch edit. A false result leaves the
     * deletion to the caller: no cursor, a selection, broken surrogates or no span in range.
     */
    public static boolean deleteSpannedRange(ib4 inputConnection, Editable editable, int beforeLength, int afterLength,
            boolean inCodePoints) {
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int start = Selection.getSelectionStart(editable);
            int end = Selection.getSelectionEnd(editable);
            if (start != -1 && end != -1 && start == end) {
                int deleteEnd;
                // In code-point mode a surrogate pair counts as one unit. Walking backward, a low
                // surrogate must have a high one before it; a lone high surrogate, or a low one at
                // index 0, makes start -1. Example: text a, b, high, low with cursor 4 and
                // beforeLength 1. Index 3 is low and index 2 its high partner, so the count
                // reaches zero at start 2, covering the pair. Running out of text first clamps
                // start to 0.
                if (inCodePoints) {
                    int remaining = Math.max(beforeLength, 0);
                    int textLength = editable.length();
                    backward: {
                        if (start >= 0 && textLength >= start && remaining >= 0) {
                            invalidBackward: while (true) {
                                boolean pendingLowSurrogate = false;
                                while (true) {
                                    if (remaining == 0) {
                                        break backward;
                                    }
                                    if (--start < 0) {
                                        if (pendingLowSurrogate) {
                                            break invalidBackward;
                                        }
                                        start = 0;
                                        break backward;
                                    }
                                    char current = editable.charAt(start);
                                    if (pendingLowSurrogate) {
                                        if (!Character.isHighSurrogate(current)) {
                                            break invalidBackward;
                                        }
                                        remaining--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(current)) {
                                        remaining--;
                                        continue;
                                    }
                                    if (Character.isHighSurrogate(current)) {
                                        break invalidBackward;
                                    }
                                    pendingLowSurrogate = true;
                                }
                            }
                        }
                        start = -1;
                    }
                    // Forward the rule is mirrored: a high surrogate must be followed by a low
                    // one. A lone low surrogate, or a high one at the end, makes deleteEnd -1, and
                    // units left at the end of the text stop at the text length. Example: text
                    // high, low, x with cursor 0 and afterLength 1 gives deleteEnd 2.
                    int remainingAfter = Math.max(afterLength, 0);
                    deleteEnd = editable.length();
                    forward: {
                        if (end >= 0 && deleteEnd >= end && remainingAfter >= 0) {
                            invalidForward: while (true) {
                                boolean pendingHighSurrogate = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        deleteEnd = end;
                                        break forward;
                                    }
                                    if (end >= deleteEnd) {
                                        if (pendingHighSurrogate) {
                                            break invalidForward;
                                        }
                                        break forward;
                                    }
                                    char current = editable.charAt(end);
                                    if (pendingHighSurrogate) {
                                        if (!Character.isLowSurrogate(current)) {
                                            break invalidForward;
                                        }
                                        remainingAfter--;
                                        end++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(current)) {
                                        remainingAfter--;
                                        end++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(current)) {
                                        break invalidForward;
                                    }
                                    end++;
                                    pendingHighSurrogate = true;
                                }
                            }
                        }
                        deleteEnd = -1;
                    }
                    if (start == -1 || deleteEnd == -1) {
                        return false;
                    }
                } else {
                    // In char mode the lengths are clamped to the text. Example: cursor 4,
                    // beforeLength 10 and afterLength 2 in a 5-char text give the range 0 to 5.
                    start = Math.max(start - beforeLength, 0);
                    deleteEnd = Math.min(end + afterLength, editable.length());
                }
                // Each overlapping span stretches the range to its own start and end so no span is
                // cut. The bounds are clamped again before the delete, which beginBatchEdit and
                // endBatchEdit group as one edit.
                idf[] spans = editable.getSpans(start, deleteEnd, idf.class);
                if (spans != null && spans.length > 0) {
                    for (idf span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        start = Math.min(spanStart, start);
                        deleteEnd = Math.max(spanEnd, deleteEnd);
                    }
                    int from = Math.max(start, 0);
                    int to = Math.min(deleteEnd, editable.length());
                    inputConnection.beginBatchEdit();
                    editable.delete(from, to);
                    inputConnection.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    public static void throwNotNullViolation(int index) {
        String format = index != 4 && index != 5 && index != 6 && index != 7
                ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                : "@NotNull method %s.%s must not return null";
        Object[] args = new Object[index != 4 && index != 5 && index != 6 && index != 7 ? 3 : 2];
        switch (index) {
            case 1:
                args[0] = "valueParameters";
                break;
            case 2:
                args[0] = "typeParameters";
                break;
            case 3:
                args[0] = "signatureErrors";
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                args[0] = "kotlin/reflect/jvm/internal/impl/load/java/components/SignaturePropagator$PropagatedSignature";
                break;
            default:
                args[0] = "returnType";
                break;
        }
        if (index != 4) {
            if (index != 5) {
                if (index != 6) {
                    if (index != 7) {
                        args[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/SignaturePropagator$PropagatedSignature";
                    } else {
                        args[1] = "getErrors";
                    }
                } else {
                    args[1] = "getTypeParameters";
                }
            } else {
                args[1] = "getValueParameters";
            }
        } else {
            args[1] = "getReturnType";
        }
        if (index != 4 && index != 5 && index != 6 && index != 7) {
            args[2] = "<init>";
        }
        String message = String.format(format, args);
        throw index != 4 && index != 5 && index != 6 && index != 7
                ? new IllegalArgumentException(message)
                : new IllegalStateException(message);
    }

    /**
     * Makes a delete key remove a whole idf span, but only with no modifier keys and a collapsed
     * cursor. The span goes when forward delete is at its start, backspace is at its end, or the
     * cursor is strictly inside it. Example: span 3 to 5, cursor 5, backspace deletes chars 3 and
     * 4. Only the first matching span is removed; false leaves the key to normal handling.
     */
    public static boolean handleBackspaceSpan(Editable editable, KeyEvent event, boolean forwardDelete) {
        if (KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                idf[] spans = editable.getSpans(selectionStart, selectionEnd, idf.class);
                if (spans != null && spans.length > 0) {
                    for (idf span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        if (forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart
                                || selectionStart > spanStart && selectionStart < spanEnd) {
                            editable.delete(spanStart, spanEnd);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Accessors for the kind 22 layout: item list, engine and parent holder.
     */
    public List getList1() {
        return (List) this.secondary;
    }

    public n72 getEngine() {
        return (n72) this.primary;
    }

    /**
     * Returns the start of the emoji at offset, or -1 when offset lies outside the text. An idf
     * span already covering offset answers directly. Otherwise a window of 16 chars on each side,
     * clamped to the text, is rescanned, and the nb4 callback holds the answer in b. Example:
     * offset 40 in a 100-char text scans 24 to 56; offset 5 in a 10-char text scans 0 to 10.
     */
    public int findSpanStartAt(CharSequence text, int offset) {
        if (offset >= 0 && offset < text.length()) {
            if (text instanceof Spanned) {
                Spanned spanned = (Spanned) text;
                idf[] spans = spanned.getSpans(offset, offset + 1, idf.class);
                if (spans.length > 0) {
                    return spanned.getSpanStart(spans[0]);
                }
            }
            return ((nb4) processInternal(text, Math.max(0, offset - 16), Math.min(text.length(), offset + 16),
                    Integer.MAX_VALUE, true, new nb4(offset))).b;
        }
        return -1;
    }

    /**
     * Hands out the shared immutable empty list as the errors list.
     */
    public List emptyList() {
        List list = Collections.EMPTY_LIST;
        if (list == null) {
            throwNotNullViolation(7);
            throw null;
        }
        return list;
    }

    public MultiTypeHolder getParentHolder() {
        return (MultiTypeHolder) this.tertiary;
    }

    public vz6 getReturnType() {
        return (vz6) this.primary;
    }

    /**
     * Sums the bits of all segments for the given version; each segment starts at mode.b(version)
     * plus 4. Ordinal 1 uses j43.b(count, 3, 10, bits) plus 4 or 7 when count mod 3 is 1 or 2.
     * Ordinal 2 uses j43.b(count, 2, 11, bits) plus 6 for an odd count. Ordinal 4 adds 8 per unit
     * of segment.a(), ordinal 5 uses the header plus 12, and ordinal 6 adds 13 per character.
     * Example: an ordinal 6 segment of 3 costs header + 4 + 39. Other ordinals cost header + 4.
     */
    public int computeSizeInBits(jqf version) {
        int total = 0;
        for (tg8 segment : (ArrayList<tg8>) this.tertiary) {
            int count = segment.d;
            ii8 mode = segment.a;
            int headerBits = mode.b(version);
            int bits = headerBits + 4;
            int ordinal = mode.ordinal();
            if (ordinal == 1) {
                int grouped = j43.b(count, 3, 10, bits);
                int remainder = count % 3;
                bits = grouped + (remainder == 1 ? 4 : remainder == 2 ? 7 : 0);
            } else if (ordinal == 2) {
                bits = j43.b(count, 2, 11, bits) + (count % 2 == 1 ? 6 : 0);
            } else if (ordinal == 4) {
                bits += segment.a() * 8;
            } else if (ordinal == 5) {
                bits = headerBits + 12;
            } else if (ordinal == 6) {
                bits += count * 13;
            }
            total += bits;
        }
        return total;
    }

    /**
     * The kind 16 segment list, also walked by toString.
     */
    public List getItems() {
        return (List) this.tertiary;
    }

    public Typeface getTypeface() {
        return (Typeface) this.tertiary;
    }

    /**
     * Returns the value-parameter list; a null slot throws IllegalStateException through index 5,
     * naming getValueParameters.
     */
    public List getListOrThrow() {
        List list = (List) this.secondary;
        if (list == null) {
            throwNotNullViolation(5);
            throw null;
        }
        return list;
    }

    /**
     * Returns true when the message was handled here. A message flagged gcm.n.noui counts as
     * handled without showing anything. While the keyguard restricts input the foreground test is
     * skipped, so a locked device goes on to post the notification. False is returned only from
     * the foreground branch below.
     */
    public boolean showNotification() {
        if (((dy7) this.tertiary).L("gcm.n.noui")) {
            return true;
        }
        Context context = (FirebaseMessagingService) this.secondary;
        // The app shows nothing itself while it is in the foreground.
        if (!((KeyguardManager) context.getSystemService("keyguard")).inKeyguardRestrictedInputMode()) {
            int myPid = android.os.Process.myPid();
            List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) context
                    .getSystemService("activity")).getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == myPid) {
                        if (info.importance == 100) {
                            return false;
                        }
                        break;
                    }
                }
            }
        }

        // A missing or malformed image URL means no image. A valid one starts its download on the
        // executor right away, so it runs while the notification is being built.
        String imageUrl = ((dy7) this.tertiary).P("gcm.n.image");
        h56 imageDownload;
        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                imageDownload = new h56(new URL(imageUrl));
            } catch (MalformedURLException e) {
                imageDownload = null;
            }
        } else {
            imageDownload = null;
        }

        if (imageDownload != null) {
            ExecutorService executor = (ExecutorService) this.primary;
            d9e taskSource = new d9e();
            imageDownload.b = executor.submit(new ml(imageDownload, taskSource, (byte) 23));
            imageDownload.c = taskSource.a;
        }

        // wd2.a builds the notification from the service and the message data. It is posted with
        // the tag from notificationInfo.b and id 0, so a later one with the same tag replaces it.
        eqa notificationInfo = wd2.a((FirebaseMessagingService) this.secondary, (dy7) this.tertiary);
        j29 builder = (j29) notificationInfo.a;
        // The wait for the bitmap is capped at 5 seconds. On success the bitmap goes to builder.d
        // and into a g29 style; a null bitmap gives a null icon. A failure, timeout or
        // interruption posts without the picture. Timeout and interruption also close the
        // download, and interruption restores the thread's interrupt flag.
        if (imageDownload != null) {
            try {
                sch task = imageDownload.c;
                owa.m(task);
                Bitmap bitmap = (Bitmap) q0h.i(task, 5L, TimeUnit.SECONDS);
                builder.d(bitmap);
                g29 style = new g29();
                IconCompat icon;
                if (bitmap == null) {
                    icon = null;
                } else {
                    icon = IconCompat.createWithBitmap(bitmap);
                }
                style.b = icon;
                style.c = null;
                style.d = true;
                builder.e(style);
            } catch (ExecutionException e) {
                Objects.toString(e.getCause());
            } catch (InterruptedException e) {
                imageDownload.close();
                Thread.currentThread().interrupt();
            } catch (TimeoutException e) {
                imageDownload.close();
            }
        }

        ((NotificationManager) ((FirebaseMessagingService) this.secondary).getSystemService("notification"))
                .notify((String) notificationInfo.b, 0, ((j29) notificationInfo.a).a());
        return true;
    }

    /**
     * Caches in the low two bits of metadata.c whether the Paint can draw the range: 0 unchecked,
     * 1 no glyph, 2 glyph present; the 4 bit is preserved. Only the first call per metadata runs
     * the check. Example: c = 4 with a drawable glyph becomes 6, and 6 & 3 == 2, so it returns
     * true.
     */
    public boolean hasGlyphForRange(CharSequence text, int start, int end, hdf metadata) {
        if ((metadata.c & 3) == 0) {
            vj3 glyphChecker = (vj3) this.tertiary;
            m6e item = metadata.b();
            int offset = item.a(8);
            if (offset != 0) {
                item.b.getShort(offset + item.a);
            }

            // The StringBuilder is per thread and reused, so copying the range allocates no new
            // builder. It is cleared first because an earlier call left its contents.
            ThreadLocal builders = vj3.b;
            if (builders.get() == null) {
                builders.set(new StringBuilder());
            }
            StringBuilder builder = (StringBuilder) builders.get();
            builder.setLength(0);
            for (; start < end; start++) {
                builder.append(text.charAt(start));
            }

            Paint paint = glyphChecker.a;
            boolean hasGlyph = paint.hasGlyph(builder.toString());
            int kept = metadata.c & 4;
            metadata.c = hasGlyph ? kept | 2 : kept | 1;
        }

        return (metadata.c & 3) == 2;
    }

    /**
     * Walks up the parent chain. It returns true when this holder's state value is no longer the
     * identical object captured at construction; when unchanged it defers to the parent, and a
     * holder with no parent gives false. Example: unchanged here but changed in the parent → true;
     * unchanged all the way up → false.
     */
    public boolean isCircularChain() {
        if (((androidx.compose.runtime.State) this.primary).getValue() == this.tertiary) {
            MultiTypeHolder parent = (MultiTypeHolder) this.secondary;
            if (parent == null || !parent.isCircularChain()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds emoji spans between start and end. A gdd builder is bracketed by a() and b(), with b()
     * in finally so it runs even if processing throws. A Spanned that is not Spannable is copied
     * into a SpannableString only when an idf span transition lies within start−1 to end+1. Other
     * text reaches the eqa callback with a null spannable.
     */
    public CharSequence process(CharSequence text, int start, int end, boolean replaceAll) {
        boolean isSpannableBuilder = text instanceof gdd;
        if (isSpannableBuilder) {
            ((gdd) text).a();
        }

        try {
            ygf spannable = null;
            if (!isSpannableBuilder && !(text instanceof Spannable)) {
                if (text instanceof Spanned) {
                    int transition = ((Spanned) text).nextSpanTransition(start - 1, end + 1, idf.class);
                    if (transition <= end) {
                        spannable = new ygf();
                        spannable.a = false;
                        spannable.b = new SpannableString(text);
                    }
                }
            } else {
                spannable = new ygf((Spannable) text);
            }

            // Existing spans in the range are removed, except one starting exactly at end, and the
            // range grows to cover each of them so they are rescanned. Example: a span 2 to 4 with
            // start 3 and end 6 is removed and start becomes 2.
            if (spannable != null) {
                idf[] spans = spannable.b.getSpans(start, end, idf.class);
                if (spans != null && spans.length > 0) {
                    for (idf span : spans) {
                        int spanStart = spannable.b.getSpanStart(span);
                        int spanEnd = spannable.b.getSpanEnd(span);

                        if (spanStart != end) {
                            spannable.removeSpan(span);
                        }

                        start = Math.min(spanStart, start);
                        end = Math.max(spanEnd, end);
                    }
                }
            }

            // An empty range, or a start at or past the text length, returns the text unchanged.
            // Otherwise the result is the callback's spannable, or the original text when the
            // callback produced none.
            if (start == end || start >= text.length()) {
                return text;
            }
            ygf result = (ygf) processInternal(text, start, end, Integer.MAX_VALUE, replaceAll,
                    new eqa(spannable, (ts5) this.primary, false));
            if (result == null) {
                return text;
            }
            return result.b;
        } finally {
            if (isSpannableBuilder) {
                ((gdd) text).b();
            }
        }
    }

    /**
     * Walks code points through the eg8 trie rooted at the repository in secondary. callback.A
     * gets each complete emoji until end, maxEmojiCount matches, or A returns false. Action 1
     * means no emoji starts here: reset and restart one code point past emojiStart. Action 2
     * extends the match by the current code point. Action 3 reports a match that ended before
     * current, and a new one starts at current without advancing. Unless replaceAll, a match the
     * font already draws is neither reported nor counted.
     */
    public Object processInternal(CharSequence text, int start, int end, int maxEmojiCount, boolean replaceAll,
            mb4 callback) {
        ob4 state = new ob4((eg8) ((da) this.secondary).d);
        int codePoint = Character.codePointAt(text, start);
        int emojiCount = 0;
        boolean keepGoing = true;
        int current = start;
        outer: while (true) {
            int emojiStart = current;
            while (current < end && emojiCount < maxEmojiCount && keepGoing) {
                eg8 next = (eg8) state.c.a.get(codePoint);
                int action;
                if (state.a != 2) {
                    if (next == null) {
                        state.a();
                        action = 1;
                    } else {
                        state.a = 2;
                        state.c = next;
                        state.f = 1;
                        action = 2;
                    }
                } else if (next != null) {
                    state.c = next;
                    state.f++;
                    action = 2;
                } else if (codePoint == 65038) {
                    state.a();
                    action = 1;
                } else if (codePoint != 65039) {
                    // With no child for codePoint, a node with non-null b ends a match. A
                    // one-code-point match is kept only if state.b() accepts it, while longer ones
                    // skip that test. The node is saved in state.d before the reset clears
                    // state.c.
                    eg8 node = state.c;
                    if (node.b != null) {
                        if (state.f == 1) {
                            if (!state.b()) {
                                state.a();
                                action = 1;
                            } else {
                                state.d = state.c;
                                state.a();
                                action = 3;
                            }
                        } else {
                            state.d = node;
                            state.a();
                            action = 3;
                        }
                    } else {
                        state.a();
                        action = 1;
                    }
                } else {
                    action = 2;
                }
                state.e = codePoint;
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        if (!replaceAll && hasGlyphForRange(text, emojiStart, current, state.d.b)) {
                            continue outer;
                        }
                        keepGoing = callback.A(text, emojiStart, current, state.d.b);
                        emojiCount++;
                        continue outer;
                    }
                    current = Character.charCount(codePoint) + current;
                    if (current < end) {
                        codePoint = Character.codePointAt(text, current);
                    }
                    continue;
                }
                current = Character.charCount(Character.codePointAt(text, emojiStart)) + emojiStart;
                if (current < end) {
                    codePoint = Character.codePointAt(text, current);
                }
                continue outer;
            }
            // A match still open at end is reported under the same rules. It is dropped once
            // maxEmojiCount is reached or the callback has returned false; the callback's result
            // is then returned.
            if (state.a == 2 && state.c.b != null && (state.f > 1 || state.b()) && emojiCount < maxEmojiCount
                    && keepGoing && (replaceAll || !hasGlyphForRange(text, emojiStart, current, state.c.b))) {
                callback.A(text, emojiStart, current, state.c.b);
            }
            return callback.getResult();
        }
    }

    /**
     * Installs or clears the media-button callback; with no handler given, a new Handler bound to
     * the calling thread's looper is used.
     */
    public void setMediaButtonHandler(u78 handlerCallback, Handler handler) {
        v78 session = (v78) this.primary;
        if (handlerCallback == null) {
            session.c(null, null);
            return;
        }
        session.c(handlerCallback, handler == null ? new Handler() : handler);
    }

    /**
     * Keeps the compat metadata in the wrapper's field g and gives its platform MediaMetadata to
     * the framework session.
     */
    public void setMetadata(MediaMetadataCompat metadata) {
        v78 session = (v78) this.primary;
        session.g = metadata;
        MediaSession platformSession = session.a;
        platformSession.setMetadata((MediaMetadata) metadata.getMediaMetadata());
    }

    /**
     * Only a type whose b is "multipart" is stored as the body type. Anything else goes to pp5.C
     * with a message, and secondary keeps its previous type.
     */
    public void setMultipartContentType(ub8 type) {
        if (type.b.equals("multipart")) {
            this.secondary = type;
            return;
        }
        pp5.C(type, "multipart != ");
    }

    /**
     * Starts a stuck check with the given timeout; while one exists, a further call does nothing.
     * The listener is registered on the player before the check is stored, and when player.f() is
     * 2 the check's b() runs at once.
     */
    public void schedule(long timeoutMs) {
        jd3.a();

        if ((ti) this.tertiary != null) {
            return;
        }

        uz9 player = (uz9) this.primary;
        ti stuckCheck = new ti(this, player, timeoutMs);
        player.b0(stuckCheck.c);
        if (player.f() == 2) {
            stuckCheck.b();
        }
        this.tertiary = stuckCheck;
    }

    /**
     * Stops the current check: marks it finished, drops g, unregisters the listener and removes
     * its pending callback; an already finished check is left alone. tertiary is cleared either
     * way, so schedule can start a fresh one.
     */
    public void cancelSchedule() {
        jd3.a();

        ti stuckCheck = (ti) this.tertiary;
        if (stuckCheck != null && !stuckCheck.f) {
            stuckCheck.f = true;
            stuckCheck.g = null;
            stuckCheck.a.z0(stuckCheck.c);
            stuckCheck.e.removeCallbacks(stuckCheck.d);
        }

        this.tertiary = null;
    }

    /**
     * Puts the collected list into the registry map under the key, replacing any list already
     * there. An empty list is not stored, so the key keeps its earlier value.
     */
    public void flushPending() {
        ArrayList pending = (ArrayList) this.tertiary;
        if (pending.isEmpty()) {
            return;
        }
        ((HashMap) ((qb6) this.secondary).registrations).put((jc8) this.primary, pending);
    }

    /**
     * Writes one sample; b must have run first to set the adjuster and track. The sample time is c
     * plus the offset b when c is set, and adjuster.d() otherwise, each read under the adjuster's
     * lock. Example: c = 1,000,000 and b = 500 give 1,000,500. Nothing is written while either
     * value is -9223372036854775807.
     */
    @Override
    public void a(rk9 data) {
        tke adjuster = (tke) this.secondary;
        long sampleTimeUs;
        synchronized (adjuster) {
            long lastAdjusted = adjuster.c;
            sampleTimeUs = lastAdjusted != -9223372036854775807L ? lastAdjusted + adjuster.b : adjuster.d();
        }

        tke offsetAdjuster = (tke) this.secondary;
        long offsetUs;
        synchronized (offsetAdjuster) {
            offsetUs = offsetAdjuster.b;
        }

        // When the offset differs from the format's t, a copy carrying the new offset replaces
        // primary and is sent to the track before the data. All of the data's bytes are then
        // copied in and committed as one sample at the computed time.
        if (sampleTimeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            androidx.media3.common.b format = (androidx.media3.common.b) this.primary;
            if (offsetUs != format.t) {
                va5 builder = format.a();
                builder.s = offsetUs;
                androidx.media3.common.b updated = new androidx.media3.common.b(builder);
                this.primary = updated;
                ((wpe) this.tertiary).d(updated);
            }
            int size = data.a();

            ((wpe) this.tertiary).g(size, data);
            ((wpe) this.tertiary).a(sampleTimeUs, 1, size, 0, null);
        }
    }

    /**
     * Setup that must precede a. It keeps the timestamp adjuster and calls a() then b() on the id
     * generator. It then opens the track through output.w with the generator's d and 5, and sends
     * the stored format to it.
     */
    @Override
    public void b(tke timestampAdjuster, eq4 output, cye idGenerator) {
        this.secondary = timestampAdjuster;
        idGenerator.a();
        idGenerator.b();

        wpe track = output.w(idGenerator.d, 5);
        this.tertiary = track;
        track.d((androidx.media3.common.b) this.primary);
    }

    @Override
    public Object c() {
        return null;
    }

    /**
     * Cancels the codec that the exchange holds in f.
     */
    @Override
    public void cancel() {
        ((ak4) ((bl3) this.tertiary).f).cancel();
    }

    @Override
    public List d() {
        return kotlin.collections.CollectionsKt.emptyList();
    }

    @Override
    public Uri e() {
        return (Uri) this.primary;
    }

    @Override
    public void f() {
    }

    @Override
    public Uri g() {
        return (Uri) this.tertiary;
    }

    @Override
    public AudioProcessor[] getAudioProcessors() {
        return (AudioProcessor[]) this.primary;
    }

    @Override
    public ClipDescription getDescription() {
        return (ClipDescription) this.secondary;
    }

    @Override
    public ubd getSource() {
        return (yj4) this.secondary;
    }

    @Override
    public List h() {
        return (List) this.tertiary;
    }

    @Override
    public List i() {
        return (List) this.secondary;
    }

    @Override
    public void j(u56 request) {
    }

    @Override
    public List k() {
        return (List) this.primary;
    }

    @Override
    public u6d l() {
        return (xj4) this.primary;
    }

    /**
     * Sonic changes the duration only while active; otherwise playout and media durations are
     * equal.
     */
    @Override
    public long getMediaDuration(long playoutDuration) {
        SonicAudioProcessor sonic = (SonicAudioProcessor) this.tertiary;
        if (sonic.isActive()) {
            return sonic.getMediaDuration(playoutDuration);
        }
        return playoutDuration;
    }

    /**
     * Speed and pitch go to the Sonic stage, and the parameters are returned unchanged as the
     * applied ones.
     */
    @Override
    public wy9 applyPlaybackParameters(wy9 parameters) {
        SonicAudioProcessor sonic = (SonicAudioProcessor) this.tertiary;
        sonic.setSpeed(parameters.a);
        sonic.setPitch(parameters.b);
        return parameters;
    }

    /**
     * Sets silence skipping on the w3d stage and reports the requested value as applied.
     */
    @Override
    public boolean applySkipSilenceEnabled(boolean enabled) {
        ((w3d) this.secondary).g = enabled;
        return enabled;
    }

    /**
     * Frames dropped by the silence stage, read from its field i.
     */
    @Override
    public long getSkippedOutputFrameCount() {
        return ((w3d) this.secondary).i;
    }

    /**
     * Opens the login flow through a VIEW intent flagged as an auth tab. A null session binder is
     * added when none is present, and the intent is limited to the configured browser package when
     * one is set. A redirect URI without a scheme fails at once with onResult(false). Otherwise
     * the lazy UriFactory builds the login URI and hands it to a dd2 carrying the tgb wrapper,
     * this holder, the scheme and onResult.
     */
    @Override
    public void launch(int requestCode, Function1 onResult) {
        GidLoginParams params = (GidLoginParams) this.secondary;

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.putExtra("androidx.browser.auth.extra.LAUNCH_AUTH_TAB", true);

        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle session = new Bundle();
            session.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(session);
        }
        intent.putExtras(new Bundle());

        tgb authTabIntent = new tgb(intent, (byte) 6);

        String browserPackage = params.getBrowserPackage();
        if (browserPackage != null) {
            intent.setPackage(browserPackage);
        }

        String scheme = Uri.parse(params.getLoginRedirectUri()).getScheme();
        if (scheme == null) {
            onResult.invoke(Boolean.FALSE);
            return;
        }

        ((UriFactory) ((Lazy) this.tertiary).getValue()).createLoginUri(params,
                new dd2(authTabIntent, this, scheme, onResult, (byte) 7));
    }

    /**
     * Builds the result through the registry's p6c (field b), passing the pending list itself
     * rather than a copy made here.
     */
    @Override
    public my6 m(x62 owner, s2b source) {
        return ((p6c) ((qb6) this.secondary).b).d0(owner, source, (ArrayList) this.tertiary);
    }

    /**
     * Success callback of an image load. The decoded bitmap is wrapped in p34 and held through a
     * SoftReference, so the garbage collector may clear it. It goes into the active or passive
     * slot chosen by the s34 state in tertiary. That slot's loading flag is cleared, and the view
     * redraws for the same state.
     */
    @Override
    public void u(u56 request, xyd result) {
        Bitmap bitmap = y3b.k0(result.a);
        p34 loaded = new p34(bitmap);
        boolean active = ((s34) this.tertiary).a();
        DoubleStateCachedImageView view = (DoubleStateCachedImageView) this.primary;
        if (active) {
            view.activeBitmapRef = new SoftReference<>(loaded);
        } else {
            view.passiveBitmapRef = new SoftReference<>(loaded);
        }

        s34 state = (s34) this.tertiary;
        if (state.a()) {
            view.activeLoading = false;
        } else {
            view.passiveLoading = false;
        }
        ((DoubleStateCachedImageView) this.primary).displayCached((s34) this.tertiary);
    }

    /**
     * Cancellation drops both cached bitmaps and clears both loading flags.
     */
    @Override
    public void onCancel() {
        ((DoubleStateCachedImageView) this.primary).activeBitmapRef = null;
        ((DoubleStateCachedImageView) this.primary).passiveBitmapRef = null;

        ((DoubleStateCachedImageView) this.primary).activeLoading = false;
        ((DoubleStateCachedImageView) this.primary).passiveLoading = false;
    }

    /**
     * Error callback: it fills the slot chosen by the s34 state in secondary with the q34.a
     * placeholder, clears that slot's loading flag and redraws.
     */
    @Override
    public void p(u56 request, wh4 result) {
        q34 placeholder = q34.a;
        boolean active = ((s34) this.secondary).a();
        DoubleStateCachedImageView view = (DoubleStateCachedImageView) this.primary;
        if (active) {
            view.activeBitmapRef = new SoftReference<>(placeholder);
        } else {
            view.passiveBitmapRef = new SoftReference<>(placeholder);
        }

        s34 state = (s34) this.secondary;
        if (state.a()) {
            view.activeLoading = false;
        } else {
            view.passiveLoading = false;
        }
        ((DoubleStateCachedImageView) this.primary).displayCached((s34) this.secondary);
    }

    /**
     * Builds the View version of the preview button, or returns null once the weakly held context
     * has been collected. The label comes from the label map by model.d's name and clicks go
     * through jj1 kind 0. The start and end icons come from createIconFor with model.e and
     * model.f.
     */
    @Override
    public View q(WeakReference reference, j57 model, Function1 onClick) {
        oj1 buttonModel = (oj1) model;
        Context context = (Context) reference.get();
        if (context != null) {
            KubButton button = new KubButton(context, null, 6);

            y07 buttonState = new y07(buttonModel.a, buttonModel.b, buttonModel.c,
                    (String) kotlin.collections.MapsKt.getValue((Map) this.secondary, buttonModel.d.name()), new jj1(onClick, this, (byte) 0),
                    createIconFor(context, buttonModel.e), createIconFor(context, buttonModel.f));

            button.setCurrentModel(buttonState);
            button.applyModel();
            return button;
        }

        return null;
    }

    public void ComposeContent(oj1 model, Function1 onClick, Composer composer, int changed) {
        Map icons = (Map) this.tertiary;
        ComposerImpl di = (ComposerImpl) composer;
        di.startRestartGroup(1536597714);
        // dirty keeps two bits per parameter: the 6 bits for model, 0x30 for onClick and 0x180 for
        // this. When the caller left them unset, the composer compares and sets "changed" or
        // "same". Example: nothing changed and changed = 0 give 2 | 16 | 128 = 146. Then (dirty &
        // 0x93) == 146, and shouldExecute may skip the body.
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (di.changed(model) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= di.changedInstance(onClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= di.changedInstance(this) ? 256 : 128;
        }

        if (di.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.components.content.button.ButtonPreviewContent.ComposeContent (ButtonPreviewContent.kt:85)");
            }

            b17 size = model.a;
            a17 style = model.b;
            z07 state = model.c;
            String label = (String) kotlin.collections.MapsKt.getValue((Map) this.secondary, model.d.name());
            boolean clickChanged = (dirty & 0x70) == 32;
            boolean invalid = di.changedInstance(this) | clickChanged;

            // The click lambda is remembered across recompositions and rebuilt only on first
            // composition or when this holder or onClick changed.
            Object callback = di.rememberedValue();
            if (invalid || callback == Composer.Companion.getEmpty()) {
                callback = new jj1(onClick, this, (byte) 1);
                di.updateRememberedValue(callback);
            }

            z74.e(size, style, state, label, (Function0) callback, null, (o07) icons.get(model.e.name()),
                    (o07) icons.get(model.f.name()), di, 0, 32);

            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            di.skipToGroupEnd();
        }

        // The restart scope gets a p9 built from changed, this, model and onClick, so a restarted
        // group is redrawn with the same arguments.
        ScopeUpdateScope scope = di.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new p9((byte) 7, changed, this, model, onClick));
        }
    }

    @Override
    public void r(j57 model, Function1 onClick, Composer composer, int changed) {
        ComposeContent((oj1) model, onClick, composer, changed);
    }

    /**
     * Text forms for three kinds: 16 joins segments with commas, and 18 prints the name with the
     * added values in braces. 20 prints a deep-link request showing each non-null uri, action and
     * mime type. Other kinds use Object.toString.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 16: {
                StringBuilder builder = new StringBuilder();

                tg8 previous = null;

                for (Object value : getItems()) {
                    if (previous != null) {
                        builder.append(",");
                    }
                    builder.append(value.toString());
                    previous = (tg8) value;
                }
                return builder.toString();
            }
            case 18: {
                StringBuilder builder = new StringBuilder(32);
                builder.append((String) primary);
                builder.append('{');
                // The head node holds no value, so values start at head.b; the separator is empty
                // before the first one.
                eqa entry = (eqa) ((eqa) this.secondary).b;

                String separator = "";
                while (entry != null) {
                    Object value = entry.a;

                    builder.append(separator);

                    // Arrays print their contents: deepToString on a one-element wrapper adds
                    // outer brackets, which are cut off. Example: an int array 1, 2 gives "[[1,
                    // 2]]", trimmed to "[1, 2]", so the output reads name{[1, 2], x}.
                    if (value != null && value.getClass().isArray()) {
                        String text = Arrays.deepToString(new Object[]{value});
                        builder.append(text, 1, text.length() - 1);
                    } else {
                        builder.append(value);
                    }

                    entry = (eqa) entry.b;
                    separator = ", ";
                }

                builder.append('}');
                return builder.toString();
            }
            case 20: {
                String mimeType = (String) this.tertiary;
                String action = (String) this.secondary;

                StringBuilder builder = new StringBuilder("NavDeepLinkRequest{");

                Uri uri = (Uri) this.primary;
                if (uri != null) {
                    builder.append(" uri=");
                    builder.append(String.valueOf(uri));
                }
                if (action != null) {
                    builder.append(" action=");
                    builder.append(action);
                }
                if (mimeType != null) {
                    builder.append(" mimetype=");
                    builder.append(mimeType);
                }

                builder.append(" }");
                return builder.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Switches the kind 0 session in primary to local playback with the provider's stream type,
     * then clears secondary. Nothing happens when primary is null.
     */
    public void releasePlayback() {
        MultiTypeHolder previousSession = (MultiTypeHolder) this.primary;
        if (previousSession != null) {
            int streamType = ((androidx.mediarouter.media.a) this.tertiary).n.e;
            v78 mediaSession = (v78) previousSession.primary;
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setLegacyStreamType(streamType);
            mediaSession.a.setPlaybackToLocal(builder.build());

            this.secondary = null;
        }
    }

    /**
     * Builds the encrypted-file object for the file in primary. The keyset builder gets the
     * AES256_GCM_HKDF_4KB template, the context, fixed keyset and preference names, and a keystore
     * URI ending with the alias from tertiary; builder.s() runs under the shared lock. The keyset
     * is then validated and turned into an lpd over the enabled keys' primitives, with the primary
     * key's primitive as primary.
     */
    public kd4 createEncryptedKeyset() throws IOException, GeneralSecurityException {
        fpd.a();

        toe builder = new toe(0);
        lpd keysetPrimitive = null;

        builder.a = null;
        builder.b = null;
        builder.c = null;
        builder.d = null;
        builder.e = null;
        builder.f = null;

        builder.f = jd4.AES256_GCM_HKDF_4KB.a();
        Context context = (Context) this.secondary;
        if (context == null) {
            ErrorThrower.throwIllegalArgument("need an Android context");
            return null;
        }
        builder.a = context;

        builder.b = "__androidx_security_crypto_encrypted_file_keyset__";
        builder.c = "__androidx_security_crypto_encrypted_file_pref__";

        String keyUri = "android-keystore://" + (String) this.tertiary;

        if (!keyUri.startsWith("android-keystore://")) {
            ErrorThrower.throwIllegalArgument("key URI must start with android-keystore://");
            return null;
        }
        builder.d = keyUri;

        dmg manager;
        synchronized (lock) {
            manager = builder.s();
        }
        // Both the manager and its keyset manager are locked while the handle is read.
        qb6 handle;
        synchronized (manager) {
            rv6 keysetManager = (rv6) manager.b;
            synchronized (keysetManager) {
                handle = qb6.m((jv6) ((gv6) keysetManager.b).a());
            }
        }

        // Validation skips keys that are not ENABLED. Each enabled key needs key data and a known
        // prefix, and breaking either throws GeneralSecurityException with the key id. At most one
        // key may carry the primary id, and at least one key must be enabled. A primary is
        // required unless every enabled key is of the asymmetric public type. These last rules
        // report through tj3.m with a message.
        List entries = (List) handle.b;
        jv6 keyset = handle.s();
        int primaryKeyId = keyset.D();

        Iterator keys = keyset.C().iterator();
        int enabledCount = 0;
        boolean foundPrimary = false;
        boolean allPublicKeys = true;
        while (keys.hasNext()) {
            iv6 key = (iv6) keys.next();
            if (key.C() != ut6.ENABLED) {
                continue;
            }
            if (!key.D()) {
                throw new GeneralSecurityException(String.format("key %d has no key data", Integer.valueOf(key.A())));
            }
            if (key.B() == ce9.UNKNOWN_PREFIX) {
                throw new GeneralSecurityException(String.format("key %d has unknown prefix", Integer.valueOf(key.A())));
            }
            if (key.C() == ut6.UNKNOWN_STATUS) {
                throw new GeneralSecurityException(String.format("key %d has unknown status", Integer.valueOf(key.A())));
            }
            if (key.A() == primaryKeyId) {
                if (foundPrimary) {
                    tj3.m("keyset contains multiple primary keys");
                    return null;
                }
                foundPrimary = true;
            }
            if (key.z().A() != at6.ASYMMETRIC_PUBLIC) {
                allPublicKeys = false;
            }
            enabledCount++;
        }

        if (enabledCount == 0) {
            tj3.m("keyset must contain at least one ENABLED key");
            return null;
        }
        if (!foundPrimary && !allPublicKeys) {
            tj3.m("keyset doesn't contain a valid primary key");
            return null;
        }

        // Every entry must have parsed into a usable key.
        for (int i = 0; i < entries.size(); i++) {
            // An entry fails when its f flag is set or qb6.w rejects its b; the message names the
            // index and the key's type URL.
            if (((mv6) entries.get(i)).f || !qb6.w(((mv6) entries.get(i)).b)) {
                iv6 key = keyset.A(i);
                throw new GeneralSecurityException(new StringBuilder("Key parsing of key with index ").append(i).append(" and type_url ")
                        .append(key.z().B())
                        .append(" failed, unable to get primitive")
                        .toString());
            }
        }

        // The registry must hold a wrapper for epd, otherwise GeneralSecurityException is thrown.
        // lo2 combines registry and wrapper and turns an entry into a primitive through k.
        vca registry = (vca) pq8.b.a.get();
        HashMap wrappers = registry.b;
        if (!wrappers.containsKey(epd.class)) {
            throw new GeneralSecurityException(uy8.q("No wrapper found for ", epd.class));
        }
        opd wrapper = (opd) wrappers.get(epd.class);
        lo2 primitiveFactory = new lo2(registry, wrapper, (byte) 26);

        // Only entries whose c equals vo.f become primitives. The position checks pass messages
        // with the index to the error helpers.
        ArrayList primitives = new ArrayList<>();
        for (int index = 0; index < ((List) handle.b).size(); index++) {
            List currentEntries = (List) handle.b;
            mv6 entry;
            if (index >= 0 && index < currentEntries.size()) {
                mv6 candidate = (mv6) currentEntries.get(index);
                if (qb6.w(candidate.b)) {
                    if (!candidate.f) {
                        entry = (mv6) currentEntries.get(index);
                    } else {
                        ErrorThrower.throwIllegalState(uy8.l(index, "Keyset-Entry at position ", " didn't parse correctly"));
                        entry = null;
                    }
                } else {
                    ErrorThrower.throwIllegalState(uy8.l(index, "Keyset-Entry at position ", " has wrong status"));
                    entry = null;
                }
            } else {
                StringBuilder message = new StringBuilder("Invalid index ").append(index).append(" for keyset of size ");
                tdb.p(currentEntries.size(), message);
                entry = null;
            }
            if (entry.c == vo.f) {
                primitives.add((epd) primitiveFactory.k(entry));
            }
        }

        // The first entry flagged e is the primary, and it must also have c equal to vo.f. Its
        // primitive becomes the lpd's primary alongside the full list.
        Iterator entryIterator = ((List) handle.b).iterator();
        mv6 primaryEntry;
        while (true) {
            if (entryIterator.hasNext()) {
                primaryEntry = (mv6) entryIterator.next();
                if (primaryEntry == null || !primaryEntry.e) {
                    continue;
                }
                if (primaryEntry.c == vo.f) {
                    break;
                }
                ErrorThrower.throwIllegalState("Keyset has primary which isn't enabled");
            } else {
                ErrorThrower.throwIllegalState("Keyset has no valid primary");
            }
            primaryEntry = null;
            break;
        }

        epd primaryPrimitive = (epd) primitiveFactory.k(primaryEntry);
        if (primaryPrimitive != null) {
            keysetPrimitive = new lpd(primitives, primaryPrimitive);
        } else {
            tj3.m("No primary set");
        }
        epd aead = (epd) keysetPrimitive;
        return new kd4((File) this.primary, aead);
    }

    /**
     * Adds one part. Headers may not set Content-Type or Content-Length; either is rejected
     * through ErrorThrower.throwIllegalArgument and the part is not added.
     */
    public void addHeaderPart(ms5 headers, mbb body) {
        if (headers.a("Content-Type") != null) {
            ErrorThrower.throwIllegalArgument("Unexpected header: Content-Type");
            return;
        }

        if (headers.a("Content-Length") != null) {
            ErrorThrower.throwIllegalArgument("Unexpected header: Content-Length");
            return;
        }

        jo8 part = new jo8(headers, body);
        ((ArrayList) this.tertiary).add(part);
    }

    /**
     * Appends to the chain that toString kind 18 prints. The new node is linked after the current
     * tail before tertiary moves to it, so head.b reaches every value in insertion order.
     */
    public void addValue(Object value) {
        eqa entry = new eqa();
        ((eqa) this.tertiary).b = entry;
        this.tertiary = entry;
        entry.a = value;
    }

    /**
     * Needs at least one part. The body takes the boundary from primary, the content type from
     * secondary and the parts through jgg.j.
     */
    public ko8 buildMultipartBody() {
        ArrayList parts = (ArrayList) this.tertiary;
        if (!parts.isEmpty()) {
            return new ko8((dm1) this.primary, (ub8) this.secondary, jgg.j(parts));
        }
        ErrorThrower.throwIllegalState("Multipart body must have at least one part.");
        return null;
    }

    /**
     * Alternates literal pieces with substituted values, then appends the piece after the last
     * identifier. Code 1 inserts representationId as given; 2, 3 and 4 format the segment number,
     * bandwidth and time with Locale.US, so digits stay ASCII. Other codes insert nothing.
     * Example: pieces "seg-", "-", ".m4s", codes 1 and 2, format "%05d" at index 1, id "v1" and
     * number 7 give "seg-v1-00007.m4s".
     */
    public String formatTemplate(String representationId, long segmentNumber, long time, int bandwidth) {
        int index = 0;
        ArrayList<String> formats = (ArrayList<String>) this.secondary;
        ArrayList<Integer> identifiers = (ArrayList<Integer>) this.primary;
        StringBuilder builder = new StringBuilder();
        while (true) {
            int count = identifiers.size();
            ArrayList<String> pieces = (ArrayList<String>) this.tertiary;
            if (index >= count) {
                builder.append(pieces.get(identifiers.size()));
                return builder.toString();
            }

            builder.append(pieces.get(index));
            if (identifiers.get(index) == 1) {
                builder.append(representationId);
            } else if (identifiers.get(index) == 2) {
                builder.append(String.format(Locale.US, formats.get(index), Long.valueOf(segmentNumber)));
            } else if (identifiers.get(index) == 3) {
                builder.append(String.format(Locale.US, formats.get(index), Integer.valueOf(bandwidth)));
            } else if (identifiers.get(index) == 4) {
                builder.append(String.format(Locale.US, formats.get(index), Long.valueOf(time)));
            }

            ++index;
        }
    }

}
