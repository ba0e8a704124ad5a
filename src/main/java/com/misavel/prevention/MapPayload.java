/*
 * Event that carries a map of values, exposed unchanged through getValues.
 */
package com.misavel.prevention;

import java.util.Map;

public final class MapPayload extends Event {
   public final Map values;

   public MapPayload(Map values) {
      super();
      this.values = values;
   }

   public final Map getValues() {
      return this.values;
   }
}
