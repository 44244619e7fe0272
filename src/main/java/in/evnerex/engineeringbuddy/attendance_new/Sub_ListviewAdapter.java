/*
 * Binds a list of DB_Subjects_Container rows to att_subwise_item views, one row per entry, each
 * with a date cell and nine subject cells. The constructor copies the given list, and every
 * BaseAdapter method reads that copy by position. getView turns each subject string into text, a
 * background color or a hidden cell. ViewHolder keeps the ten TextViews of a row in the view's
 * tag, so lookups by id happen only when a row is first inflated.
 */
package in.evnerex.engineeringbuddy.attendance_new;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.evnerex.engineeringbuddy.R;

import java.util.ArrayList;
import java.util.List;

public class Sub_ListviewAdapter extends BaseAdapter {

    /**
     * Only used to obtain a LayoutInflater in getView.
     */
    Activity activity;

    private ArrayList<DB_Subjects_Container> arraylist;
    /**
     * The caller's list is copied, so later changes to it are not shown unless a new adapter is
     * built. A null list makes addAll throw NullPointerException, and an empty list gives a count
     * of zero.
     */
    public Sub_ListviewAdapter(Activity act, List<DB_Subjects_Container> list) {
        activity = act;
        arraylist = new ArrayList<DB_Subjects_Container>();
        arraylist.addAll(list);
    }

    @Override
    public int getCount() {
        return arraylist.size();
    }

    @Override
    public Object getItem(int position) {
        return arraylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if the rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Reuse the view if one is supplied
        ViewHolder holder;

        // The inflater is fetched on every call, but only a brand-new row uses it.
        LayoutInflater inflater = activity.getLayoutInflater();

        // A null convertView means a new row must be inflated and its cells looked up. A recycled
        // row already carries its ViewHolder in the tag set below.
        if (convertView == null) {



            // attachToRoot is false because the ListView attaches the returned view itself.
            // Passing parent still lets the layout's size parameters apply.
            convertView = inflater.inflate(R.layout.att_subwise_item, parent, false);
            holder = new ViewHolder();
            // Cell 1 holds the date, and subjects 1 to 9 map to cells 2 to 10. That is why tv10
            // holds the ninth subject rather than sitting beside tv9's neighbour in the layout
            // order.
            holder.date = (TextView) convertView.findViewById(R.id.subject_wise_tv_1);
            holder.tv10 = (TextView) convertView.findViewById(R.id.subject_wise_tv_10);
            holder.tv2 = (TextView) convertView.findViewById(R.id.subject_wise_tv_2);
            holder.tv3 = (TextView) convertView.findViewById(R.id.subject_wise_tv_3);
            holder.tv4 = (TextView) convertView.findViewById(R.id.subject_wise_tv_4);
            holder.tv5 = (TextView) convertView.findViewById(R.id.subject_wise_tv_5);
            holder.tv6 = (TextView) convertView.findViewById(R.id.subject_wise_tv_6);
            holder.tv7 = (TextView) convertView.findViewById(R.id.subject_wise_tv_7);
            holder.tv8 = (TextView) convertView.findViewById(R.id.subject_wise_tv_8);
            holder.tv9 = (TextView) convertView.findViewById(R.id.subject_wise_tv_9);

            convertView.setTag(holder);
        }else
            holder = (ViewHolder) convertView.getTag();

        // The same decision runs for all nine subjects. Call a the digit at index 0 and b the
        // digit at index 2. If a=0 and b=0, the text becomes "cancelled" on blue-grey. If a=0 and
        // b>0, the cell is pink. If both are non-zero and equal, it is dark green; any other case
        // is light green. For example, a=3,b=3 gives dark green, a=2,b=3 light green, a=0,b=2
        // pink, and a=4,b=0 light green.
        String sub1 = arraylist.get(position).getSubject1();
        // "99" is matched before any parsing, so it never reaches parseInt. The cell is blanked
        // and painted light grey.
        if(sub1.equalsIgnoreCase("99")){
            holder.tv2.setText("");
            holder.tv2.setBackgroundColor(0xffeeeeee);
        }else if(sub1.equalsIgnoreCase("na")){
            // GONE removes the cell from layout, so the remaining cells of the row take its space.
            holder.tv2.setVisibility(View.GONE);
        }else{
            // The raw string is shown first, and only the both-zero branch replaces it.
            holder.tv2.setText(sub1);
            // From here on the value must have at least three characters, with digits at index 0
            // and 2. A shorter string throws StringIndexOutOfBoundsException, and a non-digit
            // there throws NumberFormatException. Nothing in getView catches either one.
            if(Integer.parseInt(sub1.substring(2,3))==0 && Integer.parseInt(sub1.substring(0,1))==0){
                holder.tv2.setText("cancelled");
                holder.tv2.setBackgroundColor(0xff607D8B);
            }else if(Integer.parseInt(sub1.substring(2,3))!=0 && Integer.parseInt(sub1.substring(0,1))==0){
                holder.tv2.setBackgroundColor(0xffFFCDD2);
            }else if(Integer.parseInt(sub1.substring(2,3))!=0 && Integer.parseInt(sub1.substring(0,1))!=0){
                // Both digits are non-zero, so only their equality separates dark green from light
                // green.
                if(Integer.parseInt(sub1.substring(0,1))==(Integer.parseInt(sub1.substring(2,3)))){
                    holder.tv2.setBackgroundColor(0xff8BC34A);
                }else{
                    holder.tv2.setBackgroundColor(0xffC5E1A5);
                }
            }else
                holder.tv2.setBackgroundColor(0xffC5E1A5);

        }

        // Subject 2 goes to tv3 under the same rules. The getter is called without a null check,
        // so a null value throws NullPointerException at equalsIgnoreCase.
        String sub2 = arraylist.get(position).getSubject2();
        if(sub2.equalsIgnoreCase("99")){
            holder.tv3.setText("");
            holder.tv3.setBackgroundColor(0xffeeeeee);
        }else if(sub2.equalsIgnoreCase("na")){
            holder.tv3.setVisibility(View.GONE);
        }else{
            holder.tv3.setText(sub2);
            if(Integer.parseInt(sub2.substring(2,3))==0 && Integer.parseInt(sub2.substring(0,1))==0){
                holder.tv3.setText("cancelled");
                holder.tv3.setBackgroundColor(0xff607D8B);
            }else if(Integer.parseInt(sub2.substring(2,3))!=0 && Integer.parseInt(sub2.substring(0,1))==0){
                holder.tv3.setBackgroundColor(0xffFFCDD2);
            }else if(Integer.parseInt(sub2.substring(2,3))!=0 && Integer.parseInt(sub2.substring(0,1))!=0){
                if(Integer.parseInt(sub2.substring(0,1))==(Integer.parseInt(sub2.substring(2,3)))){
                    holder.tv3.setBackgroundColor(0xff8BC34A);
                }else{
                    holder.tv3.setBackgroundColor(0xffC5E1A5);
                }
            }else
                holder.tv3.setBackgroundColor(0xffC5E1A5);


        }

        // Subject 3 goes to tv4 under the same "99", "na" and digit rules.
        String sub3 = arraylist.get(position).getSubject3();
        if(sub3.equalsIgnoreCase("99")){
            holder.tv4.setText("");
            holder.tv4.setBackgroundColor(0xffeeeeee);
        }else if(sub3.equalsIgnoreCase("na")){
            holder.tv4.setVisibility(View.GONE);
        }else{
            holder.tv4.setText(sub3);
            if(Integer.parseInt(sub3.substring(2,3))==0 && Integer.parseInt(sub3.substring(0,1))==0){
                holder.tv4.setText("cancelled");
                holder.tv4.setBackgroundColor(0xff607D8B);
            }else if(Integer.parseInt(sub3.substring(2,3))!=0 && Integer.parseInt(sub3.substring(0,1))==0){
                holder.tv4.setBackgroundColor(0xffFFCDD2);
            }else if(Integer.parseInt(sub3.substring(2,3))!=0 && Integer.parseInt(sub3.substring(0,1))!=0){
                if(Integer.parseInt(sub3.substring(0,1))==(Integer.parseInt(sub3.substring(2,3)))){
                    holder.tv4.setBackgroundColor(0xff8BC34A);
                }else{
                    holder.tv4.setBackgroundColor(0xffC5E1A5);
                }
            }else
                holder.tv4.setBackgroundColor(0xffC5E1A5);


        }

        // Subject 4 goes to tv5. The digits are parsed again for each test rather than once, which
        // gives the same results as parsing them once.
        String sub4 = arraylist.get(position).getSubject4();
        if(sub4.equalsIgnoreCase("99")){
            holder.tv5.setText("");
            holder.tv5.setBackgroundColor(0xffeeeeee);
        }else if(sub4.equalsIgnoreCase("na")){
            holder.tv5.setVisibility(View.GONE);
        }else{
            holder.tv5.setText(sub4);
            if(Integer.parseInt(sub4.substring(2,3))==0 && Integer.parseInt(sub4.substring(0,1))==0){
                holder.tv5.setText("cancelled");
                holder.tv5.setBackgroundColor(0xff607D8B);
            }else if(Integer.parseInt(sub4.substring(2,3))!=0 && Integer.parseInt(sub4.substring(0,1))==0){
                holder.tv5.setBackgroundColor(0xffFFCDD2);
            }else if(Integer.parseInt(sub4.substring(2,3))!=0 && Integer.parseInt(sub4.substring(0,1))!=0){
                if(Integer.parseInt(sub4.substring(0,1))==(Integer.parseInt(sub4.substring(2,3)))){
                    holder.tv5.setBackgroundColor(0xff8BC34A);
                }else{
                    holder.tv5.setBackgroundColor(0xffC5E1A5);
                }
            }else
                holder.tv5.setBackgroundColor(0xffC5E1A5);

        }

        // Subject 5 goes to tv6 under the same rules.
        String sub5 = arraylist.get(position).getSubject5();
        if(sub5.equalsIgnoreCase("99")){
            holder.tv6.setText("");
            holder.tv6.setBackgroundColor(0xffeeeeee);
        }else if(sub5.equalsIgnoreCase("na")){
            holder.tv6.setVisibility(View.GONE);
        }else{
            holder.tv6.setText(sub5);
            if(Integer.parseInt(sub5.substring(2,3))==0 && Integer.parseInt(sub5.substring(0,1))==0){
                holder.tv6.setText("cancelled");
                holder.tv6.setBackgroundColor(0xff607D8B);
            }else if(Integer.parseInt(sub5.substring(2,3))!=0 && Integer.parseInt(sub5.substring(0,1))==0){
                holder.tv6.setBackgroundColor(0xffFFCDD2);
            }else if(Integer.parseInt(sub5.substring(2,3))!=0 && Integer.parseInt(sub5.substring(0,1))!=0){
                if(Integer.parseInt(sub5.substring(0,1))==(Integer.parseInt(sub5.substring(2,3)))){
                    holder.tv6.setBackgroundColor(0xff8BC34A);
                }else{
                    holder.tv6.setBackgroundColor(0xffC5E1A5);
                }
            }else
                holder.tv6.setBackgroundColor(0xffC5E1A5);

        }

        // Subject 6 goes to tv7 under the same rules.
        String sub6 = arraylist.get(position).getSubject6();
        if(sub6.equalsIgnoreCase("99")){
            holder.tv7.setText("");
            holder.tv7.setBackgroundColor(0xffeeeeee);
        }else if(sub6.equalsIgnoreCase("na")){
            holder.tv7.setVisibility(View.GONE);
        }else{
            holder.tv7.setText(sub6);
            if(Integer.parseInt(sub6.substring(2,3))==0 && Integer.parseInt(sub6.substring(0,1))==0){
                holder.tv7.setText("cancelled");
                holder.tv7.setBackgroundColor(0xff607D8B);
            }else if(Integer.parseInt(sub6.substring(2,3))!=0 && Integer.parseInt(sub6.substring(0,1))==0){
                holder.tv7.setBackgroundColor(0xffFFCDD2);
            }else if(Integer.parseInt(sub6.substring(2,3))!=0 && Integer.parseInt(sub6.substring(0,1))!=0){
                if(Integer.parseInt(sub6.substring(0,1))==(Integer.parseInt(sub6.substring(2,3)))){
                    holder.tv7.setBackgroundColor(0xff8BC34A);
                }else{
                    holder.tv7.setBackgroundColor(0xffC5E1A5);
                }
            }else
                holder.tv7.setBackgroundColor(0xffC5E1A5);

        }

        // Subject 7 goes to tv8 under the same rules.
        String sub7 = arraylist.get(position).getSubject7();
        if(sub7.equalsIgnoreCase("99")){
            holder.tv8.setText("");
            holder.tv8.setBackgroundColor(0xffeeeeee);
        }else if(sub7.equalsIgnoreCase("na")){
            holder.tv8.setVisibility(View.GONE);
        }else{
            holder.tv8.setText(sub7);
            if(Integer.parseInt(sub7.substring(2,3))==0 && Integer.parseInt(sub7.substring(0,1))==0){
                holder.tv8.setText("cancelled");
                holder.tv8.setBackgroundColor(0xff607D8B);
            }else if(Integer.parseInt(sub7.substring(2,3))!=0 && Integer.parseInt(sub7.substring(0,1))==0){
                holder.tv8.setBackgroundColor(0xffFFCDD2);
            }else if(Integer.parseInt(sub7.substring(2,3))!=0 && Integer.parseInt(sub7.substring(0,1))!=0){
                if(Integer.parseInt(sub7.substring(0,1))==(Integer.parseInt(sub7.substring(2,3)))){
                    holder.tv8.setBackgroundColor(0xff8BC34A);
                }else{
                    holder.tv8.setBackgroundColor(0xffC5E1A5);
                }
            }else
                holder.tv8.setBackgroundColor(0xffC5E1A5);

        }

        // Subject 8 goes to tv9 under the same rules.
        String sub8 = arraylist.get(position).getSubject8();
        if(sub8.equalsIgnoreCase("99")){
            holder.tv9.setText("");
            holder.tv9.setBackgroundColor(0xffeeeeee);
        }else if(sub8.equalsIgnoreCase("na")){
            holder.tv9.setVisibility(View.GONE);
        }else{
            holder.tv9.setText(sub8);
            if(Integer.parseInt(sub8.substring(2,3))==0 && Integer.parseInt(sub8.substring(0,1))==0){
                holder.tv9.setText("cancelled");
                holder.tv9.setBackgroundColor(0xff607D8B);
            }else if(Integer.parseInt(sub8.substring(2,3))!=0 && Integer.parseInt(sub8.substring(0,1))==0){
                holder.tv9.setBackgroundColor(0xffFFCDD2);
            }else if(Integer.parseInt(sub8.substring(2,3))!=0 && Integer.parseInt(sub8.substring(0,1))!=0){
                if(Integer.parseInt(sub8.substring(0,1))==(Integer.parseInt(sub8.substring(2,3)))){
                    holder.tv9.setBackgroundColor(0xff8BC34A);
                }else{
                    holder.tv9.setBackgroundColor(0xffC5E1A5);
                }
            }else
                holder.tv9.setBackgroundColor(0xffC5E1A5);

        }

        // Subject 9 goes to tv10, the view bound to subject_wise_tv_10, which is the last subject
        // column.
        String sub9 = arraylist.get(position).getSubject9();
        if(sub9.equalsIgnoreCase("99")){
            holder.tv10.setText("");
            holder.tv10.setBackgroundColor(0xffeeeeee);
        }else if(sub9.equalsIgnoreCase("na")){
            holder.tv10.setVisibility(View.GONE);
        }else{
            holder.tv10.setText(sub9);
            if(Integer.parseInt(sub9.substring(2,3))==0 && Integer.parseInt(sub9.substring(0,1))==0){
                holder.tv10.setText("cancelled");
                holder.tv10.setBackgroundColor(0xff607D8B);
            }else if(Integer.parseInt(sub9.substring(2,3))!=0 && Integer.parseInt(sub9.substring(0,1))==0){
                holder.tv10.setBackgroundColor(0xffFFCDD2);
            }else if(Integer.parseInt(sub9.substring(2,3))!=0 && Integer.parseInt(sub9.substring(0,1))!=0){
                if(Integer.parseInt(sub9.substring(0,1))==(Integer.parseInt(sub9.substring(2,3)))){
                    holder.tv10.setBackgroundColor(0xff8BC34A);
                }else{
                    holder.tv10.setBackgroundColor(0xffC5E1A5);
                }
            }else
                holder.tv10.setBackgroundColor(0xffC5E1A5);

        }


        // Concatenation with "" turns whatever getDate returns into text. A null date would
        // therefore show as "null" instead of throwing.
        holder.date.setText(""+arraylist.get(position).getDate());

        return convertView;
    }
    /**
     * A non-static inner class holding the cells of one inflated row. The date field is bound to
     * subject_wise_tv_1, and each tvN field is bound to subject_wise_tv_N.
     */
    private class ViewHolder {

        private TextView date;
        private TextView tv10;
        private TextView tv2;
        private TextView tv3;
        private TextView tv4;
        private TextView tv5;
        private TextView tv6;
        private TextView tv7;
        private TextView tv8;
        private TextView tv9;
    }
}
