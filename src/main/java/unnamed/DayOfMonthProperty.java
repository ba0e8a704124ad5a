/*
 * Exposes DateFieldContainer's nullable dayOfMonth as a mutable property reference, so the shared
 * DAY_OF_MONTH instance reads and writes it through the container's getter and setter.
 */
package unnamed;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlinx.datetime.format.DateFieldContainer;

public final class DayOfMonthProperty extends MutablePropertyReference1Impl {
    public static final DayOfMonthProperty DAY_OF_MONTH = new DayOfMonthProperty(DateFieldContainer.class, "dayOfMonth", "getDayOfMonth()Ljava/lang/Integer;", 0);

    public DayOfMonthProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }

    @Override
    public Object get(Object obj) {
        return ((DateFieldContainer) obj).getDayOfMonth();
    }

    @Override
    public void set(Object obj, Object obj2) {
        ((DateFieldContainer) obj).setDayOfMonth((Integer) obj2);
    }
}
