/*
 * Read-only list base: contains and containsAll rest on indexOf, both iterators start listIterator
 * at 0, subList is delegated to ComposeHelpers2, and withAll derives a new list through the editor
 * that toBuilder returns.
 */
package unnamed;

import kotlin.collections.AbstractList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ImmutableListBase extends AbstractList implements ReadOnlyList {
   @Override
   public final boolean contains(Object element) {
      boolean found;
      if (this.indexOf(element) != -1) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   @Override
   public final boolean containsAll(Collection elements) {
      elements.getClass();
      Iterable iterable = (Iterable)elements;
      // An empty collection is contained in any list, so this returns true without looking at any
      // element.
      if (((Collection)iterable).isEmpty()) {
         return true;
      } else {
         for(Object element : iterable){
            if (!this.contains(element)) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Returns this for an empty collection. Otherwise it fills an editor from toBuilder with every
    * element and returns the built list.
    */
   public ImmutableListBase withAll(Collection elements) {
      elements.getClass();
      if (elements.isEmpty()) {
         return this;
      } else {
         ImmutableListEditor editor = this.toBuilder();
         editor.addAll(elements);
         return editor.build();
      }
   }

   @Override
   public final Iterator iterator() {
      return this.listIterator(0);
   }

   @Override
   public final ListIterator listIterator() {
      return this.listIterator(0);
   }

   @Override
   public final List subList(int fromIndex, int toIndex) {
      return ComposeHelpers2.createHolder(this, fromIndex, toIndex);
   }

   public abstract ImmutableListEditor toBuilder();

   public ImmutableListBase() {
      super(0);
   }
}
