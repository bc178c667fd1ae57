/*
 * Callback interface for add, remove and cancel member actions.
 */
package garteto.channel;

public interface MemberActionListener {
    void onAdd();
    void onRemove();
    void onCancel();
}
