package com.solritec.dubbing.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.google.gson.Gson;
import com.jalletia.devring.DevRing;
import com.solritec.dubbing.mvp.model.entity.res.LoginRegisterRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
// A plain Application: these classes need none of the app's start-up.
@Config(application = Application.class)
public class UserSessionTest {

    /**
     * ttl is a JSON string holding seconds.
     */
    private LoginRegisterRes login(String ttl) {
        return new Gson().fromJson("{\"user_id\":\"7\",\"token\":\"abc\",\"ttl\":\"" + ttl + "\"}",
                LoginRegisterRes.class);
    }

    @Test
    public void keepsALoginUntilItsTtlRunsOut() throws Exception {
        DevRing.init(RuntimeEnvironment.getApplication());
        UserSession session = UserSession.getInstance();

        session.saveLoginInfo(login("3600"));
        // Saved to the cache only; restoreSession copies it into the stored session.
        assertFalse(session.isLoggedIn());
        session.restoreSession();
        assertTrue(session.isLoggedIn());
        // The user id comes from the login restored from the cache.
        assertEquals("7", session.getUserId());
        // The header is "HBAPI " plus unwrapped Base64 of "user_id:token". For "7:abc" that is
        // "HBAPI NzphYmM=".
        assertEquals("HBAPI " + Base64.encodeToString("7:abc".getBytes(), Base64.NO_WRAP),
                session.getAuthHeaders().get("Authorization"));

        // A new login with ttl "2" (seconds) replaces it and runs out two seconds later.
        session.saveLoginInfo(login("2"));
        session.restoreSession();
        assertTrue(session.isLoggedIn());
        // Sleeps 100 ms past the two-second ttl.
        Thread.sleep(2100);
        assertFalse(session.isLoggedIn());
    }
}
