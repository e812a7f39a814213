/*
 * A home-screen advertising carousel that shows ad images in a ViewPager with a dot indicator and
 * advances the page every 3 seconds while visible. After the hosting activity is supplied, it
 * first renders ads saved on the device, then finds a location and requests fresh ads for it. A
 * successful response is saved, cached in memory and rendered, and the isAdvUpdated flag then
 * blocks later renders until a location refresh clears it. Tapping an image opens a course, tour
 * or web page chosen by the ad's product type.
 */
package com.ctrip.fun.widget;

import android.content.Context;
import android.graphics.Rect;
import android.location.Address;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.personal.H5UserActivity;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.h5.url.H5TravelURL;
import com.ctrip.fun.model.H5CourseCacheBean;
import com.ctrip.fun.model.H5PkgTravelCacheBean;
import com.ctrip.fun.model.exchange.H5JumpModel;
import com.ctrip.fun.util.ImageLoaderUtil;
import com.ctrip.fun.util.LocationHelper;
import com.garnemex.golf.R;

import ctrip.business.controller.BusinessController;
import ctrip.business.other.AdvResponse;
import ctrip.business.other.model.AdvModel;
import ctrip.business.storage.LocalStore;
import ctrip.business.util.DateUtil;
import ctrip.business.util.LogUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;
import ctrip.viewcache.golf.CommonCacheBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HomeAdvPage extends FrameLayout {

    /**
     * Declared but never read or written in this class; the ads actually shown live as tags on the
     * views in advImageViews.
     */
    private List<AdvModel> advModels;

    /**
     * Page views backing the pager adapter, one per displayable ad, each tagged with its AdvModel;
     * rebuilt by showAdvImages.
     */
    private List<ImageView> advImageViews;

    private ViewPager viewPager;

    private GolfTabIndicatorLayout tabIndicator;

    private Handler handler = new Handler();

    /**
     * Single reusable runnable, so removeCallbacks on this instance cancels any pending
     * auto-scroll.
     */
    private AutoScrollTask scrollTask = new AutoScrollTask();

    private final DisplayImageOptions imageOptions = ImageLoaderUtil.createDefaultOptions();

    /**
     * Once true, showAdvImages ignores further lists, so a slower cache load cannot overwrite
     * freshly downloaded ads.
     */
    private boolean isAdvUpdated;

    /**
     * True after refreshAdvByLocation; the silent-location callbacks then skip their own request
     * so a late fix does not replace the externally supplied position.
     */
    private boolean isLocating;

    private CtripBaseActivity activity;

    /**
     * 滑动控件是否为滑动状态
     */
    private boolean isScrolling = false;

    public HomeAdvPage(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public HomeAdvPage(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public HomeAdvPage(Context context)
    {
        this(context, null);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // Child views exist only after inflation, so the pager and indicator are looked up here
        // rather than in the constructors; advImageViews must be created before the adapter's
        // getCount is called.
        initViews();
    }

    private void initViews()
    {
        viewPager = (ViewPager) findViewById(R.id.adv_pager);
        tabIndicator = (GolfTabIndicatorLayout) findViewById(R.id.adv_indicator);
        advImageViews = new ArrayList<ImageView>();
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
    }

    /**
     * Must be called before any ad is tapped, since click handlers navigate with this activity.
     */
    public void initActivity(CtripBaseActivity activity)
    {
        this.activity = activity;

        // 先加载缓存的广告图片
        LogUtil.d("HomeAdvPage------initActivity");
        loadCachedAdv();

        // 再进行定位，并请求广告图片数据
        getLatLng();
    }

    private void getLatLng()
    {
        // Reset so the locate callbacks registered below are allowed to request ads unless a
        // refresh arrives first.
        isLocating = false;

        // 先去业务层获取定位数据，没有再发起快速定位
        double latitude = BusinessController.getLatitude();
        double longitude = BusinessController.getLongitude();
        // A stored coordinate equal to -360.0 is treated as absent, which triggers a fresh silent
        // location lookup instead of using it.
        if (latitude == -360.0 || longitude == -360.0)
        {
            LocationHelper.getInstance().locateSilently(new LocationHelper.LocationListener2() {

                @Override
                public void onLocationUpdated(Location location)
                {
                    // Both the update and found callbacks store the fix globally and request ads;
                    // if both fire, two requests are sent.
                    if (!isLocating) {
                        double longitude = location.getLongitude();
                        double latitude = location.getLatitude();
                        BusinessController.setLocation(location);
                        LogUtil.e("广告定位成功 ！longitude = " + longitude + ", latitude = " + latitude);
                        requestAdv(latitude, longitude);
                    }
                }
                @Override
                public void onLocationFound(Location location)
                {
                    if (!isLocating) {
                        double longitude = location.getLongitude();
                        double latitude = location.getLatitude();
                        BusinessController.setLocation(location);
                        LogUtil.e("广告定位成功 ！longitude = " + longitude + ", latitude = " + latitude);
                        requestAdv(latitude, longitude);
                    }
                }

                @Override
                public void onFailed()
                {
                    if (!isLocating) {
                        // Without a fix, ads are still requested, using 0,0 as the coordinates.
                        requestAdv(0,0);
                    }
                }

                @Override
                public void onAddressFound(Address address)
                {
                    if (isLocating) {

                    }
                }
            });
        }
        else
        {
            requestAdv(latitude, longitude);
        }
    }

    /**
     * Clears the updated flag before requesting, so the coming response is allowed to re-render
     * the carousel.
     */
    public void refreshAdvByLocation(double latitude, double longitude)
    {
        isLocating = true;
        setIsAdvUpdate(false);
        requestAdv(latitude, longitude);
    }

    private void requestAdv(double latitude, double longitude)
    {
        // On failure falls back to the stored ads; the constants 1 and 8 are passed through
        // unchanged.
        ModuleManager.getGolfSender().sendGetAdvByLatLng(new IHttpSenderCallBack() {

            @Override
            public void onFail(ErrorResponseModel errorMessageModel)
            {
                loadCachedAdv();
            }

            @Override
            public void onSuccess(Object obj)
            {
                AdvResponse response = (AdvResponse) obj;
                handleResponse(response);
            }

            public void handleResponse(AdvResponse response) {
                // An empty or missing advert list leaves the current images and the cache
                // untouched.
                if (response != null && response.adverts != null && response.adverts.size() > 0)
                {
                    final List<AdvModel> adverts = response.adverts;
                    // Saved both to local storage and to the in-memory cache, the two sources
                    // loadCachedAdv reads from.
                    LocalStore.saveAdPics((ArrayList<AdvModel>) adverts);
                    CommonCacheBean.getInstance().putValue(CommonCacheBean.CommonCacheKeyEnum.ADV_LIST, response);
                    showAdvImages(adverts);
                    // Set after rendering, which blocks any later cached render.
                    setIsAdvUpdate(true);
                }
            }
        }, 1, 8, latitude,
                longitude);
    }

    public void setIsAdvUpdate(boolean isAdvUpdated)
    {
        this.isAdvUpdated = isAdvUpdated;
    }

    /**
     * Advances one page per run and reposts itself, so it repeats every 3000 ms until removed from
     * the handler.
     */
    class AutoScrollTask implements Runnable
    {
        private int position = 0;

        public void setPosition(int position)
        {
            this.position = position;
        }

        @Override
        public void run()
        {
            if (viewPager != null)
            {
                // Starts from the page the pager actually shows, so a manual swipe is honored
                // instead of a stale counter.
                position = viewPager.getCurrentItem();
            }
            ++position;
            // Wraps to the first page: with 3 images and current item 2, position becomes 3, which
            // is at least 3, so it resets to 0; with no images, 1 is at least 0 and it also resets
            // to 0.
            if (advImageViews != null && position >= advImageViews.size())
            {
                position = 0;
            }
            if (tabIndicator != null) tabIndicator.setCurrentItem(position);
            handler.postDelayed(this, 3000);

        }
    }

    /**
     * Called on detach or when hidden, so no task keeps running for an invisible carousel.
     */
    private void stopScroll()
    {
        if (handler != null)
        {
            LogUtil.d("advImgTaskStop------------------>");
            isScrolling = false;
            handler.removeCallbacks(scrollTask);
        }
    }

    private void startScroll()
    {
        // Only starts while the view itself is visible.
        if (getVisibility() == android.view.View.VISIBLE) {
            if (handler != null)
            {
                LogUtil.d("advImgTaskResume------------------>");
                // Any pending run is removed before posting, so repeated starts never leave two
                // chains scrolling at double speed.
                handler.removeCallbacks(scrollTask);
                isScrolling = true;
                handler.postDelayed(scrollTask, 3000);
            }
        }
    }

    /**
     * Serves pages straight from advImageViews, which showAdvImages refills before calling
     * notifyDataSetChanged.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount()
        {
            return advImageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
            LogUtil.d("advadapter-destoryItem:" + position);
        }

        @Override
        public int getItemPosition(Object object) {
            LogUtil.d("advadapter-getItemPosition:" + object);
            // Reporting every page as gone makes the pager rebuild all pages after
            // notifyDataSetChanged, so a new ad list replaces the old views.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            LogUtil.d("instantiateItem-----"+position);
            View imgView = (View) advImageViews.get(position);

            imgView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    // The tag set in showAdvImages; only views built there are in the list, so the
                    // tag is always present.
                    AdvModel advModel = (AdvModel) v.getTag();
                    LogUtil.d("adv click--model:" + advModel.webPicUrl + "," + advModel.productType);
                    // Type 1 opens a course, 2 a tour product, 3 the ad's webPicUrl in an in-app
                    // web page; type 4 never reaches here since those ads get no page.
                    if (advModel.productType == 1)
                    {
                        openCourseAdv(advModel);
                    }
                    else if (advModel.productType == 2)
                    {
                        // linkProductNo must be a decimal integer string, otherwise
                        // Integer.valueOf throws NumberFormatException.
                        openPkgTravelAdv(Integer.valueOf(advModel.linkProductNo));
                    }
                    else if (advModel.productType == 3)
                    {
                        String url = advModel.webPicUrl;
                        H5UserActivity.start(activity, url, "爱玩");
                    }
                    else if (advModel.productType == 4)
                    {

                    }
                }

            });
            // The same view object is reused when pages are rebuilt, and a view may have only one
            // parent, so it is detached from any old container before being added.
            if (imgView.getParent() != null)
            {
                LogUtil.d("instantiateItem---parent is not null");
                ((ViewGroup) imgView.getParent()).removeView(imgView);
            }
            container.addView(imgView);
            return imgView;
        }
    };

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        LogUtil.d("HomeAdvPage-----onAttachedToWindow");
        // Resumes scrolling whenever the view returns to a window, provided it is visible.
        startScroll();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        LogUtil.d("HomeAdvPage-----onDetachedFromWindow");
        stopScroll();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        LogUtil.d("HomeAdvPage-----onVisibilityChanged,visibility:"+visibility);
        if (visibility == View.VISIBLE) {
            startScroll();
        } else {
            stopScroll();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        LogUtil.d("HomeAdvPage-----onWindowVisibilityChanged,visibility:"+visibility);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        LogUtil.d("HomeAdvPage-----onFocusChanged");
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        LogUtil.d("HomeAdvPage-----onFocusChanged,onWindowFocusChanged:"+hasWindowFocus
                +","+BaseApplication.getInstance().getCurrentActivity());
    }

    public void showAdvImages(List<AdvModel> advModels) {
        LogUtil.d("updateAdvImg----mIsAdvUpdate:" + isAdvUpdated);
        // Skipped when fresh ads are already shown or when the indicator is missing before
        // inflation.
        if (!isAdvUpdated && tabIndicator != null) {
            tabIndicator.removeAllViews();
            advImageViews.clear();

            for (int i = 0; i < advModels.size(); i++)
            {
                final AdvModel model = advModels.get(i);
                LogUtil.d("updateAdvImg----model:"+model.webPicUrl+","+model.productType);
                ImageView imgView = new ImageView(BaseApplication.getInstance());
                // Type 4 images are only preloaded into the loader's cache and get no page; types
                // 5 and 6 are dropped entirely.
                if (model.productType == 4)
                {
                    if (!TextUtils.isEmpty(model.androidPicUrl))
                    {
                        ImageLoader.getInstance().loadImage(model.androidPicUrl, null);
                    }

                }
                else if (5 == model.productType || 6 == model.productType)
                {
                    continue;
                }
                else
                {
                    imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                    if (!TextUtils.isEmpty(model.androidPicUrl))
                    {
                        ImageLoader.getInstance().displayImage(model.androidPicUrl, imgView, imageOptions,
                                ImageLoaderUtil.createListener(ImageView.ScaleType.FIT_XY));
                    }
                    // The tag carries the model to the click handler in instantiateItem.
                    imgView.setTag(model);
                    advImageViews.add(imgView);
                }
            }

            tabIndicator.setBlockHidden(true);
            tabIndicator.setOnTabItemChangeListener(new GolfTabIndicatorLayout.OnTabItemChangeListener() {
                @Override
                public void onTabCountChanged(int count) {
                    // The indicator reports how many tabs it needs, and one dot drawable with
                    // 5-pixel side margins is added for each.
                    for (int i = 0; i < count; i++) {
                        ImageView tabView = new ImageView(BaseApplication.getInstance());

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.rightMargin = 5;
                        layoutParams.leftMargin = 5;

                        tabView.setImageResource(R.drawable.dot_scroll_selector);
                        tabIndicator.addView(tabView, layoutParams);
                    }
                }
                @Override
                public void onTabSelectionChanged(boolean isComplete, View tabSelector) {

                }
            });

            tabIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

                @Override
                public void onPageSelected(int position)
                {
                    super.onPageSelected(position);
                }
            });
            // The adapter is refreshed before the indicator, so the tab count read in updateTabs
            // matches the new page list.
            pagerAdapter.notifyDataSetChanged();
            tabIndicator.updateTabs();
        }
    }

    private void openCourseAdv(AdvModel model)
    {
        // Ads without a positive courseId do nothing when tapped.
        if (model.courseId > 0)
        {
            // The detail page is opened for the next day's date, formatted by DateUtil style 7,
            // with no specific tee time (-1).
            Calendar now = DateUtil.getCalendarByDateStr(DateUtil.getNextDate());
            String dateStr = DateUtil.getCalendarStrBySimpleDateFormat(now, 7);
            H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
            builder.mTravelActionType = H5TravelURL.eH5TravelURLType.H5MyIwanURLType_Course_Detail;
            builder.modelType = 6;
            H5CourseCacheBean courseCacheBean = new H5CourseCacheBean();
            courseCacheBean.courseId = model.courseId;
            courseCacheBean.playDate = dateStr;
            courseCacheBean.teetime = -1;
            builder.cacheBean = courseCacheBean;
            H5JumpModel jumpModel = builder.creator();
            H5Navigator.openTravelOrPay(activity, jumpModel);
        }

    }

    private void openPkgTravelAdv(int productId)
    {
        H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
        builder.type="tour";
        builder.mTravelActionType = H5TravelURL.eH5TravelURLType.H5TravelURLType_Tour_Detail_FromList;
        builder.modelType = 6;
        H5PkgTravelCacheBean pkgTravelCache = new H5PkgTravelCacheBean();
        pkgTravelCache.productId = productId;
        LogUtil.d("toPkgTravelH5-----"+productId);
        builder.cacheBean = pkgTravelCache;
        H5JumpModel jumpModel = builder.creator();
        H5Navigator.openTravelOrPay(activity, jumpModel);
    }

    /**
     * Reads storage off the main thread and renders on it.
     */
    private void loadCachedAdv()
    {
        // 读取本地保存的广告图片列表
        new AsyncTask<Void, Void, List<AdvModel>>() {
            @Override
            protected List<AdvModel> doInBackground(Void... params) {
                ArrayList<AdvModel> loadLocalModels = LocalStore.loadAdPics();

                // Local storage is preferred; the in-memory cached response is used only when
                // nothing was stored and it holds at least one advert.
                if (loadLocalModels == null)
                {
                    AdvResponse response = (AdvResponse) CommonCacheBean.getInstance().getValue(CommonCacheBean.CommonCacheKeyEnum.ADV_LIST);
                    if (response != null && response.adverts.size() > 0)
                    {
                        return response.adverts;
                    }
                }

                return loadLocalModels;
            }

            @Override
            protected void onPostExecute(List<AdvModel> models) {
                // Nothing is rendered when neither source has ads, leaving the carousel empty
                // until the network responds.
                if (models != null) {
                    showAdvImages(models);
                }
            }
        }.execute();
    }
}
