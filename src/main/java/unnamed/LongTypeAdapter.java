package unnamed;

import com.google.gson.JsonSyntaxException;

public class LongTypeAdapter extends q9f {
   @Override
   public final Object b(ym6 reader) {
      if (reader.s() == 9) {
         reader.nextNull();
         return null;
      } else {
         try {
            return reader.nextLong();
         } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
         }
      }
   }

   @Override
   public final void c(kn6 writer, Object o) {
      Number number = (Number)o;
      if (number == null) {
         writer.n();
      } else {
         writer.C(number.longValue());
      }

   }
}
