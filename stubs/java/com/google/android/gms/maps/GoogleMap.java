// Stand-in for the Google Maps SDK's GoogleMap for builds and Robolectric runs here: keeps markers,
// circles, camera, my-location flag, UI settings and listeners in memory; draws nothing. The visible
// region is a Web-Mercator span (256 dp world at zoom 0) of the map view's size around the camera.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    static final double TILE_DP = 256.0;
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final View view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private boolean myLocationEnabled;
    private boolean loaded;
    private boolean idlePending;
    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnMapClickListener mapClickListener;
    private OnMapLoadedCallback mapLoadedCallback;
    private OnMarkerClickListener markerClickListener;

    GoogleMap(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles);
        circles.add(circle);
        return circle;
    }

    public void clear() {
        markers.clear();
        circles.clear();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        move(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /** Jumps like moveCamera: the stand-in has no frames to animate through. */
    public void animateCamera(CameraUpdate update) {
        move(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public Projection getProjection() {
        double halfWidth = widthDp() / 2 / worldDp();
        double halfHeight = heightDp() / 2 / worldDp();
        double centerY = mercatorY(camera.target.latitude);
        double north = latitudeOf(Math.max(0.0, centerY - halfHeight));
        double south = latitudeOf(Math.min(1.0, centerY + halfHeight));
        double west = -180.0;
        double east = 180.0;
        if (halfWidth < 0.5) {
            west = new LatLng(0, camera.target.longitude - halfWidth * 360.0).longitude;
            east = new LatLng(0, camera.target.longitude + halfWidth * 360.0).longitude;
        }
        return new Projection(new VisibleRegion(
                new LatLngBounds(new LatLng(south, west), new LatLng(north, east))));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Called once, when the map has loaded (soon after it is handed over); right away after that. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        if (loaded && callback != null) mainHandler.post(this::fireLoaded);
    }

    /** Stand-in extra (no SDK counterpart): the markers now on the map. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** Stand-in extra (no SDK counterpart): the circles now on the map. */
    public List<Circle> getCircles() {
        return new ArrayList<>(circles);
    }

    /** Stand-in extra: plays a tap on a marker; unless the listener consumes it, the camera centers on it. */
    public void clickMarker(Marker marker) {
        boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!consumed) move(CameraUpdateFactory.newLatLng(marker.getPosition()),
                OnCameraMoveStartedListener.REASON_GESTURE);
    }

    /** Stand-in extra: plays a tap on the map at the given point. */
    public void clickMap(LatLng latLng) {
        if (mapClickListener != null) mapClickListener.onMapClick(latLng);
    }

    /** The map has loaded: fires the loaded callback and the first camera idle. */
    void markLoaded() {
        if (loaded) return;
        loaded = true;
        fireLoaded();
        scheduleIdle();
    }

    private void fireLoaded() {
        OnMapLoadedCallback callback = mapLoadedCallback;
        mapLoadedCallback = null;
        if (callback != null) callback.onMapLoaded();
    }

    private void move(CameraUpdate update, int reason) {
        CameraPosition next = update.rule.apply(camera, this);
        camera = new CameraPosition(next.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom)));
        if (!idlePending && cameraMoveStartedListener != null) cameraMoveStartedListener.onCameraMoveStarted(reason);
        scheduleIdle();
    }

    /** Camera idle comes once the moves queued before it on the main looper are done. */
    private void scheduleIdle() {
        if (idlePending) return;
        idlePending = true;
        mainHandler.post(() -> {
            idlePending = false;
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    /** The map view's size in dp, or the screen's while the view is not laid out yet. */
    float widthDp() {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        return (view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels) / metrics.density;
    }

    float heightDp() {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        return (view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels) / metrics.density;
    }

    private double worldDp() {
        return TILE_DP * Math.pow(2, camera.zoom);
    }

    /** Web-Mercator y of a latitude, 0 at the north edge (about 85.05°) to 1 at the south edge. */
    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitudeOf(double mercatorY) {
        return 90.0 - Math.toDegrees(2 * Math.atan(Math.exp((mercatorY - 0.5) * 2 * Math.PI)));
    }
}
