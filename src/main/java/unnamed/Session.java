/*
 * Mutable builder holding a url, method, headers, body, appEventParams and an attribute map; the
 * tag lives in attributes under nbb.a.
 */
package unnamed;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class Session {
   public final wef url = new wef();
   public pz5 method = pz5.b;
   public final ps5 headers = new ps5((byte) 6);
   public Object body = cc4.a;
   public ezd appEventParams = uo8.i();
   public final do2 attributes = new do2();

   public final void setTag(qbf value) {
      do2 attributes = this.attributes;
      // A null tag removes the nbb.a entry rather than storing null.
      if (value != null) {
         attributes.f(nbb.a, value);
      } else {
         qk0 key = nbb.a;
         key.getClass();
         attributes.d().remove(key);
      }
   }

   public final void setMode(pz5 value) {
      value.getClass();
      this.method = value;
   }

   /**
    * Copies method, body, tag, url (through o33.S), headers (through is1.d) and every source
    * attribute; appEventParams is not touched.
    */
   public final void copyFrom(Session builder) {
      builder.getClass();
      this.method = builder.method;
      this.body = builder.body;
      do2 sourceAttributes = builder.attributes;
      this.setTag((qbf) sourceAttributes.e(nbb.a));
      wef sourceUrl = builder.url;
      wef targetUrl = this.url;
      o33.S(targetUrl, sourceUrl);
      List segments = targetUrl.h;
      segments.getClass();
      targetUrl.h = segments;
      is1.d(this.headers, builder.headers);
      // Iterates a list snapshot of the source keys and writes each value into this builder's
      // attributes with f.
      for (qk0 key : (List<qk0>) CollectionsKt.toList((Iterable) sourceAttributes.d().keySet())) {
         key.getClass();
         Object value = sourceAttributes.c(key);
         this.attributes.f(key, value);
      }
   }
}
