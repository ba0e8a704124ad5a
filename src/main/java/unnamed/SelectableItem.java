/*
 * Immutable menu entry with icon, texts, selected flag, hint, badge, a value and a navigation
 * action, compared by value. equals and hashCode cover every field except the random id, so equal
 * items can report different ids. copyWithSelected yields a copy with a new id. The short
 * constructor fills defaults guided by a bit mask.
 */
package unnamed;

import kotlin.Lazy;
import java.io.Serializable;
import java.util.UUID;

public final class SelectableItem extends MenuItem3 implements ValueProvider4, Navigable {
   private final Integer icon;
   private final String text;
   private final String subText;
   private final boolean selected;
   private final String hint;
   private final String badge;
   private final Serializable actionValue;
   private final PopupAction navigationType;
   private final Lazy idDelegate;

   public SelectableItem(
      Integer icon, String text, String subText, boolean selected, String hint, String badge, Serializable actionValue, PopupAction navigationType
   ) {
      super();
      // text must not be null; getClass() throws NullPointerException otherwise.
      text.getClass();
      this.icon = icon;
      this.text = text;
      this.subText = subText;
      this.selected = selected;
      this.hint = hint;
      this.badge = badge;
      this.actionValue = actionValue;
      this.navigationType = navigationType;
      // The id is a random UUID, made on first use.
      NoArgAction idInit = () -> UUID.randomUUID().toString();
      this.idDelegate = new SynchronizedLazy(idInit);
   }

   /**
    * Copies every field except selected into a new item. text, subText, hint and navigationType
    * must be non-null, and the copy creates its own id on first use.
    */
   public static SelectableItem copyWithSelected(SelectableItem item, boolean selected) {
      Integer icon = item.icon;
      String text = item.text;
      String subText = item.subText;
      String hint = item.hint;
      String badge = item.badge;
      Serializable actionValue = item.actionValue;
      PopupAction navigationType = item.navigationType;
      text.getClass();
      subText.getClass();
      hint.getClass();
      navigationType.getClass();
      return new SelectableItem(icon, text, subText, selected, hint, badge, actionValue, navigationType);
   }

   @Override
   public final PopupAction getNavigationType() {
      return this.navigationType;
   }

   @Override
   public final Serializable getValue() {
      return this.actionValue;
   }

   public final String getId() {
      // The first call creates the UUID; later calls return that same string.
      return (String)this.idDelegate.getValue();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SelectableItem)) {
         return false;
      } else {
         SelectableItem that = (SelectableItem) other;
         if (!Objects2.areEqual(this.icon, that.icon)) {
            return false;
         } else if (!Objects2.areEqual(this.text, that.text)) {
            return false;
         } else if (!Objects2.areEqual(this.subText, that.subText)) {
            return false;
         } else if (this.selected != that.selected) {
            return false;
         } else if (!Objects2.areEqual(this.hint, that.hint)) {
            return false;
         } else if (!Objects2.areEqual(this.badge, that.badge)) {
            return false;
         } else if (!Objects2.areEqual(this.actionValue, that.actionValue)) {
            return false;
         } else {
            // navigationType is compared by identity, the other fields through Objects2.areEqual.
            return this.navigationType == that.navigationType;
         }
      }
   }

   public final boolean isSelected() {
      return this.selected;
   }

   public final String getSubText() {
      return this.subText;
   }

   public final String getText() {
      return this.text;
   }

   @Override
   public final int hashCode() {
      Integer icon = this.icon;
      // Fields are folded in equals order with multiplier 31, a null icon, badge or actionValue
      // counting as 0; navigationType's hash is added last, unmultiplied.
      int result = CommonUtils2.hashWithString(
         HashUtils.hashWithBoolean(
            CommonUtils2.hashWithString(CommonUtils2.hashWithString((icon == null ? 0 : icon.hashCode()) * 31, 31, this.text), 31, this.subText), 31, this.selected
         ),
         31,
         this.hint
      );
      String badge = this.badge;
      int withBadge = (result + (badge == null ? 0 : badge.hashCode())) * 31;
      Serializable actionValue = this.actionValue;
      int withAction = (withBadge + (actionValue != null ? actionValue.hashCode() : 0)) * 31;
      return this.navigationType.hashCode() + withAction;
   }

   @Override
   public final String toString() {
      Integer icon = this.icon;
      String text = this.text;
      String subText = this.subText;
      boolean selected = this.selected;
      String hint = this.hint;
      String badge = this.badge;
      Serializable actionValue = this.actionValue;
      PopupAction navigationType = this.navigationType;
      StringBuilder builder = StringBuilders.startBuilder("Selectable(icon=", icon, ", text=", text, ", subText=");
      FloatHasher.appendFields(subText, ", selected=", ", hint=", builder, selected);
      StringBuilders.appendFields(builder, hint, ", badge=", badge, ", actionValue=");
      // The helpers append the leading fields; this line adds actionValue, navigationType and the
      // closing parenthesis.
      return builder.append(actionValue).append(", navigationType=").append(navigationType).append(")").toString();
   }

   /**
    * Bit 1 of mask sets icon to null and bit 32 sets badge to null; e.g. mask 33 drops both, mask
    * 0 keeps both. subText and hint become empty strings and navigation is ClosePopup.
    */
   public SelectableItem(Integer icon, String text, boolean selected, String badge, Serializable actionValue, int mask) {
      this((mask & 1) != 0 ? null : icon, text, "", selected, "", (mask & 32) != 0 ? null : badge, actionValue, PopupAction.ClosePopup);
   }
}
