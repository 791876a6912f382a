/*
 * Exercises the step counter end to end under Robolectric. A TodayStepService is built and bound
 * to StepManager, and fake accelerometer readings are fed through the shadow SensorManager. The
 * total is then read from the service, from the manager's listener and from readStepCount. The
 * date is changed by moving the default time zone rather than the clock, because stride timing
 * depends on the wall clock. The @After method puts the zone back so later tests keep their dates.
 */
package app.step;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.meltezo.stepcounter.TodayStepService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.step.service.StepManager;

@RunWith(RobolectricTestRunner.class)
public class StepCounterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    /**
     * Every total the manager's listener reports, in order; the last entry is the latest count.
     */
    private final List<Integer> reported = new ArrayList<>();
    /**
     * Captured at construction so restoreTheClock can put back the zone a test changes.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** Starts the counting service as the app does and binds the step manager to it. */
    private ServiceController<TodayStepService> startService() {
        // Unbinding first lets the second startService call in a test bind the manager afresh to
        // the new service.
        StepManager.getInstance(app).unbind();
        ServiceController<TodayStepService> controller = Robolectric.buildService(TodayStepService.class).create();
        // Robolectric runs no real bind, so the shadow application is told which binder to return
        // for this ComponentName, namely the one the created service's onBind gives.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TodayStepService.class), controller.get().onBind(null));
        StepManager.getInstance(app).addListener(reported::add).bindService();
        // Idling the main looper delivers the connection callback, so the manager is bound before
        // the controller is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** One stride as the accelerometer reports it: the force rises to a peak and falls to a valley. */
    private void stride(Sensor accelerometer) {
        // The z force climbs from 9 to a peak of 15 and falls to 6, a single rise and fall that
        // the detector counts as one stride.
        for (float force : new float[]{9, 11, 13, 15, 12, 8, 6}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{0, 0, force}).build());
        }
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(450); // the detector times strides by the wall clock
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void stepsCountFromTheTenthStrideOfAWalkAndTheTotalStartsAgainOnANewDayAndAtMidnight() {
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12")); // the earliest date anywhere
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // A long-past saved date with 500 saved steps: on start the service must treat today as a
        // new day and begin at 0, not 500.
        StepPrefs.saveDate(app, "2000-01-01");
        StepPrefs.saveStepCount(app, 500);

        ServiceController<TodayStepService> controller = startService();
        assertEquals(0, StepManager.getInstance(app).readStepCount());
        // Nine strides give no steps yet. Counting starts only when a walk reaches its tenth
        // stride and then includes the earlier strides, so 9 + 3 = 12.
        for (int i = 0; i < 9; i++) {
            stride(accelerometer);
        }
        assertEquals(0, controller.get().getCurrentStep());
        for (int i = 0; i < 3; i++) {
            stride(accelerometer);
        }
        assertEquals(12, controller.get().getCurrentStep());
        assertEquals(Integer.valueOf(12), reported.get(reported.size() - 1));
        assertEquals(12, StepManager.getInstance(app).readStepCount());

        // Destroying and restarting the service on the same day must bring back the saved 12.
        controller.destroy();
        controller = startService();
        assertEquals(12, controller.get().getCurrentStep());

        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14")); // 26 hours on: midnight has passed
        // Only the zone moved and no stride followed, yet the count already reads 0, so the date
        // change is seen when the count is read.
        assertEquals(0, controller.get().getCurrentStep());
        assertEquals(0, StepManager.getInstance(app).readStepCount());
    }

    @After
    public void restoreTheClock() {
        TimeZone.setDefault(zone);
    }
}
