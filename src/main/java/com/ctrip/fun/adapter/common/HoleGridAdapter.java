/*
 * Renders the holes of a round as square cells in a grid, five per row, each showing the hole's
 * name. Callers set the selected position with setSelectedHole and record scored holes with
 * markScored. getView reads both on each call to pick one of three looks, and selection takes
 * precedence over scored. Neither setter notifies the adapter, so a change shows only when the
 * grid next redraws its cells.
 */
package com.ctrip.fun.adapter.common;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnemex.golf.R;

import ctrip.business.score.model.ScoreHoleModel;
import ctrip.business.util.DeviceUtil;

import java.util.ArrayList;

public class HoleGridAdapter extends BaseAdapter {

    private ArrayList<Integer> scoredHoles = new ArrayList<Integer>();
    private ArrayList<ScoreHoleModel> holes = new ArrayList<ScoreHoleModel>();
    private Activity context;
    /**
     * -1 matches no position, so no cell is highlighted until setSelectedHole is called.
     */
    private int selectedHole = -1;

    public HoleGridAdapter(ArrayList<ScoreHoleModel> holes, Activity context) {
        super();
        this.holes = holes;
        this.context = context;
    }

    public void setSelectedHole(int holeNum) {
        selectedHole = holeNum;
    }

    /**
     * 标记为已打分洞数
     * 
     * @param num 已打分洞号
     */
    public void markScored(int num) {
        // 不允许重复
        if (scoredHoles.indexOf(num) == -1) {
            // getView looks up each row's position in this list, so a cell shows as scored when
            // its position equals a stored number.
            scoredHoles.add(num);
        }
    }

    @Override
    public int getCount() {
        return holes.size();
    }

    @Override
    public Object getItem(int position) {
        return holes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 一排显示5个，字体加粗
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView txt = new TextView(context);
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int paddingDp = 10;
        // Five cells and six 10dp gaps fill the display width. For example, on a 1080-px-wide
        // display where DeviceUtil returns 30 px for 10dp, (1080 - 6 * 30) / 5 = 180, giving
        // 180-px squares.
        int size = (metrics.widthPixels - DeviceUtil.getPixelFromDip(paddingDp) * 6) / 5;

        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(size, size);
        txt.setLayoutParams(layoutParams);
        txt.setGravity(Gravity.CENTER);
        txt.getPaint().setFakeBoldText(true);
        txt.setTextSize(20.0f);
        txt.setText(holes.get(position).holeName);

        // Checked first, so a hole that is both selected and scored gets the selected look, with
        // white text at the larger size.
        if (position == selectedHole) {
            txt.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.hole_background_selected));
            txt.setTextColor(context.getResources().getColor(R.color.white));
            txt.setTextSize(24.0f);
        } else if (scoredHoles.indexOf(position) >= 0) {
            // 标示为已打分洞
            txt.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.hole_scored_background_selector));
            txt.setTextColor(context.getResources().getColor(R.color.hole_scored_color));
        } else {
            txt.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.hole_background_selector));
            txt.setTextColor(context.getResources().getColor(R.color.golf_gray_2));
        }

        return txt;
    }

}
