package app.step;

import android.content.Context;
import android.content.Intent;

import com.meltezo.stepcounter.TodayStepService;

import app.step.service.StepManager;

/**
 * Starts counting steps: the counting service runs for the app's lifetime and the step manager
 * binds to it.
 */
public class StepTracker {

    public static void init(Context context, StepHelper helper) {
        StepLog.log("StepTracker" + helper.tag, "init");
        context.startService(new Intent(context, TodayStepService.class));
        StepManager.getInstance(context).bindService();
    }
}
