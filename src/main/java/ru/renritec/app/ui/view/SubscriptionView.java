/*
 * Shows one subscription cell. setData loads an icon, taken from the resource icon or else the
 * video thumbnail, through a lazily built ResourceLoader2. It writes the name, the resource name
 * or else the video title, into subtitleView with an optional official badge. It writes a
 * shortened subscriber count into titleView and hides titleView when there is no count. The icon
 * is clipped to 16 dp rounded corners. Focus changes set the container's selected state.
 * formatCount turns counts into whole thousands or millions followed by a suffix string.
 */
package ru.renritec.app.ui.view;
import coil3.SingletonImageLoader;
import coil3.ImageLoader;
import densityutils.DensityUtils;
import kotlin.Lazy;

import kotlin.LazyKt;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.renritec.showcase.data.model.resource.RtResourceResult;

import kotlin.properties.ReadOnlyProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import android.view.ViewGroup;
import kotlin.jvm.functions.Function1;
import kotlin.LazyThreadSafetyMode;
import unnamed.ResourceFeedItem;
import unnamed.ResourceLoader2;
import unnamed.RoundedOutlineProvider;
import unnamed.SubscriptionViewBinding;
import kotlin.jvm.functions.Function0;
import android.content.res.Resources;
import kotlin.reflect.KProperty;

public final class SubscriptionView extends ConstraintLayout {
   /**
    * One reflective property reference, passed to bindingDelegate on every getBinding call.
    */
   public static final KProperty[] $$delegatedProperties = new KProperty[]{new PropertyReference1Impl(SubscriptionView.class, "binding", "getBinding()Lru/renritec/app/databinding/CellSubscriptionBinding;", 0)};
   @NonNull
   public final ReadOnlyProperty bindingDelegate;
   @NonNull
   public final Lazy csImageLoader$delegate;

   private final SubscriptionViewBinding getBinding() {
      KProperty property = $$delegatedProperties[0];
      Object value = this.bindingDelegate.getValue(this, property);
      return (SubscriptionViewBinding) value;
   }

   private final ResourceLoader2 getCsImageLoader() {
      return (ResourceLoader2) this.csImageLoader$delegate.getValue();
   }

   /**
    * Factory for csImageLoader$delegate. Reading iconView makes the first runtime bind if none has
    * happened yet.
    */
   public static final ResourceLoader2 createImageLoader(SubscriptionView view) {
      Context context = view.getBinding().iconView.getContext();
      ImageLoader imageLoader = SingletonImageLoader.get(context);
      return new ResourceLoader2(imageLoader);
   }

   public final void setData(@NonNull ResourceFeedItem data) {
      ImageView iconView = this.getBinding().iconView;
      // FIT_CENTER is set again on every bind, before loading starts.
      iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      ResourceLoader2 csImageLoader = this.getCsImageLoader();
      RtResourceResult resource = data.getResource();
      String resourceIcon = resource.getResourceIcon();
      // With no resource icon, the video thumbnail URL is loaded instead.
      csImageLoader.load(iconView, resourceIcon == null ? resource.getVideoThumbnailUrl() : resourceIcon);
      String name = data.getResource().getResourceName();
      if (name == null) {
         name = data.getResource().getVideoTitle();
      }

      // Stays empty when the count is missing, which hides titleView further down.
      String subscriberText = "";
      if (name == null) {
         name = "";
      }

      boolean isOwner = data.getResource().isOfficialNotNull();
      // component34() is the nullable subscribersCount property (Java cannot pick its getter from the non-null getSubscribersCount()).
      Number count = data.getResource().component34();
      String countText;
      if (count != null) {
         // The long count is narrowed to int before both formatting and plural selection.
         int subscribers = (int) count.longValue();
         // For 15300, formatCount gives "15" plus a space and a suffix, and the plural string is
         // chosen for 15300 and joined after one more space.
         countText = formatCount(this.getContext(), subscribers) + " " + this.getContext().getResources().getQuantityString(2131820552, subscribers);
      } else {
         countText = null;
      }
      if (countText != null) {
         subscriberText = countText;
      }

      SubscriptionViewBinding binding = this.getBinding();
      TextView subtitleView = binding.subtitleView;
      AppCompatTextView titleView = binding.titleView;
      subtitleView.setText(name);
      AppCompatTextView subtitleTextView = binding.subtitleView;
      // Owners get the drawable in the end slot of subtitleView. Others pass null, clearing a
      // badge left by an earlier bind.
      subtitleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, isOwner ? subtitleTextView.getContext().getDrawable(2131231280) : null, null);
      titleView.setText(subscriberText);
      // A non-empty text makes titleView VISIBLE (0); an empty one makes it GONE (8).
      titleView.setVisibility(subscriberText.length() > 0 ? 0 : 8);
      View roundedIconView = this.getBinding().iconView;
      Context context = this.getContext();
      // The corner radius is 16 dp in pixels. setClipToOutline on the next lines is what makes the
      // outline actually clip the icon.
      float cornerRadius = DensityUtils.INSTANCE.dpToPx(16, context);
      roundedIconView.setOutlineProvider(new RoundedOutlineProvider(cornerRadius));
      this.getBinding().iconView.setClipToOutline(true);
   }

   @Override
   public final void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
      super.onFocusChanged(focused, direction, previouslyFocusedRect);
      // The container's selected state follows this view's own focus after the superclass has
      // handled the change.
      this.getBinding().container.setSelected(focused);
   }

   public SubscriptionView(@NonNull Context context) {
      this(context, null);
   }

   public SubscriptionView(@NonNull final Context context, @Nullable AttributeSet attrs) {
      super(context, attrs, 0);
      ReadOnlyProperty binding;
      if (this.isInEditMode()) {
         SubscriptionViewBinding viewBinding = SubscriptionViewBinding.bind(this);
         binding = (thisRef, property) -> viewBinding;
      } else {
         binding = new by.kirich1409.viewbindingdelegate.LazyViewBindingProperty((Function1<ViewGroup, SubscriptionViewBinding>) viewGroup -> SubscriptionViewBinding.bind(viewGroup));
      }

      this.bindingDelegate = binding;
      Function0<ResourceLoader2> loaderSupplier = () -> createImageLoader(this);
      // The loader is built on the first setData call, with no locking.
      this.csImageLoader$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, loaderSupplier);
   }

   // moved from unnamed/AppUtils3.java (left out)
   private static String formatCount(Context context, int value) {
      Resources resources;
      // For 1000 to 999999, integer division gives whole thousands, so 1500 becomes "1" plus the
      // suffix. From 1000000 up it gives whole millions, so 2500000 becomes "2" plus the suffix.
      // Anything below 1000, negatives included, is returned as plain digits. A null context makes
      // the suffix the text null.
      if (1000 <= value && value < 1000000) {
         int resourceId = 2131953477;
         String resourceName = context != null && (resources = context.getResources()) != null ?
                 resources.getString(resourceId) : null;
         return (value / 1000) + " " + resourceName;
      } else if (value >= 1000000) {
         int resourceId = 2131952714;
         String resourceName = context != null && (resources = context.getResources()) != null ?
                 resources.getString(resourceId) : null;
         return (value / 1000000) + " " + resourceName;
      } else return String.valueOf(value);
   }
}
