/*
 * Builds a three-step workflow from popup messages, stores a selected yes answer under the step
 * that is current before the flow starts, and checks that starting leaves the third step current,
 * whose key the test expects to be the hash code of its name.
 */
package app.workflow;

import static org.junit.Assert.assertEquals;

import app.claim.AnswerResolver;
import app.claim.ReportStep;
import app.session2.FlowContext;
import app.session2.UserInput;
import app.workflow.state.DataViewWorkflow;

import com.google.gson.Gson;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PopupMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An answer that skips the next step moves the flow past it. */
@RunWith(RobolectricTestRunner.class)
public class UserInputStateTest {

    @Test
    public void answerWithSkipNextPassesOverTheNextStep() {
        List<PopupMessage> steps = new ArrayList<>();
        for (String name : new String[]{"uno", "due", "tre"}) {
            // Each step is parsed from a minimal JSON object holding only a name and a content
            // type.
            steps.add(new Gson().fromJson("{\"name\":\"" + name + "\",\"contentType\":\"text/html\"}", PopupMessage.class));
        }
        FlowContext flow = DataViewWorkflow.createWorkflow(steps);
        flow.putValue(1, false);
        flow.putValue(2, 0);
        UserInput answer = AnswerResolver.forYes(ReportStep.ofFlags(false, false, false));
        answer.setSelected(true);
        // The answer is stored before start, so it is already in place when the flow reaches that
        // step.
        flow.putUserInput(flow.getWorkflow().getCurrentStep().getKey(), answer);

        flow.getWorkflow().start();

        // Expected path: the answered step skips "due", leaving "tre" current.
        assertEquals("tre".hashCode(), flow.getWorkflow().getCurrentStep().getKey());
    }
}
