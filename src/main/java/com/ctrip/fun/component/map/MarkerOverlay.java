/*
 * Draws MarkerItems on an AMap in one of two styles and handles clicks on them. Outside cluster
 * mode each item gets a bitmap rendered from a reused layout; in cluster mode it gets one of three
 * icons and shows its details in an info window. Item markers carry their list index as title and
 * id as snippet, which the click code parses back. Each redraw clears the map and re-adds extra
 * markers first. A finished zoom change recounts the visible items and redraws if the mode flips.
 */
package com.ctrip.fun.component.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.garnemex.golf.R;

import ctrip.business.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class MarkerOverlay {
    /**
     * Multiplier formatPrice uses to test whether the first decimal is zero.
     */
    public static final float DECIMAL_BASE = 10.0f;

    protected AMap map;
    protected ArrayList<MarkerItem> items;
    protected LayoutInflater inflater;

    /**
     * Stored by refreshMarkers and passed back on mode-change redraws; the drawing does not depend
     * on it.
     */
    private int zoomLevel = 0;

    /**
     * Reused templates for the free look and the priced look, inflated on the first
     * buildMarkerOptions call.
     */
    private View freeView;
    private View discountView;

    /**
     * Markers added from outside; created on the first addExtraMarker call and re-added after each
     * clear.
     */
    private ArrayList<MarkerOptions> extraMarkers;
    /**
     * The marker whose info window was last toggled, or last filled for a non-item marker; a map
     * click hides its window.
     */
    private Marker selectedMarker;

    /**
     * True when item markers use plain icons plus info windows instead of rendered bitmaps.
     */
    private boolean clusterMode;

    /**
     * Copies the items, so later changes to the caller's list do not shift the indexes. It
     * replaces the map's listeners and info-window adapter, then draws at once. The starting mode
     * uses the total count, so 21 items start in cluster mode and 20 do not.
     */
    public MarkerOverlay(Context context, AMap map, List<MarkerItem> items) {
        this.map = map;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = new ArrayList<MarkerItem>();
        this.items.addAll(items);
        this.map.setOnCameraChangeListener(new CameraChangeListener());
        this.map.setOnMapClickListener(new MapClickListener());
        this.map.setOnMarkerClickListener(new MarkerClickListener());
        this.map.setInfoWindowAdapter(new InfoWindowAdapter());

        clusterMode = this.items.size() > 20;
        refreshMarkers(zoomLevel);
    }

    /**
     * Counts only items inside the current visible region; 21 or more in view means dense,
     * whatever the total.
     */
    private boolean hasDenseMarkers() {

        LatLngBounds bounds = this.map.getProjection().getVisibleRegion().latLngBounds;
        ArrayList<Integer> matches = new ArrayList<Integer>();
        int count = items.size();
        for (int i = 0; i < count; i++) {

            MarkerItem item = items.get(i);
            if (bounds.contains(item.getPosition())) {
                matches.add(i);
            }
        }
        return matches.size() > 20;
    }

    public void refreshMarkers(int zoomLevel) {
        if (map == null) {
            return;
        }
        this.zoomLevel = zoomLevel;
        // clear also drops markers added by others, which is why extra markers are re-added right
        // after.
        map.clear();

        if (extraMarkers != null) {
            for (MarkerOptions mo : extraMarkers) {
                map.addMarker(mo);
            }
        }

        int count = items.size();
        if (!clusterMode) {
            for (int i = 0; i < count; i++) {
                MarkerItem item = items.get(i);
                MarkerOptions markerOptions = buildMarkerOptions(i, item);
                map.addMarker(markerOptions);
            }
        } else {

            BitmapDescriptor freeDescriptor = BitmapDescriptorFactory
                    .fromResource(R.drawable.s_map_free);
            BitmapDescriptor discountDescriptor = BitmapDescriptorFactory
                    .fromResource(R.drawable.s_map_discout);
            BitmapDescriptor normalDescriptor = BitmapDescriptorFactory
                    .fromResource(R.drawable.s_map_normal);
            for (int i = 0; i < count; i++) {
                MarkerItem item = items.get(i);
                BitmapDescriptor descriptor;
                // Icons follow price. Both prices 0 gives the free icon, sale 80 against market
                // 100 gives discount, and sale 100 against market 100 gives normal.
                if (item.getSalePriceValue() == 0.0f && item.getMarketPriceValue() == 0.0f) {
                    descriptor = freeDescriptor;
                } else if (item.getSalePriceValue() < item.getMarketPriceValue()) {
                    descriptor = discountDescriptor;
                } else {
                    descriptor = normalDescriptor;
                }
                MarkerOptions options = new MarkerOptions().title(String.valueOf(i)).
                        snippet(String.valueOf(item.getId())).icon(descriptor).
                        position(item.getPosition());
                map.addMarker(options);
            }

        }
    }

    private MarkerOptions buildMarkerOptions(int index, MarkerItem item) {
        // Both templates are inflated together on the first call, with the drawing cache enabled
        // so getDrawingCache can render them.
        if (freeView == null) {
            freeView = inflater.inflate(R.layout.ticket_overlay_item, null);
            ImageView tag = (ImageView) freeView.findViewById(R.id.map_overlay_tag);
            TextView desc = (TextView) freeView.findViewById(R.id.map_overlay_price);
            desc.setVisibility(View.GONE);
            tag.setVisibility(View.GONE);
            freeView.setBackgroundResource(R.drawable.l_map_free_pop);
            freeView.setDrawingCacheEnabled(true);

            discountView = inflater.inflate(R.layout.ticket_overlay_item, null);
            ImageView tagview = (ImageView) discountView.findViewById(R.id.map_overlay_tag);
            TextView pirce = (TextView) discountView.findViewById(R.id.map_overlay_price);
            pirce.setVisibility(View.VISIBLE);
            tagview.setVisibility(View.GONE);
            tagview.setImageResource(R.drawable.normal_discout);
            discountView.setBackgroundResource(R.drawable.l_map_free_pop);
            discountView.setDrawingCacheEnabled(true);
        } else {
            // Later calls drop the previous cached bitmap so the next getDrawingCache reflects the
            // new text.
            freeView.destroyDrawingCache();
            discountView.destroyDrawingCache();
        }
        View marker;
        String name;
        // For priced items the discount tag shows only when the sale price is below the market
        // price.
        if (item.getSalePriceValue() == 0.0f && item.getMarketPriceValue() == 0.0f) {
            marker = freeView;
        } else {
            marker = discountView;
            ImageView tagView = (ImageView) discountView.findViewById(R.id.map_overlay_tag);
            if (item.getSalePriceValue() < item.getMarketPriceValue()) {
                tagView.setVisibility(View.VISIBLE);
            } else {
                tagView.setVisibility(View.GONE);
            }
            TextView priceView = (TextView) discountView.findViewById(R.id.map_overlay_price);
            priceView.setText("\uffe5" + formatPrice(item.getSalePriceValue()));
        }

        name = item.getTitle();

        // Names over 12 characters are cut to 12 plus "...", so a 15-character name shows its
        // first 12 characters then the ellipsis.
        if (!StringUtil.emptyOrNull(name)) {
            int threshold = 12;
            int length = name.length();
            if (length > threshold) {
                name = name.substring(0, threshold) + "...";
            }
        }

        TextView title = (TextView) marker.findViewById(R.id.map_overlay_title);
        title.setText(name);

        // forceLayout between the two measures makes the unspecified measure run again and size
        // the view to its current text. layout must follow so the drawing cache has a size to
        // render.
        marker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
        marker.forceLayout();
        marker.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
        BitmapDescriptor customMarker =
                BitmapDescriptorFactory.fromBitmap(marker.getDrawingCache());

        // Title holds the list index and snippet the item id; the click and info-window handlers
        // depend on this encoding.
        return new MarkerOptions().title(String.valueOf(index)).position(item.getPosition())
                .icon(customMarker).snippet(String.valueOf(item.getId()));

    }

    /**
     * A new marker replaces a stored one with an equal non-null title. Markers without a title
     * never match, so each of them is kept. Adding two markers titled with the same address leaves
     * only the later one.
     */
    public void addExtraMarker(MarkerOptions marker) {
        if (extraMarkers != null) {
            boolean same = false;
            MarkerOptions similar = null;
            for (MarkerOptions mo : extraMarkers) {
                String m1 = marker.getTitle();
                String m2 = mo.getTitle();
                if (m1 != null && m2 != null && m1.equals(m2)) {
                    same = true;
                    similar = mo;
                    break;
                }
            }
            if (same) {
                extraMarkers.remove(similar);
            }
        } else {
            extraMarkers = new ArrayList<MarkerOptions>();
        }
        extraMarkers.add(marker);
    }

    public abstract void onZoomChanged(float zoom);

    public abstract void onMarkerSelected(int id, String title);

    public abstract boolean isTagVisible();

    /**
     * Returns true in every case, consuming the click so the map's default marker handling does
     * not also run.
     */
    public final class MarkerClickListener implements AMap.OnMarkerClickListener {
        @Override
        public boolean onMarkerClick(Marker marker) {

            // An index of -1 is handled like cluster mode: the info window is toggled and the
            // marker remembered. Otherwise the title is the item's position in items, and the
            // selection goes straight to onMarkerSelected.
            int index = StringUtil.toInt(marker.getTitle());
            if (clusterMode || index == -1) {
                // 气泡方式
                selectedMarker = marker;
                if (marker.isInfoWindowShown()) {
                    marker.hideInfoWindow();
                } else {
                    marker.showInfoWindow();
                }

            } else {
                // 非聚合模式下直接回调选中的标记
                MarkerItem item = items.get(index);
                if (item != null) {
                    onMarkerSelected(item.getId(), item.getTitle());
                }
            }
            return true;
        }
    }

    public final class MapClickListener implements AMap.OnMapClickListener {
        @Override
        public void onMapClick(LatLng geoPoint) {
            if (selectedMarker != null) {
                selectedMarker.hideInfoWindow();
            }
        }
    }

    /**
     * lastZoom starts at the camera zoom when the overlay is built, so only a later zoom change
     * triggers a recount.
     */
    public final class CameraChangeListener implements AMap.OnCameraChangeListener {

        float lastZoom;

        public CameraChangeListener() {
            lastZoom = map.getCameraPosition().zoom;
        }

        @Override
        public void onCameraChange(CameraPosition position) {

        }

        @Override
        public void onCameraChangeFinish(CameraPosition position) {
            float zoom = position.zoom;
            MarkerOverlay.this.onZoomChanged(zoom);
            // Every finished move is reported through onZoomChanged, but a pan at the same zoom
            // skips the density check; a redraw happens only when the mode actually flips.
            if (lastZoom != zoom) {
                boolean mode = hasDenseMarkers();
                if (clusterMode != mode) {
                    clusterMode = mode;
                    refreshMarkers(zoomLevel);
                }
            }
            lastZoom = zoom;
        }
    }

    public final class InfoWindowAdapter implements AMap.InfoWindowAdapter {
        @Override
        public View getInfoWindow(Marker marker) {
            // Returning null makes the map wrap the view from getInfoContents in its default
            // window frame.
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            View view = inflater.inflate(R.layout.map_model_popup_item, null);
            TextView name = (TextView) view.findViewById(R.id.map_overlay_hotel_name);

            ImageView discount = (ImageView) view.findViewById(R.id.map_overlay_hotel_discount);
            ImageView tag = (ImageView) view.findViewById(R.id.map_overlay_hotel_tag);
            // Non-item markers show their own title as plain text.
            int index = StringUtil.toInt(marker.getTitle());
            if (index == -1) {
                discount.setVisibility(View.GONE);
                tag.setVisibility(View.GONE);
                name.setText(marker.getTitle());
                selectedMarker = marker;
            } else {
                MarkerItem viewCity = items.get(index);
                view.setTag(Integer.valueOf(index));
                if (viewCity == null) {
                    discount.setVisibility(View.GONE);
                    tag.setVisibility(View.GONE);
                } else {

                    // The window cuts names at 10 characters, two fewer than the marker bitmap.
                    String title = viewCity.getTitle();
                    if (!StringUtil.emptyOrNull(title)) {
                        if (title.length() > 10) {
                            title = title.substring(0, 10) + "...";
                        }
                    }
                    // A currency sign and the formatted price are appended only when the sale
                    // price is positive.
                    if (viewCity.getSalePriceValue() > 0) {
                        name.setText(title + " \uffe5" + formatPrice(viewCity.getSalePriceValue()));
                    } else {
                         name.setText(title);
                    }

                    if (viewCity.getSalePriceValue() < viewCity.getMarketPriceValue()) {
                        discount.setVisibility(View.VISIBLE);
                        discount.setImageResource(R.drawable.s_tag_ios_discout);
                    } else {
                        discount.setVisibility(View.GONE);
                    }

                    if (isTagVisible()) {
                        tag.setVisibility(View.VISIBLE);
                    } else {
                        tag.setVisibility(View.GONE);
                    }
                }
                // The item index rides in the view's tag and is checked against the current list
                // size before the selection is reported.
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 检查下标，防止数组越界
                        int index = (Integer) v.getTag();
                        if (index >= 0 && index < items.size()) {
                            MarkerItem item = items.get(index);
                            onMarkerSelected(item.getId(), item.getTitle());
                        }
                    }

                });
            }
            return view;
        }
    }

    /**
     * Whole-valued prices lose their decimal: 120.0 gives 1200 % 10 = 0 and prints "120", while
     * 99.5 gives 995 % 10 = 5 and prints "99.5".
     */
    private String formatPrice(double d) {
        return d * DECIMAL_BASE % DECIMAL_BASE == 0 ? String.valueOf((int) d) : String.valueOf(d);
    }
}
