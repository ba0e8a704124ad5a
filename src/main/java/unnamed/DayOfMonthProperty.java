package unnamed;

public final class DayOfMonthProperty extends PropertyReference {
    public static final DayOfMonthProperty DAY_OF_MONTH = new DayOfMonthProperty(DateFields.class, "dayOfMonth", "getDayOfMonth()Ljava/lang/Integer;", 0);

    public DayOfMonthProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }

    @Override
    public Object get(Object obj) {
        return ((DateFields) obj).getDayOfMonth();
    }

    @Override
    public void set(Object obj, Object obj2) {
        ((DateFields) obj).setDayOfMonth((Integer) obj2);
    }
}
