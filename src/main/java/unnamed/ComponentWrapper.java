/*
 * Packs many unrelated roles into one class, chosen by the kind byte fixed in the constructor,
 * with the role's state kept in the two untyped fields primary and secondary. One group of methods
 * handles a Tink keyset: it validates it, turns it into and out of protobuf messages, decrypts it
 * from a stream and encrypts it into SharedPreferences. Other groups style seek bars and emoji
 * EditTexts, report views to a content-capture session, forward ExoPlayer ad and DRM provisioning
 * events, cache kotlinx serializers, hop Retrofit callbacks onto an executor and render a Compose
 * button preview. Each method casts the fields to the types its role's constructor stored. A call
 * made on an instance built for another role fails with a ClassCastException or acts on the wrong
 * objects.
 */
package unnamed;

import kotlin.reflect.KClass;

import androidx.compose.runtime.Composer;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsSeekBar;
import android.widget.EditText;

import androidx.media3.exoplayer.source.ads.AdsMediaSource;

import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

import kotlinx.serialization.KSerializer;

import ru.allevex.mobile.viewcomponents.button.KubButtonIcon;
import ru.allevex.mobile.viewcomponents.loader.KubLoader;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposerImpl;
import kotlin.jvm.JvmClassMappingKt;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.media3.exoplayer.offline.FilterableManifest;

public class ComponentWrapper implements Cancellable, ViewFactory, Callback, SerializerProvider, NodeFilter, retrofit2.Callback, KeyProvider, ResultSupplier {
    /**
     * Order matters: applyStyleAttributes reads index 0 as the indeterminate drawable and index 1
     * as the progress drawable.
     */
    public static final int[] PROGRESS_ATTRS = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};

    // Selects which of the roles below this instance plays.
    public final byte kind;
    /**
     * Holds the role's main object, for example the view, the key entry list, the session set or
     * the delegate function; its type depends on kind.
     */
    public Object primary;
    /**
     * Holds the role's companion object, for example a content-capture session, a cache map, a
     * remembered bitmap or a side key; it may stay null for some roles.
     */
    public Object secondary;

    /**
     * Kind 1: wraps a seek bar so that applyStyleAttributes rounds its progress drawables;
     * secondary starts null and later remembers the first bitmap that roundDrawable meets.
     */
    public ComponentWrapper(AbsSeekBar view) {
        kind = 1;
        this.primary = view;
    }

    /**
     * Kind 0: keeps the view and a lazily created value that getInputMethodManager later reads;
     * nothing is computed until that first read.
     */
    public ComponentWrapper(View target) {
        kind = 0;
        this.primary = target;
        ActionDispatcher2 initializer = new ActionDispatcher2(this, (byte) 27);
        secondary = LazyFactory.create(LazyMode.NONE, initializer);
    }

    /**
     * Sets up the state that some kinds need before any method runs; every other kind not listed
     * gets a pair of empty Rects.
     */
    public ComponentWrapper(byte kind) {
        this.kind = kind;

        // Kind 17 gets the session set used by addListener and notifyFailures, with secondary left
        // null meaning no session is provisioning yet.
        if (kind != 17) {
            if (kind != 20) {
                if (kind == 22) {
                    // Kind 22 gets two parallel lists, one for names and one for values, filled by
                    // addEncodedQueryParam or addEncodedPathParam and handed out by buildForm.
                    primary = new ArrayList<>();
                    secondary = new ArrayList<>();
                } else if (kind == 10) {
                    // Kind 10 builds the preview state and a map keyed by the icon type names
                    // "ICON" and "CONTAINER", which composeContent looks up by iconType.name().
                    primary = new PreviewSettingsState(new SettingsValue(new DefaultSettings(15)));
                    EventParam[] params = new EventParam[2];
                    ButtonContent iconContent = new ButtonContent(new IconContent(new DrawableIcon(2131231351)), null);
                    params[0] = new EventParam("ICON", iconContent);
                    ButtonContent containerContent = new ButtonContent(LoaderContent.INSTANCE, ContainerTints.DEFAULT);
                    params[1] = new EventParam("CONTAINER", containerContent);
                    secondary = MapUtils2.mapOf(params);
                } else {
                    primary = new Rect();
                    secondary = new Rect();
                }
            } else {
                // Kind 20: the DataOutputStream writes into the same 512-byte-initial buffer kept
                // in primary, so serializeEvent can reset the buffer and reuse both objects.
                ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
                this.secondary = new DataOutputStream(stream);
                this.primary = stream;
            }
        } else {
            this.primary = new HashSet<>();
        }
    }

    /**
     * Generic two-field constructors: only the fields they name are set, so the other one stays
     * null until a setter such as setPayload or setStore fills it.
     */
    public ComponentWrapper(Object secondary, byte kind) {
        this.kind = kind;
        this.secondary = secondary;
    }

    public ComponentWrapper(Object secondary, Object primary, byte kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * The third argument is ignored; it only picks this overload over the two-object form, which
     * takes its objects in the opposite field order.
     */
    public ComponentWrapper(Object primary, Object secondary, Object unused, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Same field order as the overload above; the boolean only tells the two overloads apart.
     */
    public ComponentWrapper(Object primary, Object secondary, boolean unused, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 18 pairs a string with a set and has no logic of its own.
     */
    public ComponentWrapper(String primary, Set secondary) {
        kind = 18;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 19 installs emoji handling on the EditText; any other kind stores a holder built around
     * the EditText, which setEnabledState and onCreateInputConnection later unwrap.
     */
    public ComponentWrapper(EditText editText, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 19: {
                this.primary = editText;
                EmojiTextWatcher watcher = new EmojiTextWatcher(editText);
                secondary = watcher;
                editText.addTextChangedListener(watcher);
                // Double-checked creation of a shared editable factory: the unlocked test skips
                // the lock once it exists, and the test inside the lock stops two threads from
                // both building one.
                if (EmojiEditableFactory.instance == null) {
                    Object lock = EmojiEditableFactory.LOCK;
                    synchronized (lock) {
                        if (EmojiEditableFactory.instance == null) {
                            EmojiEditableFactory factory = new EmojiEditableFactory();
                            try {
                                // Loads the platform class without initializing it; a failure is
                                // swallowed, so the factory is still published with watcherClass
                                // left as it was.
                                EmojiEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                        EmojiEditableFactory.class.getClassLoader());
                            } catch (Throwable ignored) {
                                // The watcher class is optional; the factory works without it.
                            }
                            EmojiEditableFactory.instance = factory;
                        }
                    }
                }
                // Every EditText built with kind 19 shares the same factory instance.
                editText.setEditableFactory(EmojiEditableFactory.instance);
                return;
            }
            default:
                this.primary = editText;
                secondary = new TaggedHolder(editText);
                return;
        }
    }

    public ComponentWrapper(ConstraintObject componentBuilder, int index) {
        this.kind = 14;
        this.primary = componentBuilder;
        // Index 1 selects "bottom" and every other value, including 0 and negatives, selects
        // "top"; linkTo later uses this string as the key it writes under.
        this.secondary = index != 0 && index == 1 ? "bottom" : "top";
    }

    /**
     * Kind 12: onResult uses the factory together with this per-class cache.
     */
    public ComponentWrapper(SuspendFunction2 factory) {
        kind = 12;
        this.primary = factory;
        secondary = new SerializerClassCache();
    }

    /**
     * Kind 13: getSerializer caches one serializer per Java class in this map.
     */
    public ComponentWrapper(OneArgFunction factory) {
        kind = 13;
        this.primary = factory;
        secondary = new ConcurrentHashMap<>();
    }

    /**
     * Kind 26 wraps a keyset's entries; with the validation flag on, it rejects the list unless
     * every key ID is unique and at least one entry is primary.
     */
    public ComponentWrapper(List entries, KeysetAnnotations annotations) {
        try {
            kind = 26;
            this.primary = entries;
            this.secondary = annotations;
            if (((AtomicBoolean) KeysetFlags.VALIDATE_ON_PARSING.state).get()) {
                HashSet ids = new HashSet<>();
                int hasPrimary = 0;
                // For example, IDs 7, 9, 7 fail on the second 7; IDs 7 and 9 with neither marked
                // primary pass the loop and then fail the primary check.
                for (PlaybackRequest entry : (List<PlaybackRequest>) entries) {
                    int id = entry.id;
                    if (ids.contains(id)) {
                        throw new GeneralSecurityException(Texts.surround(id, "KeyID ",
                                " is duplicated in the keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing."));
                    }
                    ids.add(id);
                    if (entry.isPrimary) {
                        hasPrimary = 1;
                    }
                }
                if (hasPrimary == 0) {
                    ActionDispatcher3.throwGeneralSecurity("Primary key id not found in keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing.");
                    throw null;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the checked GeneralSecurityException without wrapping it, even though the
            // constructor declares no checked exceptions.
            throw rethrow$(thrown);
        }
    }

    public ComponentWrapper(byte kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * The unchecked cast to T lets the compiler accept any Throwable as thrown, so callers receive
     * the original exception object unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Builds kind 15; note the argument order: the session goes into secondary and the view into
     * primary, which the content-capture methods rely on.
     */
    public static ComponentWrapper forView(ContentCaptureSession contentCaptureSession, View view) {
        return new ComponentWrapper(contentCaptureSession, view, (byte) 15);
    }

    /**
     * Rebuilds a keyset message from the entry list: each entry is serialized through keyToProto,
     * and the entry marked primary sets the primary key ID.
     */
    public KeysetMessage buildKeyset() {
        try {
            MessageBuilder builder = KeysetMessage.newBuilder();
            for (PlaybackRequest entry : (List<PlaybackRequest>) this.primary) {
                FragmentUtils key = entry.resolveSource();
                int id = entry.id;
                KeyMessage keyProto = ComponentWrapper.keyToProto(key, entry.status, id);
                builder.ensureMutable();
                ((KeysetMessage) builder.instance).addKey(keyProto);
                // If several entries were marked primary, the last one written wins as the primary
                // key ID.
                if (entry.isPrimary) {
                    builder.ensureMutable();
                    ((KeysetMessage) builder.instance).setPrimaryKeyId(id);
                }
            }
            return (KeysetMessage) builder.build();
        }
        catch (GeneralSecurityException ex) {
            // A security failure here means the stored entries could not be serialized again, so
            // it is turned into an unchecked TinkBugException.
            throw new TinkBugException(ex);
        }
    }

    /**
     * Reads an encrypted keyset from the holder's byte stream: it parses the outer message,
     * decrypts its payload with the given associated data, parses the inner keyset and converts it
     * with fromProtoKeyset.
     */
    public static final ComponentWrapper readKeysetHandle(TypedHolder2 typedHolder, KeysetCipher aeadOrDaead, byte[] associatedData) throws IOException, GeneralSecurityException {
        EncryptedKeysetMessage encryptedKeyset;
        ByteArrayInputStream inputStream = (ByteArrayInputStream) typedHolder.content;
        try {
            encryptedKeyset = EncryptedKeysetMessage.parse(inputStream, ExtensionRegistryProvider.getEmptyRegistry());
        }
        finally {
            // The stream is closed in finally, so it is released even when parsing throws.
            inputStream.close();
        }

        // A zero-length encrypted payload is rejected before any decryption is tried.
        if ((encryptedKeyset.getEncryptedKeysetBytes().size() == 0)) {
            ActionDispatcher3.throwGeneralSecurity("empty keyset");
            return null;
        }

        // The same associated data used at encryption time must be passed, or decryption fails
        // with a GeneralSecurityException from the cipher.
        byte[] decrypted = aeadOrDaead.decrypt(encryptedKeyset.getEncryptedKeysetBytes().R(), associatedData);
        try {
            KeysetMessage keyset = KeysetMessage.parse(decrypted, ExtensionRegistryProvider.getEmptyRegistry());
            // A keyset that parses but has no keys raises "empty keyset"; that exception is not an
            // InvalidProtocolBufferException, so the catch below does not take it.
            if (keyset != null && keyset.getKeyCount() > 0) {
                return ComponentWrapper.fromProtoKeyset(keyset);
            }
            throw new GeneralSecurityException("empty keyset");
        }
        catch (InvalidProtocolBufferException invalidProtocolBufferException) {
        }

        // Reached only when the decrypted bytes are not a valid keyset message, for example when
        // they were decrypted correctly but are corrupted.
        ActionDispatcher3.throwGeneralSecurity("invalid keyset, corrupted key material");
        return null;
    }

    /**
     * Parses a key only when the registry has a parser for its object identifier; otherwise it
     * keeps the raw serialization wrapped in a StateIndexProvider, so unknown key types still
     * round-trip.
     */
    public static FragmentUtils keyFromProto(KeyMessage keyProto) throws GeneralSecurityException {
        SerializedKey serialization = ComponentWrapper.keyDataFromProto(keyProto);
        KeyRegistry registry = KeyRegistry.INSTANCE;
        ParserRegistry parsers = (ParserRegistry) registry.registry.get();
        ParserIndex index = new ParserIndex(SerializedKey.class, serialization.objectIdentifier);
        if (!parsers.parserMap.containsKey(index)) {
            return new StateIndexProvider(serialization);
        }
        return registry.parseKey(serialization);
    }

    /**
     * RAW-prefixed keys carry no ID requirement, so null is passed; any other prefix type binds
     * the key to its key ID, for example key ID 42 becomes requirement 42.
     */
    public static SerializedKey keyDataFromProto(KeyMessage keyProto) throws GeneralSecurityException {
        Integer idRequirement;
        int keyID = keyProto.getKeyId();
        if (keyProto.getOutputPrefixType() == OutputPrefixKind.RAW) {
            idRequirement = null;
        }
        else {
            idRequirement = Integer.valueOf(keyID);
        }
        return SerializedKey.create(keyProto.getKeyData().getTypeUrl(), keyProto.getKeyData().getValue(),
                keyProto.getKeyData().getKeyMaterialType(), keyProto.getOutputPrefixType(), idRequirement);
    }

    /**
     * Converts a key back to its protobuf form; a key whose ID requirement differs from the given
     * keyId is rejected, while a key without a requirement accepts any ID.
     */
    public static KeyMessage keyToProto(FragmentUtils key, KeyStatusKind status, int keyId) throws GeneralSecurityException {
        SerializedKey serialized = (SerializedKey) KeyRegistry.INSTANCE.serializeKey(key);
        Integer idRequirement = key.getIdRequirement();
        if (idRequirement != null) {
            int requiredId = idRequirement.intValue();
            if (requiredId != keyId) {
                ActionDispatcher3.throwGeneralSecurity("Wrong ID set for key with ID requirement");
                return null;
            }
        }

        // Two builders are needed: the key data message is built first and then set on the outer
        // key message along with status, ID and prefix type.
        MessageBuilder keyBuilder = KeyMessage.newBuilder();
        MessageBuilder keyDataBuilder = KeyDataMessage.newBuilder();
        String typeUrl = serialized.typeUrl;
        // Each write to a builder's instance is preceded by ensureMutable on that builder, as with
        // every setter in this method.
        keyDataBuilder.ensureMutable();
        ((KeyDataMessage) keyDataBuilder.instance).setTypeUrl(typeUrl);
        com.google.crypto.tink.shaded.protobuf.c value = serialized.value;
        keyDataBuilder.ensureMutable();
        ((KeyDataMessage) keyDataBuilder.instance).setValue(value);
        KeyMaterialKind materialType = serialized.keyMaterialType;
        keyDataBuilder.ensureMutable();
        ((KeyDataMessage) keyDataBuilder.instance).setKeyMaterialType(materialType);
        keyBuilder.ensureMutable();
        ((KeyMessage) keyBuilder.instance).setKeyData((KeyDataMessage) keyDataBuilder.build());
        keyBuilder.ensureMutable();
        ((KeyMessage) keyBuilder.instance).setStatus(status);
        keyBuilder.ensureMutable();
        ((KeyMessage) keyBuilder.instance).setKeyId(keyId);
        OutputPrefixKind outputPrefixType = serialized.outputPrefixType;
        keyBuilder.ensureMutable();
        ((KeyMessage) keyBuilder.instance).setOutputPrefixType(outputPrefixType);
        return (KeyMessage) keyBuilder.build();
    }

    /**
     * Converts a parsed keyset into a kind 26 wrapper, one entry per key, in keyset order.
     */
    public static final ComponentWrapper fromProtoKeyset(KeysetMessage keyset) throws GeneralSecurityException {
        if (keyset.getKeyCount() <= 0) {
            ActionDispatcher3.throwGeneralSecurity("empty keyset");
            return null;
        }
        ArrayList entries = new ArrayList<>(keyset.getKeyCount());
        for (KeyMessage keyProto : (Iterable<KeyMessage>) keyset.getKeyList()) {
            int keyId = keyProto.getKeyId();
            FragmentUtils key;
            boolean isLegacy;
            try {
                key = ComponentWrapper.keyFromProto(keyProto);
                isLegacy = false;
            }
            catch (GeneralSecurityException generalSecurityException) {
                if (((AtomicBoolean) KeysetFlags.VALIDATE_ON_PARSING.state).get()) {
                    throw generalSecurityException;
                }
                key = new StateIndexProvider(ComponentWrapper.keyDataFromProto(keyProto));
                isLegacy = true;
            }

            // Status is checked only when validation is on, so keys with other statuses pass
            // through when the flag is off.
            if (((AtomicBoolean) KeysetFlags.VALIDATE_ON_PARSING.state).get() && !isKnownStatus(keyProto.getStatus())) {
                ActionDispatcher3.throwGeneralSecurity("Parsing of a single key failed (wrong status) and Tink is configured via validateKeysetsOnParsing to reject such keysets.");
                return null;
            }
            // An entry is primary when its ID equals the keyset's primary key ID, so duplicate IDs
            // would all be marked primary; the wrapper constructor then catches duplicates if
            // validation is on.
            entries.add(new PlaybackRequest(key, keyProto.getStatus(), keyId, keyId == keyset.getPrimaryKeyId(), isLegacy, PlaybackRequest.DEFAULT));
        }

        // The entries are wrapped as unmodifiable before being stored.
        List unmodifiableEntries = Collections.unmodifiableList(entries);
        return new ComponentWrapper(unmodifiableEntries, KeysetAnnotations.EMPTY);
    }

    public static boolean isNotNumberListener(KeyListener keyListener) {
        return !(keyListener instanceof NumberKeyListener);
    }

    /**
     * Only ordinals 1, 2 and 3 count as known; ordinal 0 and any higher ordinal do not.
     */
    public static boolean isKnownStatus(KeyStatusKind status) {
        int ordinal = status.ordinal();
        return ordinal == 1 || ordinal == 2 || ordinal == 3;
    }

    /**
     * Bit 2 of the mask selects a zero margin, so mask 2 gives 0 and mask 0 gives the default 12.
     */
    public static void linkToDefault(ComponentWrapper componentWrapper, HorizontalAnchor anchor, int mask) {
        componentWrapper.linkTo(anchor, (mask & 2) != 0 ? 0.0F : 12.0F);
    }

    /**
     * Reads style attributes for the wrapped view: kind 1 rounds the seek bar's drawables, and
     * every other kind reads one boolean for an EditText.
     */
    public void applyStyleAttributes(AttributeSet attributeSet, int defStyleAttr) {
        switch (kind) {
            case 1: {
                AbsSeekBar seekBar = ((AbsSeekBar) this.primary);
                AttributeResolver tintTypedArray = AttributeResolver.obtainAttributes(seekBar.getContext(), attributeSet, PROGRESS_ATTRS, defStyleAttr);
                Drawable drawable = tintTypedArray.getCachedDrawable(0);
                if (drawable != null) {
                    // An animated indeterminate drawable is rebuilt frame by frame, so each frame
                    // gets rounded and clipped while its duration and the one-shot setting are
                    // kept.
                    if (drawable instanceof AnimationDrawable) {
                        AnimationDrawable source = (AnimationDrawable) drawable;
                        int numberOfFrames = source.getNumberOfFrames();
                        AnimationDrawable animation = new AnimationDrawable();
                        animation.setOneShot(source.isOneShot());

                        for (int i = 0; i < numberOfFrames; i++) {
                            Drawable frame = roundDrawable(source.getFrame(i), true);
                            // 10000 is the top of the drawable level range, so a clipped frame is
                            // drawn in full.
                            frame.setLevel(10000);
                            animation.addFrame(frame, source.getDuration(i));
                        }

                        animation.setLevel(10000);
                        drawable = animation;
                    }

                    seekBar.setIndeterminateDrawable(drawable);
                }

                Drawable progressDrawable = tintTypedArray.getCachedDrawable(1);
                if (progressDrawable != null) {
                    seekBar.setProgressDrawable(roundDrawable(progressDrawable, false));
                }

                // The attributes are recycled only after both drawables have been read from them.
                tintTypedArray.recycleAttributes();
                break;
            }
            default: {
                EditText editText = (EditText) this.primary;
                TypedArray attributes = editText.getContext().obtainStyledAttributes(attributeSet, StyleableAttributes.ATTRS_LIST, defStyleAttr, 0);
                boolean enabled;
                try {
                    // Attribute index 14 of the list defaults to true when absent; the array is
                    // recycled in finally even if reading throws.
                    enabled = attributes.hasValue(14) ? attributes.getBoolean(14, true) : true;
                } finally {
                    attributes.recycle();
                }
                setEnabledState(enabled);
                break;
            }
        }
    }

    /**
     * Returns null below API 29; above it, the view must already have an autofill ID, or
     * requireNonNull throws.
     */
    public AutofillId createAutofillId(long j) {
        AutofillId autofillId = null;
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSession contentCaptureSession = (ContentCaptureSession) this.secondary;
            AutofillIdHolder autofillId2 = MapUtilsKt.getAutofillId((View) primary);
            Objects.requireNonNull(autofillId2);
            autofillId = ContentCaptureHelper.newAutofillId(contentCaptureSession, (AutofillId) autofillId2.value, j);
        }
        return autofillId;
    }

    /**
     * Wraps the new virtual structure in a holder of kind 16, or returns null below API 29.
     */
    public MultiTypeHolder2 createViewStructure(AutofillId autofillId, long j) {
        ViewStructure viewStructure = null;
        if (Build.VERSION.SDK_INT >= 29) {
            viewStructure = ContentCaptureHelper.newVirtualViewStructure((ContentCaptureSession) secondary, autofillId, j);
            return new MultiTypeHolder2(viewStructure, (byte) 16);
        }
        return null;
    }

    /**
     * The notify methods call the session only on API 29 and above and do nothing below it.
     */
    public void notifyViewStructure(ViewStructure viewStructure) {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureHelper.notifyViewAppeared((ContentCaptureSession) this.secondary, viewStructure);
        }
    }

    public void notifyViewDisappeared(AutofillId autofillId) {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureHelper.notifyViewDisappeared((ContentCaptureSession) this.secondary, autofillId);
        }
    }

    public void notifyViewTextChanged(AutofillId autofillId, String text) {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSession contentCaptureSession = (ContentCaptureSession) this.secondary;
            ContentCaptureHelper.notifyViewTextChanged(contentCaptureSession, autofillId, text);
        }
    }

    /**
     * A null connection yields null; a connection that is already an emoji connection is returned
     * as is, so repeated calls do not wrap it twice.
     */
    public EmojiInputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        InputConnection result = null;
        if (inputConnection != null) {
            ComponentWrapper inner = (ComponentWrapper) ((TaggedHolder) this.secondary).value;
            if (!(inputConnection instanceof EmojiInputConnection)) {
                inputConnection = new EmojiInputConnection(editorInfo, inputConnection, (EditText) inner.primary);
            }
            result = inputConnection;
        }
        return (EmojiInputConnection) result;
    }

    /**
     * Runs the task on the ad source's handler thread rather than the calling thread.
     */
    public void scheduleTask(PeriodId periodId) {
        AdsSource host = (AdsSource) this.secondary;
        host.handler.post(new DispatchRunnable4(this, periodId, (byte) 0));
    }

    /**
     * Reports an ad load failure: it takes a fresh load ID, stamps the event with the current
     * elapsed realtime and the entry's URI, dispatches it, then posts the callback to the handler.
     */
    public void onLoadError(PeriodId periodId, IOException iOException) {
        AdsSource mediaSourceEventListener = (AdsSource) this.secondary;
        ViewStateHolder2 state2 = mediaSourceEventListener.createEventDispatcher(periodId);
        Object mediaLoadData = LoadEvent.ID_COUNTER;
        LoadEvent.ID_COUNTER.getAndIncrement();
        PlaybackConfig source = ((MediaEntry) this.primary).playbackConfig;
        Uri uri = source.uri;
        DataRequest dataRequest = new DataRequest(uri);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        LoadEvent loadEventInfo = new LoadEvent(elapsedRealtime, dataRequest);
        AdsMediaSource.AdLoadException iOException2 = new AdsMediaSource.AdLoadException(iOException);
        state2.dispatchLoadError(loadEventInfo, 6, iOException2, true);
        mediaSourceEventListener.handler.post(new CallbackRunnable(this, periodId, iOException, (byte) 0));
    }

    /**
     * The provisioning session is cleared and the set is copied and emptied before any listener
     * runs, so listeners can add sessions again during onError without changing the list being
     * walked.
     */
    public void notifyFailures(Exception exception, boolean z) {
        this.secondary = null;
        HashSet hashSet = (HashSet) this.primary;
        com.google.common.collect.ImmutableList sessions = com.google.common.collect.ImmutableList.copyOf(hashSet);
        hashSet.clear();
        ListCursor it = sessions.listIterator(0);
        while(it.hasNext()) {
            DrmSessionImpl listener = (DrmSessionImpl) it.next();
            // The flag chooses the error code passed to each session: 1 when true, 3 when false.
            listener.onError(exception, z ? 1 : 3);
        }
    }

    /**
     * Result 0 carries a typeface and is reported as success; any other value is passed on as the
     * failure code, in both cases through the executor.
     */
    public void onTypefaceResult(TypefaceResult textLayoutResult) {
        Object holder = this.primary;
        HandlerExecutor executor = (HandlerExecutor) this.secondary;
        int result = textLayoutResult.result;
        if (result == 0) {
            Typeface t = textLayoutResult.typeface;
            executor.execute(new SwipeDismissTask(((Holder)holder), t, false, (byte) 5));
        } else {
            executor.execute(new DispatchRunnable3(((Holder)holder), result, (byte) 0));
        }
    }

    /**
     * Every session joins the set, but only the first one while none is pending starts
     * provisioning; later ones wait until notifyFailures or other code clears secondary.
     */
    public void addListener(DrmSessionImpl session) {
        ((HashSet)this.primary).add(session);
        if ((DrmSessionImpl) this.secondary != null) {
            return;
        }

        this.secondary = session;
        // The provision request is stored on the session before the message is sent, so the
        // handler can find it.
        NamedBytes mediaSourceDrmHelper$ManagedSession = session.mediaDrm.getProvisionRequest();
        session.pendingProvisionRequest = mediaSourceDrmHelper$ManagedSession;
        Handler handler = session.requestHandler;
        String deviceInfo = DeviceInfo.description;
        // Message 1 carries a request with a new load ID taken from the shared counter and the
        // current elapsed realtime.
        handler.obtainMessage(1, new RequestTask(LoadEvent.ID_COUNTER.getAndIncrement(), true, SystemClock.elapsedRealtime(), mediaSourceDrmHelper$ManagedSession)).sendToTarget();
    }

    public void setPayload(byte[] payload) {
        this.primary = payload;
    }

    /**
     * Changes the emoji watcher only when the flag really changes; a pending init callback is
     * removed from the loader under its write lock so the loader stops calling back into this
     * watcher.
     */
    public void setEnabledState(boolean isEnabled) {
        EmojiTextWatcher expressionValueFontsChangeWatcher = (EmojiTextWatcher) ((ComponentWrapper) ((TaggedHolder) this.secondary).value).secondary;
        if (expressionValueFontsChangeWatcher.enabled != isEnabled) {
            if (expressionValueFontsChangeWatcher.initCallback != null) {
                EmojiLoader loader = EmojiLoader.get();
                DeferredEditTextUpdate initCallback = expressionValueFontsChangeWatcher.initCallback;
                androidx.core.util.Preconditions.checkNotNull(initCallback, "initCallback cannot be null");
                ReentrantReadWriteLock lock = loader.lock;
                ((ReadWriteLock) lock).writeLock().lock();
                try {
                    loader.initCallbacks.remove(initCallback);
                }
                finally {
                    ((ReadWriteLock) lock).writeLock().unlock();
                }
            }

            expressionValueFontsChangeWatcher.enabled = isEnabled;
            if (isEnabled) {
                // Turning processing back on applies the loader's current load state at once
                // instead of waiting for the next callback.
                EmojiTextWatcher.processLoadState(expressionValueFontsChangeWatcher.editText, EmojiLoader.get().getLoadState());
            }
        }
    }

    public void setEncodedData(byte[] encodedData) {
        this.secondary = encodedData;
    }

    public void setStore(ExternalPrivacyContext store) {
        this.primary = store;
    }

    public void setOverrideMode() {
        this.secondary = OverrideMode.EVENT_OVERRIDE;
    }

    /**
     * Rounds progress drawables: layer drawables are rebuilt layer by layer, bitmaps become
     * rounded shapes, and any other drawable is returned unchanged.
     */
    public Drawable roundDrawable(Drawable drawable, boolean bl) {
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable)drawable;
            int numberOfLayers = layerDrawable.getNumberOfLayers();
            Drawable[] layers = new Drawable[numberOfLayers];
            int i=0;
            for (i=0;i < numberOfLayers;++i) {
                // Only the layers with the progress or secondaryProgress IDs are clipped, so the
                // track layer stays full width.
                boolean bl2 = layerDrawable.getId(i) == android.R.id.progress || layerDrawable.getId(i) == android.R.id.secondaryProgress;
                layers[i] = this.roundDrawable(layerDrawable.getDrawable(i), bl2);
            }

            LayerDrawable layerDrawable2 = new LayerDrawable(layers);
            // Copies ID, gravity, size and insets for each layer, so the rebuilt layer drawable
            // lays out like the source.
            for (i=0;i < numberOfLayers;++i) {
                layerDrawable2.setId(i, layerDrawable.getId(i));
                layerDrawable2.setLayerGravity(i, layerDrawable.getLayerGravity(i));
                layerDrawable2.setLayerWidth(i, layerDrawable.getLayerWidth(i));
                layerDrawable2.setLayerHeight(i, layerDrawable.getLayerHeight(i));
                layerDrawable2.setLayerInsetLeft(i, layerDrawable.getLayerInsetLeft(i));
                layerDrawable2.setLayerInsetRight(i, layerDrawable.getLayerInsetRight(i));
                layerDrawable2.setLayerInsetTop(i, layerDrawable.getLayerInsetTop(i));
                layerDrawable2.setLayerInsetBottom(i, layerDrawable.getLayerInsetBottom(i));
                layerDrawable2.setLayerInsetStart(i, layerDrawable.getLayerInsetStart(i));
                layerDrawable2.setLayerInsetEnd(i, layerDrawable.getLayerInsetEnd(i));
            }

            return ((Drawable)layerDrawable2);
        }
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            Bitmap bitmap2 = (Bitmap)this.secondary;
            // Only the first bitmap seen is remembered; later bitmaps do not replace it.
            if (bitmap2 == null) {
                this.secondary = bitmap;
            }

            // Eight values give the x and y radius of each of the four corners, all 5 here.
            float[] radius = new float[] {5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f};
            RoundRectShape roundRectShape = new RoundRectShape(radius, null, null);
            ShapeDrawable shapeDrawable2 = new ShapeDrawable(roundRectShape);
            // The shader repeats the bitmap horizontally and clamps it vertically, and the
            // source's color filter is kept.
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable2.getPaint().setShader(bitmapShader);
            shapeDrawable2.getPaint().setColorFilter(((BitmapDrawable)drawable).getPaint().getColorFilter());
            if (bl) {
                return new ClipDrawable(shapeDrawable2, 3, 1);
            }
            return shapeDrawable2;
        }
        return drawable;
    }

    /**
     * Joins the item name and the string with '#', so "job" and "run" give "job#run".
     */
    public MultiTypeHolder createJobRef(ItemName reference1, String string1) {
        String string2 = reference1.getName();
        StringBuilder sb2 = new StringBuilder(string2);
        sb2.append('#');
        sb2.append(string1);
        string1 = sb2.toString();
        return new MultiTypeHolder(this, new QualifiedName(string1));
    }

    /**
     * Joins with no separator, so "a" and "b" give "ab".
     */
    public NestedReference createNestedRef(ItemName reference1, String string) {
        String name = reference1.getName();
        string = name.concat(string);
        return new NestedReference(this, new QualifiedName(string));
    }

    /**
     * Builds the keyset, encrypts it with the associated data, adds keyset info, hex-encodes the
     * message and writes it under the target key.
     */
    public void writeKeysetToPrefs(TypedHolder prefsTarget, KeysetCipher aeadOrDaead, byte[] associatedData) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        KeysetMessage keyset = this.buildKeyset();
        byte[] encrypted = aeadOrDaead.encrypt(keyset.e(), associatedData);
        MessageBuilder builder = EncryptedKeysetMessage.newBuilder();
        com.google.crypto.tink.shaded.protobuf.b encryptedBytes = com.google.crypto.tink.shaded.protobuf.c.F(encrypted, 0, encrypted.length);
        builder.ensureMutable();
        ((EncryptedKeysetMessage) builder.instance).setEncryptedKeyset(encryptedBytes);
        KeysetInfoMessage keysetInfo = ProtoConverter.convert(keyset);
        builder.ensureMutable();
        ((EncryptedKeysetMessage) builder.instance).setKeysetInfo(keysetInfo);
        com.google.crypto.tink.shaded.protobuf.a message = (EncryptedKeysetMessage) builder.build();
        // commit() writes synchronously and reports success; a false result is passed to
        // Failures.fail.
        if (((SharedPreferences.Editor) prefsTarget.editor).putString((String) prefsTarget.key, AppUtils3.bytesToHex(message.e())).commit()) {
            return;
        }

        Failures.fail("Failed to write to SharedPreferences");
    }

    /**
     * Composes the button preview; each parameter's change state sits in its own bit slot of
     * changed and dirty.
     */
    public void composeContent(SizeStyleSettings kubButtonIconSettings, OneArgFunction onClick, Composer composer, int changed) {
        ComposerImpl composerInstance = (ComposerImpl) composer;
        composerInstance.startRestartGroup(269308135);

        int dirty;
        // When the caller has not settled the slot, the composer is asked: 4 means changed and 2
        // means unchanged, with 32/16 and 256/128 for the next two slots.
        if ((changed & 6) == 0) {
            dirty = (composerInstance.changed(kubButtonIconSettings) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerInstance.changedInstance(onClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerInstance.changedInstance(this) ? 256 : 128;
        }

        // With changed 0 and nothing changed, dirty is 2|16|128 = 146, and 146 & 0x93 = 146, so
        // skipping is allowed; if the settings changed, dirty is 148 and the masked value is 144,
        // so the body runs.
        if (composerInstance.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.components.content.button.ButtonIconPreviewContent.ComposeContent (ButtonIconPreviewContent.kt:74)");
            }

            ButtonSize size = kubButtonIconSettings.size;
            ButtonStyle style = kubButtonIconSettings.style;
            ButtonTint tint = kubButtonIconSettings.tint;
            // 32 in the second slot means onClick changed, which together with a changed this
            // forces a new click action.
            boolean onClickChanged = (dirty & 0x70) == 32;
            boolean invalid = composerInstance.changedInstance(this) | onClickChanged;
            Object remembered = composerInstance.rememberedValue();
            // The remembered click action is reused across recompositions unless an input changed
            // or nothing was stored yet.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new ActionRunnable4(onClick, this, (byte) 1);
                composerInstance.updateRememberedValue(remembered);
            }
            NoArgAction clickAction = (NoArgAction) remembered;

            // The map from the kind 10 constructor is keyed by icon type name; a type with no
            // entry is reported as a missing value.
            Object content = ((Map) secondary).get(kubButtonIconSettings.iconType.name());
            if (content == null) {
                MultiAdapter.throwIllegalArgumentMessage("Required value was null.");
                return;
            }
            AppUtils2.kubButtonIcon(size, style, tint, clickAction, (ButtonContent) content, null, composerInstance, 0, 32);

            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerInstance.skipToGroupEnd();
        }

        // The restart scope re-runs this method with the same arguments when only this group must
        // recompose.
        ScopeUpdateScope scopeUpdate = composerInstance.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ComposableRestarter((byte) 5, changed, this, kubButtonIconSettings, onClick));
        }
    }

    @Override
    public SupplierResult apply() {
        // Passes the stored argument to the stored factory.
        return ((ResultFactory) this.primary).create(this.secondary);
    }

    /**
     * Caches one serializer per Java class; putIfAbsent makes concurrent callers agree on one
     * instance, and a later loser's result is dropped.
     */
    @Override
    public KSerializer getSerializer(KClass request) {
        ConcurrentHashMap cache = (ConcurrentHashMap) this.secondary;
        Class type = JvmClassMappingKt.getJavaClass(request);
        Object cached = cache.get(type);
        if (cached == null) {
            // The wrapper is stored, not the serializer, so a null result is cached as well and
            // the function is not called again for that class.
            cached = new CachedSerializer((KSerializer) ((OneArgFunction) this.primary).invoke(request));
            Object existing = cache.putIfAbsent(type, cached);
            if (existing != null) {
                cached = existing;
            }
        }
        return ((CachedSerializer) cached).serializer;
    }

    /**
     * Adds one name and one value, so index i of the name list always pairs with index i of the
     * value list.
     */
    public void addEncodedQueryParam(String name, String value) {
        ((ArrayList) this.primary).add(DelayHelper2.canonicalize(name, 0, 0, " !\"#$&\'()+,/:;<=>?@[\\]^`{|}~", false, false, false, false, 91));
        ((ArrayList) this.secondary).add(DelayHelper2.canonicalize(value, 0, 0, " !\"#$&\'()+,/:;<=>?@[\\]^`{|}~", false, false, false, false, 91));
    }

    @Override
    public void cancel() {
    }

    /**
     * Same pairing as the query form, but with other canonicalize flags and code.
     */
    public void addEncodedPathParam(String name, String value) {
        ((ArrayList) this.primary).add(DelayHelper2.canonicalize(name, 0, 0, " !\"#$&\'()+,/:;<=>?@[\\]^`{|}~", true, false, true, false, 83));
        ((ArrayList) this.secondary).add(DelayHelper2.canonicalize(value, 0, 0, " !\"#$&\'()+,/:;<=>?@[\\]^`{|}~", true, false, true, false, 83));
    }

    public PrivacyConfig buildPrivacyConfig() {
        return new PrivacyConfig((ExternalPrivacyContext) this.primary, (OverrideMode) this.secondary);
    }

    public EncodedPayload buildEncodedPayload() {
        return new EncodedPayload((byte[]) this.primary, (byte[]) this.secondary);
    }

    /**
     * Parses with the delegate, then returns a copy limited to the filter list; a null or empty
     * list returns the manifest unfiltered.
     */
    @Override
    public Object parse(Uri uri, InputStreamSource2 source) throws IOException {
        FilterableManifest manifest = (FilterableManifest) ((KeyProvider) this.primary).parse(uri, source);
        List filters = (List) this.secondary;
        if (filters != null && !filters.isEmpty()) {
            return (FilterableManifest) manifest.copy(filters);
        }
        return manifest;
    }

    public EncodedForm buildForm() {
        return new EncodedForm((ArrayList) this.primary, (ArrayList) this.secondary);
    }

    /**
     * Two-level cache: per class, a holder kept by a soft reference so the garbage collector may
     * reclaim it, then per list of type arguments.
     */
    @Override
    public Object onResult(KClass request, ArrayList types) {
        Object entry = ((SerializerClassCache) this.secondary).get(JvmClassMappingKt.getJavaClass(request));
        SoftCacheEntry cacheEntry = (SoftCacheEntry) entry;
        Object cached = cacheEntry.reference.get();
        if (cached == null) {
            // Double-checked under the entry's lock so that two threads do not install separate
            // holders after a reference was cleared.
            synchronized (cacheEntry) {
                cached = cacheEntry.reference.get();
                if (cached == null) {
                    cached = new ConcurrentCacheHolder();
                    cacheEntry.reference = new SoftReference<>(cached);
                }
            }
        }

        ConcurrentCacheHolder holder = (ConcurrentCacheHolder) cached;
        // Type arguments are wrapped so the list can serve as the map key; the same argument list
        // finds the same entry.
        ArrayList keys = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(types, 10));
        for (TypeArgument type : (ArrayList<TypeArgument>) types) {
            keys.add(new KTypeWrapper(type));
        }

        ConcurrentHashMap cache = holder.cache;
        Object result = cache.get(keys);
        if (result == null) {
            Object value;
            try {
                value = (KSerializer) ((SuspendFunction2) this.primary).invoke(request, types);
            }
            catch (Throwable throwable) {
                value = new FailureResult(throwable);
            }

            ResultWrapper2 wrapper = new ResultWrapper2(value);
            result = cache.putIfAbsent(keys, wrapper);
            if (result == null) {
                result = wrapper;
            }
        }

        return ((ResultWrapper2) result).unwrap();
    }

    /**
     * Writes an event as scheme ID and value, each ending in a 0 byte, then duration and ID as
     * 8-byte longs, then the message bytes; for scheme "a", value "b" and 3 message bytes the
     * output is 23 bytes.
     */
    public byte[] serializeEvent(EmsgEvent event) {
        DataOutputStream dataOutputStream = (DataOutputStream) this.secondary;
        ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream) this.primary;
        // The buffer is shared between calls, so it is reset first; toByteArray then returns a
        // separate copy.
        byteArrayOutputStream.reset();
        try {
            dataOutputStream.writeBytes(event.schemeIdUri);
            dataOutputStream.writeByte(0);
            dataOutputStream.writeBytes(event.value);
            dataOutputStream.writeByte(0);
            dataOutputStream.writeLong(event.durationMs);
            dataOutputStream.writeLong(event.id);
            dataOutputStream.write(event.messageData);
            dataOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        }
        catch (IOException iOException) {
            ErrorLogger.handle(iOException);
            return null;
        }
    }

    /**
     * Reports the view's virtual children as gone with a single virtual ID of Long.MIN_VALUE.
     */
    public void notifyViewsDisappeared() {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSession contentCaptureSession = (ContentCaptureSession) this.secondary;
            AutofillIdHolder autofillId = MapUtilsKt.getAutofillId((View) this.primary);
            Objects.requireNonNull(autofillId);
            AutofillId autofillId2 = (AutofillId) autofillId.value;
            long[] virtualIds = new long[] { Long.MIN_VALUE };
            ContentCaptureHelper.notifyViewsDisappeared(contentCaptureSession, autofillId2, virtualIds);
        }
    }

    public InputMethodManager getInputMethodManager() {
        return (InputMethodManager) ((LazyValue) this.secondary).getValue();
    }

    /**
     * Number key listeners and listeners that are already emoji listeners are returned unchanged,
     * null stays null, and any other listener is wrapped once.
     */
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        if (!(keyListener instanceof NumberKeyListener)) {
            if(keyListener instanceof EmojiKeyListener) {
                return keyListener;
            }
            if(keyListener == null) {
                keyListener = null;
                return keyListener;
            }
            if(keyListener instanceof NumberKeyListener) {
                return keyListener;
            }
            keyListener = new EmojiKeyListener(keyListener);
            return keyListener;
        }
        return keyListener;
    }

    /**
     * Both callbacks hand the delegate callback to the callback executor, so it runs on that
     * executor and not on the thread that finished the call.
     */
    @Override
    public void onFailure(retrofit2.Call call, Throwable iOException) {
        Executor callbackExecutor = ((CallbackExecutorHolder) this.secondary).callbackExecutor;
        retrofit2.Callback callback = (retrofit2.Callback) this.primary;
        callbackExecutor.execute(new CallbackRunnable(this, callback, iOException, (byte) 5));
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        Executor callbackExecutor = ((CallbackExecutorHolder) this.secondary).callbackExecutor;
        retrofit2.Callback callback = (retrofit2.Callback) this.primary;
        callbackExecutor.execute(new CallbackRunnable(this, callback, response, (byte) 4));
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    /**
     * The context is held weakly; if it has already been collected, no view is built and null is
     * returned.
     */
    @Override
    public View createButtonView(WeakReference weakReference, SettingsSource settingsSource, OneArgFunction onClick) {
        SizeStyleSettings kubButtonIconSettings = (SizeStyleSettings) settingsSource;
        Context context = (Context) weakReference.get();
        if (context != null) {
            KubButtonIcon buttonIcon = new KubButtonIcon(context, null, 6);
            ButtonSize size = kubButtonIconSettings.size;
            ButtonStyle style = kubButtonIconSettings.style;
            ButtonTint tint = kubButtonIconSettings.tint;
            ActionRunnable4 clickAction = new ActionRunnable4(onClick, this, (byte) 0);
            IconType iconType = kubButtonIconSettings.iconType;
            ButtonIconContent content;
            // Ordinal 0 shows a drawable resource icon and ordinal 1 a button-sized loader in the
            // contrast color; any other ordinal is reported as an unmatched branch.
            switch (iconType.ordinal()) {
                case 0: {
                    content = new ResourceIcon(2131231351);
                    break;
                }
                case 1: {
                    KubLoader loader = new KubLoader(context, null, 6);
                    LoaderSize loaderSize = LoaderSize.BUTTON;
                    LoaderColor loaderColor = LoaderColor.CONTRAST;
                    loader.setModel(new LoaderModel(loaderSize, loaderColor));
                    content = new KubLoaderContainer(loader);
                    break;
                }
                default: {
                    ExceptionThrower.throwNoWhenBranchMatched();
                    return null;
                }
            }

            buttonIcon.bindModel(new KubButtonIconModel(size, style, tint, clickAction, content));
            return buttonIcon;
        }

        return null;
    }

    @Override
    public void renderInternal(SettingsSource settingsSource, OneArgFunction onClick, Composer composer, int changed) {
        this.composeContent((SizeStyleSettings) settingsSource, onClick, composer, changed);
    }

    public List getEntries() {
        return (ArrayList) this.primary;
    }

    /**
     * Kind 26 prints the converted form that writeKeysetToPrefs also stores as keyset info, not
     * the keyset message itself; other kinds use the default.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 26: {
                return ProtoConverter.convert(this.buildKeyset()).toString();
            }
        }
        return super.toString();
    }

    public Class getTypeClass() {
        return (Class) this.secondary;
    }

    /**
     * Stores the array [anchor ID, "bottom" or "top", margin, 0] under this side's key; for
     * example a bottom anchor with margin 12 on a "top" side is written under "top" as [id,
     * "bottom", 12, 0].
     */
    public void linkTo(HorizontalAnchor anchor, float margin) {
        String code = anchor.isBottom ? "bottom" : "top";
        ConstraintContainer constraint = new ConstraintArray(new char[0]);
        constraint.add(ConstraintString.from(anchor.id.toString()));
        constraint.add(ConstraintString.from(code));
        constraint.add(new FloatValue2(margin));
        constraint.add(new FloatValue2(0.0F));
        ((ConstraintObject) primary).put((String) secondary, constraint);
    }

    @Override
    public boolean accepts(FilterNode node) {
        return true;
    }

}
