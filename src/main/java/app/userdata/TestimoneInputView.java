/*
 * Shared contract for participant forms: expose the view and load a participant.
 */
package app.userdata;

import app.claim.AccidentReport;

import android.view.View;

public interface TestimoneInputView
{
    View getView();
    void setTestimoneInput(AccidentReport.Participant testimoneInput);
}
