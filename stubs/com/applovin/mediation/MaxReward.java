// AppLovin MAX SDK stand-in.
package com.applovin.mediation;

/**
 * No methods here; AppLovin's MaxReward gives a label and an amount.
 */
public interface MaxReward {
}
