package unnamed;

import java.util.ArrayList;

/**
 * Receives a request together with a raw list and returns any object.
 */
public interface Callback {
   Object onResult(Request request, ArrayList items);
}
