/*
 * Drives MyService as the timer screen starts it and checks its use-limit alerts. The limit goes
 * through PrefrenceMaster under "use_limit"; the first check, which the service's own timer posts
 * to the main thread, is awaited, and later checks are called directly on the service so their
 * count is exact.
 */
package com.Teltezo.VideoStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.Teltezo.VideoStatus.Activity.MyService;
import com.Teltezo.VideoStatus.Activity.Set_timer_Activity;
import com.Teltezo.VideoStatus.Utility.PrefrenceMaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

    /** Started as the timer screen starts it: the limit saved first. */
    private static ServiceController<MyService> startWithLimit(int minutes) {
        PrefrenceMaster.saveInt("use_limit", minutes);
        // create, then onStartCommand with flags 0 and start id 1.
        return Robolectric.buildService(MyService.class).create().startCommand(0, 1);
    }

    /** Waits for the check that the service's timer hands to the main thread, and runs it. */
    private static void awaitCheck() throws InterruptedException {
        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
        // Polls up to 500 times 10 ms, about 5 s, while nothing is queued; if the timer never
        // posts, idle runs nothing and the asserts that follow fail.
        for (int wait = 0; wait < 500 && mainLooper.isIdle(); wait++) {
            Thread.sleep(10);
        }
        mainLooper.idle();
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) TestApp.application().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void alertsAtTheLimitAndStopsItselfAfterTheSecondAlert() throws Exception {
        // 30 seconds over a 20-minute limit.
        TestApp.addUsage("com.whatsapp", 0, TestApp.minutes(20, 30));
        ServiceController<MyService> service = startWithLimit(20);
        awaitCheck();

        assertEquals(1, notifications().size());
        Notification alert = notifications().getNotification(0);
        View view = alert.contentView.apply(TestApp.application(), null);
        assertEquals("Clean", ((TextView) view.findViewById(R.id.noticlean)).getText().toString());
        // The duration text keeps the trailing space of the "Xm Ys " form.
        assertEquals("20m 30s ", ((TextView) view.findViewById(R.id.jnkcount)).getText().toString());
        assertEquals(Set_timer_Activity.class.getName(), shadowOf(alert.contentIntent).getSavedIntent().getComponent().getClassName());
        // The first alert leaves the service running.
        assertNull(shadowOf(TestApp.application()).getNextStoppedService());

        // The second over-limit check stops the service and resets the limit to 0.
        service.get().checkUsage();
        assertEquals(MyService.class.getName(), shadowOf(TestApp.application()).getNextStoppedService().getComponent().getClassName());
        assertEquals(0, PrefrenceMaster.loadInt("use_limit"));
        service.destroy();
    }

    @Test
    public void noAlertUnderTheLimitNorWithoutOneAndDestroyClearsIt() throws Exception {
        TestApp.addUsage("com.whatsapp", 0, TestApp.minutes(19, 59));
        ServiceController<MyService> service = startWithLimit(20);
        awaitCheck();
        // A limit of 0 is tried through a second start, and it too gives no alert.
        PrefrenceMaster.saveInt("use_limit", 0);
        service.startCommand(0, 2).get().checkUsage();
        assertTrue(notifications().getAllNotifications().isEmpty());

        // Set again only so the test can see onDestroy reset it.
        PrefrenceMaster.saveInt("use_limit", 20);
        service.destroy();
        assertEquals("Service is Destroyed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, PrefrenceMaster.loadInt("use_limit"));
    }
}
