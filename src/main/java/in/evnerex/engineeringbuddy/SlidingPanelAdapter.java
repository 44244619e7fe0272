/*
 * Supplies a fixed list of four HTML-formatted menu rows to a list view and opens the matching
 * screen or link when a row is tapped. getView inflates or recycles a row and fills it from
 * namesArray with a one-based index. It then stretches the row to a quarter of the parent's height
 * and attaches a click handler for that position.
 */
package in.evnerex.engineeringbuddy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.evnerex.engineeringbuddy.ebXchange.chat.ChatWithEB;
import in.evnerex.engineeringbuddy.notifications.Notifications;
import in.evnerex.engineeringbuddy.util.Util;

public class SlidingPanelAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private Activity activity;
    /**
     * Row order fixes the click targets in getView's switch, so adding or moving an entry means
     * updating that switch too.
     */
    private String[] namesArray = {
            "<font color=\"#424242\"><big><b>Engineering Buddy Chat</b></big></font><br>" +
            "<font color=\"#616161\">have a query/suggestion? Let's chat!</font>",

            "<font color=\"#424242\"><big><b>Notifications</b></big></font><br>" +
            "<font color=\"#616161\">everything that's going on currently</font>",

            "<font color=\"#424242\"><big><b>Join Club</b></big></font><br>" +
            "<font color=\"#616161\">connect with other Buddies!</font>",

            "<font color=\"#424242\"><big><b>Why we sell Ads</b></big></font><br>" +
            "<font color=\"#616161\">donate by routienly clicking on Ads</font>"
    };
    private Intent intent;

    public SlidingPanelAdapter(Activity activity) {
        this.activity = activity;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return namesArray.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ListCell cell;
        // Recycled rows keep their ListCell in the view tag, so findViewById runs only when a row
        // is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.slidingpanellistviewitem, parent, false);
            cell = new ListCell();
            cell.name = (TextView) convertView.findViewById(R.id.textView1);
            cell.index = (TextView) convertView.findViewById(R.id.index);
            convertView.setTag(cell);
        } else
            cell = (ListCell) convertView.getTag();

        // Shares the parent's height evenly among the rows so the list fills it; an 800-pixel
        // parent gives each of the four rows at least 200 pixels, while a parent not yet laid out
        // has height 0 and sets no minimum.
        convertView.setMinimumHeight((parent.getHeight()) / namesArray.length);
        cell.name.setText(Html.fromHtml(namesArray[position]));
        cell.index.setText(String.valueOf(position + 1));

        // A new listener is set on every bind, so a recycled view acts on the position it
        // currently shows.
        convertView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (position) {
                    case 0:
                        // For unregistered users this row does nothing when tapped.
                        if (Util.isRegistered(activity))
                            activity.startActivity(new Intent(activity, ChatWithEB.class));
                        break;
                    case 1:
                        activity.startActivity(new Intent(activity, Notifications.class));
                        break;
                    case 2:
                        try {
                            // getPackageInfo throws when that package is not installed, which
                            // sends control to the catch and opens the web page instead of the
                            // in-app page link.
                            activity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("fb://page/000000000000000")));
                        } catch (Exception e) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://www.facebook.com/ExamplePage")));
                        }
                        break;
                    case 3:
                        activity.startActivity(new Intent(activity, WhyWeSellAds.class));
                        break;
                    default:
                        break;
                }
            }
        });

        return convertView;
    }

    private class ListCell {
        private TextView name, index;
    }
}
