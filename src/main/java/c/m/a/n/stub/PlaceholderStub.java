/*
 * Holds one method, and every call to it throws a NullPointerException, because throw null raises
 * one.
 */
package c.m.a.n.stub;

public class PlaceholderStub {

    public void unimplemented() {
        throw null;
    }

}
