/* Stand-in for Vungle's SDK. */
package com.vungle.publisher;

/**
 * Holds ad play options in plain fields with no checks; sound starts enabled, and only toString
 * reads them.
 */
public class AdConfig {
    private boolean soundEnabled = true;
    private boolean backButtonImmediatelyEnabled;
    private boolean incentivized;
    private String incentivizedUserId;
    private String placement;

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public void setBackButtonImmediatelyEnabled(boolean backButtonImmediatelyEnabled) {
        this.backButtonImmediatelyEnabled = backButtonImmediatelyEnabled;
    }

    public void setIncentivized(boolean incentivized) {
        this.incentivized = incentivized;
    }

    public void setIncentivizedUserId(String incentivizedUserId) {
        this.incentivizedUserId = incentivizedUserId;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    @Override
    public String toString() {
        return "sound=" + soundEnabled + " backbutton=" + backButtonImmediatelyEnabled + " incentivized="
                + incentivized + " user=" + incentivizedUserId + " placement=" + placement;
    }
}
