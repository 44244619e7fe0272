/*
 * Binds a list of discussion questions to card rows for a ListView, reusing each inflated row
 * through a holder stored as its tag. The branch label comes from a college name in shared
 * preferences or from a stream lookup in the master database. Tapping a row's picture places the
 * activity's static enlargedNIV overlay over the thumbnail's bounds, then animates it to full
 * screen over a fading-in darkBG. Tapping the overlay or the background shrinks it back and shows
 * the thumbnail again. The comment button either starts registration or passes the question's
 * fields to the activity's AnswerSetter.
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

public class MyQuestionsAnswersAdapter extends BaseAdapter {

	/**
	 * Thumbnail bounds in overlay coordinates, recorded on each picture tap. contractAnimation
	 * shrinks back to this rectangle, and enlargeAnimation sets isImageFocused only after it has
	 * been assigned.
	 */
	private Rect smallRect;
	public boolean isImageFocused;
	private ArrayList<DiscussionContainer> array;

	private boolean isCollege = false;
	private String CollegeStr = "", URL1, URL2;
	private LayoutInflater inflater = null;
	private ImageLoader imageLoader;
	private DatabaseHandlerMaster database;

	/**
	 * The last tapped thumbnail. It is shared across all rows and stays invisible until the
	 * contract animation ends.
	 */
	public NetworkImageView clickedImage;

	private MyQuestionAnswers activity;

	public MyQuestionsAnswersAdapter(ArrayList<DiscussionContainer> array, MyQuestionAnswers activity,
			boolean iscollege, DatabaseHandlerMaster db, String url1, String url2) {

		database = db;
		this.array = array;
		this.activity = activity;
		isCollege = iscollege;
		URL1 = url1;
		URL2 = url2;
		if (isCollege) {
			// The college name is read only in college mode. The replaceAll collapses doubled
			// single quotes, so "St. John''s" becomes "St. John's".
			CollegeStr = this.activity.getSharedPreferences("userDetails", 0).getString("userCollege", "");
			CollegeStr = CollegeStr.replaceAll("''", "'");
		}
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = AppController.getInstance().getImageLoader();

		isImageFocused = false;
	}

	@Override
	public int getCount() {
		return array.size();
	}

	/**
	 * Only the reference is swapped here, so the caller must still call notifyDataSetChanged for
	 * the list to redraw.
	 */
	public void setListData(ArrayList<DiscussionContainer> data) {
		array = data;
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ListCell cell;
		// A new row is inflated only when there is no recycled view. Its child views are looked up
		// once and kept in a ListCell tag, so later binds skip findViewById.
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
			// Prefer the full stream name from the database, fall back to the raw value
			String stream = database.fetchStreamFull(array.get(position).getStream().toLowerCase());
			if (stream == null) {
				stream = array.get(position).getStream();
			}

			cell.branch.setText(stream);
		} else {
			cell.branch.setText(CollegeStr);
		}

		cell.Qid.setText(array.get(position).getId());
		cell.question.setText(array.get(position).getQue().trim());
		cell.date.setText(array.get(position).getTime());
		cell.name.setText(array.get(position).getName());
		cell.profilePic.setDefaultImageResId(R.drawable.rajat_default);
		cell.profilePic.setImageUrl(array.get(position).getPic(), imageLoader);
		// The comment count is a string parsed for the plural. "1" gives "1 comment", while "0" or
		// "5" gives "comments". A non-numeric value throws NumberFormatException.
		if (Integer.parseInt(array.get(position).getComments()) == 1) {
			cell.views.setText(array.get(position).getComments() + " comment");
		} else {
			cell.views.setText(array.get(position).getComments() + " comments");
		}
		// An empty image string hides the picture view entirely. Any other value is loaded by
		// Volley, with a placeholder shown until it arrives.
		if (array.get(position).getImage().equalsIgnoreCase("")) {
			cell.image.setVisibility(View.GONE);

		} else {
			cell.image.setVisibility(View.VISIBLE);
			cell.image.setDefaultImageResId(R.drawable.ebxupload_center);
			cell.image.setImageUrl(array.get(position).getImage(), imageLoader);
			final View finalConvertView = convertView;
			final ListCell cell1 = cell;
			cell.image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (activity != null) {
						// 96dp offset between the screen top and the list
						int actionBarHeight = (int) (96 * activity.getResources().getDisplayMetrics().density);
						clickedImage = cell1.image;
						// This converts the thumbnail's position into overlay coordinates. With
						// row top 200, image top 50, image bottom 250 and density 2, the offset is
						// 192, so startTop is 442 and startBottom is 642, giving a height of 200.
						int startTop = finalConvertView.getTop() + clickedImage.getTop() + actionBarHeight;
						int startBottom = finalConvertView.getTop() + clickedImage.getBottom() + actionBarHeight;
						int startLeft = clickedImage.getLeft();
						int startRight = clickedImage.getRight();
						Log.e("TAG", "" + (startBottom - startTop));
						FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.MATCH_PARENT, startBottom - startTop);
						params.gravity = Gravity.CENTER_HORIZONTAL;
						params.topMargin = startTop;
						MyQuestionAnswers.enlargedNIV.setLayoutParams(params);
						MyQuestionAnswers.enlargedNIV.invalidate();
						MyQuestionAnswers.enlargedNIV.setVisibility(View.VISIBLE);
						// Hiding the thumbnail makes the overlay, placed exactly over it, look
						// like the same picture moving.
						clickedImage.setVisibility(View.INVISIBLE);
						MyQuestionAnswers.enlargedNIV.setDefaultImageResId(R.drawable.ebxupload_center);
						MyQuestionAnswers.enlargedNIV.setImageUrl(array.get(position).getImage(),
								AppController.getInstance().getImageLoader());
						smallRect = new Rect(startLeft, startTop, startRight, startBottom);
						enlargeAnimation(MyQuestionAnswers.enlargedNIV, smallRect);

						// Both click listeners are replaced on every tap, so either one contracts
						// toward the most recently clicked thumbnail.
						MyQuestionAnswers.enlargedNIV.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								contractAnimation(clickedImage);
							}
						});
						MyQuestionAnswers.darkBG.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								contractAnimation(clickedImage);
							}
						});
					}
				}
			});
		}
		final ListCell cell1 = cell;
		cell.commentBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("xxxQID", array.get(position).getId());
				// Unregistered users are sent to registration with this activity's class name.
				// Otherwise the question's fields, the displayed comment text and both URLs go to
				// AnswerSetter.
				if (!Util.isRegistered(activity.getApplicationContext())) {
					Util.register(activity.getApplicationContext(), "in.evnerex.engineeringbuddy.discussion.MyQuestionAnswers");
				} else {
					activity.AnswerSetter(array.get(position).getId(), array.get(position).getName(),
							array.get(position).getQue(), array.get(position).getStream(), cell1.views.getText()
									.toString(), array.get(position).getTime(), array.get(position).getPic(),
							array.get(position).getUploadId(), URL1, URL2);
				}
			}
		});

		return convertView;

	}

	/**
	 * Does nothing unless an image is focused. It captures the overlay's current height and top,
	 * then over 300 ms moves both linearly back to smallRect while darkBG fades out. With H 1000
	 * and a small height of 200, diff is 800, so the height is 600 halfway through.
	 */
	public void contractAnimation(final View image) {
		if (isImageFocused) {
			final int H = MyQuestionAnswers.enlargedNIV.getHeight();
			final int diff = H - smallRect.height();
			final int smallTop = smallRect.top;
			final int top = MyQuestionAnswers.enlargedNIV.getTop();
			final int d = top - smallTop;

			ObjectAnimator.ofFloat(MyQuestionAnswers.darkBG, "alpha", 1, 0).setDuration(300).start();
			// Shrink the enlarged image back to the bounds of the list item image
			Animation a = new Animation() {
				@Override
				protected void applyTransformation(float interpolatedTime, Transformation t) {
					FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) MyQuestionAnswers.enlargedNIV.getLayoutParams();
					layoutParams.height = (int) (H - (diff * interpolatedTime));
					layoutParams.topMargin = (int) (top - (d * interpolatedTime));
					MyQuestionAnswers.enlargedNIV.requestLayout();
				}

				@Override
				public boolean willChangeBounds() {
					return true;
				}
			};

			a.setDuration(300);
			MyQuestionAnswers.enlargedNIV.startAnimation(a);
			// The listener is attached after the animation starts but before it ends. At the end
			// it hides the overlay and background, restores the thumbnail and clears the focus
			// flag.
			a.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					MyQuestionAnswers.enlargedNIV.setVisibility(View.GONE);
					MyQuestionAnswers.darkBG.setVisibility(View.GONE);
					image.setVisibility(View.VISIBLE);
					isImageFocused = false;
				}
			});
		}
	}

	private void enlargeAnimation(final View v, final Rect startBounds) {
		// The flag is set before the animation runs, so a tap on the overlay can start contracting
		// while the image is still growing.
		isImageFocused = true;

		// screen height minus 48dp at the bottom
		final int deviceHeight = (int) (activity.getResources().getDisplayMetrics().heightPixels - (48 * activity
				.getResources().getDisplayMetrics().density));
		// boundsDiff adds the space above and below the thumbnail, so the height ends at
		// deviceHeight while topMargin falls to 0. For example, with heightPixels 1920 and density
		// 2, deviceHeight is 1824. With top 442 and bottom 642, boundsDiff is 1624 and the final
		// height is 200 + 1624 = 1824.
		final int boundsDiff = startBounds.top + (deviceHeight - startBounds.bottom);
		final int topMargin = startBounds.top;

		MyQuestionAnswers.darkBG.setVisibility(View.VISIBLE);
		ObjectAnimator.ofFloat(MyQuestionAnswers.darkBG, "alpha", 0, 1).setDuration(300).start();
		// Grow the image from its list bounds to fill the screen from the top
		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// The overlay's layout params are cast to FrameLayout.LayoutParams, which the tap
				// handler set before starting this animation.
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
				layoutParams.height = (int) (startBounds.height() + (boundsDiff * interpolatedTime));
				layoutParams.topMargin = (int) (startBounds.top - (topMargin * interpolatedTime));
				v.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		a.setDuration(300);
		v.startAnimation(a);

	}

	/**
	 * Holder for one row's child views, kept as the row's tag so recycled rows skip repeated
	 * lookups.
	 */
	private class ListCell {

		private TextView branch;
		private TextView name;
		private TextView question;
		private TextView date;
		private TextView views;
		private TextView Qid;
		private TextView commentBtn;
		private NetworkImageView profilePic;
		private NetworkImageView image;

	}
}
