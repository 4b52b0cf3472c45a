/*
 * Robolectric tests for the red-packet rain, prize and egg lists, rankings, events and the daily
 * lot. Each test writes a JSON data set to a temp file, and `Steps` feeds it to a stub server and
 * drives the app with string steps. The tests check the transcript that steps return, with lines
 * such as "server: METHOD path code", toasts and "view=text" pairs. They also read rows from the
 * stub store. `data()` shifts the default time zone for the test and `close()` puts it back.
 */
package com.fast.licheng.cloud;

import android.view.View;

import com.fast.licheng.cloud.base.SupportApplication;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.start.Steps;
import com.fast.licheng.cloud.utils.DateTimeUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The red-packet rain, its prizes and rankings, the egg prizes, the events and the lot drawing. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
    /**
     * Captured once when the class loads, before any `data()` call shifts the default, so
     * `close()` can restore the real zone; without it, later tests in the same JVM would run on
     * the shifted clock.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();
    /**
     * Built anew by `house()` in every test, so `close()` can only run after a test has reached
     * `house()`.
     */
    private Steps steps;

    @After
    public void close() {
        // Ends this test's app and stub server before the zone is restored.
        steps.close();
        TimeZone.setDefault(ZONE);
    }

    /**
     * The phone's clock shows 12:31 (a time zone is picked for it), inside the rain window 12:30–12:45.
     * 阿明 (7, a woman) finished a task today; 小红 (8, a man) did not. Both caught red packets; the operator's
     * winners of prize issue 11 and of egg issue 11 are both of them.
     */
    private String data() {
        long day = 86400000L, now = System.currentTimeMillis();
        // `now % day` is the milliseconds since UTC midnight, and `offset` is how far ahead of UTC
        // a zone must be to read 12:31. Example: at 04:31 UTC, 45060000 − 16260000 = 28800000,
        // which is +8 h.
        long offset = Math.floorMod((12 * 60 + 31) * 60000L - now % day, day);
        // Offsets over half a day are folded to negative ones and rounded to whole minutes.
        // Example: at 20:00 UTC, floorMod gives 59460000, and minus a day that is −26940000, so
        // −449 minutes. The local time then lands within half a minute of 12:31, which is inside
        // the window.
        int minutes = (int) Math.round((offset > day / 2 ? offset - day : offset) / 60000.0);
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(minutes * 60)));
        // The zone is set before `LocalDate.now()` runs, so the task's day is "today" on the
        // shifted clock the app will see.
        return "{\"users\": ["
                + "{\"myId\": \"7\", \"id\": 7, \"name\": \"阿明\", \"sex\": 2, \"proType\": 1, \"houseNumber\": 1201, \"password\": \"e9a5b934db6905019371cfe0d9a9ede8\", \"im_password\": \"x7\"},"
                + "{\"myId\": \"8\", \"id\": 8, \"name\": \"小红\", \"sex\": 1, \"proType\": 1, \"houseNumber\": 802, \"password\": \"e9a5b934db6905019371cfe0d9a9ede8\", \"im_password\": \"x8\"}],"
                + "\"tasks\": [{\"userId\": \"7\", \"taskType\": \"11\", \"sortTask\": \"1\", \"day\": \"" + LocalDate.now() + "\"}],"
                + "\"redPackets\": [{\"userId\": 7, \"quota\": 5.2, \"time\": \"2026-12-10 12:31:05\"}, {\"userId\": 7, \"quota\": 3.0, \"time\": \"2026-12-12 19:02:11\"},"
                + " {\"userId\": 8, \"quota\": 10.0, \"time\": \"2026-12-12 19:01:40\"}],"
                + "\"prizeWinners\": [{\"issue\": 11, \"grade\": 1, \"userId\": 7, \"prizeName\": \"电动牙刷\"}, {\"issue\": 11, \"grade\": 1, \"userId\": 8, \"prizeName\": \"保温杯\"}],"
                + "\"eggWinners\": [{\"eggType\": 1, \"issue\": 11, \"grade\": 5, \"userId\": 8}, {\"eggType\": 1, \"issue\": 11, \"grade\": 6, \"userId\": 7}]}";
    }

    /** Launches past consent and guide, logs in with house number N (password abc123) and opens the house (MainActivity). */
    private String house(String user, String house) throws Exception {
        // `Steps` reads the users, tasks, red packets and winners from this file rather than from
        // a string.
        Path p = Files.createTempFile("data", ".json");
        Files.write(p, data().getBytes(StandardCharsets.UTF_8));
        steps = new Steps(p.toString());
        // a new process asks for the overlay setting again
        SupportApplication.canShow = false;
        steps.launch();
        steps.run("tap:dialog_commit");
        steps.run("wait:2500");
        steps.run("item:guide_viewpager=3");
        steps.run("tap:guide_item_btn");
        // Marks today's children-mode tip as already seen for this user, so no dialog covers the
        // house after login.
        SharedPreferencesControl.setChidrenTip(steps.app, user, DateTimeUtils.getNowData());
        // `item:protype_listview=1` picks the area whose index matches `proType` 1 in the data.
        // `tap:headimg_right` comes after the login and before the house is opened.
        for (String step : new String[]{"tap:headimg_qita", "tap:logintip_login", "tap:protype_tv", "item:protype_listview=1",
                "text:house_num_tv=" + house, "text:psw_input_tv=abc123", "tap:agreenIv", "tap:log_btn", "tap:headimg_right"}) {
            steps.run(step);
        }
        // The 500 ms wait is appended so that server calls the house makes after opening, such as
        // the task list, also appear in the returned transcript.
        return steps.run("tap:hometitle_qita2") + steps.run("wait:500");
    }

    /** The rain page, through the floating button of 阿明's house, once she let the app draw over others in the phone's setting. */
    private String rain() throws Exception {
        house("7", "1201");
        steps.run("tap:button1");
        // `allow` grants the draw-over-others setting that `button1` asked for. The floating
        // button only shows after that, and only for a user with today's task done.
        String shown = steps.run("allow") + steps.run("wait:500");
        assertTrue(shown, shown.contains("server: GET otherServer-api/findTaskList/ 0"));
        assertTrue(shown, shown.contains("红包雨"));
        // The transcript of opening the rain page is what the first test checks for the waiting
        // tip.
        return steps.run("click:红包雨");
    }

    /** The more tab's cell of that name. */
    private String hub(String name) {
        // The step index is the name's position in `R.array.apply_names`, so it assumes the grid
        // lists cells in that array's order. A missing name gives index −1.
        return "item:apply_grid=" + Arrays.asList(steps.app.getResources().getStringArray(R.array.apply_names)).indexOf(name);
    }

    private String top() {
        // Null when no activity is on top; otherwise the bare class name the asserts compare.
        return steps.top() == null ? null : steps.top().getClass().getSimpleName();
    }

    private List<JsonObject> rows(String name, String key, String value) {
        // Every row of the named stub table whose `key` equals `value`, compared as a string.
        return steps.server.store.find(name, Store.eq(key, value));
    }

    @Test
    public void theButtonOfTheRainWindowOpensTheRainPageWithItsPrizesAndMyPrizesAndTheWinners() throws Exception {
        String page = rain();
        assertEquals("MainRedPacketRainActivity", top());
        assertTrue(page, page.contains("redrain_tip=已完成任务 等待红包雨"));
        String prizes = steps.run("tap:winprize_type");
        assertTrue(prizes, prizes.contains("server: GET activity-api/findNewList/0/10 0"));
        assertTrue(prizes, prizes.contains("第12期  2026-12-31截止 第11期  2026-11-30截止"));
        steps.run("tap:tv_menu");
        String mine = steps.run("tap:tv_my_prizes");
        assertEquals("MyPrizesActivity", top());
        assertTrue(mine, mine.contains("server: GET activity-api/findOwnList/2026-12-31/0/20 0"));
        assertTrue(mine, mine.contains("text1=第11期  电动牙刷"));
        // Only the logged-in user 7's prize is listed, not user 8's.
        assertFalse(mine, mine.contains("保温杯"));
        steps.run("back");
        steps.run("tap:tv_menu");
        String winners = steps.run("tap:tv_prizes_list");
        assertTrue(winners, winners.contains("hometitle_name=第11期中奖名单"));
        assertTrue(winners, winners.contains("server: GET activity-api/findWinningList/11/1/0/20 0"));
        assertTrue(winners, winners.contains("text1=阿明  津1201  电动牙刷"));
        assertTrue(winners, winners.contains("text1=小红  津802  保温杯"));
    }

    @Test
    public void theRainMenuOpensTheRankingAndMyRedPackets() throws Exception {
        rain();
        steps.run("tap:tv_menu");
        String ranking = steps.run("click:红包排名");
        assertEquals("RedPacketRankingActivity", top());
        assertTrue(ranking, ranking.contains("server: GET otherServer-api/findRedBagList/1/10 0"));
        // User 8 (10.0) must rank above user 7, whose two packets add up to 5.2 + 3.0 = 8.2. The
        // `> 0` check also fails if a name is missing.
        int first = ranking.indexOf("winner_name=小红"), second = ranking.indexOf("winner_name=阿明");
        assertTrue(ranking, first > 0 && second > first);
        assertTrue(ranking, ranking.contains("winner_mony=抢到了8.2元现金"));
        steps.run("back");
        steps.run("tap:tv_menu");
        String records = steps.run("click:红包记录");
        assertEquals("MyRedPacketRecordActivity", top());
        assertTrue(records, records.contains("server: GET otherServer-api/findPrizeList/7/1/10 0"));
        // The later 3.0 packet is listed before the earlier 5.2, and user 8's 10.0 packet never
        // shows in user 7's records.
        assertTrue(records, records.indexOf("3.0") < records.indexOf("5.2"));
        assertFalse(records, records.contains("10.0"));
    }

    @Test
    public void theEggPrizesOpenTheirDetailTheLastIssuesWinnersAndTheRules() throws Exception {
        rain();
        String prizes = steps.run("tap:winprize_type");
        assertTrue(prizes, prizes.contains("server: GET otherServer-api/findNewPrize/1 0"));
        String detail = steps.run("click:砸蛋奖品：平板电脑");
        assertEquals("BirdsDetailActivity", top());
        assertTrue(detail, detail.contains("title_tv=平板电脑"));
        assertTrue(detail, detail.contains("content_tv=十英寸高清屏"));
        steps.run("back");
        String winners = steps.run("click:砸蛋获奖名单");
        assertEquals("BirdWinnersListActivity", top());
        assertTrue(winners, winners.contains("server: GET otherServer-api/findWinningList/1/11/1/20 0"));
        // The winners page shows the last issue, 11, with its period and first-prize line.
        assertTrue(winners, winners.contains("prize_date=第11期：2026/11/01-2026/11/30"));
        assertTrue(winners, winners.contains("first_txt=一等奖 1名 扫地机器人价值1999.0元"));
        assertTrue(winners, winners.contains("小红") && winners.contains("阿明"));
        steps.run("back");
        steps.run("click:砸蛋须知");
        assertEquals("BirdDealActivity", top());
    }

    @Test
    public void aWomanSignsUpForAnEventAndSeesHerEntry() throws Exception {
        house("7", "1201");
        // the floating button's permission is not given; the new user's tip and red packet are closed
        for (String step : new String[]{"tap:button2", "click:知道了", "tap:redp_canel", "tap:tv_tab_more"}) {
            steps.run(step);
        }
        steps.run(hub("活动"));
        assertEquals("MainActionActivity", top());
        String event = steps.run("item:list_view=0");
        assertEquals("Action_CitymissActivity", top());
        assertTrue(event, event.contains("server: GET activity-api/isJoin/0 0"));
        assertTrue(event, event.contains("join_btn=报名参加"));
        steps.run("tap:join_btn");
        String joined = steps.run("tap:hometitle_qita");
        assertTrue(joined, joined.contains("server: POST activity-api/joinActivity/ 0"));
        assertEquals("Action_CitymissActivity", top());
        // The entry the join created, with `selectionType` 0; its id is the one `findJoin` must
        // ask for below.
        JsonObject entry = rows("actionEntries", "userId", "7").get(0);
        assertEquals(0, entry.get("selectionType").getAsInt());
        steps.run("back");
        String again = steps.run("item:list_view=0");
        // On reopening, the button label shows the user already joined.
        assertTrue(again, again.contains("join_btn=我的票数"));
        String mine = steps.run("tap:join_btn");
        assertEquals("Action_peoDetailActivity", top());
        assertTrue(mine, mine.contains("server: GET activity-api/findJoin/" + entry.get("id").getAsLong() + " 0"));
        assertTrue(mine, mine.contains("info_tv=阿明  津1201 票数：0"));
    }

    @Test
    public void aLotIsDrawnOnceADayAndTheRainPageLinksTheDailyTasks() throws Exception {
        // User 7 has today's task in the data, so the task page reports it done.
        rain();
        String tasks = steps.run("tap:gofinfish_btn");
        assertEquals("EverydayTaskActivity", top());
        assertTrue(tasks, tasks.contains("info_tv=今日任务已完成"));
        steps.run("back");
        // The two backs leave the task page and the rain page. Then the new-user tip and the
        // red-packet dialog on the house are closed before the more tab is opened.
        steps.run("back");
        steps.run("click:知道了");
        steps.run("tap:redp_canel");
        steps.run("tap:tv_tab_more");
        String draw = steps.run(hub("抽签"));
        assertEquals("MainDrawActivity", top());
        assertTrue(draw, draw.contains("今日还可抽签1次"));
        String drawn = steps.run("tap:info_btn");
        assertTrue(drawn, drawn.contains("server: POST otherServer-api/getDrawings 0"));
        assertTrue(drawn, drawn.contains("上上签：万事如意，心想事成"));
        // After one draw the day's count falls from 1 to 0, and one `drawLogs` row is stored.
        assertTrue(drawn, drawn.contains("今日还可抽签0次"));
        assertTrue(drawn, drawn.contains("我的签："));
        assertEquals(1, rows("drawLogs", "userId", "7").size());
        String twice = steps.run("tap:info_btn");
        // The second draw reaches the server but is answered with code 1 and a toast, and no
        // second log row is written (checked below).
        assertTrue(twice, twice.contains("server: POST otherServer-api/getDrawings 1"));
        assertTrue(twice, twice.contains("toast: 今天的签已抽完，明天再来"));
        assertEquals(1, rows("drawLogs", "userId", "7").size());
    }

    @Test
    public void withoutATaskDoneOrAsAManThereIsNoButtonAndNoSignUp() throws Exception {
        // With the overlay right granted beforehand, the missing rain entry cannot come from a
        // missing permission.
        ShadowSettings.setCanDrawOverlays(true);
        String shown = house("8", "802");
        assertTrue(shown, shown.contains("server: GET otherServer-api/findTaskList/ 0"));
        assertFalse(shown, shown.contains("红包雨"));
        steps.run("click:知道了");
        steps.run("tap:redp_canel");
        steps.run("tap:tv_tab_more");
        steps.run(hub("活动"));
        // List item 1 is used here, unlike item 0 in the sign-up test.
        steps.run("item:list_view=1");
        String tip = steps.run("tap:join_btn");
        assertTrue(tip, tip.contains("autoupdate_text=只有女生可以参加活动！"));
        // User 8 is turned away before any request, so the server gets no `joinActivity` call and
        // stores no entry.
        assertFalse(tip, tip.contains("joinActivity"));
        assertTrue(rows("actionEntries", "userId", "8").isEmpty());
    }
}
