/*
 * Holds three untyped slots (primary, secondary, tertiary) whose roles depend on which constructor
 * or factory filled them, and each method casts the slots to the types its own role expects. One
 * role wraps a Context and a TypedArray for styled-attribute lookups. Others keep a persisted
 * operation queue, an audio processor chain around a SonicAudioProcessor, a work-tag store over a
 * database, a cached locale list, or the fields of a builder. A method used on an instance filled
 * for a different role fails at its casts or on a null slot, so callers must pair each method with
 * the matching constructor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.AudioProcessorChain;
import androidx.media3.common.audio.SonicAudioProcessor;
import androidx.work.impl.WorkDatabase_Impl;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.reflect.KClass;
import kotlin.Lazy;

public final class AttributeResolver implements ibd, SharedEffect, AudioProcessorChain, w8c, ax2 {
    /**
     * Shared by both thread checks below, which query it through a DispatchingFunction bound by
     * method name and signature.
     */
    public static final r43 threadChecker = new r43();
    /**
     * The meaning of these three slots depends on the constructor used; see each method for the
     * type it casts them to.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    public AttributeResolver() {
    }

    /**
     * Asks threadChecker, through a DispatchingFunction bound to r43.isBackgroundThread, whether
     * the current thread counts as a background thread.
     */
    public static final void ensureBackgroundThread() {
        if (!((Boolean) new DispatchingFunction(0, threadChecker, r43.class, "isBackgroundThread", "isBackgroundThread()Z", 0, (byte) 1).invoke()).booleanValue()) {
            Thread.currentThread().getName();
        }
    }

    /**
     * Same pattern as ensureBackgroundThread, but bound to r43.isBlockingThread.
     */
    public static final void ensureNotBlockingThread() {
        if (!((Boolean) new DispatchingFunction(0, threadChecker, r43.class, "isBlockingThread", "isBlockingThread()Z", 0, (byte) 2).invoke()).booleanValue()) {
            Thread.currentThread().getName();
        }
    }

    /**
     * Builds the queue role: primary holds the preferences, secondary a fresh deque and tertiary
     * the executor.
     */
    public static AttributeResolver restoreOperationQueue(SharedPreferences sharedPreferences, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
        AttributeResolver attributeResolver = new AttributeResolver();
        attributeResolver.secondary = new ArrayDeque();
        attributeResolver.primary = sharedPreferences;
        attributeResolver.tertiary = scheduledThreadPoolExecutor;
        // The deque is its own lock, so any other code that locks the same deque never sees it
        // half loaded.
        synchronized ((ArrayDeque) attributeResolver.secondary) {
            ((ArrayDeque) attributeResolver.secondary).clear();
            // A missing key yields the empty default, which loads nothing.
            String string = ((SharedPreferences) attributeResolver.primary).getString("topic_operation_queue", "");
            // A stored value with no comma at all loads nothing, so a single entry without a comma
            // stays unloaded.
            if (!TextUtils.isEmpty(string) && string.contains(",")) {
                // The limit of -1 keeps trailing empty pieces, which the empty check below then
                // drops; for example "a,b," splits into "a", "b" and "" and queues only "a" and
                // "b".
                String[] split = string.split(",", -1);
                for (String str : split) {
                    if (!TextUtils.isEmpty(str)) {
                        ((ArrayDeque) attributeResolver.secondary).add(str);
                    }
                }
            }
        }
        return attributeResolver;
    }

    /**
     * Passes 0 as defStyleRes; the caller must call recycle once done, since the returned object
     * owns the TypedArray.
     */
    public static AttributeResolver obtainStyledAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        return new AttributeResolver(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    @Override
    public final Object a0(Object value) {
        // Encodes value with the serializer through holder.b, then hands the encoded string and
        // the type to ry1.i for the result.
        ProxyHolder holder = (ProxyHolder) this.tertiary;
        ub8 type = (ub8) this.primary;
        nrc serializer = (nrc) this.secondary;
        String encoded = ((hl6) holder.b).c(serializer, value);
        int ignored = mbb.a;
        return ry1.i(encoded, type);
    }

    /**
     * Attribute role: tertiary starts null and is filled lazily by getFont with a reusable
     * TypedValue.
     */
    public AttributeResolver(Context context, TypedArray typedArray) {
        this.primary = context;
        this.secondary = typedArray;
    }

    public AttributeResolver(Object obj, Object obj2, Object obj3) {
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
    }

    /**
     * Caches wrapped forms of the inner object's source and of l(); getSource and l return these
     * cached forms, while cancel still goes to the inner object.
     */
    public AttributeResolver(ibd inner) {
        this.primary = inner;
        this.secondary = CoroutineLauncher.n(inner.getSource());
        this.tertiary = CoroutineLauncher.m(inner.l());
    }

    /**
     * Kind 3 sets up the locale cache used by getLocales, with only the lock set; any other kind
     * stores three Lazy values, and the getClass calls fail fast if any of them is null.
     */
    public AttributeResolver(byte kind) {
        switch (kind) {
            case 3:
                this.tertiary = new LockObject((byte) 14);
                return;
            default:
                Lazy first = AppConstants.p;
                Lazy second = AppConstants.n;
                Lazy third = AppConstants.m;
                first.getClass();
                second.getClass();
                third.getClass();
                this.primary = first;
                this.secondary = second;
                this.tertiary = third;
                return;
        }
    }

    public void addTags(String workSpecId, Set set) {
        // Null check: a null id throws before any database work; an empty set makes no database
        // calls.
        workSpecId.getClass();
        for (String tag : (Set<String>) set) {
            StringPair stringPair = new StringPair(tag, workSpecId);
            kgb database = (WorkDatabase_Impl) this.primary;
            // Each tag gets its own round of c() and j(), so a failure on one tag leaves the
            // earlier tags' rounds already ended.
            database.b();
            database.c();
            try {
                ((tr3) this.secondary).e(stringPair);
                // Reached only when the insert did not throw.
                database.n();
            } finally {
                // In finally so the round is closed even when the insert throws.
                database.j();
            }
        }
    }

    @Override
    public final wy9 applyPlaybackParameters(wy9 playbackParameters) {
        // Speed a and pitch b go straight to the Sonic processor; the parameters are returned
        // unchanged.
        playbackParameters.getClass();
        SonicAudioProcessor sonicAudioProcessor = (SonicAudioProcessor) this.secondary;
        sonicAudioProcessor.setSpeed(playbackParameters.a);
        sonicAudioProcessor.setPitch(playbackParameters.b);
        return playbackParameters;
    }

    @Override
    public final boolean applySkipSilenceEnabled(boolean enabled) {
        ((w3d) this.primary).g = enabled;
        return enabled;
    }

    @Override
    public final void cancel() {
        ((ibd) this.primary).cancel();
    }

    public ov0 build() {
        // Gathers the names of missing required fields; with both missing the message is "Missing
        // required properties: backendName priority". The byte array in secondary is not required.
        String str = "";
        if (((String) this.primary) == null) {
            str = " backendName";
        }
        if (((ada) this.tertiary) == null) {
            str = str.concat(" priority");
        }
        if (str.isEmpty()) {
            return new ov0((String) this.primary, (byte[]) this.secondary, (ada) this.tertiary);
        }
        MultiAdapter.throwIllegalStateMessage("Missing required properties:".concat(str));
        return null;
    }

    public ColorStateList getColorStateList(int index) {
        TypedArray typedArray = (TypedArray) this.secondary;
        // Prefers AppCompatResources for a resource reference and falls back to the TypedArray
        // when there is no value, the id is 0 as with an inline color, or the lookup gives null.
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList((Context) this.primary, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    public androidx.compose.ui.text.intl.LocaleList getLocales() {
        // Needs the kind 3 instance, whose tertiary is the lock.
        LocaleList localeList = LocaleList.getDefault();
        synchronized ((LockObject) this.tertiary) {
            androidx.compose.ui.text.intl.LocaleList cached = (androidx.compose.ui.text.intl.LocaleList) this.secondary;
            // The platform list is compared by reference, so an equal list in a new object still
            // rebuilds the cache.
            if (cached != null && localeList == ((LocaleList) this.primary)) {
                return cached;
            }
            int size = localeList.size();
            ArrayList arrayList = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                arrayList.add(new androidx.compose.ui.text.intl.Locale(localeList.get(i)));
            }
            androidx.compose.ui.text.intl.LocaleList locales = new androidx.compose.ui.text.intl.LocaleList(arrayList);
            // The platform list and the converted list are replaced together under the lock, so
            // the pair always matches.
            this.primary = localeList;
            this.secondary = locales;
            return locales;
        }
    }

    @Override
    public Object get() {
        // Resolves the context, scope source and target from the three providers, null-checks
        // each, and combines them through ColorPolicy.k.
        Context context = (Context) ((aw0) this.primary).b;
        z03 scopeSource = (z03) ((ValueProvider3) this.secondary).get();
        ksc target = (ksc) ((SharedEffect) this.tertiary).get();
        context.getClass();
        scopeSource.getClass();
        target.getClass();
        return ColorPolicy.k(target, new ProxyHolder(new DispatchingFunction2(target, (byte) 12), (byte) 14), CoroutineScopeFactory.b(scopeSource), new hz4(context, (byte) 1));
    }

    @Override
    public final AudioProcessor[] getAudioProcessors() {
        // The zero-length array lets toArray allocate one of the right size.
        return (AudioProcessor[]) ((ArrayList) this.tertiary).toArray(new AudioProcessor[0]);
    }

    public Drawable getDrawable(int index) {
        TypedArray typedArray = (TypedArray) this.secondary;
        // Same preference order as getColorStateList.
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                return AppCompatResources.getDrawable((Context) this.primary, resourceId);
            }
        }
        return typedArray.getDrawable(index);
    }

    @Override
    public final long getMediaDuration(long playoutDuration) {
        SonicAudioProcessor sonicAudioProcessor = (SonicAudioProcessor) this.secondary;
        // When the processor is inactive, the playout duration is returned as the media duration.
        if (sonicAudioProcessor.isActive()) {
            return sonicAudioProcessor.getMediaDuration(playoutDuration);
        }
        return playoutDuration;
    }

    @Override
    public final long getSkippedOutputFrameCount() {
        return ((w3d) this.primary).i;
    }

    @Override
    public final SourceReader getSource() {
        return (hxa) this.secondary;
    }

    public ArrayList getTagsForWork(String workSpecId) {
        // DISTINCT collapses duplicate tags; an unknown id gives an empty list.
        mgb query = mgb.d(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        query.i(1, workSpecId);
        kgb database = (WorkDatabase_Impl) this.primary;
        database.b();
        Cursor cursor = database.k(query);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.g();
        }
    }

    public Drawable getDrawableIfKnown(int index) {
        // Unlike getDrawable, this returns null instead of falling back to the TypedArray when
        // there is no resource id.
        if (((TypedArray) this.secondary).hasValue(index)) {
            int resourceId = ((TypedArray) this.secondary).getResourceId(index, 0);
            if (resourceId != 0) {
                le0 manager = le0.a();
                Context context = (Context) this.primary;
                Drawable drawable;
                // The lookup runs while holding the le0 instance's lock.
                synchronized (manager) {
                    drawable = manager.a.e(context, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    public Typeface getFont(int index, int style, hf0 callback) {
        int resourceId = ((TypedArray) this.secondary).getResourceId(index, 0);
        if (resourceId != 0) {
            // One TypedValue is allocated on first use and reused by later calls on this instance.
            TypedValue typedValue = (TypedValue) this.tertiary;
            if (typedValue == null) {
                typedValue = new TypedValue();
                this.tertiary = typedValue;
            }
            Context context = (Context) this.primary;
            ThreadLocal ignored = wcb.a;
            // Returns null for a restricted context as well as for a zero resource id.
            if (!context.isRestricted()) {
                return wcb.b(context, resourceId, typedValue, style, callback, true, false);
            }
        }
        return null;
    }

    /**
     * After this the TypedArray must not be read again through this instance.
     */
    public void recycle() {
        ((TypedArray) this.secondary).recycle();
    }

    public void release(ByteChunk2 key) {
        // The getClass call throws if the key was not registered.
        SessionIdHolder sessionIdHolder = (SessionIdHolder) ((HashMap) this.primary).remove(key);
        sessionIdHolder.getClass();
        DecodeState decodeState = (DecodeState) ((al3) this.tertiary).o.get(sessionIdHolder);
        if (decodeState != null) {
            // The count is changed under the DecodeState's own lock; a missing entry is skipped.
            synchronized (decodeState) {
                decodeState.d--;
            }
        }
    }

    @Override
    public final u6d l() {
        return (fxa) this.tertiary;
    }

    public Object findCached(rsa prefix, KClass request, rsa suffix, kg2 argument) {
        request.getClass();
        suffix.getClass();
        // The key joins kq6.a(request), the prefix value (or "" when the prefix or its value is
        // null) and the suffix, separated by ':'; a null prefix gives "<name>::" followed by the
        // suffix.
        StringBuilder sb = new StringBuilder(kq6.a(request)).append(':');
        String value;
        if (prefix == null || (value = prefix.getValue()) == null) {
            value = "";
        }
        String key = StringBuildersKt.appendCharAndRsa(sb, value, ':', suffix);
        Object obj = null;
        // A missing entry returns null without calling b.
        tc6 entry = (tc6) ((ConcurrentHashMap) this.secondary).get(key);
        if (entry != null) {
            obj = entry.b(argument);
        }
        if (obj == null) {
            return null;
        }
        return obj;
    }

    public void removeListener() {
        CacheMap cacheMap = (CacheMap) this.primary;
        String str = (String) this.secondary;
        // Removes this instance's action from the listener list stored under the key.
        List list = (List) cacheMap.k(str);
        if (list != null) {
            list.remove((NoArgAction) this.tertiary);
        }
        // The list is written back only while it still has listeners; an emptied list is not
        // written back.
        if (list != null && !list.isEmpty()) {
            cacheMap.m(str, list);
        }
    }

    public void setBackendName(String backendName) {
        // Null is rejected with a NullPointerException, so build only sees a missing name if this
        // was never called.
        if (backendName != null) {
            this.primary = backendName;
            return;
        }
        throw new NullPointerException("Null backendName");
    }
}
