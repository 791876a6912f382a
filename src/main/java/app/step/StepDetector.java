/*
 * Counts steps from accelerometer samples and keeps a running total for each day. Each sensor
 * event is reduced to the magnitude of its three axes. detectorNewStep tracks rising and falling
 * runs to mark peaks and valleys. isDirectionUp accepts a peak only when it is far enough in time
 * from the last one and deep enough against an adaptive threshold, and countStep holds back short
 * bursts before adding to the total. Each change of the total is saved through StepPrefs and
 * pushed to StepManager, and checkDate zeroes it when the formatted day differs from the saved
 * one, both on each report and on date or time broadcasts.
 */
package app.step;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import app.step.service.StepManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StepDetector implements SensorEventListener
{


    public Context context;
    public BroadcastReceiver dateReceiver;


    private static final int ValueNum = 4;


    /**
     * Holds the last four accepted peak-to-valley amplitudes, filled in order until tempCount
     * reaches 4 and then shifted left by updateThreshold.
     */
    public float[] tempValue = new float[ValueNum];
    public int tempCount = 0;

    public boolean isDirectionUp = false;


    /**
     * Length of the current run of non-falling samples; continueUpFormerCount keeps the length of
     * the run that just ended, which detectorNewStep checks against 2.
     */
    public int continueUpCount = 0;

    public int continueUpFormerCount = 0;


    public boolean lastStatus = false;

    public float peakOfWave = 0;

    public float valleyOfWave = 0;


    /**
     * Times in milliseconds of accepted peaks; timeOfThisPeak only moves when a peak passes the
     * spacing and amplitude checks.
     */
    public long timeOfLastPeak = 0;

    public long timeOfThisPeak = 0;


    public long timeOfNow = 0;


    public float gravityNew = 0;
    /**
     * Zero means no sample has been seen yet, so the next magnitude only seeds it.
     */
    public float gravityOld = 0;


    /**
     * Minimum amplitude for a peak to feed the threshold history; it is lower than thresholdValue,
     * so weaker peaks still tune the threshold without being counted.
     */
    private final float InitialValue = 1.3f;


    public float thresholdValue = 2.0f;

    /**
     * Minimum gap in milliseconds between two accepted peaks.
     */
    public int TimeInterval = 400;

    /**
     * Steps in the current burst that have not yet been added to the total; countStep decides when
     * a burst completes.
     */
    public int shortStepTipTotalCount = 0;


    public int totalStepCount = 0;

    public long firstTimeStamp, secondTimeStamp = 0;


    public StepManager manager;


    public String savedDate;

    public float[] mAccValues = new float[3];

    /**
     * Order matters: the saved count and date are read first, so checkDate can compare against
     * them and zero a stale count before the first report reaches the manager.
     */
    public StepDetector(Context context, StepManager manager)
    {
        this.context = context;
        this.manager = manager;
        totalStepCount = StepPrefs.getSavedStepCount(context);
        savedDate = StepPrefs.getSavedDate(context);
        checkDate();
        registerDateReceiver();
        notifyStepCount();
    }


    //日期变化时清零步数
    public final synchronized void checkDate()
    {
        String today = today();
        // A null savedDate never equals today, so a first run also takes this branch and writes a
        // zero count and today's date.
        if (!today.equals(savedDate))
        {
            totalStepCount=0;
            StepPrefs.saveStepCount(context, totalStepCount);
            savedDate = today();
            StepPrefs.saveDate(context, savedDate);
            // Also clears the burst counter and timestamps, so steps from the previous day cannot
            // complete a burst after the change.
            setStepCount(0);
            if (manager != null)
                manager.bindService();
        }
    }


    public int getStepCount()
    {
        return totalStepCount;
    }

    @SuppressLint("SimpleDateFormat")
    public final String today()
    {
        // SimpleDateFormat uses the default time zone, so the day boundary follows local time.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    public final void registerDateReceiver()
    {
        IntentFilter dateFilter = new IntentFilter();
        dateFilter.addAction(Intent.ACTION_DATE_CHANGED);
        dateFilter.addAction(Intent.ACTION_TIME_CHANGED);
        dateReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
// 日期或时间改变
                if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction()) || Intent.ACTION_TIME_CHANGED.equals(intent.getAction()))
                {
                    StepLog.log("TodayStepDetector", "ACTION_DATE_CHANGED");
                    // Both broadcasts go through checkDate, so a manual clock change into another
                    // day also zeroes the count.
                    checkDate();
                }
            }
        };
        context.registerReceiver(dateReceiver, dateFilter);
    }


    //通知步数更新，
    public final void notifyStepCount()
    {
        // Checking the date first means a report made after the day changes sends zero instead of
        // the previous day's total.
        checkDate();
        if (manager != null)
            manager.updateStep(totalStepCount);
    }

    @Override
    public void onSensorChanged(SensorEvent event)
    {
//计算加速度合力
        for (int i = 0; i < 3; i++)
        {
            mAccValues[i] = event.values[i];
        }
        // Magnitude of the acceleration vector, so steps are found however the device is held.
        // Example: values (3, 4, 12) give 13.
        gravityNew = (float) Math.sqrt(mAccValues[0] * mAccValues[0] + mAccValues[1] * mAccValues[1] + mAccValues[2] * mAccValues[2]);
        isDirectionUp(gravityNew);
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
//ignore
    }


    public final void isDirectionUp(float newValue)
    {
        if (gravityOld == 0)
        {
            gravityOld = newValue;
        } else
        {
            if (detectorNewStep(newValue, gravityOld))
            {
                timeOfLastPeak = timeOfThisPeak;
                timeOfNow = System.currentTimeMillis();
                // Example: a peak of 12.0 and a valley of 9.0 give an amplitude of 3.0; with a 2.0
                // threshold and 500 ms since the last accepted peak the step is counted, and
                // because 3.0 also reaches 1.3 the threshold is then updated from it.
                if (timeOfNow - timeOfLastPeak >= TimeInterval
                        && (peakOfWave - valleyOfWave) >= thresholdValue)
                {
                    timeOfThisPeak = timeOfNow;
                    countStep();
                }
                // timeOfLastPeak still holds the previous peak here, so this check uses the same
                // gap as the one above even when a step was just counted.
                if (timeOfNow - timeOfLastPeak >= TimeInterval
                        && (peakOfWave - valleyOfWave) >= InitialValue)
                {
                    timeOfThisPeak = timeOfNow;
                    thresholdValue = updateThreshold(peakOfWave - valleyOfWave);
                }
            }
            gravityOld = newValue;
        }
    }


    /**
     * The first four amplitudes are only stored and the threshold stays unchanged. From the fifth
     * on, it returns the tier of the four stored values' average, and the oldest entry gives way
     * to the new value. Example: stored values 3, 4, 5 and 6 average 4.5, which returns 2.3.
     */
    public final float updateThreshold(float value)
    {
        float newThreshold = thresholdValue;
        if (tempCount < ValueNum)
        {
            tempValue[tempCount] = value;
            tempCount++;
        } else
        {
            newThreshold = averageValue(tempValue, ValueNum);
            for (int i = 1; i < ValueNum; i++)
            {
                tempValue[i - 1] = tempValue[i];
            }
            tempValue[ValueNum - 1] = value;
        }
        return newThreshold;
    }


    public final boolean detectorNewStep(float newValue, float oldValue)
    {
        lastStatus = isDirectionUp;
        if (newValue >= oldValue)
        {
            isDirectionUp = true;
            continueUpCount++;
        } else
        {
            continueUpFormerCount = continueUpCount;
            continueUpCount = 0;
            isDirectionUp = false;
        }

        // A peak is the sample just before the first fall after a rise of at least two samples, or
        // after any rise if that sample reached 20.
        if (!isDirectionUp && lastStatus
                && (continueUpFormerCount >= 2 || oldValue >= 20))
        {
            peakOfWave = oldValue;
            return true;
        } else if (!lastStatus && isDirectionUp)
        {
            // A turn from falling to rising records the previous sample as the valley; it never
            // reports a step.
            valleyOfWave = oldValue;
            return false;
        } else
        {
            return false;
        }
    }


    public final float averageValue(float[] value, int n)
    {
        float ave = 0;
        for (int i = 0; i < n; i++)
        {
            ave += value[i];
        }
        // Maps the mean to a fixed threshold tier: 8 or more gives 4.3, 7 up to 8 gives 3.3, 4 up
        // to 7 gives 2.3, 3 up to 4 gives 2.0, and anything lower gives 1.7.
        ave = ave / ValueNum;
        if (ave >= 8)
            ave = 4.3f;
        else if (ave >= 7 && ave < 8)
            ave = 3.3f;
        else if (ave >= 4 && ave < 7)
            ave = 2.3f;
        else if (ave >= 3 && ave < 4)
            ave = 2.0f;
        else
        {
            ave = 1.7f;
        }
        return ave;
    }


    public final void countStep()
    {
        secondTimeStamp = firstTimeStamp;
        firstTimeStamp = System.currentTimeMillis();
        // Trace from rest: the first step sees a gap from 0 or from an old time, so the burst
        // restarts at 1. Steps two to nine raise it to 9, the tenth quick step makes it 10 and
        // adds all 10 at once, and each later quick step adds one. A gap over 3000 ms drops any
        // burst not yet added.
        if ((firstTimeStamp - secondTimeStamp) <= 3000)
        {
            if (shortStepTipTotalCount < 9)
            {
                shortStepTipTotalCount++;
            } else if (shortStepTipTotalCount == 9)
            {
                shortStepTipTotalCount++;
                totalStepCount += shortStepTipTotalCount;
                StepPrefs.saveStepCount(context, totalStepCount);
                notifyStepCount();
            } else
            {
                totalStepCount++;
                StepPrefs.saveStepCount(context, totalStepCount);
                notifyStepCount();
            }

        } else
        {
            shortStepTipTotalCount = 1;
        }
    }

    /**
     * 设置计步初始值
     */
    public final void setStepCount(int value)
    {
        // Also clears the burst and its timestamps, so the next step starts a new burst.
        totalStepCount = value;
        shortStepTipTotalCount = 0;
        firstTimeStamp = 0;
        secondTimeStamp = 0;
    }

}
