package com.dream.keigezhushou.Activity.acty.listen;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dream.keigezhushou.Activity.Uiutils.StringUtils;
import com.dream.keigezhushou.Activity.activity.MainActivity;
import com.dream.keigezhushou.Activity.activity.WebActivity;
import com.dream.keigezhushou.Activity.acty.login.LoginActivity;
import com.dream.keigezhushou.Activity.bean.HotsInfo;
import com.dream.keigezhushou.Host;
import com.dream.keigezhushou.R;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListenTest extends Listening {

    private static String titles(ListView list, int count) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < count; i++) {
            titles.append(((TextView) row(list, i).findViewById(R.id.person_item_music_name)).getText()).append(' ');
        }
        return titles.toString().trim();
    }

    /** The songs the chart row hands to the chart screen. */
    @SuppressWarnings("unchecked")
    private static List<HotsInfo> chartSongs(MainActivity main, View tab, int row) {
        ((RecyclerView) tab.findViewById(R.id.rcl_biaoshengbang)).getChildAt(row).findViewById(R.id.linear_item).performClick();
        return (List<HotsInfo>) started(main).getSerializableExtra("musicInfo");
    }

    // L1: the songs tab shows the three charts' top songs; a banner opens its page; a pull-down reloads the
    // charts without repeating their songs
    @Test
    public void songsTabShowsChartsAndBanner() {
        MainActivity main = Host.start();
        View tab = songsTab(main);
        RecyclerView charts = tab.findViewById(R.id.rcl_biaoshengbang);
        assertEquals("晚风里的歌-林小夏\n星光下的我们-林小夏\n城南旧事-陈默\n", Host.texts(charts.getChildAt(0)));
        assertEquals("不说再见-苏晴\n一起唱吧-K歌合唱团\n晚风里的歌-林小夏\n", Host.texts(charts.getChildAt(1)));
        assertEquals("雨后的街-苏晴\n不说再见-苏晴\n追光的人-周远\n", Host.texts(charts.getChildAt(2)));

        ViewGroup banner = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.convenientBanner)).getChildAt(0);
        Host.await(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        Intent web = started(main);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Host.backend().base() + "/pages/summer.html", web.getStringExtra("url"));

        List<HotsInfo> before = chartSongs(main, tab, 0);
        pull(tab.findViewById(R.id.list), false);
        Host.await(() -> chartSongs(main, tab, 0) != before);
        assertEquals(5, chartSongs(main, tab, 0).size());
    }

    // L2: a chart row opens that chart with all its songs; a tapped song plays in the bottom bar, which
    // opens the player; a pull-up finds no more songs; the playing last song taken off the queue plays the first
    @Test
    public void chartPlaysItsSongs() {
        MainActivity main = Host.start();
        YuanchuangActivity chart = Listening.chart(main, 1);
        assertEquals("飙升榜", text(chart, R.id.tv_title));
        ListView list = songs(chart, 5);
        assertEquals("不说再见 一起唱吧 晚风里的歌 雨后的街 星光下的我们", titles(list, 5));
        play(chart, list, 2, "晚风里的歌/林小夏");
        Host.await(service::isPlaying);
        pull(chart.findViewById(R.id.list_lv), true);
        Host.await(() -> "没有更多".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, Listening.wrapped(list).getCount());
        tap(chart.getWindow().getDecorView(), R.id.rlBottomBar);
        assertEquals(HotMusicWordsActivity.class.getName(), started(chart).getComponent().getClassName());
        play(chart, list, 4, "星光下的我们/林小夏");
        Listening.unqueue(chart, 4);
        Host.await(() -> bar(chart).equals("不说再见/苏晴"));
    }

    // L2: a chart handed more than ten songs shows ten; a pull-up adds the rest below them, and a song of the
    // second page plays itself
    @Test
    public void longChartPagesLocally() {
        ArrayList<HotsInfo> songs = new ArrayList<>();
        for (int id = 1001; id <= 1011; id++) {
            songs.add(new HotsInfo("" + id, "歌" + id, "", "程一", Host.backend().base() + "/audio/" + id + ".mp3", "", "原创新声"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YuanchuangActivity.class)
                .putExtra(StringUtils.MUSIC, "1").putExtra("musicInfo", songs);
        YuanchuangActivity chart = Robolectric.buildActivity(YuanchuangActivity.class, intent).setup().get();
        ListView list = songs(chart, 10);
        pull(chart.findViewById(R.id.list_lv), true);
        songs(chart, 11);
        assertEquals("歌1001 歌1002", titles(list, 2));
        play(chart, list, 10, "歌1011/程一");
    }

    // L2: a chart whose cloud list came back empty is paged from the app's server, ten songs a pull; a song
    // of the second page plays itself, and a pull past the end finds no more
    @Test
    public void emptyCloudChartPagesFromTheServer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YuanchuangActivity.class)
                .putExtra(StringUtils.MUSIC, "1").putExtra("musicInfo", new ArrayList<HotsInfo>());
        YuanchuangActivity chart = Robolectric.buildActivity(YuanchuangActivity.class, intent).setup().get();
        ListView list = songs(chart, 10);
        pull(chart.findViewById(R.id.list_lv), true);
        songs(chart, 11);
        play(chart, list, 10, "回声/白露");
        pull(chart.findViewById(R.id.list_lv), true);
        Host.await(() -> "没有更多".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, Listening.wrapped(list).getCount());
    }

    // L3: 热门推荐 lists the hot songs with their count, a row's details name its singer and album; "play all"
    // starts at the first, a row plays itself; a pull-up adds the next page, whose rows play themselves; the
    // playing last song taken off the queue plays the first; a pull-down reloads the first page and counts it
    @Test
    public void hotRecommendationsPlay() {
        MainActivity main = Host.start();
        tap(songsTab(main), R.id.ThirtyhotPicture);
        HotRecommendActivity hot = Host.next(main);
        ListView list = songs(hot, 10);
        assertEquals("共10首", text(hot, R.id.text100));
        assertEquals("一起唱吧 星光下的我们 晚风里的歌 不说再见 海边的列车 追光的人", titles(list, 6));
        assertEquals("歌手：林小夏/专辑：晚风", Listening.details(row(list, 1).findViewById(R.id.person_item_more)));
        tap(hot.getWindow().getDecorView(), R.id.iv_play_all_cllection);
        Host.await(() -> bar(hot).equals("一起唱吧/K歌合唱团") && service.isPlaying());
        play(hot, list, 3, "不说再见/苏晴");
        pull(hot.findViewById(R.id.list_lv), true);
        songs(hot, 12);
        assertEquals("共12首", text(hot, R.id.text100));
        play(hot, list, 10, "老街的灯/蓝溪");
        play(hot, list, 11, "山那边/蓝溪");
        Listening.unqueue(hot, 11);
        Host.await(() -> bar(hot).equals("一起唱吧/K歌合唱团"));
        pull(hot.findViewById(R.id.list_lv), false);
        songs(hot, 10);
        assertEquals("共10首", text(hot, R.id.text100));
    }

    // L3: with the cloud's hot list empty, 热门推荐 lists the app server's hot songs and counts them; a pull-up
    // adds the next page, whose row plays its own song
    @Test
    public void hotRecommendationsFromTheServer() {
        MainActivity main = Host.start();
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().add(0, chain -> !chain.request().urlString().contains("/top/list")
                ? chain.proceed(chain.request())
                : new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                        .body(ResponseBody.create(MediaType.parse("application/json"), "{\"code\":200,\"result\":{\"tracks\":[]}}")).build());
        tap(songsTab(main), R.id.ThirtyhotPicture);
        HotRecommendActivity hot = Host.next(main);
        ListView list = songs(hot, 10);
        assertEquals("共10首", text(hot, R.id.text100));
        assertEquals("夏夜的风 旧城门", titles(list, 2));
        pull(hot.findViewById(R.id.list_lv), true);
        songs(hot, 11);
        assertEquals("共11首", text(hot, R.id.text100));
        play(hot, list, 10, "回声/白露");
    }

    // L4: 个性推荐 asks a logged-out user to log in; logged in, it lists the personal chart, a row's details name
    // its singer and album, and plays it all; a pull-up adds the next page and counts it; the playing last song
    // taken off the queue plays the first
    @Test
    public void personalRecommendationsNeedLogin() {
        MainActivity main = Host.start();
        View tab = songsTab(main);
        tap(tab, R.id.ThirtyPersonPicture);
        assertEquals("您未登录，请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());

        Host.logIn("1");
        tap(tab, R.id.ThirtyPersonPicture);
        PersonalActivity personal = Host.next(main);
        ListView list = songs(personal, 10);
        assertEquals("共10首", text(personal, R.id.person_heard_tv));
        assertEquals("星光下的我们 海边的列车 不说再见 城南旧事 一起唱吧 晚风里的歌", titles(list, 6));
        assertEquals("歌手：林小夏/专辑：晚风", Listening.details(row(list, 0).findViewById(R.id.person_item_more)));
        tap(personal.getWindow().getDecorView(), R.id.it_play_all);
        Host.await(() -> bar(personal).equals("星光下的我们/林小夏") && service.isPlaying());
        pull(personal.findViewById(R.id.list_lv), true);
        songs(personal, 11);
        assertEquals("共11首", text(personal, R.id.person_heard_tv));
        play(personal, list, 10, "老街的灯/蓝溪");
        Listening.unqueue(personal, 10);
        Host.await(() -> bar(personal).equals("星光下的我们/林小夏"));
    }
}
