/*
 * With no setters, only reflective parsing such as Gson's fills lat and lng.
 */
package org.mitano.xzb.model;

/**
 * 页面传来的目的地坐标
 */
public class Location {
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
