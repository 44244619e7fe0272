/*
 * Binds a list of ProductStructure items to list rows, filling each ebxsearchlistitem layout's
 * text fields and network image from one item. getView inflates a row only when no old view is
 * passed in, and otherwise reuses the ListCell holder kept in the view's tag. Images load through
 * the app-wide Volley ImageLoader, with a placeholder chosen by item type. Tapping a row starts
 * ProductDetailsHome with the item's fields as intent extras. setListData and clearAllListData
 * change the backing list and then ask the list view to redraw.
 */
package in.evnerex.engineeringbuddy.ebXchange;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;

import java.util.ArrayList;

public class SearchResultsListViewAdapter extends BaseAdapter {

    /**
     * The constructor's color argument always replaces this value.
     */
    private int titleTextColor = 0xFF212121; // default title colour
    private LayoutInflater inflater = null;
    private Activity activity;
    /**
     * Held by reference, not copied, so clearAllListData empties the caller's own list.
     */
    private ArrayList<ProductStructure> array;
    /**
     * Shared Volley loader from the application singleton, fetched once when the adapter is
     * created.
     */
    private ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public SearchResultsListViewAdapter(ArrayList<ProductStructure> obj, Activity act, int color) {
        titleTextColor = color;
        array = obj;
        activity = act;

        // Looked up once here so getView can inflate rows without fetching the service each time.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Follows the backing list's current size, so any change to that list needs
        // notifyDataSetChanged before the list view sees it.
        return array.size();

    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position number itself, boxed, not the ProductStructure at that position.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int pos, View vi, ViewGroup arg2) {
        ListCell list;
        // A null view means no recycled row is available, so one is inflated with attachToRoot
        // false, and its children are looked up once and cached in a ListCell tag.
        if (vi == null) {
            vi = inflater.inflate(R.layout.ebxsearchlistitem, arg2, false);
            list = new ListCell();

            list.title = (TextView) vi.findViewById(R.id.title);
            list.location = (TextView) vi.findViewById(R.id.location);
            list.yearstream = (TextView) vi.findViewById(R.id.yearstream);
            list.price = (TextView) vi.findViewById(R.id.price);
            list.date = (TextView) vi.findViewById(R.id.date);
            list.trusted = (TextView) vi.findViewById(R.id.trusted);
            list.subject = (TextView) vi.findViewById(R.id.subject);
            list.pic = (NetworkImageView) vi.findViewById(R.id.pic);
            vi.setTag(list);
        } else
            list = (ListCell) vi.getTag();

        // Every field is set on each call because a recycled row still shows the previous item's
        // values.
        list.title.setTextColor(titleTextColor);
        list.title.setText(array.get(pos).getTitle());
        list.location.setText(this.array.get(pos).getCity());
        // Type matching ignores case, so "books" takes this branch; any type other than the three
        // named ones gets the instruments placeholder and shows details instead of year and
        // stream.
        if (this.array.get(pos).getType().equalsIgnoreCase("Books")) {
            list.pic.setDefaultImageResId(R.drawable.books_def); // placeholder until the image loads
            list.yearstream.setText(this.array.get(pos).getYear() + " - " + this.array.get(pos).getStream());
        } else if (this.array.get(pos).getType().equalsIgnoreCase("Notes")) {
            list.pic.setDefaultImageResId(R.drawable.notes_def);
            list.yearstream.setText(this.array.get(pos).getYear() + " - " + this.array.get(pos).getStream());
        } else if (this.array.get(pos).getType().equalsIgnoreCase("Projects")) {
            list.pic.setDefaultImageResId(R.drawable.projects_def);
            list.yearstream.setText(this.array.get(pos).getYear() + " - " + this.array.get(pos).getStream());
        } else {
            list.pic.setDefaultImageResId(R.drawable.instruments_def);
            list.yearstream.setText(this.array.get(pos).getDetails());
        }
        list.price.setText(this.array.get(pos).getPrice());
        list.date.setText(this.array.get(pos).getDate());
        list.subject.setText(this.array.get(pos).getSubject());
        // Both branches are needed: otherwise a reused row that showed the label would keep it for
        // a non-private item.
        if (this.array.get(pos).getStatus().equalsIgnoreCase("Private")) {
            list.trusted.setVisibility(View.VISIBLE);
        } else {
            list.trusted.setVisibility(View.GONE);
        }

        // If setting the image throws, the stack trace is printed and the row is still returned.
        try {
            list.pic.setImageUrl(this.array.get(pos).getImage(), imageLoader);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each bind attaches a fresh listener that replaces the old one; it captures pos and reads
        // the list only when tapped.
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ProductDetailsHome.class);
                intent.putExtra("title", array.get(pos).getTitle());
                intent.putExtra("image", array.get(pos).getImage());
                intent.putExtra("details", array.get(pos).getDetails());
                intent.putExtra("subject", array.get(pos).getSubject());
                // Built like the row's year-stream text, but sent for every type, including types
                // whose row shows details instead.
                intent.putExtra("year-stream", array.get(pos).getYear() + " - " + array.get(pos).getStream());
                intent.putExtra("uname", array.get(pos).getUserName());
                intent.putExtra("city", array.get(pos).getCity());
                intent.putExtra("type", array.get(pos).getType());
                intent.putExtra("time", array.get(pos).getDate());
                intent.putExtra("upic", array.get(pos).getUpic());
                intent.putExtra("adid", array.get(pos).getID());
                intent.putExtra("status", array.get(pos).getStatus());
                intent.putExtra("userid", array.get(pos).getUserID());
                intent.putExtra("price", array.get(pos).getPrice());
                intent.putExtra("email", array.get(pos).getEmail());
                intent.putExtra("qty", array.get(pos).getStatusQty());
                activity.startActivity(intent);
            }
        });
        return vi;
    }

    public void setListData(ArrayList<ProductStructure> obj) {
        array = obj;
        this.notifyDataSetChanged();
    }

    public void clearAllListData() {
        array.clear();
        this.notifyDataSetChanged();
    }

    /**
     * View holder kept as the row's tag so reused rows skip the findViewById lookups.
     */
    private class ListCell {
        private TextView title;
        private TextView location;
        private TextView yearstream;
        private TextView price;
        private TextView date;
        private TextView trusted;
        private TextView subject;
        private NetworkImageView pic;
    }
}
