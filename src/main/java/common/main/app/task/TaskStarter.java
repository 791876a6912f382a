package common.main.app.task;

import android.support.v4.app.Fragment;

import com.meltezo.adsdkgroup.AdSDK;
import com.raltania.mofang.controller.browser.TXBrowser;

import lib.base.core.util.ToastUtils;

/**
 * Starts the ad module's read task for the page that the fragment shows; the task's end is
 * announced (the page pays its own reward).
 */
public class TaskStarter {

    private final Fragment fragment;

    public TaskStarter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void start() {
        String url = fragment instanceof TXBrowser ? ((TXBrowser) fragment).url : null;
        if (fragment.getActivity() != null && url != null) {
            AdSDK.instance().startReadTask(fragment.getActivity(), url,
                    gold -> ToastUtils.show("阅读任务完成"));
        }
    }
}
