package cn.com.daltator.mapnavigation.lib.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps.model.Marker;

/**
 * 方向传感器帮助类：按手机朝向旋转当前定位点的图标。
 */
public class SensorEventHelper implements SensorEventListener {

    private Context mContext;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private Marker mMarker;
    private float[] mRotationMatrix = new float[9];
    private float[] mOrientation = new float[3];

    public SensorEventHelper(Context context) {
        mContext = context;
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    public void registerSensorListener() {
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void unRegisterSensorListener() {
        mSensorManager.unregisterListener(this, mSensor);
    }

    /**
     * 设置需要随方向旋转的定位图标，传 null 则不再旋转
     */
    public void setCurrentMarker(Marker marker) {
        mMarker = marker;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (mMarker == null || event.sensor.getType() != Sensor.TYPE_ROTATION_VECTOR) {
            return;
        }
        SensorManager.getRotationMatrixFromVector(mRotationMatrix, event.values);
        SensorManager.getOrientation(mRotationMatrix, mOrientation);
        // 方位角（正北为 0，顺时针），加上屏幕旋转的角度
        float angle = (float) Math.toDegrees(mOrientation[0]) + getScreenRotationOnPhone();
        angle = (angle + 360) % 360;
        // 高德 Marker 的旋转角度是逆时针的
        mMarker.setRotateAngle(360 - angle);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * 获取当前屏幕旋转角度
     */
    private int getScreenRotationOnPhone() {
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        switch (display.getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;
            default:
                return 0;
        }
    }
}
