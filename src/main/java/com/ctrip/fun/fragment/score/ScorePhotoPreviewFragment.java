/*
 * Shows a single photo, decoded from a file path passed in the fragment arguments, with a
 * "position/count" title and a delete button that appear only when a positive count is given.
 * onCreate reads the arguments, and onCreateView builds the view and decodes the bitmap into
 * previewBitmap so that onDestroy can recycle it. Delete either asks mCommunicateListener about
 * the position and closes the fragment when it returns true, or finishes the activity and returns
 * the position in a bundle under photoPositionKey.
 */
package com.ctrip.fun.fragment.score;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ctrip.fun.fragment.CtripBaseFragment;
import com.garnemex.golf.R;

public class ScorePhotoPreviewFragment extends CtripBaseFragment {

	/**
	 * Argument keys that callers use to pass the file path, the zero-based position and the total
	 * count; photoPositionKey labels the position sent back on delete.
	 */
	public static final String previewPathKey = "KEY_SCORE_PHOTO_PREVIEW_PATH";
	public static final String positionKey = "KEY_SCORE_PHOTO_POSITION";
	public static final String countKey = "KEY_SCORE_PHOTO_COUNT";
	public static final String photoPositionKey = "KEY_PHOTO_POSITION";
	private String previewPath;
	private int position;
	private int count;

	private Bitmap previewBitmap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle arguments = this.getArguments();
		if (arguments != null) {
			this.previewPath = arguments.getString(previewPathKey);
			// getInt yields 0 for an absent key, so leaving out the count hides the delete button
			// and the title.
			this.position = arguments.getInt(positionKey);
			this.count = arguments.getInt(countKey);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.score_photo_preview_layout, null);

		// 返回按钮
		View backButton = view.findViewById(R.id.back);
		backButton.setOnClickListener(this.clickListener);

		// 删除按钮
		View delView = view.findViewById(R.id.delete);

		TextView titleView = (TextView) view.findViewById(R.id.positon);
		// Example: position 2 with count 5 shows "3/5", because position is zero-based and the
		// title is one-based.
		if (this.count > 0) {
			delView.setOnClickListener(this.clickListener);
			titleView.setText(String.valueOf(this.position + 1) + "/" + this.count);
		} else {
			delView.setVisibility(View.GONE);
			titleView.setVisibility(View.GONE);
		}

		ImageView preView = (ImageView) view.findViewById(R.id.preview);

		try {
			if (!TextUtils.isEmpty(this.previewPath)) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888, which
				// halves the memory the preview takes.
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				options.inPurgeable = true;
				options.inInputShareable = true;
				this.previewBitmap = BitmapFactory.decodeFile(this.previewPath, options);
				preView.setImageBitmap(this.previewBitmap);
			}
		} catch (Exception e) {
		}

		return view;
	}

	@Override
	public void onDestroy() {
		if (this.previewBitmap != null) {
			this.previewBitmap.recycle();
		}
		super.onDestroy();
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.back:
				sendKeyBackEvent();
				break;
			case R.id.delete:
				if (mCommunicateListener != null) {
					// A true return means the listener handled the delete, so the preview closes;
					// false leaves it open.
					if (mCommunicateListener.onCommunicate(ScorePhotoPreviewFragment.this, position)) {
						dismissSelf();
					}
				} else {
					// 删除动作
					// 退删除的照片position发送回前个activity
					Bundle bundle = new Bundle();
					bundle.putInt(photoPositionKey, position);

					// The same key serves as the finish identifier and as the bundle key that
					// holds the deleted position.
					finishAcitivity(photoPositionKey, bundle);

					// 回收已经不被使用的预览图
					if (previewBitmap != null) {
						((ImageView) ScorePhotoPreviewFragment.this.getView().findViewById(R.id.preview))
								.setImageDrawable(null);
						// The ImageView is cleared first so that it does not try to draw a
						// recycled bitmap.
						previewBitmap.recycle();
					}
				}

				break;
			default:
				break;
			}
		}
	};

}
