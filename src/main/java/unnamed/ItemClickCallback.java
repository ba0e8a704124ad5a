package unnamed;

/**
 * The autocomplete list's item click listener (AutocompleteLayout.setItemClickListener): called
 * with the chosen row's key through invoke.
 */
public interface ItemClickCallback extends OneArgFunction {
}
