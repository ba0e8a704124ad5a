/*
 * An immutable navigation menu entry: an id, an optional parent id, a title, selected and
 * unselected icon keys and a list of sub-items. It has field-by-field equality, hashing and text
 * form.
 */
package unnamed;

public final class NavMenuItem {
   public final String id;
   public final String parentId;
   public final StringSource title;
   public final Key iconSelectedRes;
   public final Key iconUnselectedRes;
   public final ReadOnlyList subItems;

   public NavMenuItem(String id, String parentId, StringSource title, Key iconSelectedRes, Key iconUnselectedRes, ReadOnlyList subItems) {
      this.id = id;
      this.parentId = parentId;
      this.title = title;
      this.iconSelectedRes = iconSelectedRes;
      this.iconUnselectedRes = iconUnselectedRes;
      this.subItems = subItems;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NavMenuItem)) {
         return false;
      } else {
         NavMenuItem that = (NavMenuItem)other;
         // Fields are compared in declaration order, and the first difference returns false.
         if (!Objects2.equal(this.id, that.id)) {
            return false;
         } else if (!Objects2.equal(this.parentId, that.parentId)) {
            return false;
         } else if (!Objects2.equal(this.title, that.title)) {
            return false;
         } else if (!Objects2.equal(this.iconSelectedRes, that.iconSelectedRes)) {
            return false;
         } else if (!Objects2.equal(this.iconUnselectedRes, that.iconUnselectedRes)) {
            return false;
         } else {
            return Objects2.equal(this.subItems, that.subItems);
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds the six fields with multiplier 31, in the same order as equals. Only parentId may be
      // null and then adds 0; the other fields are dereferenced directly, so they must be
      // non-null.
      int result = this.id.hashCode() * 31;
      String parentId = this.parentId;
      result = (result + (parentId == null ? 0 : parentId.hashCode())) * 31;

      return (((result + this.title.hashCode()) * 31 + this.iconSelectedRes.hashCode()) * 31 + this.iconUnselectedRes.hashCode()) * 31 + this.subItems.hashCode();
   }

   @Override
   public String toString() {
      // The id and parentId pieces go in first, then the remaining four fields are appended. The
      // text has the form NavMenuItem(id=…, parentId=…, title=…, iconSelectedRes=…,
      // iconUnselectedRes=…, subItems=…).
      return StringBuilders.newBuilder(
            "NavMenuItem(id=", this.id, ", parentId=", this.parentId, ", title="
         )
         .append(this.title)
         .append(", iconSelectedRes=")
         .append(this.iconSelectedRes)
         .append(", iconUnselectedRes=")
         .append(this.iconUnselectedRes)
         .append(", subItems=")
         .append(this.subItems)
         .append(")")
         .toString();
   }
}
