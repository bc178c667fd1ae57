/*
 * A single callback for a tap on an add control, taking no arguments.
 */
package garteto.groupmember;

public interface ListActions {
    void onAddClicked();
}
