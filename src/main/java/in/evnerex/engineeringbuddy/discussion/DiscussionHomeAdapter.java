/*
 * Binds discussion posts to card rows and runs an overlay that zooms a post's attached image.
 * getView fills each card from a DiscussionContainer and labels it with either the full stream
 * name from the master database or the user's saved college. It wires two taps. The comment button
 * either starts registration or hands the post to the activity's parentContainer. The image places
 * the activity's shared enlargedNIV over the thumbnail and animates it to nearly full screen.
 * contractAnimation reverses that zoom, using isImageFocused and smallRect recorded by the
 * enlargement.
 */
package in.evnerex.engineeringbuddy.discussion;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.masterdatabase.DatabaseHandlerMaster;
import in.evnerex.engineeringbuddy.util.Util;

import java.util.ArrayList;

class DiscussionHomeAdapter extends BaseAdapter {

    /**
     * Set at construction; when true, every card is labelled with the saved college instead of its
     * post's stream.
     */
    private boolean isCollege = false;
    private String CollegeStr = "";
    private LayoutInflater inflater = null;
    private ArrayList<DiscussionContainer> array;
    private DiscussionHome mActivity;
    private ImageLoader imageLoader;
    private DatabaseHandlerMaster database;
    /**
     * Not used for display; passed unchanged to AnswerSetter when the comment button is tapped.
     */
    private String URL1,URL2;
    /**
     * Set when enlargement starts and cleared when contraction ends, so taps on the overlay or dim
     * background only contract while an image is enlarged.
     */
    private boolean isImageFocused;
    /**
     * Bounds of the tapped thumbnail in the overlay's margin terms, kept so contraction knows
     * where to shrink back to.
     */
    private Rect smallRect;
    /**
     * The thumbnail hidden while its enlarged copy is shown and made visible again when
     * contraction ends.
     */
    NetworkImageView clickedImage;

    DiscussionHomeAdapter(ArrayList<DiscussionContainer> array, DiscussionHome mActivity, boolean isCollege, DatabaseHandlerMaster db, String URL1,String URL2) {
        this.database = db;
        this.array = array;
        this.mActivity = mActivity;
        this.isCollege = isCollege;
        this.URL1 = URL1;
        this.URL2 = URL2;

        if (isCollege) {
            // Doubled single quotes in the stored name are collapsed to one; for example, Arts''
            // College becomes Arts' College.
            this.CollegeStr = this.mActivity.getSharedPreferences("userDetails", 0).getString("userCollege", "").replaceAll("''", "'");
        }
        this.inflater = (LayoutInflater) this.mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = AppController.getInstance().getImageLoader();
        this.isImageFocused = false;
    }


    @Override
    public int getCount() {
        return array.size();
    }

    /**
     * Only swaps the list; the caller must call notifyDataSetChanged for visible rows to show it.
     */
    public void setListData(ArrayList<DiscussionContainer> data) {
        this.array = data;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ListCell cell;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.discussion_lv_item_card, parent, false);
            cell = new ListCell();

            cell.branch = (TextView) convertView.findViewById(R.id.branch);
            cell.question = (TextView) convertView.findViewById(R.id.question);
            cell.date = (TextView) convertView.findViewById(R.id.date);
            cell.name = (TextView) convertView.findViewById(R.id.name);
            cell.views = (TextView) convertView.findViewById(R.id.views);
            cell.Qid = (TextView) convertView.findViewById(R.id.qid);
            cell.commentBtn = (TextView) convertView.findViewById(R.id.comment);
            cell.profilePic = (NetworkImageView) convertView.findViewById(R.id.profilePic);
            cell.image = (NetworkImageView) convertView.findViewById(R.id.image);

            convertView.setTag(cell);
        } else {
            cell = (ListCell) convertView.getTag();
        }

        if (!isCollege) {
            // fetchStreamFull maps the stored stream code to its full name; when it returns null,
            // the raw code is shown instead.
            String TempBranch = database.fetchStreamFull(array.get(position).getStream());
            if (TempBranch == null)
                TempBranch=array.get(position).getStream();
            cell.branch.setText(TempBranch);
        } else {
            cell.branch.setText(CollegeStr);
        }
        cell.Qid.setText(array.get(position).getId());
        cell.question.setText(array.get(position).getQue().trim());
        cell.date.setText(array.get(position).getTime());
        cell.name.setText(array.get(position).getName());

        cell.profilePic.setDefaultImageResId(R.drawable.rajat_default);
        cell.profilePic.setImageUrl(array.get(position).getPic(), imageLoader);


        // getComments must hold a decimal integer, since parseInt throws on anything else,
        // including the "na" default. Exactly 1 gets the singular label, so 0 reads "0 comments".
        if (Integer.parseInt(array.get(position).getComments()) == 1) {
            cell.views.setText(array.get(position).getComments() + " comment");
        } else {
            cell.views.setText(array.get(position).getComments() + " comments");
        }

        // An empty image string hides the view; otherwise the view is made visible again, because
        // a recycled row may have hidden it earlier.
        if (array.get(position).getImage().equalsIgnoreCase("")) {
            cell.image.setVisibility(View.GONE);
        } else {
            cell.image.setVisibility(View.VISIBLE);
            cell.image.setDefaultImageResId(R.drawable.ebxupload_center);
            cell.image.setImageUrl(array.get(position).getImage(), imageLoader);
            Log.e("IMAGE", array.get(position).getImage());

            final View finalConvertView = convertView;
            final ListCell cell1 = cell;
            cell.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Enlargement needs the activity's container; without it the tap does nothing.
                    if (mActivity.parentContainer != null) {
                        final int shift = 96;
                        // The 96 dp shift is converted to pixels, for example 192 px at density 2,
                        // and is added to the row's and image's tops to give the overlay's
                        // starting top margin.
                        float size = shift * mActivity.getResources().getDisplayMetrics().density;
                        clickedImage = cell1.image;

                        // For a row at top 300, an image spanning 40 to 240 inside it and a 192 px
                        // shift, startTop is 532, startBottom is 732 and startHeight is 200.
                        final int startTop = (int) (finalConvertView.getTop() + clickedImage.getTop() + size);
                        final int startBottom = (int) (finalConvertView.getTop() + clickedImage.getBottom() + size);
                        final int startLeft = clickedImage.getLeft();
                        final int startRight = clickedImage.getRight();
                        final int startHeight = (startBottom - startTop);

                        Log.e("TAG", "" + startHeight);

                        // The overlay starts at full width but with the thumbnail's height and
                        // top, so the zoom grows from where the thumbnail sits; startLeft and
                        // startRight only go into smallRect.
                        FrameLayout.LayoutParams lp = new    FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                startBottom - startTop);
                        lp.gravity = Gravity.CENTER_HORIZONTAL;
                        lp.topMargin = startTop;
                        DiscussionHome.enlargedNIV.setLayoutParams(lp);

                        DiscussionHome.enlargedNIV.invalidate();
                        DiscussionHome.enlargedNIV.setVisibility(View.VISIBLE);
                        // Hiding the thumbnail leaves the overlay as the only visible copy during
                        // the zoom.
                        clickedImage.setVisibility(View.INVISIBLE);
                        DiscussionHome.enlargedNIV.setDefaultImageResId(R.drawable.ebxupload_center);
                        DiscussionHome.enlargedNIV.setImageUrl(array.get(position).getImage(), AppController.getInstance().getImageLoader());


                        smallRect = new Rect(startLeft, startTop, startRight, startBottom);
                        enlargeAnimation(DiscussionHome.enlargedNIV, smallRect);
                        // Tapping either the enlarged image or the dim background shrinks it back
                        // to the thumbnail.
                        DiscussionHome.enlargedNIV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                contractAnimation(clickedImage);
                            }
                        });
                        mActivity.darkBG.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                contractAnimation(clickedImage);
                            }
                        });
                    }
                }
            });
        }

        // A final copy of the holder lets the comment listener read this row's comment label at
        // the moment of the tap.
        final ListCell cell1 = cell;

        cell.commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unregistered users are sent to registration with this activity's class name.
                // Registered users have the post's fields, the current comment label such as "3
                // comments", and URL1 and URL2 passed to parentContainer.AnswerSetter.
                if (!Util.isRegistered(mActivity.getApplicationContext())) {
                    Util.register(mActivity.getApplicationContext(), "in.evnerex.engineeringbuddy.discussion.DiscussionHome");
                } else {
                    mActivity.parentContainer.AnswerSetter(array.get(position).getId(), array.get(position).getName(), array.get(position).getQue(),
                            array.get(position).getStream(),
                            cell1.views.getText().toString(), array.get(position).getTime(), array.get(position).getPic(), array.get(position).getUploadId(),URL1,URL2);
                }
            }
        });
        return convertView;
    }
    /**
     * Shrinks the overlay from its current height and top back to smallRect over 300 ms while
     * fading the dim background out, then hides both and shows the thumbnail again; it does
     * nothing unless an enlargement has set isImageFocused.
     */
    void contractAnimation(final View image){

        if(isImageFocused) {

            // With a full-size overlay of height 1824 at top 0 and smallRect from 532 to 732, diff
            // is 1624 and d is -532, so the height falls linearly to 200 and the top margin rises
            // to 532.
            final int H = (DiscussionHome.enlargedNIV.getHeight());
            final int diff = H - smallRect.height();
            final int smallTop = smallRect.top;
            final int top = DiscussionHome.enlargedNIV.getTop();
            final int d = top - smallTop;

            ObjectAnimator.ofFloat(mActivity.darkBG, "alpha", 1f, 0f)
                    .setDuration(300).start();

            Animation anim = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {

                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) DiscussionHome.enlargedNIV
                            .getLayoutParams();
                    params.height = (int) (H - (diff) * interpolatedTime);
                    params.topMargin = (int) (top - (d) * interpolatedTime);
                    // requestLayout on each frame applies the new height and margin;
                    // willChangeBounds returning true tells the framework that the view's bounds
                    // change during the animation.
                    DiscussionHome.enlargedNIV.requestLayout();
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };

            anim.setDuration(300);
            DiscussionHome.enlargedNIV.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // At the end, the overlay and background leave the layout, the thumbnail
                    // reappears and the flag is cleared, so later taps are ignored until another
                    // enlargement.
                    DiscussionHome.enlargedNIV.setVisibility(View.GONE);
                    mActivity.darkBG.setVisibility(View.GONE);
                    image.setVisibility(View.VISIBLE);
                    isImageFocused = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Grows v from startBounds to the top of the screen over 300 ms while fading in the dim
     * background; the final height is the screen height less 48 dp.
     */
    private void enlargeAnimation(final View v, final Rect startBounds) {

        isImageFocused = true;
        // With heightPixels 1920 and density 2, deviceHeight is 1920 - 96 = 1824.
        final int deviceHeight = (int) (mActivity.getResources().getDisplayMetrics().heightPixels-mActivity.getResources().getDisplayMetrics().density*48);
        // boundsDiff is the space above plus the space below the thumbnail, so the height ends at
        // startHeight + boundsDiff = deviceHeight; bounds 532 to 732 give 532 + 1092 = 1624, and
        // 200 + 1624 = 1824.
        final int boundsDiff = (startBounds.top + (deviceHeight - startBounds.bottom));

        final float startHeight1 = startBounds.height();
        final int topMargin = startBounds.top;
        mActivity.darkBG.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(mActivity.darkBG, "alpha", 0f, 1f)
                .setDuration(300).start();

        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v
                        .getLayoutParams();
                params.height = (int) (startHeight1 + (boundsDiff) * interpolatedTime);
                // topMargin equals startBounds.top, so the margin falls linearly to 0 as the
                // height grows.
                params.topMargin = (int) (startBounds.top - (topMargin) * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        anim.setDuration(300);
        v.startAnimation(anim);
    }


    // Class for Single row of list item in ListView
    private class ListCell {

        /**
         * image is hidden for posts with no attachment and doubles as the tap target for the zoom.
         */
        private NetworkImageView profilePic, image;
        private TextView branch, question, date, name, views, Qid;
        /**
         * Tapping this view is what sends the post to registration or to the answer screen.
         */
        TextView commentBtn;
    }
}
