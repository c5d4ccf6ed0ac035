/*
 * Checks AdUtils' daily allowance of camera searches. It starts at 30, each counted search takes
 * one, and it stays at 0 once spent. A stored count date from an earlier day makes the allowance
 * full again.
 */
package com.evnolin.dictionarycamera;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The camera searches 30 words a day: the count runs out, and a new day gives 30 again. */
@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {

    @Test
    public void dailyCameraCountRunsOutAndRefillsOnANewDay() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(30, AdUtils.getDailyCount(context));
        for (int i = 0; i < 30; i++) {
            AdUtils.countDailySearch(context);
        }
        assertEquals(0, AdUtils.getDailyCount(context));
        // A search counted at zero leaves the count at 0, not -1.
        AdUtils.countDailySearch(context);
        assertEquals(0, AdUtils.getDailyCount(context));

        // the searches were counted yesterday
        context.getSharedPreferences("ad_utils", Context.MODE_PRIVATE).edit().putString("daily_count_date", "20000101").commit();
        // With the "daily_count_date" preference set to a past day, getDailyCount treats the 30
        // counted searches as another day's and gives 30 again.
        assertEquals(30, AdUtils.getDailyCount(context));
        AdUtils.countDailySearch(context);
        assertEquals(29, AdUtils.getDailyCount(context));
    }
}
