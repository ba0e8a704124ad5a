/*
 * One-argument factory whose kind byte, fixed at construction, selects what to build from the
 * argument. Some kinds cast it to a View and return a view holder or another view-based object.
 * The rest cast it to a FeedItem and return a binder or model built from it. The caller must pass
 * the type its kind expects, or the cast throws ClassCastException.
 */
package unnamed;

import ru.renritec.app.model.feeditems.FeedItem;
import android.view.View;

public final class ViewHolderFactory implements OneArgFunction {
    public final byte kind;

    public ViewHolderFactory(byte b10) {
        this.kind = b10;
    }

    @Override
    public final Object invoke(Object obj) {
        // Several kinds build the same thing: 2 and 6; 3, 7 and 11; 5 and 27; 12 and 14; 13 and
        // 15. Callers choose by number, so renumbering or merging a case changes what they get.
        switch (this.kind) {
            case 0:
                View view = (View) obj;
                return new ParentViewHolder(view);
            case 1:
                FeedItem feedItem = (FeedItem) obj;
                // Kind 1 still casts its argument, so a non-FeedItem throws, but it returns null.
                return null;
            case 2:
                View view2 = (View) obj;
                return new FeedRowViewHolder(view2);
            case 3:
                FeedItem feedItem2 = (FeedItem) obj;
                // The FeedRowBinder kinds differ only in the mode byte: 0 for kinds 3, 7 and 11, 1
                // for kind 4, and 3 for kind 23.
                return new FeedRowBinder(feedItem2, (byte) 0);
            case 4:
                FeedItem feedItem3 = (FeedItem) obj;
                return new FeedRowBinder(feedItem3, (byte) 1);
            case 5:
                View view3 = (View) obj;
                return new SimpleViewHolder(view3);
            case 6:
                View view4 = (View) obj;
                return new FeedRowViewHolder(view4);
            case 7:
                FeedItem feedItem4 = (FeedItem) obj;
                return new FeedRowBinder(feedItem4, (byte) 0);
            case 8:
                View view5 = (View) obj;
                return new FeedCardViewHolder(view5);
            case 9:
                FeedItem feedItem5 = (FeedItem) obj;
                // ItemImageBinder takes a mode byte plus false here, while kinds 16 and 19 use the
                // two-argument constructor.
                return new ItemImageBinder(feedItem5, (byte) 3, false);
            case 10:
                View view6 = (View) obj;
                return new FeedTileViewHolder(view6);
            case 11:
                FeedItem feedItem6 = (FeedItem) obj;
                return new FeedRowBinder(feedItem6, (byte) 0);
            case 12:
                View view7 = (View) obj;
                return new PlaylistViewHolder(view7);
            case 13:
                FeedItem feedItem7 = (FeedItem) obj;
                return new ItemImageBinder(feedItem7, (byte) 6, false);
            case 14:
                View view8 = (View) obj;
                return new PlaylistViewHolder(view8);
            case 15:
                FeedItem feedItem8 = (FeedItem) obj;
                return new ItemImageBinder(feedItem8, (byte) 6, false);
            case 16:
                FeedItem feedItem9 = (FeedItem) obj;
                return new ItemImageBinder(feedItem9, (byte) 9);
            case 17:
                View view9 = (View) obj;
                return new ListItemViewHolder(view9);
            case 18:
                View view10 = (View) obj;
                return new GridItemViewHolder(view10);
            case 19:
                FeedItem feedItem10 = (FeedItem) obj;
                return new ItemImageBinder(feedItem10, (byte) 2);
            case 20:
                View view11 = (View) obj;
                return new RowItemViewHolder(view11);
            case 21:
                FeedItem feedItem11 = (FeedItem) obj;
                return new ItemImageBinder(feedItem11, (byte) 5, false);
            case 22:
                View view12 = (View) obj;
                return new VideoItemViewHolder(view12, true);
            case 23:
                FeedItem feedItem12 = (FeedItem) obj;
                return new FeedRowBinder(feedItem12, (byte) 3);
            case 24:
                View view13 = (View) obj;
                return new SearchHost(view13);
            case 25:
                FeedItem feedItem13 = (FeedItem) obj;
                return new SearchViewModel5(feedItem13);
            case 26:
                View view14 = (View) obj;
                return new ViewTarget(view14);
            case 27:
                View view15 = (View) obj;
                return new SimpleViewHolder(view15);
            case 28:
                FeedItem feedItem14 = (FeedItem) obj;
                return new CommunicationPopupComponent(feedItem14);
            // Every kind outside 0 to 28, negative byte values included, ends here and expects a
            // FeedItem.
            default:
                FeedItem feedItem15 = (FeedItem) obj;
                return new ItemBinder(feedItem15, (byte) 1);
        }
    }
}
