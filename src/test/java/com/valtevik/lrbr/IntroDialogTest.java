/*
 * Checks the first-run intro dialog. It has three pages and a nav button that steps through them,
 * changing its label on the way. A final tap closes the dialog and stores true under
 * AOP_PREFS_USER_String in the AOP_PREFS preferences. A second launch finds the flag set and
 * creates no new dialog. A dashboard that the system recreated still stores the flag.
 */
package com.valtevik.lrbr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.valtevik.lrbr.activity.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class IntroDialogTest extends AppTest {

    @Test
    public void introPagesThroughSavesTheFlagAndIsSkippedLater() throws Exception {
        DashboardActivity dashboard = launch();
        // The short wait lets the dialog that was posted at startup appear.
        run(100);
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(intro.isShowing());
        ViewPager pages = (ViewPager) intro.findViewById(R.id.viewpager);
        Button nav = (Button) intro.findViewById(R.id.nav);
        assertEquals(3, pages.getAdapter().getCount());

        nav.performClick();
        // From page 0, one tap moves to page 1 and the button keeps its "next" label.
        assertEquals(1, pages.getCurrentItem());
        assertEquals(dashboard.getString(R.string.next), nav.getText().toString());
        // The tap that reaches the last page only relabels the button.
        nav.performClick();
        assertEquals(2, pages.getCurrentItem());
        assertEquals(dashboard.getString(R.string.go_for_it), nav.getText().toString());
        assertTrue(intro.isShowing());
        // The flag is still unset while the dialog is open on its last page.
        assertFalse(flag(dashboard));

        // This third tap closes the dialog and writes the flag.
        nav.performClick();
        run(100);
        assertFalse(intro.isShowing());
        assertTrue(flag(dashboard));

        launch();
        run(100);
        // The latest dialog is still the first one, which shows the second launch created none.
        assertSame(intro, ShadowDialog.getLatestDialog());
    }

    @Test
    public void anIntroThatTheSystemRecreatedStillSavesTheFlag() throws Exception {
        // recreate destroys the activity and builds a new instance, as the system does on a
        // configuration change.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().recreate().get();
        run(100);
        Dialog intro = ShadowDialog.getLatestDialog();
        Button nav = (Button) intro.findViewById(R.id.nav);
        // Three taps take the dialog to page 1, then to page 2, then close it.
        nav.performClick();
        nav.performClick();
        nav.performClick();
        run(100);
        assertFalse(intro.isShowing());
        assertTrue(flag(dashboard));
    }

    private static boolean flag(Context context) {
        // The default is false, so a missing key counts as "intro not yet seen".
        return context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).getBoolean("AOP_PREFS_USER_String", false);
    }
}
