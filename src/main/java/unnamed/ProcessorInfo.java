/*
 * Reads the processor count once, when the class is initialized, and keeps it as a constant.
 */
package unnamed;

public abstract class ProcessorInfo {
    public static final int PROCESSOR_COUNT = Runtime.getRuntime().availableProcessors();
}
