/*
 * Checks that TextFormatter.normalize makes hiragana, katakana and half-width katakana equal,
 * ignores half- and full-width spaces, and folds full-width letters and digits. It also checks
 * that a different word or a shorter reading stays distinct.
 */
package com.evnolin.dictionarycamera.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Typed vocabulary answers are compared after normalize: width, kana form and spaces do not count. */
@RunWith(RobolectricTestRunner.class)
public class TextFormatterTest {

    @Test
    public void answersTypedInAnotherFormCompareEqual() {
        assertEquals(TextFormatter.normalize("かくしん"), TextFormatter.normalize("カクシン"));
        assertEquals(TextFormatter.normalize("かくしん"), TextFormatter.normalize("ｶｸｼﾝ"));
        // One leading half-width space, one full-width space inside and one trailing half-width
        // space are all dropped.
        assertEquals(TextFormatter.normalize("核心"), TextFormatter.normalize(" 核　心 "));
        assertEquals(TextFormatter.normalize("ABC123"), TextFormatter.normalize("ＡＢＣ１２３"));
        // null gives the empty string rather than throwing.
        assertEquals("", TextFormatter.normalize(null));
    }

    @Test
    public void differentAnswersStayDifferent() {
        assertNotEquals(TextFormatter.normalize("核心"), TextFormatter.normalize("確信"));
        assertNotEquals(TextFormatter.normalize("かくしん"), TextFormatter.normalize("かくし"));
    }
}
