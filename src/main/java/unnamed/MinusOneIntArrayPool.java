/*
 * Pools int arrays in which every slot starts at -1. create builds a new 768-slot array, and reset
 * refills a returned array of any length with -1 before it is reused.
 */
package unnamed;

import java.util.Arrays;

public final class MinusOneIntArrayPool extends RecyclingPool {
    @Override // unnamed.RecyclingPool
    public final Object reset(Object obj) {
        int[] iArr = (int[]) obj;
        Arrays.fill(iArr, 0, iArr.length, -1);
        return iArr;
    }

    @Override // unnamed.RecyclingPool
    public final Object create() {
        int[] iArr = new int[768];
        for (int i = 0; i < 768; i++) {
            iArr[i] = -1;
        }
        return iArr;
    }

    public MinusOneIntArrayPool(int i) {
        super(i);
    }
}
