/*
 * Value object with an optional Integer code, a payload, a priority and optional product data,
 * compared and hashed field by field.
 */
package unnamed;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.ProductData;

public final class Event {
    public final Integer code;
    public final Object payload;
    public final Priority priority;
    public final ProductData productData;

    public Event(Integer num, Object obj, Priority priority, ProductData productData) {
        this.code = num;
        this.payload = obj;
        this.priority = priority;
        this.productData = productData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Event) {
            Event event = (Event) obj;
            Integer num = event.code;
            Integer num2 = this.code;
            // code and productData may be null and compare null-safely. payload and priority are
            // dereferenced directly, so a null in either throws here.
            if (num2 == null ? num == null : num2.equals(num)) {
                if (this.payload.equals(event.payload) && this.priority.equals(event.priority)) {
                    ProductData other = event.productData;
                    ProductData own = this.productData;
                    if (own == null ? other == null : own.equals(other)) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Integer num = this.code;
        // Each field's hash is XORed into a running value that is multiplied by 1000003 after
        // every step; a null code or productData contributes 0.
        int hashCode = ((((((num == null ? 0 : num.hashCode()) ^ 1000003) * 1000003) ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode()) * 1000003;
        ProductData data = this.productData;
        return (hashCode ^ (data != null ? data.hashCode() : 0)) * 1000003;
    }

    @Override
    public final String toString() {
        // eventContext is always printed as null, since the class has no such field.
        return "Event{code=" + this.code + ", payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + ", eventContext=null}";
    }
}
