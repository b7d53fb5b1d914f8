// Stand-in for the Google Maps SDK's Marker for builds and Robolectric runs here: a marker kept in
// its map's list with position, icon, title, tag and visibility; remove() takes it off the map.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {
    private final Collection<Marker> owner;
    private final LatLng position;
    private BitmapDescriptor icon;
    private final String title;
    private Object tag;
    private boolean visible = true;

    /** Made by GoogleMap.addMarker; owner is the map's marker list. */
    public Marker(MarkerOptions options, Collection<Marker> owner) {
        if (options.position == null) throw new IllegalArgumentException("no position is specified");
        this.owner = owner;
        this.position = options.position;
        this.icon = options.icon;
        this.title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** Stand-in extra (the SDK has no getter): the icon last set, or null for the default pin. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        owner.remove(this);
    }
}
