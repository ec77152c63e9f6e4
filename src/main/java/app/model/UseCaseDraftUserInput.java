package app.model;

/**
 * The user input of a use case draft, as a file kept in the database: value is the key it is
 * stored under and label the JSON content.
 */
public class UseCaseDraftUserInput {
    private long id;

    private String value;

    private String label;

    public UseCaseDraftUserInput() {
    }

    public UseCaseDraftUserInput(long id, String value, String label) {
        this.id = id;
        this.value = value;
        this.label = label;
    }

    public long getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
