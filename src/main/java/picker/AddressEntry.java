package picker;

/**
 * A row of the address selector: what its list and tab title show.
 */
public interface AddressEntry {
    String getName();
}
