/*
 * Holds two public ad unit id strings, the second one for interstitial ads.
 */
package com.obvelin.util;

public class Constant
{
    public static final String AD_UNIT_ID             = "YOUR_AD_UNIT_ID";
    public static final String AD_UNIT_ID_INT         = "YOUR_INTERSTITIAL_AD_UNIT_ID";
}
