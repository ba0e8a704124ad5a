/*
 * List that also exposes choices, a timeline view, indexed ElementBytes and a listener setter.
 */
package unnamed;

import java.util.List;

public interface TimelineList extends List {
    List getChoices();
    ReadOnlyView getTimeline();
    ElementBytes getItem(int index);
    void setListener(ListListener listener);
}
