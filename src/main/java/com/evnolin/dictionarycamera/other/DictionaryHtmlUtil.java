package com.evnolin.dictionarycamera.other;

import com.evnolin.dictionarycamera.model.Jisho;
import com.evnolin.dictionarycamera.model.PushContent;
import com.evnolin.dictionarycamera.model.PushContentKanji;
import com.evnolin.dictionarycamera.model.PushContentVocabularySkill;
import com.evnolin.dictionarycamera.model.Word;
import com.evnolin.dictionarycamera.model.Wordnik;
import com.evnolin.dictionarycamera.type.DictionaryRegistry;
import com.evnolin.dictionarycamera.type.DictionaryType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Entities;

/**
 * Builds the HTML the web views show: from the dictionary pages (the Japanese site's entry and srch
 * list pages, the two Chinese sites, wiki pages), from the Jisho and Wordnik answers, and from the push
 * contents. A missing element gives an empty string (or an empty list), never an exception.
 */
public class DictionaryHtmlUtil {

    /**
     * Selector of what meaningHtml and formatWiki strip from their clones: scripts, styles,
     * frames, ad slots, wiki edit links and reference superscripts.
     */
    private static final String CLUTTER = "script, style, iframe, ins, .ad, .mw-editsection, sup.reference";

    public static String wrapHtml(String body) {
        // A null body gives an empty page rather than the text null.
        return "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>body{line-height:1.6;} a.tts{text-decoration:none;} .example{color:#666;}</style>"
                + "</head><body>" + (body == null ? "" : body) + "</body></html>";
    }

    /** A quote of a great man: its text and its author (both HTML), the author linked when it has a page. */
    public static String toHtml(PushContent pushContent) {
        String author = pushContent.author == null ? "" : pushContent.author;
        // An empty or null authorUrl leaves the author unlinked; only the URL is escaped for the
        // attribute.
        if (pushContent.authorUrl != null && !pushContent.authorUrl.isEmpty()) {
            author = "<a href=\"" + Entities.escape(pushContent.authorUrl) + "\">" + author + "</a>";
        }
        return wrapHtml("<blockquote>" + (pushContent.content == null ? "" : pushContent.content) + "</blockquote>"
                + "<p class=\"author\">" + author + "</p>");
    }

    /** A vocabulary question; the answer is typed into the search field. */
    public static String toHtml(PushContentVocabularySkill vocabularySkill) {
        // id counts from 0, so id 0 shows as Q.1.
        return wrapHtml("<p class=\"number\">Q." + (vocabularySkill.id + 1) + "</p>"
                + "<p class=\"quiz\">" + escape(vocabularySkill.quiz) + "</p>");
    }

    /** A kanji question whose two answer choices are kanji:// links (the order is fixed by the question id). */
    public static String toHtml(PushContentKanji kanji) {
        String correct = choiceLink(kanji.correct_answer);
        String incorrect = choiceLink(kanji.incorrect_answer);
        // Even ids put the correct answer first and odd ids put it second, so id 4 shows correct
        // then incorrect and id 5 the reverse; a full-width space separates the two.
        return wrapHtml("<p class=\"number\">Q." + (kanji.id + 1) + "</p>"
                + "<p class=\"quiz\">" + escape(kanji.quiz) + "</p>"
                + "<p class=\"choices\">" + (kanji.id % 2 == 0 ? correct + "　" + incorrect : incorrect + "　" + correct) + "</p>");
    }

    /**
     * One h3 per result, holding its first Japanese form, an optional reading and a tts link,
     * followed by an ordered list of its senses.
     */
    public static String toHtml(Jisho jisho) {
        StringBuilder sb = new StringBuilder();
        if (jisho.data != null) {
            for (Jisho.Data data : jisho.data) {
                String word = data.slug;
                String reading = null;
                // Without a japanese list the slug stands as the word. Otherwise a missing written
                // form falls back to the reading, and the reading is then not shown a second time:
                // word null and reading taberu give the heading taberu with no small text.
                if (data.japanese != null && !data.japanese.isEmpty()) {
                    Jisho.Japanese japanese = data.japanese.get(0);
                    word = japanese.word != null ? japanese.word : japanese.reading;
                    reading = japanese.word != null ? japanese.reading : null;
                }
                sb.append("<h3>").append(escape(word));
                if (reading != null) {
                    sb.append(" <small>").append(escape(reading)).append("</small>");
                }
                sb.append(ttsLink(word)).append("</h3><ol>");
                if (data.senses != null) {
                    for (Jisho.Sense sense : data.senses) {
                        sb.append("<li>");
                        // Parts of speech are joined with commas in italics and definitions with
                        // semicolons, so Noun with cat and feline gives the italic Noun followed
                        // by cat; feline.
                        if (sense.parts_of_speech != null && !sense.parts_of_speech.isEmpty()) {
                            sb.append("<i>").append(escape(String.join(", ", sense.parts_of_speech))).append("</i> ");
                        }
                        if (sense.english_definitions != null) {
                            sb.append(escape(String.join("; ", sense.english_definitions)));
                        }
                        sb.append("</li>");
                    }
                }
                sb.append("</ol>");
            }
        }
        return wrapHtml(sb.toString());
    }

    /**
     * Each entry gets its own ordered list of definitions followed by its examples in grey italic
     * paragraphs; a null list only skips that part.
     */
    public static String entriesToHtml(List<Wordnik.Entry> entries) {
        StringBuilder sb = new StringBuilder();
        if (entries != null) {
            for (Wordnik.Entry entry : entries) {
                sb.append("<ol>");
                if (entry.definitions != null) {
                    for (String definition : entry.definitions) {
                        sb.append("<li>").append(escape(definition)).append("</li>");
                    }
                }
                sb.append("</ol>");
                if (entry.examples != null) {
                    for (String example : entry.examples) {
                        sb.append("<p class=\"example\"><i>").append(escape(example)).append("</i></p>");
                    }
                }
            }
        }
        return wrapHtml(sb.toString());
    }

    /** The Chinese dictionary's resultbox. */
    public static String parseChineseMeaning(Element resultBox) {
        return meaningHtml(resultBox, headWord(resultBox));
    }

    /** The Chinese-English dictionary's mainbox. */
    public static String parseChineseEnglishMeaning(Element mainBox) {
        return meaningHtml(mainBox, headWord(mainBox));
    }

    /** The Japanese site's meaning area (contents_area meaning_area cx); the head word is the page's title. */
    public static String parseMeaning(Element meaningArea) {
        // The head word comes from the owning document, not the area; a null area gives an empty
        // title before ownerDocument is called, and an element without an owner also gets one from
        // parseTitle.
        return meaningHtml(meaningArea, meaningArea == null ? "" : parseTitle(meaningArea.ownerDocument()));
    }

    /** The Japanese site's English entry (contents-wrap-b), its title left out of the meaning. */
    public static String parseEnglishMeaning(Element contents) {
        if (contents == null) {
            return "";
        }
        // Cloned so that removing the title leaves the caller's page unchanged; headWord still
        // reads the original element, so the tts link keeps the removed title's word.
        Element copy = contents.clone();
        copy.select("h1, .basic_title").remove();
        return meaningHtml(copy, headWord(contents));
    }

    /** The head word in an entry element (its first heading), or "". */
    public static String parseTitle(Element element) {
        return headWord(element);
    }

    /** The head word of the Japanese site's entry page (.basic_title h1 without its reading), or "". */
    public static String parseTitle(Document document) {
        if (document == null) {
            return "";
        }
        Element h1 = document.selectFirst(".basic_title h1");
        if (h1 == null) {
            // With no such heading, the text of the page's title element is used instead.
            return document.title();
        }
        // ownText leaves out the text of child elements, such as a nested reading, and the full
        // text is used only when the h1 has no text of its own.
        return h1.ownText().trim().isEmpty() ? h1.text().trim() : h1.ownText().trim();
    }

    /** The words of the Japanese site's srch list page that belong to a dictionary of the type. */
    public static List<Word> parseWordList(Document document, DictionaryType dictionaryType) {
        List<Word> words = new ArrayList<>();
        if (document == null) {
            return words;
        }
        // A link is kept only when DictionaryRegistry recognises its URL and the type matches;
        // other links are skipped silently.
        for (Element link : document.select("ul.content_list a[href]")) {
            String href = link.attr("href");
            DictionaryRegistry registry = DictionaryRegistry.fromUrl(href);
            if (registry == null || registry.getDictionaryType() != dictionaryType) {
                continue;
            }
            // Links with a query take the digits that end the URL, and other links take the first
            // all-digit segment between slashes: jj/12345/ gives 12345, and one ending in ?id=678
            // gives 678.
            Matcher matcher = href.contains("?")
                    ? Pattern.compile("([0-9]+)$").matcher(href)
                    : Pattern.compile("/([0-9]+)/").matcher(href);
            // A link where no id is found is dropped rather than added with a wrong id.
            if (!matcher.find()) {
                continue;
            }
            Element title = link.selectFirst(".title");
            // The Word gets the registry's ordinal, the parsed id and the .title text, or the
            // whole link text when the link has no .title element.
            words.add(new Word(registry.ordinal(), Long.parseLong(matcher.group(1)),
                    (title != null ? title : link).text().trim()));
        }
        return words;
    }

    public static String formatWiki(Document document) {
        if (document == null) {
            return "";
        }
        // The body is cloned so the caller's document is kept; only the body's inner HTML is
        // wrapped, so the page's own head and styles are dropped.
        Element body = document.body().clone();
        body.select(CLUTTER).remove();
        return wrapHtml(body.html());
    }

    private static String meaningHtml(Element element, String headWord) {
        if (element == null) {
            return "";
        }
        Element copy = element.clone();
        copy.select(CLUTTER).remove();
        // With no head word there is no speaker paragraph, only the cleaned content.
        String tts = headWord.isEmpty() ? "" : "<p>" + ttsLink(headWord) + "</p>";
        return wrapHtml(tts + copy.html());
    }

    private static String headWord(Element element) {
        if (element == null) {
            return "";
        }
        // The first match in document order among h1, h2, h3 and .word elements; ownText is then
        // preferred over the full text, as in parseTitle.
        Element heading = element.selectFirst("h1, h2, h3, .word");
        if (heading == null) {
            return "";
        }
        return heading.ownText().trim().isEmpty() ? heading.text().trim() : heading.ownText().trim();
    }

    private static String ttsLink(String word) {
        if (word == null || word.isEmpty()) {
            return "";
        }
        // The target carries the URL-encoded word, so spaces become plus signs and non-ASCII
        // characters become percent escapes; a null or empty word gives no link at all.
        return " <a class=\"tts\" href=\"tts://" + encode(word) + "\">&#x1f50a;</a>";
    }

    private static String choiceLink(String answer) {
        return "<a href=\"kanji://" + encode(answer) + "\">" + escape(answer) + "</a>";
    }

    private static String escape(String text) {
        // null becomes empty text, and other text has markup characters such as the angle brackets
        // and ampersand escaped.
        return text == null ? "" : Entities.escape(text);
    }

    private static String encode(String text) {
        try {
            // The JVM always supports UTF-8, so the catch is there only for the checked exception;
            // null encodes as empty text.
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
