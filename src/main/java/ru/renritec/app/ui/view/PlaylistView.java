/*
 * Shows one playlist cell. setData reads a Playlist and fills the CellPlaylistBinding views:
 * thumbnail, video count, title, author name with an optional official badge, and a relative
 * creation date. The binding comes from a property delegate: it is bound at once in the layout
 * editor and lazily at runtime. While the view is attached, its focus listener copies focus into
 * the cpWrapper child's selected flag. The listener is set in onAttachedToWindow and removed in
 * onDetachedFromWindow. Thumbnails load asynchronously through the shared Coil image loader.
 */
package ru.renritec.app.ui.view;

import coil3.SingletonImageLoader;
import coil3.ImageLoader;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;

import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl;
import ru.renritec.rutubeapi.network.request.resource.RtResourceAuthor;

import kotlin.reflect.KProperty;
import kotlin.properties.ReadOnlyProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import coil3.request.CachePolicy;
import ru.renritec.app.databinding.CellPlaylistBinding;
import android.view.View;
import coil3.request.ImageRequest;
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrlFromKt;
import unnamed.ImageUrls;
import unnamed.Playlist;
import ru.renritec.app.utils.TimeFuncKt;
import ru.renritec.app.utils.extensions.StringKt;
import kotlin.text.StringsKt;
import coil3.target.ImageViewTarget;

public final class PlaylistView extends ConstraintLayout {
   /**
    * One reflective property reference, passed to bindingDelegate on every getBinding call. Index
    * 0 is its only entry.
    */
   public static final KProperty[] $$delegatedProperties = new KProperty[]{new PropertyReference1Impl(PlaylistView.class, "binding", "getBinding()Lru/renritec/app/databinding/CellPlaylistBinding;", 0)};
   @NonNull
   public final ReadOnlyProperty bindingDelegate;
   @NonNull
   public final View.OnFocusChangeListener selectedListener;

   /**
    * Each call goes through the delegate. In edit mode it returns the binding made in the
    * constructor; otherwise LazyViewBindingProperty binds this view on first access and returns
    * the same binding afterwards.
    */
   private final CellPlaylistBinding getBinding() {
      KProperty property = $$delegatedProperties[0];
      Object value = this.bindingDelegate.getValue(this, property);
      return (CellPlaylistBinding) value;
   }

   /**
    * Called by selectedListener with the view's new focus state, which becomes the wrapper's
    * selected state.
    */
   public static final void onVideoFocusChanged(PlaylistView view, boolean hasFocus) {
      view.getBinding().cpWrapper.setSelected(hasFocus);
   }

   /**
    * Builds a Coil request for cpImage with memory and disk caching enabled and a
    * CoilFailureListener attached. A blank sized URL is turned into null, so the request still
    * runs, but with null data.
    */
   private final void setThumbnail(String url) {
      ImageView thumbnailView = this.getBinding().cpImage;
      String sizedUrl = ImageUrls.withSizeParam(url, false);
      Context context = thumbnailView.getContext();
      ImageLoader imageLoader = SingletonImageLoader.get(context);
      ImageViewTarget target = new ImageViewTarget(thumbnailView);
      // A whitespace-only result, for example, is treated as missing before any ImageUrl is built.
      boolean blank = StringsKt.isBlank(sizedUrl);
      ImageUrl imageUrl = null;
      if (blank) {
         sizedUrl = null;
      }
      if (sizedUrl != null) {
         imageUrl = ImageUrlFromKt.from(ImageUrl.Companion, sizedUrl);
      }
      ImageRequest.Builder builder = new ImageRequest.Builder(Objects.requireNonNull(thumbnailView.getContext()));
      builder.data(imageUrl);
      builder.memoryCachePolicy(CachePolicy.ENABLED).diskCachePolicy(CachePolicy.ENABLED);
      builder.listener(new CoilFailureListener());
      builder.target(target);
      // enqueue returns at once; the image reaches thumbnailView later through the
      // ImageViewTarget.
      imageLoader.enqueue(builder.build());
   }

   private final void setTimeAgo(String createdDateString) {
      // Server date to millis and relative text, as the sibling PlaylistVideoView cell does
      // (getDateInMillis with its default pattern, formatTimestampToAgo).
      Number createdMillis = StringKt.getDateInMillis(createdDateString, "yyyy-MM-dd'T'HH:mm:ss");
      String timeAgo;
      // A null result means the string did not parse, which leads to the hidden-date branch below.
      if (createdMillis != null) {
         long realCreatedMillis = createdMillis.longValue();
         Context context = this.getContext();
         timeAgo = TimeFuncKt.formatTimestampToAgo(realCreatedMillis, context);
      } else {
         timeAgo = null;
      }

      // An unparsable date sets cpDate to GONE (8) and returns without touching its text.
      if (timeAgo == null) {
         this.getBinding().cpDate.setVisibility(8);
         return;
      }
      // Set back to VISIBLE (0) because an earlier bind may have hidden this view.
      this.getBinding().cpDate.setVisibility(0);
      this.getBinding().cpDate.setText(timeAgo);
   }

   private final void setTitle(String title) {
      this.getBinding().cpTitle.setText(title);
   }

   private final void setVideoCount(long videosCount) {
      // Shows only the plain number, so 12 becomes "12" with no words added.
      this.getBinding().cpVideoCount.setText(String.valueOf(videosCount));
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Installed on attach and paired with the removal in onDetachedFromWindow, so focus reaches
      // onVideoFocusChanged only while the view is attached.
      this.setOnFocusChangeListener(this.selectedListener);
   }

   @Override
   public final void onDetachedFromWindow() {
      this.setOnFocusChangeListener(null);
      super.onDetachedFromWindow();
   }

   public final void setData(@NonNull Playlist data) {
      ImageUrl thumbnail = data.getThumbnailUrl();
      // A playlist without a thumbnail passes null on to setThumbnail.
      this.setThumbnail(thumbnail != null ? thumbnail.getUrl() : null);
      this.setVideoCount(data.getVideosCount());
      this.setTitle(data.getTitle());
      RtResourceAuthor author = data.getAuthor();
      String authorName = author != null ? author.getName() : null;
      // Official playlists get the drawable in the end (right) slot of cpChannel. Others pass
      // null, which clears any badge left by an earlier bind of this cell.
      Drawable officialDrawable = data.isOfficial() ? this.getContext().getDrawable(2131231813) : null;
      // A missing author gives null text, which a TextView shows as empty.
      this.getBinding().cpChannel.setText(authorName);
      this.getBinding().cpChannel.setCompoundDrawablesWithIntrinsicBounds(null, null, officialDrawable, null);
      this.setTimeAgo(data.getCreatedTs());
   }

   // Bit 2 of defaultsMask drops the given attributes.
   public PlaylistView(@NonNull Context context, @Nullable AttributeSet attrs, int defaultsMask) {
      super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
      ReadOnlyProperty binding;
      // The layout editor gets a binding made once here and wrapped in a fixed delegate. At
      // runtime, binding waits until getBinding is first called.
      if (this.isInEditMode()) {
         CellPlaylistBinding cellBinding = CellPlaylistBinding.bind(this);
         binding = (thisRef, property) -> cellBinding;
      } else {
         binding = new by.kirich1409.viewbindingdelegate.LazyViewBindingProperty<PlaylistView, CellPlaylistBinding>(viewGroup -> CellPlaylistBinding.bind(viewGroup));
      }

      this.bindingDelegate = binding;
      // The listener ignores its view argument and always acts on this PlaylistView.
      this.selectedListener = (v, hasFocus) -> onVideoFocusChanged(this, hasFocus);
   }

   public PlaylistView(@NonNull Context context) {
      // Mask 14 has bit 2 set, so null attrs go to the superclass; 12 has bit 2 clear, so the
      // two-argument constructor keeps its attrs.
      this(context, null, 14);
   }

   public PlaylistView(@NonNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 12);
   }
}
