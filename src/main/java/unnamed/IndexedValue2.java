/*
 * Pairs an int index with a NoArgAction, both fixed at construction.
 */
package unnamed;

public final class IndexedValue2 {
   public final int index;
   public final NoArgAction value;

   public IndexedValue2(int index, NoArgAction value) {
      this.index = index;
      this.value = value;
   }
}
