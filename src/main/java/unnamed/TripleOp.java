/*
 * Operation taking three ints and no objects; apply reads the ints at positions 0, 1 and 2 and
 * passes them in that order to editor.move.
 */
package unnamed;

public final class TripleOp extends Operation {
   public static final TripleOp INSTANCE = new TripleOp(3, 0, 2);

   @Override
   public final void apply(BitBuffer buffer, Editor editor, EventScope scope, EventSink store, PagedItemSource source) {
      int first = buffer.getIntAt(0);
      int second = buffer.getIntAt(1);
      int third = buffer.getIntAt(2);
      editor.move(first, second, third);
   }

   public TripleOp(int ints, int objects, int mode) {
      super(ints, objects, mode);
   }
}
