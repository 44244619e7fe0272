/*
 * Binds notification items to rows of the updates_listview_item layout. Each row has a title,
 * HTML-rendered sub-text, a date, an optional network image and a share button. The list is held
 * by reference: Notifications appends to it and calls setListData to redraw the rows. Images load
 * through the app-wide Volley ImageLoader taken from AppController.
 */
package in.evnerex.engineeringbuddy.notifications;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;

import java.util.ArrayList;

public class updatesListViewAdapter extends BaseAdapter {

    Activity activity;
    LayoutInflater inflater;
    ImageLoader imageLoader;
    private ArrayList<updatesContainer> DataList;
    String c1;
    String filenamec1;
    StringBuffer stringBufferc1;

    public updatesListViewAdapter(Activity activity, ArrayList<updatesContainer> updatesContainers) {
        this.activity = activity;
        this.DataList = updatesContainers;
        this.inflater = LayoutInflater.from(activity);
        imageLoader = AppController.getInstance().getImageLoader();

    }

    /**
     * Swaps in a list and redraws; passing the same list back just refreshes the rows after items
     * were appended.
     */
    public void setListData(ArrayList<updatesContainer> updatesContainers) {
        this.DataList = updatesContainers;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return DataList.size();
    }

    @Override
    public updatesContainer getItem(int i) {
        return DataList.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // Views are looked up once per inflated row and kept in its tag, so recycled rows are only
        // rebound.
        ListCell listCell;
        if ((convertView == null)) {
            convertView = inflater.inflate(R.layout.updates_listview_item, parent, false);
            listCell = new ListCell();
            listCell.title = (TextView) convertView.findViewById(R.id.title);
            listCell.date = (TextView) convertView.findViewById(R.id.date);
            listCell.subTitle = (TextView) convertView.findViewById(R.id.subText);
            listCell.shareBtn = (ImageButton) convertView.findViewById(R.id.share);
            listCell.image = (NetworkImageView) convertView.findViewById(R.id.image);
            convertView.setTag(listCell);
        } else {
            listCell = (ListCell) convertView.getTag();
        }
        listCell.title.setText(DataList.get(position).getTitle());
        // The sub-text is parsed as HTML for display, but the share text below uses the raw
        // string.
        listCell.subTitle.setText(Html.fromHtml(DataList.get(position).getSubTitle()));
        listCell.date.setText(DataList.get(position).getDate());
        // An empty image string hides the image; both branches set the visibility because a
        // recycled row may still hold the previous item's state.
        if (DataList.get(position).getImage().equalsIgnoreCase("")) {
            listCell.image.setVisibility(View.GONE);
        } else {
            listCell.image.setImageUrl(DataList.get(position).getImage(), imageLoader);
            listCell.image.setVisibility(View.VISIBLE);

        }

        // The listener is replaced on every bind so that it shares the item now at this row's
        // position, not the item the recycled view showed before.
        listCell.shareBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String appPackageName = activity.getPackageName();
                // The body is the title, a colon and newline, the sub-text, a blank line, then
                // "More at" with the app name and a store link built from the package name.
                String shareBody = DataList.get(position).getTitle() + ":\n" + DataList.get(position).getSubTitle() + "\n\n" + "More at " + activity.getResources().getString(R.string.app_name) + "\nhttp://play.google.com/store/apps/details?id=" + appPackageName;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, DataList.get(position).getTitle());
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser lets the user pick any app that accepts plain text.
                activity.startActivity(Intent.createChooser(sharingIntent, "share via.."));

            }
        });

        return convertView;
    }


    private class ListCell {
        private TextView title;
        private TextView date;
        private TextView subTitle;
        private NetworkImageView image;
        private ImageButton shareBtn;
    }

}
