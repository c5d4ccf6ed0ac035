package com.evnolin.dictionarycamera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.evnolin.dictionarycamera.R;
import com.evnolin.dictionarycamera.activity.MainActivity;
import com.evnolin.dictionarycamera.api.MecabClient;
import com.evnolin.dictionarycamera.model.Word;
import com.evnolin.dictionarycamera.server.DictionaryServer;
import com.evnolin.dictionarycamera.type.DictionaryType;
import com.evnolin.dictionarycamera.util.CurrentWordManager;
import com.evnolin.dictionarycamera.util.PurchaseManager;
import com.evnolin.dictionarycamera.util.PushRepository;
import com.evnolin.dictionarycamera.util.TtsPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/** The dictionary job through MainActivity against the local replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja")
public class DictionaryBrowserFragmentTest {

    private DictionaryServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        CurrentWordManager.getInstance().reset();
        server = new DictionaryServer();
        server.start();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
        BillingClient.clearPurchasesForTest();
    }

    @Test
    public void jaWordsLoadTheirEntryDirectlyOrThroughTheCandidateList() throws Exception {
        start();
        search("写真");
        waitFor(() -> webData().contains("カメラで写し取った物の像"));
        assertEquals("写真", title());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.share_button).getVisibility());

        search("辞");
        ListView list = activity.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertTrue(title().endsWith(activity.getString(R.string.search_list)));
        list.getAdapter().getView(1, null, list).performClick();  // 辞典
        waitFor(() -> webData().contains("辞書に同じ"));
        assertEquals("辞典", title());

        assertEquals(2, historyTitles(DictionaryType.COUNTRY_LANGUAGE).size());
        assertTrue(historyTitles(DictionaryType.COUNTRY_LANGUAGE).contains("辞典"));
    }

    @Test
    @Config(qualifiers = "en")
    public void enUsesWordnikThenJisho() throws Exception {
        start();
        search("camera");
        ListView list = activity.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).performClick();
        waitFor(() -> webData().contains("A device for taking photographs"));
        assertEquals("camera", title());

        activity.findViewById(R.id.english_radio_button).performClick();
        search("辞書");
        waitFor(() -> webData().contains("lexicon"));
        assertTrue(historyTitles(DictionaryType.ENGLISH).contains("辞書"));
    }

    @Test
    @Config(qualifiers = "zh")
    public void zhUsesTheChineseDictionary() throws Exception {
        start();
        search("字典");
        waitFor(() -> webData().contains("並註明其音義的工具書"));
        assertTrue(historyTitles(DictionaryType.COUNTRY_LANGUAGE).contains("字典"));
    }

    @Test
    public void wikiListsPagesByPrefixThenLoadsThePage() throws Exception {
        start();
        activity.findViewById(R.id.wiki_radio_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        search("カ");
        ListView list = activity.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).performClick();
        waitFor(() -> webData().contains("光学機械"));
        assertEquals("カメラ", title());
        assertTrue(historyTitles(DictionaryType.WIKI).contains("カメラ"));
    }

    @Test
    public void emptyAndUnknownWordsAndTheirLinks() throws Exception {
        start();
        search("");
        assertEquals(activity.getString(R.string.enter_search_word), webData());

        search("ぬぬぬ");
        String link = "websearch://%E3%81%AC%E3%81%AC%E3%81%AC";
        waitFor(() -> webData().contains(activity.getString(R.string.not_found)) && webData().contains(link));

        tapLink(link);
        assertEquals("http://127.0.0.1:18080/web/search?q=%E3%81%AC%E3%81%AC%E3%81%AC",
                shadowOf(webView()).getLastLoadedUrl());

        search("写真");
        waitFor(() -> webData().contains("tts://"));
        tapLink("tts://%E5%86%99%E7%9C%9F");
        shadowOf(textToSpeech()).getOnInitListener().onInit(TextToSpeech.SUCCESS);  // the engine is ready
        assertEquals("写真", shadowOf(textToSpeech()).getLastSpokenText());
    }

    @Test
    public void startPageRanksPostedSearchesAndItsLinksSearch() throws Exception {
        BillingClient.setPurchasedForTest(PurchaseManager.PRODUCT_REMOVE_ADS, true);  // no ad instead of the ranking
        start();
        for (String word : new String[]{"辞書", "写真", "辞書"}) {
            search(word);
            waitFor(() -> title().equals(word) && activity.findViewById(R.id.share_button).getVisibility() == View.VISIBLE);
        }
        waitFor(() -> MecabClient.getInstance().getRanking(0, "ja").blockingFirst().get(0).value.contains("\"count\":2"));

        activity.findViewById(R.id.clear_button).performClick();  // back to the start page
        String link = "ranking://%E8%BE%9E%E6%9B%B8";
        waitFor(() -> webData().contains(link));
        assertEquals(activity.getString(R.string.search_ranking), title());

        tapLink(link);
        waitFor(() -> webData().contains("ことばや文字を集めて"));
        assertEquals("辞書", title());
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void search(String word) {
        EditText edit = activity.findViewById(R.id.search_edit_text);
        edit.setText(word);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private void tapLink(String url) {
        WebView webView = webView();
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
    }

    private WebView webView() {
        return activity.findViewById(R.id.web_view);
    }

    private String webData() {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(webView()).getLastLoadDataWithBaseURL();
        return data == null || data.data == null ? "" : data.data;
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.word_title_text_view)).getText().toString();
    }

    private List<String> historyTitles(DictionaryType type) {
        List<String> titles = new ArrayList<>();
        for (Word word : PushRepository.getInstance().getWords(type)) {
            titles.add(word.title);
        }
        return titles;
    }

    /** The engine TtsPlayer speaks through (it is kept across activities, so it is read from the player). */
    private TextToSpeech textToSpeech() throws Exception {
        Field field = TtsPlayer.class.getDeclaredField("textToSpeech");
        field.setAccessible(true);
        return (TextToSpeech) field.get(TtsPlayer.getInstance(activity));
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("condition not met within 5 s; page: " + webData() + " title: " + title(), condition.getAsBoolean());
    }
}
