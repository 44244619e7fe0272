/*
 * Backs a ListView of colleges and keeps a per-college favourite flag in small app-private files.
 * getView fills each recycled row with a college's place and name, then wires two click handlers:
 * one on the fav button that reads and rewrites the college's flag file and recolours the button,
 * and one on the whole row that opens CollegeInfo with the row's details. getCount, getItem and
 * getView all read CollegeList, the list object handed in by the caller, while arraylist holds a
 * snapshot of its elements taken at construction. filter rebuilds CollegeList from that snapshot
 * and calls notifyDataSetChanged, after which the ListView asks for the count and rows again.
 * Which flag file a row uses is chosen by getOwnCode() minus one, matched against owncode values 0
 * through 61.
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
 * The ListView drives this adapter through getCount, getItem, getItemId and getView, while the
 * code that owns the adapter can call filter to narrow the rows by college name.
 */
public class ListViewAdapter_Favourites extends BaseAdapter {

    /**
     * Package-private context, used to inflate the row layout, load the button animation, open the
     * private flag files and start CollegeInfo.
     */
    Context mContext;
    /**
     * Created once from mContext in the constructor and reused for every row that has to be
     * inflated.
     */
    LayoutInflater inflater;
    /**
     * The caller's own list object, not a copy, so filter's clear and refill change the caller's
     * list as well. Every position the ListView passes in is an index into this list.
     */
    private List<FindCollege_Container> CollegeList = null;
    /**
     * Snapshot of the elements present at construction; filter only reads it, so it is the full
     * set put back when the query is empty. Elements the caller adds to its list later are not in
     * it and vanish at the next filter call.
     */
    private ArrayList<FindCollege_Container> arraylist;

    /**
     * mContext has to be set before the inflater is built from it. A null CollegeList makes addAll
     * throw a NullPointerException, so callers must pass a list, even an empty one.
     */
    public ListViewAdapter_Favourites(Context context,
                                      List<FindCollege_Container> CollegeList) {
        mContext = context;
        // The parameter shadows the field, so this. is what stores the reference.
        this.CollegeList = CollegeList;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<FindCollege_Container>();
        // addAll copies the element references, so the snapshot and CollegeList share the same
        // FindCollege_Container objects but not the list structure, and clearing one leaves the
        // other intact.
        this.arraylist.addAll(CollegeList);
    }

    /**
     * Caches the three child views found in an inflated row; it is stored as the row's tag so a
     * recycled row skips the findViewById lookups.
     */
    public class ViewHolder {
        TextView place;
        TextView colname;
        /**
         * The button whose colour filter and click listener getView sets again on every bind.
         */
        ImageButton fav;
    }

    /**
     * Size of the current, possibly filtered, list; after a filter that matches nothing it is 0
     * and the ListView shows no rows.
     */
    @Override
    public int getCount() {
        return CollegeList.size();
    }

    /**
     * Goes straight to List.get, so a position outside 0 to getCount()-1 throws
     * IndexOutOfBoundsException.
     */
    @Override
    public FindCollege_Container getItem(int position) {
        return CollegeList.get(position);
    }

    /**
     * The id is only the position, so an item's id changes when filter removes rows ahead of it;
     * an item at position 3 becomes id 1 once two earlier items are filtered out.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one row: reuses or inflates the view, sets the texts, resets the fav button colour,
     * and attaches fresh click listeners that capture this position and this college's owncode.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A null view means the ListView has no recycled row to offer, so a new one is inflated.
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving it to the ListView to attach it.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.findcollegeitem, parent, false);
            holder.place = (TextView) view.findViewById(R.id.college_place);
            holder.colname = (TextView) view.findViewById(R.id.college_name);
            holder.fav = (ImageButton) view.findViewById(R.id.fav_btn);

            // Storing the holder as the tag is what lets the else branch below recover the cached
            // child views for a recycled row.
            view.setTag(holder);
        } else {
            // A recycled view was built by this method earlier, so its tag is a ViewHolder; the
            // cast relies on that.
            holder = (ViewHolder) view.getTag();
        }
        // Every bind resets the filter to "#F44336", the same value the click handler applies when
        // it writes "1", so a recycled row that showed "#EEEEEE" for another college is
        // overwritten here. The stored flag file is not read while binding.
        holder.fav.setColorFilter(Color.parseColor("#F44336"));
        // Set the results into TextViews
        holder.place.setText(CollegeList.get(position).getPlace());
        // Both texts are set on every bind, so a recycled row never keeps the place or name of the
        // college it showed before.
        holder.colname.setText(CollegeList.get(position).getColName());
        // Flag files are numbered from 1 but the branches below start at 0: a college whose
        // getOwnCode() is 1 gets owncode 0 and uses "co1", one with 62 gets 61 and uses "co62". A
        // getOwnCode() of 0 or below, or above 62, yields an owncode that no branch matches.
        final int owncode = CollegeList.get(position).getOwnCode()-1;
        // Loaded on each bind and captured by the listener, so every click on this row's button
        // starts the same Animation object again.
        final Animation fav_scale = AnimationUtils.loadAnimation(mContext, R.anim.fav_scale);
        // itemHolder refers to the same holder object; the listener reaches this row's fav button
        // through it.
        final ViewHolder itemHolder = holder;

        // setOnClickListener replaces whatever listener this row's button got when the view was
        // bound to another position, so a recycled row's button only ever acts on its current
        // college's file.
        holder.fav.setOnClickListener(new View.OnClickListener() {


            // Plays the scale animation, then picks one branch by owncode. Each branch reads its
            // college's file into a buffer, compares the text with "1", recolours the button to
            // match the chosen value and writes that value back.
            @Override
            public void onClick(View arg0) {
                // The animation starts before any file work and on every click, even when owncode
                // matches no branch and nothing else happens.
                itemHolder.fav.startAnimation(fav_scale);
                // Each college's favourite flag is kept as "1" or "0" in its own file "co<n>"; a click toggles it
                if(owncode==0)
                {
                    // A college whose getOwnCode() is 1 arrives here as owncode 0, so its flag
                    // lives in "co1". Every later branch repeats these exact steps with only the
                    // file name changed, and the number in the name is always owncode plus one.
                    String filenamec1 = "co1";
                    // A fresh buffer per click means nothing read on an earlier click, or from
                    // another college's file, can reach the comparison below.
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        // openFileInput looks the name up in the app's private files directory,
                        // the same place openFileOutput writes to below. A "co1" that was never
                        // written makes it throw FileNotFoundException, which the IOException
                        // catch absorbs, leaving the buffer empty.
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        // readLine strips each line terminator and the loop appends lines with no
                        // separator, so "1" followed by a newline compares as "1", while two lines
                        // "1" and "0" compare as "10".
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        // On the normal path the reader is closed here, before the same file is
                        // opened again for writing further down.
                        inputReader.close();
                    } catch (IOException e) {
                        // This one handler covers both a missing file and a failed read; it only
                        // prints the trace, and execution goes on to the comparison with whatever
                        // text, possibly none, was appended.
                        e.printStackTrace();
                    }

                    // Digits have no case, so equalsIgnoreCase accepts only the exact
                    // one-character text "1"; "0", an empty buffer or "10" all take the else path,
                    // which writes "1".
                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        // The icon takes "#EEEEEE" before "co1" is opened for writing, so the
                        // visual change does not wait for the write below.
                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            // MODE_PRIVATE without MODE_APPEND replaces the file's contents, so
                            // after this write "co1" holds only "0" whatever longer text it held
                            // before.
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            // getBytes uses the platform default charset, which is also what
                            // InputStreamReader uses when reading back, so the next click's read
                            // yields the text "0".
                            fostt.write("0".getBytes());
                            // Closing releases the stream; "co1" now holds "0", which the next
                            // click reads and turns back into "1".
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            // FileNotFoundException is a subclass of IOException, so its catch
                            // must come first; in the reverse order this catch would be
                            // unreachable and the class would not compile.
                            e.printStackTrace();
                        } catch (IOException e) {
                            // Catches any other IOException from write or close; like the handler
                            // above it only prints, so no exception leaves onClick.
                            e.printStackTrace();
                        }

                    } else {

                        // "#F44336" is the value getView applies to every row on bind, so a row
                        // just given "1" looks the same after the list scrolls and the row is
                        // rebound.
                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            // openFileOutput creates "co1" if it does not exist, so this is also
                            // how a never-clicked college's file first comes into being.
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            // Worked trace: starting with no "co1", the first click reads nothing,
                            // writes "1" here; the second click reads "1", takes the if path and
                            // writes "0"; the third writes "1" again.
                            fostt.write("1".getBytes());
                            // After close, "co1" holds the single character "1" that the if test
                            // above looks for.
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==1)
                {
                    // Reached when getOwnCode() returns 2, since 2 minus 1 is 1; the flag for that
                    // college is "co2", and nothing else here differs from the branch for "co1".
                    String filenamec1 = "co2";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Only the exact text "1" passes this test; a "co2" holding "0", nothing at
                    // all, or "1" with a trailing space takes the else path and ends up holding
                    // "1".
                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        // The else path also covers a "co2" that has never been written, because
                        // the failed open above left the buffer empty and the empty string is not
                        // "1".
                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==2)
                {
                    // owncode 2 means getOwnCode() returned 3, so this branch reads and rewrites
                    // "co3".
                    String filenamec1 = "co3";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        // If "co3" does not exist yet, openFileInput throws FileNotFoundException,
                        // which the IOException catch below absorbs; the buffer stays empty, the
                        // comparison fails, and the first click on this college writes "1".
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            // openFileOutput above creates "co3" when it is missing, so this write
                            // is also how the file first comes into being.
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==3)
                {
                    // getOwnCode() of 4 minus 1 gives 3, selecting the file "co4".
                    String filenamec1 = "co4";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        // readLine drops the line terminator and lines are joined with no
                        // separator, so a "co4" of "1" plus newline compares as "1", but two lines
                        // "1" and "1" compare as "11" and take the else path.
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==4)
                {
                    // Selected for getOwnCode() 5, which is owncode 4; the flag file is "co5".
                    String filenamec1 = "co5";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            // Opening with MODE_PRIVATE and without MODE_APPEND replaces what
                            // "co5" held, so after the write below the file contains only "0",
                            // whatever longer text was there before.
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            // The same replacement happens on this path, leaving exactly "1" in
                            // "co5" for the next click's comparison.
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==5)
                {
                    // owncode 5 comes from getOwnCode() 6, so "co6" stores this college's flag.
                    String filenamec1 = "co6";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==6)
                {
                    // getOwnCode() returning 7 gives owncode 6, which picks "co7".
                    String filenamec1 = "co7";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        // The button's filter changes before "co7" is opened, so the visual change
                        // does not depend on the write below completing.
                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        // On this path the filter goes to "#F44336", the same value getView
                        // applies to every row when binding, so the row looks unchanged after a
                        // rebind.
                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==7)
                {
                    // A getOwnCode() of 8 lands here as owncode 7, so the flag file is "co8".
                    String filenamec1 = "co8";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Worked trace for "co8": holding "1", a click passes this test, sets
                    // "#EEEEEE" and writes "0"; the next click reads "0", fails the test, sets
                    // "#F44336" and writes "1" again.
                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        // Because getView sets "#F44336" on every bind, a row whose file was just
                        // set to "1" here keeps this look when the list scrolls and the row is
                        // rebound.
                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==8)
                {
                    // getOwnCode() 9 minus 1 is 8, so this branch handles "co9", the last file
                    // name with a single digit.
                    String filenamec1 = "co9";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            // "1".getBytes() uses the platform default charset, which for this
                            // digit is one byte in any ASCII-compatible charset; the
                            // InputStreamReader above decodes with the same default, so the next
                            // read gives "1" and takes the if path.
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==9)
                {
                    // getOwnCode() of 10 gives owncode 9, and the file here is "co10"; from this
                    // branch on the number after "co" has two digits, still owncode plus one.
                    String filenamec1 = "co10";
                    // A fresh buffer per click means text read on an earlier click, or from
                    // another college's file, never reaches this comparison.
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==10)
                {
                    // owncode 10, from getOwnCode() 11, maps to "co11".
                    String filenamec1 = "co11";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        // On the normal path the reader is closed here, before "co11" is opened
                        // again for writing further down.
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==11)
                {
                    // Selected when getOwnCode() returns 12; the flag lives in "co12".
                    String filenamec1 = "co12";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        // printStackTrace only writes the trace to standard error; execution
                        // continues to the comparison with whatever text, possibly none, was
                        // appended before the failure.
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==12)
                {
                    // owncode 12 means getOwnCode() was 13, so this branch reads and writes
                    // "co13".
                    String filenamec1 = "co13";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            // Closing the stream releases it; afterwards "co13" holds "0", which
                            // the next click on this row reads and replaces with "1".
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==13)
                {
                    // getOwnCode() 14 minus 1 is 13, so "co14" is the file used here.
                    String filenamec1 = "co14";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Worked example: "co14" holds "0"; the test fails, the else path sets
                    // "#F44336" and writes "1". A second click reads "1", sets "#EEEEEE" and
                    // writes "0".
                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==14)
                {
                    // For getOwnCode() 15 this is the matching branch, and its flag file is
                    // "co15".
                    String filenamec1 = "co15";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        // openFileInput and the openFileOutput calls below resolve the same name
                        // in the same private directory, so the read and the write refer to one
                        // file.
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==15)
                {
                    // owncode 15 corresponds to getOwnCode() 16 and the file "co16".
                    String filenamec1 = "co16";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The test needs the file text to be exactly "1"; a "co16" holding "1 " with a
                    // trailing space, or "true", is not equal, so this click overwrites it with
                    // "1".
                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==16)
                {
                    // getOwnCode() 17 reaches this branch as owncode 16, using "co17".
                    String filenamec1 = "co17";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        // The loop ends when readLine returns null at end of file; an empty "co17"
                        // ends it at once, leaving an empty buffer that fails the comparison
                        // below.
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==17)
                {
                    // Chosen when getOwnCode() returns 18; the flag is stored in "co18".
                    String filenamec1 = "co18";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            // openFileOutput truncates "co18" before writing, so a single "0" is
                            // all the file holds afterwards.
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            // This path also opens with truncation and leaves a single "1" in
                            // "co18".
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==18)
                {
                    // owncode 18, which is getOwnCode() 19 minus one, selects "co19".
                    String filenamec1 = "co19";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            // The same pair of handlers follows each write: FileNotFoundException
                            // from openFileOutput is caught first, then any other IOException from
                            // write or close; neither rethrows, so the click always returns
                            // normally.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==19)
                {
                    // getOwnCode() 20 gives owncode 19, so "co20" is read and rewritten here.
                    String filenamec1 = "co20";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        // The button turns "#EEEEEE" at once, before the "0" is written to "co20".
                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==20)
                {
                    // owncode 20 comes from getOwnCode() 21; this branch uses "co21".
                    String filenamec1 = "co21";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        // "#F44336" set here equals the value getView applies when it binds the
                        // row, so the look stays the same after a rebind.
                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==21)
                {
                    // For getOwnCode() 22 this branch runs, with "co22" as its file.
                    String filenamec1 = "co22";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Worked trace: "co22" holding "1" passes, so the filter becomes "#EEEEEE" and
                    // "0" is written; an empty or missing "co22" fails and gets "1".
                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==22)
                {
                    // getOwnCode() 23 minus one is 22, so "co23" holds this flag.
                    String filenamec1 = "co23";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            // The byte written for "1" is read back through InputStreamReader with
                            // the same default charset, so the next comparison for "co23" sees
                            // "1".
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==23)
                {
                    // owncode 23 selects "co24", the file for a college whose getOwnCode() is 24.
                    String filenamec1 = "co24";
                    // Created new on each click, so the comparison only ever sees what was read
                    // from "co24" on this click.
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==24)
                {
                    // getOwnCode() 25 gives owncode 24 and the file "co25".
                    String filenamec1 = "co25";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        // The normal path closes the reader here, before "co25" is reopened for
                        // writing below.
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==25)
                {
                    // Matched for getOwnCode() 26; this branch works on "co26".
                    String filenamec1 = "co26";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        // Only prints; execution then reaches the comparison, where an empty
                        // buffer takes the else path and "co26" gets "1".
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==26)
                {
                    // owncode 26, from getOwnCode() 27, uses "co27".
                    String filenamec1 = "co27";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            // After close, "co27" holds "0"; the next click reads it, fails the
                            // "1" test and writes "1".
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==27)
                {
                    // getOwnCode() 28 reaches this branch as owncode 27; the flag file is "co28".
                    String filenamec1 = "co28";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Worked trace: "co28" holding "0" fails this test, so the else path sets
                    // "#F44336" and writes "1"; the following click reads "1" and writes "0".
                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==28)
                {
                    // owncode 28 maps to "co29" because the file number is owncode plus one.
                    String filenamec1 = "co29";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        // A "co29" that was never written makes openFileInput throw
                        // FileNotFoundException, caught as IOException below; the empty buffer
                        // then sends this click down the else path, writing "1".
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==29)
                {
                    // getOwnCode() 30 minus 1 is 29, so this branch handles "co30".
                    String filenamec1 = "co30";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // equalsIgnoreCase makes no difference for a digit, so only the exact text "1"
                    // in "co30" passes; anything else is overwritten with "1".
                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==30)
                {
                    // This branch is for getOwnCode() 31 and reads and writes "co31".
                    String filenamec1 = "co31";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        // Each readLine result has its terminator removed before being appended,
                        // and the loop stops at null, so a "co31" of "0" plus newline compares as
                        // "0".
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==31)
                {
                    // owncode 31 comes from getOwnCode() 32; the file is "co32".
                    String filenamec1 = "co32";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            // MODE_PRIVATE without MODE_APPEND replaces the contents of "co32", so
                            // after this write it holds only "0".
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==32)
                {
                    // getOwnCode() 33 gives owncode 32 and selects "co33".
                    String filenamec1 = "co33";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            // Listed before the IOException catch because FileNotFoundException is
                            // its subclass; the reversed order would not compile. Both only print.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==33)
                {
                    // owncode 33 is the branch for getOwnCode() 34, stored in "co34".
                    String filenamec1 = "co34";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        // The filter change comes before "co34" is opened, so the icon updates
                        // regardless of how the write goes.
                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==34)
                {
                    // getOwnCode() 35 reaches here as owncode 34, using "co35".
                    String filenamec1 = "co35";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        // Same value getView sets on bind, so a freshly flagged row keeps this
                        // look when rebound.
                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==35)
                {
                    // owncode 35, from getOwnCode() 36, selects the file "co36".
                    String filenamec1 = "co36";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Worked trace: "co36" holds "1"; this click sets "#EEEEEE" and writes "0";
                    // the next click reads "0", sets "#F44336" and writes "1".
                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==36)
                {
                    // Chosen for getOwnCode() 37; this branch's flag lives in "co37".
                    String filenamec1 = "co37";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            // Written with the default charset, so the InputStreamReader above
                            // decodes it back to "1" on the next click on this college.
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==37)
                {
                    // getOwnCode() 38 minus one is 37, so "co38" is used here.
                    String filenamec1 = "co38";
                    // A new buffer for each click keeps text from any earlier read out of this
                    // comparison.
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==38)
                {
                    // owncode 38 maps to "co39", the file for getOwnCode() 39.
                    String filenamec1 = "co39";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        // The reader is closed here on the normal path, before "co39" is reopened
                        // for writing.
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==39)
                {
                    // getOwnCode() 40 gives owncode 39; "co40" holds the flag.
                    String filenamec1 = "co40";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        // A missing "co40" or a failed read lands here; the trace is printed and
                        // the comparison runs on whatever was appended.
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==40)
                {
                    // This branch is taken for getOwnCode() 41 and uses "co41".
                    String filenamec1 = "co41";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            // After close, "co41" holds "0", which the next click on this college
                            // reads and replaces with "1".
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==41)
                {
                    // owncode 41 comes from getOwnCode() 42, so "co42" is read and written.
                    String filenamec1 = "co42";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Worked trace: "co42" with "1" passes and becomes "0"; with "0", with
                    // nothing, or missing, it fails and becomes "1".
                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==42)
                {
                    // getOwnCode() 43 lands here as owncode 42, using "co43".
                    String filenamec1 = "co43";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        // A "co43" that does not exist yet throws FileNotFoundException here,
                        // caught below as IOException; the empty buffer leads to the else path,
                        // and the write there creates the file holding "1".
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==43)
                {
                    // owncode 43, from getOwnCode() 44, selects "co44".
                    String filenamec1 = "co44";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Only the exact one-character text "1" passes; any other content of "co44"
                    // leads to "1" being written.
                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==44)
                {
                    // For getOwnCode() 45 this branch runs, with "co45" as its flag file.
                    String filenamec1 = "co45";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        // The loop joins all lines of "co45" with their terminators removed, so a
                        // trailing newline after "1" does not stop the match.
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==45)
                {
                    // getOwnCode() 46 minus one is 45, selecting "co46".
                    String filenamec1 = "co46";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            // Opening without MODE_APPEND truncates "co46", so the single "0"
                            // below replaces whatever was there.
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==46)
                {
                    // owncode 46 is the branch for getOwnCode() 47 and the file "co47".
                    String filenamec1 = "co47";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            // Must precede the IOException catch because FileNotFoundException is
                            // its subclass; both only print, so a failed write leaves "co47"
                            // unchanged while the filter set above stays.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==47)
                {
                    // getOwnCode() 48 gives owncode 47, so this branch reads and rewrites "co48".
                    String filenamec1 = "co48";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        // The button takes "#EEEEEE" before "co48" is opened for writing.
                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==48)
                {
                    // owncode 48 comes from getOwnCode() 49; "co49" is the file.
                    String filenamec1 = "co49";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        // Matches the value getView applies when binding, so the row's look
                        // survives a rebind.
                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==49)
                {
                    // Taken when getOwnCode() is 50; this branch's file is "co50".
                    String filenamec1 = "co50";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Worked trace: a missing "co50" gives an empty buffer, so the first click
                    // writes "1"; the second reads "1" and writes "0".
                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==50)
                {
                    // owncode 50 maps to "co51", the file for getOwnCode() 51.
                    String filenamec1 = "co51";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            // Encoded with the default charset, and the reader above decodes with
                            // the same one, so the stored "1" reads back as "1".
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==51)
                {
                    // getOwnCode() 52 minus 1 is 51, so "co52" holds this flag.
                    String filenamec1 = "co52";
                    // Created per click, so this comparison only sees what was just read from
                    // "co52".
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==52)
                {
                    // owncode 52, from getOwnCode() 53, uses "co53".
                    String filenamec1 = "co53";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        // On the normal path the reader is closed before "co53" is opened again
                        // for writing.
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==53)
                {
                    // getOwnCode() 54 reaches this branch as owncode 53 and selects "co54".
                    String filenamec1 = "co54";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        // Prints and carries on; an empty buffer after a failure sends this click
                        // to the else path, which writes "1".
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==54)
                {
                    // owncode 54 comes from getOwnCode() 55; this branch handles "co55".
                    String filenamec1 = "co55";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            // Once closed, "co55" holds "0" for the next click to read.
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==55)
                {
                    // For getOwnCode() 56 the flag file is "co56", handled here as owncode 55.
                    String filenamec1 = "co56";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Worked trace: "co56" with "1" passes, sets "#EEEEEE" and writes "0"; the
                    // next click fails, sets "#F44336" and writes "1".
                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==56)
                {
                    // getOwnCode() 57 gives owncode 56, so "co57" is used.
                    String filenamec1 = "co57";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        // If "co57" has never been written, openFileInput throws
                        // FileNotFoundException, caught as IOException; the buffer stays empty and
                        // the else path writes "1".
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==57)
                {
                    // owncode 57 is the branch for getOwnCode() 58, file "co58".
                    String filenamec1 = "co58";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Digits are unaffected by equalsIgnoreCase, so only the exact text "1" in
                    // "co58" passes.
                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==58)
                {
                    // getOwnCode() 59 minus one is 58, selecting "co59".
                    String filenamec1 = "co59";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        // Lines are appended with their terminators stripped, so a "co59" holding
                        // "1" and a newline still compares as "1".
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==59)
                {
                    // owncode 59, from getOwnCode() 60, works on "co60".
                    String filenamec1 = "co60";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            // Truncating open: after the write below, "co60" contains only "0".
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==60)
                {
                    // getOwnCode() 61 lands here as owncode 60, with "co61" as the file.
                    String filenamec1 = "co61";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            // Caught before IOException since FileNotFoundException is its
                            // subclass; both handlers only print the trace.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("1".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if(owncode==61)
                {
                    // The last branch: owncode 61, from getOwnCode() 62, uses "co62". An owncode
                    // above 61 or below 0 matches none of the branches, so such a click only plays
                    // the animation.
                    String filenamec1 = "co62";
                    StringBuffer stringBufferc1 = new StringBuffer();
                    try {
                        BufferedReader inputReader = new BufferedReader(new InputStreamReader(mContext.openFileInput(filenamec1)));
                        String inputString;
                        while ((inputString = inputReader.readLine()) != null) {
                            stringBufferc1.append(inputString);
                        }
                        inputReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (stringBufferc1.toString().equalsIgnoreCase("1")) {

                        // The filter is set before "co62" is opened for writing, so the button
                        // shows the new state first.
                        itemHolder.fav.setColorFilter(Color.parseColor("#EEEEEE"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
                            fostt.write("0".getBytes());
                            fostt.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        // Same value getView sets on bind, so this row's look is unchanged when it
                        // is rebound.
                        itemHolder.fav.setColorFilter(Color.parseColor("#F44336"));

                        FileOutputStream fostt;
                        try {
                            fostt = mContext.openFileOutput(filenamec1, Context.MODE_PRIVATE);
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


        // Listen for ListView Item Click
        view.setOnClickListener(new View.OnClickListener() {
            // Reads CollegeList.get(position) when the click happens, not at bind time; position
            // is the index captured when this row was last bound.
            @Override
            public void onClick(View arg0) {
                // Open the college details screen with this item's data
                Intent intent = new Intent(mContext, CollegeInfo.class);
                // The receiving activity can read each value only under these exact key strings,
                // so renaming a key here breaks the lookup on that side.
                intent.putExtra("address",
                        (CollegeList.get(position).getColAddress()));
                intent.putExtra("place",
                        (CollegeList.get(position).getPlace()));
                intent.putExtra("name",
                        (CollegeList.get(position).getColName()));
                // Both the postal address and the GPS address are passed, under separate keys.
                intent.putExtra("gps",
                        (CollegeList.get(position).getGPSAddress()));
                intent.putExtra("desc",
                        (CollegeList.get(position).getDesc()));
                intent.putExtra("colcontact",
                        (CollegeList.get(position).getColContact()));
                // "code_year" carries getColCode(), not getOwnCode(); the own code is only used
                // for choosing the favourite file.
                intent.putExtra("code_year",
                        (CollegeList.get(position).getColCode()));

                // Starts the activity through the adapter's context; this handler does not change
                // the list, so the row stays as it was when the user comes back.
                mContext.startActivity(intent);
            }
        });


        // Returns the same view whether it was inflated or recycled, with the holder, texts and
        // both listeners now set for this position.
        return view;
    }

    // Filter the list by college name
    public void filter(String charText) {
        // toLowerCase on a null charText throws NullPointerException. Both the query and each name
        // are lowercased with the same default locale, so matching stays consistent even where
        // lowercasing rules differ by locale.
        String charText1 = charText.toLowerCase(Locale.getDefault());
        // Clears the caller's own list, since CollegeList is the object passed to the constructor.
        CollegeList.clear();
        // An empty query after lowercasing restores every element of the snapshot, in its original
        // order.
        if (charText1.length() == 0) {
            CollegeList.addAll(arraylist);
        } else {
            // Iterates the snapshot, not CollegeList, so narrowing a second time still searches
            // the full set; order is kept and duplicates in the snapshot stay duplicated.
            for (FindCollege_Container wp : arraylist) {
                // Case-insensitive substring match: the query "Tech" becomes "tech", and a name
                // such as "Govt. Technical College" lowercases to text containing "tech", so it is
                // kept.
                if (wp.getColName().toLowerCase(Locale.getDefault()).contains(charText1)) {
                    CollegeList.add(wp);
                }
            }
        }
        // Tells the ListView the data changed so it calls getCount and getView again; without it
        // the ListView would keep the old count and could ask for positions past the end of the
        // shortened list.
        notifyDataSetChanged();
    }

}
