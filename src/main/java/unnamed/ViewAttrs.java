/*
 * Lists four custom attribute ids; a value read by index follows this order, lastBasedWidth at 0
 * through lostHorizontalSpaceFactor at 3.
 */
package unnamed;

import ru.renritec.app.R;

public abstract class ViewAttrs {
   public static final int[] attrIds;

   static {
      attrIds = new int[]{R.attr.lastBasedWidth, R.attr.lastBasedHeight, R.attr.paddingFactor, R.attr.lostHorizontalSpaceFactor};
   }
}
