// Stand-in for com.amap.api.location.AMapLocationListener of the AMap location SDK (not served here).
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
