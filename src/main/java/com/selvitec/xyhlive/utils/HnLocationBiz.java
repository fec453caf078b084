/*
 * Finds the device's location once and turns it into province, city, district, street and
 * full-address text for an OnLocationListener. startLocation checks permissions and picks a
 * provider. It uses a cached fix when one exists; otherwise it requests live updates, guarded by a
 * timeout. geocode then resolves the fix on a worker thread. Every result or failure is posted to
 * the main looper, and closeLocation clears the listener and pending posts so nothing is delivered
 * after the screen goes away.
 */
package com.selvitec.xyhlive.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.util.List;
import java.util.Locale;

/**
 * 定位：系统 LocationManager 取位置，Geocoder 反查省市区街道。
 * 创建时若传入的 Context 实现了 OnLocationListener 就立即开始一次定位
 */
public class HnLocationBiz {
    /**
     * Error codes passed to onLocationFail together with the message.
     */
    public static final int ERR_NO_PERMISSION = 12;
    public static final int ERR_NO_PROVIDER = 13;
    public static final int ERR_GEOCODE = 14;
    public static final int ERR_TIMEOUT = 15;
    /** 等待定位结果的最长时间 */
    public static final long LOCATION_TIMEOUT = 15 * 1000;

    public interface OnLocationListener {
        void onLocationSuccess(String province, String city, String district, String street, String address);

        void onLocationFail(String errorMsg, int errorCode);
    }

    private final Context mContext;
    private final LocationManager mManager;
    /**
     * Main-thread handler that runs the timeout and delivers every listener callback.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnLocationListener mListener;
    /**
     * Non-null only while live updates are registered; stopUpdates uses it to unregister.
     */
    private LocationListener mUpdateListener;
    /**
     * Runs only when no fix arrives within LOCATION_TIMEOUT; a fix that arrives first cancels it
     * through stopUpdates.
     */
    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            stopUpdates();
            fail("定位超时", ERR_TIMEOUT);
        }
    };

    public HnLocationBiz(Context context) {
        mContext = context;
        mManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // Starting here lets a listener Activity receive results without calling startLocation
        // itself.
        if (context instanceof OnLocationListener) startLocation((OnLocationListener) context);
    }

    @SuppressLint("MissingPermission")
    public void startLocation(OnLocationListener listener) {
        // Cancels any earlier request and its timeout, so a repeated call replaces the old request
        // instead of adding another.
        stopUpdates();
        mListener = listener;
        boolean fine = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Either permission is enough to continue, but the GPS provider is considered only with
        // fine permission.
        if (!fine && !coarse) {
            fail("没有定位权限", ERR_NO_PERMISSION);
            return;
        }
        String provider = null;
        if (mManager != null) {
            // Network is preferred over GPS. When neither usable provider is enabled, or the
            // manager is missing, the request fails with ERR_NO_PROVIDER.
            if (mManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) provider = LocationManager.NETWORK_PROVIDER;
            else if (fine && mManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) provider = LocationManager.GPS_PROVIDER;
        }
        if (provider == null) {
            fail("定位服务未开启", ERR_NO_PROVIDER);
            return;
        }
        Location last = mManager.getLastKnownLocation(provider);
        // With fine permission, the GPS cached fix is tried when the network provider had none.
        if (last == null && fine && !LocationManager.GPS_PROVIDER.equals(provider)
                && mManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            last = mManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        // A cached fix skips live updates and the timeout entirely.
        if (last != null) {
            geocode(last);
            return;
        }
        mUpdateListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Only the first fix is used: updates and the timeout stop before geocoding
                // starts.
                stopUpdates();
                geocode(location);
            }

            @Override
            public void onStatusChanged(String p, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String p) {
            }

            @Override
            public void onProviderDisabled(String p) {
            }
        };
        // Zero minimum time and distance ask for the first available fix. Updates arrive on the
        // main looper, the same thread as the timeout, so the two never run at the same moment.
        mManager.requestLocationUpdates(provider, 0, 0, mUpdateListener, Looper.getMainLooper());
        // 一直没有位置时按定位失败处理
        mHandler.postDelayed(mTimeout, LOCATION_TIMEOUT);
    }

    private void geocode(final Location location) {
        // Geocoder lookups block, so they run on a new thread, and results return through
        // mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Asks for a single address in the Chinese locale; a null or empty list is
                    // reported as ERR_GEOCODE.
                    List<Address> list = new Geocoder(mContext, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (list == null || list.isEmpty()) {
                        fail("无法获取地址", ERR_GEOCODE);
                        return;
                    }
                    final Address a = list.get(0);
                    // getMaxAddressLineIndex is -1 when the address has no lines, and then the
                    // full address is empty.
                    final String address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // mListener is read on the main thread at delivery time, so a
                            // closeLocation that runs in between suppresses the callback; null
                            // parts become empty strings.
                            if (mListener != null) mListener.onLocationSuccess(orEmpty(a.getAdminArea()), orEmpty(a.getLocality()),
                                    orEmpty(a.getSubLocality()), orEmpty(a.getThoroughfare()), orEmpty(address));
                        }
                    });
                } catch (Exception e) {
                    // String.valueOf turns a null exception message into the text "null".
                    fail(String.valueOf(e.getMessage()), ERR_GEOCODE);
                }
            }
        }).start();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Posts to the main thread whether it is called from the main thread or from the geocoding
     * thread.
     */
    private void fail(final String msg, final int code) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onLocationFail(msg, code);
            }
        });
    }

    private void stopUpdates() {
        mHandler.removeCallbacks(mTimeout);
        // removeUpdates needs the same listener object that was registered.
        if (mManager != null && mUpdateListener != null) mManager.removeUpdates(mUpdateListener);
        mUpdateListener = null;
    }

    /** 停止定位，之后不再回调（界面销毁时调用） */
    public void closeLocation() {
        stopUpdates();
        mListener = null;
        // Drops result posts already queued. A geocode still running may post later, but mListener
        // is null by then, so nothing is delivered.
        mHandler.removeCallbacksAndMessages(null);
    }
}
