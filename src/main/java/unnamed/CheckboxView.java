/*
 * Shows a checkbox model as a status indicator plus an optional title/description child, and
 * forwards clicks to the model's check-change callback while it is enabled. bindModel stores the
 * model first, then syncs the child list, then splits the model into a smaller checkbox model and
 * content model that it pushes into the two child views. The content child is bound and kept
 * attached only when the model's content type is not EmptyContentType.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class CheckboxView extends BaseModelView implements View.OnClickListener {
   public CheckboxLayoutModel model;
   public StatusIndicatorView checkboxControl;
   public TitleDescriptionView contentView;

   /**
    * Ignores the passed model and rebuilds one from the view's current model, so bindModel or
    * setCurrentModel must have run first.
    */
   public static final CheckboxModel3 toCheckboxModel(CheckboxView view, CheckboxModel3 model) {
      return view.getCheckboxModel();
   }

   public static final CheckboxContentModel toCheckboxContentModel(CheckboxView view, CheckboxContentModel contentModel) {
      return view.getCheckboxContentModel();
   }

   private final CheckboxContentModel getCheckboxContentModel() {
      return new CheckboxContentModel(this.getCurrentModel().contentType, this.getCurrentModel().isEnabled);
   }

   private final CheckboxModel3 getCheckboxModel() {
      return new CheckboxModel3(this.getCurrentModel().state, this.getCurrentModel().variant, this.getCurrentModel().isEnabled);
   }

   public final void bindModel(CheckboxLayoutModel model) {
      // The model must be stored before anything else, because updateChildViews and both builder
      // methods read it through getCurrentModel.
      this.setCurrentModel(model);
      this.updateChildViews();
      StatusIndicatorView control = this.checkboxControl;
      CheckboxModel3 checkboxModel = this.getCheckboxModel();
      control.getClass();
      checkboxModel.getClass();
      control.setCurrentModel(checkboxModel);
      control.updateFromModel(false);
      if (!Intrinsics.areEqual(this.getCurrentModel().contentType, EmptyContentType.INSTANCE)) {
         TitleDescriptionView content = this.contentView;
         CheckboxContentModel contentModel = this.getCheckboxContentModel();
         content.getClass();
         contentModel.getClass();
         content.setCurrentModel(contentModel);
         content.updateChildViews();
         content.applyModel();
      }

      // Registers this view as its own click listener on each bind, so taps reach onClick below.
      super.setOnClickListener(this);
   }

   // Attaches the content view when the model has content and detaches it when it has none.
   public final void updateChildViews() {
      TitleDescriptionView content = this.contentView;
      Iterator children = androidx.core.view.ViewGroupKt.iterator(this);
      // Position of the content view among the children, or -1 when absent; the negative check
      // only guards against the counter overflowing.
      int index = 0;

      while(true) {
         if (!children.hasNext()) {
            index = -1;
            break;
         }

         Object child = children.next();
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
            throw null;
         }

         if (Intrinsics.areEqual(content, child)) {
            break;
         }

         ++index;
      }

      if ((index >= 0 ? 1 : 0) == 0 && !Intrinsics.areEqual(this.getCurrentModel().contentType, EmptyContentType.INSTANCE)) {
         super.addView(content);
      }

      // After an add, this second scan finds the child, but removal also needs empty content, so
      // one call never both adds and removes it.
      children = androidx.core.view.ViewGroupKt.iterator(this);
      index = 0;

      boolean contained;
      while(true) {
         if (!children.hasNext()) {
            contained = false;
            break;
         }

         Object child = children.next();
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
            throw null;
         }

         if (Intrinsics.areEqual(content, child)) {
            contained = true;
            break;
         }

         ++index;
      }

      if (contained && Intrinsics.areEqual(this.getCurrentModel().contentType, EmptyContentType.INSTANCE)) {
         super.removeView(content);
      }
   }

   @Override
   public final void onClick(View view) {
      // Taps on a disabled checkbox are dropped without calling the callback.
      if (this.getCurrentModel().isEnabled) {
         this.getCurrentModel().onCheckChange.invoke();
      }

   }

   @Override
   public void setCurrentModel(Model model) {
      // Any model other than a CheckboxLayoutModel fails the cast with a ClassCastException.
      this.setCurrentModel((CheckboxLayoutModel)model);
   }

   @Override
   public CheckboxLayoutModel getCurrentModel() {
      return this.model;
   }

   public void setCurrentModel(CheckboxLayoutModel model) {
      // Rejects a null model with a NullPointerException before storing it.
      model.getClass();
      this.model = model;
   }

   public CheckboxView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
   }
}
