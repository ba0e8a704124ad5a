/*
 * Holds one role object in value, with kind recording which role the instance plays, and
 * implements many unrelated interfaces whose methods cast value to the type they need: Compose and
 * View avatar previews, list diff callbacks, AES-GCM encryption with a keystore key, Parcel
 * writes, pending-request lists, menu hover and submenu callbacks, media route updates,
 * bottom-sheet insets and ConfigBuilder calls that return this. A method called on an instance
 * whose value has another type fails with ClassCastException. Static helpers locate and bind a
 * Custom Tabs service, and getInstance keeps a single sign-in storage holder in the static
 * instance field. The two GCM methods share one layout: a 12-byte IV followed by ciphertext and a
 * 16-byte tag.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcel;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONException;
import androidx.compose.runtime.ScopeUpdateScope;

public final class TaggedHolder implements StateChangeListener, PreviewContent, NeighborProvider, MenuHoverListener, TypefaceReceiver, ResponseCallAdapter, SizeCalculator, PopupPlacement, ConfigBuilder, ItemProvider {
    /**
     * Set once by getInstance(Context) under the class lock and returned to every later caller.
     */
    public static TaggedHolder instance;
    public static final Object LOCK = new Object();
    /**
     * Used as the second schema element of the MultiTypeHolder2 built in the default constructor
     * branch.
     */
    public static final FragmentLogger DEFAULT_CONFIG = new FragmentLogger((byte) 17);
    // Selects which role this instance plays.
    public final byte kind;
    /**
     * Role payload; methods that use it cast it to their own expected type, so it must match the
     * role the instance was built for.
     */
    public Object value;

    /**
     * Builds the payload from kind alone: 10 wraps a capacity spec of 15, 12 starts a
     * PendingRequest list backed by a 16-slot array, 27 holds an AtomicBoolean starting false, and
     * every other kind gets a MultiTypeHolder2 of two schema elements.
     */
    public TaggedHolder(byte b) {
        this.kind = b;
        switch (b) {
            case 10:
                this.value = new WrappedStore(new SpecWrapper(new CapacitySpec(15)));
                return;
            case 12:
                this.value = new ObjectArrayList2(new PendingRequest[16]);
                return;
            case 27:
                this.value = new AtomicBoolean(false);
                return;
            default:
                SchemaRegistry schemaRegistry = SchemaRegistry.INSTANCE;
                SchemaElement[] elements = {HelperTextPreviewProvider.TYPE_9, DEFAULT_CONFIG};
                MultiTypeHolder2 multiTypeHolder2 = new MultiTypeHolder2(elements, (byte) 27);
                Charset charset = CharsetDefaults.DEFAULT;
                this.value = multiTypeHolder2;
                return;
        }
    }

    /**
     * Points connection.appContext at the application context, then binds to the Custom Tabs
     * service of package str; binding needs an explicit package, so an empty str is handed to
     * MultiAdapter.throwIllegalArgumentMessage instead, and a null str fails at isEmpty with
     * NullPointerException.
     */
    public static void bindCustomTabsService(Context context, String str, CustomTabsConnection connection) {
        connection.appContext = context.getApplicationContext();
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        if (!str.isEmpty()) {
            intent.setPackage(str);
            context.bindService(intent, connection, 33);
            return;
        }
        MultiAdapter.throwIllegalArgumentMessage("Service Intents must be explicit");
    }

    /**
     * Checks only the package of the default handler for an http VIEW intent: it is returned if it
     * also serves the Custom Tabs service intent; otherwise, or when no default handler resolves,
     * the result is null.
     */
    public static String findCustomTabsPackage(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ArrayList arrayList = new ArrayList();
        ResolveInfo resolveActivity = packageManager.resolveActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://")), 0);
        if (resolveActivity != null) {
            String str = resolveActivity.activityInfo.packageName;
            // The candidate list starts empty, so it holds at most this one package.
            ArrayList arrayList2 = new ArrayList(arrayList.size() + 1);
            arrayList2.add(str);
            arrayList = arrayList2;
        }
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String packageName = (String) it.next();
            intent.setPackage(packageName);
            if (packageManager.resolveService(intent, 0) != null) {
                return packageName;
            }
        }
        return null;
    }

    public static TaggedHolder getInstance(Context context) {
        TaggedHolder taggedHolder;
        // Both blocks lock the same class monitor, which a thread may re-enter; the first caller
        // builds the instance from the application context, and every later caller gets that same
        // object whatever context it passes.
        synchronized (TaggedHolder.class) {
            Context applicationContext = context.getApplicationContext();
            synchronized (TaggedHolder.class) {
                taggedHolder = instance;
                if (taggedHolder == null) {
                    taggedHolder = new TaggedHolder(applicationContext);
                    instance = taggedHolder;
                }
            }
        }
        return taggedHolder;
    }

    /**
     * Composes the avatar preview: bits in i say what the caller already knows about each
     * argument, the rest are asked of the composer, and when nothing changed the body is skipped;
     * otherwise the model's variant, size, shape and selection feed UiHelpers4.KubAvatar with a
     * remembered click lambda.
     */
    public void renderContent(AvatarPreviewModel avatarPreviewModel, OneArgFunction oneArgFunction, Composer composer2, int i) {
        // These getClass calls fail fast with NullPointerException on a null model or function.
        avatarPreviewModel.getClass();
        oneArgFunction.getClass();
        ComposerImpl composer = (ComposerImpl) composer2;
        composer.startRestartGroup(-1319682122);
        int i2;
        // Each argument has its own bit group in i; when that group is still zero the composer is
        // asked, and the group becomes 4 or 2 for the model, 32 or 16 for the function, and 256 or
        // 128 for this.
        if ((i & 6) == 0) {
            i2 = (composer.changed(avatarPreviewModel) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changedInstance(oneArgFunction) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            // Bit 512 selects identity comparison through changedInstance instead of equality
            // through changed for this.
            i2 |= ((i & 512) == 0 ? composer.changed(this) : composer.changedInstance(this)) ? 256 : 128;
        }
        // Masking with 147 keeps bit 1 plus the lower bit of each group; the result is 146 only
        // when all three groups read unchanged (2, 16, 128) and bit 1 is clear, and that case lets
        // the composer skip.
        if (composer.shouldExecute((i2 & 147) != 146, i2 & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.components.content.avatar.AvatarPreviewContent.ComposeContent (AvatarPreviewContent.kt:42)");
            }
            // Same mapping that createView uses, so the Compose and View previews show the same
            // image source for a variant.
            BadgeKind imageSource = createImageSource(avatarPreviewModel.variant);
            BadgeSize badgeSize = avatarPreviewModel.size;
            BadgeShape badgeShape = avatarPreviewModel.shape;
            boolean isSelected = avatarPreviewModel.isSelected;
            // Both operands are evaluated, since changedInstance records state in the composer.
            boolean z = (i2 & 112) == 32 | ((i2 & 896) == 256 || ((i2 & 512) != 0 && composer.changedInstance(this)));
            Object remembered = composer.rememberedValue();
            // The click lambda is rebuilt only when the function or this changed, or when nothing
            // is stored yet; otherwise the stored one is reused, so KubAvatar gets the same
            // callback object across recompositions.
            if (z || remembered == Composer.Companion.getEmpty()) {
                remembered = new AvatarClickLambda(oneArgFunction, this, (byte) 0);
                composer.updateRememberedValue(remembered);
            }
            UiHelpers4.KubAvatar(imageSource, badgeSize, badgeShape, isSelected, null, (NoArgAction) remembered, composer, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // A non-null scope gets a lambda holding i and the same arguments, so this group can be
        // recomposed on its own later.
        ScopeUpdateScope r = composer.endRestartGroup();
        if (r != null) {
            r.updateScope(new RestartGroupLambda((byte) 2, i, this, avatarPreviewModel, oneArgFunction));
        }
    }

    /**
     * Writes each entry as key=value, both converted by EntryJoiner.toText, with the joiner's
     * separator between entries and none before the first or after the last; an empty iterator
     * writes nothing. Entries a to 1 and b to 2 with separator ", " produce a=1, b=2.
     */
    public void appendEntries(StringBuilder builder, Iterator iterator) throws IOException {
        EntryJoiner joiner = (EntryJoiner) this.value;
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            ((Appendable) builder).append(EntryJoiner.toText(entry.getKey()));
            ((Appendable) builder).append((CharSequence) "=");
            ((Appendable) builder).append(EntryJoiner.toText(entry.getValue()));
            while (iterator.hasNext()) {
                ((Appendable) builder).append((CharSequence) joiner.separator);
                Map.Entry nextEntry = (Map.Entry) iterator.next();
                ((Appendable) builder).append(EntryJoiner.toText(nextEntry.getKey()));
                ((Appendable) builder).append((CharSequence) "=");
                ((Appendable) builder).append(EntryJoiner.toText(nextEntry.getValue()));
            }
        }
    }

    /**
     * Items at old index i and new index i2 are compared by the differ's item callback when both
     * exist; two nulls count as the same item, while a null paired with a non-null goes to
     * ExceptionThrower.throwAssertionError.
     */
    public boolean areItemsTheSame(int i, int i2) {
        DiffSnapshot snapshot = (DiffSnapshot) this.value;
        Object obj = snapshot.oldItems.get(i);
        Object obj2 = snapshot.newItems.get(i2);
        if (obj != null && obj2 != null) {
            return ((MapUtils) snapshot.differ.config.itemCallback).areItemsTheSame(obj, obj2);
        }
        if (obj == null && obj2 == null) {
            return true;
        }
        ExceptionThrower.throwAssertionError();
        return false;
    }

    public boolean areContentsTheSame(int i, int i2) {
        // Unlike areItemsTheSame, a null paired with a non-null simply returns false here.
        DiffSnapshot snapshot = (DiffSnapshot) this.value;
        Object obj = snapshot.oldItems.get(i);
        Object obj2 = snapshot.newItems.get(i2);
        if (obj != null && obj2 != null) {
            return ((MapUtils) snapshot.differ.config.itemCallback).areContentsTheSame(obj, obj2);
        }
        return obj == null && obj2 == null;
    }

    /**
     * value must be an Integer here, as set by setValue or the Object constructor; a null value
     * produces a box built from null.
     */
    public IntegerBox boxValue() {
        return new IntegerBox((Integer) this.value);
    }

    /**
     * Requires value to be the PendingRequest list from the kind 12 constructor.
     */
    public void cancelAllRequests(CancellationException cancellationException) {
        ObjectArrayList2 objectArrayList2 = (ObjectArrayList2) this.value;
        int i = objectArrayList2.size;
        // Continuations are copied out before any is cancelled, so the cancel loop does not read
        // the list while cancellation changes it; the count i is fixed at the start.
        RequestContinuation[] continuations = new RequestContinuation[i];
        for (int i2 = 0; i2 < i; i2++) {
            continuations[i2] = ((PendingRequest) objectArrayList2.content[i2]).continuation;
        }
        for (int i3 = 0; i3 < i; i3++) {
            continuations[i3].cancel(cancellationException);
        }
        // Each cancellation is expected to remove its request; anything left in the list
        // afterwards is reported through Preconditions2.failState.
        if (objectArrayList2.size != 0) {
            Preconditions2.failState("uncancelled requests present");
        }
    }

    /**
     * Expects bArr in the layout encryptGcm produces, a 12-byte IV then ciphertext with a 16-byte
     * tag, and bArr2 must be the same associated data used when encrypting or doFinal rejects the
     * tag.
     */
    public byte[] decryptGcm(byte[] bArr, byte[] bArr2) {
        try {
            // 28 is the 12-byte IV plus the 16-byte tag, so shorter input cannot hold even an
            // empty message; this exception is caught below and rethrown like any other.
            if (bArr.length < 28) {
                throw new BadPaddingException("ciphertext too short");
            }
            GCMParameterSpec gCMParameterSpec = new GCMParameterSpec(128, bArr, 0, 12);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 2 is Cipher.DECRYPT_MODE; value must be the SecretKey loaded by the keystore
            // constructor.
            cipher.init(2, (SecretKey) this.value, gCMParameterSpec);
            cipher.updateAAD(bArr2);
            // Decrypts everything after the IV; a 40-byte input gives 28 bytes of ciphertext and
            // tag, which yield 12 bytes of plaintext.
            return cipher.doFinal(bArr, 12, bArr.length - 12);
        } catch (Throwable thrown) {
            // Every failure, checked or not, leaves through rethrow as the original exception,
            // without being declared.
            throw rethrow(thrown);
        }
    }

    public void writeByte2(byte b) {
        ((Parcel) this.value).writeByte(b);
    }

    public void writeFloat2(float f) {
        ((Parcel) this.value).writeFloat(f);
    }

    /**
     * Writes a tag byte for the unit type of j and then, unless that type is 0, its float value;
     * type codes 0, 1L << 32 and 2L << 32 give tags 0, 1 and 2, and any other code writes tag 0
     * followed by a float.
     */
    public void writeTaggedFloat(long j) {
        long b = TextUnitValues.typeOf(j);
        writeByte2((byte) (TextUnitKind.rawEquals(b, 0L) ? 0 : TextUnitKind.rawEquals(b, 4294967296L) ? 1 : TextUnitKind.rawEquals(b, 8589934592L) ? 2 : 0));
        long b2 = TextUnitValues.typeOf(j);
        if (TextUnitKind.rawEquals(b2, 0L)) {
            return;
        }
        writeFloat2(TextUnitValues.valueOf(j));
    }

    public void writeLongBits(long j) {
        // j2 holds the low six bits of j, a value from 0 to 63.
        long j2 = 63 & j;
        // Decrements the low six bits when they hold 16 or more.
        if (Long.compare(0x8000000000000000L ^ j2, -9223372036854775792L) >= 0) {
            // Only the low six bits change: low bits 20 become 19, and the upper 58 bits are kept
            // as they are.
            j = (j & (-64)) | (j2 - 1);
        }
        ((Parcel) this.value).writeLong(j);
    }

    /**
     * Returns one array of bArr.length + 28 bytes: the cipher picks its own 12-byte IV, which is
     * copied to the front, and the ciphertext plus 16-byte tag follow it; bArr2 is bound as
     * associated data and must be passed again to decryptGcm.
     */
    public byte[] encryptGcm(byte[] bArr, byte[] bArr2) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        // 2147483619 is Integer.MAX_VALUE minus 28, the largest input whose output length still
        // fits in an int.
        if (bArr.length <= 2147483619) {
            byte[] bArr3 = new byte[bArr.length + 28];
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, (SecretKey) this.value);
            cipher.updateAAD(bArr2);
            // doFinal writes from offset 12, leaving room for the IV; the byte count must equal
            // the plaintext length plus the 16-byte tag.
            if (cipher.doFinal(bArr, 0, bArr.length, bArr3, 12) == bArr.length + 16) {
                byte[] iv = cipher.getIV();
                if (iv.length == 12) {
                    System.arraycopy(iv, 0, bArr3, 0, 12);
                    return bArr3;
                }
                ActionDispatcher3.throwGeneralSecurity("IV has unexpected length");
                return null;
            }
            ActionDispatcher3.throwGeneralSecurity("encryption failed: bytesWritten is wrong");
            return null;
        }
        ActionDispatcher3.throwGeneralSecurity("plaintext too long");
        return null;
    }

    /**
     * Maps the variant's ordinal to an image source: 0 is the shared IconKind, 1 a UrlKind with a
     * fixed poster address, 2 a new TextKind, and any other ordinal goes to
     * ExceptionThrower.throwNoWhenBranchMatched.
     */
    public BadgeKind createImageSource(AvatarVariant variant) {
        int ordinal = variant.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    return new TextKind();
                }
                ExceptionThrower.throwNoWhenBranchMatched();
                return null;
            }
            return new UrlKind("https://static.kion.ru/content/mts/series/64009000/posters/HORIZONTAL_490f84bf73bff563147ad593bda1ed34.webp");
        }
        return IconKind.INSTANCE;
    }

    /**
     * Returns null when both items exist; if either is null it goes to
     * ExceptionThrower.throwAssertionError.
     */
    public Object lookupPair(int i, int i2) {
        DiffSnapshot snapshot = (DiffSnapshot) this.value;
        Object obj = snapshot.oldItems.get(i);
        Object obj2 = snapshot.newItems.get(i2);
        if (obj != null && obj2 != null) {
            return null;
        }
        ExceptionThrower.throwAssertionError();
        return null;
    }

    public Typeface getTypeface() {
        return (Typeface) this.value;
    }

    public int getSecondarySize() {
        // Size of the new list, the one indexed by i2 in the comparisons above.
        return ((DiffSnapshot) this.value).newItems.size();
    }

    public int getPrimarySize() {
        // Size of the old list, the one indexed by i.
        return ((DiffSnapshot) this.value).oldItems.size();
    }

    /**
     * Handles a route update in one of two ways: when mediaRouteController is aVar.y and a
     * descriptor is given, a TabListUpdater is built for aVar.x's provider and the descriptor's id
     * and a transfer to it is started; when it is aVar.e, the descriptor goes to aVar.n for aVar.d
     * and a TabListUpdater in aVar.d receives the collection.
     */
    public void updateRoute(MediaRouteController mediaRouteController, SessionCallback descriptor, Collection collection) {
        boolean z;
        androidx.mediarouter.media.a aVar = (androidx.mediarouter.media.a) this.value;
        if (mediaRouteController == aVar.y && descriptor != null) {
            ProviderRecord provider = aVar.x.provider;
            String d = descriptor.getId();
            String b = aVar.b(provider, d);
            // The id b comes from aVar.b for this provider and descriptor id, and the new updater
            // is filled from the descriptor before use.
            RouteVolumeInfo tabListUpdater = new TabListUpdater(provider, d, b);
            tabListUpdater.update(descriptor);
            if (aVar.d != tabListUpdater) {
                MediaRouteController mediaRouteController2 = aVar.y;
                RouteVolumeInfo routeVolumeInfo = aVar.x;
                MediaRouteTransferRequest mediaRouteTransferRequest = aVar.f;
                // At most one transfer request is kept in aVar.f: any earlier one is cancelled and
                // cleared before the new one replaces it.
                if (mediaRouteTransferRequest != null) {
                    mediaRouteTransferRequest.cancel();
                    aVar.f = null;
                }
                MediaRouteTransferRequest mediaRouteTransferRequest2 = new MediaRouteTransferRequest(aVar, tabListUpdater, mediaRouteController2, 3, true, routeVolumeInfo, collection);
                aVar.f = mediaRouteTransferRequest2;
                mediaRouteTransferRequest2.applyTransfer();
                // aVar.x and aVar.y are cleared once the transfer is applied, so for a non-null
                // controller the first branch no longer matches.
                aVar.x = null;
                aVar.y = null;
                return;
            }
            return;
        }
        if (mediaRouteController == aVar.e) {
            if (descriptor != null) {
                aVar.n(aVar.d, descriptor);
            }
            RouteVolumeInfo routeVolumeInfo2 = aVar.d;
            // getClass makes a null aVar.d fail here with NullPointerException.
            routeVolumeInfo2.getClass();
            // Only a TabListUpdater takes the new collection; other route types are left after the
            // optional aVar.n call.
            if (routeVolumeInfo2 instanceof TabListUpdater) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                ((TabListUpdater) routeVolumeInfo2).refreshItems(collection);
            }
        }
    }

    /**
     * Requires the kind 12 PendingRequest list; each request's continuation is resumed with Unit
     * in index order, and then the list is cleared.
     */
    public void resumeAllRequests() {
        ObjectArrayList2 objectArrayList2 = (ObjectArrayList2) this.value;
        IntSpan span = RangeUtils.until(0, objectArrayList2.size);
        int first = span.first;
        int last = span.last;
        // When first exceeds last nothing is resumed and the loop is skipped.
        if (first <= last) {
            while (true) {
                ((PendingRequest) objectArrayList2.content[first]).continuation.resumeWith(Unit.INSTANCE);
                if (first == last) {
                    break;
                }
                first++;
            }
        }
        // Clearing once after the loop, rather than per request, keeps indexes stable while
        // resuming.
        objectArrayList2.clear();
    }

    public void setValue(Integer num) {
        this.value = num;
    }

    /**
     * Returns the class supertypes of a ClassNode in the order supertypes() gives: each
     * declaration is taken back to its original, kept only if that is a ClassNode, and replaced by
     * mapper.map's result when that is non-null; supertypes with no declaration or a non-class
     * declaration are dropped.
     */
    @Override
    public Iterable getNeighbors(Object obj) {
        ClassMapper mapper = (ClassMapper) this.value;
        Collection collection = ((ClassNode) obj).typeConstructor().supertypes();
        collection.getClass();
        Iterable iterable = (Iterable) collection;
        ArrayList list = new ArrayList<>();
        for (TypeNode type : (Iterable<TypeNode>) iterable) {
            TypeSymbol symbol = type.constructor().declaration();
            ClassNode mapped = null;
            TypeSymbol original;
            if (symbol != null) {
                original = symbol.original();
            } else {
                original = null;
            }
            ClassNode classNode;
            if (original instanceof ClassNode) {
                classNode = (ClassNode) original;
            } else {
                classNode = null;
            }
            if (classNode != null) {
                mapped = mapper.map(classNode);
                if (mapped == null) {
                    mapped = classNode;
                }
            }
            if (mapped != null) {
                list.add(mapped);
            }
        }
        return list;
    }

    /**
     * Holds both this object's monitor and the storage's ReentrantLock while all stored
     * preferences are cleared; apply() updates the in-memory preferences at once and writes to
     * disk in the background.
     */
    public synchronized void clearStorage() {
        SignInStorage storage = (SignInStorage) this.value;
        ReentrantLock lock = storage.lock;
        lock.lock();
        try {
            storage.preferences.edit().clear().apply();
        } finally {
            lock.unlock();
        }
    }

    /**
     * This and the other ConfigBuilder methods record nothing and return this, so calls chain with
     * no effect; some only check their argument for null through getClass.
     */
    @Override
    public ConfigBuilder withItems(List list) {
        return this;
    }

    @Override
    public Object adapt(ApiCall call) {
        ApiCallImpl callImpl = (ApiCallImpl) call;
        // The result object is returned right after enqueue, and the DeferredCallback is given
        // that same object, so completion reaches whoever holds it.
        DeferredResult result = new DeferredResult(callImpl);
        callImpl.enqueue(new DeferredCallback(result, (byte) 12));
        return result;
    }

    @Override
    public void onCloseMenu(StateChange stateChange, boolean allMenusAreClosing) {
        // Kind 3 means value is an androidx.appcompat.widget.b; any other kind treats value as a
        // CompatDelegate.
        switch (this.kind) {
            case 3:
                {
                    // Closing a submenu also closes its parent's root menu, passing false, before
                    // callback e is told.
                    if (stateChange instanceof SubMenuState) {
                        ((SubMenuState) stateChange).parentMenu.getRootMenu().close(false);
                    }
                    StateChangeListener callback = ((androidx.appcompat.widget.b) this.value).e;
                    if (callback != null) {
                        callback.onCloseMenu(stateChange, allMenusAreClosing);
                    }
                    return;
                }
            default:
                ((CompatDelegate) this.value).checkCloseActionMenu(stateChange);
                return;
        }
    }

    @Override
    public BuildResult build() {
        // value must be the DescriptorResult given to the Object constructor.
        return (DescriptorResult) this.value;
    }

    @Override
    public ConfigBuilder withOwner(OwnerNode owner) {
        owner.getClass();
        return this;
    }

    /**
     * Removes only callbacks posted with stateChange as their token, the token onItemHoverEnter
     * uses, so a pending hover for this menu is cancelled.
     */
    @Override
    public void onItemHoverExit(StateChange stateChange, MenuItem menuItem) {
        ((MenuPopup) this.value).hoverHandler.removeCallbacksAndMessages(stateChange);
    }

    @Override
    public ConfigBuilder withKind(int i) {
        // Kind 0 fails with NullPointerException from throw null; any other kind is accepted and
        // ignored.
        if (i == 0) {
            throw null;
        }
        return this;
    }

    @Override
    public ConfigBuilder withSubstitution(SubstitutionSpec substitution) {
        return this;
    }

    @Override
    public ConfigBuilder enable() {
        return this;
    }

    @Override
    public ConfigBuilder withVisibility(VisibilityLevel visibility) {
        visibility.getClass();
        return this;
    }

    @Override
    public ConfigBuilder disable() {
        return this;
    }

    @Override
    public ConfigBuilder withModality(ModalityLevel modality) {
        return this;
    }

    @Override
    public ConfigBuilder normalize() {
        return this;
    }

    @Override
    public void onItemHoverEnter(StateChange stateChange, MenuEntry menuEntry) {
        // Cancels every pending hover callback, finds the entry in showingMenus whose menu is
        // stateChange, and posts a HoverRunnable 200 ms later with the entry listed after it, or
        // null when it is the last; if stateChange is not among the showing menus nothing is
        // posted.
        MenuPopup popup = (MenuPopup) this.value;
        Handler handler = popup.hoverHandler;
        handler.removeCallbacksAndMessages(null);
        ArrayList showingMenus = popup.showingMenus;
        int size = showingMenus.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            }
            if (stateChange == ((ShownMenu) showingMenus.get(i)).menu) {
                break;
            }
            i++;
        }
        if (i == -1) {
            return;
        }
        // The search loop left i at the matching index, so i now points at the following entry, if
        // any.
        i++;
        ShownMenu nextMenu = i < showingMenus.size() ? (ShownMenu) showingMenus.get(i) : null;
        // The time is on the uptimeMillis clock that postAtTime expects.
        handler.postAtTime(new HoverRunnable(this, nextMenu, menuEntry, stateChange, (byte) 0), stateChange, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public ConfigBuilder reset() {
        return this;
    }

    @Override
    public ConfigBuilder withName(NameToken name) {
        return this;
    }

    @Override
    public boolean onOpenSubMenu(StateChange stateChange) {
        // Kind 3 forwards to presenter.e unless stateChange is presenter.c, storing the submenu
        // item's id in presenter.y first; other kinds notify the window callback and return true
        // even when there is no callback.
        switch (this.kind) {
            case 3:
                {
                    androidx.appcompat.widget.b presenter = (androidx.appcompat.widget.b) this.value;
                    if (stateChange != presenter.c) {
                        // The cast requires every stateChange other than presenter.c to be a
                        // SubMenuState; anything else throws ClassCastException.
                        presenter.y = ((SubMenuState) stateChange).item.itemId;
                        StateChangeListener callback = presenter.e;
                        if (callback != null) {
                            return callback.onOpenSubMenu(stateChange);
                        }
                    }
                    return false;
                }
            default:
                {
                    Window.Callback callback = ((CompatDelegate) this.value).window.getCallback();
                    if (callback != null) {
                        callback.onMenuOpened(108, stateChange);
                    }
                    return true;
                }
        }
    }

    @Override
    public ConfigBuilder markHidden() {
        return this;
    }

    /**
     * Builds a View counterpart of the Compose preview from the same model fields; returns null
     * once the weak reference's context is gone.
     */
    @Override
    public View createView(WeakReference reference, PreviewModel previewModel, OneArgFunction oneArgFunction) {
        AvatarPreviewModel avatarPreviewModel = (AvatarPreviewModel) previewModel;
        avatarPreviewModel.getClass();
        oneArgFunction.getClass();
        Context context = (Context) reference.get();
        if (context != null) {
            AvatarView avatarView = new AvatarView(context);
            // The byte 1 variant of AvatarClickLambda is used here, while renderContent uses 0.
            avatarView.bind(new AvatarViewState(createImageSource(avatarPreviewModel.variant), avatarPreviewModel.size, avatarPreviewModel.shape, avatarPreviewModel.isSelected, new AvatarClickLambda(oneArgFunction, this, (byte) 1)));
            return avatarView;
        }
        return null;
    }

    @Override
    public void render(PreviewModel previewModel, OneArgFunction oneArgFunction, Composer composer2, int i) {
        renderContent((AvatarPreviewModel) previewModel, oneArgFunction, composer2, i);
    }

    @Override
    public Type responseType() {
        return (Type) this.value;
    }

    @Override
    public ConfigBuilder keepOriginal() {
        return this;
    }

    @Override
    public void onTypefaceLoaded(Typeface typeface) {
        FontTarget target = (FontTarget) this.value;
        // refresh(false) runs only when applyTypeface reports true.
        if (target.applyTypeface(typeface)) {
            target.refresh(false);
        }
    }

    /**
     * Positions and sizes are packed longs with x in the high 32 bits and y in the low 32; the
     * offset from value is added to the anchor's left and top, x is fitted against the window
     * width with the layout direction test, y against the height with true in its place, and both
     * are packed back.
     */
    @Override
    public long computeSize(IntRectangle anchor, long windowSize, LayoutDirection layoutDirection, long contentSize) {
        long offset = ((LongValue) ((NoArgAction) this.value).invoke()).packed;
        int x = anchor.left + (int) (offset >> 32);
        int fittedX = PositionMath.fit(layoutDirection == LayoutDirection.Ltr, x, (int) (contentSize >> 32), (int) (windowSize >> 32));
        // Masking the fitted y with 0xffffffffL stops a negative int from sign-extending into the
        // x half: fitted x 10 and y -1 pack to 0x0000000AFFFFFFFF.
        return PositionMath.fit(true, anchor.top + (int) (offset & 0xffffffffL), (int) (contentSize & 0xffffffffL), (int) (windowSize & 0xffffffffL))
                & 0xffffffffL | (long) fittedX << 32;
    }

    @Override
    public ConfigBuilder withReturnType(TypeNode type) {
        type.getClass();
        return this;
    }

    @Override
    public Object getInstance(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Delegates to the EngineDelegate in value, with null as its second argument.
        return ((EngineDelegate) this.value).getInstance(algorithm, null);
    }

    @Override
    public ConfigBuilder withAnnotations(AnnotationSet annotations) {
        return this;
    }

    /**
     * Replaces the sheet's insets callback: the previous dialog.m is removed from dialog.f.a0, a
     * new one built from dialog.i and these insets is attached to the window and added, and the
     * insets are returned unchanged.
     */
    @Override
    public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets) {
        BottomSheetDialog dialog = (BottomSheetDialog) this.value;
        InsetsSheetCallback callback = dialog.m;
        if (callback != null) {
            dialog.f.a0.remove(callback);
        }
        (dialog.m = new InsetsSheetCallback(dialog.i, insets)).attachWindow(dialog.getWindow());
        BottomSheetBehavior behavior = dialog.f;
        InsetsSheetCallback added = dialog.m;
        ArrayList callbacks = behavior.a0;
        // The contains check keeps the new callback from being listed twice.
        if (!callbacks.contains(added)) {
            callbacks.add(added);
        }
        return insets;
    }

    @Override
    public ConfigBuilder dropOriginal() {
        return this;
    }

    /**
     * General constructor: value is whatever role object the caller passes, with kind given
     * separately.
     */
    public TaggedHolder(Object obj, byte b) {
        this.kind = b;
        this.value = obj;
    }

    /**
     * value stays null; only kind is set.
     */
    public TaggedHolder(byte b, boolean z) {
        this.kind = b;
    }

    /**
     * Builds the sign-in holder: storage is prepared, and if a default account id is stored, that
     * account's saved options are read and parsed.
     */
    public TaggedHolder(Context context) {
        this.kind = 0;
        SignInStorage storage = SignInStorage.getInstance(context);
        this.value = storage;
        storage.prepare();
        String accountId = storage.getString("defaultGoogleSignInAccount");
        if (!TextUtils.isEmpty(accountId)) {
            String options = storage.getString(SignInStorage.keyFor("googleSignInOptions", accountId));
            if (options != null) {
                try {
                    // A JSONException from malformed stored options is caught and ignored, so
                    // construction still succeeds.
                    GoogleSignInOptions.a(options);
                } catch (JSONException e) {}
            }
        }
    }

    public TaggedHolder(ValueSource source) {
        this.kind = 20;
        // A null source fails here with NullPointerException.
        source.getClass();
        this.value = source;
    }

    public TaggedHolder(ServiceBinder binder, ComponentName name) {
        this.kind = 18;
        this.value = binder;
    }

    public TaggedHolder(EditText text) {
        this.kind = 22;
        this.value = new TextFieldBinding(text, (byte) 19);
    }

    public TaggedHolder(String keyId, KeyStore keyStore) throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException,
            UnrecoverableKeyException {
        this.kind = 5;
        // The key is loaded with a null password and must be a SecretKey; an unknown key id gives
        // null and the InvalidKeyException below.
        if ((this.value = (SecretKey) keyStore.getKey(keyId, null)) == null) {
            throw new InvalidKeyException("Keystore cannot load the key with ID: ".concat(keyId));
        }
    }

    public TaggedHolder(KeysetConfig config) {
        this.kind = 1;
        // The config's fields are cast to Context and String, so they must hold those types.
        Context context = (Context) config.context;
        String keysetName = (String) config.keysetName;
        String preferencesName = (String) config.preferencesName;
        // A null keysetName goes to MultiAdapter.throwIllegalArgumentMessage, and throw null ends
        // construction with NullPointerException if that call returns.
        if (keysetName == null) {
            MultiAdapter.throwIllegalArgumentMessage("keysetName cannot be null");
            throw null;
        }
        Context applicationContext = context.getApplicationContext();
        // Without a preferences name the default shared preferences are used; otherwise the named
        // file is opened with mode 0, MODE_PRIVATE.
        if (preferencesName == null) {
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
        } else {
            applicationContext.getSharedPreferences(preferencesName, 0).edit();
        }
        // value ends up as the config's bundle, cast to KeysetBundle.
        this.value = (KeysetBundle) config.bundle;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(thrown).
        throw (T) thrown;
    }
}
