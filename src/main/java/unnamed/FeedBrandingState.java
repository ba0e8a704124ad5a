package unnamed;

import ru.renritec.showcase.data.model.feed.RtFeedSource;

public final class FeedBrandingState implements BrandingState {
   private final Integer customTitleColor;
   private final boolean isBrandingSelection;

   public FeedBrandingState(RtFeedSource feedHeaderItem) {
      FeedHeaderItemModel model = new FeedHeaderItemModel(feedHeaderItem);
      this.customTitleColor = model.getCustomTitleColor();
      this.isBrandingSelection = model.isBrandingSelection();
   }

   @Override
   public final Integer getCustomTitleColor() {
      return this.customTitleColor;
   }
}
