package com.cyvirio.shengkai;

import static org.junit.Assert.assertEquals;

import com.cyvirio.shengkai.http.MyApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.http.bean.UserInfo;

import org.junit.Test;

public class ApiTest extends AppTest {

    /** Once a login is stored every call carries uid and token; after logout none does. */
    @Test
    public void callsCarryTheStoredLogin() {
        MyApi api = RetrofitUtils.getHttpService(MyApi.class);
        login("13800000001");
        Result<UserInfo> mine = await(api.getUserInfo());
        assertEquals(200, mine.code);

        MyApp.setLoginInfo(null);
        assertEquals(701, await(api.getUserInfo()).code);
    }
}
