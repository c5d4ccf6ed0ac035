package com.evnolin.dictionarycamera;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evnolin.dictionarycamera.model.Word;
import com.evnolin.dictionarycamera.server.DictionaryServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowWebView;

/** What the tests that drive MainActivity against the local replacement server share. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the local replacement server on its fixed port. */
    public static DictionaryServer startServer() throws Exception {
        DictionaryServer server = new DictionaryServer();
        server.start();
        return server;
    }

    /** Runs what is due on the main looper. */
    public static void idleMainLooper() {
        // Runs only the tasks due now; delayed tasks wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for about 5 s at most. */
    public static void waitUntil(BooleanSupplier condition) {
        // 250 rounds of 20 ms, about 5 s. The condition is checked before each round and once more
        // for the failure message.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idleMainLooper();
            try {
                // The sleep lets the server and background threads answer between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The HTML last loaded into the web view, or "" while it has loaded none. */
    public static String loadedHtml(WebView webView) {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(webView).getLastLoadDataWithBaseURL();
        return data == null || data.data == null ? "" : data.data;
    }

    /** The HTML last loaded into the activity's web view (the dictionary tab's page), or "" while it has loaded none. */
    public static String loadedHtml(Activity activity) {
        return loadedHtml((WebView) activity.findViewById(R.id.web_view));
    }

    /** The text of the title above the dictionary tab's page. */
    public static String titleText(Activity activity) {
        return ((TextView) activity.findViewById(R.id.word_title_text_view)).getText().toString();
    }

    /** The fragment MainActivity shows in its container (the open tab). */
    public static Fragment shownFragment(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    /** Types the text in the search box and sends it with the editor action. */
    public static void typeInSearchBox(Activity activity, String text, int editorAction) {
        EditText searchBox = activity.findViewById(R.id.search_edit_text);
        searchBox.setText(text);
        searchBox.onEditorAction(editorAction);
    }

    /** Types the word in the search box and sends it as a search. */
    public static void search(Activity activity, String word) {
        typeInSearchBox(activity, word, EditorInfo.IME_ACTION_SEARCH);
    }

    /** Taps the link in the activity's web view: the web view client must take it over. */
    public static void tapLink(Activity activity, String url) {
        WebView webView = activity.findViewById(R.id.web_view);
        // shouldOverrideUrlLoading must return true, which means the client handles the link
        // itself.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
    }

    /** The titles of the words. */
    public static List<String> wordTitles(List<Word> words) {
        List<String> titles = new ArrayList<>();
        for (Word word : words) {
            titles.add(word.title);
        }
        return titles;
    }

    /** The titles of the words the list shows. */
    public static List<String> wordTitles(ListView list) {
        List<Word> words = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every adapter item must be a Word, or the cast throws.
            words.add((Word) list.getAdapter().getItem(i));
        }
        return wordTitles(words);
    }
}
