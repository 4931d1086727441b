// Stand-in for Baidu Map SDK's com.baidu.mapapi.SDKInitializer (no map service here): there is
// nothing to initialize, and no coordinates are converted.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType coordType) {
    }
}
