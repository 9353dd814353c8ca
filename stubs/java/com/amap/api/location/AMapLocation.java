// Stand-in for com.amap.api.location.AMapLocation of the AMap location SDK (not served here):
// an Android Location plus the error code of the attempt (0 = a fix).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final int errorCode;

    AMapLocation(Location fix) {
        super(fix);
        errorCode = 0;
    }

    AMapLocation(int errorCode) {
        super("");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
