/*
 * Links the app to the step service: it binds to the service, caches the last step count and
 * passes count changes on to registered listeners. bindService starts the binding at most once
 * every 2000 ms. Once connected, the service gets stepListener, which updates the cache and calls
 * each listener. Reads and writes go to the service while it is connected; otherwise they fall
 * back to the cached count, request a bind and report a caught exception to the crash reporter. A
 * lost connection clears the throttle and rebinds at once.
 */
package app.step.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.step.StepListener;
import lib.base.core.util.ToastUtils;
import core.base.common.util.CollectionUtil;

import com.meltezo.stepcounter.TodayStepService;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

public class StepManager
{

    public TodayStepService service;

    public StepServiceConnection connection = new StepServiceConnection();


    /**
     * Time in milliseconds of the last bind attempt; bound records whether that attempt's
     * bindService call returned true.
     */
    public long lastBindTime;
    public boolean bound;


    public Context context;
    public List<StepListener> listeners;
    public int stepCount;

    public static StepManager instance;

    /**
     * Only the first call's context is kept; later calls return the same instance until unbind
     * clears it.
     */
    public static StepManager getInstance(Context context)
    {
        if (instance == null)
        {
            synchronized (StepManager.class)
            {
                if (instance == null)
                {
                    instance = new StepManager(context);
                }
            }
        }
        return instance;
    }

    public StepManager(Context context)
    {
        this.context = context;
    }



    public int readStepCount()
    {
        if (service != null)
        {
            // Refreshes the cache only while connected; otherwise it returns the value last set by
            // updateStep, the listener or a connection.
            stepCount = service.getCurrentStep();
        } else
        {
            bindService();
            CrashReport.postCatchedException(new Exception("todayStepService is null, getCurrentStep " + stepCount));
        }
        return stepCount;
    }

    public void unbind()
    {
        if (connection != null)
        {
            if (bound)
            {
                // unbindService is only called after a bind that returned true.
                context.unbindService(connection);
                bound = false;
            }
            service = null;
            // Clearing the singleton makes the next getInstance build a new manager with no
            // listeners.
            instance = null;
        }
    }

    public void removeListener(StepListener listener)
    {
        if (listeners != null)
        {
            listeners.remove(listener);
        }
    }

    public void bindService()
    {
        long now = System.currentTimeMillis();
        // Example: calls at 0 ms, 1500 ms and 2100 ms bind only at 0 and 2100.
        if (now - lastBindTime > 2000)
        {
            lastBindTime = now;
            if (connection == null)
            {
                connection = new StepServiceConnection();
                CrashReport.postCatchedException(new Exception("walkEarnConn is null, getCurrentStep " + stepCount));
            }
            if (context != null)
            {
                Intent intent = new Intent(context, TodayStepService.class);
                bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            } else
            {
                CrashReport.postCatchedException(new Exception("BaseApp.instance is null " + stepCount));
            }
        }
    }

    public void updateStep(int step)
    {
        // The count is cached before the service check, so readStepCount can still return it while
        // disconnected.
        stepCount = step;
        if (service != null)
        {
            service.setTodayStep(step);
        } else
        {
            bindService();
            CrashReport.postCatchedException(new Exception("todayStepService is null, setTodayStep " + stepCount));
        }
    }

    /**
     * Null and already registered listeners are skipped; it returns this so calls can be chained.
     */
    public StepManager addListener(StepListener listener)
    {
        if (listener == null)
        {
            return this;
        }
        if (listeners == null)
        {
            listeners = new ArrayList<>();
        }
        if (!listeners.contains(listener))
        {
            listeners.add(listener);
        }
        return this;
    }

    public StepListener stepListener = new StepListener() {
        @Override
        public void onStepChanged(int step) {
            stepCount = step;
            if (CollectionUtil.isNotEmpty(listeners))
            {
                for (StepListener listener : listeners)
                {
                    if (listener != null)
                    {
                        listener.onStepChanged(stepCount);
                    }
                }
            }
        }
    };

    public class StepServiceConnection implements ServiceConnection
    {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            try
            {

                // A binder of another type throws here; the catch then shows a not-supported
                // message and reports the exception instead of crashing.
                StepManager.this.service = ((TodayStepService.StepBinder) service).getService();
                StepManager.this.service.setStepListener(stepListener);
                // Listeners are told the service's count right after connecting, not only on later
                // changes.
                stepCount = StepManager.this.service.getCurrentStep();
                if (CollectionUtil.isNotEmpty(listeners))
                {
                    for (StepListener listener : listeners)
                    {
                        if (listener != null)
                        {
                            listener.onStepChanged(stepCount);
                        }
                    }
                }

            } catch (Exception e)
            {
                ToastUtils.show("当前设备不支持此功能");
                CrashReport.postCatchedException(new Exception("当前设备不支持此功能 " + e.getMessage()));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            StepManager.this.service = null;
            // Resetting the bind time lets the following bindService run at once instead of
            // waiting out the 2000 ms window.
            StepManager.this.lastBindTime = 0;
            bindService();
        }
    }


}
