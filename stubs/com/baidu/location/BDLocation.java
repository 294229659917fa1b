// Stand-in for Baidu location SDK's BDLocation: a location fix with the places near it.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {
    private List<Poi> poiList = new ArrayList<>();

    public List<Poi> getPoiList() {
        return poiList;
    }

    public void setPoiList(List<Poi> poiList) {
        this.poiList = poiList;
    }
}
