/*
 * Receives the switch toggle and the three action rows of NearbySettingsFragment.
 */
package garteto.settings;

public interface NearbySwitchListener {

    void onSwitchToggled();

    void onFirstActionClicked();

    void onSecondActionClicked();

    void onThirdActionClicked();

}
