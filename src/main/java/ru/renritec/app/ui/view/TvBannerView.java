/*
 * A fixed-size banner cell. onMeasure forces an exact width and height from dimension resources,
 * whatever the parent asks for. setData loads the resource picture, with a size parameter, into
 * image through a lazily built ResourceLoader2 with crossfade off. It shows the PG rating label in
 * title only when that label is not blank. A focus listener, set on attach and removed on detach,
 * copies focus into focusBorder's selected state; that state is also synced on attach and on each
 * setData.
 */
package ru.renritec.app.ui.view;
import coil3.SingletonImageLoader;
import coil3.ImageLoader;
import kotlin.Lazy;

import kotlin.LazyKt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import kotlin.reflect.KProperty;
import kotlin.properties.ReadOnlyProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import android.view.ViewGroup;
import coil3.request.ImageRequest;
import coil3.request.ImageRequests_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.view.View;
import unnamed.ImageUrls;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import unnamed.ResourceFeedItem;
import unnamed.ResourceLoader2;
import kotlin.text.StringsKt;
import unnamed.TvBannerItemBinding;

public final class TvBannerView extends FrameLayout {
   public static final KProperty[] $$delegatedProperties = new KProperty[]{new PropertyReference1Impl(TvBannerView.class, "binding", "getBinding()Lru/renritec/app/databinding/CellTvbannerBinding;", 0)};
   /**
    * Initialized right after the superclass constructor and before the constructor body. Its
    * lambda always acts on this banner.
    */
   @NonNull
   public final View.OnFocusChangeListener focusListener = (v, hasFocus) -> onFocusChanged(this, hasFocus);
   @NonNull
   public final Lazy cpImageLoader$delegate;
   @NonNull
   public final ReadOnlyProperty bindingDelegate;

   // Bit 2 of defaultsMask drops the given attributes.
   public TvBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defaultsMask) {
      super(context, (defaultsMask & 2) != 0 ? null : attrs, 0, 0);
      // Built on the first getCpImageLoader call, which is the first setData, with no locking.
      Function0<ResourceLoader2> loaderSupplier = () -> createImageLoader(this);
      this.cpImageLoader$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, loaderSupplier);
      ReadOnlyProperty binding;
      if (this.isInEditMode()) {
         TvBannerItemBinding itemBinding = TvBannerItemBinding.bind(this);
         binding = (thisRef, property) -> itemBinding;
      } else {
         // At runtime the binding waits until the first getBinding call. In the layout editor it
         // is made at once and wrapped in a fixed delegate.
         binding = new by.kirich1409.viewbindingdelegate.LazyViewBindingProperty((Function1<ViewGroup, TvBannerItemBinding>) viewGroup -> TvBannerItemBinding.bind(viewGroup));
      }

      this.bindingDelegate = binding;
   }

   public static final ResourceLoader2 createImageLoader(TvBannerView view) {
      // Uses the image view's context, so reading the binding here binds the view if needed.
      Context context = view.getBinding().image.getContext();
      ImageLoader imageLoader = SingletonImageLoader.get(context);
      // No crossfade: the banner's picture replaces the old one at once.
      Function1<ImageRequest.Builder, Unit> options = builder -> {
         // A crossfade duration of 0 turns the fade off for every request made by this loader.
         ImageRequests_androidKt.crossfade(builder, 0);
         return Unit.INSTANCE;
      };
      return new ResourceLoader2(imageLoader, options);
   }

   public static final void onFocusChanged(TvBannerView view, boolean hasFocus) {
      view.getBinding().focusBorder.setSelected(hasFocus);
   }

   private final TvBannerItemBinding getBinding() {
      KProperty property = $$delegatedProperties[0];
      Object value = this.bindingDelegate.getValue(this, property);
      return (TvBannerItemBinding) value;
   }

   private final ResourceLoader2 getCpImageLoader() {
      return (ResourceLoader2) this.cpImageLoader$delegate.getValue();
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      this.setOnFocusChangeListener(this.focusListener);
      // Focus may have changed while no listener was set, so the border is resynced at attach.
      this.getBinding().focusBorder.setSelected(this.isFocused());
   }

   @Override
   public final void onDetachedFromWindow() {
      this.setOnFocusChangeListener(null);
      super.onDetachedFromWindow();
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Both sizes are pixel values read from dimension resources each time the view is measured.
      int width = this.getResources().getDimensionPixelSize(2131166899);
      int height = this.getResources().getDimensionPixelSize(2131166898);
      // 1073741824 is MeasureSpec.EXACTLY, so the parent's own width and height specs are ignored.
      super.onMeasure(MeasureSpec.makeMeasureSpec(width, 1073741824), MeasureSpec.makeMeasureSpec(height, 1073741824));
   }

   public final void setData(@NonNull ResourceFeedItem data) {
      TvBannerItemBinding binding = this.getBinding();
      // A recycled banner gets its border state from the current focus before new content is
      // shown.
      binding.focusBorder.setSelected(this.isFocused());
      this.getCpImageLoader().load(binding.image, ImageUrls.withSizeParam(data.getResource().getPictureUrl(), true));
      String pgRatingLabelText = data.getResource().getPgRatingLabelText();
      AppCompatTextView title = binding.title;
      title.setText(pgRatingLabelText);
      // A null label, or a blank one such as "  ", sets title to GONE (8); any other text makes it
      // VISIBLE (0).
      title.setVisibility(pgRatingLabelText != null && !StringsKt.isBlank(pgRatingLabelText) ? 0 : 8);
   }

   public TvBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
      // Mask 12 leaves bit 2 clear, so attrs are kept. The one-argument form passes 14, which
      // drops them, though they are null there anyway.
      this(context, attrs, 12);
   }

   public TvBannerView(@NonNull Context context) {
      this(context, null, 14);
   }
}
