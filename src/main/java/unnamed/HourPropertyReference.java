/*
 * Property reference for the hour of a PlaybackControls object. get and set cast the target to
 * PlaybackControls and call getHour or setHour, and one shared instance is created at class load.
 */
package unnamed;

public final class HourPropertyReference extends PropertyReference {
    public static final HourPropertyReference hourProperty = new HourPropertyReference(PlaybackControls.class, "hour", "getHour()Ljava/lang/Integer;", 0);

    @Override
    public final Object get(Object obj) {
        return ((PlaybackControls) obj).getHour();
    }

    @Override
    public final void set(Object obj, Object value) {
        ((PlaybackControls) obj).setHour((Integer) value);
    }

    public HourPropertyReference(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
