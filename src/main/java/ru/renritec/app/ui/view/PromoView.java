/*
 * Shows a promo image inside a FrameLayout. bindData sizes a DoubleStateCachedImageView from the
 * resource's dp size and the screen width, then gives it two sized picture URLs and a content
 * description. applySelection copies a selected state onto the cpWrapper child when one exists,
 * and switches the image between the ACTIVE and PASSIVE display states. Both children are looked
 * up lazily through PromoViewLookup objects in LazyThreadSafetyMode.NONE, so they must be read
 * from one thread. A FocusChangeListener is set on the view in the constructor.
 */
package ru.renritec.app.ui.view;
import kotlin.Lazy;

import kotlin.LazyKt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.CellStyle;
import unnamed.CoreUtils;
import unnamed.DisplayState;
import unnamed.FeedConfig;
import unnamed.FocusChangeListener;
import unnamed.ImageUrls;
import kotlin.LazyThreadSafetyMode;
import unnamed.Objects2;
import unnamed.PromoViewLookup;
import unnamed.ResourceFeedItem;

public final class PromoView extends FrameLayout {
   public static final int STABILITY = 0;
   @NonNull
   public final Lazy cpWrapperLazy$delegate;
   @NonNull
   public final Lazy doubleStateImageLazy$delegate;

   /**
    * Each child is changed only when its state differs, so calling again with the same value does
    * not run applyState again.
    */
   public static final void applySelection(PromoView view, boolean selected) {
      View cpWrapper = view.getCpWrapper();
      if (cpWrapper == null || cpWrapper.isSelected() != selected) {
         View wrapper = view.getCpWrapper();
         if (wrapper != null) {
            wrapper.setSelected(selected);
         }
      }

      DoubleStateCachedImageView imageView = view.getDoubleStateCachedImageView();
      DisplayState state;
      if (selected) {
         state = DisplayState.ACTIVE;
      } else {
         state = DisplayState.PASSIVE;
      }
      if (state != imageView.displayState) {
         imageView.displayState = state;
         imageView.applyState(state);
      }
   }

   private final View getCpWrapper() {
      return (View) this.cpWrapperLazy$delegate.getValue();
   }

   private final DoubleStateCachedImageView getDoubleStateCachedImageView() {
      return (DoubleStateCachedImageView) this.doubleStateImageLazy$delegate.getValue();
   }

   private final void setContentDescription(ResourceFeedItem data) {
      String title = data.getResource().getTitle();
      // A resource with no title gets an empty content description instead of null.
      String contentDescription = title == null ? "" : title;
      this.getDoubleStateCachedImageView().setContentDescription(contentDescription);
   }

   public final void bindData(@NonNull ResourceFeedItem data, @NonNull FeedConfig config, boolean cell) {
      Integer width = data.getResource().getWidth();
      // The pixel size is cast to int and then halved. For example, a width of 300 dp at density 2
      // gives 600 px and then 300.0. A missing width or height counts as 100 dp.
      float resourceW = (int) CoreUtils.dpToPx(width != null ? width.intValue() : 100) / 2.0F;
      Integer height = data.getResource().getHeight();
      float resourceH = (int) CoreUtils.dpToPx(height != null ? height.intValue() : 100) / 2.0F;
      // Usable width is the screen width minus 148 dp. For example, a 1920 px screen at density 1
      // gives 1772.
      int displayW = this.getResources().getDisplayMetrics().widthPixels - (int) CoreUtils.dpToPx(148.0F);
      // When cell is false, the cap is a quarter of that width, using integer division: 1772 / 4 =
      // 443. When cell is true, the whole width is allowed.
      float maxSize = !cell ? displayW / 4 : displayW;
      // w is the smaller of the resource width and the cap, and h keeps the aspect ratio. For
      // example, 600 × 300 with a cap of 443 gives w 443 and h = 300 × 443 / 600 = 221.
      int w = (int) (!(resourceW > maxSize) ? resourceW : maxSize);
      int h = (int) (resourceH * w / resourceW);
      // Gravity 17 is Gravity.CENTER, so the sized image sits in the middle of this frame.
      this.getDoubleStateCachedImageView().setLayoutParams(new FrameLayout.LayoutParams(w, h, 17));
      this.requestLayout();
      // The size parameter for both URLs depends on the item's CellStyle, not on the cell argument
      // used for sizing above.
      boolean isCell = Objects2.areEqual(data.getType(), CellStyle.CELL);
      String cp = ImageUrls.withSizeParam(data.getResource().getCatalogPicture(), isCell);
      String iv = ImageUrls.withSizeParam(data.getResource().getPictureUrl(), isCell);
      DoubleStateCachedImageView imageView = this.getDoubleStateCachedImageView();
      int defaultValue = DoubleStateCachedImageView.DEFAULT_VALUE;
      imageView.setImageUrls(cp, iv, true);
      this.setContentDescription(data);
   }

   @Override
   public final boolean onTouchEvent(@Nullable MotionEvent event) {
      // On ACTION_UP (1), the view takes focus from the touch if it lacks focus, then performs a
      // click. Every event, including that one, is still passed to the superclass.
      if (event != null && event.getAction() == 1) {
         if (!this.isFocused()) {
            this.requestFocusFromTouch();
         }

         this.performClick();
      }

      return super.onTouchEvent(event);
   }

   public PromoView(@NonNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs, 0, 0);
      PromoViewLookup cpWrapperLookup = new PromoViewLookup(this, (byte) 0);
      // Both lazies use NONE mode, so they have no locking and each lookup runs once on the
      // calling thread.
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
      this.cpWrapperLazy$delegate = LazyKt.lazy(mode, cpWrapperLookup);
      this.doubleStateImageLazy$delegate = LazyKt.lazy(mode, new PromoViewLookup(this, (byte) 1));
      this.setOnFocusChangeListener(new FocusChangeListener(this, (byte) 3));
   }

   public PromoView(@NonNull Context context) {
      this(context, null);
   }
}
