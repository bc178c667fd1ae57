package com.telnono.lib.mpl.view;

/**
 * Opens the drop-down of the dialog's source card field when run.
 */
final class DropDownRunnable implements Runnable {

    private CardToCardDialog owner;
    DropDownRunnable(CardToCardDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.sourceCardInput.showDropDown();
    }
}
