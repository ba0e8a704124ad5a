/*
 * Reads branding from an RtFeedSource once, through a FeedHeaderItemModel built in the
 * constructor. It then serves the cached title colour as a TitleColorProvider, and titleColor may
 * return null.
 */
package unnamed;

import ru.renritec.showcase.data.model.feed.RtFeedSource;

public final class FeedBrandingState implements TitleColorProvider {
   private final Integer customTitleColor;
   private final boolean isBrandingSelection;

   public FeedBrandingState(RtFeedSource feedHeaderItem) {
      FeedHeaderItemModel model = new FeedHeaderItemModel(feedHeaderItem);
      this.customTitleColor = model.titleColor();
      this.isBrandingSelection = model.isBrandingSelection();
   }

   @Override
   public final Integer titleColor() {
      return this.customTitleColor;
   }
}
