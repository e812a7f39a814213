// Stand-in for the Umeng community SDK (not served by any registry): the SDK's callbacks.
package com.umeng.comm.core.listeners;

public class Listeners {
	public interface FetchListener<T> {
		void onStart();

		void onComplete(T response);
	}

	public static abstract class SimpleFetchListener<T> implements FetchListener<T> {
		@Override
		public void onStart() {
		}
	}

	public interface OnResultListener {
		void onResult(int result);
	}
}
