/*
 * Checks MainActivity's history tab: words looked up in the dictionary tab are stored through
 * PushRepository and listed by the history fragment. setUp resets the current word, starts the
 * server, builds the activity and waits until the start page has been loaded into the WebView, so
 * each test begins from a settled screen. Tests look words up with lookUp, open navigation_history
 * and read the list. Rows are measured and laid out by hand with row() so the ListView has child
 * views to click and inspect.
 */
package com.evnolin.dictionarycamera.fragment;

import static com.evnolin.dictionarycamera.AppTestSupport.idleMainLooper;
import static com.evnolin.dictionarycamera.AppTestSupport.loadedHtml;
import static com.evnolin.dictionarycamera.AppTestSupport.search;
import static com.evnolin.dictionarycamera.AppTestSupport.startServer;
import static com.evnolin.dictionarycamera.AppTestSupport.waitUntil;
import static com.evnolin.dictionarycamera.AppTestSupport.wordTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.evnolin.dictionarycamera.R;
import com.evnolin.dictionarycamera.activity.MainActivity;
import com.evnolin.dictionarycamera.model.Word;
import com.evnolin.dictionarycamera.server.DictionaryServer;
import com.evnolin.dictionarycamera.type.DictionaryRegistry;
import com.evnolin.dictionarycamera.type.DictionaryType;
import com.evnolin.dictionarycamera.util.CurrentWordManager;
import com.evnolin.dictionarycamera.util.PushRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja")
public class WordHistoryFragmentTest {

    private DictionaryServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        CurrentWordManager.getInstance().reset();
        server = startServer();
        // Builds the activity with an empty launch intent.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        activity = controller.get();
        WebView page = activity.findViewById(R.id.web_view);
        // The start page comes from the server asynchronously; a non-null loadDataWithBaseURL call
        // shows it has arrived.
        waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);  // the ranking
    }

    @After
    public void tearDown() {
        // No null check is needed here: setUp always builds the activity.
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void lookedUpWordsAreStoredOnceAndListedNewestFirst() {
        lookUp("辞書");
        // The same word looked up twice should be stored only once.
        lookUp("辞書");
        // "辞" opens the candidate list, which itself adds no history entry.
        lookUp("辞");
        ListView candidates = activity.findViewById(R.id.list_view);
        row(candidates, 1).performClick();  // 辞典 in the candidate list
        // The share button appears once 辞典's entry is shown.
        waitUntil(() -> activity.findViewById(R.id.share_button).getVisibility() == View.VISIBLE);
        // a word of the other dictionary type is not listed
        PushRepository.getInstance().addWord(new Word(DictionaryRegistry.ENGLISH_JAPANESE.ordinal(), 2002, "camera", System.currentTimeMillis(), "ja"));

        activity.findViewById(R.id.navigation_history).performClick();

        // 辞典 was looked up last, so it comes first; 辞書 appears once despite two lookups, and the
        // English word is left out.
        assertEquals("[辞典, 辞書]", wordTitles(historyList()).toString());
        // The repository also holds two words of this type, so duplicates are not only hidden in
        // the list.
        assertEquals(2, PushRepository.getInstance().getWords(DictionaryType.COUNTRY_LANGUAGE).size());
    }

    @Test
    public void aTappedWordShowsItsEntryAndTheDeleteButtonRemovesIt() {
        lookUp("辞書");
        lookUp("写真");
        activity.findViewById(R.id.navigation_history).performClick();
        ListView list = historyList();

        // Row 1 is 辞書 because 写真, looked up later, is row 0.
        View jisho = row(list, 1);
        jisho.performClick();
        // The entry opens in a WebView inside the tapped row, not on the dictionary tab.
        WebView entry = jisho.findViewById(R.id.web_view);
        waitUntil(() -> shadowOf(entry).getLastLoadDataWithBaseURL() != null);
        assertTrue(loadedHtml(entry).contains("ことばや文字を集めて"));

        // Deleting row 0 removes 写真 from both the list and the repository, leaving 辞書.
        row(list, 0).findViewById(R.id.delete_button).performClick();
        assertEquals("[辞書]", wordTitles(list).toString());
        assertEquals("[辞書]", wordTitles(PushRepository.getInstance().getWords(DictionaryType.COUNTRY_LANGUAGE)).toString());
    }

    @Test
    public void candidateListsAndWordsNotFoundLeaveTheHistoryEmpty() {
        lookUp("辞");
        lookUp("存在しない言葉");
        WebView page = activity.findViewById(R.id.web_view);
        waitUntil(() -> loadedHtml(page).contains("websearch://"));

        activity.findViewById(R.id.navigation_history).performClick();

        assertEquals(0, historyList().getAdapter().getCount());
        // With an empty adapter the list has no child rows at all.
        assertNull(historyList().getChildAt(0));
    }

    /** Types the word in the dictionary tab's search box and waits for the entry or the candidate list. */
    private void lookUp(String word) {
        View share = activity.findViewById(R.id.share_button);
        View candidates = activity.findViewById(R.id.list_view);
        search(activity, word);
        // Either the share button (an entry) or the candidate list shows that the lookup has
        // finished.
        waitUntil(() -> share.getVisibility() == View.VISIBLE || candidates.getVisibility() == View.VISIBLE);
    }

    private ListView historyList() {
        // Idling lets the tab switch finish before the list is looked up.
        idleMainLooper();
        return activity.findViewById(R.id.word_history_list_view);
    }

    private static View row(ListView list, int position) {
        idleMainLooper();
        // A ListView creates its child rows only during layout, so the test measures and lays it
        // out on a 480x800 area before reading a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(position);
    }
}
