/*
 * Groups the ad identifier strings as constants, one for the app and one per ad format in nested
 * interfaces.
 */
package com.welvetia.fooddiary.ad.constant;

public interface MobileAdsUnit {

    String AD_APP_ID = "YOUR_AD_APP_ID";

    interface BannerAdUnitId{
        String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    }

    interface InterstitialAdUnitId{
        String INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    }
}
