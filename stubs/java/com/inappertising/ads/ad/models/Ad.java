/*
 * Stand-in for the ad SDK's ad model (the real SDK is not served): the placeholder ad.
 */
package com.inappertising.ads.ad.models;

public class Ad {
}
