/*
 * Turns course models into Poi objects, keeping at most a window of models around the current
 * index and dropping models whose coordinates fail Poi.isValidLocation. It then starts
 * ScenicSpotsMapActivity with the list and a Bundle holding the sort type, play date and district
 * id.
 */
package com.ctrip.fun.component.map;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.SparseIntArray;

import com.ctrip.fun.enumclass.GolfSortType;

import ctrip.business.field.model.FieldListModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *  地图启动器，构建poi数据源并打开地图页
 * 
 *
 */
public class MapLauncher {


    private static final String KEY_SORT_TYPE="KEY_SORT_TYPE";
    private static final String KEY_JOY_TYPE="KEY_JOY_TYPE";
    private static final SparseIntArray sparseCache = new SparseIntArray() {

    };





 
    public static void openMap(FragmentActivity context, int joyType, List<FieldListModel> models, int curIndex, GolfSortType sort, boolean isOpened, String playdate) {
    	List<FieldListModel> sortReglist = models;
    	int count = sortReglist.size();
    	// With more than 50 models only a slice is kept. For count 80, curIndex 10 gives [0,50)
    	// and curIndex 70 gives [30,80), since 80-70 is at most 25; curIndex 40 gives [16,65).
    	int maxIndex = 50;
        if(count>maxIndex){
            int start = 0;
            int end = 0;
            // 左
            if(curIndex<=24){
                start = 0;
                end = maxIndex;
            }
            else{
                // 右
                if(count-curIndex<=25){
                    start = count-maxIndex;
                    end = count;
                }
                else{
                	start = curIndex-24;
                	end = curIndex+25;
                }
            }
            sortReglist = sortReglist.subList(start, end);
        }
        //解析需要跳转
        boolean isFresh = !isOpened;

        //poi源
        ArrayList<Poi> list = new ArrayList<Poi>();
        Iterator<FieldListModel> iterator = sortReglist.iterator();
        while (iterator.hasNext()) {
        	FieldListModel model = iterator.next();
            double d1 = toDoubleOrZero(model.marketPrice);
            double d2 = model.salePrice;
            // Sponsored models use the sponsor price as sale price; Poi later clamps negative
            // prices to zero.
            if (model.isSponsored) {
                d2 = model.sponsorPrice;
            }
            d2 = toDoubleOrZero(d2);
            Poi poi = new Poi(model.courseId, model.name, String.valueOf(model.lat), String.valueOf(model.lng), d1, d2);
            if (poi.isValidLocation()) {
                list.add(poi);
            }
        }
        //type
        Bundle extra = new Bundle();
        // The sort type travels as its enum ordinal, so the receiver must map it back using the
        // same enum order.
        extra.putInt(KEY_SORT_TYPE, sort.ordinal());
        extra.putString("playdate", playdate);
        extra.putInt("districtId", joyType);
        //启动
        if (isFresh) {
			// When isOpened is true the list is still built, but nothing is launched.
			ScenicSpotsMapActivity.startWithList(context, list, extra);
		}

    }

    public static double toDoubleOrZero(Double d) {
        return d == null ? 0 : d.doubleValue();
    }
}
