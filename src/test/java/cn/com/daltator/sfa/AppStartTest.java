package cn.com.daltator.sfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.com.daltator.sfa.module.account.login.LoginActivity;
import cn.com.daltator.sfa.utils.Constants;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void activitiesSeeTheRealApplication() {
        RuntimeEnvironment.application = AppContext.getInstance();
    }

    @Test
    public void launcherShowsTheSplashThenOpensLogin() {
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.SPLASH_SCREEN_MIN_SHOW_TIME));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(LoginActivity.class, next).setup();
    }
}
