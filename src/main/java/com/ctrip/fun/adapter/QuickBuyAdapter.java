/*
 * Backs a list of flash-sale tee-time resources, one row per item. getView inflates a row or
 * reuses one, and bindItem attaches one CountdownTimer to each row view. The timer is stored as
 * the remaining-time text's tag and run on the shared executor, and each tick calls
 * updateCountdown to switch the row between its waiting, on-sale and sold-out looks. When the
 * header is enabled, row 0 shows a search and package panel instead of a resource. Buying goes
 * through a login check, then a server flash-sale check, and only a passing check opens the ticket
 * order screen built from the resource. release stops every timer and the executor.
 */
package com.ctrip.fun.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.activity.field.GolfFieldTicketOrderActivity;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.fragment.field.FieldQuickBuyResListFragment;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.h5.url.H5TravelURL;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.model.H5CourseBookCacheBean;
import com.ctrip.fun.model.H5PackCacheBean;
import com.ctrip.fun.model.TicketOrderModel;
import com.ctrip.fun.model.exchange.CtripLoginModel;
import com.ctrip.fun.model.exchange.CtripPageExchangeModel;
import com.ctrip.fun.model.exchange.H5JumpModel;
import com.ctrip.fun.util.AliveCheck;
import com.ctrip.fun.util.CountdownTimer;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.ImageLoaderUtil;
import com.ctrip.fun.util.PriceFormatter;
import com.ctrip.fun.util.ServicePhone;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.HomeModuleLayout;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.field.model.FieldCityModel;
import ctrip.business.other.FlashSaleCheckResponse;
import ctrip.business.other.model.FlashSaleResourceModel;
import ctrip.business.util.DateUtil;
import ctrip.business.util.LogUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class QuickBuyAdapter extends CompatArrayAdapter<FlashSaleResourceModel>
{
    private final DisplayImageOptions imageOptions = ImageLoaderUtil.createDefaultOptions();
    protected LayoutInflater inflater;
    /**
     * Runs each row's CountdownTimer as a long-lived task. It is created with 100 threads in the
     * constructor and shut down by release.
     */
    private ExecutorService executor;
    private Activity activity;
    /**
     * Resource handed to buyTicket by buySelected.
     */
    private FlashSaleResourceModel resource;
    
    private int cityId;
    private String cityName;
    private FieldCityModel cityModel;
    /**
     * Holds the measured height of the header's module layout, taken when row 0 is bound, not a
     * list index.
     */
    private int position;
    
    /**
     * When false, bindItem sets each timer's end time to 0 instead of the sale start time.
     */
    private boolean clockEnabled = true;
    /**
     * When true, row 0 is the header panel rather than a resource row, and resource text is not
     * bound for it.
     */
    private boolean headerEnabled = true;
    private int smallTextColor;
    private int themeColor;
    private int buttonColor;
    private int titleColor;
    /**
     * Every CountdownTimer created in bindItem is kept here so refresh and release can reach all
     * of them.
     */
    private List<CountdownTimer> timers = new ArrayList<CountdownTimer>();;
    
    public QuickBuyAdapter(Context context)
    {
        // getView is overridden here, so the base adapter never inflates rows from the layout
        // resource passed to it.
        super(context, 0);
        inflater = LayoutInflater.from(context);
        executor =  Executors.newFixedThreadPool(100);
        
        // The context must be an Activity, or this cast throws ClassCastException. Dialogs, login
        // and navigation below all use this activity.
        activity = (Activity) context;
        smallTextColor = context.getResources().getColor(
                R.color.golf_small_txt_color);
        themeColor = context.getResources().getColor(R.color.golf_theme_color);
        buttonColor = context.getResources().getColor(R.color.flash_sale_btn_color);
        titleColor = context.getResources().getColor(R.color.golf_title_color);
    }
    
    public void setClockEnabled(boolean clockEnabled)
    {
        this.clockEnabled = clockEnabled;
    }
    
    public void setCity(int cityId, String cityName, FieldCityModel cityModel)
    {
        this.cityId = cityId;
        this.cityName = cityName;
        this.cityModel = cityModel;
    }
    
    public void setHeaderEnabled(boolean headerEnabled)
    {
        this.headerEnabled = headerEnabled;
    }

    /**
     * Subclasses override this to use another row layout. That layout must contain every id
     * ItemHolder looks up, including the field_pkg panel and the views inside it.
     */
    protected View createItemView()
    {
        return inflater.inflate(R.layout.quick_buy_item, null);
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // The item is fetched and its name logged even for the header row, so the adapter needs an
        // item at position 0 in header mode too.
        FlashSaleResourceModel resource = getItem(position);
        ItemHolder holder;
        LogUtil.d("quickbuyadapter--getView,position:" + position +",item:" + resource.name);
        // A reused row keeps its holder and its timer. Only the holder's resource reference is
        // swapped, so click handlers and countdown ticks act on the new item.
        if (convertView == null)
        {
            convertView = createItemView();
            holder = new ItemHolder(convertView, resource);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ItemHolder) convertView.getTag();
            holder.setResource(resource);
        }
        
        // Binding runs before the header check, so in header mode row 0 also gets a countdown
        // timer for its item.
        bindItem(holder, resource, position);
        
        if(headerEnabled)
        {
            if(position == 0)
            {
                holder.resourceItem.setVisibility(View.GONE);
                holder.pkgView.setVisibility(View.VISIBLE);
                
                String flashshopDes = SessionCache.getInstance().getAppConfig().flashshopDes;
                if(!TextUtils.isEmpty(flashshopDes))
                {
                    holder.flashshopDesText.setText(flashshopDes);
                }
                
                // Records the header module's measured height for getPosition. It reads 0 if the
                // layout has not yet been measured.
                setPosition(holder.moduleLayout.getMeasuredHeight());
            }
            else
            {
                holder.resourceItem.setVisibility(View.VISIBLE);
                holder.pkgView.setVisibility(View.GONE);
            }
        }
        else
        {
            // Without a header, neither the header panel nor the more-buy link appears on any row.
            if(holder.pkgView != null)
            {
                holder.pkgView.setVisibility(View.GONE);
            }
            if(holder.moreBuyView != null)
            {
                holder.moreBuyView.setVisibility(View.GONE);
            }
        }
        
        if(position == 0 && headerEnabled)
        {
            return convertView;
        }
        
        holder.nameText.setText(resource.name);
        
        //打球时间
        String playTime = DateUtil.getSimpleDateStrFromDateString(resource.priceDate.replaceAll("-", ""));
        // priceDate is used with its dashes removed for both the date text and the weekday lookup.
        // A null priceDate throws here.
        String weekDay = DateUtil.getShowWeek(resource.priceDate.replaceAll("-", ""));
        holder.playTimeText.setText("打球时间: " + playTime + "(" + weekDay + ")");
        holder.startTimeText.setText(resource.startTime + "");
        //剩余张数
        int inventorySize = resource.inventorySize;
        // The count is written only while its layout is visible. updateCountdown shows that layout
        // when the countdown reaches zero, and setSoldOut hides it. A negative inventory is shown
        // as 0.
        if(holder.remainCountLayout.getVisibility() == View.VISIBLE)
        {
            if(inventorySize < 0)
            {
                inventorySize = 0;
            }
            holder.remainCountText.setText("仅剩" + inventorySize + "张");
        }
        //价格
        Double salePrice = resource.salePrice;
        CharSequence price = null;
        // A null, zero or negative price shows placeholder text instead of a formatted price.
        if(salePrice != null && salePrice > 0)
        {
            price = PriceFormatter.formatPrice(salePrice, false);
            holder.priceText.setText(price);
        }
        else
        {
            holder.priceText.setText("00");
        }
        
        return convertView;
    }
    
    /**
     * Caches one row's views and wires the header panel buttons once per inflated view. It also
     * tracks the resource the row currently shows, so click handlers and countdown ticks use the
     * latest item.
     */
    public class ItemHolder
    {
        View rootView;
        TextView nameText;
        TextView playTimeText;
        TextView startTimeText;
        ImageView clockImage;
        TextView remainTimeText;
        TextView remainCountText;
        LinearLayout remainCountLayout;
        TextView priceText;
        TextView quickBuyButton;
        View moreBuyView;
        View resourceItem;
        View pkgView;
        TextView flashshopDesText;
        HomeModuleLayout moduleLayout;
        
        FlashSaleResourceModel resource;
        
        public ItemHolder(final View convertView, FlashSaleResourceModel resource)
        {
            this.resource = resource;
            
            nameText = (TextView) convertView.findViewById(R.id.res_name);
            remainCountLayout = (LinearLayout) convertView.findViewById(R.id.remain_count_layout);
            clockImage = (ImageView) convertView.findViewById(R.id.clock_img);
            playTimeText = (TextView) convertView.findViewById(R.id.res_play_time);
            startTimeText = (TextView) convertView.findViewById(R.id.res_start_time);
            remainTimeText = (TextView) convertView.findViewById(R.id.res_remain_time);
            remainCountText = (TextView) convertView.findViewById(R.id.res_remain_count);
            priceText = (TextView) convertView.findViewById(R.id.res_current_price);
            
            resourceItem = convertView.findViewById(R.id.resource_item);
            pkgView = convertView.findViewById(R.id.field_pkg);
            // pkgView is used without a null check, so every row layout needs the field_pkg panel
            // with its flashshopDes and home_function_module children.
            flashshopDesText = (TextView) pkgView.findViewById(R.id.flashshopDes);
            //去找球
            View searchBtn = pkgView.findViewById(R.id.field_search);
            if(searchBtn != null)
            {
                searchBtn.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        openCourseBook();
                    }
                });
            }
            
            moduleLayout = (HomeModuleLayout) pkgView.findViewById(R.id.home_function_module);
            // City info is copied from the adapter when the holder is built. Calling setCity later
            // does not reach holders that already exist.
            moduleLayout.setCityInfo(cityId, cityName, cityModel);
            
            //查看所有套票
            View pkgSearchBtn = pkgView.findViewById(R.id.pkg_search);
            if(pkgSearchBtn != null)
            {
                pkgSearchBtn.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        openPackList();
                    }
                });
            }
            
            //电话预订
            View callBtn = pkgView.findViewById(R.id.call_order);
            if(callBtn != null)
            {
                callBtn.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Shows a two-button dialog with the call title and the service phone
                        // number on separate lines.
                        DialogManager.showDoubleButtonDialog((CtripBaseActivity) activity, "",
                                activity.getResources().getString(R.string.iwan_call_title) + "\n" 
                                        + ServicePhone.getServicePhone(),
                                "content has number", false, true, "拨打", "取消");
                    }
                });
            }
            
            quickBuyButton = (TextView) convertView.findViewById(R.id.res_quick_buy);
            // The buy button only shows the row's state. Its text and colours change in setSoldOut
            // and updateCountdown, but it does not take clicks.
            quickBuyButton.setClickable(false);
            
            moreBuyView = convertView.findViewById(R.id.more_buy);
            if(moreBuyView != null)
            {
                moreBuyView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Reads the holder's current resource at click time, not the one given to
                        // the constructor, so a recycled row opens the course it now shows.
                        openQuickBuyList(ItemHolder.this.resource.courseId);
                    }
                });
            }
            
        }
        
        public void setResource(FlashSaleResourceModel resource)
        {
            this.resource = resource;
        }
        
        public FlashSaleResourceModel getResource()
        {
            return resource;
        }
        
        /**
         * Hides the remaining count and shows the status text. True gives the greyed sold-out
         * look; false gives the waiting look with the clock icon. The false branch leaves
         * remainTimeText's content to the caller.
         */
        public void setSoldOut(boolean soldOut)
        {
            remainCountLayout.setVisibility(View.GONE);
            remainTimeText.setVisibility(View.VISIBLE);
            if(soldOut)
            {
                nameText.setTextColor(smallTextColor);
                remainTimeText.setText("来晚了都卖光了");
                remainTimeText.setTextColor(smallTextColor);
                clockImage.setImageResource(R.drawable.buy_remain_count);
                quickBuyButton.setTextColor(Color.WHITE);
                quickBuyButton.setText("售罄");
                quickBuyButton.setBackgroundResource(R.drawable.sold_out_btn_bg);
            }
            else
            {
                nameText.setTextColor(titleColor);
                clockImage.setImageResource(R.drawable.buy_clock);
                quickBuyButton.setTextColor(themeColor);
                quickBuyButton.setText("期待");
                quickBuyButton.setBackgroundResource(R.drawable.expect_btn_bg);
            }
        }

        /**
         * Time at or below zero means the sale has begun. The row then shows sold out if inventory
         * is 0 or less; otherwise it shows the remaining count and the active buy button, for
         * example three tickets left when inventorySize is 3. Positive time shows the formatted
         * countdown in the waiting look.
         */
        public void updateCountdown(long time)
        {
            if(time <= 0)
            {
                remainCountLayout.setVisibility(View.VISIBLE);
                int inventorySize = resource.inventorySize;
                if(inventorySize <= 0)
                {
                    setSoldOut(true);
                }
                else
                {
                    clockImage.setImageResource(R.drawable.buy_remain_count_on);
                    nameText.setTextColor(titleColor);
                    remainCountText.setText("仅剩" + inventorySize + "张");
                    quickBuyButton.setText("抢购");
                    quickBuyButton.setTextColor(buttonColor);
                    quickBuyButton.setBackgroundResource(R.drawable.flash_sale_btn_bg);
                    remainTimeText.setVisibility(View.GONE);
                }
            }
            else
            {
                CharSequence countDown = CountdownTimer.formatCountdown(time, resource.flashSaleStartTime, false);
                remainTimeText.setText(countDown);
                remainTimeText.setTextColor(smallTextColor);
                setSoldOut(false);
            }
        }
    }
    
    private void refreshCountdown(ItemHolder holder, long time)
    {
        holder.updateCountdown(time);
    }

    /**
     * With filterClock, every timer's end time is set to 0 and no rows are rebound. Otherwise all
     * visible rows are rebound through notifyDataSetChanged.
     */
    public void refresh(boolean filterClock)
    {
        if(filterClock)
        {
            for (int i = 0; i < timers.size(); i++) 
            {
                CountdownTimer timer = timers.get(i);
                timer.setEndTime(0);
            }
        }
        else
        {
            setNotifyOnChange(true);
            notifyDataSetChanged();
        }
    }
    
    /**
     * Each timer belongs to a row view, not to an item. It is created the first time the view
     * binds, saved as remainTimeText's tag, and reused with a new end time when the view is
     * recycled.
     */
    private void bindItem(final ItemHolder holder, final FlashSaleResourceModel resource, final int position)
    {
        
        //剩余时间
        Object tag = holder.remainTimeText.getTag();
        
        CountdownTimer itemData;
        if(tag == null) //tag=null是第一次加载
        {
            // The listener is tied to this holder, so each tick updates whatever resource the
            // holder shows at that moment. The captured position appears only in the log.
            itemData = new CountdownTimer(resource.diffTime);
            itemData.setListener(new CountdownTimer.TickListener()
            {
                
                @Override
                public void onTick(long time)
                {
                    LogUtil.d("itemData,finishClock,name:" + resource.name + ",position:" + position + ",time:" + time);
                    refreshCountdown(holder, time);
                }
            });
            
            holder.remainTimeText.setTag(itemData);
            timers.add(itemData);
            // Each newly inflated row view adds one timer task to the executor. The timers list
            // only grows until release.
            executor.execute(itemData);
        }
        else
        {
            itemData = (CountdownTimer) tag; 
        }

        itemData.setContinue(true);
        // Without a positive sale start time, the timer and the countdown text are left as they
        // were.
        if(resource.flashSaleStartTime > 0)
        {
            long endTime = resource.flashSaleStartTime;
            if(!clockEnabled)
            {
                itemData.setEndTime(0);
            }
            else
            {
                itemData.setEndTime(endTime);
            }
            itemData.setPosition(position);
            // remainingSeconds is given the sale start time directly, so the first display does
            // not depend on clockEnabled. A positive result resumes the timer so that ticks keep
            // it current.
            long time = itemData.remainingSeconds(endTime);
            LogUtil.d("itemData,name:" + resource.name + ",position:" + position + ",endTime:" + endTime + ",lastTime:" + time);
            refreshCountdown(holder, time);
            
            if(time > 0)
            {
                itemData.pauseOrResume(true);
            }
            
        }
        
    }
    
    private void setPosition(int position)
    {
        this.position = position;
    }
    
    public int getPosition()
    {
        return this.position;
    }

    /**
     * Opens the H5 course booking page, filled with the device's current latitude and longitude
     * and the city given to setCity.
     */
    private void openCourseBook()
    {
        H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
        builder.modelType = 6;
        H5TravelURL.eH5TravelURLType travelType = H5TravelURL.eH5TravelURLType.H5TravelURLType_Course_Book;
        builder.mTravelActionType = travelType;
        
        H5CourseBookCacheBean cacheBean = new H5CourseBookCacheBean();
        cacheBean.lat = BusinessController.getLatitude();
        cacheBean.lng = BusinessController.getLongitude();
        cacheBean.cityId = cityId;
        cacheBean.cityName = cityName;
        builder.cacheBean = cacheBean;
        
        H5Navigator.openTravelOrPay(activity, builder.creator());
    }

    /**
     * Opens the H5 package list for the city given to setCity, with product category 1.
     */
    private void openPackList()
    {
        H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
        builder.modelType = 6;
        H5TravelURL.eH5TravelURLType travelType = H5TravelURL.eH5TravelURLType.H5TravelURLType_Pack_List;
        builder.mTravelActionType = travelType;
        
        H5PackCacheBean cacheBean = new H5PackCacheBean();
        cacheBean.prdcategory = 1;
        cacheBean.destctyid = cityId;
        cacheBean.destctyname = cityName;
        builder.cacheBean = cacheBean;
        
        H5Navigator.openTravelOrPay(activity, builder.creator());
    }
    
    /**
     * Ends every row's countdown and the pool that runs them, once the screen is destroyed.
     */
    public void release()
    {
        for (CountdownTimer timer : timers)
        {
            timer.setContinue(false);
        }
        // shutdownNow interrupts the running timer tasks. After this, binding a new row view would
        // hand a task to a shut-down pool, which throws RejectedExecutionException.
        executor.shutdownNow();
    }

    public void buySelected()
    {
        buyTicket(resource);
    }
    
    /**
     * A null resource does nothing. A user who is not logged in as a member is sent to login and
     * no purchase starts, so they must tap again afterwards. A member sees a progress dialog while
     * the server checks the flash sale for this resource and price date.
     */
    public void buyTicket(final FlashSaleResourceModel resource)
    {
        if (resource == null)
        {
            return;
        }

        SessionCache sessionCache = SessionCache.getInstance();
        if (sessionCache.get(SessionCache.SessionCacheEnum.loginStatusEnum) != SessionCache.LoginStatusEnum.MemberLogin){
            CtripLoginModel loginModel = new CtripLoginModel.LoginModelBuilder(1).creat();
            LoginHelper.startLogin(loginModel, activity);
        }
        else
        {
            LogUtil.d("goTicketOrder--resourceId:" + resource.resourceId);
            final CtripBaseDialogFragment dialog = DialogManager.showProcessDialog((CtripBaseActivity)activity, "", "抢购中...", "", true, false, false);
            String token = sessionCache.getUserInfoResponse().token;
            String priceDate = resource.priceDate;
            ModuleManager.getGolfSender().sendCheckFlashSale(new IHttpSenderCallBack()
            {
                @Override
                public void onSuccess(Object resultModel)
                {
                    FlashSaleCheckResponse result = (FlashSaleCheckResponse) resultModel;
                    handleCheckResponse(result);
                }
                
                public void handleCheckResponse(FlashSaleCheckResponse result)
                {
                    if(dialog != null)
                    {
                        dialog.dismiss();
                    }
                    
                    // Only status 4 opens the order screen. Any other status shows the server's
                    // message instead.
                    if(result.status == 4)
                    {
                        CtripPageExchangeModel model = new CtripPageExchangeModel();
                        model.setData(buildOrderModel(resource));
                        GolfFieldTicketOrderActivity.start(activity, model);
                    }
                    else
                    {
                        showMessage(result.message);
                    }

                }
                
                @Override
                public void onFail(ErrorResponseModel errorResponseModel)
                {
                    if(dialog != null)
                    {
                        dialog.dismiss();
                    }

                    // On failure the dialog is closed first, then the mapped error text is shown.
                    showMessage(ErrorMessages.getErrorMessage(errorResponseModel));
                }
            }, token, resource.resourceId, priceDate);
        }
    }
    
    private void openQuickBuyList(int courseId)
    {
        // Taps that arrive in quick succession are ignored, so the list screen opens only once.
        if(!UiUtil.isRapidClick())
        {
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_COURSE_ID", courseId);
            GenericFragmentActivity.startFragment(activity, FieldQuickBuyResListFragment.class, bundle);
        }
    }
    
    /**
     * The dialog appears only while AliveCheck reports the activity alive, because network
     * callbacks can arrive after the screen has closed.
     */
    private void showMessage(String message)
    {
        if(!AliveCheck.isAnyDead(activity))
        {
            DialogManager.showSingleButtonDialog((CtripBaseActivity) activity, "", "", message,
                    activity.getResources().getString(R.string.yes_i_konw), false, true);
        }
    }

    private TicketOrderModel buildOrderModel(FlashSaleResourceModel resource)
    {
        TicketOrderModel ticketModel = new TicketOrderModel();
        ticketModel.productType = 1;
        ticketModel.courseName = resource.name;
        ticketModel.playDate = resource.priceDate;
        ticketModel.teeTime = resource.teeTime;
        ticketModel.resourceId = resource.resourceId;
        ticketModel.resourceName = resource.name;
        ticketModel.productId = resource.productId;
        ticketModel.productName = resource.productName;
        ticketModel.salePrice = resource.salePrice;
        ticketModel.prepaidPrice = resource.prepaidPrice;
        ticketModel.payType = resource.paymentType;
        // A null or empty currency defaults to CNY.
        if(TextUtils.isEmpty(resource.currency))
        {
            ticketModel.currency = "CNY";
        }
        else
        {
            ticketModel.currency = resource.currency;
        }
        ticketModel.tips = resource.tips;
        ticketModel.cancelTips = resource.cancelTips;
        ticketModel.feeDesc = resource.feeDesc;

        return ticketModel;
    }

    
}
