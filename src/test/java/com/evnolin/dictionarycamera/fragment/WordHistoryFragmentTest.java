package com.evnolin.dictionarycamera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.evnolin.dictionarycamera.R;
import com.evnolin.dictionarycamera.activity.MainActivity;
import com.evnolin.dictionarycamera.model.Word;
import com.evnolin.dictionarycamera.server.DictionaryServer;
import com.evnolin.dictionarycamera.type.DictionaryRegistry;
import com.evnolin.dictionarycamera.type.DictionaryType;
import com.evnolin.dictionarycamera.util.CurrentWordManager;
import com.evnolin.dictionarycamera.util.PushRepository;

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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja")
public class WordHistoryFragmentTest {

    private final DictionaryServer server = new DictionaryServer();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        CurrentWordManager.getInstance().reset();
        server.start();
        controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        activity = controller.get();
        WebView page = activity.findViewById(R.id.web_view);
        waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);  // the ranking
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void lookedUpWordsAreStoredOnceAndListedNewestFirst() {
        lookUp("辞書");
        lookUp("辞書");
        lookUp("辞");
        ListView candidates = activity.findViewById(R.id.list_view);
        row(candidates, 1).performClick();  // 辞典 in the candidate list
        waitUntil(() -> activity.findViewById(R.id.share_button).getVisibility() == View.VISIBLE);
        // a word of the other dictionary type is not listed
        PushRepository.getInstance().addWord(new Word(DictionaryRegistry.ENGLISH_JAPANESE.ordinal(), 2002, "camera", System.currentTimeMillis(), "ja"));

        activity.findViewById(R.id.navigation_history).performClick();

        assertEquals("[辞典, 辞書]", titles(historyList()));
        assertEquals(2, PushRepository.getInstance().getWords(DictionaryType.COUNTRY_LANGUAGE).size());
    }

    @Test
    public void aTappedWordShowsItsEntryAndTheDeleteButtonRemovesIt() {
        lookUp("辞書");
        lookUp("写真");
        activity.findViewById(R.id.navigation_history).performClick();
        ListView list = historyList();

        View jisho = row(list, 1);
        jisho.performClick();
        WebView entry = jisho.findViewById(R.id.web_view);
        waitUntil(() -> shadowOf(entry).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(entry).getLastLoadDataWithBaseURL().data.contains("ことばや文字を集めて"));

        row(list, 0).findViewById(R.id.delete_button).performClick();
        assertEquals("[辞書]", titles(list));
        assertEquals("[辞書]", titles(PushRepository.getInstance().getWords(DictionaryType.COUNTRY_LANGUAGE)));
    }

    @Test
    public void candidateListsAndWordsNotFoundLeaveTheHistoryEmpty() {
        lookUp("辞");
        lookUp("存在しない言葉");
        WebView page = activity.findViewById(R.id.web_view);
        waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL().data.contains("websearch://"));

        activity.findViewById(R.id.navigation_history).performClick();

        assertEquals(0, historyList().getAdapter().getCount());
        assertNull(historyList().getChildAt(0));
    }

    /** Types the word in the dictionary tab's search box and waits for the entry or the candidate list. */
    private void lookUp(String word) {
        EditText searchBox = activity.findViewById(R.id.search_edit_text);
        View share = activity.findViewById(R.id.share_button);
        View candidates = activity.findViewById(R.id.list_view);
        searchBox.setText(word);
        searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> share.getVisibility() == View.VISIBLE || candidates.getVisibility() == View.VISIBLE);
    }

    private ListView historyList() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.word_history_list_view);
    }

    private static View row(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(position);
    }

    private static String titles(ListView list) {
        List<Word> words = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            words.add((Word) list.getAdapter().getItem(i));
        }
        return titles(words);
    }

    private static String titles(List<Word> words) {
        List<String> titles = new ArrayList<>();
        for (Word word : words) {
            titles.add(word.title);
        }
        return titles.toString();
    }

    private static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
