/*
 * Layout child contract: intrinsic min and max sizes for a given other dimension, measuring long
 * constraints into a Placeable, and a data accessor.
 */
package unnamed;

public interface IntrinsicSizeSource {

    int maxIntrinsicHeight(int width);

    int maxIntrinsicWidth(int height);

    androidx.compose.ui.layout.Placeable measure(long constraints);

    int minIntrinsicHeight(int width);

    Object getData();

    int minIntrinsicWidth(int height);
}
