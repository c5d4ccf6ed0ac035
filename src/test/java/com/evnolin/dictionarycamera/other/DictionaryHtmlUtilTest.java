package com.evnolin.dictionarycamera.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnolin.dictionarycamera.model.Jisho;
import com.evnolin.dictionarycamera.model.Word;
import com.evnolin.dictionarycamera.model.Wordnik;
import com.evnolin.dictionarycamera.type.DictionaryRegistry;
import com.evnolin.dictionarycamera.type.DictionaryType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The HTML the dictionary screen shows, built from the pages and answers as the services send them, parts missing. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryHtmlUtilTest {

    /**
     * The %s slot takes either MEANING or nothing; parseTitle returns 辞書 without the じしょ in the
     * yomi span.
     */
    private static final String ENTRY = "<html><head><title>辞書の意味</title></head><body>"
            + "<div class=\"basic_title\"><h1>辞書<span class=\"yomi\">じしょ</span></h1></div>%s</body></html>";
    /**
     * The script inside the meaning text must not reach the output.
     */
    private static final String MEANING = "<div class=\"contents_area meaning_area cx\"><div class=\"contents\"><div class=\"text\">"
            + "<p>ことばを集めた書物。</p><script>ad()</script></div></div></div>";

    @Test
    public void japaneseEntryPageWithAndWithoutItsMeaningArea() {
        Document page = Jsoup.parse(String.format(ENTRY, MEANING));
        assertEquals("辞書", DictionaryHtmlUtil.parseTitle(page));
        String html = DictionaryHtmlUtil.parseMeaning(page.getElementsByClass("contents_area meaning_area cx").first());
        assertTrue(html.contains("ことばを集めた書物。"));
        // The meaning gets a tts link for the title word 辞書, percent-encoded as UTF-8.
        assertTrue(html.contains("tts://%E8%BE%9E%E6%9B%B8"));
        assertFalse(html.contains("ad()"));

        Document bare = Jsoup.parse(String.format(ENTRY, ""));
        assertEquals("辞書", DictionaryHtmlUtil.parseTitle(bare));
        // Without the meaning area, first() yields null and parseMeaning returns an empty string
        // instead of failing.
        assertEquals("", DictionaryHtmlUtil.parseMeaning(bare.getElementsByClass("contents_area meaning_area cx").first()));
    }

    @Test
    public void englishEntryLeavesItsTitleOutOfTheMeaning() {
        Document page = Jsoup.parse("<div class=\"contents-wrap-b\"><div class=\"basic_title\"><h1>camera</h1></div>"
                + "<div class=\"content-box\"><ol><li>カメラ</li></ol></div></div>");
        String html = DictionaryHtmlUtil.parseEnglishMeaning(page.getElementsByClass("contents-wrap-b").first());
        assertTrue(html.contains("<li>カメラ</li>"));
        // The English meaning keeps the content box but drops the basic_title heading.
        assertFalse(html.contains("<h1>"));
        assertEquals("", DictionaryHtmlUtil.parseEnglishMeaning(null));
        // The cast picks the Element-taking parseTitle for the null case.
        assertEquals("", DictionaryHtmlUtil.parseTitle((org.jsoup.nodes.Element) null));
    }

    @Test
    public void searchListKeepsTheEntriesOfTheDictionaryType() {
        // Two /jn/ links belong to COUNTRY_LANGUAGE, the dic=ej link to ENGLISH, and the external
        // ad link to neither type.
        Document list = Jsoup.parse("<ul class=\"content_list idiom lsize\">"
                + "<li><a href=\"/jn/1001/meaning/m0u/\"><p class=\"title\">辞書</p><p class=\"text\">書物</p></a></li>"
                + "<li><a href=\"/jn/1002/meaning/m0u/\">辞典</a></li>"  // no title paragraph
                + "<li><a href=\"/word/detail?dic=ej&amp;id=2001\"><p class=\"title\">dictionary</p></a></li>"
                + "<li><a href=\"https://px.a8.net/svt/ejp?a8mat=1\"><p class=\"title\">PR</p></a></li>"
                + "</ul>");
        List<Word> words = DictionaryHtmlUtil.parseWordList(list, DictionaryType.COUNTRY_LANGUAGE);
        assertEquals(2, words.size());
        assertEquals("辞書", words.get(0).title);
        // An entry without a title paragraph takes its title from the link text.
        assertEquals("辞典", words.get(1).title);
        // The doc id is the link's href without its leading slash.
        assertEquals("jn/1002/meaning/m0u/", DictionaryRegistry.get(words.get(1).dictionaryType).getDocId(words.get(1).wordId));

        words = DictionaryHtmlUtil.parseWordList(list, DictionaryType.ENGLISH);
        assertEquals(1, words.size());
        // The &amp; of the href is decoded to & in the doc id.
        assertEquals("word/detail?dic=ej&id=2001", DictionaryRegistry.get(words.get(0).dictionaryType).getDocId(words.get(0).wordId));

        // A no-result page gives an empty list instead of failing.
        assertTrue(DictionaryHtmlUtil.parseWordList(Jsoup.parse("<p class=\"noresult\">見つかりません</p>"), DictionaryType.ENGLISH).isEmpty());
    }

    @Test
    public void jishoAndWordnikAnswersWithPartsMissing() {
        Jisho.Japanese kanaOnly = new Jisho.Japanese();
        kanaOnly.reading = "ねこ";
        Jisho.Data data = new Jisho.Data();
        data.slug = "猫";
        data.japanese = Collections.singletonList(kanaOnly);  // and no senses
        Jisho jisho = new Jisho();
        jisho.data = Collections.singletonList(data);
        String html = DictionaryHtmlUtil.toHtml(jisho);
        assertTrue(html.contains("<h3>ねこ"));
        // With no word field, the kana reading serves as both the heading and the text of the tts
        // link.
        assertTrue(html.contains("tts://%E3%81%AD%E3%81%93"));

        Wordnik.Entry entry = new Wordnik.Entry();
        entry.definitions = Arrays.asList("A large animal of the desert.");  // and no examples
        html = DictionaryHtmlUtil.entriesToHtml(Collections.singletonList(entry));
        assertTrue(html.contains("<li>A large animal of the desert.</li>"));
        // With no examples, no element with the example class is written.
        assertFalse(html.contains("example\""));
    }

    @Test
    public void chineseSitesWithoutTheirBox() {
        Document page = Jsoup.parse("<div class=\"resultbox\"><h3 class=\"word\">字典</h3><ol><li>工具書。</li></ol></div>");
        String html = DictionaryHtmlUtil.parseChineseMeaning(page.getElementsByClass("resultbox").first());
        assertTrue(html.contains("工具書。"));
        // The tts link carries 字典, the word from the result box's heading.
        assertTrue(html.contains("tts://%E5%AD%97%E5%85%B8"));
        // No mainbox on the page makes first() null, and the Chinese-English parser returns an
        // empty string.
        assertEquals("", DictionaryHtmlUtil.parseChineseEnglishMeaning(page.getElementsByClass("mainbox").first()));
    }
}
