// Stand-in for AppLovin MAX: whether AppLovin runs its own terms and privacy flow.
package com.applovin.sdk;

public class AppLovinTermsAndPrivacyPolicyFlowSettings {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
