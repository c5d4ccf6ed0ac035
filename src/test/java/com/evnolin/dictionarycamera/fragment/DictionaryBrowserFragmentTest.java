/*
 * Drives MainActivity's dictionary tab end to end under Robolectric. Each test resets the shared
 * CurrentWordManager and starts a DictionaryServer, then builds the activity with start(), types
 * words through search and polls with waitUntil until the WebView's loaded HTML holds the expected
 * text. The locale qualifier (ja, en, zh) decides which dictionary path runs. Assertions check the
 * title, the share button, the candidate ListView and the words PushRepository keeps for each
 * DictionaryType. tearDown destroys the activity if one was built, stops the server and clears the
 * test purchases held by BillingClient, so a purchase set in one test does not reach the next.
 */
package com.evnolin.dictionarycamera.fragment;

import static com.evnolin.dictionarycamera.AppTestSupport.idleMainLooper;
import static com.evnolin.dictionarycamera.AppTestSupport.loadedHtml;
import static com.evnolin.dictionarycamera.AppTestSupport.search;
import static com.evnolin.dictionarycamera.AppTestSupport.startServer;
import static com.evnolin.dictionarycamera.AppTestSupport.tapLink;
import static com.evnolin.dictionarycamera.AppTestSupport.titleText;
import static com.evnolin.dictionarycamera.AppTestSupport.waitUntil;
import static com.evnolin.dictionarycamera.AppTestSupport.wordTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.android.billingclient.api.BillingClient;
import com.evnolin.dictionarycamera.R;
import com.evnolin.dictionarycamera.activity.MainActivity;
import com.evnolin.dictionarycamera.api.MecabClient;
import com.evnolin.dictionarycamera.server.DictionaryServer;
import com.evnolin.dictionarycamera.type.DictionaryType;
import com.evnolin.dictionarycamera.util.CurrentWordManager;
import com.evnolin.dictionarycamera.util.PurchaseManager;
import com.evnolin.dictionarycamera.util.PushRepository;
import com.evnolin.dictionarycamera.util.TtsPlayer;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The dictionary job through MainActivity against the local replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja")
public class DictionaryBrowserFragmentTest {

    /**
     * Started fresh in every setUp and stopped in tearDown, so no test sees another's server.
     */
    private DictionaryServer server;
    /**
     * Stays null until start() runs, which is why tearDown checks it before driving the lifecycle
     * down.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The manager is a singleton that outlives the activity, so a word left by an earlier test
        // would otherwise carry over.
        CurrentWordManager.getInstance().reset();
        server = startServer();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Steps down in lifecycle order (pause, stop, destroy) so the activity's teardown
            // callbacks run as on a device.
            controller.pause().stop().destroy();
        }
        server.stop();
        // startPageRanksPostedSearchesAndItsLinksSearch marks PRODUCT_REMOVE_ADS as bought, and
        // this clears it for the tests after it.
        BillingClient.clearPurchasesForTest();
    }

    @Test
    public void jaWordsLoadTheirEntryDirectlyOrThroughTheCandidateList() throws Exception {
        start();
        search(activity, "写真");
        // The entry arrives asynchronously from the server, so the test polls the loaded HTML
        // instead of checking it once.
        waitUntil(() -> loadedHtml(activity).contains("カメラで写し取った物の像"));
        assertEquals("写真", titleText(activity));
        // The share button shows only once a single entry is on screen, not for a candidate list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.share_button).getVisibility());

        search(activity, "辞");
        ListView list = activity.findViewById(R.id.list_view);
        // "辞" matches several words, so a three-row candidate list appears instead of an entry,
        // and a count of 3 marks it as loaded.
        waitUntil(() -> list.getAdapter().getCount() == 3);
        assertTrue(titleText(activity).endsWith(activity.getString(R.string.search_list)));
        // The click goes to the row view the adapter builds, so the row's own listener has to
        // start loading the entry.
        list.getAdapter().getView(1, null, list).performClick();  // 辞典
        waitUntil(() -> loadedHtml(activity).contains("辞書に同じ"));
        assertEquals("辞典", titleText(activity));

        // Exactly two words are stored, 写真 from the direct hit and 辞典 from the list, so showing
        // the candidate list adds no history entry.
        assertEquals(2, historyTitles(DictionaryType.COUNTRY_LANGUAGE).size());
        assertTrue(historyTitles(DictionaryType.COUNTRY_LANGUAGE).contains("辞典"));
    }

    @Test
    @Config(qualifiers = "en")
    public void enUsesWordnikThenJisho() throws Exception {
        start();
        search(activity, "camera");
        ListView list = activity.findViewById(R.id.list_view);
        // In English the search first lists one matching word, and clicking its row opens the
        // entry.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).performClick();
        waitUntil(() -> loadedHtml(activity).contains("A device for taking photographs"));
        assertEquals("camera", titleText(activity));

        // Switching to the english radio button makes later searches use the ENGLISH type, so the
        // Japanese word 辞書 gets an English gloss containing "lexicon".
        activity.findViewById(R.id.english_radio_button).performClick();
        search(activity, "辞書");
        waitUntil(() -> loadedHtml(activity).contains("lexicon"));
        // The word is stored under ENGLISH, not under COUNTRY_LANGUAGE.
        assertTrue(historyTitles(DictionaryType.ENGLISH).contains("辞書"));
    }

    @Test
    @Config(qualifiers = "zh")
    public void zhUsesTheChineseDictionary() throws Exception {
        start();
        search(activity, "字典");
        waitUntil(() -> loadedHtml(activity).contains("並註明其音義的工具書"));
        // Under the zh locale the COUNTRY_LANGUAGE type serves the Chinese dictionary, and its
        // history is kept under that type.
        assertTrue(historyTitles(DictionaryType.COUNTRY_LANGUAGE).contains("字典"));
    }

    @Test
    public void wikiListsPagesByPrefixThenLoadsThePage() throws Exception {
        start();
        activity.findViewById(R.id.wiki_radio_button).performClick();
        // Idling lets the switch to the wiki type take effect before the search is typed.
        idleMainLooper();
        // A one-character prefix lists the wiki pages that start with it; the server has one, カメラ.
        search(activity, "カ");
        ListView list = activity.findViewById(R.id.list_view);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).performClick();
        waitUntil(() -> loadedHtml(activity).contains("光学機械"));
        assertEquals("カメラ", titleText(activity));
        assertTrue(historyTitles(DictionaryType.WIKI).contains("カメラ"));
    }

    @Test
    public void emptyAndUnknownWordsAndTheirLinks() throws Exception {
        start();
        search(activity, "");
        // No waitUntil is needed: an empty search puts the enter_search_word string into the page
        // at once, without calling the server.
        assertEquals(activity.getString(R.string.enter_search_word), loadedHtml(activity));

        search(activity, "ぬぬぬ");
        // The web-search link carries the unknown word percent-encoded as UTF-8, three bytes for
        // each of the three characters.
        String link = "websearch://%E3%81%AC%E3%81%AC%E3%81%AC";
        waitUntil(() -> loadedHtml(activity).contains(activity.getString(R.string.not_found)) && loadedHtml(activity).contains(link));

        tapLink(activity, link);
        // Tapping the link loads the server's web search page with the same encoded word as the q
        // parameter.
        assertEquals("http://127.0.0.1:18080/web/search?q=%E3%81%AC%E3%81%AC%E3%81%AC",
                shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());

        search(activity, "写真");
        waitUntil(() -> loadedHtml(activity).contains("tts://"));
        tapLink(activity, "tts://%E5%86%99%E7%9C%9F");
        // The tap happens before the engine reports SUCCESS, so the assertion below shows the
        // player keeps the word and speaks it once init succeeds.
        shadowOf(textToSpeech()).getOnInitListener().onInit(TextToSpeech.SUCCESS);  // the engine is ready
        assertEquals("写真", shadowOf(textToSpeech()).getLastSpokenText());
    }

    @Test
    public void startPageRanksPostedSearchesAndItsLinksSearch() throws Exception {
        BillingClient.setPurchasedForTest(PurchaseManager.PRODUCT_REMOVE_ADS, true);  // no ad instead of the ranking
        start();
        // 辞書 is searched twice and 写真 once, so 辞書 should rank first with a count of 2.
        for (String word : new String[]{"辞書", "写真", "辞書"}) {
            search(activity, word);
            // Waiting for both the title and the share button makes each search finish before the
            // next one starts.
            waitUntil(() -> titleText(activity).equals(word) && activity.findViewById(R.id.share_button).getVisibility() == View.VISIBLE);
        }
        // blockingFirst takes the first emission of the ranking observable; the loop ends once the
        // top entry's JSON shows 辞書's second search was counted.
        waitUntil(() -> MecabClient.getInstance().getRanking(0, "ja").blockingFirst().get(0).value.contains("\"count\":2"));

        activity.findViewById(R.id.clear_button).performClick();  // back to the start page
        // The ranking link carries 辞書 percent-encoded; the page is rebuilt from the server, so the
        // test waits for it.
        String link = "ranking://%E8%BE%9E%E6%9B%B8";
        waitUntil(() -> loadedHtml(activity).contains(link));
        assertEquals(activity.getString(R.string.search_ranking), titleText(activity));

        // Tapping a ranking link searches its word, and that word's entry replaces the ranking.
        tapLink(activity, link);
        waitUntil(() -> loadedHtml(activity).contains("ことばや文字を集めて"));
        assertEquals("辞書", titleText(activity));
    }

    private void start() {
        // setup() takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs the work queued on the main looper while the activity started.
        idleMainLooper();
    }

    private List<String> historyTitles(DictionaryType type) {
        // Reads the words the repository holds for that type and keeps only their titles.
        return wordTitles(PushRepository.getInstance().getWords(type));
    }

    /** The engine TtsPlayer speaks through (it is kept across activities, so it is read from the player). */
    private TextToSpeech textToSpeech() throws Exception {
        // The field is read by name, so renaming it in TtsPlayer breaks this helper.
        Field field = TtsPlayer.class.getDeclaredField("textToSpeech");
        field.setAccessible(true);
        return (TextToSpeech) field.get(TtsPlayer.getInstance(activity));
    }
}
