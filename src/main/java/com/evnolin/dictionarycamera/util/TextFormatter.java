package com.evnolin.dictionarycamera.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.text.Normalizer;

/**
 * Text helpers: HTML to styled text, and the form typed quiz answers are compared in.
 */
public class TextFormatter {

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        String source = html == null ? "" : html;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source);
        }
    }

    /**
     * Full-width letters and digits become half-width (NFKC), katakana becomes hiragana,
     * and spaces are removed, so that answers typed in either form compare equal.
     */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        String normalized = Normalizer.normalize(text, Normalizer.Form.NFKC);
        StringBuilder builder = new StringBuilder(normalized.length());
        for (int i = 0; i < normalized.length(); i++) {
            char c = normalized.charAt(i);
            if (Character.isWhitespace(c) || Character.isSpaceChar(c)) {
                continue;
            }
            // katakana ァ..ヶ to hiragana ぁ..ゖ
            if (c >= '\u30A1' && c <= '\u30F6') {
                c = (char) (c - 0x60);
            }
            builder.append(c);
        }
        return builder.toString().trim();
    }
}
