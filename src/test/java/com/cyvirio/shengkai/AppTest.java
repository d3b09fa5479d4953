package com.cyvirio.shengkai;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvirio.shengkai.http.LoginApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.LoginInfo;
import com.cyvirio.shengkai.http.bean.Result;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import server.State;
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

    /** From now on, what reaches RxJava's global error handler: a failed call that had no error consumer. */
    public static List<Throwable> rxErrors() {
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        return errors;
    }

    /**
     * No payment completes here, so the seed holds none: a test that needs them gives user 1 paid
     * orders for course 1, book 1 and lecture 1 (in that order) and a balance of 50.00.
     */
    public static void paidUser1() {
        synchronized (StubServer.state()) {
            State st = StubServer.state();
            String[] tables = {"courses", "audios", "lectures"};
            for (int type = 1; type <= 3; type++) {
                JsonObject o = new JsonObject();
                o.addProperty("orderno", "SK170000000" + type);
                o.addProperty("uid", "1");
                o.addProperty("goods_type", type);
                o.addProperty("goods_id", "1");
                o.addProperty("order_type", 1);
                o.addProperty("status", 1);
                o.addProperty("pay_true", State.num(st.byId(tables[type - 1], "1"), "price"));
                o.addProperty("pay_type", 0);
                o.addProperty("create_time", 1700000000 + 100 * type);
                o.addProperty("s_amount", 1);
                st.add("orders", o);
            }
            st.byId("users", "1").addProperty("cash", "50.00");
        }
    }

    /** Logs in with a seeded user's phone and password and stores the login as the app does. */
    public static LoginInfo login(String phone) {
        Result<LoginInfo> result = await(RetrofitUtils.getHttpService(LoginApi.class).login(phone, "123456", 1));
        MyApp.setLoginInfo(result.info);
        return result.info;
    }
}
