/*
 * Stand-in for the ad service: there is no ad request to build; the units only carry it.
 */
package se.braravo.android.ads;

public class AdRequestBuilder {
}
