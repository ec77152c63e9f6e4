package form;

import com.baseandroid.events.Event;

/**
 * Asks the screen to let the user type a field's value in an input dialog: the field's label as
 * hint, its current text, the field's view id (handed back as "callerId" in the FieldSelectedEvent
 * that answers), an optional pattern the text must match and the keyboard type.
 */
@Event(type = Event.Type.UI)
public class FieldRequestEvent {

    private final CharSequence hint;
    private final CharSequence preFilledText;
    private final int fieldId;
    private String regex;
    private boolean watchChanges;
    private int inputType = 1;

    public FieldRequestEvent(CharSequence hint, CharSequence preFilledText, int fieldId) {
        this.hint = hint;
        this.preFilledText = preFilledText;
        this.fieldId = fieldId;
    }

    public FieldRequestEvent(CharSequence hint, CharSequence preFilledText, int fieldId, String regex) {
        this(hint, preFilledText, fieldId);
        this.regex = regex;
    }

    /**
     * watchChanges: the dialog reports the text while it is typed.
     */
    public FieldRequestEvent(CharSequence hint, CharSequence preFilledText, int fieldId, boolean watchChanges) {
        this(hint, preFilledText, fieldId);
        this.watchChanges = watchChanges;
    }

    public CharSequence getHint() {
        return hint;
    }

    public CharSequence getPreFilledText() {
        return preFilledText;
    }

    /**
     * The field's view id, which the dialog hands back as "callerId".
     */
    public int getFlags() {
        return fieldId;
    }

    public String getRegex() {
        return regex;
    }

    public boolean isWatchChanges() {
        return watchChanges;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }
}
