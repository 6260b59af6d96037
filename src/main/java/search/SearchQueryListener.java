/*
 * Leaves only onQueryTextChange to implement; returning false on submit lets SearchView do its
 * default action.
 */
package search;

import androidx.appcompat.widget.SearchView;

/** A search box listener that filters as the text changes; submitting does nothing more. */
public interface SearchQueryListener extends SearchView.OnQueryTextListener {
    @Override
    default boolean onQueryTextSubmit(String query) {
        return false;
    }
}
