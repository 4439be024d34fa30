// AppLovin MAX SDK stand-in.
package com.applovin.mediation;

public class MaxAd {

    private final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Always 0 here, unlike AppLovin MAX's estimated revenue.
     */
    public double getRevenue() {
        return 0;
    }
}
