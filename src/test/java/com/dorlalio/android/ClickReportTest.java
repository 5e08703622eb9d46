/*
 * Checks the click report the game sends to the feature-game server. Before each test a
 * ClickServer starts on a free loopback port and FetchManager.uri2 is pointed at its /feature/c
 * path, where it stores each posted FeatrueGameClickRequest.
 */
package com.dorlalio.android;

import static org.junit.Assert.*;

import clickserver.ClickServer;
import com.dorlalio.featuregame.Featuregame;
import com.dorlalio.featuregame.FetchManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickReportTest {
	private ClickServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 takes any free port, which uri() then reads back.
		server = new ClickServer(0);
		FetchManager.uri2 = server.uri() + "/feature/c";
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void sendClickResponsePostsPackageAndClickName() throws Exception {
		DorlaLioActivityTest.launch(null, false);
		DorlaLioActivity.sendClickResponse("banner");
		// The report may arrive after sendClickResponse returns, so this waits up to 100 × 100 ms
		// = 10 s for the first request.
		for (int i = 0; i < 100 && server.requests.isEmpty(); i++)
			Thread.sleep(100);
		assertEquals(1, server.requests.size());
		assertEquals("com.dorlalio.android", server.requests.get(0).getPackagename());
		assertEquals("banner", server.requests.get(0).getClickname());
	}

	@Test
	public void connectReturnsNullOnNon200AndWithoutServer() {
		Featuregame.FeatrueGameClickRequest click = Featuregame.FeatrueGameClickRequest.newBuilder()
				.setPackagename("com.dorlalio.android").setClickname("banner").build();
		// The first call reaches the POST handler and its 200; the unknown path gets a 404 and the
		// call gives null; after stop nothing listens on the port, so the call gives null again.
		assertNotNull(FetchManager.connect(click));
		FetchManager.uri2 = server.uri() + "/feature/unknown";
		assertNull(FetchManager.connect(click));
		server.stop();
		FetchManager.uri2 = server.uri() + "/feature/c";
		assertNull(FetchManager.connect(click));
	}
}
