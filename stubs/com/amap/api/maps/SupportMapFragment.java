// Stand-in for the AMap map SDK (not served by any registry): a fragment whose view is an empty surface for
// the stand-in AMap.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
	private AMap map;

	public AMap getMap() {
		if (map == null) {
			map = new AMap();
		}
		return map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Unlike the AMap SDK's fragment, this view draws no map; it only passes its size and taps
		// on to the AMap.
		return new MapSurface(inflater.getContext(), getMap());
	}

	private static class MapSurface extends View {
		private final AMap map;

		MapSurface(Context context, AMap map) {
			super(context);
			this.map = map;
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			map.onViewSized(w, h);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				map.onTap((int) event.getX(), (int) event.getY());
			}
			return true;
		}
	}
}
