/*
 * Part of the stand-in for the Tapjoy SDK, an offer-wall service that no registry serves.
 */
package com.tapjoy;

public interface TapjoyFeaturedAppNotifier {
	void getFeaturedAppResponse(TapjoyFeaturedAppObject featuredAppObject);
	void getFeaturedAppResponseFailed(String error);
}
