/*
 * Applies a search text to an ay8 receiver. For either kind it calls d with the text, then ac1.T
 * with true, then the owner's configure, and returns zff.a. configure runs last, so it sees the
 * receiver after both earlier calls.
 */
package unnamed;

public final class TaggedInvoker implements nf5 {
   public final byte kind;
   public final String text;
   public final SearchResultsBuilder owner;

   public TaggedInvoker(String text, SearchResultsBuilder owner, byte kind) {
      this.kind = kind;
      this.text = text;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object o) {
      ay8 receiver = (ay8)o;
      switch(this.kind) {
      case 0:
         receiver.d(this.text);
         ac1.T(receiver, true);
         this.owner.configure.invoke(receiver);
         return zff.a;
      default:
         receiver.d(this.text);
         ac1.T(receiver, true);
         this.owner.configure.invoke(receiver);
         return zff.a;
      }
   }
}
