/*
 * Part of the stand-in for the Tapjoy SDK, an offer-wall service that no registry serves.
 */
package com.tapjoy;

public interface TapjoyVideoNotifier {
	void videoReady();
	void videoError(int statusCode);
	void videoComplete();
}
