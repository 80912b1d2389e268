/*
 * Detects shakes from the accelerometer. The constructor registers this listener at game rate when
 * the device has the sensor. Each reading at least 100 ms after the last accepted one is compared
 * with that reading, and a fast enough change calls the listener. stop() unregisters the sensor
 * and drops the listener.
 */
package com.dream.keigezhushou.Activity.Uiutils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇检测：创建即注册加速度传感器，摇动时回调 OnShakeListener
 */
public class SensorManagerHelper implements SensorEventListener {
    // 两次检测的最小间隔（毫秒）和速度阈值
    private static final int UPTATE_INTERVAL_TIME = 100;
    private static final int SPEED_SHRESHOLD = 3000;

    private OnShakeListener onShakeListener;
    private float lastX, lastY, lastZ;
    private long lastUpdateTime;
    private SensorManager sensorManager;

    public SensorManagerHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    /**
     * 注销传感器监听，界面销毁时调用
     */
    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        onShakeListener = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentUpdateTime = System.currentTimeMillis();
        long timeInterval = currentUpdateTime - lastUpdateTime;
        if (timeInterval < UPTATE_INTERVAL_TIME) {
            return;
        }
        // lastUpdateTime and the last axis values start at 0. The first reading therefore passes
        // with an interval of the whole clock value, gives a speed near zero, and only seeds the
        // stored values.
        lastUpdateTime = currentUpdateTime;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // Speed is the length of the change vector divided by the elapsed milliseconds, times
        // 10000. For example, a change of 4 over 100 ms gives 4 / 100 * 10000 = 400. Reaching the
        // 3000 threshold in 100 ms needs a change of 30.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;
        if (speed >= SPEED_SHRESHOLD && onShakeListener != null) {
            onShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }
}
