// Stand-in for Baidu location SDK's LocationClientOption (a location service's settings): accepted;
// the stand-in client has no positioning for them to steer.
package com.baidu.location;

public class LocationClientOption {
    /**
     * The real enum also has Battery_Saving and Device_Sensors.
     */
    public enum LocationMode {Hight_Accuracy}

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void setOpenGps(boolean open) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }
}
