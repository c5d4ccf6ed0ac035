/*
 * Drives MainActivity under Robolectric against a DictionaryServer started anew for each test. The
 * tests cover the first screen, tab switching, back presses, dictionary-type switching,
 * notification intents, the special list dialog and ad removal. Each activity is built through
 * start(), which keeps its controller so tearDown can take the activity down before the test
 * purchases are cleared and the server is stopped. The fragment checks go through shown(), which
 * first runs what the main looper has due, so work posted by a click or an intent is done before
 * the shown fragment is read.
 */
package com.evnolin.dictionarycamera.activity;

import static com.evnolin.dictionarycamera.AppTestSupport.idleMainLooper;
import static com.evnolin.dictionarycamera.AppTestSupport.loadedHtml;
import static com.evnolin.dictionarycamera.AppTestSupport.search;
import static com.evnolin.dictionarycamera.AppTestSupport.shownFragment;
import static com.evnolin.dictionarycamera.AppTestSupport.startServer;
import static com.evnolin.dictionarycamera.AppTestSupport.titleText;
import static com.evnolin.dictionarycamera.AppTestSupport.waitUntil;
import static com.evnolin.dictionarycamera.AppTestSupport.wordTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.evnolin.dictionarycamera.R;
import com.evnolin.dictionarycamera.event.AdDeleteEvent;
import com.evnolin.dictionarycamera.event.SpecialEvent;
import com.evnolin.dictionarycamera.fragment.DictionaryBrowserFragment;
import com.evnolin.dictionarycamera.fragment.NewCameraFragment;
import com.evnolin.dictionarycamera.fragment.SpecialFragment;
import com.evnolin.dictionarycamera.fragment.WordHistoryFragment;
import com.evnolin.dictionarycamera.model.PushContent;
import com.evnolin.dictionarycamera.model.PushContentKanji;
import com.evnolin.dictionarycamera.model.PushContentVocabularySkill;
import com.evnolin.dictionarycamera.model.Word;
import com.evnolin.dictionarycamera.server.DictionaryServer;
import com.evnolin.dictionarycamera.type.DictionaryRegistry;
import com.evnolin.dictionarycamera.type.DictionaryType;
import com.evnolin.dictionarycamera.type.PushType;
import com.evnolin.dictionarycamera.util.CurrentWordManager;
import com.evnolin.dictionarycamera.util.PurchaseManager;
import com.evnolin.dictionarycamera.util.PushRepository;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Resources resolve with the "ja" qualifier, so the titles the tests compare are the Japanese
 * strings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja")
public class MainActivityTest {

    private DictionaryServer server;
    /**
     * Every activity built by start(), in the order built; index 0 is the first one a test
     * started.
     */
    private final List<ActivityController<MainActivity>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Clears the shared word state: no current, previous or camera words and no dictionary
        // type, so one test's searches cannot change another's screen.
        CurrentWordManager.getInstance().reset();
        server = startServer();
    }

    @After
    public void tearDown() {
        // Pause, stop and destroy in lifecycle order, so no activity of this test stays live into
        // the next.
        for (ActivityController<MainActivity> controller : controllers) {
            controller.pause().stop().destroy();
        }
        // Drops purchases set with setPurchasedForTest, so a paid ad removal does not carry into
        // other tests.
        BillingClient.clearPurchasesForTest();
        server.stop();
    }

    @Test
    public void showsTheFirstScreen() {
        MainActivity activity = start(new Intent());
        WebView webView = activity.findViewById(R.id.web_view);
        // The first page comes from the server, so the test waits, for about 5 s at most, until
        // the web view has loaded any HTML.
        waitUntil(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);

        // The printed title, page text, tabs and radio buttons are only output to read; the
        // asserts below do the checking.
        System.out.println("title: " + titleText(activity));
        System.out.println("page: " + Jsoup.parse(loadedHtml(webView)).text());
        ViewGroup navigation = activity.findViewById(R.id.navigation);
        for (int i = 0; i < navigation.getChildCount(); i++) {
            System.out.println("tab: " + ((TextView) navigation.getChildAt(i)).getText());
        }
        for (int id : new int[]{R.id.japanese_radio_button, R.id.english_radio_button, R.id.wiki_radio_button}) {
            RadioButton button = activity.findViewById(id);
            System.out.println("radio: " + button.getText() + (button.isChecked() ? " (checked)" : ""));
        }

        assertEquals("検索ランキング", titleText(activity));
        // Four tabs: dictionary, history, special and camera, as eachTabOpensItsScreen opens them.
        assertEquals(4, navigation.getChildCount());
        assertTrue(((RadioButton) activity.findViewById(R.id.japanese_radio_button)).isChecked());
    }

    @Test
    public void theFirstLaunchShowsTheRankingThoughAMidAdIsDue() {
        Map<String, Object> config = new HashMap<>();
        // A mid_ad_rate of 1.0 is set as the remote config default before either launch.
        config.put("mid_ad_rate", 1.0);
        FirebaseRemoteConfig.getInstance().setDefaults(config);

        assertEquals("検索ランキング", titleText(start(new Intent())));
        // The second start, with the same rate, no longer shows the ranking title; only the first
        // launch is kept on it.
        assertNotEquals("検索ランキング", titleText(start(new Intent())));
    }

    @Test
    public void eachTabOpensItsScreen() {
        MainActivity activity = start(new Intent());
        assertTrue(shown(activity) instanceof DictionaryBrowserFragment);
        activity.findViewById(R.id.navigation_history).performClick();
        assertTrue(shown(activity) instanceof WordHistoryFragment);
        activity.findViewById(R.id.navigation_special).performClick();
        assertTrue(shown(activity) instanceof SpecialFragment);
        activity.findViewById(R.id.navigation_camera).performClick();
        assertTrue(shown(activity) instanceof NewCameraFragment);
        activity.findViewById(R.id.navigation_dictionary).performClick();
        assertTrue(shown(activity) instanceof DictionaryBrowserFragment);
    }

    @Test
    public void backOnALookedUpWordReturnsToTheRankingThenLeaves() {
        MainActivity activity = start(new Intent());
        Map<String, Object> config = new HashMap<>();
        // The rate is set to 0.0 after the first launch, before the search and the back presses.
        config.put("mid_ad_rate", 0.0);
        FirebaseRemoteConfig.getInstance().setDefaults(config);
        search(activity, "写真");
        // The share button turning visible is taken as the looked-up word's page being shown.
        waitUntil(() -> activity.findViewById(R.id.share_button).getVisibility() == View.VISIBLE);

        // The first back leaves the word for the ranking and keeps the activity open.
        activity.onBackPressed();
        idleMainLooper();
        assertEquals("検索ランキング", titleText(activity));
        assertFalse(activity.isFinishing());

        // The second back, from the ranking, finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchingTheDictionaryTypeReloadsTheShownTabWithThatType() {
        // One word is stored under the JAPANESE registry and one under ENGLISH_JAPANESE. getWords
        // keeps only the registries whose dictionary type matches, so the history tab lists just
        // one of them.
        PushRepository.getInstance().addWord(new Word(DictionaryRegistry.JAPANESE.ordinal(), 1001, "辞書", 1000, "ja"));
        PushRepository.getInstance().addWord(new Word(DictionaryRegistry.ENGLISH_JAPANESE.ordinal(), 2002, "camera", 2000, "ja"));
        MainActivity activity = start(new Intent());
        activity.findViewById(R.id.navigation_history).performClick();
        Fragment before = shown(activity);
        assertEquals("[辞書]", historyTitles(activity));

        ((RadioButton) activity.findViewById(R.id.english_radio_button)).setChecked(true);

        assertEquals(DictionaryType.ENGLISH, activity.getDictionaryType());
        assertTrue(shown(activity) instanceof WordHistoryFragment);
        // Checking the English radio button puts a new WordHistoryFragment in place of the old
        // one, not the same instance reloaded.
        assertNotSame(before, shown(activity));
        assertEquals("[camera]", historyTitles(activity));
    }

    @Test
    public void eachNotificationExtraOpensItsScreen() {
        // Feed id 1 is shown with a title ending "No.2": the number shown is one past the feed id.
        PushContent quote = new PushContent(1);
        quote.feedType = PushType.QUOTES_OF_GREAT_MEN.getFeedType();
        quote.content = "為せば成る、為さねば成らぬ何事も。";
        quote.author = "上杉鷹山<br>（米沢藩主）";
        MainActivity fromQuote = start(new Intent().putExtra("push_content", quote));
        assertTrue(shown(fromQuote) instanceof DictionaryBrowserFragment);
        assertTrue(loadedHtml(fromQuote).contains("為せば成る"));
        assertTrue(titleText(fromQuote).endsWith("No.2"));

        // The "setting" extra with a push type opens the special tab instead of the dictionary.
        MainActivity fromSetting = start(new Intent().putExtra("setting", true).putExtra("push_content_type", PushType.PUZZLED_KANJI));
        assertTrue(shown(fromSetting) instanceof SpecialFragment);

        // a notification that comes while the app is open
        ActivityController<MainActivity> controller = controllers.get(0);
        // The intent goes to the first controller, the one whose activity is fromQuote, so
        // fromQuote is checked after it.
        ArrayList<PushContentVocabularySkill> vocabularySkills = new ArrayList<>();
        PushContentVocabularySkill vocabularySkill = new PushContentVocabularySkill(0);
        vocabularySkill.quiz = "物事の最も大切なところ。";
        vocabularySkill.answer = "核心";
        vocabularySkills.add(vocabularySkill);
        controller.newIntent(new Intent().putExtra("push_content_vocabulary_skill", vocabularySkills));
        assertTrue(shown(fromQuote) instanceof DictionaryBrowserFragment);
        assertTrue(loadedHtml(fromQuote).contains("物事の最も大切なところ。"));

        ArrayList<PushContentKanji> kanjis = new ArrayList<>();
        PushContentKanji kanji = new PushContentKanji(0);
        kanji.quiz = "「かんぺき」を漢字で書くと？";
        kanji.correct_answer = "完璧";
        kanji.incorrect_answer = "完壁";
        kanjis.add(kanji);
        controller.newIntent(new Intent().putExtra("push_content_kanji", kanjis));
        // No shown() call comes before this read, so the looper is idled here; at the vocabulary
        // step, shown() did it.
        idleMainLooper();
        assertTrue(loadedHtml(fromQuote).contains("「かんぺき」を漢字で書くと？"));
    }

    @Test
    public void specialEventShowsTheReceivedContentsOfItsType() {
        // Feed ids 0 and 1 are stored; getPushContents orders them by feed id, so the second quote
        // is at row 1.
        PushRepository.getInstance().addPushContent(quote(0, "天は人の上に人を造らず人の下に人を造らず。", "福沢諭吉<br>（啓蒙思想家）"));
        PushRepository.getInstance().addPushContent(quote(1, "為せば成る、為さねば成らぬ何事も。", "上杉鷹山<br>（米沢藩主）"));
        start(new Intent());

        EventBus.getDefault().post(new SpecialEvent(PushType.QUOTES_OF_GREAT_MEN));
        idleMainLooper();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.special_detail_list_view);
        // The list has one row for each phrase of the type (365 quotes), not one for each stored
        // quote.
        assertEquals(PushType.QUOTES_OF_GREAT_MEN.getPhraseCount(), list.getAdapter().getCount());
        View second = list.getAdapter().getView(1, null, list);
        assertTrue(((TextView) second.findViewById(R.id.title_text_view)).getText().toString().contains("上杉鷹山"));
        // Tapping the row loads the quote's text into the web view inside that row.
        second.performClick();
        WebView text = second.findViewById(R.id.web_view);
        assertTrue(loadedHtml(text).contains("為せば成る"));
    }

    @Test
    public void deletingTheAdLeavesItInPlaceUnlessPaid() {
        MainActivity activity = start(new Intent());
        LinearLayout adLayout = activity.findViewById(R.id.adLayout);
        // Runs what is due within 1 s, so the ad is in its layout before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, adLayout.getVisibility());
        assertEquals(1, adLayout.getChildCount());

        // what the delete-ad button posts: the billing stand-in answers unpaid
        EventBus.getDefault().post(new AdDeleteEvent());
        // With nothing bought, the delete event leaves the ad visible.
        idleMainLooper();
        assertEquals(View.VISIBLE, adLayout.getVisibility());

        // PurchaseManager.isPurchased asks the billing client, so marking remove_ads bought makes
        // the next delete event hide the layout.
        BillingClient.setPurchasedForTest(PurchaseManager.PRODUCT_REMOVE_ADS, true);
        EventBus.getDefault().post(new AdDeleteEvent());
        idleMainLooper();
        assertEquals(View.GONE, adLayout.getVisibility());
    }

    private MainActivity start(Intent intent) {
        // setup() takes the activity through create, start and resume; the controller is kept for
        // tearDown.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private static Fragment shown(MainActivity activity) {
        idleMainLooper();
        return shownFragment(activity);
    }

    private static String historyTitles(MainActivity activity) {
        // The history list's titles, in list order, as text such as "[辞書]".
        return wordTitles((ListView) shown(activity).getView().findViewById(R.id.word_history_list_view)).toString();
    }

    /**
     * A quote of the QUOTES_OF_GREAT_MEN feed type with the given feed id, as the repository
     * stores it.
     */
    private static PushContent quote(int feedId, String content, String author) {
        PushContent quote = new PushContent(feedId);
        quote.feedType = PushType.QUOTES_OF_GREAT_MEN.getFeedType();
        quote.content = content;
        quote.author = author;
        quote.authorUrl = "https://ja.wikipedia.org/";
        return quote;
    }
}
