/*
 * Shows one golf course's detail page for a chosen play date and tee time: bookable ticket rows,
 * campaign-discounted rows, related packages and a weather summary. onCreateView wires the views
 * and starts the detail and weather requests together; each detail response re-renders the page
 * and then asks for packages, which stay loaded once shown (pkgLoaded). Picking a tee time in the
 * dialog, or a date in the price calendar fetched on a background thread, updates the shared
 * playDate and teeTime fields and reloads the detail. A ticket tap stores the selected resource
 * and campaign, checks login, and may show a countdown advertisement before the confirmation
 * dialog leads to submitOrder. Each custom dialog's body is built by provideView from the tag the
 * dialog was shown with.
 */
package com.ctrip.fun.fragment.field;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.field.GolfFieldTicketOrderActivity;
import com.ctrip.fun.component.calendar.CalendarExchangeModel;
import com.ctrip.fun.component.calendar.CalendarExchangeModel.CalendarSelectExchangeModelBuilder;
import com.ctrip.fun.component.calendar.CalendarSelectActivity;
import com.ctrip.fun.component.map.Poi;
import com.ctrip.fun.component.map.ScenicSpotsMapActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.WeatherDetailFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.dialog.ContentViewProvider;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.h5.url.H5TravelURL.eH5TravelURLType;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.FieldDetailInfoModel;
import com.ctrip.fun.model.H5PkgTravelCacheBean;
import com.ctrip.fun.model.LowPriceCalendarCacheBean;
import com.ctrip.fun.model.TicketOrderModel;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import com.ctrip.fun.model.exchange.CtripLoginModel;
import com.ctrip.fun.model.exchange.CtripPageExchangeModel;
import com.ctrip.fun.model.exchange.H5JumpModel;
import com.ctrip.fun.model.exchange.H5JumpModel.H5JumpModelBuilder;
import com.ctrip.fun.share.ShareDialogHelper;
import com.ctrip.fun.share.ShareDialogHelper.ShareExchangeModel;
import com.ctrip.fun.util.AliveCheck;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.ImageLoaderUtil;
import com.ctrip.fun.util.PriceFormatter;
import com.ctrip.fun.util.ServicePhone;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.ctrip.fun.widget.LinearLayoutWithDividerLine;
import com.ctrip.fun.widget.PagerScrollView;
import com.garnemex.golf.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.b;

import ctrip.business.BaseBusinessBean;
import ctrip.business.cache.SessionCache;
import ctrip.business.cache.SessionCache.LoginStatusEnum;
import ctrip.business.cache.SessionCache.SessionCacheEnum;
import ctrip.business.controller.NetworkConfig;
import ctrip.business.field.FieldDetailResponse;
import ctrip.business.field.FieldLowPriceCalendarResponse;
import ctrip.business.field.PkgWithFieldResponse;
import ctrip.business.field.model.FieldResourceModel;
import ctrip.business.field.model.FieldResourceSponsorshipModel;
import ctrip.business.field.model.PkgWithFieldModel;
import ctrip.business.other.WeatherResponse;
import ctrip.business.other.model.WeatherModel;
import ctrip.business.util.CtripTime;
import ctrip.business.util.DateUtil;
import ctrip.business.util.DoubleOperationUtil;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.IpConstant;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.HttpService;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Passes itself to DialogManager.showCustomDialog as the ContentViewProvider, so provideView
 * builds the body for the tee-time, warning and advertisement dialogs.
 */
public class GolfFieldDetailFragment extends CtripBaseFragment implements ContentViewProvider {
    /**
     * Request code for the calendar activity; onActivityResult acts only on this code with
     * RESULT_OK.
     */
    public static final int REQUEST_CALENDAR = 1;
    /**
     * Argument keys a caller puts in the fragment's Bundle; onCreate reads the id, name, tee time,
     * play date, district id and highlight.
     */
    public static final String ARG_FIELD_ID = "KEY_FIELD_ID";
    public static final String ARG_FIELD_NAME = "KEY_FIELD_NAME";
    public static final String ARG_FIELD_TEETIME = "KEY_FIELD_TEETIME";
    public static final String ARG_FIELD_PLAY_DATE = "KEY_FIELD_PLAY_DATE";
    public static final String ARG_FIELD_LAT = "KEY_FIELD_LAT";
    public static final String ARG_FIELD_LNG = "KEY_FIELD_LNG";
    public static final String ARG_FIELD_DISTRICT_ID = "KEY_FIELD_DISTRICTID";
    public static final String ARG_FIELD_HIGHLIGHT = "KEY_FIELD_HIGHLIGHT";
    /**
     * Dialog tags; provideView matches on these exact strings to decide which body to inflate, so
     * a new dialog needs both a tag here and a branch there.
     */
    private static final String TAG_TEETIME_DIALOG = "TAG_TEETIME_CHOOSE_DIALOG";
    private static final String TAG_WARNING_DIALOG = "TAG_WARNING_DIALOG";
    private static final String TAG_ADVERTISE_DIALOG = "TAG_ADVERTISE_DIALOG";
    /**
     * Used as the divider's top padding, cast to int (10).
     */
    private static final float DEFAULT_PADDING = 10f;
    /**
     * Default-preferences key that records whether the advertisement guide overlay is still due;
     * it reads as true until the user taps the guide's confirm button.
     */
    private static final String ADV_GUIDE_KEY = "KEY_ADV_GUIDE";
    /**
     * Starting value in seconds for the advertisement countdown. It is static, so bindAdvertise's
     * assignment from the selected campaign's displayTime is seen by every instance, including the
     * advCountdown initializer of instances built afterwards.
     */
    private static int advDisplayTime = 10;
    private int fieldId;
    private String fieldName;
    /**
     * A value of 0 or less means no tee time is chosen yet; renderDetail then fills it from the
     * response. When arguments exist, getInt returns 0 for a missing key, which replaces this -1
     * and is treated the same way.
     */
    private int teeTime = -1;
    /**
     * May contain '-' separators; every parse strips them before handing the digits to DateUtil,
     * and the raw string is what gets sent to the server and into the order.
     */
    private String playDate;

    private int districtId;
    private double latitude;
    private double longitude;
    private String highlight;
    private double marketPrice;
    private double salePrice;

    /**
     * The last rendered detail response. It stays null until the first successful load, and the
     * map, info, share and preview handlers return early while it is null.
     */
    private FieldDetailResponse fieldDetail;
    /**
     * Tee-time values from the latest response, in the order shown by the tee-time dialog; the
     * dialog's item position indexes straight into this list.
     */
    private List<Integer> teeTimes;
    /**
     * Created with the fragment, so it posts to the thread that built it; the price-calendar
     * worker posts its result here and the countdown task reposts itself here.
     */
    private Handler handler = new Handler();
    private LayoutInflater inflater;
    private ImageView navigationButton;
    private ImageView detailButton;
    private LinearLayout ticketLayout;
    private LinearLayout pkgLayout;
    private LinearLayout preferentialLayout;
    private View lowPriceView;
    private TextView lowPriceDate;
    private TextView instructionTime;
    /**
     * Format templates loaded in onCreate and filled by the show*TeeTimeTip methods with
     * String.format.
     */
    private String teeTimeTip;
    private String noTeeTimeTip;
    private String failTeeTimeTip;
    private CtripLoadingLayout loadingLayout;
    private CtripBaseDialogFragment teeTimeDialog;
    private CtripBaseDialogFragment warningDialog;
    private CtripBaseDialogFragment advertiseDialog;
    /**
     * The progress dialog is created once through DialogManager and re-shown with this tag on
     * later calendar requests.
     */
    private final String lowPriceTag = "TAG_LOW_PRICE_DIALOG";
    private CtripBaseDialogFragment lowPriceDialog;
    private View teeTimeLayout;
    private TextView titleView;
    private ImageView previewImage;
    private ProgressBar previewProgress;
    private FrameLayout previewFrame;

    private PagerScrollView scroller;
    /**
     * Set in onCreateView so the onResume straight after creation does not start a second load
     * while the first is in flight; later resumes reload the detail.
     */
    private boolean skipRefresh;
    private View weatherLayout;
    /**
     * Kept for the weather row's click handler, which opens the weather detail only once this is
     * non-null.
     */
    private WeatherResponse weather;
    /**
     * Filled by a ticket row's click handler and read afterwards by the advertisement and warning
     * dialogs and by submitOrder, so those must run only after a ticket tap.
     */
    private FieldResourceModel selectedResource;
    private FieldResourceSponsorshipModel selectedCampaign;

    /**
     * MODE_NORMAL goes straight to the warning dialog, MODE_ADVERTISE shows the advertisement
     * dialog first and applies the campaign discount.
     */
    private final int MODE_NORMAL = 0;
    private final int MODE_ADVERTISE = 1;
    private int orderMode = MODE_NORMAL;

    private View noResourceGuide;
    private View wholeResourceLayout;

    /**
     * Whether the advertisement guide overlay still has to be shown, loaded from preferences in
     * onCreate.
     */
    private boolean showAdvGuide;
    /**
     * Becomes true only after a package response renders, so a failed package request is retried
     * after the next detail load.
     */
    private boolean pkgLoaded;
    /**
     * Seconds left on the advertisement countdown; it goes below zero when the countdown ends,
     * which isAdvShowing relies on.
     */
    private int advCountdown = advDisplayTime;
    /**
     * The countdown task currently posted on handler, kept so it can be cancelled before a restart
     * or when the dialog closes.
     */
    private Runnable advRunnable;

    public GolfFieldDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            fieldId = args.getInt(ARG_FIELD_ID);
            fieldName = args.getString(ARG_FIELD_NAME);
            // Read only when arguments exist; a missing key gives 0, which renderDetail treats as
            // "no tee time chosen".
            teeTime = args.getInt(ARG_FIELD_TEETIME);
            playDate = args.getString(ARG_FIELD_PLAY_DATE);
            districtId = args.getInt(ARG_FIELD_DISTRICT_ID);
            highlight = args.getString(ARG_FIELD_HIGHLIGHT);
            LogUtil.d("mDistrictId---------0000--->" + districtId);
        }
        // With no play date passed, the page defaults to the next day from DateUtil.getNextDate,
        // formatted with the same DateUtil style used for the calendar request dates.
        if (TextUtils.isEmpty(playDate)) {
            Calendar cal = DateUtil.getCalendarByDateStr(DateUtil.getNextDate());
            playDate = DateUtil.getCalendarStrBySimpleDateFormat(cal, 7);
        }
        teeTimes = new ArrayList<Integer>();
        teeTimeTip = getResources().getString(R.string.teetime_tip);
        noTeeTimeTip = getResources().getString(R.string.no_teetime_tip);
        failTeeTimeTip = getResources().getString(R.string.fail_teetime_tip);

        // The guide flag is read once per creation; bindAdvertise updates both the field and the
        // stored value when the user dismisses the guide.
        final SharedPreferences sharedPreferenes = PreferenceManager.getDefaultSharedPreferences(
                BaseApplication.getInstance().getApplicationContext());
        showAdvGuide = sharedPreferenes.getBoolean(ADV_GUIDE_KEY, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IWanPageCode = "球场详情";
        // loadFieldDetail is called at the end of this method, so the first onResume that follows
        // must skip its own reload.
        skipRefresh = true;
        // A freshly built view has an empty package section, so packages must be fetched again
        // even if an earlier view had loaded them.
        pkgLoaded = false;
        this.inflater = inflater;
        final View root = inflater.inflate(R.layout.golf_field_detail_layout, null);
        previewFrame = (FrameLayout)root.findViewById(R.id.field_preview_img_frame);
        scroller = (PagerScrollView)root.findViewById(R.id.scroller);
        // A slide gesture on the scroller is treated as pressing back.
        scroller.setSlideListener(new PagerScrollView.SlideListener() {

            @Override
            public void onSlide() {
                sendKeyBackEvent();
            }
        });
        bindPreviewClick(previewFrame);
        initTitleBar(root);
        loadingLayout = (CtripLoadingLayout)root.findViewById(R.id.all_loading);
        loadingLayout.setLoadingLayoutBackground(getResources().getColor(R.color.all_page_bg));
        // The loading layout's refresh button retries only the detail request; packages follow
        // from its callbacks.
        loadingLayout.setRefreashClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                loadFieldDetail();
            }
        });
        detailButton = (ImageView)root.findViewById(R.id.field_detail);
        navigationButton = (ImageView)root.findViewById(R.id.field_navigation);
        // Opens the map for the loaded course, building the point of interest from the detail's
        // id, name and coordinates as strings; rapid repeat taps and taps before the detail
        // arrives are ignored.
        navigationButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (UiUtil.isRapidClick()) {
                    return;
                }
                if (fieldDetail == null) {
                    return;
                }
                b.b(getActivity(), "Course_Description_Map");
                Poi poi = new Poi(fieldDetail.courseId, fieldDetail.name,
                        String.valueOf(fieldDetail.lat), String.valueOf(fieldDetail.lng), 0.0, 0.0);
                ScenicSpotsMapActivity.startWithPoi(getActivity(), poi, fieldDetail.address);
            }
        });
        // The date and tee-time row container draws divider lines; this sets their top padding.
        LinearLayoutWithDividerLine timeTeeLayout = (LinearLayoutWithDividerLine)root
                .findViewById(R.id.calendar_teetime_layout);
        timeTeeLayout.setLineTopPadding((int)DEFAULT_PADDING);
        ticketLayout = (LinearLayout)root.findViewById(R.id.ticket_layout);
        preferentialLayout = (LinearLayout)root.findViewById(R.id.preferential_group_layout);
        pkgLayout = (LinearLayout)root.findViewById(R.id.pkg_group_layout);
        lowPriceView = root.findViewById(R.id.low_price);
        teeTimeLayout = root.findViewById(R.id.tee_time_layout);
        previewImage = (ImageView)root.findViewById(R.id.field_preview_img);
        previewProgress = (ProgressBar)root.findViewById(R.id.field_preview_img_progress);
        instructionTime = (TextView)root.findViewById(R.id.instruction_time);

        // Copies the loaded detail into a serializable info model and swaps the info fragment into
        // the content area.
        detailButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (fieldDetail == null) {
                    return;
                }
                GolfFieldDetailInfoFragment fragment = new GolfFieldDetailInfoFragment();
                Bundle args = new Bundle();
                FieldDetailInfoModel infoModel = buildDetailInfo(fieldDetail);
                args.putSerializable("KEY_FIELD_DETAIL_MODE", infoModel);
                fragment.setArguments(args);
                FragmentHelper.replaceInContent(getFragmentManager(), fragment, fragment.getTagName());
            }

        });
        // Shows a toast when the response had no tee times; otherwise shows a custom dialog whose
        // list body provideView builds from teeTimes.
        teeTimeLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (teeTimes == null || teeTimes.size() <= 0) {
                    Toast.makeText(getActivity(), "暂无teetime!", Toast.LENGTH_SHORT).show();
                    return;
                }
                b.b(getActivity(), "Course_Detail_Teetime");
                CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
                        CtripDialogType.CUSTOMER,
                        TAG_TEETIME_DIALOG);
                builder.setDialogTitle("请选择teetime");
                teeTimeDialog = DialogManager.showCustomDialog(getActivity().getSupportFragmentManager(),
                        builder.creat(),
                        GolfFieldDetailFragment.this,
                        (CtripBaseActivity)getActivity());
            }
        });
        // The date label shows month and day of playDate through the "%d月%d日" pattern;
        // onActivityResult rewrites it with the same pattern when a new date is picked, and the
        // no/fail tee-time tips reuse its text.
        lowPriceDate = (TextView)root.findViewById(R.id.low_price_date);
        Calendar cal = DateUtil.getCalendarByDateTimeStr(this.playDate.replaceAll("-", ""));
        lowPriceDate.setText(DateUtil.getDateStrWithThreeDayByDateFormat(cal, "%d月%d日"));
        // The price calendar is fetched fresh on every non-rapid tap.
        lowPriceView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!UiUtil.isRapidClick()) {
                    loadLowPriceCalendar();
                }
            }
        });

        weatherLayout = root.findViewById(R.id.weather_layout);
        // Opens the weather detail page with the stored weather response; it does nothing until
        // loadWeather has succeeded.
        weatherLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (UiUtil.isRapidClick()) {
                    return;
                }
                if (weather == null) {
                    return;
                }
                WeatherDetailFragment fragment = new WeatherDetailFragment();
                Bundle args = new Bundle();
                args.putSerializable("KEY_WEATHER_DETAIL_MODEL", weather);
                fragment.setArguments(args);
                FragmentHelper.replaceInContent(getFragmentManager(), fragment, fragment.getTagName());
            }
        });
        noResourceGuide = root.findViewById(R.id.no_resource_guide);
        wholeResourceLayout = root.findViewById(R.id.whole_resource_layout);
        // The detail and weather requests run independently; weather failure leaves the weather
        // row in its inflated state.
        loadFieldDetail();
        loadWeather();
        return root;
    }

    private boolean isOutDate() {
        Calendar now = DateUtil.getCurrentCalendar();
        Calendar cutoffTime = DateUtil.getCalendarByDateStr(DateUtil.getNextDate()); // the next day.
        long dis = DateUtil.compareCalendarByLevel(
                DateUtil.getCalendarByDateStr(playDate.replaceAll("-", "")),
                cutoffTime, 2, 14);
        int nowMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        LogUtil.d("isOutDate---"+playDate+",dis:"+dis);
        return (dis < 0) || (dis <= 0 && nowMinutes >= 16.5 * 60); // beyond 16:30.
    }

    /**
     * True from 16:30 until midnight local time. Worked case: at 17:05, nowMinutes = 17*60+5 =
     * 1025, which is at least 16.5*60 = 990, so the cutoff has passed.
     */
    private boolean isAfterCutoff() {
        Calendar now = DateUtil.getCurrentCalendar();
        int nowMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        return nowMinutes >= 16.5 * 60; // beyond 16:30.
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume after the first reloads the detail, so coming back from a page opened on
        // top (login, order, map) shows fresh availability for the same date and tee time.
        if (!skipRefresh) {
            LogUtil.d("fieldDetail---onResume, need to refresh data---");
            loadFieldDetail();
        } else {
            skipRefresh = false;
        }
    }

    /**
     * Shows the loading layout and requests the detail for the current fieldId, playDate and
     * teeTime. Success renders, hides loading and then requests packages; failure hides loading
     * and also requests packages, so packages are tried after every detail attempt until one
     * renders.
     */
    private void loadFieldDetail() {
        loadingLayout.showLoading();
        ModuleManager.getGolfSender().sendGetFieldDetail(
                new IHttpSenderCallBack() {

                    public void onSuccess(Object obj) {
                        FieldDetailResponse response = (FieldDetailResponse)obj;
                        onDetailLoaded(response);
                    }

                    private void onDetailLoaded(FieldDetailResponse response) {
                        renderDetail(response);
                        loadingLayout.hideLoading();
                        loadPkgs();
                    }

                    @Override
                    public void onFail(ErrorResponseModel model) {
                        loadingLayout.hideLoading();
                        // The full-page error view appears only while no package list has
                        // rendered; otherwise the failure shows only in the tip line.
                        if (!pkgLoaded) {
                            model.message = ErrorMessages.getErrorMessage(model);
                            loadingLayout.showError(model);
                        }
                        // The tip line switches to the failure template built from the displayed
                        // date and current tee time; the message itself is not shown there.
                        showLowPriceTip(model.message);
                        loadPkgs();
                    }
                },
                fieldId, playDate, "640*350", teeTime, 1, 1);
    }

    private void renderDetail(FieldDetailResponse response) {
        // A late response is dropped when it is null or the fragment reports isInValid, so views
        // of a torn-down page are not touched.
        if (response == null || isInValid()) {
            return;
        }
        fieldDetail = response;
        setTitle(response.name);
        // The progress spinner is hidden as soon as an image path exists, before the image
        // finishes loading.
        if (response.imagePath != null) {
            previewProgress.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(
                    response.imagePath, previewImage,
                    ImageLoaderUtil.createDefaultOptions(), ImageLoaderUtil.createListener());
        }
        teeTimes = response.teeTimes;
        // When no tee time is chosen, the response's own tee time is used unless it is also 0 or
        // less and the list has entries, then the first listed one wins. Example: teeTime 0,
        // response.teeTime 0, teeTimes holding two values, so teeTime becomes the first value. If
        // both are 0 or less and the list is empty, teeTime keeps the response's non-positive
        // value.
        if (teeTime <= 0) {
            if (response.teeTime <= 0 && teeTimes != null && teeTimes.size() > 0) {
                teeTime = teeTimes.get(0);
            } else {
                teeTime = response.teeTime;
            }
        }
        TextView teeTimeView = (TextView)teeTimeLayout.findViewById(R.id.tee_time_txt);
        teeTimeView.setText(CtripTime.getTime(teeTime, 0));
        // The no-resource guide starts visible and is hidden only in the final branch, which
        // renders resource rows.
        noResourceGuide.setVisibility(View.VISIBLE);
        // Message types 4 and 5 hide all resource rows and show only the server message, with the
        // service phone parts hidden.
        if (response.messageType == 4) {
            setResourceLayoutHidden(true);
            bindServiceTips(noResourceGuide, response.message, "", true);
        } else if (response.messageType == 5) {
            setResourceLayoutHidden(true);
            bindServiceTips(noResourceGuide, response.message, "", true);
        } else if (response.messageType == 6) {
            setResourceLayoutHidden(true);
            String[] messages = response.message.split("\n");
            bindServiceTips(noResourceGuide, messages[0], messages[1], false);
        } else {
            noResourceGuide.setVisibility(View.GONE);
            setResourceLayoutHidden(false);
            List<FieldResourceModel> resources = response.resources;
            // Rows are rebuilt from scratch on every render, so reloads after a date or tee-time
            // change do not pile up duplicates.
            ticketLayout.removeAllViews();
            if (resources != null) {
                int size = resources.size();
                // An empty list shows the "no tee time" template with the displayed date; a
                // non-empty list shows the normal template; a null list leaves the tip text
                // unchanged.
                if (size == 0) {
                    showNoTeeTimeTip(lowPriceDate.getText().toString(), teeTime);
                } else {
                    showTeeTimeTip(teeTime);
                }
                for (int i = 0; i < size; i++) {
                    // The local name shadows the ticketLayout field, hence the explicit
                    // this.ticketLayout when adding.
                    View ticketLayout = inflater.inflate(R.layout.golf_field_ticket_widget, null);
                    FieldResourceModel resource = resources.get(i);
                    bindTicketView(resource, null, ticketLayout, false);
                    this.ticketLayout.addView(ticketLayout);
                    // A 1px divider goes between rows but not after the last, so n rows get n-1
                    // lines.
                    if (i != size - 1) {
                        View line = new View(BaseApplication.getInstance());
                        LayoutParams lineLayout = new LayoutParams(
                                LayoutParams.MATCH_PARENT, 1);
                        line.setBackgroundColor(getResources().getColor(io.rong.imkit.R.color.golf_gray_9));
                        this.ticketLayout.addView(line, lineLayout);
                    }
                }
            }
            // The campaign section is cleared before renderPreferential appends groups, for the
            // same reason as the ticket list.
            this.preferentialLayout.removeAllViews();
            renderPreferential(response);
        }
    }

    private void loadPkgs() {
        // One-shot per view: once a package list has rendered, further detail loads skip the
        // request.
        if (pkgLoaded) {
            return;
        }
        ModuleManager.getGolfSender().sendGetPkgsWithCourse(new IHttpSenderCallBack() {

            @Override
            public void onFail(ErrorResponseModel model) {
                // A failed package request leaves pkgLoaded false, so the next detail callback
                // tries again.
                return;
            }

            @Override
            public void onSuccess(Object obj) {
                handlePkgs((PkgWithFieldResponse)obj);
            }

            private void handlePkgs(PkgWithFieldResponse response) {
                // Results arriving after the fragment reports isInValid, or without a tours list,
                // are dropped and do not mark packages as loaded.
                if (response == null || response.tours == null || isInValid()) {
                    return;
                }
                renderPkgs(response.tours);
                pkgLoaded = true;
            }
        }, fieldId, "25*25");
    }

    /**
     * The section is shown only for a non-empty list; an empty one hides it.
     */
    private void renderPkgs(List<PkgWithFieldModel> pkgs) {
        if (pkgs != null && pkgs.size() > 0) {
            pkgLayout.setVisibility(View.VISIBLE);
            ViewGroup pkgListLayout = (ViewGroup)pkgLayout.findViewById(R.id.pkg_list_layout);
            pkgListLayout.removeAllViews();
            addPkgViews(pkgListLayout, pkgs);
        } else {
            pkgLayout.setVisibility(View.GONE);
        }
    }

    /**
     * One row per package showing its name and adult price; a tap opens that package's H5 page by
     * id. Dividers go between rows only.
     */
    private void addPkgViews(ViewGroup pkgListLayout, List<PkgWithFieldModel> pkgs) {
        int size = pkgs.size();
        for (int i = 0; i < size; i++) {
            final PkgWithFieldModel pkg = pkgs.get(i);
            final View pkgView = inflater.inflate(R.layout.pkg_with_field_widget, null);
            final TextView nameView = (TextView)pkgView.findViewById(R.id.name);
            nameView.setText(pkg.name);
            final TextView priceView = (TextView)pkgView.findViewById(R.id.price);
            priceView.setText(PriceFormatter.formatPriceWithSuffix(pkg.adultPrice, false, false));
            pkgView.setOnClickListener(new OnClickListener() {

                public void onClick(View arg0) {
                    openPkgH5(pkg.id);
                }
            });
            pkgListLayout.addView(pkgView);
            if (i != size - 1) {
                View line = new View(BaseApplication.getInstance());
                LayoutParams lineLayout = new LayoutParams(
                        LayoutParams.MATCH_PARENT, 1);
                line.setBackgroundColor(getResources().getColor(io.rong.imkit.R.color.golf_gray_9));
                pkgListLayout.addView(line, lineLayout);
            }
        }
    }

    /**
     * The package id reaches the H5 layer through an H5PkgTravelCacheBean on the jump model rather
     * than in a URL; H5Navigator.openTravelOrPay receives the built model.
     */
    private void openPkgH5(int pkgId) {
        H5JumpModelBuilder builder = new H5JumpModelBuilder();
        builder.type = "tour";
        builder.mTravelActionType = eH5TravelURLType.H5TravelURLType_Tour_Detail_FromList;
        builder.modelType = 6;
        H5PkgTravelCacheBean h5Cache = new H5PkgTravelCacheBean();
        h5Cache.productId = pkgId;
        LogUtil.d("toPkgTravelH5-----" + pkgId);
        builder.cacheBean = h5Cache;
        H5JumpModel h5Model = builder.creator();
        H5Navigator.openTravelOrPay(getActivity(), h5Model);
    }

    /**
     * Changes visibility only when it differs from the requested state.
     */
    private void setResourceLayoutHidden(boolean hidden) {
        if (hidden) {
            if (wholeResourceLayout.getVisibility() == View.VISIBLE) {
                wholeResourceLayout.setVisibility(View.GONE);
            }
        } else {
            if (wholeResourceLayout.getVisibility() != View.VISIBLE) {
                wholeResourceLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * With isCallHide the header, phone tip and call button become INVISIBLE, keeping their space
     * in the layout; otherwise they show, the button carries the formatted hotline and a tap opens
     * a confirm dialog with the plain number. The reason text is set in both cases.
     */
    private void bindServiceTips(View v, String reason, String phoneTip, boolean isCallHide) {
        View head = v.findViewById(R.id.service_head);
        TextView reasonTips = (TextView)v.findViewById(R.id.reason_tips);
        TextView phoneTips = (TextView)v.findViewById(R.id.phone_service_tips);
        TextView btn = (TextView)v.findViewById(R.id.phone_btn);
        if (isCallHide) {
            head.setVisibility(View.INVISIBLE);
            phoneTips.setVisibility(View.INVISIBLE);
            btn.setVisibility(View.INVISIBLE);
        } else {
            head.setVisibility(View.VISIBLE);
            phoneTips.setVisibility(View.VISIBLE);
            phoneTips.setText(phoneTip);
            btn.setVisibility(View.VISIBLE);
            String phone = ServicePhone.getServicePhoneFormattedAlt();
            btn.setText("客服热线" + phone);
            btn.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    String title = "";
                    String msg = getResources().getString(R.string.iwan_call_title) + "\n"
                            + ServicePhone.getServicePhone();
                    String tag = "content has number";
                    DialogManager.showConfirmDialog((CtripBaseActivity)getActivity(), title,
                            msg, tag, false, true,
                            "拨打", "取消");
                }
            });
        }
        reasonTips.setText(reason);
    }

    /**
     * Either list being empty hides the section; a null list keeps it visible, but groups are
     * added only when both lists are non-null.
     */
    private void renderPreferential(FieldDetailResponse response) {
        List<FieldResourceSponsorshipModel> shipList = response.campaigns;
        List<FieldResourceModel> resources = response.resources;
        if ((shipList == null || shipList.size() > 0)
                && (resources == null || resources.size() > 0)) {
            if (preferentialLayout.getVisibility() != View.VISIBLE) {
                preferentialLayout.setVisibility(View.VISIBLE);
            }
            if (shipList != null && resources != null) {
                int shipSize = shipList.size();
                // One group per campaign; a group is attached only when at least one resource
                // qualified for it.
                for (int i = 0; i < shipSize; i++) {
                    ViewGroup preferenceLayout = (ViewGroup)inflater.inflate(
                            R.layout.preferential_widget_layout, null);
                    FieldResourceSponsorshipModel shipModel = shipList.get(i);
                    LogUtil.d("initPreferentialArea--shipModel->" + shipModel.campaignName);
                    int added = bindCampaignGroup(preferenceLayout, shipModel, resources);
                    if (added > 0) {
                        preferentialLayout.addView(preferenceLayout);
                    }
                }
            }
        } else {
            preferentialLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills one campaign group: the title is the campaign name and the rows are every resource
     * whose payment type is "P", bound in campaign mode so the discounted price and advertiser
     * logo appear. Unlike the main list, a divider follows every row including the last. Returns
     * the number of rows added.
     */
    private int bindCampaignGroup(final ViewGroup layout, final FieldResourceSponsorshipModel campaign,
            List<FieldResourceModel> resources) {
        String name = campaign.campaignName;
        final TextView nameView = (TextView)layout.findViewById(R.id.preferent_title);
        nameView.setText(name);
        ViewGroup preferentialList = (ViewGroup)layout.findViewById(R.id.preferential_list);
        int size = resources.size();
        int count = 0;
        for (int i = 0; i < size; i++) {
            FieldResourceModel resource = resources.get(i);
            LogUtil.d("initPreferentialArea--resourceModel->" + resource.paymentType);
            if ("P".equals(resource.paymentType)) {
                View ticketLayout = inflater.inflate(R.layout.golf_field_ticket_widget, null);
                bindTicketView(resource, campaign, ticketLayout, true);
                preferentialList.addView(ticketLayout);
                View line = new View(BaseApplication.getInstance());
                LayoutParams lineLayout = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
                line.setBackgroundColor(getResources().getColor(io.rong.imkit.R.color.golf_gray_9));
                preferentialList.addView(line, lineLayout);
                count++;
            }
        }
        return count;
    }

    /**
     * Re-opens the next step of the order flow for the mode set by the last ticket tap.
     */
    public void proceedOrder() {
        if (orderMode == MODE_NORMAL) {
            showWarningDialog();
        } else if (orderMode == MODE_ADVERTISE) {
            showAdvertiseDialog();
        }
    }

    /**
     * Shows a progress dialog, then fetches the price calendar on a worker thread and hands the
     * parsed result back to the main thread through handler.
     */
    private void loadLowPriceCalendar() {
        if (lowPriceDialog == null) {
            lowPriceDialog = DialogManager.showProgressDialog((CtripBaseActivity)getActivity(),
                    "", "请稍候...", lowPriceTag, true, false, false);
        } else {
            lowPriceDialog.show(getActivity().getSupportFragmentManager(), lowPriceTag);
        }
        Calendar now = DateUtil.getCurrentCalendar();
        // After the 16:30 cutoff the range starts from the next day instead of today.
        if (isAfterCutoff()) {
            now = DateUtil.getCalendarByDateStr(DateUtil.getNextDate());
        }
        Calendar nextMonth = DateUtil.getMonthEndCalendar(now, 2);

        String startDate = DateUtil.getCalendarStrBySimpleDateFormat(now, 7);
        String endDate = DateUtil.getCalendarStrBySimpleDateFormat(nextMonth, 7);
        // Request URL: the common host, then /v2/courses/{fieldId}/price_calendar with startDate
        // and endDate query parameters.
        StringBuffer sb = new StringBuffer();
        sb.append(IpConstant.COM_URL);
        sb.append("/v2/courses/");
        sb.append(fieldId);
        sb.append("/price_calendar");
        sb.append("?startDate=");
        sb.append(startDate);
        sb.append("&endDate=");
        sb.append(endDate);

        final String url = sb.toString();
        LogUtil.d("loadLowPriceCalendar:" + url);
        new Thread(new Runnable() {

            // Kept as a field of the worker so the posted runnable can read it; it stays null when
            // the response is null or is not a JSON array.
            private JSONArray array = null;

            @Override
            public void run() {
                HttpService httpService = new HttpService();
                // doGet blocks, which is why this runs on a plain thread rather than the main
                // thread.
                String result = httpService.doGet(url, null);
                LogUtil.d("lowprice--------result:" + result);
                if (result != null) {
                    try {
                        array = new JSONArray(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // UI work must happen on the main thread, so parsing into models and opening the
                // calendar are posted back through handler.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        parseLowPriceCalendar(array);
                    }
                });
            }
        }).start();
    }

    /**
     * Turns each array element into a calendar entry with Gson; an element that fails to parse is
     * skipped and the rest are kept. A null array means the fetch or JSON parse failed and shows a
     * retry message instead. Nothing happens once the activity is gone.
     */
    private void parseLowPriceCalendar(JSONArray array) {
        if (AliveCheck.isAnyDead(getActivity())) {
            return;
        }
        Gson gson = new Gson();
        List<FieldLowPriceCalendarResponse> calendarList = new ArrayList<FieldLowPriceCalendarResponse>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    FieldLowPriceCalendarResponse response = gson.fromJson(array.getJSONObject(i)
                            .toString(), FieldLowPriceCalendarResponse.class);
                    calendarList.add(response);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            openLowPriceCalendar(calendarList);
        } else {
            if (lowPriceDialog != null) {
                lowPriceDialog.dismiss();
            }
            DialogManager.showSingleButtonDialog((CtripBaseActivity)getActivity(), "error", "",
                    "加载失败，请重试！", "确定", false, true);
        }
    }

    /**
     * Opens the calendar only when at least one entry exists; an empty list just closes the
     * progress dialog.
     */
    private void openLowPriceCalendar(List<FieldLowPriceCalendarResponse> calendarList) {
        if (calendarList.size() > 0) {
            // Dates are compared as dash-stripped strings; the lexical order matches date order as
            // long as every entry has the same zero-padded digit layout.
            String minDate = calendarList.get(0).date.replaceAll("-", "");
            String maxDate = calendarList.get(0).date.replaceAll("-", "");
            for (int i = 0; i < calendarList.size(); i++) {
                String date = calendarList.get(i).date.replaceAll("-", "");
                if (date.compareTo(minDate) < 0) {
                    minDate = date;
                }
                if (date.compareTo(maxDate) > 0) {
                    maxDate = date;
                }
            }

            b.b(getActivity(), "Course_Detail_Calendar");

            Intent intent = new Intent();
            CalendarSelectExchangeModelBuilder builder = new CalendarSelectExchangeModelBuilder();
            Calendar minDateCal = DateUtil.getCalendarByDateStr(minDate);
            // After the cutoff the earliest selectable day becomes the next day, whatever the
            // server returned.
            if (isAfterCutoff()) {
                LogUtil.d("fieldDetail-----outdate-------------");
                minDateCal = DateUtil.getCalendarByDateStr(DateUtil.getNextDate());
            }
            // The calendar runs from the minimum date across two months, with the current playDate
            // preselected; the entries travel in a cache bean on the page model.
            Calendar maxDateCal = DateUtil.getMonthEndCalendar(minDateCal, 1);
            Calendar selectCal = DateUtil.getCalendarByDateStr(playDate.replaceAll("-", ""));
            CalendarExchangeModel calendarModel = builder.setCalendarType(2)
                    .setmMinDate(minDateCal).setnTotalMonth(2)
                    .setmMaxDate(maxDateCal).setmSelectedDate(selectCal).creat();
            CtripPageExchangeModel pageModel = new CtripPageExchangeModel();
            LowPriceCalendarCacheBean cacheBean = new LowPriceCalendarCacheBean();
            cacheBean.calendarList = calendarList;
            pageModel.setCacheBean(cacheBean);
            intent.putExtra("key_CtripCalendarModel", calendarModel);
            intent.putExtra("CtripBaseExchangeModel", pageModel);
            intent.setClass(getActivity(), CalendarSelectActivity.class);
            // The progress dialog is closed before the activity starts so it is not left behind
            // the calendar.
            if (lowPriceDialog != null) {
                lowPriceDialog.dismiss();
            }
            startActivityForResult(intent, REQUEST_CALENDAR);
        } else if (lowPriceDialog != null) {
            lowPriceDialog.dismiss();
        }
    }

    /**
     * Binds one ticket row. For campaign rows the shown price is salePrice minus campaign.unit;
     * for example 500 minus 50 shows 450. Limited-stock rows (resourceType 1) show a sign icon and
     * a remaining count, and become "售罄" and disabled once the count is 0 or less.
     */
    private void bindTicketView(final FieldResourceModel resource,
            final FieldResourceSponsorshipModel campaign, View ticket, final boolean isCampaign) {

        final String orderName = resource.resourceName;
        double cashRebate = resource.cashRebate;
        double price = resource.salePrice;
        if (isCampaign) {
            ImageView imageView = (ImageView)ticket.findViewById(R.id.icon);
            imageView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(campaign.advertiserLogo)) {
                ImageLoader.getInstance().displayImage(
                        campaign.advertiserLogo, imageView,
                        ImageLoaderUtil.createDefaultOptions(),
                        ImageLoaderUtil.createListener(ImageView.ScaleType.FIT_XY));
            }
            // DoubleOperationUtil.sub is used for the subtraction instead of plain double
            // arithmetic.
            price = DoubleOperationUtil.sub(resource.salePrice, campaign.unit);
        }

        TextView nameView = (TextView)ticket.findViewById(R.id.name);
        nameView.setText(orderName);
        boolean isLimited = (1 == resource.resourceType);
        TextView stockView = (TextView)ticket.findViewById(R.id.stock);
        if (isLimited) {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_preference_sign, 0);
            if (resource.size > 0) {
                stockView.setVisibility(View.VISIBLE);
                stockView.setText("剩" + resource.size + "位");
            } else {
                stockView.setVisibility(View.GONE);
            }
        } else {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            stockView.setVisibility(View.GONE);
        }

        TextView serviceView = (TextView)ticket.findViewById(R.id.service);
        serviceView.setText(resource.service);

        TextView orderTypeView = (TextView)ticket.findViewById(R.id.order_type);
        String sellType = "";
        // A sold-out limited row shows the sold-out label in place of the payment-type label.
        if (isLimited && resource.size <= 0) {
            sellType = "售罄";
        } else {
            sellType = getPaymentTypeLabel(resource.paymentType);
        }
        orderTypeView.setText(sellType);

        TextView oldPriceView = (TextView)ticket.findViewById(R.id.old_price);
        // A positive cash rebate shows in the old-price view as "返:" plus the formatted amount;
        // otherwise that view is hidden.
        if (cashRebate <= 0) {
            oldPriceView.setVisibility(View.GONE);
        } else {
            oldPriceView.setTextColor(getResources().getColor(R.color.golf_yellow_3));
            oldPriceView.setText("返:"+PriceFormatter.formatPrice(resource.cashRebate, false));
        }

        View button = ticket.findViewById(R.id.order_info);
        TextView orderButton = (TextView)ticket.findViewById(R.id.order_lable);
        TextView priceView = (TextView)ticket.findViewById(R.id.price);
        CharSequence content = "";
        boolean clickable = false;
        // A price of 0 or less shows "实时计价" with disabled backgrounds and no booking. This also
        // covers campaign rows whose discount reaches the sale price, for example 30 minus 50
        // gives -20.
        if (price <= 0) {
            clickable = false;
            content = "实时计价";
            button.setBackgroundResource(R.drawable.yellow3_rect_corner_2_disable);
            orderButton.setBackgroundResource(R.drawable.yellow3_full_corner_2_disable);
        } else {
            button.setClickable(true);
            clickable = true;
            content = PriceFormatter.formatPrice(price, false);
        }
        priceView.setText(content);

        if (isLimited && resource.size <= 0) {
            clickable = false;
            button.setBackgroundResource(R.drawable.yellow3_rect_corner_2_disable);
            orderButton.setBackgroundResource(R.drawable.yellow3_full_corner_2_disable);
        }

        button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                LogUtil.d("order_btn-------click---------->");
                // The selection must be stored before any dialog opens, because provideView's
                // warning and advertisement bodies read these fields.
                selectedResource = resource;
                selectedCampaign = campaign;
                if (selectedCampaign != null) {
                    // The warning dialog shows the campaign's preferenceDesc, so the detail's text
                    // is copied onto the selected campaign here.
                    selectedCampaign.preferenceDesc = fieldDetail.preferenceDesc;
                }
                orderMode = isCampaign ? MODE_ADVERTISE : MODE_NORMAL;
                // Without a member login this starts the login flow and opens no dialog; the user
                // taps the row again after returning, and that return reloads the page through
                // onResume.
                if (SessionCache.getInstance().get(SessionCacheEnum.loginStatusEnum) != LoginStatusEnum.MemberLogin) {
                    LoginHelper.startLogin(new CtripLoginModel.LoginModelBuilder(1)
                            .creat(), getActivity());
                } else {
                    if (isCampaign) {
                        showAdvertiseDialog();
                    } else {
                        showWarningDialog();
                    }
                }
            }
        });
        // setOnClickListener makes a view clickable again, so disabling has to come after the
        // listener is attached.
        if (!clickable) {
            button.setClickable(false);
        }
    }

    /**
     * Closes any visible advertisement dialog first, then shows a new one that back cannot
     * dismiss; its body comes from provideView and bindAdvertise.
     */
    private void showAdvertiseDialog() {
        dismissAdvertise();
        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
                CtripDialogType.CUSTOMER,
                TAG_ADVERTISE_DIALOG);
        builder.setBackable(false);
        advertiseDialog = DialogManager.showCustomDialog(getActivity().getSupportFragmentManager(),
                builder.creat(), this,
                (CtripBaseActivity)getActivity());

    }

    /**
     * Closes any visible warning dialog first; the new body comes from provideView and
     * bindTeeTimeDetail.
     */
    private void showWarningDialog() {
        dismissWarningDialog();
        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
                CtripDialogType.CUSTOMER,
                TAG_WARNING_DIALOG);
        warningDialog = DialogManager.showCustomDialog(getActivity().getSupportFragmentManager(),
                builder.creat(), this,
                (CtripBaseActivity)getActivity());
    }

    /**
     * Dismisses only a dialog that is currently visible, so repeated calls are harmless.
     */
    private void dismissWarningDialog() {
        if (warningDialog != null && warningDialog.isVisible()) {
            warningDialog.dismiss();
        }
    }

    public void dismissAdvertise() {
        if (advertiseDialog != null && advertiseDialog.isVisible()) {
            advertiseDialog.dismiss();
        }
    }

    /**
     * Maps the payment-type codes P, O, G and M to their labels; any other code, null included,
     * gives an empty label.
     */
    private String getPaymentTypeLabel(String paymentType) {
        String label = "";
        if ("P".equals(paymentType)) {
            label = "预付";
        } else if ("O".equals(paymentType)) {
            label = "现付";
        } else if ("G".equals(paymentType)) {
            label = "担保";
        } else if ("M".equals(paymentType)) {
            label = "半预付";
        }
        return label;
    }

    /**
     * Builds the order from the loaded detail and the stored selection and starts the ticket order
     * activity; it needs a ticket tap to have happened first.
     */
    public void submitOrder() {
        CtripPageExchangeModel exchangeModel = new CtripPageExchangeModel();
        exchangeModel.setCacheBean(buildTicketOrderModel(fieldDetail, selectedResource, selectedCampaign));
        GolfFieldTicketOrderActivity.start(getActivity(), exchangeModel);
    }

    private FieldDetailInfoModel buildDetailInfo(FieldDetailResponse response) {
        FieldDetailInfoModel infoModel = new FieldDetailInfoModel();
        infoModel.courseId = response.courseId;
        infoModel.name = response.name;
        infoModel.courseType = response.courseType;
        infoModel.holeCount = response.holeCount;
        infoModel.fairwayLength = response.fairwayLength;
        infoModel.extra = response.extra;
        infoModel.highlight1 = response.highlight1;
        infoModel.highlight2 = response.highlight2;
        infoModel.highlight3 = response.highlight3;
        infoModel.introduce = response.introduce;
        infoModel.area = response.area;
        infoModel.foundedTime = response.foundedTime;
        infoModel.designer = response.designer;
        infoModel.greenGlass = response.greenGlass;
        infoModel.fairwayGlass = response.fairwayGlass;
        infoModel.blackTeeLength = response.blackTeeLength;
        infoModel.blueTeeLength = response.blueTeeLength;
        infoModel.whiteTeeLength = response.whiteTeeLength;
        infoModel.redTeeLength = response.redTeeLength;
        infoModel.address = response.address;
        infoModel.phone1 = response.phone1;
        infoModel.phone2 = response.phone2;
        infoModel.phone3 = response.phone3;
        infoModel.lat = response.lat;
        infoModel.lng = response.lng;
        infoModel.salePrice = salePrice;
        infoModel.marketPrice = marketPrice;
        return infoModel;

    }

    /**
     * The order carries the undiscounted resource sale price; the campaign id and unit are added
     * separately, and only in advertise mode with a campaign present. Date and tee time come from
     * the fragment's current state.
     */
    private TicketOrderModel buildTicketOrderModel(
            FieldDetailResponse detail, FieldResourceModel resource,
            FieldResourceSponsorshipModel campaign) {
        TicketOrderModel ticketModel = new TicketOrderModel();
        ticketModel.productType = 1;
        ticketModel.courseName = detail.name;
        ticketModel.playDate = playDate;
        ticketModel.teeTime = teeTime;
        ticketModel.resourceId = resource.resourceId;
        ticketModel.resourceName = resource.resourceName;
        ticketModel.productId = resource.productId;
        ticketModel.productName = resource.productName;
        ticketModel.service = resource.service;
        ticketModel.salePrice = resource.salePrice;
        ticketModel.prepaidPrice = resource.prepaidPrice;
        ticketModel.payType = resource.paymentType;
        ticketModel.freezeAmount = resource.freezeAmount;
        // An empty or null currency falls back to "CNY".
        ticketModel.currency = TextUtils.isEmpty(resource.currency) ? "CNY" : resource.currency;
        ticketModel.tips = resource.tips;
        ticketModel.cancelTips = resource.cancelTips;
        ticketModel.serviceDesc = resource.service;
        ticketModel.cashRebate = resource.cashRebate;
        if (orderMode == MODE_ADVERTISE && campaign != null) {
            ticketModel.campaignId = campaign.id;
            ticketModel.campaignUnit = campaign.unit;
        }
        ticketModel.imageUrl = detail.imagePath;
        return ticketModel;
    }

    private void showLowPriceTip(String msg) {
        String time = lowPriceDate.getText().toString();
        showFailTeeTimeTip(time, teeTime);
    }

    /**
     * The back arrow sends the back event; the title starts as the name from the arguments and
     * setTitle replaces it with the loaded course name.
     */
    private void initTitleBar(final View v) {
        v.findViewById(R.id.left).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                sendKeyBackEvent();
            }
        });
        TextView name = (TextView)v.findViewById(R.id.name);
        name.setText(fieldName);
        titleView = name;
        ImageView shareView = (ImageView)v.findViewById(R.id.right);
        shareView.setImageResource(R.drawable.icon_share_selector);
        // Shares the H5 course page, choosing the test or production H5 domain by
        // NetworkConfig.testEnv and passing course id, play date and tee time as query parameters;
        // the content is the name plus highlight1 when present.
        shareView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (fieldDetail == null) {
                    return;
                }
                FieldDetailResponse response = fieldDetail;
                String highlight = "";
                if (!TextUtils.isEmpty(response.highlight1)) {
                    highlight = response.highlight1;
                }
                ShareExchangeModel shareModel = new ShareExchangeModel();
                shareModel.title = fieldName;
                if (NetworkConfig.testEnv) {
                    shareModel.shareUrl = IpConstant.H5_DOMAIN_TEST + "/webapp/golf/golfcourse?cid="
                            + fieldId + "&date=" + playDate + "&teetime=" + teeTime;
                } else {
                    shareModel.shareUrl = IpConstant.H5_DOMAIN_PRODUCT
                            + "/webapp/golf/golfcourse?cid="
                            + fieldId + "&date=" + playDate + "&teetime=" + teeTime;
                }
                int random = (int)(Math.random() * 50);
                shareModel.content = fieldName + "\n" + highlight;
                shareModel.imgUrl = response.imagePath;
                ShareDialogHelper.show((CtripBaseActivity)getActivity(), getActivity()
                        .getSupportFragmentManager(), shareModel);
            }
        });
    }

    private void setTitle(String courseName) {
        titleView.setText(courseName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("fieldDetail onActivityResult---------------------------");
        getActivity();
        // Results other than RESULT_OK, such as a cancelled calendar, leave date and tee time
        // unchanged.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CALENDAR:
                    // The chosen entry sits in a nested Bundle, and the outer and inner keys are
                    // the same string.
                    Bundle dateBundle = data.getBundleExtra("KEY_CALENDAR_SINGLE_DATE");
                    FieldLowPriceCalendarResponse response = (FieldLowPriceCalendarResponse)dateBundle
                            .getSerializable("KEY_CALENDAR_SINGLE_DATE");
                    Calendar cal = DateUtil.getCalendarByDateTimeStr(response.date.replaceAll(
                            "-", ""));
                    lowPriceDate.setText(DateUtil.getDateStrWithThreeDayByDateFormat(cal, "%d月%d日"));
                    // Both date and tee time are taken from the chosen entry, so the reload asks
                    // for that entry's slot rather than the tee time picked earlier.
                    playDate = response.date;
                    teeTime = response.teeTime;
                    loadFieldDetail();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the body for the dialog with the given tag. The tee-time dialog lists formatted
     * teeTimes and returns null when there is no list; the warning body is filled by
     * bindTeeTimeDetail; the advertisement body fills the screen and is filled by bindAdvertise.
     * Any other tag gives null.
     */
    @Override
    public View provideView(String tag) {
        View teeTimeView = null;
        if (TAG_TEETIME_DIALOG.equals(tag)) {
            List<String> labels = null;
            if (teeTimes != null) {
                labels = new ArrayList<String>(teeTimes.size());
                for (Integer teeTime : teeTimes) {
                    labels.add(CtripTime.getTime(teeTime, 0));
                }
            } else {
                return null;
            }
            teeTimeView = inflater.inflate(R.layout.field_teetime_selected_layout, null);
            teeTimeView.findViewById(R.id.close).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (teeTimeDialog != null) {
                        teeTimeDialog.dismiss();
                    }
                }
            });
            ListView teeTimeList = (ListView)teeTimeView.findViewById(R.id.list);
            teeTimeList.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.field_teetime_item,
                    labels));
            teeTimeList.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Labels were built in teeTimes order, so the clicked position picks the
                    // matching tee time; the label is updated and the detail reloaded for it.
                    teeTime = teeTimes.get(position);
                    teeTimeDialog.dismiss();
                    TextView teeTimeView = (TextView)teeTimeLayout.findViewById(R.id.tee_time_txt);
                    teeTimeView.setText(CtripTime.getTime(teeTime, 0));
                    loadFieldDetail();
                }
            });
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            teeTimeView.setLayoutParams(params);
        } else if (TAG_WARNING_DIALOG.equals(tag)) {
            teeTimeView = inflater.inflate(R.layout.order_warning_dialog_layout, null);
            bindTeeTimeDetail(teeTimeView);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            teeTimeView.setLayoutParams(params);
        } else if (TAG_ADVERTISE_DIALOG.equals(tag)) {
            teeTimeView = inflater.inflate(R.layout.adv_show_layout, null);
            bindAdvertise(teeTimeView);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            teeTimeView.setLayoutParams(params);
        }
        return teeTimeView;
    }

    /**
     * Fills the confirmation dialog from the selected resource and does nothing when none is
     * selected. playDate with dashes removed is read as digits, with chars 4-5 as the month and
     * 6-7 as the day. The final price is the sale price, minus the campaign unit in advertise
     * mode; for example 500 with unit 50 shows the payment label and 450.
     */
    private void bindTeeTimeDetail(View view) {
        if (selectedResource == null) {
            return;
        }
        TextView fieldName = (TextView)view.findViewById(R.id.field_name);
        fieldName.setText(selectedResource.productName);
        TextView timeView = (TextView)view.findViewById(R.id.time);
        String date = playDate.replaceAll("-", "");
        StringUtil.toInt(date.substring(0, 4));
        int month = StringUtil.toInt(date.substring(4, 6));
        int day = StringUtil.toInt(date.substring(6, 8));
        int labelColor = getResources().getColor(R.color.describle_txt_color);
        CharSequence datesInfo = buildDateSpan("打球时间:", month + "", day + "", CtripTime.getTimeWithFormat(teeTime, 30, " - "),
                Color.BLACK, labelColor);
        timeView.setText(datesInfo);

        TextView rulesView = (TextView)view.findViewById(R.id.order_rule);
        rulesView.setText(selectedResource.cancelTips);

        double cashRebate = selectedResource.cashRebate;
        View topLine = view.findViewById(R.id.top_line);
        View preferentialLayout = view.findViewById(R.id.prefrential_layout);
        // Both optional sections start hidden; the top divider shows when either the rebate or the
        // campaign section becomes visible.
        preferentialLayout.setVisibility(View.GONE);
        View cashRebateLayout = view.findViewById(R.id.cashRebate_layout);
        cashRebateLayout.setVisibility(View.GONE);
        if (cashRebate > 0) {
            topLine.setVisibility(View.VISIBLE);
            cashRebateLayout.setVisibility(View.VISIBLE);
            TextView cashRebateView = (TextView)view.findViewById(R.id.cashRebate);
            cashRebateView.setText("返:"+PriceFormatter.formatPrice(cashRebate, false));
            TextView cashRebateRule = (TextView)view.findViewById(R.id.cashRebate_tips);
            cashRebateRule.setText(selectedResource.cashRebateTips);
        } else {
            topLine.setVisibility(View.GONE);
        }

        double originPrice = selectedResource.salePrice;
        double realPrice = originPrice;
        if (orderMode == MODE_ADVERTISE) {
            topLine.setVisibility(View.VISIBLE);
            preferentialLayout.setVisibility(View.VISIBLE);
            TextView advRule = (TextView)preferentialLayout.findViewById(R.id.preferent_rule);
            advRule.setText(selectedCampaign.preferenceDesc);
            realPrice = DoubleOperationUtil.sub(originPrice, selectedCampaign.unit);
        }
        String paymentLabel = getPaymentTypeLabel(selectedResource.paymentType);
        String content = paymentLabel + ":" + PriceFormatter.formatPrice(realPrice, false);
        TextView realPriceView = (TextView)view.findViewById(R.id.really_price);
        realPriceView.setText(content);
        // The next button re-checks login before submitting, since the session may have changed
        // while the dialog was open.
        view.findViewById(R.id.next).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissWarningDialog();
                if (SessionCache.getInstance().get(SessionCacheEnum.loginStatusEnum) != LoginStatusEnum.MemberLogin) {
                    LoginHelper.startLogin(new CtripLoginModel.LoginModelBuilder(1)
                            .creat(), getActivity());
                } else {
                    submitOrder();
                }
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissWarningDialog();
            }
        });
    }

    /**
     * Per-second countdown for the advertisement dialog. Each run shows the current advCountdown,
     * decrements it and reposts itself after 1000 ms; once the value is below zero it enables the
     * button and hides the counter. With a start of 3 it shows 3, 2, 1, 0 and enables the button
     * on the fifth run, about four seconds in.
     */
    class AdvCountdownTask implements Runnable {

        private View view;
        private TextView countdownView;

        protected AdvCountdownTask(View view, TextView countdownView) {
            this.view = view;
            this.countdownView = countdownView;
        }

        @Override
        public void run() {
            LogUtil.d("adv-runnable-00000-->" + advCountdown);
            if (advCountdown < 0) {
                setAdvButtonEnabled(view, true);
                countdownView.setVisibility(View.GONE);
                // Removes any still-pending copy of this task so no further ticks run after the
                // end.
                handler.removeCallbacks(this);
                return;
            }
            setCountdownText(countdownView, " " + (advCountdown--) + " ");
            handler.postDelayed(this, 1000);
        }

    }

    /**
     * Fills the advertisement dialog from the selected campaign: the content kind picks the image,
     * web or video view, and the next button swaps to the warning dialog. The countdown starts at
     * once, or after the guide is dismissed on first use. A campaign-click report is sent with the
     * session token, campaign id and resource id, and its result is only logged.
     */
    private void bindAdvertise(View view) {
        if (selectedCampaign == null) {
            return;
        }
        final FieldResourceSponsorshipModel candidate = selectedCampaign;
        // Overwrites the shared static duration with this campaign's value before the countdown
        // reads it.
        advDisplayTime = candidate.displayTime;
        final TextView countdownView = (TextView)view.findViewById(R.id.time_countdown);
        ImageView picView = (ImageView)view.findViewById(R.id.adv_pic);
        VideoView videoView = (VideoView)view.findViewById(R.id.adv_video);
        WebView webView = (WebView)view.findViewById(R.id.adv_web);
        if (candidate.contentType == 1) { // pic
            picView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(candidate.advertUrl)) {
                ImageLoader.getInstance().displayImage(candidate.advertUrl, picView,
                        ImageLoaderUtil.createDefaultOptions(),
                        ImageLoaderUtil.createListener(ImageView.ScaleType.FIT_XY));
            }
        } else if (candidate.contentType == 2) { // web
            webView.setVisibility(View.VISIBLE);
            loadWebAdv(webView, candidate.advertUrl);
        } else if (candidate.contentType == 3) { // video
            playVideoAdv(videoView, candidate.advertUrl);
        }
        final View nextButton = view.findViewById(R.id.next);
        nextButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissAdvertise();
                showWarningDialog();
            }
        });

        if (showAdvGuide) {
            final View guideLayout = view.findViewById(R.id.guide_layout);
            guideLayout.setVisibility(View.VISIBLE);
            guideLayout.setFocusableInTouchMode(true);
            // Focus is requested after layout so the overlay takes focus once it is attached.
            guideLayout.post(new Runnable() {

                @Override
                public void run() {
                    guideLayout.setFocusable(true);
                    guideLayout.requestFocus();
                }
            });
            // The overlay swallows taps so they do not reach the advertisement underneath.
            guideLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    return; // consume the click
                }
            });
            guideLayout.findViewById(R.id.know).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    guideLayout.setVisibility(View.GONE);
                    showAdvGuide = false;
                    final SharedPreferences sharedPreferenes = PreferenceManager
                            .getDefaultSharedPreferences(BaseApplication.getInstance()
                                    .getApplicationContext());
                    Editor editor = sharedPreferenes.edit();
                    editor.putBoolean(ADV_GUIDE_KEY, false);
                    editor.commit();
                    // With the guide on, the countdown waits until the user dismisses it.
                    startAdvCountdown(nextButton, countdownView);
                }
            });
        }

        if (!showAdvGuide) {
            startAdvCountdown(nextButton, countdownView);
        }

        view.findViewById(R.id.close).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Pending ticks are cancelled before dismissing so the task does not touch the
                // closed dialog's views.
                if (advRunnable != null) {
                    handler.removeCallbacks(advRunnable);
                }
                dismissAdvertise();
            }
        });

        final String token = SessionCache.getInstance().getUserInfoResponse().token;
        // Sends the click report for this campaign and resource; failures are logged with their
        // code.
        ModuleManager.getGolfSender().sendCampaignClick(new IHttpSenderCallBack() {

            @Override
            public void onFail(ErrorResponseModel model) {
                LogUtil.d("sendCampaignClick--error-->" + ErrorMessages.getErrorMessage(model) + ","
                        + model.code);
            }

            @Override
            public void onSuccess(Object obj) {
                handleCampaignClick((BaseBusinessBean)obj);
            }

            private void handleCampaignClick(BaseBusinessBean response) {
                LogUtil.d("sendCampaignClick-->" + response.message);
            }
        }, token, candidate.id, selectedResource.resourceId, 1);
    }

    /**
     * Enables JavaScript, DOM storage and zoom and hides scrollbars; setting a plain WebViewClient
     * keeps link navigation inside this WebView instead of handing it to a browser.
     */
    private void loadWebAdv(WebView webView, String url) {
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(url);
    }

    /**
     * Attaches an invisible MediaController so no playback controls appear, then starts the video
     * straight away.
     */
    private void playVideoAdv(VideoView videoView, String url) {
        videoView.setVideoURI(Uri.parse(url));
        MediaController controller = new MediaController(getActivity());
        controller.setVisibility(View.INVISIBLE);
        videoView.setMediaController(controller);
        videoView.requestFocus();
        videoView.setVisibility(View.VISIBLE);
        videoView.start();
    }

    /**
     * True only while the advertisement dialog is visible and the countdown has not gone below
     * zero.
     */
    public boolean isAdvShowing() {
        return (advertiseDialog != null && advertiseDialog.isVisible() && advCountdown >= 0);
    }

    /**
     * Resets the counter from advDisplayTime and cancels any earlier task, so two tasks never
     * decrement the same counter. The button is disabled and the first tick is posted without
     * delay, so the number shows at once.
     */
    private void startAdvCountdown(View nextButton, TextView countdownView) {
        advCountdown = advDisplayTime;
        LogUtil.d("adv-runnable-11111-->" + advCountdown);
        if (advRunnable != null) {
            handler.removeCallbacks(advRunnable);
            advRunnable = null;
        }
        advRunnable = new AdvCountdownTask(nextButton, countdownView);
        setAdvButtonEnabled(nextButton, false);
        handler.post(advRunnable);
    }

    /**
     * Besides the button state, this toggles whether the advertisement dialog can be cancelled, so
     * back and outside taps cannot close it while the countdown runs.
     */
    private void setAdvButtonEnabled(View v, boolean enabled) {
        v.setClickable(enabled);
        if (!enabled) {
            v.setBackgroundResource(io.rong.imkit.R.color.golf_gray_9);
            advertiseDialog.setCancelable(false);
        } else {
            v.setBackgroundResource(R.drawable.yellow_click_selector2);
            advertiseDialog.setCancelable(true);
        }
    }

    /**
     * Colours the number red and enlarges it 1.2x between the prefix and the suffix. With number "
     * 5 " the span covers [4, 7), because "广告剩余" is 4 characters.
     */
    private void setCountdownText(TextView view, String number) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("广告剩余").append(number).append("秒");
        builder.setSpan(new ForegroundColorSpan(Color.RED), "广告剩余".length(),
                "广告剩余".length() + number.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new RelativeSizeSpan(1.2f), "广告剩余".length(),
                "广告剩余".length() + number.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(builder);
    }

    /**
     * Builds the label text, then the month, 月, the day, 日, a space and the time. The label and
     * the 月/日 characters get textColor; month, day and the space-plus-time tail get dateColor;
     * everything after the label is enlarged 1.2x. With a 5-character label, a 2-digit month and a
     * 1-digit day, the spans are month [5,7), 月 [7,8), day [8,9), 日 [9,10) and the tail from 10.
     */
    private CharSequence buildDateSpan(String leading, String month, String day,
            String time, int dateColor, int textColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(leading).append(month + "")
                .append("月").append(day + "")
                .append("日").append(" ").append(time);
        builder.setSpan(new ForegroundColorSpan(textColor), 0,
                leading.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(dateColor), leading.length(),
                leading.length() + month.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(textColor), leading.length() + month.length(),
                leading.length() + month.length() + 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(dateColor),
                leading.length() + month.length() + 1,
                leading.length() + month.length() + 1 + day.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(textColor),
                leading.length() + month.length() + 1 + day.length(),
                leading.length() + month.length() + 1 + day.length() + 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(dateColor),
                leading.length() + month.length() + day.length() + 2,
                builder.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(1.2f),
                leading.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Each tip formats the current teeTime field as a range; the "no tee time" and "fail"
     * templates also take the displayed date as their first argument.
     */
    private void showTeeTimeTip(int time) {
        instructionTime.setText(String.format(teeTimeTip, CtripTime.getTimeWithFormat(teeTime, 30, " - ")));
    }

    private void showNoTeeTimeTip(String date, int time) {
        instructionTime.setText(String.format(noTeeTimeTip, date, CtripTime.getTimeWithFormat(teeTime, 30, " - ")));
    }

    private void showFailTeeTimeTip(String date, int time) {
        instructionTime.setText(String.format(failTeeTimeTip, date, CtripTime.getTimeWithFormat(teeTime, 30, " - ")));
    }

    public void openPreviewImages() {
        if (fieldDetail == null) {
            return;
        }
        // The image list opens only when the course has more than one image; with one image or
        // none, taps on the preview do nothing.
        if (fieldDetail.imagePaths == null || fieldDetail.imagePaths.size() <= 1) {
            return;
        }
        TicketImageListFragment imageListFragment = TicketImageListFragment.newInstance(
                fieldDetail.imagePaths.size(), (ArrayList<String>)fieldDetail.imagePaths);
        FragmentHelper.replaceInContent(getFragmentManager(), imageListFragment,
                imageListFragment.getTagName());
    }

    private void bindPreviewClick(View previewFrame) {
        previewFrame.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                openPreviewImages();
            }
        });
    }

    /**
     * On success the weather response is stored for the detail click and rendered; on failure the
     * stored weather stays null, so the weather row's click does nothing.
     */
    private void loadWeather() {
        ModuleManager.getGolfSender().sendGetWeather(
                new IHttpSenderCallBack() {

                    public void onSuccess(Object obj) {
                        WeatherResponse weatherResponse = (WeatherResponse)obj;
                        handleWeather(weatherResponse);
                    }

                    private void handleWeather(WeatherResponse response) {
                        weather = response;
                        renderWeather(response);
                    }

                    @Override
                    public void onFail(ErrorResponseModel reponse) {
                        // Do nothing.
                    }
                }, fieldId);
    }

    private void showErrorDialog(String message) {
        if (AliveCheck.isAnyDead(getActivity())) {
            return;
        }
        DialogManager.showSingleButtonDialog((CtripBaseActivity)getActivity(), "", "", message, getActivity()
                .getResources().getString(R.string.yes_i_konw), false, true);
    }

    /**
     * Shows the weather row with only the first weather entry: its icon when present, and its
     * temperature and description on two lines.
     */
    private void renderWeather(WeatherResponse response) {
        if (weatherLayout == null || response == null) {
            return;
        }
        weatherLayout.setVisibility(View.VISIBLE);
        ImageView weatherImage = (ImageView)weatherLayout.findViewById(R.id.weather_img);
        TextView weatherNameView = (TextView)weatherLayout.findViewById(R.id.weather_temp_name);
        List<WeatherModel> weathers = response.weathers;
        if (weathers != null && weathers.size() > 0) {
            WeatherModel weatherModel = weathers.get(0);
            if (!TextUtils.isEmpty(weatherModel.weatherIcon)) {
                ImageLoader.getInstance().displayImage(weatherModel.weatherIcon,
                        weatherImage, ImageLoaderUtil.createDefaultOptions(),
                        ImageLoaderUtil.createListener(ImageView.ScaleType.FIT_XY));
            }
            weatherNameView.setText(weatherModel.temperature + "\n" + weatherModel.weather);
        }
    }
}
