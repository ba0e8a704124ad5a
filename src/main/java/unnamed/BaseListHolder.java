/*
 * Adds four public, untyped ArrayList fields to BaseHolder for subclasses to fill.
 */
package unnamed;

import java.util.ArrayList;

abstract public class BaseListHolder extends BaseHolder {
    public ArrayList firstList;
    public ArrayList secondList;
    public ArrayList thirdList;
    public ArrayList fourthList;
}
