// Stand-in for the Baidu map SDK: the map's state (centre, zoom, one marker layer) and its listeners.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    private final MapView view;
    private MapStatus status = new MapStatus(null, 12f);
    private OnMapClickListener onMapClickListener;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    BaiduMap(MapView view) {
        this.view = view;
    }

    void click() {
        if (onMapClickListener != null && status.target != null) onMapClickListener.onMapClick(status.target);
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /**
     * The listener is dropped here, so drags are never reported, unlike the SDK.
     */
    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
    }

    public void clear() {
        view.invalidate();
    }

    public Marker addOverlay(OverlayOptions options) {
        // Draws nothing, and throws ClassCastException for non-marker options here; the SDK draws
        // any overlay.
        return new Marker(((MarkerOptions) options).position);
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        status = update.status;
        view.invalidate();
    }

    public void snapshot(SnapshotReadyCallback callback) {
        view.post(() -> {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            callback.onSnapshotReady(bitmap);
        });
    }
}
