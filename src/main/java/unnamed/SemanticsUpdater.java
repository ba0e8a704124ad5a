/*
 * One callback class whose kind byte picks which property of a RadioButtonGroupPreviewModel the
 * incoming value replaces, returning an updated copy. Kind 0 takes a RadioButtonType name and kind
 * 1 an Orientation2 name. Kind 2 and any other kind take a Boolean for one of two flags.
 */
package unnamed;

public final class SemanticsUpdater implements OneArgFunction {
   public final byte kind;
   public final RadioButtonGroupPreviewModel model;

   public SemanticsUpdater(RadioButtonGroupPreviewModel model, byte kind) {
      this.kind = kind;
      this.model = model;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0: {
            String name = (String) value;
            // valueOf throws IllegalArgumentException for a name that is not a constant of the
            // enum.
            RadioButtonType type = RadioButtonType.valueOf(name);
            RadioButtonType labelDescription = RadioButtonType.LABEL_DESCRIPTION;
            // The type is applied after any orientation change, so choosing the label-description
            // type yields the vertical layout and the new type in one result.
            RadioButtonGroupPreviewModel model = this.model;
            // The label-description type switches the preview to a vertical layout.
            return RadioButtonGroupPreviewModel.copy(
                  type == labelDescription
                        ? RadioButtonGroupPreviewModel.copy(model, null, Orientation2.Vertical, false, false, 13)
                        : model,
                  RadioButtonType.valueOf(name), null, false, false, 14);
         }
         case 1: {
            String name = (String) value;
            Orientation2 orientation = Orientation2.valueOf(name);
            return RadioButtonGroupPreviewModel.copy(this.model, null, orientation, false, false, 13);
         }
         case 2: {
            // Unboxing throws NullPointerException when value is null.
            boolean enabled = (Boolean) value;
            return RadioButtonGroupPreviewModel.copy(this.model, null, null, enabled, false, 11);
         }
         // Every kind other than 0, 1 and 2 sets the second boolean flag.
         default: {
            boolean enabled = (Boolean) value;
            return RadioButtonGroupPreviewModel.copy(this.model, null, null, false, enabled, 7);
         }
      }
   }
}
