package unnamed;

public abstract class FlowStates {
       public static final StateMarker NONE = new StateMarker((byte) 7, "NONE");
       public static final StateMarker PENDING = new StateMarker((byte) 7, "PENDING");

       /**
        * Null is replaced with Sentinels.NULL, so the flow is never built with a raw null.
        */
       public static final MutableValueFlow wrapNullable(Object obj) {
              if (obj == null) {
                     obj = Sentinels.NULL;
              }
              return new MutableValueFlow(obj);
       }
}
