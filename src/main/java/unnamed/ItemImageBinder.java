/*
 * Binds one feed item to a view holder; the kind byte decides which holder type to cast to and how
 * the item is shown. Each branch checks the runtime type of the item and does nothing when it does
 * not match. The holder cast has no check, so every kind must be paired with its own holder type.
 * Resource items get an image load and a text label; the other kinds pass the whole item to the
 * custom view in the holder.
 */
package unnamed;

import ru.renritec.app.model.feeditems.FeedItem;
import ru.renritec.app.model.feeditems.ProjectInfoFeedItem;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl;
import ru.renritec.showcase.data.model.resource.RtResourceResult;

public final class ItemImageBinder extends BaseFragment2 {
    /**
     * Chooses the branch in bind; 0 to 8 have their own branch, and any other value shows nothing.
     */
    public final byte kind;

    /**
     * This constructor rejects a null item through getClass; the marker variant does not check.
     */
    public ItemImageBinder(FeedItem feedItem, byte kind) {
        super(feedItem);
        this.kind = kind;
        feedItem.getClass();
    }

    public ItemImageBinder(FeedItem feedItem, byte kind, boolean marker) {
        super(feedItem);
        this.kind = kind;
    }

    @Override
    public final void bind(ViewHolder2 viewHolder2) {
        byte b = this.kind;
        FeedItem feedItem = this.item;
        switch (b) {
            case 0:
                // Kind 0 loads the resource picture through the shared image loader and shows the
                // age label only when an age is known.
                ResourceHolder resourceHolder = (ResourceHolder) viewHolder2;
                ResourceFeedItem resourceItem = feedItem instanceof ResourceFeedItem ? (ResourceFeedItem) feedItem : null;
                if (resourceItem != null) {
                    TextView textView = resourceHolder.ageLabel;
                    ImageView imageView = resourceHolder.image;
                    // Builds the sized URL with the true flag here; kind 4 passes false.
                    String withSizeParam = ImageUrls.withSizeParam(resourceItem.getResource().getPictureUrl(), true);
                    Context context = imageView.getContext();
                    context.getClass();
                    ImageRequestExecutor loader = ImageLoaders.getLoader(context);
                    ImageTarget target = new ImageTarget(imageView);
                    // A blank URL becomes null, so the request gets null data instead of a string
                    // that cannot be parsed.
                    if (PushRouter2.isBlank(withSizeParam)) {
                        withSizeParam = null;
                    }
                    ImageUrl create;
                    if (withSizeParam != null) {
                        ImageUrl.Companion.getClass();
                        create = ImageUrlFactory.fromString(withSizeParam);
                    } else {
                        create = null;
                    }
                    ImageRequestBuilder builder = new ImageRequestBuilder(Objects.requireNonNull(imageView.getContext()));
                    builder.data = create;
                    // Enables both memory and disk caching for this request.
                    builder.diskCachePolicy = builder.memoryCachePolicy = CacheMode.ENABLED;
                    builder.transition = new PreviewContentFactory((byte) 12);
                    builder.target = target;
                    loader.enqueue(builder.build());
                    String age = resourceItem.getResource().getAge();
                    // The rating is used only when age is null. An empty age is not replaced by
                    // the rating; the next step turns it into null, which hides the label.
                    if (age == null) {
                        age = resourceItem.getResource().getAgeRating();
                    }
                    if (age == null || age.length() <= 0) {
                        age = null;
                    }
                    textView.getClass();
                    // 0 and 8 are View.VISIBLE and View.GONE, so a missing age removes the label
                    // from the layout.
                    textView.setVisibility(age != null ? 0 : 8);
                    textView.setText(age);
                    return;
                }
                return;
            case 1:
                // Kind 1 shows nothing; it only casts the holder.
                ChannelDescriptionViewHolder channelHolder = (ChannelDescriptionViewHolder) viewHolder2;
                return;
            case 2:
                FeedViewHolder feedViewHolder = (FeedViewHolder) viewHolder2;
                FeedItemData orNull = !(feedItem instanceof FeedItemData) ? null : (FeedItemData) feedItem;
                if (orNull != null) {
                    feedViewHolder.getFeedView().setFeedItem(orNull);
                    return;
                }
                return;
            case 3:
                DataViewHolder dataViewHolder = (DataViewHolder) viewHolder2;
                DataItem data = !(feedItem instanceof DataItem) ? null : (DataItem) feedItem;
                if (data != null) {
                    dataViewHolder.view.setData(data);
                    return;
                }
                return;
            case 4:
                // Kind 4 center-crops the image, loads either the item's own image URL or a
                // fallback URL, and sets the title.
                ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder2;
                ResourceFeedItem pictureItem = feedItem instanceof ResourceFeedItem ? (ResourceFeedItem) feedItem : null;
                if (pictureItem != null) {
                    ImageView imageView2 = imageViewHolder.image;
                    imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    PictureLoader pictureLoader = (DefaultPictureLoader) imageViewHolder.pictureLoader.getValue();
                    String imageUrl = pictureItem.getImageUrl();
                    if (imageUrl == null) {
                        // Prefer the nested object's picture, then the resource's picture, then any plain image
                        RtResourceResult resourceObject = pictureItem.getResource().getObject();
                        String pictureUrl;
                        if (resourceObject == null || (pictureUrl = resourceObject.getPictureUrl()) == null) {
                            pictureUrl = pictureItem.getResource().getPictureUrl();
                            if (pictureUrl == null) {
                                RtResourceResult imageObject = pictureItem.getResource().getObject();
                                String image = null;
                                if (imageObject != null) {
                                    image = imageObject.getImage();
                                }
                                // Among the plain images, the nested object's image comes before
                                // the resource's own image.
                                if (image == null) {
                                    pictureUrl = pictureItem.getResource().getImage();
                                } else {
                                    pictureUrl = image;
                                }
                            }
                        }
                        // Only the fallback URL gets the size parameter; an explicit image URL is
                        // loaded unchanged.
                        imageUrl = ImageUrls.withSizeParam(pictureUrl, false);
                    }
                    pictureLoader.load(imageView2, imageUrl);
                    TextView textView2 = imageViewHolder.title;
                    RtResourceResult nameObject = pictureItem.getResource().getObject();
                    String name;
                    // The title uses the nested object's name first, then the formatted name, and
                    // is an empty string rather than null when neither exists.
                    if (nameObject == null || (name = nameObject.getName()) == null) {
                        String formattedName = pictureItem.getResource().getFormattedName();
                        name = formattedName == null ? "" : formattedName;
                    }
                    textView2.setText(name);
                    return;
                }
                return;
            case 5:
                BaseViewHolder titleHolder = (TitleViewHolder) viewHolder2;
                // Kind 5 puts the session title into a child view found in the holder's item view.
                Session2 session2 = !(feedItem instanceof Session2) ? null : (Session2) feedItem;
                if (session2 != null) {
                    ((TextView) titleHolder.itemView.findViewById(2131427745)).setText(session2.getTitle());
                    return;
                }
                return;
            case 6:
                PlaylistViewHolder playlistViewHolder = (PlaylistViewHolder) viewHolder2;
                ResourceFeedItem playlistItem = !(feedItem instanceof ResourceFeedItem) ? null : (ResourceFeedItem) feedItem;
                if (playlistItem != null) {
                    Boolean official;
                    Long videosCount;
                    Boolean kindSignForUser;
                    // Before the playlist model is built, a null official flag becomes false, a
                    // null videos count becomes 0 and a null kind sign becomes false.
                    playlistViewHolder.playlistView.setData(new Playlist(playlistItem.getResource().getId(), playlistItem.getResource().getTitle(), playlistItem.getResource().getAuthor(), playlistItem.getResource().getCreatedTs(), (official = playlistItem.getResource().isOfficial()) != null ? official.booleanValue() : false, (videosCount = playlistItem.getResource().getVideosCount()) != null ? videosCount.longValue() : 0L, playlistItem.getResource().getPlaylistThumbnailUrl(), playlistItem.getResource().getLastModifiedTs(), (kindSignForUser = playlistItem.getResource().getKindSignForUser()) != null ? kindSignForUser.booleanValue() : false, null, 1536));
                    return;
                }
                return;
            case 7:
                ProjectInfoViewHolder projectInfoViewHolder = (ProjectInfoViewHolder) viewHolder2;
                ProjectInfoFeedItem projectInfoState = !(feedItem instanceof ProjectInfoFeedItem) ? null : (ProjectInfoFeedItem) feedItem;
                if (projectInfoState != null) {
                    projectInfoViewHolder.view.setData(projectInfoState);
                    return;
                }
                return;
            case 8:
                FeedItemViewHolder feedItemViewHolder = (FeedItemViewHolder) viewHolder2;
                ResourceFeedItem viewItem = feedItem instanceof ResourceFeedItem ? (ResourceFeedItem) feedItem : null;
                if (viewItem != null) {
                    feedItemViewHolder.view.setItem(viewItem);
                    return;
                }
                return;
            default:
                // Any other kind only casts the holder and checks that the item is not null.
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) viewHolder2;
                feedItem.getClass();
                return;
        }
    }
}
