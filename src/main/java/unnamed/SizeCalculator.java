package unnamed;

public interface SizeCalculator {
    long computeSize(ce6 bounds, long size, k87 layoutDirection, long contentSize);
}
