package unnamed;

/**
 * Read-only contract for three int values: count, index and offset.
 */
public interface IntMetrics {
   int getCount();

   int getIndex();

   int getOffset();
}
