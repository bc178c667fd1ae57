/*
 * Actions of ProfileFragment's phone bottom sheet: dialling the number and copying it.
 */
package im.bato.contact;

public interface PhoneDialogListener {
    void onCallPhone();

    void onCopyPhone();
}
