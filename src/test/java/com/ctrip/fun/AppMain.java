/*
 * Runs StartTest through JUnitCore from a plain main method, prints each failure's stack trace and
 * the screenshot path, and ends the JVM with a status that reflects the result.
 */
package com.ctrip.fun;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command (mvn -q test-compile exec:java): starts the backend stand-in and the app under Robolectric from
 * the manifest's launcher, writes the home screen to target/home.png and prints its texts. System.exit ends
 * Robolectric's main thread, which is not a daemon.
 */
public final class AppMain {
	public static void main(String[] args) {
		Result r = JUnitCore.runClasses(StartTest.class);
		for (Failure f : r.getFailures()) {
			System.out.println(f.getTrace());
		}
		// The same golf.shot property and default as StartTest, so the printed path names the file
		// that test wrote.
		System.out.println("screen: " + System.getProperty("golf.shot", "target/home.png"));
		// Exit status is 0 only when every test passed, otherwise 1.
		System.exit(r.wasSuccessful() ? 0 : 1);
	}
}
