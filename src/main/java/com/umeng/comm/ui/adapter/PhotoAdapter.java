/*
 * Photo grid adapter over image paths. The entry "add_image_path_sample" is drawn as an add-image
 * tile with no delete button, and every other path as a photo with one. A delete asks for
 * confirmation, removes the item, re-adds the placeholder if missing and refreshes the list.
 */
package com.umeng.comm.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.umeng.comm.core.utils.ResFinder;
import com.umeng.comm.ui.adapter.viewholder.PhotoHolder;
import com.umeng.comm.ui.adapter.viewholder.ViewHolder;

/**
 * 显示图片列表的Adapter
 * 
 * 
 */
public class PhotoAdapter extends ListBaseAdapter {
	public PhotoAdapter(Context context) {
		super(context);
	}

	@Override
	protected void bindView(int position, ViewHolder holder, View convertView) {
		bindItem(position, (PhotoHolder) holder, convertView);
	}

	@Override
	protected ViewHolder newHolder() {
		return createHolder();
	}

	protected PhotoHolder createHolder() {
		return new PhotoHolder();
	}

	/**
	 * 删除图片
	 * 
	 */
	protected void confirmDelete(final int position) {
		String msgDelete = ResFinder.getString("umeng_comm_delete_photo");
		String txtConfirm = ResFinder.getString("umeng_comm_text_confirm");
		String txtCancel = ResFinder.getString("umeng_comm_text_cancel");
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(msgDelete)
				.setPositiveButton(txtConfirm,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Removes by the index captured when the row was bound, so the
								// data must not shift between binding and confirming.
								getDataSource().remove(position);
								// The placeholder is appended only when absent, so repeated
								// deletes never add a second one; e.g. [a, b] with a deleted
								// becomes [b, placeholder].
								if (!dataSource
										.contains("add_image_path_sample")) {
									dataSource.add("add_image_path_sample");
								}
								PhotoAdapter.this.notifyDataSetChanged();
							}
						});
		// A null listener means Cancel just dismisses the dialog without touching the data.
		builder.setNegativeButton(txtCancel, null);

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	protected void bindItem(final int position, PhotoHolder holder, View convertView) {
		String path = (String) getItem(position);
		holder.imageView.setTag(path);
		// Items must be non-null strings; a null path would throw NullPointerException here.
		if (!path.equals("add_image_path_sample")) {
			bindPhoto(holder, position, path);
		} else {
			Drawable bitmapDrawable = ResFinder
					.getDrawable("umeng_comm_add_image");
			bindDrawable(holder, bitmapDrawable);
		}
	}
	
	private void bindPhoto(final PhotoHolder holder, final int position, String path) {
		// Shown explicitly because the same holder may last have drawn the placeholder tile, which
		// hides the delete view.
		holder.deleteView.setVisibility(View.VISIBLE);
		holder.imageView.setImageUrl(path);
		holder.deleteView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDelete(position);
			}

		});
	}
	
	private void bindDrawable(PhotoHolder holder, Drawable drawable) {
		holder.imageView.setImageDrawable(drawable);
		holder.deleteView.setVisibility(View.GONE);
	}
}
