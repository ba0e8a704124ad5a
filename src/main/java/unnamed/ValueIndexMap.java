/*
 * Holds a 9-entry int table filled once at class load, where each index gets a distinct value from
 * 1 to 9. Indices 0, 1, 7 and 8 map to i+1, indices 2 to 5 map to i+2, and index 6 maps to 3. Each
 * store sits in its own try block, so a NoSuchFieldError at one store leaves the others in place.
 */
package unnamed;

public abstract class ValueIndexMap {
    public static final int[] getIndexMap;

    static {

        final int[] indices = new int[9];

        try {
            indices[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            indices[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            indices[6] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            indices[2] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            indices[3] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            indices[4] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            indices[5] = 7;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            indices[7] = 8;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            indices[8] = 9;
        } catch (NoSuchFieldError ignored) {
        }

        getIndexMap = indices;
    }
}
