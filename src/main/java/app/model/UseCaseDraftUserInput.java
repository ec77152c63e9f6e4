package app.model;

public class UseCaseDraftUserInput {

    private String label;
    private String value;

    public UseCaseDraftUserInput() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
