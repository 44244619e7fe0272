/*
 * Binds a list of FestContainer items to fest_lv_item rows and opens FestDetails for a tapped row.
 * getView reuses recycled rows through a ListCell holder kept in the view tag, fills the name, a
 * three-line summary and the logo, and attaches a click listener. That listener copies each field
 * of the item at that position into the Intent extras FestDetails reads. The adapter keeps the
 * list reference it is given, so rows show whatever that list holds when they are drawn.
 */
package in.evnerex.engineeringbuddy.fest;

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

import java.util.List;

public class Fest_ListViewAdapter extends BaseAdapter {

    /**
     * Backing list held by reference; getCount and getView read it each time rows are drawn.
     */
    private List<FestContainer> array=null;
    private Activity activity;
    private LayoutInflater inflater=null;

    public Fest_ListViewAdapter(List<FestContainer> array, Activity activity){
        this.array=array;
        this.activity = activity;
        // The inflater comes from the activity, so inflated rows use its theme.
        inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return array.size();
    }
    @Override
    public FestContainer getItem(int position) {
        return array.get(position);
    }
    @Override
    public long getItemId(int position) {

        // Row id is just the position, so ids are not stable across data changes.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ListCell cell;
        // A fresh row is inflated only when there is none to recycle; its child views are looked
        // up once and cached in the ListCell tag.
        if(convertView==null){

            convertView = inflater.inflate(R.layout.fest_lv_item,parent,false);

            cell=new ListCell();

            cell.date_type=(TextView)convertView.findViewById(R.id.fest_date_type);
            cell.name=(TextView)convertView.findViewById(R.id.fest_name);
            cell.fest_logo = (NetworkImageView) convertView.findViewById(R.id.fest_logo);
            convertView.setTag(cell);
        }else{
            cell=(ListCell)convertView.getTag();
        }
        // Default image is set again on each bind so a recycled row does not keep the previous
        // item's logo while the new one loads.
        cell.fest_logo.setDefaultImageResId(R.drawable.spbg_colorgul);
        ImageLoader imageLoader = AppController.getInstance().getImageLoader();

        cell.name.setText(array.get(position).getname());
        // Summary is three lines, the chosting value, then type, then date, e.g.
        // "Host\nTechnical\nDate".
        cell.date_type.setText(array.get(position).getchosting()+"\n"+array.get(position).gettype()+"\n"+array.get(position).getdate());
        cell.fest_logo.setImageUrl(array.get(position).getUrl(),imageLoader);

        // A new listener on each bind replaces the recycled row's old one and captures this row's
        // position.
        convertView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent (activity,FestDetails.class);
                intent.putExtra("pic",array.get(position).getUrl());
                intent.putExtra("name",array.get(position).getname());
                intent.putExtra("date",array.get(position).getdate());
                intent.putExtra("type",array.get(position).gettype());
                intent.putExtra("details",array.get(position).getdetails());
                intent.putExtra("website",array.get(position).getwebsite());
                intent.putExtra("contact",array.get(position).getcontact());
                intent.putExtra("chosting",array.get(position).getchosting());
                intent.putExtra("events",array.get(position).getevents());
                intent.putExtra("lat",array.get(position).getLat());
                intent.putExtra("lng",array.get(position).getLng());
                // isfest 1 makes FestDetails label its list "Events"; the lat and lng strings are
                // parsed there only when the map is ready.
                intent.putExtra("isfest",1);
                activity.startActivity(intent);

            }
        });

        return convertView;
    }

    /**
     * Row holder caching the three child views so findViewById runs once per inflated row.
     */
    private class ListCell{
        private TextView date_type;
        private TextView name;
        private NetworkImageView fest_logo;
    }

}
