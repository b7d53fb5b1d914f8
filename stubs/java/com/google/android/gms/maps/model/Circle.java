// Stand-in for the Google Maps SDK's Circle for builds and Robolectric runs here: a circle kept in
// its map's list; remove() takes it off the map.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Circle {
    private final Collection<Circle> owner;
    private final LatLng center;
    private final double radius;

    /** Made by GoogleMap.addCircle; owner is the map's circle list. */
    public Circle(CircleOptions options, Collection<Circle> owner) {
        if (options.center == null) throw new NullPointerException("center must not be null");
        if (options.radius < 0) throw new IllegalArgumentException("radius must be non-negative");
        this.owner = owner;
        this.center = options.center;
        this.radius = options.radius;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public void remove() {
        owner.remove(this);
    }
}
