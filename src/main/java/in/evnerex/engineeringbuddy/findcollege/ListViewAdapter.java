/*
 * Binds a list of FindCollege_Container entries to rows that show each college's place and name
 * and a favourite button, and keeps each college's favourite flag in its own private internal file
 * named "co" followed by the college's own code, from co1 to co62. getView reuses rows through a
 * ViewHolder, reads the matching file to tint the button, and attaches a button listener that
 * rereads the same file, flips its content between "1" and "0", rewrites it and retints. Tapping
 * the row itself starts CollegeInfo with the college's fields as Intent extras. filter narrows or
 * restores the displayed list in place from a snapshot copy taken at construction, then asks the
 * list to rebind. The fields fileName, favBuffer and favValue are scratch state shared by every
 * bind and every tap, and each use assigns them again before reading them.
 */
package in.evnerex.engineeringbuddy.findcollege;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import in.evnerex.engineeringbuddy.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter whose getCount, getItem and getView all read CollegeList, so whatever filter leaves in
 * that list is exactly what the ListView shows, while arraylist keeps every entry that was present
 * at construction.
 */
public class ListViewAdapter extends BaseAdapter {

    // Declare Variables
    Context mContext;
    /**
     * Created once from mContext in the constructor and reused to inflate every new row in
     * getView.
     */
    LayoutInflater inflater;
    /**
     * Scratch buffer, replaced with a fresh instance before each file read in getView and in the
     * favourite click handler; it holds the joined lines of whichever co-file was read last.
     */
    StringBuffer favBuffer;
    /**
     * Shared by every row and every tap: fileName holds the last co-file name used and favValue
     * that file's joined text. Each branch assigns both before using them, so neither carries
     * meaning from one call to the next.
     */
    String fileName,favValue;
    /**
     * The list actually displayed; it is the very object the caller passed in, so when filter
     * clears and refills it the caller's list changes too. The null initialiser only lasts until
     * the constructor assigns it.
     */
    private List<FindCollege_Container> CollegeList = null;
    /**
     * Copy of the entries taken at construction; filter always searches this copy, so narrowing
     * the query and then widening it again can bring back entries that an earlier filter removed
     * from CollegeList.
     */
    private ArrayList<FindCollege_Container> arraylist;

    /**
     * Keeps the caller's list by reference and copies its current entries into arraylist. Entries
     * added to the caller's list after this call are not in the snapshot, so the next filter call
     * leaves them out. A null list fails at addAll.
     */
    public ListViewAdapter(Context context, List<FindCollege_Container> CollegeList) {
        mContext = context;
        this.CollegeList = CollegeList;
        // LayoutInflater.from needs a Context; the same mContext also serves the file reads and
        // writes, the animation load and startActivity.
        inflater = LayoutInflater.from(mContext);
        // A separate ArrayList rather than the caller's reference, so clearing CollegeList in
        // filter leaves this snapshot untouched.
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(CollegeList);
    }

    /**
     * Caches the three child views of one row so a recycled row can be rebound without repeating
     * findViewById; the instance is stored as the row view's tag.
     */
    public class ViewHolder {
        /**
         * place and colname receive getPlace and getColName of the bound entry on every bind.
         */
        TextView place,colname;
        /**
         * The favourite button, whose colour filter shows the stored flag and whose click listener
         * flips it.
         */
        ImageButton fav;
    }

    @Override
    public int getCount() {
        // Counts the filtered list, not the snapshot; after a filter query that matches nothing
        // this returns 0 and the ListView shows no rows.
        return CollegeList.size();
    }

    @Override
    public FindCollege_Container getItem(int position) {
        // Follows the List contract: an index outside 0 to getCount() - 1 throws
        // IndexOutOfBoundsException.
        return CollegeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids move when filter changes the list; position 3 has id
        // 3 whichever college sits there.
        return position;
    }

    /**
     * Binds one row: reuses or inflates the view, fills place and name, tints the favourite button
     * from the college's co-file, then attaches a button listener and a row listener. It runs
     * whenever the ListView needs a row, so every scroll-in performs one internal-storage read.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Final so both anonymous listeners can capture it; it belongs to the view being bound in
        // this call.
        final ViewHolder holder;
        // ListView passes null when it has no recycled row to offer; only then is a row inflated
        // and its children looked up.
        if (view == null) {
            holder = new ViewHolder();
            // attachToRoot is false because the adapter returns the view and the ListView adds it
            // itself; parent is still passed so the layout parameters are resolved against it.
            view = inflater.inflate(R.layout.findcollegeitem, parent, false);
            // Locate the TextViews in findcollegeitem.xml
            holder.place = view.findViewById(R.id.college_place);
            // Looked up once per inflated row and then reached through the holder on every later
            // rebind of that view.
            holder.colname = view.findViewById(R.id.college_name);

            // Locate the favourite button in findcollegeitem.xml
             holder.fav = view.findViewById(R.id.fav_btn);

            // Stores the holder so that the else branch can recover it when this view comes back
            // recycled.
            view.setTag(holder);
        }
        else {
            // A recycled view still carries the tint and listeners of the college it showed
            // before, until the code below overwrites them.
            holder = (ViewHolder) view.getTag();
        }
        // Shifted down by one so own codes 1 to 62 become 0 to 61 for the branch chain; for
        // example getOwnCode() of 1 gives owncode 0 and file co1. Any other own code matches no
        // branch, so the button keeps the tint from its previous binding or its layout default.
        final int owncode = CollegeList.get(position).getOwnCode() - 1;
        // Loaded afresh on every bind and captured by the button listener, which starts it on each
        // tap.
        final Animation fav_scale = AnimationUtils.loadAnimation(mContext,R.anim.fav_scale); // animation for fav button

        // Fetched by position from CollegeList, which after filter holds only the matching
        // entries.
        holder.place.setText(CollegeList.get(position).getPlace());
        holder.colname.setText(CollegeList.get(position).getColName());

        // Each college's favourite state ("1" or "0") is kept in its own file "co<code>"
        if (owncode == 0) {
            // Own code 1 arrives here as owncode 0, so the first college's flag lives in co1;
            // fileName is a shared field, so the value set here only matters until the next bind
            // or tap assigns it again.
            fileName = "co1";
            favBuffer = new StringBuffer();
            try {
                // openFileInput throws FileNotFoundException, a kind of IOException, when co1 was
                // never written; the catch below then leaves favBuffer empty, which is the
                // not-favourite case.
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 1) {
            // Own code 2 maps to owncode 2 - 1 = 1 and to file co2. A fresh StringBuffer is
            // created next so text from the previously read file cannot be appended in front of
            // this one.
            fileName = "co2";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                // readLine drops line terminators, so a co2 holding "1" followed by a newline
                // reads back as "1" and still counts as a favourite.
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 2) {
            // Own code 3 gives owncode 2 and file co3. Nothing is cached between binds, so each
            // time this row scrolls back in, co3 is read again.
            fileName = "co3";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            // Both outcomes call setColorFilter, so a recycled row that last showed another
            // college's tint is always repainted for this one.
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 3) {
            // Own code 4 gives owncode 3 and co4. Every line of the file is joined, so a file
            // holding "1" and "0" on two lines reads as "10" and is shown as not favourite.
            fileName = "co4";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                // Read failures are printed and swallowed; getView carries on with whatever the
                // buffer holds, so a failed read never stops the row from being returned.
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 4) {
            // Own code 5 gives owncode 4 and co5. The read happens inside getView, once per bind,
            // so scrolling this row in and out repeatedly reopens co5 each time.
            fileName = "co5";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            // equalsIgnoreCase behaves like equals for the digit "1"; only joined content that is
            // exactly "1" selects the #F44336 filter.
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 5) {
            // Own code 6 gives owncode 5 and co6. The button listener below writes this same file,
            // so the tint chosen here reflects the last tap made on this college during any
            // earlier bind.
            fileName = "co6";
            favBuffer = new StringBuffer();
            try {
                // InputStreamReader decodes with the platform default charset; the click handler
                // here only ever writes the single ASCII byte of "0" or "1", so decoding does not
                // change the digit.
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 6) {
            // Own code 7 gives owncode 6 and co7. The chain is tested in order starting from
            // owncode 0, so this is the seventh comparison reached for such a row.
            fileName = "co7";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            // A co7 holding "0", any other text, or nothing at all takes the else branch and gets
            // the #EEEEEE filter.
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 7) {
            // Own code 8 gives owncode 7 and co8. favBuffer and favValue are instance fields
            // reused by every row, so they describe co8 only until the next bind or tap overwrites
            // them.
            fileName = "co8";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                // Closing the outer BufferedReader also closes the InputStreamReader and the file
                // stream beneath it.
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 8) {
            // Own code 9 gives owncode 8 and co9. If co9 is missing the buffer stays empty, the
            // test against "1" fails and the row starts with the #EEEEEE filter until the button
            // is tapped.
            fileName = "co9";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                // The assignment inside the condition both fetches the next line and ends the loop
                // at end of file, when readLine returns null.
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 9) {
            // Own code 10 gives owncode 9 and co10; the suffix is always owncode + 1, so no branch
            // here uses a file named co0.
            fileName = "co10";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // favValue keeps this joined text after getView returns, until another row's bind or a
            // tap replaces it.
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 10) {
            // Own code 11 gives owncode 10 and co11. The entry is fixed by position for this bind,
            // so the file read here belongs to the same college whose name and place were just
            // set.
            fileName = "co11";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            // A co11 saved as "1" by an earlier tap gives the #F44336 filter; the same test in the
            // click handler picks the opposite write.
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 11) {
            // Own code 12 gives owncode 11 and co12. The read, the test and the tint are the same
            // in every branch and only the file name differs, so changing the storage scheme means
            // changing all sixty-two display branches and all sixty-two click branches alike.
            fileName = "co12";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                // A missing co12 lands here as FileNotFoundException; its stack trace is printed
                // and the row is still bound.
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 12) {
            // Own code 13 gives owncode 12 and co13. Because the file is keyed by college rather
            // than by position, the favourite tint follows the college when filter moves it to
            // another row.
            fileName = "co13";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            // Whitespace is not trimmed: a co13 holding a space before the 1 would not equal "1"
            // and would be shown with the #EEEEEE filter.
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 13) {
            // Own code 14 gives owncode 13 and co14. A new StringBuffer in each branch keeps reads
            // independent; reusing the old one would put the previously read file's text in front
            // of this file's.
            fileName = "co14";
            favBuffer = new StringBuffer();
            try {
                // Files opened by bare name come from the app's private files directory, so co14
                // here is the same file the click handler opens with openFileOutput.
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 14) {
            // Own code 15 gives owncode 14 and co15. The tint only displays the stored flag;
            // tapping the button rereads co15 rather than looking at this tint.
            fileName = "co15";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            // Example: co15 written as "1" by an earlier tap reads back as "1", so the button gets
            // the #F44336 filter.
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 15) {
            // Own code 16 gives owncode 15 and co16. owncode is final and fixed for this bind, so
            // the click handler created further down in this call picks the same file name.
            fileName = "co16";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                // Catching IOException also covers FileNotFoundException, so there is no separate
                // handler for a missing co16.
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 16) {
            // Own code 17 gives owncode 16 and co17. After this branch the method goes on to the
            // listener setup; no branch returns early.
            fileName = "co17";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    // Appends with no separator, so line breaks in co17 vanish from favValue.
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 17) {
            // Own code 18 gives owncode 17 and co18. Rows of different own codes never share a
            // file, since each code selects a distinct suffix between co1 and co62.
            fileName = "co18";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            // Only an exact "1" here picks the #F44336 filter; the else branch covers every other
            // content of co18.
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 18) {
            // Own code 19 gives owncode 18 and co19. If two list entries carried the same own code
            // they would read and toggle the same file and always show the same tint.
            fileName = "co19";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            // Testing against "1" rather than against "0" means every state other than an explicit
            // "1", including a missing file, shows as not favourite.
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 19) {
            // Own code 20 gives owncode 19 and co20. The buffer is rebuilt from the file on each
            // bind, so any change to co20 shows up the next time this row is bound.
            fileName = "co20";
            favBuffer = new StringBuffer();
            try {
                // The reader chain is a BufferedReader over an InputStreamReader over the
                // FileInputStream returned by openFileInput.
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 20) {
            // Own code 21 gives owncode 20 and co21. Reading the flag in getView is what makes a
            // tapped favourite survive scrolling: the click handler saved it, and this read
            // restores it on rebinding.
            fileName = "co21";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            // Worked case: co21 contains "1", so favValue is "1", the test is true and the #F44336
            // filter is applied.
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 21) {
            // Own code 22 gives owncode 21 and co22. The branches are exclusive else-if arms, so
            // at most one file is read per bind.
            fileName = "co22";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                // Whatever IOException occurs while opening or reading co22 is printed here and
                // the method continues with the buffer as it stands.
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 22) {
            // Own code 23 gives owncode 22 and co23. The tint depends only on this file and not on
            // position, so the college shows the same tint before and after filter.
            fileName = "co23";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                // The #EEEEEE filter is applied explicitly rather than cleared, so a row recycled
                // from a favourite college loses its #F44336 tint.
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 23) {
            // Own code 24 gives owncode 23 and co24. co24 does not exist until something writes
            // it; within this adapter only the click handler writes, so an untouched college is
            // read as not favourite.
            fileName = "co24";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                // Loops until readLine returns null, so every line of co24 is consumed however
                // many there are.
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 24) {
            // Own code 25 gives owncode 24 and co25. The text set above and this read use the same
            // position, so name, place and tint describe the same college.
            fileName = "co25";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            // If co25 holds "1" the #F44336 filter is set; a "0" left by an earlier untoggle gives
            // #EEEEEE.
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 25) {
            // Own code 26 gives owncode 25 and co26. getView only reads this file; all writes
            // happen in the button's click handler.
            fileName = "co26";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                // A failure here does not reset any field; the decision below uses the empty or
                // partial buffer.
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 26) {
            // Own code 27 gives owncode 26 and co27. An IOException partway through the loop keeps
            // what was appended so far, and the comparison runs on that partial text.
            fileName = "co27";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            // Partial text from an interrupted read equals "1" only if exactly that digit was read
            // before the failure.
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 27) {
            // Own code 28 gives owncode 27 and co28. A row with this own code passes twenty-seven
            // failed comparisons before reaching this arm.
            fileName = "co28";
            favBuffer = new StringBuffer();
            try {
                // Opens co28 for reading; the name is resolved inside the app's private files
                // directory.
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 28) {
            // Own code 29 gives owncode 28 and co29. The trace is the same as in every branch:
            // open co29, join its lines, compare with "1", then pick one of two filters.
            fileName = "co29";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                // Reached for a missing, empty or "0" co29, and for any other content that is not
                // exactly "1".
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 29) {
            // Own code 30 gives owncode 29 and co30. The names are not zero-padded, so co30 and
            // co3 are distinct files for own codes 30 and 3.
            fileName = "co30";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            // A co30 holding "1" selects #F44336; the click handler's matching arm would turn it
            // back to "0" on the next tap.
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 30) {
            // Own code 31 gives owncode 30 and co31. favValue keeps this result only until the
            // click handler overwrites it with its own read when this button is tapped.
            fileName = "co31";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                // The stack trace is the only record of a failed read of co31; the row is still
                // returned normally.
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 31) {
            // Own code 32 gives owncode 31 and co32. With no file, favValue fails the "1" test and
            // the button gets the #EEEEEE filter; the first tap then creates co32 holding "1".
            fileName = "co32";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                // Each pass appends one line of co32; a one-line file makes one pass before
                // readLine returns null.
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 32) {
            // Own code 33 gives owncode 32 and co33. Each display branch differs from its
            // neighbours only in this literal; it must equal the literal in the matching click
            // branch, or tint and toggle would use different files.
            fileName = "co33";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            // The same test as every branch: exact "1" after joining lines means favourite.
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 33) {
            // Own code 34 gives owncode 33 and co34. openFileInput accepts only a bare name with
            // no path separator, which holds for every co-name used here.
            fileName = "co34";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            // A co34 holding "1" gives #F44336; "0" or any other text gives #EEEEEE.
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 34) {
            // Own code 35 gives owncode 34 and co35. Reading the whole file rather than one line
            // means any extra line after "1" turns the flag off for display.
            fileName = "co35";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                // Printed and swallowed like every read failure in this method, so the tint falls
                // back to #EEEEEE unless "1" was already read.
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 35) {
            // Own code 36 gives owncode 35 and co36. The joined text is used once, in the test
            // just below, and afterwards only lingers in the shared fields.
            fileName = "co36";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            // Example: co36 left at "0" by a second tap takes the else branch and shows #EEEEEE.
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 36) {
            // Own code 37 gives owncode 36 and co37. Worked case with a missing file:
            // FileNotFoundException is caught, favBuffer stays empty, favValue does not equal "1",
            // and the button gets the #EEEEEE filter.
            fileName = "co37";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    // Each line of co37 is added in file order with no separator between lines.
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 37) {
            // Own code 38 gives owncode 37 and co38. This branch and the click arm for owncode 37
            // form a pair: this one reads co38 to paint, that one reads and flips co38 on a tap.
            fileName = "co38";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            // Exactly "1" in co38 means favourite; the branch paints #F44336 for it and #EEEEEE
            // otherwise.
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 38) {
            // Own code 39 gives owncode 38 and co39. Internal files opened this way are private to
            // the app, so the flag is stored on this device for this app only.
            fileName = "co39";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                // A read error for co39 leaves the buffer as it was at the failure and moves on to
                // the test.
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 39) {
            // Own code 40 gives owncode 39 and co40. The tint decision is binary; any content
            // other than "1" is handled exactly like "0".
            fileName = "co40";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            // Example: co40 holds "1", so favValue equals "1" and the #F44336 filter is set.
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 40) {
            // Own code 41 gives owncode 40 and co41. Only the one matching arm runs, so the files
            // of other colleges are not opened during this bind.
            fileName = "co41";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                // A file with several lines makes several passes; all of them are joined before
                // the test below.
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 41) {
            // Own code 42 gives owncode 41 and co42. The previous buffer, built for whichever file
            // was read last, is dropped when this new one is assigned.
            fileName = "co42";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            // Joined text exactly "1" picks #F44336 for co42; anything else picks #EEEEEE.
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 42) {
            // Own code 43 gives owncode 42 and co43. Reading happens after place and name are set,
            // so the text still appears even if the read fails.
            fileName = "co43";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                // A failed read of co43 is printed, and the row keeps its already set text.
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 43) {
            // Own code 44 gives owncode 43 and co44. equalsIgnoreCase on "1" accepts only that
            // single character, since digits have no case.
            fileName = "co44";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            // Example: co44 at "0" after two taps (the first wrote "1", the second "0") gives
            // #EEEEEE here.
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 44) {
            // Own code 45 gives owncode 44 and co45. Rebinding after filter calls
            // notifyDataSetChanged runs this read again, so the tint reflects co45 at that moment.
            fileName = "co45";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                // Any IOException from co45 is printed here and then ignored.
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 45) {
            // Own code 46 gives owncode 45 and co46. getOwnCode() is read once per bind into the
            // final owncode, so the click handler uses the same code however long after binding
            // the tap comes.
            fileName = "co46";
            favBuffer = new StringBuffer();
            try {
                // Wraps the file stream for co46 so that readLine can return it line by line.
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 46) {
            // Own code 47 gives owncode 46 and co47. Lines are appended in file order and the loop
            // ends at the first null from readLine.
            fileName = "co47";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            // Only an exact "1" in co47 gives #F44336.
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 47) {
            // Own code 48 gives owncode 47 and co48. A read failure is only logged through
            // printStackTrace; no field is reset, and favValue then comes from the empty or
            // partial buffer.
            fileName = "co48";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                // Applied for every co48 content that is not exactly "1", which repaints a
                // recycled button that still carried #F44336.
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 48) {
            // Own code 49 gives owncode 48 and co49. This arm is reached only after owncode has
            // failed to equal 0 through 47.
            fileName = "co49";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            // Example: a co49 never written gives empty favValue, so this test fails and the else
            // branch runs.
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 49) {
            // Own code 50 gives owncode 49 and co50. Each branch uses a literal name that always
            // equals "co" followed by getOwnCode(), here 50.
            fileName = "co50";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                // Any failure opening or reading co50 ends up here and is printed.
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 50) {
            // Own code 51 gives owncode 50 and co51. The tint set here is what shows before any
            // tap; a tap then flips tint and file together.
            fileName = "co51";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            // A co51 holding "1" paints #F44336; otherwise #EEEEEE.
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 51) {
            // Own code 52 gives owncode 51 and co52. A "1" followed by a carriage return and
            // newline still reads as "1", since readLine strips either terminator.
            fileName = "co52";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                // The loop ends when readLine returns null at the end of co52.
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 52) {
            // Own code 53 gives owncode 52 and co53. The shared fileName ends this bind holding
            // "co53" and is not read again before the next branch or tap reassigns it.
            fileName = "co53";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            // Exactly "1" in co53 selects #F44336.
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 53) {
            // Own code 54 gives owncode 53 and co54. Each bind opens its own reader and keeps no
            // stream in a field between calls.
            fileName = "co54";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                // A failed read of co54 is printed and swallowed, so the bind still completes.
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 54) {
            // Own code 55 gives owncode 54 and co55. The tint goes on holder.fav, the button of
            // the view being returned, so only this row changes.
            fileName = "co55";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            // Example: co55 holding "1" from an earlier tap gives #F44336 on this row's button.
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 55) {
            // Own code 56 gives owncode 55 and co56. If the list held own code 56 twice, both rows
            // would read co56 and show the same state.
            fileName = "co56";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                // Missing or unreadable co56 is reported here and then treated as not favourite by
                // the test below, unless "1" was already read.
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 56) {
            // Own code 57 gives owncode 56 and co57. An empty co57 reads like a missing one:
            // readLine returns null at once and nothing is appended.
            fileName = "co57";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            // An empty or missing co57 fails this test and receives #EEEEEE.
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 57) {
            // Own code 58 gives owncode 57 and co58. The adapter keeps favourites only in the
            // co-files, with no in-memory record, so every bind reads the file again.
            fileName = "co58";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            // A co58 holding "1" gives #F44336; any other content gives #EEEEEE.
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 58) {
            // Own code 59 gives owncode 58 and co59. Own codes above 62 fall through this and
            // every other arm without reading any file.
            fileName = "co59";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                // Reads co59 to its end, one line per pass.
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 59) {
            // Own code 60 gives owncode 59 and co60. Like every arm it sets a fresh buffer and
            // favValue, so nothing from the co59 arm or any earlier read reaches this decision.
            fileName = "co60";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            // Exactly "1" in co60 gives the #F44336 filter.
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 60) {
            // Own code 61 gives owncode 60 and co61. The tint chosen here is later changed in
            // place by the click handler on a tap, without another getView call.
            fileName = "co61";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                // A read failure for co61 is printed and the bind continues.
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        else if (owncode == 61) {
            // Own code 62 gives owncode 61 and co62, the highest code handled. An own code of 0
            // gives owncode -1 and, like any code above 62, matches no arm, so no file is read and
            // the button keeps its prior filter.
            fileName = "co62";
            favBuffer = new StringBuffer();
            try {
                BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                String inputString;
                while ((inputString = inputReader.readLine()) != null) {
                    favBuffer.append(inputString);
                }
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            favValue = favBuffer.toString();
            // A co62 holding exactly "1" gives #F44336; otherwise #EEEEEE.
            if (favValue.equalsIgnoreCase("1")) {
                holder.fav.setColorFilter(Color.parseColor("#F44336"));
            } else {
                holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
            }
        }
        // setOnClickListener replaces the listener left from this view's previous binding, so a
        // recycled row's button always toggles the college bound now, using the owncode captured
        // in this call.
        holder.fav.setOnClickListener(new View.OnClickListener(){
            // Each tap rereads the college's file rather than trusting the current tint, so the
            // stored flag decides the flip.
            @Override
            public void onClick(View arg0) {
               // Started before the file work, so the scale effect plays on every tap, even when
               // owncode matches no arm.
               holder.fav.startAnimation(fav_scale); //fav icon scale effect

                if (owncode == 0) {
                    // Tap on the college with own code 1: reopen co1 rather than trusting the
                    // current tint, so the toggle is based on the stored flag.
                    fileName = "co1";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // openFileOutput in MODE_PRIVATE truncates co1 before this write, so
                            // the file ends up holding exactly "0" and nothing of its old content.
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // If co1 did not exist, openFileOutput creates it here; the first tap
                            // on a never-favourited college therefore writes "1".
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 1) {
                    // Own code 2 uses co2. Trace of three taps starting with no file: the read
                    // fails and "1" is written; then "1" is read and "0" written; then "0" is read
                    // and "1" written.
                    fileName = "co2";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    // The same test as the display branch: a stored "1" turns the favourite off
                    // here, anything else turns it on.
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 2) {
                    // Own code 3 uses co3. favBuffer, favValue and fileName are the adapter-wide
                    // fields, so a tap overwrites whatever the last getView left in them.
                    fileName = "co3";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // getBytes uses the default charset; for the single ASCII digit it
                            // yields one byte.
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 3) {
                    // Own code 4 uses co4. owncode is the final value captured in getView, so this
                    // handler keeps acting on co4 for as long as the listener stays attached.
                    fileName = "co4";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The tint switches to #F44336 before "1" is written, so the button
                        // changes colour first and the file is updated just after.
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 4) {
                    // Own code 5 uses co5. Reading follows the same joined-lines rule as the
                    // display code, so a file shown there as favourite is treated here as
                    // favourite and turned off.
                    fileName = "co5";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // After this write, any later bind of this row reads "0" from co5 and
                            // applies #EEEEEE.
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 5) {
                    // Own code 6 uses co6. If reading co6 fails with any IOException, the handler
                    // still goes on, and the empty buffer sends it to the arm that writes "1".
                    fileName = "co6";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            // MODE_PRIVATE keeps the file readable only by this app and replaces
                            // any previous content of co6.
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 6) {
                    // Own code 7 uses co7. Every tap runs the handler once, so repeated taps
                    // alternate the stored value between "1" and "0", one step per tap.
                    fileName = "co7";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Written as a single character with no newline; the display read
                            // still sees "0", since it joins lines and needs no terminator.
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 7) {
                    // Own code 8 uses co8. The read and the write in this arm both use fileName
                    // set here, so the write targets the same college's file as the read.
                    fileName = "co8";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Example: co8 held "0" after an earlier untoggle; the else arm writes
                            // "1" and the button turns #F44336.
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 8) {
                    // Own code 9 uses co9. The animation was already started above, so it plays
                    // whichever arm runs.
                    fileName = "co9";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Writes the single byte of "0" into co9, which getView reads on the
                            // next bind of this college.
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 9) {
                    // Own code 10 uses co10. Flag and tint flip together in each arm: "1" becomes
                    // "0" with #EEEEEE, anything else becomes "1" with #F44336.
                    fileName = "co10";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    // Exactly "1" in co10 before the tap leads to the untoggle arm.
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 10) {
                    // Own code 11 uses co11. The handler reads before it writes, because the old
                    // value decides which digit to write.
                    fileName = "co11";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // The file is left holding "0"; the tint set just above already shows
                            // the unfavourited state.
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 11) {
                    // Own code 12 uses co12. The filter is set on holder.fav, the button captured
                    // when this listener was created, which is the button being tapped.
                    fileName = "co12";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Writes "1" into co12, creating the file if it did not exist yet.
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 12) {
                    // Own code 13 uses co13. A read that throws leaves favBuffer empty, so
                    // favValue is not "1" and the tap sets the flag to "1".
                    fileName = "co13";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    // A stored "1" in co13 takes this arm and is replaced by "0".
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 13) {
                    // Own code 14 uses co14. A write failure is only printed; the tint set just
                    // before has already changed, and the next bind repaints from whatever co14
                    // then holds.
                    fileName = "co14";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Replaces co14's content with "1"; a later bind reads it and applies
                            // #F44336.
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 14) {
                    // Own code 15 uses co15. favValue after this read is the state before the tap;
                    // the state after is the other digit written below.
                    fileName = "co15";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // co15 now holds "0", the opposite of the "1" read just above.
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 15) {
                    // Own code 16 uses co16. Two catches follow each write, one for
                    // FileNotFoundException from openFileOutput and one for IOException from write
                    // or close; both only print the trace.
                    fileName = "co16";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Writes "1" to co16 after any content other than "1" was read.
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 16) {
                    // Own code 17 uses co17. The flip depends only on the file's text, so a co17
                    // containing anything other than "1" is treated as not favourite and becomes
                    // "1" on the tap.
                    fileName = "co17";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Leaves co17 as exactly "0".
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 17) {
                    // Own code 18 uses co18. When this view is rebound to another college, getView
                    // replaces this listener, so taps on that row no longer reach co18.
                    fileName = "co18";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            // Creates or overwrites co18 with "1".
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 18) {
                    // Own code 19 uses co19. This arm changes only co19 and this row's button;
                    // rows for other colleges keep their tints.
                    fileName = "co19";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // co19 becomes "0", matching the #EEEEEE tint just applied.
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 19) {
                    // Own code 20 uses co20. Worked tap: co20 holds "1", favValue is "1", the
                    // first arm runs, the tint becomes #EEEEEE and co20 is rewritten to "0".
                    fileName = "co20";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            // Writes "1" into co20 when the read found anything else.
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 20) {
                    // Own code 21 uses co21. A fresh StringBuffer matters on a tap too, because
                    // the shared field may still hold another row's text from getView.
                    fileName = "co21";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    // A stored "1" in co21 is the only content that leads to the untoggle arm.
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 21) {
                    // Own code 22 uses co22. The flip writes a fixed digit instead of deriving one
                    // from favValue, so content other than "1" is replaced by "1".
                    fileName = "co22";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // co22 now holds "0" alone.
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 22) {
                    // Own code 23 uses co23. Because getView reads co23 on every bind, the value
                    // written here is what the row shows after scrolling away and back.
                    fileName = "co23";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Writes "1" to co23, which later binds turn into the #F44336 tint.
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 23) {
                    // Own code 24 uses co24. A first tap on this college finds no co24, takes the
                    // else arm and creates the file with "1".
                    fileName = "co24";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Truncates co24 and writes "0".
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 24) {
                    // Own code 25 uses co25. No notifyDataSetChanged is needed after a tap, since
                    // the handler retints the live button directly.
                    fileName = "co25";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Writes "1" into co25 after a read that did not return exactly "1".
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 25) {
                    // Own code 26 uses co26. On a successful read the reader is closed before
                    // openFileOutput opens co26 again for writing.
                    fileName = "co26";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Leaves co26 holding "0".
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 26) {
                    // Own code 27 uses co27. owncode 26 is compared after twenty-six earlier arms
                    // fail, matching the order of the display chain.
                    fileName = "co27";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Writes "1" into co27.
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 27) {
                    // Own code 28 uses co28. The two write paths differ only in the digit and the
                    // tint; each opens its own FileOutputStream and closes it after the single
                    // write.
                    fileName = "co28";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    // Exactly "1" in co28 takes this arm and is flipped to "0".
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 28) {
                    // Own code 29 uses co29. Example of two taps on a new college: the first
                    // writes "1", the second reads "1" and writes "0", so co29 ends at "0".
                    fileName = "co29";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // co29 is replaced by "0".
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 29) {
                    // Own code 30 uses co30. The read result goes into the shared favValue before
                    // the test, replacing any value a getView call left there.
                    fileName = "co30";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Writes "1" into co30, creating it if absent.
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 30) {
                    // Own code 31 uses co31. A stored "1" means favourite both here and in
                    // getView; the two tests must stay identical or tap and display would read
                    // co31 differently.
                    fileName = "co31";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Leaves co31 holding "0".
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 31) {
                    // Own code 32 uses co32. This arm can create co32 when writing "1" and
                    // overwrite it when writing "0"; it never deletes it.
                    fileName = "co32";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Writes "1" into co32.
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 32) {
                    // Own code 33 uses co33. The handler returns nothing and signals nothing to
                    // the adapter; its whole effect is the tint and the file.
                    fileName = "co33";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    // Exactly "1" in co33 turns the favourite off on this tap.
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 33) {
                    // Own code 34 uses co34. Rereading on each tap also picks up a change made to
                    // co34 by another row bound to the same own code.
                    fileName = "co34";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Writes "1" into co34.
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 34) {
                    // Own code 35 uses co35. This literal must match getView's arm for owncode 34;
                    // both use co35.
                    fileName = "co35";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // co35 now holds "0".
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 35) {
                    // Own code 36 uses co36. If co36 holds "1" on two lines, the joined text is
                    // "11", not "1", so the tap writes "1" and the flag stays on.
                    fileName = "co36";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Replaces co36 with a single "1".
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 36) {
                    // Own code 37 uses co37. A failed read and a read of "0" lead to the same
                    // result here: the else arm and a stored "1".
                    fileName = "co37";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    // Only an exact "1" in co37 reaches this arm.
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 37) {
                    // Own code 38 uses co38. Each tap does a full read and a full rewrite of this
                    // one-character file.
                    fileName = "co38";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Leaves co38 as "0".
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 38) {
                    // Own code 39 uses co39. Tint and file change in the same arm, so after a tap
                    // with no IO error the button matches what the next getView will read.
                    fileName = "co39";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Writes "1" into co39.
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 39) {
                    // Own code 40 uses co40. With co40 at "0" the tap takes the else arm, with "1"
                    // the first arm; the two arms never both run.
                    fileName = "co40";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // co40 ends as "0".
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 40) {
                    // Own code 41 uses co41. This handler is the only place in the adapter that
                    // writes co41; getView only reads it.
                    fileName = "co41";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Writes "1" into co41.
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 41) {
                    // Own code 42 uses co42. The joined text in favBuffer becomes favValue just
                    // below and is compared with "1" once.
                    fileName = "co42";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    // A stored "1" in co42 leads to this arm and its "0" write.
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 42) {
                    // Own code 43 uses co43. Worked tap on a missing file: openFileInput throws,
                    // the trace is printed, favValue is not "1", the else arm tints #F44336 and
                    // creates co43 holding "1".
                    fileName = "co43";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // co43 is rewritten to "0".
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 43) {
                    // Own code 44 uses co44. The arm writes the strings "0" and "1", matching the
                    // string comparison used when reading.
                    fileName = "co44";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Writes "1" into co44.
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 44) {
                    // Own code 45 uses co45. Since the decision comes from co45, two rows bound to
                    // the same college would flip the one shared file, one step per tap on either
                    // row.
                    fileName = "co45";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Leaves co45 holding "0".
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 45) {
                    // Own code 46 uses co46. Only taps on rows whose college had own code 46 at
                    // bind time reach this arm.
                    fileName = "co46";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Writes "1" into co46.
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 46) {
                    // Own code 47 uses co47. After a successful write of "0", this college appears
                    // unfavourited on every later bind until another tap writes "1".
                    fileName = "co47";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    // Exactly "1" in co47 selects this arm.
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 47) {
                    // Own code 48 uses co48. Each write path opens co48 afresh; the read's stream
                    // is not reused for writing.
                    fileName = "co48";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // co48 becomes "0".
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 48) {
                    // Own code 49 uses co49. Trace for a stored "0": favValue is "0", the test
                    // fails, the tint becomes #F44336 and co49 becomes "1".
                    fileName = "co49";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Writes "1" into co49.
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 49) {
                    // Own code 50 uses co50. Only the test below chooses the arm; the rest of the
                    // chosen arm runs in full, tint first and then the write.
                    fileName = "co50";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Leaves co50 holding "0".
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 50) {
                    // Own code 51 uses co51. owncode is final, so a given listener always lands in
                    // this arm; only the inner choice between untoggle and toggle varies from tap
                    // to tap.
                    fileName = "co51";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    // A stored "1" in co51 is the only case that turns the favourite off.
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 51) {
                    // Own code 52 uses co52. A write exception caught below does not undo the tint
                    // already applied to the button.
                    fileName = "co52";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Writes "1" into co52.
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 52) {
                    // Own code 53 uses co53. Example: co53 holds "1"; the tap writes "0", and the
                    // display arm for owncode 52 shows #EEEEEE from then on.
                    fileName = "co53";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // co53 becomes "0".
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 53) {
                    // Own code 54 uses co54. This handler touches fileName, favBuffer and favValue
                    // but not CollegeList, so a tap never changes which colleges are listed.
                    fileName = "co54";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Writes "1" into co54.
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 54) {
                    // Own code 55 uses co55. The decision uses only the freshly read favValue; the
                    // tint currently on the button plays no part.
                    fileName = "co55";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    // Exactly "1" in co55 leads here.
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 55) {
                    // Own code 56 uses co56. On the success path both arms close the output stream
                    // right after the single write, before onClick returns.
                    fileName = "co56";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Writes "1" into co56.
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 56) {
                    // Own code 57 uses co57. Writing "0" rather than deleting keeps co57 in place,
                    // so after the first tap its content, not its presence, marks the state.
                    fileName = "co57";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // co57 is rewritten to "0".
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 57) {
                    // Own code 58 uses co58. A tap on a row whose own code is above 62 runs the
                    // animation and then matches none of these arms.
                    fileName = "co58";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Writes "1" into co58.
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 58) {
                    // Own code 59 uses co59. The toggle is repeated in every arm, so changing the
                    // stored format means matching edits in all sixty-two click arms and all
                    // sixty-two display arms.
                    fileName = "co59";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    // Exactly "1" in co59 before the tap means this arm turns it off.
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 59) {
                    // Own code 60 uses co60. Starting from a missing file, one tap or three taps
                    // leave "1", while two taps leave "0".
                    fileName = "co60";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // co60 ends as "0".
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 60) {
                    // Own code 61 uses co61. The new tint shows at once without a rebind, since
                    // holder.fav is the live button.
                    fileName = "co61";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // Writes "1" into co61.
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if (owncode == 61) {
                    // Own code 62 uses co62, the last arm. If owncode matched none of the
                    // sixty-two arms, onClick ends after starting the animation, with no file read
                    // or written.
                    fileName = "co62";
                    favBuffer = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            favBuffer.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    favValue = favBuffer.toString();
                    if (favValue.equalsIgnoreCase("1")) {
                        holder.fav.setColorFilter(Color.parseColor("#EEEEEE"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // co62 is replaced by "0".
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.fav.setColorFilter(Color.parseColor("#F44336"));
                        try {
                            FileOutputStream fostt = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        // Click Listener
        view.setOnClickListener(new View.OnClickListener() {
            // Fires when the row itself rather than the favourite button is tapped; the entry is
            // fetched from CollegeList at tap time using the position captured at bind.
            @Override
            public void onClick(View arg0) {
                // Open the college details screen
                Intent intent = new Intent(mContext, CollegeInfo.class);
                // Pass the selected college's details
                intent.putExtra("address",
                        (CollegeList.get(position).getColAddress()));
                // The receiving activity can find each value only under the exact key used here,
                // so a key renamed on one side alone stops that value from arriving.
                intent.putExtra("place",
                        (CollegeList.get(position).getPlace()));
                // The college name goes under the key "name", alongside place and address.
                intent.putExtra("name",
                        (CollegeList.get(position).getColName()));
                // getGPSAddress is passed under "gps" exactly as the entry returns it.
                intent.putExtra("gps",
                        (CollegeList.get(position).getGPSAddress()));
                // The description travels under "desc".
                intent.putExtra("desc",
                        (CollegeList.get(position).getDesc()));
                // colcontact and code_year are both added to the same Intent before startActivity,
                // the latter from getColCode().
                intent.putExtra("colcontact",
                        CollegeList.get(position).getColContact());intent.putExtra("code_year",
                        (CollegeList.get(position).getColCode()));
                // Start CollegeInfo
                mContext.startActivity(intent);
            }
        });
        // The returned view is either the freshly inflated row or the recycled one, now fully
        // rebound with text, tint and both listeners.
        return view;
    }

    // Filter the list by college name
    public void filter(String charText) {
        // Lowercased with the default locale, as each name is below, so "TECH" and "tech" match
        // the same entries; charText must not be null.
        charText = charText.toLowerCase(Locale.getDefault());
        // Cleared in place before refilling; since CollegeList is the caller's list object, the
        // caller sees the filtered contents too.
        CollegeList.clear();
        // An empty query restores every snapshot entry in its original order.
        if (charText.length() == 0) {
            CollegeList.addAll(arraylist);
        } else {
            // Always walks the full snapshot, so the result never depends on an earlier filter;
            // filtering "eng" after "engineering" still searches every entry.
            for (FindCollege_Container wp : arraylist) {
                // Substring match: query "tech" keeps a name "Govt Tech College" because its
                // lowercase form contains "tech". Every snapshot entry must have a non-null name.
                if (wp.getColName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    CollegeList.add(wp);
                }
            }
        }
        // Makes the ListView ask getCount again and rebind the visible rows, which rereads each
        // visible row's favourite file.
        notifyDataSetChanged();
    }

}
