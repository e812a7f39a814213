/*
 * Calls the web-page plugins directly on the script interface objects held by the page's web view,
 * as a page script would. Each answer is read from the callback the page receives under the given
 * callback_tagname. Every test opens a page of the bundled web app with openPage, looks a plugin
 * up by its TAG, and passes it a JSON string. The tests cover several areas: member login with and
 * without a signed-in user, hashing and Base64, HTTP pipe requests against the test server,
 * sandboxed file reads and writes, network status, and title-bar buttons.
 */
package com.ctrip.fun.h5.plugin;

import static com.ctrip.fun.h5.H5Pages.callback;
import static com.ctrip.fun.h5.H5Pages.openPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ctrip.fun.GolfTestApplication;
import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;
import com.ctrip.fun.activity.base.LoginActivity;
import com.ctrip.fun.h5.activity.H5Container;
import com.ctrip.fun.h5.url.WebAppPaths;
import com.ctrip.fun.manager.LoginHelper;

import ctrip.business.user.UserInfoResponse;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The script plugins a page of the web bundle calls, called as the page calls them; answers read from the callback. */
@RunWith(GolfTestRunner.class)
public class H5PluginTest {

	@Test
	public void memberLoginOpensLoginThenAnswersTheUser() throws Exception {
		H5Container page = openPage("golfvipmember");
		H5UserPlugin user = (H5UserPlugin) plugin(page, H5UserPlugin.TAG);
		user.memberLogin("{\"callback_tagname\":\"login1\"}");
		// With no user signed in, the plugin starts the login screen for a result under the login
		// request code; the page stays open, so the result is delivered back to it below.
		ShadowActivity.IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		assertEquals(LoginHelper.REQUEST_LOGIN, login.requestCode);

		// the login screen signs the user in and reports back
		UserInfoResponse me = Screens.signIn();
		// Delivering RESULT_OK after signIn plays the login screen finishing, and the plugin then
		// answers login1 with the signed-in user's token, uid and phone.
		shadowOf(page).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
		JSONObject data = callback(page, "login1").getJSONObject("param").getJSONObject("data");
		assertEquals(me.token, data.getString("Auth"));
		assertEquals(me.uid, data.getString("UserID"));
		assertEquals(Screens.PHONE, data.getString("Mobile"));
		assertFalse(data.getBoolean("IsNonUser"));

		// signed in, the page gets the user at once
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		user.memberLogin("{\"callback_tagname\":\"login2\"}");
		assertEquals(me.token, callback(page, "login2").getJSONObject("param").getJSONObject("data").getString("Auth"));
		assertEquals(null, shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void encryptPluginHashesAndEncodes() throws Exception {
		H5Container page = openPage("golflist");
		H5EncryptPlugin encrypt = (H5EncryptPlugin) plugin(page, H5EncryptPlugin.TAG);
		encrypt.md5Hash("{\"callback_tagname\":\"md5\",\"inString\":\"123\"}");
		assertEquals("202cb962ac59075b964b07152d234b70", callback(page, "md5").getJSONObject("param").getString("outString"));
		// The input is non-ASCII text, so the expected value checks the byte encoding used before
		// Base64 as well as the Base64 step itself.
		encrypt.base64Encode("{\"callback_tagname\":\"b64\",\"toIncodeString\":\"你好，河南\"}");
		assertEquals("5L2g5aW977yM5rKz5Y2X", callback(page, "b64").getJSONObject("param").getString("encodedString"));
	}

	@Test
	public void pipeRequestReachesTheServer() throws Exception {
		H5Container page = openPage("golflist");
		H5PipePlugin pipe = (H5PipePlugin) plugin(page, H5PipePlugin.TAG);
		String base = GolfTestApplication.serverUrl() + "/fun-golf-mobile";
		// parameters is a JSON array of key=value strings sent as a string, hence the doubled
		// escapes; baseURL points at the local test server.
		pipe.sendHTTPPipeRequest("{\"callback_tagname\":\"cities\",\"baseURL\":\"" + base + "\",\"path\":\"/v1/cities\","
				+ "\"method\":\"GET\",\"parameters\":\"[\\\"type=1\\\"]\",\"sequenceId\":\"s1\"}");
		JSONObject answer = callback(page, "cities").getJSONObject("param");
		// sequenceId is echoed back, so a page can match an answer to the request that caused it.
		assertEquals("s1", answer.getString("sequenceId"));
		// The message argument prints the raw response if it lacks a cities key.
		assertTrue(answer.getString("responseString"), new JSONObject(answer.getString("responseString")).has("cities"));

		pipe.sendHTTPPipeRequest("{\"callback_tagname\":\"missing\",\"baseURL\":\"" + base + "\",\"path\":\"/v1/nothing-here\","
				+ "\"method\":\"GET\",\"sequenceId\":\"s2\"}");
		answer = callback(page, "missing").getJSONObject("param");
		// A 404 comes back as errorInfo naming the status code, with no responseString at all.
		assertEquals("HTTP Code Error=[404]", answer.getString("errorInfo"));
		assertFalse(answer.has("responseString"));
	}

	@Test
	public void filePluginKeepsFilesInThePageSandbox() throws Exception {
		H5Container page = openPage("golflist");
		H5FilePlugin files = (H5FilePlugin) plugin(page, H5FilePlugin.TAG);
		// Every file call names the page URL, from which the sandbox is picked, and a folder and
		// file name relative to that sandbox.
		String where = "\"pageUrl\":\"" + page.getLoadURL() + "\",\"relativeFilePath\":\"notes\",\"fileName\":\"a.txt\"";
		files.writeTextToFile("{\"callback_tagname\":\"w1\"," + where + ",\"text\":\"第一行\"}");
		assertTrue(callback(page, "w1").getJSONObject("param").getBoolean("isSuccess"));
		// With isAppend true the text is added to the existing file rather than replacing it,
		// which the read below checks by expecting both texts joined.
		files.writeTextToFile("{\"callback_tagname\":\"w2\"," + where + ",\"text\":\" + more\",\"isAppend\":true}");
		assertTrue(callback(page, "w2").getJSONObject("param").getBoolean("isSuccess"));
		files.readTextFromFile("{\"callback_tagname\":\"r1\"," + where + "}");
		assertEquals("第一行 + more", callback(page, "r1").getJSONObject("param").getString("text"));
		files.getCurrentSandboxName("{\"callback_tagname\":\"sb\",\"pageUrl\":\"" + page.getLoadURL() + "\"}");
		assertEquals("golf", callback(page, "sb").getJSONObject("param").getString("sandboxName"));
		// The written file lands under wb_cache, then the sandbox name, then relativeFilePath,
		// inside the web app root and apart from the bundled page files.
		assertTrue(new File(WebAppPaths.getWebAppRoot(), "wb_cache/golf/notes/a.txt").isFile());

		// a path that climbs out of the sandbox is refused, for writing and for reading
		String out = "\"pageUrl\":\"" + page.getLoadURL() + "\",\"relativeFilePath\":\"../../golf\",\"fileName\":\"index.html\"";
		files.writeTextToFile("{\"callback_tagname\":\"w3\"," + out + ",\"text\":\"x\"}");
		// A refused write answers with a null param, while a refused read answers with empty text.
		assertTrue(callback(page, "w3").isNull("param"));
		files.readTextFromFile("{\"callback_tagname\":\"r2\"," + out + "}");
		assertEquals("", callback(page, "r2").getJSONObject("param").getString("text"));
		// The bundled page is still longer than the single character x, so the refused write left
		// it untouched.
		assertTrue(new File(WebAppPaths.getWebAppRoot(), "golf/index.html").length() > 1);
	}

	@Test
	public void networkStatusFollowsTheConnection() throws Exception {
		H5Container page = openPage("golflist");
		H5UtilPlugin util = (H5UtilPlugin) plugin(page, H5UtilPlugin.TAG);
		util.checkNetworkStatus("{\"callback_tagname\":\"net1\"}");
		assertTrue(callback(page, "net1").getJSONObject("param").getBoolean("hasNetwork"));
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network info makes the connectivity service report no connection,
		// which must come back as hasNetwork false.
		shadowOf(cm).setActiveNetworkInfo(null);
		util.checkNetworkStatus("{\"callback_tagname\":\"net2\"}");
		assertFalse(callback(page, "net2").getJSONObject("param").getBoolean("hasNetwork"));
	}

	@Test
	public void eachOfTwoTitleButtonsSendsItsOwnCommand() throws Exception {
		H5Container page = openPage("golflist");
		H5NavBarPlugin bar = (H5NavBarPlugin) plugin(page, H5NavBarPlugin.TAG);
		// The right button's value is a JSON object sent as a string, giving two titles each with
		// its own tag name; edit and delete become the callback names fired by tapping the first
		// and second right-hand texts.
		bar.refresh("{\"callback_tagname\":\"nav\",\"right\":[{\"tagname\":\"more\",\"value\":"
				+ "\"{\\\"title1\\\":\\\"编辑\\\",\\\"tagname1\\\":\\\"edit\\\",\\\"title2\\\":\\\"删除\\\",\\\"tagname2\\\":\\\"delete\\\"}\"}]}");
		// The answers are not inspected here; the steps only need a callback under each name after
		// the refresh or the matching tap.
		callback(page, "nav");
		Screens.tap(page.mRightText1);
		callback(page, "edit");
		Screens.tap(page.mRightText2);
		callback(page, "delete");
	}

	/**
	 * Returns the object registered on the page's web view under the given interface name; callers
	 * cast it to the plugin class they expect.
	 */
	private static Object plugin(H5Container page, String name) {
		return shadowOf(page.mWebView).getJavascriptInterface(name);
	}
}
