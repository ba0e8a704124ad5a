/*
 * Shared state for VectorDrawableImpl instances that also caches the rendered vector in a bitmap.
 * createCachedBitmap sizes the bitmap, redraw paints the root group into it, and updateCache
 * snapshots tint, tint mode, mirroring and root alpha. canReuseCache compares against that
 * snapshot, so a redraw is needed only when one of these changed or the cache was marked dirty,
 * and drawCachedBitmap scales the bitmap into the target.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class VectorDrawableState extends Drawable.ConstantState
{
    public Bitmap bitmap;
    /**
     * Set when the bitmap is new or a state change altered the drawing; only updateCache clears
     * it.
     */
    public boolean cacheDirty;
    public ColorStateList cachedTint;
    public PorterDuff.Mode cachedTintMode;
    public boolean cachedAutoMirrored;
    public boolean autoMirrored;
    public int cachedRootAlpha;
    public int changingConfigurations;
    public Paint bitmapPaint;
    public ColorStateList tint = null;
    public PorterDuff.Mode tintMode = VectorDrawableImpl.DEFAULT_TINT_MODE;
    public VectorRootState vectorState;
    
    /**
     * Copies the vector tree and gives the copy its own fill and stroke Paint objects, so changing
     * one state's paints leaves the source alone. The bitmap and the cached snapshot are not
     * copied, so the copy starts with no bitmap.
     */
    public VectorDrawableState(final VectorDrawableState vectorDrawableState) {
        if (vectorDrawableState != null) {
            this.changingConfigurations = vectorDrawableState.changingConfigurations;
            this.vectorState = new VectorRootState(vectorDrawableState.vectorState);
            if (vectorDrawableState.vectorState.fillPaint != null) {
                this.vectorState.fillPaint = new Paint(vectorDrawableState.vectorState.fillPaint);
            }
            if (vectorDrawableState.vectorState.strokePaint != null) {
                this.vectorState.strokePaint = new Paint(vectorDrawableState.vectorState.strokePaint);
            }
            this.tint = vectorDrawableState.tint;
            this.tintMode = vectorDrawableState.tintMode;
            this.autoMirrored = vectorDrawableState.autoMirrored;
        }
    }
    
    public VectorDrawableState() {
        this.vectorState = new VectorRootState();
    }
    
    @Override
    public int getChangingConfigurations() {
        return this.changingConfigurations;
    }
    
    @Override
    public final Drawable newDrawable() {
        return new VectorDrawableImpl(this);
    }
    
    @Override
    public final Drawable newDrawable(final Resources resources) {
        return new VectorDrawableImpl(this);
    }
    
    /**
     * Keeps the bitmap when the size matches; otherwise it allocates a fresh ARGB_8888 bitmap and
     * marks it dirty. With a 48x48 bitmap, a 48x48 request returns at once and a 96x48 request
     * reallocates.
     */
    public final void createCachedBitmap(final int width, final int height) {
        if (this.bitmap != null && width == this.bitmap.getWidth() && height == this.bitmap.getHeight()) {
            return;
        }
        this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        this.cacheDirty = true;
    }
    
    public final boolean canReuseCache() {
        // tint is compared by reference, so an equal but distinct ColorStateList still forces a
        // redraw.
        return !this.cacheDirty && this.cachedTint == this.tint && this.cachedTintMode == this.tintMode && this.cachedAutoMirrored == this.autoMirrored && this.cachedRootAlpha == this.vectorState.getRootAlpha();
    }
    
    public final void drawCachedBitmap(final Canvas canvas, final ColorFilter colorFilter, final Rect rect) {
        Paint bitmapPaint = null;
        // A paint is needed only for partial alpha or a color filter; at alpha 255 with no filter
        // the bitmap is drawn with a null paint.
        if (this.vectorState.getRootAlpha() < 255 || colorFilter != null) {
            if (this.bitmapPaint == null) {
                (this.bitmapPaint = new Paint()).setFilterBitmap(true);
            }
            this.bitmapPaint.setAlpha(this.vectorState.getRootAlpha());
            this.bitmapPaint.setColorFilter(colorFilter);
            bitmapPaint = this.bitmapPaint;
        }
        // A null source rectangle scales the whole bitmap into rect; the bitmap must already exist
        // from createCachedBitmap.
        canvas.drawBitmap(this.bitmap, (Rect)null, rect, bitmapPaint);
    }
    
    public final boolean isStateful() {
        final VectorRootState vectorState = this.vectorState;
        // Statefulness is computed from the root group once and memoized on the vector state.
        Boolean stateful = vectorState.cachedStateful;
        if (stateful == null) {
            stateful = vectorState.rootGroup.isStateful();
            vectorState.cachedStateful = stateful;
        }
        return stateful;
    }
    
    public final boolean applyStateChange(final int[] array) {
        final boolean applyStateChange = this.vectorState.rootGroup.applyStateChange(array);
        // OR keeps an earlier dirty mark even when this change draws nothing new.
        this.cacheDirty |= applyStateChange;
        return applyStateChange;
    }
    
    public final void updateCache() {
        this.cachedTint = this.tint;
        this.cachedTintMode = this.tintMode;
        this.cachedRootAlpha = this.vectorState.getRootAlpha();
        this.cachedAutoMirrored = this.autoMirrored;
        this.cacheDirty = false;
    }
    
    public final void redraw(final int width, final int height) {
        // Clears every pixel to transparent first so the previous frame does not show through.
        this.bitmap.eraseColor(0);
        final Canvas canvas = new Canvas(this.bitmap);
        final VectorRootState vectorState = this.vectorState;
        vectorState.drawRoot(vectorState.rootGroup, VectorRootState.ROOT_MATRIX, canvas, width, height);
    }
}
