package app.step;

/**
 * Options of the step tracker: the tag its log lines carry.
 */
public class StepHelper {

    public final String tag;

    private StepHelper(String tag) {
        this.tag = tag;
    }

    public static StepHelper create(String tag) {
        return new StepHelper(tag);
    }
}
