package unnamed;

/**
 * Base of the popup menu rows (SelectableItem, SwitchableText, MenuItem2). It declares no members:
 * SubmenuViewModel and ComplainDialogState hold rows under this type and test or cast them to the
 * concrete kinds before reading anything.
 */
public abstract class MenuItem3 {
}
