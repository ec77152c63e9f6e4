/*
 * Selectable list entry with an index, label and selection flag. Equality and hashing use the
 * index only, so entries with the same index and different labels count as equal in sets and maps.
 */
package app.model2;

public class Option {

    private Integer index;
    private String label;
    private Boolean selected;

    /**
     * The primitive arguments are boxed into the fields, so none of them is null.
     */
    public Option(int index, String label, boolean selected) {
        this.index = index;
        this.label = label;
        this.selected = selected;
    }

    public Boolean isSelected() {
        return selected;
    }

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;

        Option option = (Option) o;

        // Only the index decides equality; label and selection are ignored.
        return index.equals(option.index);
    }

    @Override
    public int hashCode() {
        return index.hashCode();
    }
}
