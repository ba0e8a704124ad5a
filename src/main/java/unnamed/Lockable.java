/*
 * A contract with one lock and one unlock operation.
 */
package unnamed;

public interface Lockable
{
    void lock();
    
    void unlock();
}
