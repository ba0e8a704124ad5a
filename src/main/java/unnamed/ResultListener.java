/*
 * Callback that receives a processing result and a flag marking whether it is the last one.
 */
package unnamed;

public interface ResultListener {
    void onResult(ProcessingResult result, boolean last);
}
