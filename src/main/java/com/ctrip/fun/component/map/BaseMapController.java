/*
 * Wraps an AMap taken from a SupportMapFragment and implements MapView on it. Context, zoom,
 * selection, tag-visibility and map-loaded callbacks are left to subclasses. showPois clears the
 * map and hands the points to layoutPois, which moves the camera only while no overlay exists yet.
 * layoutPois then builds a MarkerOverlay that draws and redraws the markers and forwards its
 * callbacks back here. addMarker draws one extra marker and also registers it with the current
 * overlay so the overlay's redraws keep it. visibleBounds is shared state: layoutPois and
 * addMarker write it, and zoomToBounds reads it.
 */
package com.ctrip.fun.component.map;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.garnemex.golf.R;

import ctrip.business.util.StringUtil;
import ctrip.position.CoordinateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  基本地图控制器实现，提供景点列表、当前区域、标记覆盖物等地图接口
 *
 */
public abstract class BaseMapController implements MapView {
	/**
	 * Forwards AMap's map-loaded event to onMapLoaded3; the constructor registers it only when a
	 * map was obtained.
	 */
	public MapLoadedListener mapLoadedListener = new MapLoadedListener();
    /** 地图实例 **/
    protected AMap map;
    /** 地图覆盖物 **/
    protected MarkerOverlay overlay;
    /**正文内容可见区域**/
    private LatLngBounds visibleBounds;

    /**
     * The fragment must be a SupportMapFragment or the cast throws; if it is null or yields no
     * map, map stays null and the null-guarded methods do nothing.
     */
    public BaseMapController(Fragment mapFragment) {
        if (mapFragment != null) {
            map = ((SupportMapFragment) mapFragment).getMap();
        }
        if (map != null) {
            // 地图设置
            UiSettings settings = map.getUiSettings();
            settings.setZoomControlsEnabled(false);
            settings.setTiltGesturesEnabled(false); // 关闭地图倾斜手势
            map.setOnMapLoadedListener(mapLoadedListener);
        }
    }

    @Override
    public void showPois(List<Poi> pois) {
        if (map != null) {

            // clear removes every marker, including those the current overlay drew and any extra
            // markers. A null list only clears. An empty list leaves the previous overlay object
            // in place, because layoutPois returns before replacing it.
            map.clear();
            if(pois != null){
                layoutPois(pois);
            }
        }
    }

    @Override
	public void zoomToBounds() {
		if (visibleBounds != null) {
			// Padding is 1 pixel; nothing happens until layoutPois or addMarker has set
			// visibleBounds.
			map.moveCamera(
					CameraUpdateFactory.newLatLngBounds(visibleBounds, 1));
		}
	}
    
    @Override
    public void addMarker(String[] centerLocation, int iconResId, String location, boolean moveCenter) {
        if (map != null && centerLocation != null && centerLocation.length >= 2) {
            // Index 0 is latitude and index 1 longitude; coordinates that fail CoordinateUtil's
            // check are ignored without drawing anything.
            double lat = StringUtil.toDouble(centerLocation[0]);
            double lng = StringUtil.toDouble(centerLocation[1]);
            if (CoordinateUtil.isValidCoordinate(lat, lng)) {
                LatLng location3d = new LatLng(lat, lng);
                BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(iconResId);
                MarkerOptions options;
                if (StringUtil.emptyOrNull(location)) {
                	
                    options = new MarkerOptions().position(location3d).icon(icon);
                    map.addMarker(options);
                } else {

                    // A non-empty title becomes the info window text and the window is opened at
                    // once.
                    options =
                            new MarkerOptions().position(location3d).icon(icon).title(location);
                    map.addMarker(options).showInfoWindow();
                }

                // The overlay replaces a stored marker with an equal title, so adding a second
                // marker with the same title text swaps it instead of duplicating it; with no
                // overlay yet the marker is drawn but not kept for redraws.
                if (overlay != null) {
                    // 记录额外标记，覆盖层重绘时一并添加
                    overlay.addExtraMarker(options);
                }
                
                if (moveCenter) {
                    // Keeps the current zoom and only recenters the camera.
                    float zoom = map.getCameraPosition().zoom;
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(location3d, zoom));
                    //非当前位置去更新可视区域（当前位置不计入范围）
                    if(iconResId!=R.drawable.icon_round){
                        // The bounds are read from the visible region right after moveCamera, so a
                        // later zoomToBounds returns to this view.
                        visibleBounds = map.getProjection()
                                .getVisibleRegion().latLngBounds;
                    }
                }
            }
        }
    }

    /**
     * 子类可提供额外纳入可视范围的坐标，默认无
     *
     * @return LatLng
     */
    protected LatLng getDefaultCenter() {
        // layoutPois adds a non-null result to the bounds only when the points differ; it never
        // affects the single-point or same-point zoom.
        return null;
    }

    /**
     * 获取可视范围地图中心的坐标,返回数组，第一个为纬度，第二个为经度。取值无反转
     */
    @Override
    public String[] getCenter() {
        // Values come from String.valueOf on the camera target's doubles, so callers must parse
        // them back.
        if (map == null) {
            return null;
        }
        LatLng point = map.getCameraPosition().target;
        String[] location = new String[2];
        location[0] = String.valueOf(point.latitude);
        location[1] = String.valueOf(point.longitude);
        return location;
    }
    /**
     * 可视范围半径（地图中心到屏幕上边缘中点的距离）
     */
    @Override
    public float getVisibleRadius() {
        // Measures from the camera target to the screen point (width/2, 0), in meters, using
        // AMapUtils.calculateLineDistance. A projection failure is printed and yields 0, and so
        // does a missing map.
        float distance=0;
        float meteor=0;
        if (map != null) {
            LatLng centerPoint = map.getCameraPosition().target;
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            int halfWidthPixe =metrics.widthPixels/2;
            try {
                LatLng rightPoint = map.getProjection().fromScreenLocation(new Point(halfWidthPixe,0));
                meteor = AMapUtils.calculateLineDistance(centerPoint, rightPoint);
            } catch (Exception e) {
                e.printStackTrace();
            }
            distance=meteor;
        }
        return distance;
    }

    /**
     * Only points passing CoordinateUtil's check get a MarkerItem. lat0 and lng0 hold the first
     * valid point, starting at -1, and hasDifferent turns true once a later point differs from it.
     * For example, pois at (31.2,121.4), (31.2,121.4) and (31.3,121.5) give three items with
     * hasDifferent true, so the camera fits all three. Three pois at one spot give a zoom-14 view
     * of that spot instead.
     */
    private void layoutPois(List<Poi> pois) {
        int size = pois.size();
        if (size == 0) {
            return;
        }

        List<MarkerItem> items = new ArrayList<MarkerItem>();
        List<LatLng> latitudes = new ArrayList<LatLng>();
        boolean hasDifferent = false;
        double lat0 = -1;
        double lng0 = -1;
        for (int i = 0; i < size; i++) {
            Poi poi = pois.get(i);
            double lat = StringUtil.toDouble(poi.getLat());
            double lng = StringUtil.toDouble(poi.getLng());
            if (CoordinateUtil.isValidCoordinate(lat, lng)) {
                if (lat0 == -1) {
                    lat0 = lat;
                    lng0 = lng;
                } else if (!hasDifferent && (lat0 != lat || lng0 != lng)) {
                    hasDifferent = true;
                }

                LatLng geoPoint = new LatLng(lat, lng);
                latitudes.add(geoPoint);
                MarkerItem item =
                        new MarkerItem(poi.getCourseId(), geoPoint, poi.getName(), poi.getName(),
                                poi.getMarketPrice(), poi.getSalePrice());
                items.add(item);
            }
        }

        // Without resources the method stops before building an overlay, leaving the overlay field
        // as it was.
        if (getContext().getResources() == null) {
            return;
        }
        LatLng center = getDefaultCenter();
        if (center != null) {
            latitudes.add(center);
        }
        // Camera moves happen only while overlay is null, that is before the first overlay is
        // built. Later calls still refresh visibleBounds but keep the user's current view.
        if (items.size() > 1) {
            if (hasDifferent) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (LatLng item : latitudes) {
                    builder.include(item);
                }
                visibleBounds = builder.build();

                // 重复显示时自动居中处理
                if (overlay == null) {
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(visibleBounds, 1));
                }
            } else {
                if (overlay == null) {
                    LatLng geoPoint = items.get(0).getPosition();
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(geoPoint, 14));
                }
            }
        } else if (items.size() == 1) {
            if (overlay == null) {
                LatLng geoPoint = items.get(0).getPosition();
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(geoPoint, 14));
            }
        }

        // 点标记层
        overlay = new MarkerOverlay(getContext(), map, items) {

            // The anonymous overlay forwards its three callbacks to this controller's abstract
            // methods. Building it replaces the map's camera, click, marker-click and info-window
            // listeners and draws at once, even when no item had a valid coordinate.
            @Override
            public void onZoomChanged(float zoom) {
                BaseMapController.this.onZoomChanged(zoom);
            }

            @Override
            public void onMarkerSelected(int id, String title) {
                BaseMapController.this.onMarkerSelected(id, title);
            }

            @Override
            public boolean isTagVisible() {
                return BaseMapController.this.isTagVisible();
            }
        };
    }

    /**
     * 地图缩放结束时回调
     */
    public abstract void onZoomChanged(float zoom);
	public abstract Context getContext();
    /**
     * marker被选中
     */
    public abstract void onMarkerSelected(int id, String title);
    public abstract void onMapLoaded3();
    /**
     * 获取点标记中自定义view的标签是否可见
     */
    public abstract boolean isTagVisible();
    
    /**
     * Inner class so it can call the enclosing controller's onMapLoaded3.
     */
    public class  MapLoadedListener implements AMap.OnMapLoadedListener{

    	@Override
    	public void onMapLoaded() {
    		onMapLoaded3();
    	}
    	
    }
}
