/*
 * Element named "mask" with two nullable Boolean flags and two ElementValue slots, all publicly
 * mutable.
 */
package unnamed;

public final class MaskComponent extends NamedElement implements ElementGroup {

    public Boolean primaryFlag;

    public Boolean secondaryFlag;

    public ElementValue primaryValue;

    public ElementValue secondaryValue;

    @Override
    public final String elementName() {
        return "mask";
    }
}
