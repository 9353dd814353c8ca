// Stand-in for com.amap.api.location.AMapLocationClient of the AMap location SDK (not served here).
// One start gives one fix from Android's LocationManager: the last known network or GPS location,
// else a single update from the first enabled provider. The listener is called on the main thread;
// without a permission or an enabled provider it gets error code 12.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static final int ERROR_NO_PERMISSION_OR_PROVIDER = 12;

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final LocationListener updateListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (listener != null) {
                listener.onLocationChanged(new AMapLocation(location));
            }
        }
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the AMap SDK, whose client keeps reporting at the option's interval until
     * stopLocation unless once-location is set, each call here reports at most once and ignores
     * the interval and once settings.
     */
    public void startLocation() {
        String[] providers = option.gpsFirst
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
        try {
            String enabled = null;
            for (String provider : providers) {
                if (locationManager != null && locationManager.isProviderEnabled(provider)) {
                    Location last = locationManager.getLastKnownLocation(provider);
                    if (last != null) {
                        deliver(new AMapLocation(last));
                        return;
                    }
                    if (enabled == null) {
                        enabled = provider;
                    }
                }
            }
            if (enabled != null) {
                locationManager.requestSingleUpdate(enabled, updateListener, Looper.getMainLooper());
                return;
            }
        } catch (SecurityException e) {
            // 没有定位权限
        }
        deliver(new AMapLocation(ERROR_NO_PERMISSION_OR_PROVIDER));
    }

    public void stopLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(updateListener);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(final AMapLocation location) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
