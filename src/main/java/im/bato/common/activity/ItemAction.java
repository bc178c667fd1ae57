/*
 * Pairs a label resource id and an icon resource id, both fixed at construction, with an action
 * that each subclass supplies through execute.
 */
package im.bato.common.activity;

public abstract class ItemAction {

    private int labelRes;
    private int iconRes;

    public ItemAction(int labelRes, int iconRes) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
    }

    public abstract void execute();

    public int getIconRes() {
        return iconRes;
    }

    public int getLabelRes() {
        return labelRes;
    }
}
