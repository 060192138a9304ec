/*
 * Wraps LocationManager for one Context. It checks whether the GPS provider is on, chooses the
 * best enabled provider under fine-accuracy, low-power criteria, returns the last known fix and
 * registers the caller's listener for later updates.
 */
package com.lorverex.silence.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

public class GPSManager {
    Context mContext;

    public GPSManager(Context context){
        mContext=context;
    }

    /**
     * Only reports whether the GPS provider is enabled; it opens no settings screen.
     */
    public boolean openGPSSettings() {
        LocationManager locationManager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }

    public Location getLocation(LocationListener locationListener){
        //获取地理位置管理器
        LocationManager locationManager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        //获取最佳定位提供者
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // Passing true limits the choice to enabled providers.
        String bestProvider = locationManager.getBestProvider(criteria, true);

        // Returns null without registering the listener unless fine or coarse location permission
        // is granted.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        // The stored fix is returned at once, while fresh positions reach the listener later, at
        // most every 100000 ms or after 500 m of movement. The listener stays registered after
        // this returns.
        Location location = locationManager.getLastKnownLocation(bestProvider);
        //系统会根据用户选择的定位解决方案自动使用gps或者network

        // 方法：requestLocationUpdates
        //参数1：位置提供者；
        //参数2：位置更新间隔，毫秒 ；
        //参数3：位置变化最小距离：当位置距离变化超过此值时，将更新位置信息；
        //参数4：监听器，当位置信息进行变化时，会将最新信息回调方式通知此listener；
        //如果在更新期间定位提供者状态发生变化，则调用此listener
        locationManager.requestLocationUpdates(bestProvider, 100000, 500, locationListener);

        return location;
    }

    private void updateToNewLocation(Location location) {
        if (location != null) {
            String result="";
            result+=""+location.getLatitude()+""+location.getLongitude();
            Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show();
        }
    }

    public static interface Callback {
        public void locationListener();
    }
}
