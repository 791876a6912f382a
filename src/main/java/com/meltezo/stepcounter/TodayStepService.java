/*
 * A bound service that feeds accelerometer readings to a StepDetector built with the shared
 * StepManager. Clients bind, take the service from StepBinder, read getCurrentStep, and set a
 * StepListener to which setTodayStep forwards totals. Without an accelerometer the detector is
 * still created but receives no readings.
 */
package com.meltezo.stepcounter;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import app.step.StepDetector;
import app.step.StepListener;
import app.step.service.StepManager;

/**
 * Counts the day's steps from the accelerometer and tells its listener each new total.
 */
public class TodayStepService extends Service {

    private final StepBinder binder = new StepBinder();
    private StepDetector detector;
    private StepListener stepListener;

    public class StepBinder extends Binder {
        public TodayStepService getService() {
            return TodayStepService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        detector = new StepDetector(this, StepManager.getInstance(getApplicationContext()));
        SensorManager sensors = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // getDefaultSensor returns null on devices without one, so registration is skipped;
        // SENSOR_DELAY_UI samples at a rate meant for UI updates.
        if (accelerometer != null) {
            sensors.registerListener(detector, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onDestroy() {
        ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(detector);
        // The sensor listener is removed before the detector's dateReceiver, and both before
        // super.onDestroy.
        unregisterReceiver(detector.dateReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The day's count: after midnight the new day's, before its first stride too. */
    public int getCurrentStep() {
        detector.checkDate();
        return detector.getStepCount();
    }

    /** Tells the listener the new total. */
    public void setTodayStep(int step) {
        // Totals arriving before a listener is set are dropped, not queued.
        if (stepListener != null) {
            stepListener.onStepChanged(step);
        }
    }

    public void setStepListener(StepListener listener) {
        stepListener = listener;
    }
}
