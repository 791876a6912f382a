/*
 * Collects an analytics event's name and properties in a JSON object and hands them to the
 * analytics SDK. Callers create a builder, chain put calls that each return the same builder, and
 * end with track, which posts the send through TaskUtil. send writes shared properties just before
 * tracking: user id, channel, device id, battery state, product and oaid. These values are
 * therefore read at send time, not when the builder was created.
 */
package app.analytics.event;

import app.config.ConfigHolder;
import app.device.DeviceInfo;
import lib.base.core.util.TaskUtil;

import com.android.base.application.BaseApp;
import com.android.base.broadcast.BatteryReceiver;
import com.android.base.helper.Pref;
import com.raltania.mofang.application.App;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class EventBuilder {

    public String eventName;
    public JSONObject properties;

    public EventBuilder(String name) {
        this.eventName = name;
        this.properties = new JSONObject();
    }

    public static EventBuilder create(String name) {
        return new EventBuilder(name);
    }

    /**
     * Defers the work through TaskUtil.post and sends without flushing, so the SDK uploads the
     * event on its own schedule.
     */
    public void track() {
        TaskUtil.post(new Runnable() {
            @Override
            public void run() {
                send(false);
            }
        });
    }

    /**
     * Common properties go into the same JSONObject after the caller's values. JSONObject.put
     * replaces an equal key, so a caller value stored under a shared key such as userId is
     * overwritten. A true flush asks the SDK to upload queued events at once.
     */
    public void send(boolean flush) {
        addCommonProperties();
        SensorsDataAPI sensor = SensorsDataAPI.sharedInstance(BaseApp.instance());
        // With no shared SDK instance nothing is tracked, but the common properties have already
        // been written into properties.
        if (sensor == null) return;
        sensor.track(eventName, properties);
        if (flush) {
            sensor.flush();
        }
    }

    public EventBuilder putString(String key, String value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public EventBuilder putInt(String key, int value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public EventBuilder putLong(String key, long value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * JSONObject rejects NaN and infinite doubles with JSONException, which is printed here, so
     * such a value is dropped without stopping the chain.
     */
    public EventBuilder putDouble(String key, double value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public final EventBuilder addCommonProperties() {
        // 公共事件属性
        try {
            properties.put("userId", App.getCurrentUserId());
            properties.put("channel", DeviceInfo.channel);
            properties.put("imei", DeviceInfo.deviceId);
            properties.put("is_charging", BatteryReceiver.isCharging);
            properties.put("battery_level", BatteryReceiver.batteryLevel);
            properties.put("product", ConfigHolder.getConfig().getProduct());
            // Falls back to an empty string when no oaid preference has been stored.
            properties.put("oaid", Pref.getString("oaid", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
