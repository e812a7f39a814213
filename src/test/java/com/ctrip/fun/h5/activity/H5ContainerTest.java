/*
 * Exercises the web container against the bundled web app and the test server. It covers how
 * module pages, app deep links and ad pages open, and what the web view client does with each kind
 * of link a page follows. It also covers how bundle updates are downloaded, checked, staged and
 * unpacked. Most tests first run startApp so the bundle is unpacked. They then drive H5Navigator
 * or the container's WebViewClient directly and inspect the intents the shadows record.
 */
package com.ctrip.fun.h5.activity;

import static com.ctrip.fun.h5.H5Pages.open;
import static com.ctrip.fun.h5.H5Pages.openPage;
import static com.ctrip.fun.h5.H5Pages.startApp;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebViewClient;

import com.ctrip.fun.AppDriver;
import com.ctrip.fun.GolfTestApplication;
import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.h5.url.WebAppPaths;
import com.ctrip.fun.util.RouteTable;
import com.garnemex.golf.server.GolfServer;

import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.other.model.H5UpdateModel;
import ctrip.business.storage.H5UpdateDao;
import ctrip.business.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The web container: bundled pages, deep links, links followed inside a page, ad pages and bundle updates. */
@RunWith(GolfTestRunner.class)
public class H5ContainerTest {

	@Test
	public void modulePageOpensFromTheBundledWebApp() throws Exception {
		Activity home = startApp();
		H5Navigator.openH5PageWithFrom(home, "golflist", "球场", WebAppPaths.MODULE_GOLF);
		H5Container page = open(H5Container.class, shadowOf(home).getNextStartedActivity());
		File file = new File(WebAppPaths.getWebAppRoot(), "golf/index.html");
		assertTrue("unpacked at start", file.isFile());
		// The page loads from the unpacked file, with the route as the URL fragment and the empty
		// from value shown as nopage.
		assertEquals("file://" + file.getPath() + "#golflist?from=nopage", shadowOf(page.mWebView).getLastLoadedUrl());
		// The load carries the client id as the mClientID header.
		assertEquals(BusinessController.getAttribute(CacheKeyEnum.client_id),
				shadowOf(page.mWebView).getLastAdditionalHttpHeaders().get("mClientID"));
		assertEquals("球场", page.mCenterTitle.getText().toString());
	}

	@Test
	public void appLinkOpensTheLocalPage() throws Exception {
		startApp();
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("GarneMexGolf://iwanoutdoor.com/golf/index.html#golfcourse?courseId=101"));
		Application app = RuntimeEnvironment.getApplication();
		// The manifest resolves the deep link to H5Container; the link is then given that class
		// explicitly before the container is built.
		assertEquals(H5Container.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
		link.setClassName(app, H5Container.class.getName());
		H5Container outer = Robolectric.buildActivity(H5Container.class, link).setup().get();
		// The container opened by the link starts a second container, whose URL_LOAD points at the
		// same path under the local web-app root.
		Intent inner = shadowOf(outer).getNextStartedActivity();
		assertEquals(H5Container.class.getName(), inner.getComponent().getClassName());
		assertEquals(WebAppPaths.getWebAppRootUrl() + "golf/index.html#golfcourse?courseId=101", inner.getStringExtra(H5Container.URL_LOAD));
	}

	/** Links a page follows: iwan:// stays in the bundle, ctrip:// goes to the app's routes, web links load as they are. */
	@Test
	public void pageLinksAreRewrittenOrPassedOn() throws Exception {
		H5Container page = openPage("golflist");
		WebViewClient client = shadowOf(page.mWebView).getWebViewClient();

		assertTrue(client.shouldOverrideUrlLoading(page.mWebView, "iwan://wireless/webapp/golf/index.html#golfcourse?courseId=101"));
		assertEquals(WebAppPaths.getWebAppRootUrl() + "golf/index.html#golfcourse?courseId=101", shadowOf(page.mWebView).getLastLoadedUrl());

		assertTrue(client.shouldOverrideUrlLoading(page.mWebView, "ctrip://wireless/vacation_group_detail?c2=777"));
		String routed = shadowOf(page).getNextStartedActivity().getStringExtra(H5Container.URL_LOAD);
		assertTrue(routed, routed.startsWith(WebAppPaths.getModulePath("tour") + "index.html#detail"));
		assertTrue(routed, routed.contains("productId=777"));

		// A plain server URL returns false, so the web view loads it itself and no activity
		// starts.
		assertFalse(client.shouldOverrideUrlLoading(page.mWebView, GolfTestApplication.serverUrl() + "/images/news.png"));
		assertEquals(null, shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void adPageOpensWithToolbarAndSendsForeignLinksOut() throws Exception {
		H5Container page = openPage("golflist");
		String ad = GolfTestApplication.serverUrl() + "/images/spring.png?title=%E6%98%A5%E5%AD%A3%E4%BF%83%E9%94%80";
		page.h5UtilPlugin.openAdvPage("{\"advUrl\":\"" + ad + "\"}");
		// Idles 100 ms so that work queued by openAdvPage runs before the started intent is read.
		AppDriver.idleUntil(() -> false, 100);
		H5AdvContainer adPage = open(H5AdvContainer.class, shadowOf(page).getNextStartedActivity());
		// from_native_page=1 is appended with & because the ad URL already has a query; the title
		// comes from its URL-encoded title parameter.
		assertEquals(ad + "&from_native_page=1", shadowOf(adPage.mWebView).getLastLoadedUrl());
		assertEquals("春季促销", adPage.mCenterTitle.getText().toString());
		assertEquals(View.VISIBLE, adPage.bottomBinner.getVisibility());

		WebViewClient client = shadowOf(adPage.mWebView).getWebViewClient();
		// A tel: link becomes a dial intent with the same data instead of being loaded.
		assertTrue(client.shouldOverrideUrlLoading(adPage.mWebView, "tel:4008200000"));
		Intent dial = shadowOf(adPage).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4008200000", dial.getDataString());
		// The two http hosts below are handled differently: this one leaves for an outside viewer,
		// while the next stays in the ad page and starts nothing.
		assertTrue(client.shouldOverrideUrlLoading(adPage.mWebView, "http://other.example/buy.html"));
		Intent browser = shadowOf(adPage).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://other.example/buy.html", browser.getDataString());
		assertFalse(client.shouldOverrideUrlLoading(adPage.mWebView, "http://m.company.example/golf/next.html"));
		assertEquals(null, shadowOf(adPage).getNextStartedActivity());
	}

	/** An update the version answer lists is downloaded once, kept only if its hash matches, and staged for the next page. */
	@Test
	public void bundleUpdateStagesOnlyVerifiedDownloads() throws Exception {
		startApp();
		String url = GolfTestApplication.serverUrl() + "/images/golf-update.png";
		byte[] served = read(url);
		File staged = new File(RuntimeEnvironment.getApplication().getDir("wbDownload", 0), "golf-update");
		H5PackageUpdater updater = H5PackageUpdater.getInstance();
		// A hash other than the MD5 of the served bytes makes the download fail and leaves nothing
		// staged.
		assertFalse(updater.downloadPackage(url, "golf-update", "golf-update", "0123456789abcdef0123456789abcdef"));
		assertFalse(staged.exists());
		// A name with a parent-directory step is refused even with the right hash.
		assertFalse(updater.downloadPackage(url, "../golf-update", "golf-update", StringUtil.getMD5(served)));

		H5UpdateModel model = new H5UpdateModel();
		model.h5AppName = "golf-update";
		model.fullVersion = "2.0.1";
		model.downloadURL = url;
		model.hashCode = StringUtil.getMD5(served);
		ArrayList<H5UpdateModel> list = new ArrayList<H5UpdateModel>();
		list.add(model);
		// Stores an update record, version 2.0.1 with the served bytes' MD5, for startUpdate to
		// act on.
		H5UpdateDao.updateH5IncreaseData(list);
		updater.startUpdate();
		// Waits up to 10 s for the file to appear and the updater's threads to finish, then
		// compares the file byte for byte with what the server served.
		assertTrue(AppDriver.idleUntil(() -> staged.isFile() && !updaterRunning(), 10000));
		assertArrayEquals(served, Files.readAllBytes(staged.toPath()));

		// the same version listed again is not fetched again, and the update ends
		staged.delete();
		// Listing the same version again must not download it; the staged file was deleted so that
		// a fresh download would show.
		H5UpdateDao.updateH5IncreaseData(list);
		updater.startUpdate();
		AppDriver.idleUntil(() -> false, 1500);
		assertFalse("update thread still running", updaterRunning());
		assertFalse(staged.exists());
	}

	@Test
	public void stagedBundleIsUnpackedWhenAPageOpens() throws Exception {
		Activity home = startApp();
		File zip = new File(RuntimeEnvironment.getApplication().getDir("wbDownload", 0), "golf");
		// A zip named golf, placed in the download folder, is the staged bundle this test builds.
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		out.putNextEntry(new ZipEntry("golf/v2.html"));
		out.write("<html>v2</html>".getBytes("UTF-8"));
		out.close();
		H5Navigator.openH5PageWithFrom(home, "golflist", "", WebAppPaths.MODULE_GOLF);
		open(H5Container.class, shadowOf(home).getNextStartedActivity());
		// Opening any golf page unpacks it over the web root: the new file appears, the existing
		// index.html remains and the zip is removed.
		assertEquals("<html>v2</html>", new String(Files.readAllBytes(new File(WebAppPaths.getWebAppRoot(), "golf/v2.html").toPath()), "UTF-8"));
		assertTrue(new File(WebAppPaths.getWebAppRoot(), "golf/index.html").isFile());
		assertFalse(zip.exists());
	}

	/** A newer golf package in the server's data is downloaded at start and is the golf page opened next. */
	@Test
	public void newerPackageOnTheServerArrivesAtStart() throws Exception {
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		ZipOutputStream out = new ZipOutputStream(zip);
		out.putNextEntry(new ZipEntry("golf/index.html"));
		out.write("<html>golf 1.0.1</html>".getBytes("UTF-8"));
		out.close();
		// The server offers golf version 1.0.1 with its MD5; the finally block removes it so the
		// running server holds no extra package afterwards.
		GolfServer.running().addH5Package("golf", "1.0.1", StringUtil.getMD5(zip.toByteArray()), zip.toByteArray());
		try {
			Activity home = startApp();
			File staged = new File(RuntimeEnvironment.getApplication().getDir("wbDownload", 0), "golf");
			// The start-up check downloads it into the download folder under the module name.
			assertTrue("downloaded", AppDriver.idleUntil(() -> staged.isFile(), 10000));
			H5Navigator.openH5PageWithFrom(home, "golflist", "", WebAppPaths.MODULE_GOLF);
			open(H5Container.class, shadowOf(home).getNextStartedActivity());
			assertEquals("<html>golf 1.0.1</html>", new String(Files.readAllBytes(new File(WebAppPaths.getWebAppRoot(), "golf/index.html").toPath()), "UTF-8"));
		} finally {
			GolfServer.running().removeH5Package("golf", "1.0.1");
		}
	}

	/** Each route a page link may name (ctrip://wireless/ACTION) opens a page the bundle holds. */
	@Test
	public void everyRouteOpensABundledPage() throws Exception {
		H5Container page = openPage("golflist");
		WebViewClient client = shadowOf(page.mWebView).getWebViewClient();
		for (String action : RouteTable.buildRoutes().keySet()) {
			assertTrue(client.shouldOverrideUrlLoading(page.mWebView, "ctrip://wireless/" + action));
			String url = shadowOf(page).getNextStartedActivity().getStringExtra(H5Container.URL_LOAD);
			assertTrue(url, new File(url.replaceFirst("^file://", "").replaceFirst("[#?].*", "")).isFile());
		}
	}

	private static boolean updaterRunning() {
		// Counts the updater as running while any thread has a frame in a nested or anonymous
		// class of H5PackageUpdater, recognised by the $ after its name; frames of the outer class
		// alone don't count.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement e : stack) {
				if (e.getClassName().startsWith(H5PackageUpdater.class.getName() + "$")) {
					return true;
				}
			}
		}
		return false;
	}

	private static byte[] read(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Reads until read returns -1 at the end of the stream; with a 4096-byte buffer it never
		// returns 0.
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
