/*
 * Part of the stand-in for the Tapjoy SDK, an offer-wall service that no registry serves.
 */
package com.tapjoy;

public interface TapjoyAwardPointsNotifier {
	void getAwardPointsResponse(String currencyName, int pointTotal);
	void getAwardPointsResponseFailed(String error);
}
