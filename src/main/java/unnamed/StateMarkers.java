package unnamed;

public abstract class StateMarkers {
   /**
    * All five markers use the same byte, so only the instance and its name tell them apart.
    */
   public static final StateMarkers1 STATE_REG = new StateMarkers1((byte)7, "STATE_REG");
   public static final StateMarkers1 STATE_COMPLETED = new StateMarkers1((byte)7, "STATE_COMPLETED");
   public static final StateMarkers1 STATE_CANCELLED = new StateMarkers1((byte)7, "STATE_CANCELLED");
   public static final StateMarkers1 NO_RESULT = new StateMarkers1((byte)7, "NO_RESULT");
   public static final StateMarkers1 PARAM_CLAUSE_0 = new StateMarkers1((byte)7, "PARAM_CLAUSE_0");
}
