/*
 * Produces a one-shot snapshot of battery charge level and charging source, optionally with one
 * accelerometer reading. getBatteryInfo returns an Observable. On subscribe it registers a sensor
 * listener that emits a snapshot on the first accelerometer event. Without an accelerometer it
 * emits at once with no reading. A one-second timeout falls back to a snapshot without a reading.
 * The shared currentListener field holds the one registered listener, and cleanupListener
 * unregisters it on completion, error or a new subscription.
 */
package com.cyterel.app.data;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;

import com.cyterel.model.AccelerometerReading;
import com.cyterel.model.BatteryInfo;
import com.cyterel.model.ChargingState;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;

@Singleton
class BatteryDataManager {

    private final Application application;

    private final SensorManager sensorManager;
    private final Sensor accelerometer;
    /**
     * Reassigned on each subscription and cleared by cleanupListener; not final for that reason.
     */
    private SensorEventListener currentListener;

    @Inject public BatteryDataManager(Application application) {
        this.application = application;

        this.sensorManager = (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);
        // Looked up once; a null result selects the path in getBatteryInfo that emits with no
        // accelerometer reading.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null){
            this.accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        } else {
            this.accelerometer = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Observable<BatteryInfo> getBatteryInfo() {

        return Observable.create(new Observable.OnSubscribe<BatteryInfo>() {
            @Override public void call(final Subscriber<? super BatteryInfo> subscriber) {
                if (accelerometer != null) {
                    // Unregisters any listener left from an earlier subscription before replacing
                    // it, so at most one listener from this manager is registered.
                    cleanupListener();

                    currentListener = new SensorEventListener() {
                        @Override public void onAccuracyChanged(Sensor sensor, int i) {
                            // do nothing
                        }

                        @Override public void onSensorChanged(SensorEvent sensorEvent) {
                            // Assumes values holds at least three entries, as accelerometer events
                            // carry x, y and z.
                            if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                                float x = sensorEvent.values[0] ;
                                float y = sensorEvent.values[1] ;
                                float z = sensorEvent.values[2] ;

                                subscriber.onNext(fillOutBatteryInfo(AccelerometerReading.create(x,y,z)));
                                // Completing fires doOnCompleted below, which unregisters this
                                // listener.
                                subscriber.onCompleted();
                            }
                        }
                    };
                    sensorManager.registerListener(currentListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
                } else {
                    subscriber.onNext(fillOutBatteryInfo(null));
                    subscriber.onCompleted();
                }
            }
        })
                .timeout(1000, TimeUnit.MILLISECONDS, Observable.just(fillOutBatteryInfo(null)))
                .doOnCompleted(new Action0() {
                    @Override public void call() {
                        cleanupListener();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        cleanupListener();
                    }
                });
    }

    private void cleanupListener() {
        if (currentListener != null) {
            sensorManager.unregisterListener(currentListener);
            currentListener = null;
        }
    }

    private BatteryInfo fillOutBatteryInfo(AccelerometerReading accelerometerReading) {
        // A null receiver returns the current sticky battery broadcast without registering
        // anything; the result is null if none has been sent.
        Intent batteryStatus = application.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        BatteryInfo info;

        if (batteryStatus == null) {
            // With no broadcast, the charge level is reported as 0 and the state as UNKNOWN.
            info = BatteryInfo.create(ChargingState.UNKNOWN, 0f, accelerometerReading);
        } else {
            final Bundle extras = batteryStatus.getExtras();

            int level = extras.getInt(BatteryManager.EXTRA_LEVEL);
            int scale = extras.getInt(BatteryManager.EXTRA_SCALE);
            // Float division gives a 0–1 fraction: level 45, scale 100 gives 0.45. If both extras
            // are missing, getInt returns 0 and 0/0f yields NaN.
            float chargeLevel = level / (float)scale;

            int status = extras.getInt(BatteryManager.EXTRA_STATUS, -1);
            // A full battery counts as charging, so a full device on a charger still reports its
            // source.
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL;

            int plugged = extras.getInt(BatteryManager.EXTRA_PLUGGED, -1);
            boolean usbCharging = plugged == BatteryManager.BATTERY_PLUGGED_USB;
            boolean acCharging = plugged == BatteryManager.BATTERY_PLUGGED_AC;
            boolean wirelessCharging = false;

            // The wireless plug constant exists only from API 17, so older devices keep
            // wirelessCharging false.
            if (android.os.Build.VERSION.SDK_INT >= 17) {
                wirelessCharging = isWirelessPlugged(plugged);
            }

            final ChargingState chargingState;

            // Not charging wins over any plug value. Otherwise the single plugged value picks USB,
            // wireless or AC. Example: status FULL with plugged AC gives AC_CHARGING, while
            // charging with plugged -1 gives UNKNOWN.
            if (!isCharging) {
                chargingState = ChargingState.NOT_CHARGING;
            } else if (usbCharging) {
                chargingState = ChargingState.USB_CHARGING;
            } else if (wirelessCharging) {
                chargingState = ChargingState.WIRELESS_CHARGING;
            } else if (acCharging) {
                chargingState = ChargingState.AC_CHARGING;
            } else {
                chargingState = ChargingState.UNKNOWN;
            }

            info = BatteryInfo.create(chargingState, chargeLevel, accelerometerReading);
        }

        return info;
    }

    /**
     * Called only after the SDK 17 check above; the annotation keeps lint from flagging the newer
     * constant.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isWirelessPlugged(int plugged) {
        return plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS;
    }
}
