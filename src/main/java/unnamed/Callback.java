/*
 * One-method hook handing back a request's KClass with a list of items.
 */
package unnamed;

import kotlin.reflect.KClass;

import java.util.ArrayList;

public interface Callback {
   Object onResult(KClass request, ArrayList items);
}
