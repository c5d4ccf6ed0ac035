package com.evnolin.dictionarycamera.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A candidate row's getDocId is the page fetchEntry loads, and that page's path or query names the dictionary again. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryRegistryTest {

    @Test
    public void siteEntryPagesRoundTrip() {
        HttpUrl site = HttpUrl.parse("http://127.0.0.1:18080/");
        for (DictionaryRegistry registry : new DictionaryRegistry[]{
                DictionaryRegistry.JAPANESE, DictionaryRegistry.ENGLISH_JAPANESE, DictionaryRegistry.JAPANESE_ENGLISH}) {
            // getDocId has no leading slash, so it resolves under the site root.
            HttpUrl page = site.resolve(registry.getDocId(2001));
            // the browser reads a COUNTRY_LANGUAGE page's path and an ENGLISH page's query
            String pathOrQuery = registry.getDictionaryType() == DictionaryType.COUNTRY_LANGUAGE ? page.encodedPath() : page.query();
            assertTrue(pathOrQuery, pathOrQuery.contains("2001"));
            assertEquals(registry, DictionaryRegistry.fromUrl(pathOrQuery));
        }
    }

    @Test
    public void otherUrlsNameNoDictionary() {
        // A search path names no dictionary, and neither does an unknown dic code, an outside link
        // or null.
        assertNull(DictionaryRegistry.fromUrl("/srch/jn/%E8%BE%9E/m1u/"));
        assertNull(DictionaryRegistry.fromUrl("dic=xx&id=1"));
        assertNull(DictionaryRegistry.fromUrl("https://px.a8.net/svt/ejp?a8mat=1"));
        assertNull(DictionaryRegistry.fromUrl(null));
    }
}
