/*
 * A Robolectric runner for this app's tests that changes one thing only: the org.apache.http
 * package is loaded outside the sandbox.
 */
package com.ctrip.fun;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * android-all carries stale copies of some org.apache.http classes and Robolectric's sandbox prefers them;
 * leaving org.apache.http to the parent class loader lets HttpClient 4.5's own classes win (they precede
 * android-all on the class path, see the pom).
 */
public class GolfTestRunner extends RobolectricTestRunner {
	public GolfTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// The base configuration is kept whole and only the package exclusion is added, so every
		// other instrumentation setting stays as Robolectric builds it.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http").build();
	}
}
