// Stand-in for Baidu location SDK's Poi: a named place near a location fix.
package com.baidu.location;

public class Poi {
    private final String name;

    /**
     * Drops id and rank, which the real Poi keeps.
     */
    public Poi(String id, String name, double rank) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
