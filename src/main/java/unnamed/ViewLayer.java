/*
 * Graphics layer backed by a child LayerView inside a ViewContainer. Each setter records the value
 * in a field, so getters return the last requested value, and forwards it to the view's own
 * property. Blend mode, colour filter and compositing strategy share a lazily created Paint, and
 * together decide the view's layer type through updateLayerType. Clipping state (clipToBounds,
 * hasOutline, clipInvalidated) is adjusted by setClip, setOutline and setPosition, and is applied
 * only when draw runs. Drawing goes through the container's drawChild.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RenderEffect;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import androidx.compose.ui.graphics.ColorKt;

public final class ViewLayer implements LayerBackend {

        /**
         * Parent view group. The drawing view is added to it on construction and again in
         * configure if it was removed by detach.
         */
        public final ViewContainer container;
        public final CanvasHolderBase canvasHolder;
        public final LayerView drawingView;
        public final Resources resources;
        /**
         * Reused rectangle for the bounds clip, filled in by draw so no Rect is allocated per
         * frame.
         */
        public final Rect clipRect;
        /**
         * True only while clipping was requested without an outline; when an outline exists,
         * clipping uses the view's outline instead.
         */
        public boolean clipToBounds;
        public boolean hasOutline;
        /**
         * Set whenever clipping inputs change. draw recomputes the view's clip bounds while it is
         * true.
         */
        public boolean clipInvalidated;
        public float alpha;
        public float scaleX;
        public float scaleY;
        public float translationX;
        public float translationY;
        public float elevation;
        public float rotationZ;
        public float rotationX;
        public float rotationY;
        public long ambientShadowColor;
        public long spotShadowColor;
        public int compositingStrategy;
        public Logger2 renderEffect;
        public byte blendMode;
        public ColorFilterWrapper colorFilter;
        /**
         * Created on first use by setBlendMode or setColorFilter, and handed to setLayerType so
         * the blend mode and colour filter apply to the layer.
         */
        public Paint paint;
        /**
         * Packed size with the width in the high 32 bits and the height in the low 32 bits. It
         * starts at 0, so the first setPosition with a non-zero size counts as a size change.
         */
        public long size;
        /**
         * Last position passed to setPosition. When the size is unchanged, the view is moved by
         * the difference from these values instead of being laid out again.
         */
        public int left;
        public int top;
        /**
         * When true, setPosition re-centres the pivot after every size change. It is set only by
         * the unspecified-pivot path below API 28.
         */
        public boolean pivotSet;

        /**
         * Starts with blend mode 3, compositing strategy 0, alpha and scales of 1, and both shadow
         * colours unspecified. The view is attached to the container right away, with no clip
         * bounds.
         */
        public ViewLayer(ViewContainer viewContainer) {
            CanvasHolderBase canvasHolderBase = new CanvasHolderBase();
            PaintDrawScope androidDrawScope = new PaintDrawScope();
            this.container = viewContainer;
            this.canvasHolder = canvasHolderBase;
            LayerView layerView = new LayerView(viewContainer, canvasHolderBase, androidDrawScope);
            this.drawingView = layerView;
            this.resources = viewContainer.getResources();
            this.clipRect = new Rect();
            viewContainer.addView(layerView);
            layerView.setClipBounds(null);
            this.size = 0L;
            View.generateViewId();
            this.blendMode = (byte) 3;
            this.compositingStrategy = 0;
            this.alpha = 1.0f;
            this.scaleX = 1.0f;
            this.scaleY = 1.0f;
            long unspecified = ColorKt.UnspecifiedColor;
            this.ambientShadowColor = unspecified;
            this.spotShadowColor = unspecified;
        }

        @Override
        public final float getAlpha() {
            return this.alpha;
        }

        @Override
        public final void configure(DensityConverter density, DirectionMode direction, SizeInfo sizeInfo, OffsetInfo drawBlock) {
            LayerView layerView = this.drawingView;
            ViewParent parent = layerView.getParent();
            ViewContainer viewContainer = this.container;
            // A view removed by detach has no parent, so it is re-added before being configured
            // again.
            if (parent == null) {
                viewContainer.addView(layerView);
            }
            layerView.density = density;
            layerView.layoutDirection = direction;
            layerView.function1 = drawBlock;
            layerView.sizeInfo = sizeInfo;
            // While attached, the view is made INVISIBLE and then VISIBLE, then drawn once through
            // the container. For that draw, the shared DEFAULT_CANVAS is swapped into the canvas
            // wrapper, and the previous canvas is restored afterwards. A ClassCastException from
            // this draw is ignored, and the view's state set above stays in place.
            if (layerView.isAttachedToWindow()) {
                layerView.setVisibility(4);
                layerView.setVisibility(0);
                try {
                    CanvasWrapper cVar = this.canvasHolder.wrapper;
                    DefaultCanvas canvas2 = DEFAULT_CANVAS;
                    Canvas canvas = cVar.canvas;
                    cVar.canvas = canvas2;
                    viewContainer.drawChild(cVar, layerView, layerView.getDrawingTime());
                    cVar.canvas = canvas;
                } catch (ClassCastException unused) {
                }
            }
        }

        @Override
        public final void setBlendMode(int blendModeValue) {
            // The value is stored before updateLayerType runs, because that method reads blendMode
            // to decide whether to force a layer.
            this.blendMode = (byte) blendModeValue;
            Paint paint = this.paint;
            if (paint == null) {
                paint = new Paint();
                this.paint = paint;
            }
            paint.setXfermode(new PorterDuffXfermode(DnsProbe.toPorterDuffMode(blendModeValue)));
            updateLayerType();
        }

        @Override
        public final void detach() {
            // removeViewInLayout removes the view without requesting a new layout pass; a later
            // configure adds it back.
            this.container.removeViewInLayout(this.drawingView);
        }

        @Override
        public final int getCompositingStrategy() {
            return this.compositingStrategy;
        }

        @Override
        public final ColorFilterWrapper getColorFilter() {
            return this.colorFilter;
        }

        @Override
        public final void setPosition(int x, int y, long newSize) {
            // If the size changes, the view is laid out again; otherwise it is only moved.
            boolean isSameSize = Millis.isSameSize(this.size, newSize);
            LayerView view = this.drawingView;
            if (!isSameSize) {
                if (this.clipToBounds || view.getClipToOutline()) {
                    // A new size changes the clip rectangle, so draw must recompute it when either
                    // kind of clipping is active.
                    this.clipInvalidated = true;
                }
                // Unpacks the size. For example, newSize (200L << 32) | 100 gives width 200 and
                // height 100, so the view spans x to x+200 and y to y+100.
                int width = (int) (newSize >> 32);
                int height = (int) (newSize & 4294967295L);
                view.layout(x, y, x + width, y + height);
                this.size = newSize;
                if (this.pivotSet) {
                    view.setPivotX((float) (width / 2.0f));
                    view.setPivotY((float) (height / 2.0f));
                }
            } else {
                int oldLeft = this.left;
                // Moves the view by the difference only. For example, a left of 10 moving to 25
                // offsets the view by 15 without a new layout.
                if (oldLeft != x) {
                    view.offsetLeftAndRight(x - oldLeft);
                }
                int oldTop = this.top;
                if (oldTop != y) {
                    view.offsetTopAndBottom(y - oldTop);
                }
            }
            this.left = x;
            this.top = y;
        }

        @Override
        public final float getRotationY() {
            return this.rotationY;
        }

        @Override
        public final void setColorFilter(ColorFilterWrapper colorFilterWrapper) {
            this.colorFilter = colorFilterWrapper;
            Paint paint = this.paint;
            if (paint == null) {
                paint = new Paint();
                this.paint = paint;
            }
            // Passing null clears any filter on the shared Paint.
            paint.setColorFilter(colorFilterWrapper != null ? colorFilterWrapper.nativeFilter : null);
            updateLayerType();
        }

        @Override
        public final float getRotationZ() {
            return this.rotationZ;
        }

        @Override
        public final long getAmbientShadowColor() {
            return this.ambientShadowColor;
        }

        @Override
        public final long getSpotShadowColor() {
            return this.spotShadowColor;
        }

        @Override
        public final void setAmbientShadowColor(long color) {
            if (Build.VERSION.SDK_INT >= 28) {
                this.ambientShadowColor = color;
                // Below API 28 the call does nothing, and the field keeps its old value, so the
                // getter never reports a colour the view did not receive.
                this.drawingView.setOutlineAmbientShadowColor(CoreUtils.extractComponent(color));
            }
        }

        @Override
        public final void setScaleX(float f) {
            this.scaleX = f;
            this.drawingView.setScaleX(f);
        }

        @Override
        public final float getCameraDistance() {
            // The view stores the distance scaled by densityDpi. For example, setCameraDistance(8)
            // at 420 dpi stores 3360, and this getter divides it back to 8.
            return this.drawingView.getCameraDistance() / this.resources.getDisplayMetrics().densityDpi;
        }

        @Override
        public final void setClip(boolean z) {
            // Without an outline, clipping uses the bounds rectangle; with one, it uses the view's
            // outline. clip=false turns off both.
            this.clipToBounds = z && !this.hasOutline;
            this.clipInvalidated = true;
            this.drawingView.setClipToOutline(z && this.hasOutline);
        }

        @Override
        public final void setSpotShadowColor(long color) {
            if (Build.VERSION.SDK_INT >= 28) {
                this.spotShadowColor = color;
                this.drawingView.setOutlineSpotShadowColor(CoreUtils.extractComponent(color));
            }
        }

        @Override
        public final Matrix getMatrix() {
            return this.drawingView.getMatrix();
        }

        @Override
        public final void setCameraDistance(float f) {
            float distance = f * this.resources.getDisplayMetrics().densityDpi;
            this.drawingView.setCameraDistance(distance);
        }

        @Override
        public final void setRotationX(float f) {
            this.rotationX = f;
            this.drawingView.setRotationX(f);
        }

        @Override
        public final int getBlendMode() {
            return this.blendMode;
        }

        @Override
        public final void setRotationY(float f) {
            this.rotationY = f;
            this.drawingView.setRotationY(f);
        }

        @Override
        public final float getScaleX() {
            return this.scaleX;
        }

        @Override
        public final void setElevation(float f) {
            this.elevation = f;
            this.drawingView.setElevation(f);
        }

        @Override
        public final void setWrapped$ui_graphics_release(Logger2 effect) {
            this.renderEffect = effect;
            if (Build.VERSION.SDK_INT >= 31) {
                // The field is always updated, but the effect reaches the view only on API 31 and
                // above; null clears any effect.
                RenderEffect nativeEffect = effect != null ? effect.toRenderEffect() : null;
                this.drawingView.setRenderEffect(nativeEffect);
            }
        }

        /**
         * Strategy 1 gives the view a hardware layer (LAYER_TYPE_HARDWARE). Strategy 2 removes any
         * layer and also disables compositing-layer use. Any other value removes any layer but
         * keeps compositing allowed.
         */
        public final void applyLayerType(int i) {
            Paint paint = this.paint;
            LayerView view = this.drawingView;
            boolean z = true;
            if (i == 1) {
                view.setLayerType(2, paint);
            } else {
                if (i == 2) {
                    view.setLayerType(0, paint);
                    z = false;
                } else {
                    view.setLayerType(0, paint);
                }
            }
            view.setCanUseCompositingLayer$ui_graphics(z);
        }

        @Override
        public final Logger2 getRenderEffect() {
            return this.renderEffect;
        }

        @Override
        public final void setTranslationY(float f) {
            this.translationY = f;
            this.drawingView.setTranslationY(f);
        }

        @Override
        public final void setCompositingStrategy(int i) {
            this.compositingStrategy = i;
            // Stored before updateLayerType, because that method reads it.
            updateLayerType();
        }

        @Override
        public final void setTranslationX(float f) {
            this.translationX = f;
            this.drawingView.setTranslationX(f);
        }

        @Override
        public final float getScaleY() {
            return this.scaleY;
        }

        @Override
        public final float getTranslationX() {
            return this.translationX;
        }

        @Override
        public final float getTranslationY() {
            return this.translationY;
        }

        public final void updateLayerType() {
            int i = this.compositingStrategy;
            // A non-default blend mode or a colour filter needs an offscreen layer to take effect,
            // so it forces strategy 1 whatever was requested. For example, strategy 2 with a
            // colour filter set still gets a hardware layer.
            if ((i == 1) || (this.blendMode != 3) || (this.colorFilter != null)) {
                applyLayerType(1);
            } else {
                applyLayerType(i);
            }
        }

        @Override
        public final float getElevation() {
            return this.elevation;
        }

        @Override
        public final float getRotationX() {
            return this.rotationX;
        }

        @Override
        public final void setAlpha(float f) {
            this.alpha = f;
            this.drawingView.setAlpha(f);
        }

        @Override
        public final void setPivot(long pivot) {
            LayerView view = this.drawingView;
            // an unspecified pivot falls back to the centre of the layer
            if ((0x7fffffff7fffffffL & pivot) == 9205357640488583168L) {
                if (Build.VERSION.SDK_INT >= 28) {
                    view.resetPivot();
                } else {
                    // Below API 28, the centre is set by hand from the packed size. pivotSet keeps
                    // setPosition re-centring it after each resize.
                    this.pivotSet = true;
                    view.setPivotX((float) ((int) (this.size >> 32)) / 2.0f);
                    view.setPivotY((float) ((int) (this.size & 4294967295L)) / 2.0f);
                }
            } else {
                // An explicit pivot turns off re-centring on resize. Its x and y are the float bit
                // patterns in the high and low 32 bits of the packed value.
                this.pivotSet = false;
                float pivotX = Float.intBitsToFloat((int) (pivot >> 32));
                float pivotY = Float.intBitsToFloat((int) (pivot & 4294967295L));
                view.setPivotX(pivotX);
                view.setPivotY(pivotY);
            }
        }

        @Override
        public final void setRotationZ(float f) {
            this.rotationZ = f;
            this.drawingView.setRotation(f);
        }

        @Override
        public final void setOutline(Outline outline, long outlineSize) {
            LayerView view = this.drawingView;
            // The outline is handed to the view, and invalidateOutline makes the view fetch it
            // again.
            view.outline = outline;
            view.invalidateOutline();
            // If clipping was requested and an outline now exists, the clip moves to the outline.
            // The bounds clip is dropped and marked for recomputation, so draw clears the old clip
            // bounds. A null outline leaves clip-to-outline as it was.
            if ((this.clipToBounds || view.getClipToOutline()) && outline != null) {
                view.setClipToOutline(true);
                if (this.clipToBounds) {
                    this.clipToBounds = false;
                    this.clipInvalidated = true;
                }
            }
            // Updated after the clip decision above, which must see whether clipping was on before
            // this call.
            this.hasOutline = outline != null;
        }

        @Override
        public final void draw(Renderable renderable) {
            boolean clipInvalidated = this.clipInvalidated;
            View view = this.drawingView;
            if (clipInvalidated) {
                Rect rect;
                // Clip bounds are removed when no clipping is active or an outline handles it.
                // Otherwise they are set to the view's full size, from 0,0 to width,height.
                if (!this.clipToBounds && !view.getClipToOutline() || this.hasOutline) {
                    rect = null;
                } else {
                    rect = this.clipRect;
                    rect.left = 0;
                    rect.top = 0;
                    rect.right = view.getWidth();
                    rect.bottom = view.getHeight();
                }
                view.setClipBounds(rect);
            }
            Canvas canvas = CanvasHolder.scratchCanvas;
            // The renderable must be a CanvasWrapper, or the cast throws. The layer is drawn only
            // onto a hardware-accelerated canvas; on a software canvas this call draws nothing.
            if (((CanvasWrapper) renderable).canvas.isHardwareAccelerated()) {
                this.container.drawChild(renderable, view, view.getDrawingTime());
            }
        }

        @Override
        public final void setScaleY(float f) {
            this.scaleY = f;
            this.drawingView.setScaleY(f);
        }

        /**
         * Shared, stateless canvas that configure swaps in temporarily while it draws the view.
         */
        public static final DefaultCanvas DEFAULT_CANVAS = new DefaultCanvas();
    
}
