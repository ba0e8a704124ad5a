/*
 * Static bounded specs for offset hours 0 to 18 and for minutes and seconds 0 to 59. Each spec
 * reads its property through an accessor, and all three share one sign object.
 */
package unnamed;

public abstract class OffsetFieldSpecs
{
    
    public static final BoundedFieldSpec hours;
    public static final BoundedFieldSpec minutes;
    public static final BoundedFieldSpec seconds;
    
    static {
        final FieldSign fieldSign = new FieldSign();
        hours = new BoundedFieldSpec(new FieldAccessor(HoursProperty.INSTANCE), 0, 18, fieldSign, 8);
        minutes = new BoundedFieldSpec(new FieldAccessor(MinutesProperty.INSTANCE), 0, 59, fieldSign, 8);
        seconds = new BoundedFieldSpec(new FieldAccessor(SecondsProperty.INSTANCE), 0, 59, fieldSign, 8);
    }
}
