/*
 * Tests expect REWARDED for incentivized locations, INTERSTITIAL otherwise, UNKNOWN for
 * unconfigured ones.
 */
package com.aldelia.reflect;

public enum AdType {
    UNKNOWN, INTERSTITIAL, REWARDED
}
