/*
 * Checks the route into the utilities screen from Home's TODAY page and the ways out of it. The
 * test taps the centre button on two pages and checks the screen's toolbar title. It follows the
 * CGPI Calculator entry, then leaves twice, once by the toolbar's up button and once by Back. The
 * shown() helper searches a view tree depth-first for a text view with exact text, or for the
 * first image button.
 */
package in.evnerex.engineeringbuddy.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import in.evnerex.engineeringbuddy.Home;
import in.evnerex.engineeringbuddy.ProfileUpdateMaster;
import in.evnerex.engineeringbuddy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    // TODAY's centre button opens the utilities; the CGPI button, the up arrow and Back lead on.
    @Test
    public void utilitiesOpenFromTodayAndLeadBackHome() throws Exception {
        Home home = Local.home();
        Local.page(home, Local.SEARCH);
        // On the SEARCH page the centre button starts nothing, so tap() returns null.
        assertNull(Local.tap(home, R.id.centerButton));
        Local.page(home, Local.TODAY);
        Activity utilities = Local.tap(home, R.id.centerButton);
        // The utilities screen is a second class named Home in the homeutilbutton package, and it
        // is told apart from the main Home by its full class.
        assertEquals(in.evnerex.engineeringbuddy.homeutilbutton.Home.class, utilities.getClass());
        assertEquals(Color.WHITE, ((TextView) shown(utilities.findViewById(R.id.toolbar), "UTILITIES")).getCurrentTextColor());

        // The search starts at the content root, so it finds the "CGPI Calculator" entry wherever
        // the layout nests it.
        shown(utilities.findViewById(android.R.id.content), "CGPI Calculator").performClick();
        ProfileUpdateMaster calculator = Local.follow(utilities);
        // The calculator opens its pager on page 1, not page 0.
        assertEquals(1, ((ViewPager) calculator.findViewById(R.id.pager)).getCurrentItem());

        Toolbar toolbar = (Toolbar) utilities.findViewById(R.id.toolbar);
        // With null text, shown() returns the first ImageButton inside the toolbar in child order,
        // which this test treats as the up arrow.
        shown(toolbar, null).performClick();
        assertTrue(utilities.isFinishing());
        // Up and Back each finish the utilities screen and also start the main Home again.
        assertEquals(Home.class.getName(), shadowOf(utilities).getNextStartedActivity().getComponent().getClassName());

        utilities = Local.tap(home, R.id.centerButton);
        utilities.onBackPressed();
        assertTrue(utilities.isFinishing());
        assertEquals(Home.class.getName(), shadowOf(utilities).getNextStartedActivity().getComponent().getClassName());
    }

    /** The text or button with the given text (any image button when null) inside the view. */
    private static View shown(View in, String text) {
        // Button extends TextView, so buttons also match by text; ImageButton is not a TextView
        // and can only match when text is null.
        if (text == null ? in instanceof ImageButton : in instanceof TextView && text.equals(((TextView) in).getText().toString())) {
            return in;
        }
        // Children are searched in index order and the first match wins, so when two views share a
        // text, the earlier one in the tree is returned.
        if (in instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) in).getChildCount(); i++) {
                View found = shown(((ViewGroup) in).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing in this subtree matches, which lets the caller's loop move on to the
        // next child.
        return null;
    }
}
