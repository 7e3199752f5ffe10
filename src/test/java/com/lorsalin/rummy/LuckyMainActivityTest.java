/*
 * Checks that launching LuckyMainActivity with a view intent records the application, the activity
 * itself and the link's query string in AppGlobals.
 */
package com.lorsalin.rummy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LuckyMainActivityTest {
    private LuckyMainActivity start(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return Robolectric.buildActivity(LuckyMainActivity.class, intent).setup().get();
    }

    @Test
    public void storesTheQueryOfTheLinkThatStartsIt() {
        LuckyMainActivity activity = start("luckyrummy://open?room=7&seat=2");
        assertSame(RuntimeEnvironment.getApplication(), AppGlobals.application);
        assertSame(activity, AppGlobals.mainActivity);
        assertEquals("room=7&seat=2", AppGlobals.deepLinkQuery);

        // luckyrummy:room=9 is an opaque URI with no query part, and the assertion shows that such
        // a link leaves the stored query unchanged.
        start("luckyrummy:room=9");
        assertEquals("room=7&seat=2", AppGlobals.deepLinkQuery);

        // A hierarchical link with no query resets the stored value to the empty string instead of
        // keeping room=7&seat=2.
        start("luckyrummy://open");
        assertEquals("", AppGlobals.deepLinkQuery);
    }
}
