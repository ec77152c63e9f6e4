package app.flowmodel;

/**
 * The coverage node (ACT_COVERAGE): the vehicles checked so far and the answer to the vehicle
 * count question, the most vehicles the user may check.
 */
public class CoverageSection extends FlowSection {

    private String answer;

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getMaxNumbers() {
        return answer;
    }
}
