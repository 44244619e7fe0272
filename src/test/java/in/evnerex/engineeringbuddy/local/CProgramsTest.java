/*
 * Exercises the C programs section: the list reached from Home's Today page, its search field, a
 * program's code and sample output, and the full-screen view. The list is filled asynchronously on
 * the first visit, so the test waits for an adapter before counting. The second test builds
 * ProgramMain straight from an intent with code, output and question extras.
 */
package in.evnerex.engineeringbuddy.local;

import static in.evnerex.engineeringbuddy.local.Local.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import in.evnerex.engineeringbuddy.Harness;
import in.evnerex.engineeringbuddy.Home;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.programs.ProgramFullScreen;
import in.evnerex.engineeringbuddy.programs.ProgramMain;
import in.evnerex.engineeringbuddy.programs.ProgramOutput;
import in.evnerex.engineeringbuddy.programs.ProgramsHome;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CProgramsTest {

    // The first visit fills the programs, search narrows the list, a program shows its code and output.
    @Test
    public void searchProgramsAndReadCodeAndOutput() throws Exception {
        Home home = Local.home();
        Local.page(home, Local.TODAY);
        // The centre button leads to a screen with the C programs entry, and tapping that entry
        // gives ProgramsHome.
        final ProgramsHome programs = Local.tap(Local.tap(home, R.id.centerButton), R.id.CPrograms);
        final ListView list = (ListView) programs.findViewById(R.id.programs_list);
        // The adapter stays null until the programs are loaded, so counting earlier would fail.
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        assertEquals(20, list.getAdapter().getCount());

        Local.menu(programs, R.id.search);
        View search = programs.findViewById(R.id.searchET);
        assertEquals(View.VISIBLE, search.getVisibility());
        // Matching ignores case, since "FIBO" finds the one Fibonacci program, whose position
        // field reads 1.
        Local.type(programs, R.id.searchET, "FIBO");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("1", Local.text(programs, R.id.position));

        ProgramMain program = Local.tapRow(programs, R.id.programs_list, 0);
        assertEquals("Fibonacci series", text(program, R.id.question));
        assertTrue(text(program, R.id.code).contains("printf(\"%d \", a);"));
        ProgramOutput output = Local.menu(program, R.id.run);
        assertEquals("First 10 Fibonacci numbers:\n0 1 1 2 3 5 8 13 21 34 ", text(output, R.id.op));
        // The full-screen view repeats the code and has its own output button, which opens
        // ProgramOutput again.
        ProgramFullScreen full = Local.menu(program, R.id.fullscreen);
        assertTrue(text(full, R.id.code).contains("next = a + b;"));
        output = Local.tap(full, R.id.op);
        assertTrue(text(output, R.id.op).startsWith("First 10 Fibonacci numbers:\n"));

        // With the field focused, the search item works as a toggle: the field hides and all 20
        // programs come back.
        shadowOf(programs).setCurrentFocus(search);
        Local.menu(programs, R.id.search);
        assertEquals(View.GONE, search.getVisibility());
        assertEquals(20, list.getAdapter().getCount());

        // Closing with no view focused, as once the field is hidden, works too.
        Local.menu(programs, R.id.search);
        // The first toggle showed the field again; focus is then cleared so closing runs with no
        // focused view.
        shadowOf(programs).setCurrentFocus(null);
        Local.menu(programs, R.id.search);
        assertEquals(View.GONE, search.getVisibility());
    }

    // A program without sample output offers no Run item and hides the full screen's output button.
    @Test
    public void programWithoutOutputCannotBeRun() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgramMain.class)
                .putExtra("code", "int main() { return 0; }").putExtra("output", " ").putExtra("que", "Empty");
        ProgramMain program = Robolectric.buildActivity(ProgramMain.class, intent).setup().get();
        // Pending work is run first so the toolbar menu exists before it is searched.
        Local.idle();
        assertNull(((Toolbar) program.findViewById(R.id.toolbar)).getMenu().findItem(R.id.run));
        ProgramFullScreen full = Local.menu(program, R.id.fullscreen);
        assertEquals(View.GONE, full.findViewById(R.id.op).getVisibility());
    }
}
