/*
 * Stand-in for Baidu location's Poi (com.baidu.location, not served by a registry): a place near
 * the location fix.
 */
package com.baidu.location;

public class Poi {

    private String id;
    private String name;
    private double rank;

    public Poi(String id, String name, double rank) {
        this.id = id;
        this.name = name;
        this.rank = rank;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getRank() {
        return rank;
    }
}
