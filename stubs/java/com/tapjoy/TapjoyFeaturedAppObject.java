/*
 * Part of the stand-in for the Tapjoy SDK, an offer-wall service that no registry serves.
 */
package com.tapjoy;

public class TapjoyFeaturedAppObject {
}
