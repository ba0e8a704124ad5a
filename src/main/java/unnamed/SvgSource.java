/*
 * SVG element container that exposes its element list and accepts SvgNode children; accepting a
 * node may fail with SVGParseException.
 */
package unnamed;

import com.caverock.androidsvg.SVGParseException;

import java.util.List;

public interface SvgSource {
    List getElements();

    void accept(SvgNode node) throws SVGParseException;
}
