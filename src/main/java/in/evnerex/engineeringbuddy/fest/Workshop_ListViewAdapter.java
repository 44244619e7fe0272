/*
 * Turns a list of WorkshopContainer items into ListView rows, each showing a name, a three-line
 * text of host, type and date, and a logo fetched through the Volley image loader held by
 * AppController. Views are recycled: the first time a row is inflated, a ListCell holding its
 * child views is stored as the row's tag, and later calls read the cell back. Tapping a row starts
 * FestDetails with that item's fields copied into intent extras.
 */
package in.evnerex.engineeringbuddy.fest;

import android.app.Activity;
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

import java.util.List;

public class Workshop_ListViewAdapter extends BaseAdapter 
{
    private List<WorkshopContainer> array = null;
    private LayoutInflater inflater = null;
    private Activity activity;

    public Workshop_ListViewAdapter(List<WorkshopContainer> array, Activity activity)
    {
        this.array = array;
        this.activity = activity;
        // The inflater is looked up once here; the same activity is later the context for starting
        // FestDetails.
        inflater = (LayoutInflater) this.activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        return array.size();
    }

    @Override
    public WorkshopContainer getItem(int position)
    {
        return array.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is just the position, so it identifies a row only while the list stays unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) 
    {
        ListCell cell;

        // A null view means there is no recycled row, so a new one is inflated and its child
        // lookups are cached in a fresh ListCell.
        if (view == null) 
        {
            view = inflater.inflate(R.layout.fest_lv_item, parent, false);
            cell = new ListCell();
            cell.date_type = (TextView) view.findViewById(R.id.fest_date_type);
            cell.name = (TextView) view.findViewById(R.id.fest_name);
            cell.fest_logo = (NetworkImageView) view.findViewById(R.id.fest_logo);

            view.setTag(cell);
        } 
        else 
        {
            cell = (ListCell) view.getTag();
        }
        // The placeholder and all texts are set on every call, new or recycled, so a reused row
        // never keeps the previous item's content while its logo loads.
        cell.fest_logo.setDefaultImageResId(R.drawable.spbg_colorgul);
        ImageLoader imageLoader = AppController.getInstance().getImageLoader();
        cell.name.setText(array.get(position).getname());
        // The three fields go on separate lines; for example host "X", type "Y" and date "Z" show
        // as X, Y and Z stacked.
        cell.date_type.setText(array.get(position).getchosting()+"\n"+array.get(position).gettype()+"\n"+array.get(position).getdate());
        cell.fest_logo.setImageUrl(array.get(position).getUrl(), imageLoader);

        // The listener is replaced on every bind, so a recycled row opens the item at its current
        // position, which the final parameter captures.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent i = new Intent(activity, FestDetails.class);
                i.putExtra("pic",array.get(position).getUrl());
                i.putExtra("name",array.get(position).getname());
                i.putExtra("date",array.get(position).getdate());
                i.putExtra("type",array.get(position).gettype());
                i.putExtra("details",array.get(position).getdetails());
                i.putExtra("website",array.get(position).getwebsite());
                i.putExtra("contact",array.get(position).getcontact());
                i.putExtra("chosting",array.get(position).getchosting());
                i.putExtra("events",array.get(position).getevents());
                i.putExtra("lat",array.get(position).getLat());
                i.putExtra("lng",array.get(position).getLng());
                i.putExtra("isfest",0);
                activity.startActivity(i);

            }
        });

        return view;
    }

    /**
     * Holder for one row's child views, attached to the row with setTag so findViewById runs only
     * once per inflated row.
     */
    private class ListCell
    {
        private TextView date_type;
        private TextView name;
        private NetworkImageView fest_logo;
    }
}
