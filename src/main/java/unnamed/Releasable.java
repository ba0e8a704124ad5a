/*
 * Declares one no-argument, no-result release method for implementers to act on.
 */
package unnamed;

public interface Releasable {
   void release();
}
