// Stand-in for Baidu Location SDK's com.baidu.location.LocationClientOption (no location service here).
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
    }
}
