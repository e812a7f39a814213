/*
 * Builds golf-module URLs for package lists, tour and course details, course booking, flash sales
 * and order lists. The enum value picks the route and the bean class the route casts to. Types
 * with no branch, including H5TravelURLType_None, give null. Only city names are URL-encoded;
 * every other value is appended as it is.
 */
package com.ctrip.fun.h5.url;

import android.util.Log;

import com.ctrip.fun.model.H5CourseBookCacheBean;
import com.ctrip.fun.model.H5CourseCacheBean;
import com.ctrip.fun.model.H5PackCacheBean;
import com.ctrip.fun.model.H5PkgTravelCacheBean;

import ctrip.business.FunBusinessBean;
import ctrip.business.other.model.FlashSaleResourceModel;
import ctrip.business.util.DateUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

public class H5TravelURL {
	
	/**
	 * The order-list and all-orders values ignore the bean, while every other value requires the
	 * specific bean class its branch casts to.
	 */
	public enum eH5TravelURLType {
        H5TravelURLType_None,
        H5TravelURLType_Pack_List,
        H5TravelURLType_Tour_Detail_FromList,
        H5MyIwanURLType_Tour_Order_List,
        
        H5TravelURLType_Course_Book,
        H5MyIwanURLType_Course_Order_List,

        H5TravelURLType_FlashSale_Detail,
        H5MyIwanURLType_All_Orders,
        H5MyIwanURLType_Course_Detail,
    }

    
    public static String buildUrl(eH5TravelURLType urlType, FunBusinessBean cacheBean) {
        String url = null;
        Log.d("golf", "------------->H5makeUrl:" + urlType + ",cacheBean:" + cacheBean);
        String promoRoot = WebAppPaths.getModulePath(WebAppPaths.MODULE_TOUR);
        String golfRoot = WebAppPaths.getModulePath(WebAppPaths.MODULE_GOLF);
        String cpageRoot = WebAppPaths.getModulePath(WebAppPaths.MODULE_CPAGE);
        if (urlType == eH5TravelURLType.H5TravelURLType_Tour_Detail_FromList) {
            H5PkgTravelCacheBean h5Model = (H5PkgTravelCacheBean) cacheBean;
            url = golfRoot + "index.html#golfpackagedetail" + "?tourId=" + h5Model.productId;
        } else if (urlType == eH5TravelURLType.H5TravelURLType_Pack_List) {
            H5PackCacheBean h5Model = (H5PackCacheBean) cacheBean;
            String cityName = null;
            try {
                // URLEncoder turns spaces into + and non-ASCII characters into UTF-8 percent
                // escapes, so Palm Springs becomes Palm+Springs; a null name throws
                // NullPointerException.
                cityName = URLEncoder.encode(h5Model.destctyname, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            url = golfRoot + "index.html#golflist" + "?prdcategory=" + h5Model.prdcategory
                    + "&lat=" + h5Model.lat + "&lng=" + h5Model.lng + "&cityId=" + h5Model.destctyid
                    + "&cityName=" + cityName+"&from=nopage";
        } else if (urlType == eH5TravelURLType.H5MyIwanURLType_Tour_Order_List) {//1为旅游的
            // orderType picks which order list the page shows: 1 here, and 0 for the course order
            // list below.
            url = golfRoot + "index.html#golforderslist?orderType=1";
        }  else if (urlType == eH5TravelURLType.H5TravelURLType_Course_Book) {
            // 跳转本地html
            H5CourseBookCacheBean h5Model = (H5CourseBookCacheBean) cacheBean;
            // Unlike the package list, a failed encoding here leaves an empty city name instead of
            // null.
            String cityName = "";
            try {
                cityName = URLEncoder.encode(h5Model.cityName, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            url = golfRoot + "index.html#coursebook" + "?lat=" + h5Model.lat + "&lng=" + h5Model.lng
                    + "&cityId=" + h5Model.cityId + "&cityName=" + cityName;

        } else if (urlType == eH5TravelURLType.H5MyIwanURLType_Course_Order_List) {
            url = golfRoot + "index.html#golforderslist?orderType=0";
        
        } else if (urlType == eH5TravelURLType.H5TravelURLType_FlashSale_Detail) {
            FlashSaleResourceModel h5Model = (FlashSaleResourceModel) cacheBean;

            // priceDate and teeTime are appended in their own string forms, with no encoding.
            url = golfRoot + "index.html#golfflashsale" + "?cid=" + h5Model.resourceId
                    + "&priceDate=" + h5Model.priceDate + "&teetime=" + h5Model.teeTime;
        } else if (urlType == eH5TravelURLType.H5MyIwanURLType_All_Orders) {
            url = golfRoot + "index.html#golforderstype";
        } else if (urlType == eH5TravelURLType.H5MyIwanURLType_Course_Detail) {
        	H5CourseCacheBean h5Model = (H5CourseCacheBean) cacheBean;
        	url = golfRoot + "index.html#golfcourse?cid=" + h5Model.courseId
					+ "&date=" + h5Model.playDate + "&teetime=" + h5Model.teetime;
        }
        return url;
    }

    /**
     * Treats the compared value as milliseconds and divides it by 86,400,000 with integer
     * truncation. So 36 hours gives 1 day, or 2 with plusOne. Negative spans truncate toward zero.
     */
    private static int daysBetween(Calendar startDay, Calendar endDay, boolean plusOne) {
        long timeSpace = DateUtil.compareCalendarByLevel(endDay, startDay, Calendar.MONTH, Calendar.MILLISECOND);
        int days = (int) (timeSpace / (1000 * 60 * 60 * 24));

        if (plusOne) {
            days++;
        }
        return days;
    }
}
