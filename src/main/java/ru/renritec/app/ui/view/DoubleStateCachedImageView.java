/*
 * Loads two images for one view, one per display state. The passive state uses the fallback URL,
 * while the active state uses the primary URL, or the fallback when the primary is blank and
 * fallback is enabled. At most one request per state is kept in a map, and a per-state flag skips
 * a new request while one is loading. displayCached shows a soft-referenced bitmap for the current
 * state, or reloads it when the reference is missing or cleared. Attaching re-issues both loads
 * from the stored URLs, and detaching disposes all requests and drops the cached bitmaps.
 */
package ru.renritec.app.ui.view;

import coil3.SingletonImageLoader;
import coil3.ImageLoader;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Objects;

import unnamed.BitmapResult;
import coil3.request.CachePolicy;
import unnamed.DisplayState;
import coil3.request.Disposable;
import kotlin.enums.EnumEntries;
import coil3.request.ImageRequest;
import coil3.target.ImageViewTarget;
import java.util.Iterator;
import unnamed.MultiTypeHolder;
import unnamed.StringUtils;
import unnamed.TypedHandler;

public final class DoubleStateCachedImageView
extends AppCompatImageView {
    public String primaryUrl;
    public String fallbackUrl;
    public DisplayState currentState;
    /**
     * Soft references let the garbage collector drop the bitmaps under memory pressure, and
     * displayCached then falls back to a new load.
     */
    public volatile SoftReference activeBitmapRef;
    public volatile SoftReference passiveBitmapRef;
    public boolean activeLoading;
    public boolean passiveLoading;
    public boolean fallbackEnabled;
    public Disposable imageRequest;
    /**
     * Maps each DisplayState to its pending request, so a newer request can dispose the older one.
     */
    public final LinkedHashMap requests;

    public DoubleStateCachedImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.primaryUrl = "";
        this.fallbackUrl = "";
        this.currentState = DisplayState.PASSIVE;
        this.fallbackEnabled = true;
        this.requests = new LinkedHashMap<>();
    }

    private final void getImages() {
        this.loadImage(DisplayState.PASSIVE);
        this.loadImage(DisplayState.ACTIVE);
    }

    public final void loadImage(DisplayState state) {
        String url = this.fallbackUrl;
        if (state.isActive()) {
            // The active state uses the primary URL unless it is blank and the fallback is enabled
            if (!this.fallbackEnabled || !StringUtils.isBlank(this.primaryUrl)) {
                url = null;
            }
            // Example: with the primary blank, the fallback "x" and fallback enabled, the URL is
            // "x". With fallback disabled the blank primary is kept and nothing loads.
            if (url == null) {
                url = this.primaryUrl;
            }
        }
        // Blank URLs start no request. The loading flag is set before the request is enqueued, and
        // this class clears it only in onDetachedFromWindow.
        if (!StringUtils.isBlank(url) && (state.isActive() ? !this.activeLoading : !this.passiveLoading)) {
            if (state.isActive()) {
                this.activeLoading = true;
            } else {
                this.passiveLoading = true;
            }
            ImageRequest.Builder builder = new ImageRequest.Builder(Objects.requireNonNull(this.getContext()));
            builder.data(url);
            // No target is set, so the result goes only to this listener, which is given the view
            // and the state.
            builder.listener(new MultiTypeHolder(this, state, state, (byte) 8));
            ImageRequest imageState = builder.build();
            Context context = this.getContext();
            Disposable handle = SingletonImageLoader.get(context).enqueue(imageState);
            // Replacing a request disposes the previous one for the same state, so the stale load
            // is cancelled.
            Disposable previous = (Disposable)this.requests.remove(state);
            if (previous != null) {
                previous.dispose();
            }
            this.requests.put(state, handle);
        }
    }

    public final void setImageUrls(String primaryUrl, String fallbackUrl, boolean bl) {
        this.primaryUrl = primaryUrl;
        this.fallbackUrl = fallbackUrl;
        this.fallbackEnabled = bl;
        this.getImages();
    }

    public final void displayCached(DisplayState state) {
        if (state != this.currentState) {
            return;
        }
        BitmapResult result;
        SoftReference softReference = state.isActive() ? this.activeBitmapRef : this.passiveBitmapRef;
        if (softReference == null || (result = (BitmapResult)softReference.get()) == null) {
            this.loadImage(state);
            return;
        }
        Bitmap bitmap = result.getBitmap();
        Context context = this.getContext();
        ImageLoader imageRequestExecutor = SingletonImageLoader.get(context);
        ImageViewTarget target = new ImageViewTarget(this);
        ImageRequest.Builder builder = new ImageRequest.Builder(Objects.requireNonNull(this.getContext()));
        // The cached bitmap is sent back through the image loader with an ImageViewTarget, which
        // sets it on this view.
        builder.data(bitmap);
        builder.memoryCachePolicy(CachePolicy.ENABLED).diskCachePolicy(CachePolicy.ENABLED);
        builder.listener(new TypedHandler((byte) 19));
        builder.target(target);
        this.imageRequest = imageRequestExecutor.enqueue(builder.build());
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-runs both loads with the stored URLs; with blank URLs this starts nothing.
        this.setImageUrls(this.primaryUrl, this.fallbackUrl, this.fallbackEnabled);
    }

    @Override
    public final void onDetachedFromWindow() {
        this.activeBitmapRef = null;
        this.passiveBitmapRef = null;
        // Clearing the flags lets the next attach start both loads again.
        this.activeLoading = false;
        this.passiveLoading = false;
        EnumEntries entries = DisplayState.entries;
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            DisplayState state = (DisplayState)iterator.next();
            Disposable handle = (Disposable)this.requests.remove(state);
            if (handle != null) {
                handle.dispose();
            }
        }
        Disposable request = this.imageRequest;
        if (request != null) {
            request.dispose();
        }
        this.imageRequest = null;
        // Dropping the drawable releases the shown bitmap while the view is detached.
        this.setImageDrawable(null);
        super.onDetachedFromWindow();
    }

    public DoubleStateCachedImageView(Context context) {
        super(context);
        this.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.primaryUrl = "";
        this.fallbackUrl = "";
        this.currentState = DisplayState.PASSIVE;
        this.fallbackEnabled = true;
        this.requests = new LinkedHashMap<>();
    }

    public static final int DEFAULT_VALUE = 0;
}
