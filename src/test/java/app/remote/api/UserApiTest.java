/*
 * Runs UserApi calls against the TestBackend server under Robolectric. Results come through
 * ApiCallback subclasses, and the tests wait on AtomicReferences with TestBackend.await. One test
 * registers a user, stores the returned access key on the current user and reads that user's info
 * back. The other asks for the info with no key and expects the 401 failure path, including the
 * toast the base callback shows.
 */
package app.remote.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.raltania.mofang.application.App;
import com.raltania.mofang.remote.model.VmAccessKey;
import com.raltania.mofang.remote.model.VmUserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import lib.app.core.remote.callback.ApiCallback;
import lib.base.core.net.error.ApiError;
import standin.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class UserApiTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void registeredAccessKeyOpensTheUserInfo() {
        AtomicReference<VmAccessKey> key = new AtomicReference<>();
        UserApi.getInstance().registerUser().subscribe(new ApiCallback<VmAccessKey>(null) {
            @Override
            public void onSuccess(VmAccessKey vmAccessKey) {
                key.set(vmAccessKey);
            }
        });
        TestBackend.await(() -> key.get() != null);
        // Putting the key on App's current user is what lets the next request pass as this user.
        // Without it, getUserInfo is refused, as the second test shows.
        App.getCurrentUser().setAccessKey(key.get().accessKey);

        AtomicReference<VmUserInfo> info = new AtomicReference<>();
        UserApi.getInstance().getUserInfo().subscribe(new ApiCallback<VmUserInfo>(null) {
            @Override
            public void onSuccess(VmUserInfo vmUserInfo) {
                info.set(vmUserInfo);
            }
        });
        TestBackend.await(() -> info.get() != null);
        // The server puts the user id after the first underscore of the key and builds the default
        // nickname from it; for example, id 42 gives 用户42.
        String userId = key.get().accessKey.split("_")[1];
        assertEquals("用户" + userId, info.get().nickName);
    }

    @Test
    public void refusedRequestReachesTheFailureHookWithTheServersMessage() {
        AtomicReference<ApiError> error = new AtomicReference<>();
        UserApi.getInstance().getUserInfo().subscribe(new ApiCallback<VmUserInfo>(null) {
            @Override
            public void onSuccess(VmUserInfo vmUserInfo) {
            }

            @Override
            public void onFailure(ApiError e) {
                // super.onFailure runs first so the base callback shows its toast; the toast
                // assertion below depends on this call.
                super.onFailure(e);
                error.set(e);
            }
        });
        TestBackend.await(() -> error.get() != null);
        assertEquals(401, error.get().getCode());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
