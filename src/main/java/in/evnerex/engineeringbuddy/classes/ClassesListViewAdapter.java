/*
 * Adapts a list of ClassesContainer objects to a ListView using the fest_lv_item row layout. A
 * ListCell holder cached as the view tag lets recycled rows skip findViewById. Each row shows the
 * name, the location above the reformatted year, and a banner loaded through the shared Volley
 * ImageLoader. Tapping a row opens ClassesDetails with every field of that entry copied into
 * Intent extras.
 */
package in.evnerex.engineeringbuddy.classes;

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
import java.util.Locale;

public class ClassesListViewAdapter extends BaseAdapter {

    /**
     * Held by reference, so when ClassesHome clears or refills the list, what this adapter reports
     * changes with it.
     */
    private List<ClassesContainer> array = null;
    private Activity activity;
    private LayoutInflater inflater = null;

    public ClassesListViewAdapter(List<ClassesContainer> array, Activity activity) {
        super();
        this.array = array;
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return array.size();
    }

    @Override
    public ClassesContainer getItem(int position) {
        return array.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ListCell {
        private TextView name, date_type;
        private NetworkImageView fest_logo;

    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        final ListCell cell;

        if (view == null) {
            view = inflater.inflate(R.layout.fest_lv_item, parent, false);

            cell = new ListCell();

            cell.date_type = (TextView) view.findViewById(R.id.fest_date_type);
            cell.name = (TextView) view.findViewById(R.id.fest_name);
            cell.fest_logo = (NetworkImageView) view.findViewById(R.id.fest_logo);

            view.setTag(cell);

        } else {

            cell = (ListCell) view.getTag();

        }

        cell.fest_logo.setDefaultImageResId(R.drawable.spbg_colorgul);

        ImageLoader imageLoader = AppController.getInstance().getImageLoader();

        cell.name.setText(array.get(position).getname());

        // For example, location "PUNE" and year "fe,se" give two lines: "PUNE" and "FE SE".
        cell.date_type.setText(array.get(position).getLocation() + "\n" + array.get(position).getyear().toUpperCase(Locale.ENGLISH).replaceAll(",", " "));

        // A recycled row is given the new URL on each bind. setImageUrl drops the request for a
        // different old URL, so the row does not keep the previous entry's banner.
        cell.fest_logo.setImageUrl(array.get(position).getUrl(), imageLoader);

        // A new listener is attached on every bind, replacing the one from the row's previous
        // position, so the captured position matches the data now shown.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // These extra keys must match those read by ClassesDetails. The url travels as
                // "img" and contact travels as "phone".
                Intent intent = new Intent(activity, ClassesDetails.class);
                intent.putExtra("img", array.get(position).getUrl());
                intent.putExtra("classname", array.get(position).getname());
                intent.putExtra("phone", array.get(position).getcontact());
                intent.putExtra("email", array.get(position).getEmail());
                intent.putExtra("year", array.get(position).getyear());
                intent.putExtra("message", array.get(position).getMessage());
                intent.putExtra("website", array.get(position).getwebsite());
                intent.putExtra("location", array.get(position).getLocation());
                intent.putExtra("fees", array.get(position).getFees());
                intent.putExtra("address", array.get(position).getAddress());
                activity.startActivity(intent);

            }
        });

        return view;

    }
}
