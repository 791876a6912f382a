/*
 * setCount never returns normally: throw null raises a NullPointerException on every call.
 */
package ui.tab.badge;

public class StubBadgeView {
    public void setCount(int count) {
        throw null;
    }
}
