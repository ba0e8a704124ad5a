/*
 * Horizontal, centred, clickable row holding a title text and two icon views, clipped to rounded
 * corners. The constructor starts from a default LabelModel, takes icon colours from its style and
 * spacing from IconView sizes, and gives each icon a margin on the side facing the title. The
 * title's maximum width is the parent's measured width less the space each icon with content
 * takes; if the view is not yet laid out, a layout-change listener is added instead.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ModelLabelLayout extends LinearModelView {
   public final LinkDimensionScheme dimens;
   public LinkColorScheme iconProvider;
   public final IconView leftIconView;
   public LabelModel model;
   public final IconView rightIconView;
   public final TextView titleView;

   public ModelLabelLayout(Context context) {
      super(context, null, 0, 0);
      LabelModel initialModel = new LabelModel(null, null, null, null, null, 63);
      this.model = initialModel;
      // Reads the model set just above, so the model must be assigned before this line.
      this.iconProvider = IconColorStyles.createIconStyle(context, this.getCurrentModel().style);
      Resources resources = this.getResources();
      int noWidth = 0;
      LinkDimensionScheme sizes = IconView.createSizes(resources);
      int spacing = sizes.gap;
      this.dimens = sizes;
      TextView title = new TextView(context);
      this.titleView = title;
      IconView icon = new IconView(context);
      ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
      LinearLayout.LayoutParams linearParams = null;
      // A new view may have no LinearLayout params, in which case its margin is left unset.
      if(layoutParams instanceof LinearLayout.LayoutParams) {
         linearParams = (LinearLayout.LayoutParams)layoutParams;
      }

      if(linearParams != null) {
         linearParams.rightMargin = spacing;
      }

      this.leftIconView = icon;
      icon = new IconView(context);
      layoutParams = icon.getLayoutParams();
      linearParams = null;
      if(layoutParams instanceof LinearLayout.LayoutParams) {
         linearParams = (LinearLayout.LayoutParams)layoutParams;
      }

      if(linearParams != null) {
         linearParams.leftMargin = spacing;
      }

      this.rightIconView = icon;
      // 0 is horizontal orientation and 17 is centre gravity.
      this.setOrientation(0);
      this.setGravity(17);
      this.addView(title);
      this.setClickable(true);
      // The row (and its ripple) is clipped to the link's rounded corners.
      this.setOutlineProvider(new RoundedOutlineProvider(this.dimens.cornerRadius));
      this.setClipToOutline(true);
      // Widths are only usable once measured with no new layout pending.
      if(this.isLaidOut() && !this.isLayoutRequested()) {
         ViewParent parent = this.getParent();
         View parentView;
         if(parent instanceof View) {
            parentView = (View)parent;
         } else {
            parentView = null;
         }

         if(parentView == null) {
            // Without a View parent there is no width to fit, so the title stays uncapped.
            return;
         }

         // The title gets whatever width the visible icons leave in the parent.
         int leftWidth;
         if(this.getCurrentModel().startContent != null) {
            leftWidth = this.leftIconView.getMeasuredWidth() + spacing;
         } else {
            leftWidth = 0;
         }

         int rightWidth;
         if(this.getCurrentModel().endContent != null) {
            rightWidth = this.rightIconView.getMeasuredWidth() + spacing;
         } else {
            rightWidth = noWidth;
         }

         // For a 600 px parent, 48 px icons and an 8 px gap, both icons present gives 600 - 56 -
         // 56 = 488.
         title.setMaxWidth(parentView.getMeasuredWidth() - leftWidth - rightWidth);
      } else {
         // Otherwise sizing waits for a layout change, handled by LayoutChangeListener.
         this.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte)1));
      }

   }

   @Override
   public void setCurrentModel(Model model) {
      // A model that is not a LabelModel throws ClassCastException here.
      this.setCurrentModel((LabelModel)model);
   }

   @Override
   public LabelModel getCurrentModel() {
      return this.model;
   }

   public void setCurrentModel(LabelModel model) {
      // Only stores the model; nothing is re-measured or redrawn here.
      this.model = model;
   }
}
