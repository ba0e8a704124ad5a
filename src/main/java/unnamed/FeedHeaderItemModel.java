/*
 * Header model for a feed, built around an optional RtFeedSource. Equality, hashing and the string
 * form all derive from that source. titleColor gives a parsed Android color only when the source
 * is a branding selection that carries a title color string.
 */
package unnamed;

import android.graphics.Color;

import ru.renritec.showcase.data.model.feed.RtBrandingSelection;
import ru.renritec.showcase.data.model.feed.RtFeedSource;

public final class FeedHeaderItemModel implements TitleColorProvider {
   /**
    * May be null. Members then treat the header as unbranded, hash it to 0, and return null from
    * titleColor.
    */
   private final RtFeedSource resource;

   public FeedHeaderItemModel(RtFeedSource resource) {
      this.resource = resource;
   }

   public final boolean isBrandingSelection() {
      RtFeedSource resource = this.resource;
      boolean branded;
      if(resource != null) {
         branded = resource.isBrandingSelection();
      } else {
         branded = false;
      }

      return branded;
   }

   @Override
   public final boolean equals(Object other) {
      RtFeedSource resource = this.resource;
      boolean notEqual = false;
      boolean equal = notEqual;
      if(other instanceof FeedHeaderItemModel) {
         equal = Objects2.areEqual(resource, ((FeedHeaderItemModel)other).resource);
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      RtFeedSource resource = this.resource;
      int hash;
      if(resource == null) {
         hash = 0;
      } else {
         hash = resource.hashCode();
      }

      return hash;
   }

   @Override
   public final String toString() {
      return "ComputableFeedHeaderItemModel(resource=" + this.resource + ")";
   }

   /**
    * Returns null unless the source is branded, has a branding selection and has a title color
    * string. Color.parseColor accepts strings like #RRGGBB, so "#FF0000" gives 0xFFFF0000 as an
    * int. An unparsable string raises IllegalArgumentException, which is swallowed here.
    */
   @Override
   public final Integer titleColor() {
      RtFeedSource resource = this.resource;
      boolean branded;
      if(resource != null) {
         branded = resource.isBrandingSelection();
      } else {
         branded = false;
      }

      Integer color = null;
      if(branded && resource != null) {
         RtBrandingSelection selection = resource.getBrandingSelection();
         if(selection != null) {
            String titleColor = selection.getTitleColor();
            if(titleColor != null) {
               try {
                  color = Integer.valueOf(Color.parseColor(titleColor));
               } catch (IllegalArgumentException e) {
               }

               // Returns here even when parsing failed, in which case color is still null.
               return color;
            }
         }
      }

      return null;
   }
}
