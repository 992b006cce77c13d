/*
 * Reports a tapped address selector row with its tab and position.
 */
package picker;

import com.raldenia.view.regionselection.addressselector.AddressSelector;

public interface OnItemClickListener {
    void onItemClick(AddressSelector selector, AddressEntry entry, int tabIndex, int position);
}
