/*
 * Tests the pointer calculator on the profile screen's second page, opened from Home's average
 * pointer. Each typed pointer gets a percentage beside it, and the average pointer, average
 * percentage and status line are recomputed. The average is kept when the screen is left and is
 * read back by Home and by the next visit. A dialog sets a target pointer that changes the status
 * text.
 */
package in.evnerex.engineeringbuddy.local;

import static in.evnerex.engineeringbuddy.local.Local.text;
import static in.evnerex.engineeringbuddy.local.Local.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;

import in.evnerex.engineeringbuddy.Home;
import in.evnerex.engineeringbuddy.ProfileUpdateMaster;
import in.evnerex.engineeringbuddy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CgpiCalculatorTest {

    // An unregistered user turns pointers into percentages; the average is kept for Home and the next visit.
    @Test
    public void pointersBecomePercentagesAndTheAverageIsKept() throws Exception {
        Home home = Local.home();
        assertTrue(text(home, R.id.avgPointerTV).contains("click to setup"));
        ProfileUpdateMaster profile = Local.tap(home, R.id.avgPointerTV);
        // The average pointer opens the pager on its second page, index 1.
        assertEquals(1, ((ViewPager) profile.findViewById(R.id.pager)).getCurrentItem());

        type(profile, R.id.pointerET1, "8.5");
        type(profile, R.id.pointerET2, "6");

        assertEquals("74.9%", text(profile, R.id.ptgTV1));
        assertEquals("54.6%", text(profile, R.id.ptgTV2));
        // The average pointer is (8.5 + 6) / 2 = 7.25, and the average percentage is the mean of
        // the two percentages, (74.9 + 54.6) / 2 = 64.75.
        assertEquals("7.25", text(profile, R.id.averagePointer));
        assertEquals("64.75%", text(profile, R.id.averagePercentage));
        assertEquals("score 6.58 in coming sems to achieve target", text(profile, R.id.status));

        Local.back(profile, home);
        assertEquals("7.25", text(home, R.id.avgPointerTV));
        profile = Local.tap(home, R.id.avgPointerTV);
        // The next visit refills the fields with the pointers typed before.
        assertEquals("8.5", text(profile, R.id.pointerET1));
        assertEquals("6", text(profile, R.id.pointerET2));

        // Clearing every pointer clears the kept average too.
        type(profile, R.id.pointerET1, "");
        type(profile, R.id.pointerET2, "");
        Local.back(profile, home);
        assertTrue(text(home, R.id.avgPointerTV).contains("click to setup"));
    }

    // Pointers typed without the point, the target planner's three outcomes and its mistake message.
    @Test
    public void targetPlannerChecksItsInput() throws Exception {
        ProfileUpdateMaster profile = Local.tap(Local.home(), R.id.avgPointerTV);
        // A pointer typed without its point is rewritten, so "85" becomes 8.5 and gets the same
        // 74.9%.
        type(profile, R.id.pointerET1, "85");
        assertEquals("8.5", text(profile, R.id.pointerET1));
        assertEquals("74.9%", text(profile, R.id.ptgTV1));

        profile.findViewById(R.id.targetPointerBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        typeTarget(dialog, "abc");
        dialog.findViewById(R.id.okay).performClick();
        // Bad input only shows a toast and leaves the dialog open for another try.
        assertEquals("Invalid Pointer", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The field goes through an empty value before the final "99", which is read as 9.9.
        typeTarget(dialog, "99");
        typeTarget(dialog, "");
        typeTarget(dialog, "99");
        dialog.findViewById(R.id.okay).performClick();
        assertEquals("9.9", text(profile, R.id.targetPointerBtn));
        // The maximum matches eight semesters with 8.5 plus seven more at 10: (8.5 + 70) / 8 =
        // 9.8125, shown as 9.81.
        assertEquals("maximum Pointer of 9.81 can be achieved", text(profile, R.id.status));
        // Setting a target leaves the entered percentages as they were.
        assertEquals("74.9%", text(profile, R.id.ptgTV1));

        profile.findViewById(R.id.targetPointerBtn).performClick();
        dialog = ShadowDialog.getLatestDialog();
        typeTarget(dialog, "1");
        dialog.findViewById(R.id.okay).performClick();
        // A target of 1, read as 0.1 like the other inputs typed without a point, is already met.
        assertEquals("Target Achieved!", text(profile, R.id.status));

        for (int id : new int[]{R.id.pointerET2, R.id.pointerET3, R.id.pointerET4, R.id.pointerET5,
                R.id.pointerET6, R.id.pointerET7, R.id.pointerET8}) {
            type(profile, id, "7");
        }
        // With all eight pointers filled, the status shows the average: (8.5 + 7 × 7) / 8 =
        // 7.1875, shown as 7.19.
        assertEquals("Avg pointer: 7.19", text(profile, R.id.status));
    }

    private static void typeTarget(Dialog dialog, String text) {
        ((android.widget.EditText) dialog.findViewById(R.id.targetPointerET)).setText(text);
    }
}
