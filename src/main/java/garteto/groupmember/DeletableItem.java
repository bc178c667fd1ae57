/*
 * Single-method callback: onDeleteClicked, invoked with no arguments.
 */
package garteto.groupmember;

public interface DeletableItem {

    void onDeleteClicked();

}
