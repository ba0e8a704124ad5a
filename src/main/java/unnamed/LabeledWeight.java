/*
 * Pairs a text label with a float weight.
 */
package unnamed;

public interface LabeledWeight {
    String getLabel();

    float getWeight();
}
