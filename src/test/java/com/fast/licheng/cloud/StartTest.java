/*
 * Drives the app's launch through the Steps harness under Robolectric and checks the text that
 * each step returns. The tests cover the consent dialog, the version and advert requests, the
 * countdown into the guide, the home screen, a skippable update offer and the agreement screen.
 * Each test builds its own Steps through start, optionally seeded from a temporary JSON file, and
 * close shuts it after the test.
 */
package com.fast.licheng.cloud;

import android.content.Intent;

import com.fast.licheng.cloud.start.Steps;
import com.fast.licheng.cloud.ui.activity.login.RegistorDealActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The launch: consent, advert, version check, countdown, guide, home; the service agreement. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Set by start and closed after every test, so each test must call start before it uses steps
     * or top.
     */
    private Steps steps;

    @After
    public void close() {
        steps.close();
    }

    /**
     * Writes any seed JSON to a temporary UTF-8 file and hands that path to Steps. With null, no
     * file is written and Steps receives a null path.
     */
    private Steps start(String data) throws IOException {
        String file = null;
        if (data != null) {
            Path p = Files.createTempFile("data", ".json");
            Files.write(p, data.getBytes(StandardCharsets.UTF_8));
            file = p.toString();
        }
        steps = new Steps(file);
        return steps;
    }

    /**
     * Returns the simple class name of the front activity, or null once nothing is on top, as
     * after consent is declined.
     */
    private String top() {
        return steps.top() == null ? null : steps.top().getClass().getSimpleName();
    }

    @Test
    public void firstStartGoesThroughConsentAndGuideToHomeAndTheSecondSkipsBoth() throws Exception {
        String launch = start(null).launch();
        assertTrue(launch, launch.contains("dialog: com.fast.licheng.cloud.view.dialog.WelComeDialog"));
        String agreed = steps.run("tap:dialog_commit");
        assertTrue(agreed, agreed.contains("server: GET login-api/findVersion/3 0"));
        assertTrue(agreed, agreed.contains("server: GET login-api/findAdvertPic/1 0"));
        assertTrue(agreed, agreed.contains("text_verson=【2.7.4】"));
        steps.run("wait:2500");
        assertEquals("GuideActivity", top());
        steps.run("item:guide_viewpager=3");
        steps.run("tap:guide_item_btn");
        assertEquals("MainLifeShowActivity", top());

        // Finishing the home screen and settling ends this run. The second launch must then show
        // no dialog and reach home through go_main alone.
        steps.top().finish();
        steps.settle();
        String again = steps.launch();
        assertTrue(again, !again.contains("dialog:"));
        steps.run("tap:go_main");
        assertEquals("MainLifeShowActivity", top());
    }

    @Test
    public void decliningConsentClosesTheApp() throws Exception {
        start(null).launch();
        steps.run("tap:dialog_cancel");
        assertNull(top());
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndSkipGoesOn() throws Exception {
        // A single type 3 version record of 217 with updateType 0 makes the check after consent
        // offer an update, which 跳过 then skips.
        start("{\"versions\": [{\"type\": 3, \"version\": 217, \"updateType\": 0}]}").launch();
        String offer = steps.run("tap:dialog_commit");
        assertTrue(offer, offer.contains("检测到有新版本，是否立即更新？"));
        steps.run("click:跳过");
        steps.run("wait:2500");
        assertEquals("GuideActivity", top());
    }

    @Test
    public void theAgreementScreenShowsTheTextOfItsIndex() throws Exception {
        start(null).launch();
        // Walks from consent through the guide and the login tip to the login screen, whose
        // content_btn opens the service agreement.
        for (String step : new String[]{"tap:dialog_commit", "tap:go_main", "item:guide_viewpager=3",
                "tap:guide_item_btn", "tap:headimg_qita", "tap:logintip_login"}) {
            steps.run(step);
        }
        String deal = steps.run("tap:content_btn");
        assertTrue(deal, deal.contains("hometitle_name=云家园服务协议"));
        assertTrue(deal, deal.contains("deal_content_tv=服务协议"));
        // index 1 has no caller in the app yet
        String floor = steps.open(new Intent(steps.app, RegistorDealActivity.class).putExtra("index_postion", 1));
        assertTrue(floor, floor.contains("deal_content_tv=商铺楼层服务协议"));
    }
}
