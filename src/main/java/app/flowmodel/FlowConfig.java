package app.flowmodel;

import android.util.Pair;

import app.session2.UserInput;
import com.zennevia.myallianz.extmodule.model.flow.FlowNodeBase;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;

import java.util.List;

/**
 * The FNOL node (ACT_FNOL): the summary of the claim, one entry per answered node (its resolved
 * node and the user's input, no input for a claim read back from the backend), and the texts
 * shown when the claim is sent (hTextOK) or fails (hTextKO).
 */
public class FlowConfig extends FlowNodeBase {

    private String textOk;
    private String textKo;
    private List elements;

    public void setTextOk(String textOk) {
        this.textOk = textOk;
    }

    public void setTextKo(String textKo) {
        this.textKo = textKo;
    }

    public String getSuccessText() {
        return textOk;
    }

    public String getFailureText() {
        return textKo;
    }

    public void setFlowPairs(List<Pair<FlowSessionData, UserInput>> pairs) {
        this.elements = pairs;
    }

    public void setEntries(List<? extends Pair<FlowSessionData, ?>> entries) {
        this.elements = entries;
    }

    @SuppressWarnings("unchecked")
    public List<Pair<FlowSessionData, UserInput>> getElements() {
        return elements;
    }

    @Override
    public String toString() {
        return "ActFnolViewPropertyHolder{" +
                "hTextOK='" + textOk + '\'' +
                ", hTextKO='" + textKo + '\'' +
                ", elements=" + elements +
                '}';
    }
}
