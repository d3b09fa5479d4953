package com.cyvirio.shengkai;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvirio.shengkai.http.LoginApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.LoginInfo;
import com.cyvirio.shengkai.http.bean.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import server.StubServer;

/** Base of the app's tests: the stand-in server runs in-process with fresh state for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        StubServer.start(0);
        System.setProperty("shengkai.base_url", StubServer.baseUrl());
    }

    @After
    public void stopServer() {
        // Runs what the test left posted, such as ButterKnife's re-enabling of clicks.
        shadowOf(Looper.getMainLooper()).idle();
        StubServer.stop();
    }

    /** Runs the main looper until the condition holds: calls answer on io threads, then on the main one. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first item of a service call, delivered as the app receives it. */
    public static <T> T await(Observable<T> call) {
        AtomicReference<Object> answer = new AtomicReference<>();
        call.subscribe(answer::set, answer::set);
        waitFor(() -> answer.get() != null);
        if (answer.get() instanceof Throwable) {
            throw new AssertionError((Throwable) answer.get());
        }
        @SuppressWarnings("unchecked") T t = (T) answer.get();
        return t;
    }

    /** Logs in with a seeded user's phone and password and stores the login as the app does. */
    public static LoginInfo login(String phone) {
        Result<LoginInfo> result = await(RetrofitUtils.getHttpService(LoginApi.class).login(phone, "123456", 1));
        MyApp.setLoginInfo(result.info);
        return result.info;
    }
}
