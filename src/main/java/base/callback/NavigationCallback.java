package base.callback;

/**
 * Asked to go on: to the next page of a list, or on from a screen.
 */
public interface NavigationCallback {
    void back();
}
