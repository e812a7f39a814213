/*
 * Adapter for an image-picker grid. Each row shows an image path through the current image-loader
 * SDK, plus a check box that shows whether that path is in the selected list. Tapping a row
 * toggles the path, up to nine entries. If the "add image" placeholder entry is in the list, it
 * stays at the end. getSelected returns the field itself, so callers see every later toggle.
 */
package com.umeng.comm.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.umeng.comm.core.imageloader.UMImageLoader;
import com.umeng.comm.core.sdkmanager.ImageLoaderManager;
import com.umeng.comm.core.utils.ToastMsg;
import com.umeng.comm.ui.adapter.viewholder.ImageHolder;
import com.umeng.comm.ui.adapter.viewholder.ViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * 显示图片选择列表的Adapter。
 * 
 */
public class ImageSelectAdapter extends ListBaseAdapter {

	private static final int MAX_IMAGES = 9; // 最多选择的图片张数

	/**
	 * Ordered selected paths; the list may contain the placeholder entry "add_image_path_sample".
	 */
	private List<String> selected = new ArrayList<String>();

	private UMImageLoader imageLoader = null;
	/**
	 * Holder of the row bound most recently; showImage and bindCheck read it, so bindImage must
	 * assign it before calling them.
	 */
	private ImageHolder holder = null;

	public ImageSelectAdapter(Context context, Set<String> paths) {
		super(context);
		if (paths != null) {
			selected.addAll(paths);
		}
		imageLoader = ImageLoaderManager.getInstance().getCurrentSDK();
	}
	
	protected ImageHolder createHolder() {
		return new ImageHolder();
	}

	public List<String> getSelected() {
		return selected;
	}

	/**
	 * 设置已经被选择上的图片路径
	 * 
	 * @param paths
	 */
	public void setSelected(Collection<String> paths) {
		selected.clear();
		selected.addAll(paths);
	}

	@Override
	protected void bindView(int position, ViewHolder holder, View convertView) {
		bindImage(position, (ImageHolder) holder, convertView);
	}

	@Override
	protected ViewHolder newHolder() {
		return createHolder();
	}

	protected void bindImage(int position, ImageHolder holder, View convertView) {
		this.holder = holder;
		String path = (String) getItem(position);
		holder.imageView.setTag(path);
		showImage(path);
		bindCheck(convertView, path);
	}

	private void showImage(String path) {
		imageLoader.displayImage(path, holder.imageView);
		imageLoader.resume();
	}

	private void bindCheck(View convertView, final String path) {
		final CheckBox checkBox = holder.checkBox;
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toggleSelect(checkBox, path);
			}

		});
		// The check state comes from the list on every bind, so a recycled row never keeps the
		// state of the path it showed before.
		checkBox.setChecked(selected.contains(path));
	}

	private void toggleSelect(CheckBox checkBox, String imagePath) {
		boolean wasChecked = checkBox.isChecked();
		if (!wasChecked) {
			// When the list is full and has no placeholder, the tap is refused with a toast.
			// Otherwise the placeholder is dropped to free a slot: 9 entries including it become
			// 8, then the new path makes 9.
			if (selected.size() >= MAX_IMAGES) {
				if (!selected.contains("add_image_path_sample")) {
					ToastMsg.showShortMsgByResName("umeng_comm_image_overflow");
					return;
				} else {
					selected.remove("add_image_path_sample");
				}
			}

			// 将imagePath添加到"添加图片"占位项之前的位置，由于imagepath是新添加的一定排在最后一位
			selected.add(imagePath);
			// Moves the placeholder back to the end after the append, e.g. [a, placeholder, b]
			// becomes [a, b, placeholder]; -1 means it was absent or was removed above.
			int index = selected.indexOf("add_image_path_sample");
			if (index >= 0 && index != selected.size() - 1) {
				selected.add(selected.remove((index)));
			}

		} else {
			selected.remove(imagePath);
		}
		// Runs only after the list is updated; a refused tap returns early and leaves the box
		// unchanged.
		checkBox.setChecked(!wasChecked);
	}
}
