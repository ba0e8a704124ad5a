package keyboard;

import unnamed.TextItem;

/**
 * The TV search keyboard's backspace key, a text item like {@code unnamed.SpaceKey}; written from
 * ChannelSearchCellPresenter, which drops the query's last character when it is pressed.
 */
public final class BackspaceKey extends TextItem {
    public BackspaceKey(Integer iconRes, String text) {
        super(iconRes, text);
    }
}
