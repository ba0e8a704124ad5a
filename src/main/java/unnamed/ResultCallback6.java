/*
 * Callback handed a TaggedHolder2 when a result is ready.
 */
package unnamed;

public interface ResultCallback6 {
    void onResult(TaggedHolder2 result);
}
