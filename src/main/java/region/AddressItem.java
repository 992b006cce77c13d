/*
 * Holds one region's name, id, level type and parent id as set by whoever builds the list. Only
 * the name can be read back, through AddressEntry, for the selector to show.
 */
package region;

import picker.AddressEntry;

/**
 * One region (province, city or district) as the address selector lists it.
 */
public class AddressItem implements AddressEntry {
    private String name;
    private String id;
    private String levelType;
    private String parentId;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevelType(String levelType) {
        this.levelType = levelType;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
