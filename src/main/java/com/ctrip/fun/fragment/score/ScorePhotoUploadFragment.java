/*
 * Lets a user photograph or pick up to four scorecard photos, choose course, play date, tee color,
 * their own seat and companions, then uploads them as one score record. Photos sit in an
 * ArrayAdapter whose leading items are real photos and whose last item, while there is room, is an
 * add placeholder with an empty sourcePath. Counting, copying and recycling all rely on that
 * order. On submit, checkSubmitInput validates the form, UploadTask copies each photo into
 * IMAGE_FOLDER off the UI thread, and submitScoreDetail sends the copied paths with the form
 * values.
 */
package com.ctrip.fun.fragment.score;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.GenericFragmentActivity;
import com.ctrip.fun.activity.score.ScoreFieldListActivity;
import com.ctrip.fun.activity.score.ScorePhotoPreviewActivity;
import com.ctrip.fun.component.calendar.CalendarExchangeModel;
import com.ctrip.fun.component.calendar.CalendarSelectActivity;
import com.ctrip.fun.controller.AppState;
import com.ctrip.fun.enumclass.FieldChooseFromChannel;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.PhotoAlbumFragment;
import com.ctrip.fun.fragment.dialog.ContentViewProvider;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.util.ScoreColorStyle;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.ctrip.fun.task.CtripAsyncTask;
import com.ctrip.fun.util.AliveCheck;
import com.ctrip.fun.util.BitmapUtils;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.CtripEditableInfoBar;
import com.ctrip.fun.widget.GolfSelectView;
import com.ctrip.fun.widget.MyGridView;
import com.ctrip.fun.widget.NavigationLayout;
import com.ctrip.fun.widget.dialog.DropdownPopup;
import com.garnemex.golf.R;

import ctrip.business.BaseBusinessBean;
import ctrip.business.cache.SessionCache;
import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.field.model.FieldListModel;
import ctrip.business.util.CtripTime;
import ctrip.business.util.DateUtil;
import ctrip.business.util.DeviceUtil;
import ctrip.business.util.FileUtil;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScorePhotoUploadFragment extends CtripBaseFragment implements ContentViewProvider {

    /**
     * Course id from the arguments or the course list; zero or below counts as no course in
     * checkSubmitInput.
     */
    private int courseId;
    private String courseName;
    /**
     * Date text shown in playtimeChoose and sent with the upload; the date picker writes it as
     * year-MM-dd with zero-padded month and day.
     */
    private String playDate;
    /**
     * Holds the ScoreColorStyle color constant set by setTee; checkSubmitInput rejects zero or
     * below, so it stays unset until a tee is picked.
     */
    private int teeId;
    private GolfSelectView fieldChoose;
    private GolfSelectView playtimeChoose;
    private GolfSelectView teeChoose;
    private GridView photoGrid;
    /**
     * Bottom popup offering album, camera or cancel; shown on entry and when the add placeholder
     * is tapped.
     */
    private DropdownPopup choosePopup = new DropdownPopup();

    /**
     * Grid adapter over PhotoItem rows; its items must keep real photos first and the placeholder
     * last.
     */
    class PhotoAdapter extends ArrayAdapter<PhotoItem> {

        public PhotoAdapter(Context context) {
            super(context, 0);
        }

        /**
         * Reuses convertView when given; a new ImageView is sized to thumbWidth x thumbHeight as
         * they stand at that moment, so views made before updateThumbSize keep their earlier size.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            if (convertView == null) {
                imageView = new ImageView(BaseApplication.getInstance());
                imageView.setLayoutParams(new AbsListView.LayoutParams(thumbWidth, thumbHeight));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                imageView = (ImageView) convertView;
            }

            PhotoItem item = getItem(position);
            Bitmap rBitmap = null;
            LogUtil.d("PhotoAdapter--path-->" + item.sourcePath + ",mPhotoAddBp:" + addPhotoBitmap);
            // An empty sourcePath marks the placeholder, which shows the shared add icon instead
            // of a photo.
            if (TextUtils.isEmpty(item.sourcePath)) {
                rBitmap = addPhotoBitmap;
            } else {
                rBitmap = item.bitmap;
            }
            // Item bitmaps may already be recycled by removePhoto or recyclePhotos, and drawing a
            // recycled Bitmap throws; such an item leaves the reused view's previous image in
            // place.
            if (rBitmap != null && !rBitmap.isRecycled()) {
                imageView.setImageBitmap(rBitmap);
            }
            return imageView;
        }
    }

    private PhotoAdapter photoAdapter;

    /**
     * Thumbnail size in pixels, used both for grid cells and as the decode target passed to
     * BitmapUtils.loadScaledBitmap.
     */
    private int thumbWidth;
    private int thumbHeight;
    /**
     * Decoded once in onCreateView and shared by every placeholder cell.
     */
    private Bitmap addPhotoBitmap;
    private ViewGroup playerList;
    private ViewGroup playerListLayout;
    /**
     * Supplies colorNames and cornerDrawables keyed by tee color constant.
     */
    protected ScoreColorStyle teeData = new ScoreColorStyle();
    /**
     * Tee color constants in the order the tee dialog lists them; a tapped row index maps back
     * through this list.
     */
    private ArrayList<Integer> teeIndexList = new ArrayList<Integer>();
    private HandlerThread uploadThread = new HandlerThread("scoreUpload");
    private CtripBaseDialogFragment teeDialog;
    private View successPage;
    private View navigation;
    /**
     * Whether the companion section is open; toggled by the friend info row.
     */
    private boolean friendInfoVisible;
    private TextView friendInfoText;
    private CtripEditableInfoBar phoneEdit;
    /**
     * Phone number from the cached user info; when empty the phone input is shown and its text is
     * used instead.
     */
    private String mobilePhone;

    /**
     * Cap on photos; also the item count at which addPhoto and addPhotos replace the last item
     * instead of inserting before it.
     */
    private static final int MAX_PHOTO_COUNT = 4;
    /**
     * One-based seat of the user in the photo's player order, taken from the radio group;
     * onCreateView sets it to 1 together with checking the first button.
     */
    private int myPosition = -1;

    private LayoutInflater inflater;
    private View scroller;

    private static final int DEFAULT_COLUMN_COUNT = 4;
    /**
     * Preference flag read by shouldShowIntro; absent means the intro has not been shown yet.
     */
    private static final String SCORE_PHOTO_UPLOAD_READ_KEY = "KEY_SCORE_PHOTO_UPLOAD_READ";
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    public static final int REQUEST_FIELD_CHOOSE = 18;
    public static final int REQUEST_CALENDAR_SELECT = 19;
    public static final int REQUEST_PHOTO_ALBUM = 20;
    public static final int REQUEST_CAPTURE_PHOTO = 21;
    public static final int REQUEST_PHOTO_PREVIEW = 22;
    public static final String TEE_CHOOSE_DIALOG_TAG = "TAG_TEE_CHOOSE_DIALOG";
    /**
     * Working folder for copied upload files; clearImageFolder empties it, so nothing else should
     * be stored there.
     */
    public static final String IMAGE_FOLDER = FileUtil.FOLDER + File.separator + "image" + File.separator;
    /**
     * Camera output folder; this class never clears it, so captured photos persist.
     */
    public static final String GOLF_FOLDER =
            FileUtil.FOLDER + File.separator + "IwanGolf" + File.separator;
    /**
     * Compared with the adapter's item count, which includes the placeholder, when the placeholder
     * is tapped.
     */
    private final int MAX_PHOTO_COUNT_TIP = 4;

    /**
     * Reads course id, name and play date from the arguments; each is optional and falls back to
     * zero or null, which later code treats as unset.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            courseId = args.getInt("KEY_COURSE_ID");
            courseName = args.getString("KEY_COURSE_NAME");
            playDate = args.getString("KEY_PLAYDATE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        IWanPageCode = "拍照记分上传页面";
        this.inflater = inflater;
        View root = inflater.inflate(R.layout.score_photo_upload_layout, null);
        scroller = root.findViewById(R.id.scroller);
        thumbWidth =
                getResources().getDimensionPixelSize(R.dimen.score_photo_thumbnail_width);
        thumbHeight =
                getResources().getDimensionPixelSize(R.dimen.score_photo_thumbnail_height);

        addPhotoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_photo_add);
        // The thumb size ends up as the add icon's own pixel size, replacing the dimension values
        // read just above; updateThumbSize later rescales it to the grid width while keeping this
        // aspect ratio.
        thumbHeight = addPhotoBitmap.getHeight();
        thumbWidth = addPhotoBitmap.getWidth();
        initNavigation(root);
        initPhotoGrid(root);
        initDate();

        initTeeData();
        initPhoneInput(root);

        fieldChoose = (GolfSelectView) root.findViewById(R.id.field_choose);
        // setCourse ignores an empty name or a non-positive id, so the course row stays blank when
        // none was passed in.
        setCourse(courseName, courseId);
        fieldChoose.setOnClickListener(actionClickListener);
        playtimeChoose = (GolfSelectView) root.findViewById(R.id.playtime_choose);
        Calendar nowCldr = CtripTime.getCurrentCalendar();
        // Without a passed date the current date is used, formatted by DateUtil style 7.
        if (TextUtils.isEmpty(playDate)) {
            playDate = DateUtil.getCalendarStrBySimpleDateFormat(nowCldr, 7);
        }
        setPlayDate(playDate);
        playtimeChoose.setOnClickListener(actionClickListener);

        teeChoose = (GolfSelectView) root.findViewById(R.id.tee_choose);
        teeChoose.rightText.setPadding(5, 0, 5, 0);
        teeChoose.setOnClickListener(actionClickListener);

        root.findViewById(R.id.submit).setOnClickListener(actionClickListener);
        root.findViewById(R.id.friend_info_input).setOnClickListener(actionClickListener);
        successPage = root.findViewById(R.id.success_page);
        root.findViewById(R.id.back_home).setOnClickListener(actionClickListener);

        RadioGroup myselfLoactionGroup =
                (RadioGroup) root.findViewById(R.id.myself_location_choose_group);
        // check() runs before the listener is attached, so it fires no callback; myPosition is set
        // by hand to match the first button.
        myselfLoactionGroup.check(R.id.choose1);
        myPosition = 1;
        myselfLoactionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonId = group.getCheckedRadioButtonId();
                // The seat is the one-based index of the checked button among the group's
                // children, e.g. the third child gives 3, so the children must be exactly the
                // radio buttons in seat order.
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (checkedId == group.getChildAt(i).getId()) {
                        myPosition = i + 1;
                    }
                }
                LogUtil.d("onCheckedChanged-id:" + checkedId + "," + radioButtonId
                        + ",mMyPosition:" + myPosition);
            }
        });
        initPlayerList(root);
        friendInfoText = (TextView) root.findViewById(R.id.friend_info_input);
        
        // Removes leftover copies from an earlier visit on a background thread, keeping file
        // deletion off the UI thread.
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                clearImageFolder();
            }
        }).start();

        // Delayed so the navigation bar has been laid out; its height positions the popup.
        navigation.postDelayed(new Runnable() {
            @Override
            public void run() {
                showPhotoChoosePopup();
            }
        }, 250);
        // The read flag is saved when the intro is scheduled, so it appears on the first visit
        // only, even if the page closes before the popup shows.
        if(shouldShowIntro()){
            root.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showIntroPopup();
                }
            }, 250);
            saveIntroRead();
        }
        return root;
    }
    
    /**
     * Deletes each file directly inside IMAGE_FOLDER; it does not descend into subfolders, and
     * File.delete leaves a non-empty directory in place.
     */
    private void clearImageFolder(){
        File imageFolder = new File(IMAGE_FOLDER);
        if(imageFolder.exists() && imageFolder.isDirectory()){
            File[] files = imageFolder.listFiles();
            for(File file : files){
                file.delete();
            }
        }
        
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.d("copy-onViewCreated");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtil.d("copy-onAttach");
    }

    /**
     * Fits thumbnails to one grid row: width = (grid width − spacing × (columns − 1)) / columns,
     * height keeps the earlier ratio. Example: grid 700, spacing 10, 4 columns gives (700 − 30) /
     * 4 = 167; an old 100×80 size gives height 167 × 80 / 100 = 133. Needs the grid laid out, so
     * it runs from a posted runnable.
     */
    @SuppressLint("NewApi")
    private void updateThumbSize() {
        if (photoGrid != null) {
            final int columnCount;
            final int horizontalSpacing;
            // GridView.getNumColumns and getHorizontalSpacing exist only from API 16, so older
            // devices use the fixed column count and the mini gap dimension.
            if (DeviceUtil.getSDKVersionInt() < 16) {
                horizontalSpacing =
                        getResources().getDimensionPixelSize(R.dimen.com_mini_gap);
                columnCount = DEFAULT_COLUMN_COUNT;
            } else {
                columnCount = photoGrid.getNumColumns();
                horizontalSpacing = photoGrid.getHorizontalSpacing();
            }

            int oldW = thumbWidth;
            int oldH = thumbHeight;

            thumbWidth =
                    (photoGrid.getWidth() - horizontalSpacing * (columnCount - 1))
                            / columnCount;
            thumbHeight = thumbWidth * oldH / oldW;

            LogUtil.d("onViewCreated--mPhotoThumbWith:" + thumbWidth + "," + thumbHeight
                    + "," + thumbHeight);
        }
    }

    /**
     * Hides the back button and makes the right button reopen the intro; the view is kept in the
     * navigation field because both popups anchor to it.
     */
    private void initNavigation(View root) {
        NavigationLayout navigation = (NavigationLayout) root.findViewById(R.id.navigation);
        navigation.setLeftClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendKeyBackEvent();
            }
        });
        navigation.setLeftHidden(true);
        
        navigation.setRightClick(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                showIntroPopup();
            }
        });
        this.navigation = navigation;
    }

    /**
     * Shows the phone input and its divider only when the cached profile has no mobile number, so
     * the phone check in checkSubmitInput applies only then.
     */
    private void initPhoneInput(View root) {
        View line_of_phone = root.findViewById(R.id.line_of_phone);
        phoneEdit = (CtripEditableInfoBar) root.findViewById(R.id.phone_edit);
        mobilePhone = SessionCache.getInstance().getUserInfoResponse().mobilePhone;
        if (TextUtils.isEmpty(mobilePhone)) {
            line_of_phone.setVisibility(View.VISIBLE);
            phoneEdit.setVisibility(View.VISIBLE);
        } else {
            line_of_phone.setVisibility(View.GONE);
            phoneEdit.setVisibility(View.GONE);
        }
    }

    /**
     * Appends an empty placeholder with a single redraw by turning automatic notification off
     * during the add.
     */
    private void addPlaceholderPhoto() {
        photoAdapter.setNotifyOnChange(false);
        PhotoItem placeholder = new PhotoItem();
        photoAdapter.add(placeholder);
        photoAdapter.setNotifyOnChange(true);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Sets up a non-scrolling four-column grid; the adapter is created in a posted runnable so
     * updateThumbSize sees the laid-out width before any cell is built.
     */
    private void initPhotoGrid(View root) {
        final MyGridView gridView = (MyGridView) root.findViewById(R.id.photo_grid);
        gridView.setCanScroll(false);
        gridView.setColumnWidth(getResources().getDimensionPixelSize(R.dimen.score_photo_thumbnail_width));
        gridView.setNumColumns(DEFAULT_COLUMN_COUNT);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhotoItem item = (PhotoItem) parent.getAdapter().getItem(position);
                // Tapping a real photo opens the preview with its position, which comes back in
                // onActivityResult for removal; tapping the placeholder reopens the chooser.
                if (!TextUtils.isEmpty(item.sourcePath)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("KEY_SCORE_PHOTO_POSITION", position);
                    bundle.putInt("KEY_SCORE_PHOTO_COUNT", countPhotos());
                    bundle.putString("KEY_SCORE_PHOTO_PREVIEW_PATH", item.sourcePath);
                    Intent photoPreviewIntent = new Intent();
                    photoPreviewIntent.putExtras(bundle);
                    photoPreviewIntent.setClass(getActivity(),
                            ScorePhotoPreviewActivity.class);
                    startActivityForResult(photoPreviewIntent, REQUEST_PHOTO_PREVIEW);
                } else {
                    int photoCount = parent.getAdapter().getCount();
                    if (photoCount > MAX_PHOTO_COUNT_TIP) {
                        showErrorDialog("非常抱歉，最多只能添加" + MAX_PHOTO_COUNT + "张图片。");
                    } else {
                        showPhotoChoosePopup();
                    }
                }

            }
        });
        gridView.post(new Runnable() {

            @Override
            public void run() {
                updateThumbSize();
                // Creates the adapter only once; a new adapter starts with the placeholder as its
                // only item.
                if (photoAdapter == null) {
                    photoAdapter = new PhotoAdapter(getActivity());
                    PhotoItem addItem = new PhotoItem();
                    photoAdapter.add(addItem);
                    gridView.setAdapter(photoAdapter);
                } else {
                    photoAdapter.notifyDataSetChanged();
                }

            }
        });

        this.photoGrid = gridView;
    }

    /**
     * Fixes the order the tee colors appear in the dialog, gold first and red last.
     */
    private void initTeeData() {
        teeIndexList.add(ScoreColorStyle.colorGold);
        teeIndexList.add(ScoreColorStyle.colorBlack);
        teeIndexList.add(ScoreColorStyle.colorBlue);
        teeIndexList.add(ScoreColorStyle.colorWhite);
        teeIndexList.add(ScoreColorStyle.colorRed);
    }

    /**
     * Each row already in the companion list opens the player chooser; rows made later by
     * addPlayerRow get the same listener.
     */
    private void initPlayerList(View root) {
        playerListLayout = (ViewGroup) root.findViewById(R.id.player_list_layout);
        playerList = (ViewGroup) root.findViewById(R.id.player_list);

        for (int i = 0; i < playerList.getChildCount(); i++) {
            playerList.getChildAt(i).setOnClickListener(playerClickListener);
        }
    }

    /**
     * Counts items with a non-empty sourcePath; since photos sit ahead of the placeholder, indexes
     * 0 to count − 1 are exactly the photos. Example: two photos plus placeholder gives 2.
     */
    private int countPhotos() {
        int totalCount = photoAdapter.getCount();
        int photoCount = 0;
        for (int i = 0; i < totalCount; i++) {
            PhotoItem item = photoAdapter.getItem(i);
            if (!TextUtils.isEmpty(item.sourcePath)) {
                photoCount++;
            }
        }
        return photoCount;
    }

    /**
     * Opens the calendar with a window starting two months before today and spanning four months
     * up to DateUtil's month end, preselecting playDate with its dashes stripped. Its result is
     * not read in onActivityResult.
     */
    private void gotoCalendar() {
        Intent intent = new Intent();
        CalendarExchangeModel.CalendarSelectExchangeModelBuilder builder =
                new CalendarExchangeModel.CalendarSelectExchangeModelBuilder();
        Calendar minDate = CtripTime.getCurrentCalendar();
        Calendar selectDate = DateUtil.getCalendarByDateStr(playDate.replaceAll("-", ""));
        minDate.add(Calendar.MONTH, -2);
        LogUtil.d("gotoCalendarView:" + minDate.get(Calendar.MONTH) + ",day:"
                + minDate.get(Calendar.DAY_OF_MONTH));
        int defaultCount = 4;
        Calendar maxDate = DateUtil.getMonthEndCalendar(minDate, defaultCount);

        intent.putExtra("key_CtripCalendarModel",
                builder.setCalendarType(1).setmMinDate(minDate)
                        .setnTotalMonth(defaultCount).setmMaxDate(maxDate)
                        .setmSelectedDate(selectDate).creat());
        intent.setClass(getActivity(), CalendarSelectActivity.class);
        startActivityForResult(intent, REQUEST_CALENDAR_SELECT);
    }

    /**
     * Shows a custom dialog tagged TEE_CHOOSE_DIALOG_TAG whose content comes from provideView; the
     * returned fragment is kept so the close button and list taps can dismiss it.
     */
    private void showTeeDialog() {
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder =
                new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER,
                        TEE_CHOOSE_DIALOG_TAG);
        String dialogTitle = "请选择Tee台";
        builder.setDialogTitle(dialogTitle);
        teeDialog =
                DialogManager.showDialogFragment(getActivity().getSupportFragmentManager(),
                        builder.creat(), this, (CtripBaseActivity) getActivity());
    }

    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    /**
     * Seeds the date picker with today's local date; the month is Calendar's zero-based value.
     */
    private void initDate() {
        Calendar calendar = DateUtil.getLocalCalendar();
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH);
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Opens at the last picked date, or today before any pick; cancelling leaves playDate
     * unchanged.
     */
    private void showDatePicker() {
        DatePickerDialog datePickerDialog =
                new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT,
                        dateSetListener, selectedYear, selectedMonth, selectedDay);
        datePickerDialog.setCancelable(true);
        datePickerDialog.setCanceledOnTouchOutside(true);
        datePickerDialog.show();
    }

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            selectedYear = year;
            selectedMonth = monthOfYear;
            selectedDay = dayOfMonth;
            StringBuilder sb = new StringBuilder();
            sb.append(selectedYear);
            sb.append("-");
            // DatePicker months are zero-based, hence the +1: month index 2 and day 5 produce
            // "-03-05".
            sb.append(formatTwoDigits(selectedMonth + 1));
            sb.append("-");
            sb.append(formatTwoDigits(selectedDay));
            playDate = sb.toString();
            setPlayDate(playDate);
        }
    };

    /**
     * Left-pads values under 10 with one zero: 3 gives "03", 12 gives "12".
     */
    private static String formatTwoDigits(int v) {
        return v >= 10 ? String.valueOf(v) : "0" + String.valueOf(v);
    }

    /**
     * Shows or hides the companion section, touching visibility only when it differs from the
     * wanted state.
     */
    private void setFriendInfoVisible(boolean visible) {
        friendInfoVisible = visible;
        if (friendInfoVisible) {
            if (playerListLayout.getVisibility() != View.VISIBLE) {
                playerListLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (playerListLayout.getVisibility() == View.VISIBLE) {
                playerListLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Checks course, date, tee, seat and phone in that order and shows a dialog for the first
     * failure only; returns true only when every check passes. The phone check applies only while
     * the phone input is visible.
     */
    private boolean checkSubmitInput() {
        boolean canSubmit = false;
        if (courseId <= 0) {
            DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(), "", "", "请选择球场",
                    getString(R.string.yes_i_konw), false, true);
        } else if (TextUtils.isEmpty(playDate)) {
            DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(), "", "", "请选择打球时间",
                    getString(R.string.yes_i_konw), false, true);
        } else if (teeId <= 0) {
            DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(), "", "", "请选择开球TEE台",
                    getString(R.string.yes_i_konw), false, true);
        } else if (myPosition < 0) {
            DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(), "", "", "请标注您的位置",
                    getString(R.string.yes_i_konw), false, true);
        } else if (phoneEdit.getVisibility() == View.VISIBLE
                && !StringUtil.isMobileNumber(phoneEdit.getEditorText())) {
            DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(), "", "", "手机号码为空或格式不对",
                    getString(R.string.yes_i_konw), false, true);
        } else {
            canSubmit = true;
        }

        return canSubmit;
    }

    /**
     * Loading dialog shown during upload; dismissLoading also clears this field, the upload
     * callbacks only dismiss it.
     */
    private CtripBaseDialogFragment progressDialog = null;

    private void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Dismisses any earlier loading dialog before showing a new one, then starts the copy-and-send
     * task.
     */
    private void submit() {
        dismissLoading();
        progressDialog =
                DialogManager.showProgressDialog((CtripBaseActivity) getActivity(), "", "正在上传记分...",
                        "", true, false, false);

        new UploadTask().execute();
    }

    /**
     * Copies and recompresses photos off the UI thread, then passes the paths to submitScoreDetail
     * on the UI thread, where dialogs and views may be touched.
     */
    private class UploadTask extends CtripAsyncTask<Void, Void, List<String>> {

        @Override
        protected List<String> doInBackground(Void... params) {
            return collectPhotoPaths();
        }

        @Override
        protected void onPostExecute(List<String> result) {
            super.onPostExecute(result);
            submitScoreDetail(result);
        }
    }

    /**
     * Builds two fixed sample entries in the same "fileN:path" form that collectPhotoPaths
     * produces.
     */
    private List<String> createTestPhotoPaths() {
        List<String> photoPaths = new ArrayList<String>();
        int size = 2;
        for (int i = 0; i < size; i++) {
            String path = "/storage/emulated/0/Golf/score/test" + (i + 1) + ".png";
            if (!TextUtils.isEmpty(path)) {
                photoPaths.add("file" + (i + 1) + ":" + path);
            }
        }

        return photoPaths;
    }

    /**
     * Copies each real photo and returns entries "file<n>:<path>" with n one-based by grid slot;
     * failed copies are skipped, so numbers can jump, e.g. a failed second photo gives file1 and
     * file3. The copy path is kept on the item so releasePhoto can delete it.
     */
    private List<String> collectPhotoPaths() {
        List<String> photoPaths = new ArrayList<String>();
        String name;

        int photoCount = countPhotos();
        for (int i = 0; i < photoCount; i++) {
            PhotoItem item = photoAdapter.getItem(i);
            name = copyPhoto(item.sourcePath, item.fileName, i);
            item.copiedPath = name;
            if (!TextUtils.isEmpty(name)) {
                photoPaths.add("file" + (i + 1) + ":" + name);
            }
        }

        return photoPaths;
    }

    private void submitScoreDetail(List<String> photoList) {
        // An empty list means no photo was chosen or none could be copied, so nothing is sent.
        if (photoList == null || photoList.size() == 0) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            showErrorDialog("请选择照片");
        } else {
            // Some copies failed: warn but still upload the ones that worked; totalSize below
            // still counts every chosen photo.
            if (photoList.size() < countPhotos()) {
                showToast(getResources().getString(R.string.score_photo_copy_fail));
            }

            String token = SessionCache.getInstance().getUserInfoResponse().token;
            int totalSize = countPhotos();
            JSONObject object = new JSONObject();
            // Companions are keyed by seat: seats 1 to 4 without the user's seat, filled in
            // selection order. Example: myPosition 2 leaves seats 1, 3, 4, so two companions give
            // {"1": id, "3": id}. At most three companions fit these seats.
            if (selectedPlayers != null && selectedPlayers.size() > 0) {
                try {
                    List<Integer> positionList = new ArrayList<Integer>();
                    int maxSize = 5;
                    for (int i = 1; i < maxSize; i++) {
                        if (i != myPosition) {
                            positionList.add(i);
                        }
                    }

                    for (int j = 0; j < selectedPlayers.size(); j++) {
                        int key = positionList.get(j);
                        FieldFriendModel player = selectedPlayers.get(j);
                        object.put(key + "", player.friendId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // With no companions this is the empty JSON object "{}".
            String friendInfo = object.toString();
            LogUtil.d("friendInfo--->" + friendInfo);
            // The profile phone wins; the typed number is used only when the profile has none.
            String phone = mobilePhone;
            if (TextUtils.isEmpty(phone)) {
                if (phoneEdit.getVisibility() == View.VISIBLE) {
                    phone = phoneEdit.getEditorText();
                }
            }
            // Sends the form with the copied photo paths; both callbacks dismiss the loading
            // dialog first.
            ModuleManager.getGolfSender().sendScorePhotoDetail(new IHttpSenderCallBack() {

                @Override
                public void onSuccess(Object t) {
                    BaseBusinessBean result = (BaseBusinessBean) t;
                    handleResult(result);
                }

                public void handleResult(BaseBusinessBean result) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Status 0 is success: the success page replaces the form and the uploaded
                    // copies are deleted; any other status shows the server's message. A null
                    // result only closes the loading dialog.
                    if (result != null) {
                        if (result.status == 0) {
                            showSuccessPage();
                            clearImageFolder();
                        } else {
                            showErrorDialog(result.message);
                        }
                    }
                }

                @Override
                public void onFail(ErrorResponseModel errorModel) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // A 401 means the login token is no longer accepted; the login prompt is shown
                    // only while the fragment is still valid, otherwise the generic error text
                    // appears.
                    int tokenInvalidCode = 401;
                    if (errorModel.code == tokenInvalidCode && !isInValid()) {
                        LoginHelper.buildTokenInvalidDialog(((CtripBaseActivity) getActivity()));
                    } else {
                        showErrorDialog(ErrorMessages.getErrorMessage(errorModel));
                    }
                }
            }, token, totalSize, photoList, courseId, playDate, teeId, phone, myPosition,
                    friendInfo);
        }
    }

    /**
     * Skips the dialog once the activity is gone, since async callbacks can arrive after it
     * closes.
     */
    private void showErrorDialog(String msg) {
        if (!AliveCheck.isAnyDead(getActivity())) {
            DialogManager.showSingleButtonDialog((CtripBaseActivity) getActivity(), "", "", msg, getActivity()
                    .getResources().getString(R.string.yes_i_konw), false, true);
        }
    }

    private void showToast(String msg) {
        if (!AliveCheck.isAnyDead(getActivity())) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the form and raises the success page above the other views.
     */
    private void showSuccessPage() {
        scroller.setVisibility(View.GONE);
        successPage.setVisibility(View.VISIBLE);
        successPage.bringToFront();
    }

    /**
     * Shared click handler for the form rows; rapid repeat clicks are dropped, so a double tap
     * cannot submit twice or open two screens.
     */
    private View.OnClickListener actionClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (UiUtil.isRapidClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.submit:
                    if (checkSubmitInput()) {
                        submit();
                    }
                    break;
                case R.id.field_choose:
                    // The channel tells the course list which flow opened it; its pick returns
                    // under REQUEST_FIELD_CHOOSE.
                    Bundle bundle = new Bundle();
                    bundle.putInt("KEY_FIELD_CHOOSE_FROM_CHANNEL",
                            FieldChooseFromChannel.PHOTO_SCORE.ordinal());
                    Intent searchIntent =
                            new Intent(getActivity(), ScoreFieldListActivity.class);
                    searchIntent.putExtras(bundle);
                    startActivityForResult(searchIntent, REQUEST_FIELD_CHOOSE);
                    break;
                case R.id.playtime_choose:
                    showDatePicker();
                    break;
                case R.id.tee_choose:
                    showTeeDialog();
                    break;
                case R.id.friend_info_input:
                    setFriendInfoVisible(!friendInfoVisible);
                    break;
                case R.id.back_home:
                    successPage.setVisibility(View.GONE);
                    getActivity().finish();
                    break;
            }
        }
    };

    /**
     * Applies a course from the course list without the empty-name and id checks of setCourse.
     */
    private void applyField(FieldListModel model) {
        fieldChoose.setRightText(model.name);
        courseId = model.courseId;
    }

    /**
     * Takes the values only when both a name and a positive id are present, so a partial pair is
     * ignored.
     */
    private void setCourse(String courseName, int courseId) {
        if (!TextUtils.isEmpty(courseName) && courseId > 0) {
            fieldChoose.setRightText(courseName);
            this.courseId = courseId;
        }

    }

    private void setPlayDate(String playDate) {
        playtimeChoose.setRightText(playDate);
        this.playDate = playDate;
    }

    /**
     * The color constant is both the label key and the new teeId; every color except white gets
     * white text, white gets the gray resource color.
     */
    private void setTee(int color) {
        teeChoose.setRightText(teeData.colorNames.get(color));
        if (color != ScoreColorStyle.colorWhite) {
            teeChoose.setRightTextColor(0xffffffff);
        } else {
            teeChoose.setRightTextColor(getResources()
                    .getColor(R.color.golf_gray_2));
        }
        Drawable drawable = teeData.cornerDrawables.get(color);
        teeChoose.setRightTextBackground(drawable);
        teeId = color;
    }

    /**
     * Adds one camera photo before the placeholder; when the grid already holds MAX_PHOTO_COUNT
     * items the last one is removed and the photo appended, so with three photos the placeholder
     * is swapped out and the grid is full. A failed decode shows an error and adds nothing.
     */
    private void addPhoto(String path, String fileName) {
        Bitmap bitmap = BitmapUtils.loadScaledBitmap(path, thumbWidth, thumbHeight);
        if (photoAdapter != null) {
            photoAdapter.setNotifyOnChange(false);
            int totalCount = photoAdapter.getCount();
            PhotoItem item = new PhotoItem();
            item.sourcePath = path;
            item.fileName = fileName;
            item.bitmap = bitmap;
            boolean canAdd = bitmap != null;
            if (canAdd) {
                if (totalCount == MAX_PHOTO_COUNT) {
                    photoAdapter.remove(photoAdapter.getItem(totalCount - 1));
                    photoAdapter.add(item);
                } else {
                    photoAdapter.insert(item, totalCount - 1);
                }
                photoAdapter.setNotifyOnChange(true);
                photoAdapter.notifyDataSetChanged();
            } else {
                showErrorDialog("获取照片失败，请重试");
            }
        }
    }

    /**
     * Adds album picks in order with one redraw at the end; each file name is the text after the
     * last slash, or empty without one. Once a pick fills the last slot the loop stops and further
     * paths are dropped; an undecodable pick shows a toast and the loop goes on.
     */
    private void addPhotos(String[] paths) {
        if (photoAdapter != null) {
            photoAdapter.setNotifyOnChange(false);
            String fileName;
            for (String path : paths) {
                fileName="";
                if (path.indexOf("/") != -1) {
                    fileName = path.substring(path.lastIndexOf("/") + 1);
                }

                Bitmap bitmap = BitmapUtils.loadScaledBitmap(path, thumbWidth, thumbHeight);
                int totalCount = photoAdapter.getCount();
                PhotoItem item = new PhotoItem();
                item.sourcePath = path;
                item.fileName = fileName;
                item.bitmap = bitmap;
                boolean canAdd = bitmap != null;
                if (canAdd) {
                    if (totalCount == MAX_PHOTO_COUNT) {
                        photoAdapter.remove(photoAdapter.getItem(totalCount - 1));
                        photoAdapter.add(item);
                        break;
                    } else {
                        photoAdapter.insert(item, totalCount - 1);
                    }
                } else {
                    showToast(getResources().getString(R.string.score_photo_get_fail));
                }
            }
            photoAdapter.setNotifyOnChange(true);
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the item, then appends a placeholder if the grid had been full: four photos minus
     * one leaves three, which matches MAX_PHOTO_COUNT − 1. The removed item's bitmap and copy are
     * released only after the adapter stops showing it.
     */
    private void removePhoto(int position) {
        photoAdapter.setNotifyOnChange(false);
        PhotoItem item = photoAdapter.getItem(position);
        photoAdapter.remove(item);
        int photoCount = countPhotos();
        if (photoCount == MAX_PHOTO_COUNT - 1) {
            photoAdapter.add(new PhotoItem());
        }
        photoAdapter.setNotifyOnChange(true);
        photoAdapter.notifyDataSetChanged();

        releasePhoto(item);
    }

    /**
     * Recycles the bitmaps of the leading photo items and empties IMAGE_FOLDER; the shared add
     * icon is left alone.
     */
    private void recyclePhotos() {
        if (photoAdapter != null) {
            int photoCount = countPhotos();
            for (int i = 0; i < photoCount; i++) {
                PhotoItem item = photoAdapter.getItem(i);
                if (item.bitmap != null && !item.bitmap.isRecycled()) {
                    item.bitmap.recycle();// 回收照片内存
                }
            }
            clearImageFolder();
        }
    }

    /**
     * Frees one item's bitmap and deletes its upload copy, if one was made.
     */
    private void releasePhoto(PhotoItem item) {
        if (item.bitmap != null && !item.bitmap.isRecycled()) {
            item.bitmap.recycle();// 回收照片内存
        }

        // 删除本地缓存
        if (!TextUtils.isEmpty(item.copiedPath)) {
            File cacheFile = new File(item.copiedPath);
            if (cacheFile.exists()) {
                cacheFile.delete();
            }
        }
    }

    /**
     * Closes the chooser popup when returning from the album, camera or other screens.
     */
    @Override
    public void onResume() {
        dismissChoosePopup();
        super.onResume();
    }

    /**
     * Makes a screen-sized, recompressed copy named "<index>_<name>" in IMAGE_FOLDER, e.g. index 2
     * and "a.jpg" give "2_a.jpg", so same-named picks cannot overwrite each other. PNG sources are
     * converted first. Returns null when storage is unavailable or any step fails, and recycles
     * its decoded bitmap on every path out of the try.
     */
    private String copyPhoto(String sourcePath, String fileName, int indexOfInsertItem) {
        if (isStorageReady()) {
            LogUtil.d("copyPhoto-----start---------");
            String path = sourcePath;
            String picFileName = fileName;
            // The extension is the lowercased text after the last dot; a name without a dot yields
            // the whole name.
            String extendName = picFileName.substring(picFileName.lastIndexOf(".") + 1).toLowerCase();
            LogUtil.d("copyPhoto-----format---------" + extendName);

            if ("png".equals(extendName)) {
                path = convertPngToJpg(path);
                if (path == null) {
                    return null;
                }
                picFileName = path.substring(path.lastIndexOf("/") + 1);

                picFileName = picFileName.replace(".png", ".jpg");
                extendName = "jpg";

            }

            LogUtil.d("copyPhoto-----path---------" + path);
            Bitmap bitmap = BitmapUtils.loadScaledBitmap(path, AppState.getScreenWidth(),
                    AppState.getScreenHeight());
            if (bitmap == null) {
                return null;
            }
            InputStream input = BitmapUtils.bitmapToCompressedStream(bitmap, extendName);
            try {
                File imageDir = new File(IMAGE_FOLDER);
                if (!imageDir.exists()) {
                    imageDir.mkdirs();
                }
                picFileName = indexOfInsertItem + "_" + picFileName;
                // Writing to a ".tmp" name and renaming afterwards means the final name only ever
                // points at a complete file.
                File file = new File(imageDir.getAbsolutePath() + File.separator + picFileName + ".tmp");
                boolean copySuccess = FileUtil.copyFile(input, new FileOutputStream(file));
                if (!copySuccess) {
                    LogUtil.d("copyPhoto-----copySuccess fail---------");
                    return null;
                }
                File renameFile = new File(imageDir.getAbsolutePath() + File.separator + picFileName);
                // An existing file of the final name is deleted first because File.renameTo may
                // fail rather than replace it.
                if (renameFile.exists()) {
                    renameFile.delete();
                }
                boolean renameSuccess = file.renameTo(renameFile);
                if (!renameSuccess) {
                    LogUtil.d("copyPhoto-----renameSuccess fail---------");
                    return null;
                }
                file = renameFile;
                LogUtil.d("copyPhoto-----end---------" + file.length() / 1024);
                return file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                LogUtil.d("copyPhoto--b--recycle---");
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();// 回收照片内存
                }
            }
        }
        return null;
    }

    /**
     * Writes a PNG source's screen-sized decode into IMAGE_FOLDER under its name with ".png"
     * replaced by ".jpg", using the same temp-then-rename steps; returns that path, or null for
     * non-PNG input or any failure.
     */
    private String convertPngToJpg(String sourcePath) {

        String path = sourcePath;
        String extendName = path.substring(path.lastIndexOf(".") + 1).toLowerCase();
        String jpgFileName = null;
        LogUtil.d("copyPhoto-----turnPngToJpg---------");
        if ("png".equals(extendName)) {
            Bitmap oriBitmap = BitmapUtils.loadScaledBitmap(path, AppState.getScreenWidth(),
                    AppState.getScreenHeight());
            if (oriBitmap == null) {
                return null;
            }
            jpgFileName = path.substring(path.lastIndexOf("/") + 1);
            jpgFileName = jpgFileName.replace(".png", ".jpg");
            try {
                byte[] bytes = BitmapUtils.bitmapToBytes(oriBitmap, extendName);
                InputStream input = new ByteArrayInputStream(bytes);
                File imageDir = new File(IMAGE_FOLDER);
                if (!imageDir.exists()) {
                    imageDir.mkdirs();
                }
                File file =
                        new File(imageDir.getAbsolutePath() + File.separator + jpgFileName
                                + ".tmp");
                boolean copySuccess = FileUtil.copyFile(input, new FileOutputStream(file));
                if (!copySuccess) {
                    LogUtil.d("copyPhoto-----copySuccess fail---------");
                    return null;
                }
                File renameFile =
                        new File(imageDir.getAbsolutePath() + File.separator + jpgFileName);
                if (renameFile.exists()) {
                    renameFile.delete();
                }
                boolean renameSuccess = file.renameTo(renameFile);
                if (!renameSuccess) {
                    LogUtil.d("copyPhoto-----renameSuccess fail---------");
                    return null;
                }
                file = renameFile;
                LogUtil.d("copyPhoto-----end---------" + file.length() / 1024);
                return file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                LogUtil.d("copyPhoto--b--recycle---");
                if (oriBitmap != null && !oriBitmap.isRecycled()) {
                    oriBitmap.recycle();// 回收照片内存
                }
            }
        }
        return null;
    }

    /**
     * Pixel memory in bytes: bytes per row times rows, e.g. 400 × 100 = 40,000.
     */
    public int getBitmapSize(Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * Dispatches results by request code; only RESULT_OK is handled here, so a cancelled pick or
     * capture changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FIELD_CHOOSE) {
                // The chosen course arrives as a Serializable inside a bundle, both stored under
                // the same key.
                Bundle bundle = data.getBundleExtra("KEY_TITLE");
                FieldListModel model = (FieldListModel) bundle.getSerializable("KEY_TITLE");
                if (model != null) {
                    applyField(model);
                }
            } else if (requestCode == REQUEST_CALENDAR_SELECT) {
                // the calendar result is not used
            } else if (requestCode == REQUEST_PHOTO_ALBUM) {
                String[] filePaths =
                        data.getBundleExtra("KEY_PHOTO_LIST").getStringArray("KEY_PHOTO_LIST");
                addPhotos(filePaths);
            } else if (requestCode == REQUEST_CAPTURE_PHOTO) {
                // The camera writes to the file prepared in capturePhoto; a missing file means
                // nothing was saved.
                if (!TextUtils.isEmpty(capturePhotoPath)) {
                    File file = new File(capturePhotoPath);
                    if (!file.exists()) {
                        showErrorDialog(getResources().getString(R.string.score_photo_capture));
                        return;
                    }
                    String path = capturePhotoPath;
                    String fileName="";
                    if (path.indexOf("/") != -1) {
                        fileName = path.substring(path.lastIndexOf("/") + 1);
                    }
                    LogUtil.d("REQ_CODE_FOR_CAPTURE_PHOTO-path----" + path + ",fileName:"
                            + fileName);
                    addPhoto(path, fileName);
                    // Asks the media scanner to index the new file so it appears in the system
                    // gallery.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(capturePhotoPath));
                    intent.setData(uri);
                    getActivity().sendBroadcast(intent);// 刷新系统相册
                }
            } else if (requestCode == REQUEST_PHOTO_PREVIEW) {
                // The preview returns the position it was opened with, so the same grid slot is
                // removed.
                Bundle bundle = data.getBundleExtra("KEY_PHOTO_POSITION");
                int position = bundle.getInt("KEY_PHOTO_POSITION");
                removePhoto(position);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Dialog content callback; builds the tee list only for TEE_CHOOSE_DIALOG_TAG and returns null
     * for any other tag. Rows follow teeIndexList order, so a tapped row index maps straight to
     * its color.
     */
    @Override
    public View provideView(String tag) {
        if (TEE_CHOOSE_DIALOG_TAG.equals(tag)) {
            List<String> labelList = new ArrayList<String>(teeIndexList.size());
            for (Integer color : teeIndexList) {
                labelList.add(teeData.colorNames.get(color));
            }
            View v =
                    LayoutInflater.from(getActivity()).inflate(
                            R.layout.field_teetime_selected_layout, null);
            TextView title = (TextView) v.findViewById(R.id.title);
            title.setText("请选择Tee台");
            v.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (teeDialog != null) {
                        teeDialog.dismiss();
                    }
                }
            });
            ListView list = (ListView) v.findViewById(R.id.list);
            list.setAdapter(new ArrayAdapter<String>(getActivity(),
                    R.layout.field_teetime_item, labelList));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Integer tee = teeIndexList.get(position);
                    setTee(tee);
                    teeDialog.dismiss();
                }
            });
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, wrapped height, centered.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
            params.gravity = Gravity.CENTER;
            v.setLayoutParams(params);
            return v;
        }
        return null;
    }

    /**
     * Closes both popups and frees photo bitmaps and copies so none outlive the page.
     */
    @Override
    public void onDestroy() {
        dismissChoosePopup();
        dismissIntroPopup();
        recyclePhotos();
        LogUtil.d("onDestroy------");
        super.onDestroy();
    }

    /**
     * One grid item: sourcePath empty for the placeholder, copiedPath set only once an upload copy
     * exists, bitmap the thumbnail.
     */
    class PhotoItem {
        public String sourcePath;
        public String copiedPath;
        public String fileName;
        public Bitmap bitmap;
    }

    private void setSelectedPlayers(List<FieldFriendModel> list) {
        selectedPlayers = list;
    }

    /**
     * Companions in chosen order; that order decides which seat each gets in submitScoreDetail.
     */
    private List<FieldFriendModel> selectedPlayers = new ArrayList<FieldFriendModel>();

    /**
     * Matches by friendId, not by object identity.
     */
    private boolean isSelectedPlayer(FieldFriendModel player) {
        boolean isSelected = false;
        for (FieldFriendModel selectedPlayer : selectedPlayers) {
            if (selectedPlayer.friendId == player.friendId) {
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }

    /**
     * Opens the player chooser seeded with the current selection; its results come back through
     * communicateListener.
     */
    private View.OnClickListener playerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ScoreChoosePlayerAddFragment dialog = new ScoreChoosePlayerAddFragment();
            dialog.syncCheckedState(selectedPlayers);
            Bundle args = new Bundle();
            args.putInt("KEY_FIELD_CHOOSE_FROM_CHANNEL",
                    FieldChooseFromChannel.PHOTO_SCORE.ordinal());
            dialog.setArguments(args);

            dialog.setFragmentCommunicateListener(communicateListener);// 监听返回结果
            FragmentHelper.addFragment(getFragmentManager(), dialog,
                    dialog.getTagName());
        }
    };

    private CtripBaseFragment.FragmentCommunicateListener communicateListener =
            new CtripBaseFragment.FragmentCommunicateListener() {

                // An event of exactly ArrayList replaces the whole selection; a single
                // FieldFriendModel loses its row if no selected player has its id, otherwise its
                // name is updated; an Integer from the preview fragment removes that photo. Every
                // event is reported as handled.
                @Override
                public boolean onCommunicate(Fragment sourceFragment,
                        Object event) {
                    if (sourceFragment instanceof ScoreChoosePlayerAddFragment) {
                        if (event.getClass().equals(ArrayList.class)) {
                            @SuppressWarnings("unchecked")
                            List<FieldFriendModel> list = (List<FieldFriendModel>) event;
                            onPlayersChosen(list);
                        } else if (event instanceof FieldFriendModel) {
                            FieldFriendModel friend = (FieldFriendModel) event;
                            LogUtil.d("delete or edit--friendId---" + friend.friendId);
                            if (!isSelectedPlayer(friend)) {
                                removePlayer(friend);
                            } else {
                                updatePlayer(friend);
                            }
                        }

                    } else if (sourceFragment instanceof ScorePhotoPreviewFragment) {
                        int position = (Integer) event;
                        removePhoto(position);
                    }
                    return true;
                }
            };

    /**
     * Drops the first selected player with the same id, then its row; the last remaining row is
     * blanked instead of removed so the list keeps one tappable row. Rows are matched through the
     * FieldFriendModel tag set in addPlayerRow.
     */
    private void removePlayer(FieldFriendModel friend) {
        for (FieldFriendModel selectedPlayer : selectedPlayers) {
            if (selectedPlayer.friendId == friend.friendId) {
                selectedPlayers.remove(selectedPlayer);
                break;
            }
        }
        for (int i = 0; i < playerList.getChildCount(); i++) {
            View child = playerList.getChildAt(i);
            FieldFriendModel oriFriend = (FieldFriendModel) child.getTag();
            if (oriFriend.friendId == friend.friendId) {
                if (playerList.getChildCount() == 1) {
                    setPlayerRow((GolfSelectView) playerList.getChildAt(0), "", 0);
                } else {
                    playerList.removeView(child);
                }
                break;
            }
        }
    }

    /**
     * Puts the edited player back at its old index so seat order holds, then renames every row
     * tagged with that id.
     */
    private void updatePlayer(FieldFriendModel friend) {
        int position = -1;
        for (int j = 0; j < selectedPlayers.size(); j++) {
            FieldFriendModel player = selectedPlayers.get(j);
            if (player.friendId == friend.friendId) {
                selectedPlayers.remove(j);
                position = j;
                break;
            }
        }
        if (position != -1) {
            selectedPlayers.add(position, friend);
        }

        for (int i = 0; i < playerList.getChildCount(); i++) {
            GolfSelectView child = (GolfSelectView) playerList.getChildAt(i);
            FieldFriendModel oriFriend = (FieldFriendModel) child.getTag();
            if (oriFriend.friendId == friend.friendId) {
                child.setRightText(friend.friendName);
            }
        }
    }

    /**
     * An empty choice trims the list to its first row and blanks it; otherwise all rows are
     * rebuilt from the selection in order.
     */
    private void onPlayersChosen(List<FieldFriendModel> list) {
        setSelectedPlayers(list);// 刷新已选列表
        // 更新UI
        if (selectedPlayers.size() == 0) {
            int childCount = playerList.getChildCount() - 1;
            if (childCount > 0) {
                playerList.removeViews(1, childCount);
            }
            setPlayerRow((GolfSelectView) playerList.getChildAt(0), "", 0);
        } else {
            if (playerList != null) {
                playerList.removeAllViews();
            }

            for (int i = 0; i < selectedPlayers.size(); i++) {
                FieldFriendModel player = selectedPlayers.get(i);
                addPlayerRow(player, i);
            }
        }
    }

    /**
     * Tags each row with its player so removal and renaming can find it, and gives it the shared
     * chooser click listener.
     */
    private void addPlayerRow(FieldFriendModel friend, int index) {
        GolfSelectView child =
                (GolfSelectView) inflater.inflate(
                        R.layout.score_photo_player_widget, null);
        setPlayerRow(child, friend.friendName, index);
        child.setTag(friend);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(R.dimen.com_single_line_rect_height));
        child.setOnClickListener(playerClickListener);
        playerList.addView(child, params);
    }

    /**
     * Sets the fixed player label on the left and the name on the right.
     */
    private void setPlayerRow(GolfSelectView child, String text, int index) {
        child.setLeftText("打球人");
        child.setRightText(text);
    }

    private View.OnClickListener photoChooseListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel:
                    dismissChoosePopup();
                    break;
                case R.id.choose_photo:
                    chooseFromAlbum();
                    break;
                case R.id.capture_photo:
                    capturePhoto();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Slides the chooser in from below, offset by the navigation bar's height; its view is built
     * when shown, through the ViewCreator.
     */
    private void showPhotoChoosePopup() {
        choosePopup.setAnimation(R.anim.golf_bottom_show, R.anim.golf_bottom_hide);
        choosePopup.show(getActivity(), navigation, 0, -navigation.getHeight(), 0,
                new DropdownPopup.ViewCreator() {
                    
                    @Override
                    public View createView() {
                        View contentView = inflater.inflate(R.layout.photo_choose_layout, null);
                        // 绑定选择照片弹层
                        bindPhotoChoose(contentView);
                        return contentView;
                    }
                    
                });

    }

    private void bindPhotoChoose(View v) {
        v.findViewById(R.id.choose_photo).setOnClickListener(photoChooseListener);
        v.findViewById(R.id.capture_photo).setOnClickListener(photoChooseListener);
        v.findViewById(R.id.cancel).setOnClickListener(photoChooseListener);
    }

    public void dismissChoosePopup() {
        if (choosePopup != null) {
            choosePopup.dismiss();
        }
    }

    /**
     * Asks the album for only the free slots, e.g. one photo chosen gives 4 − 1 = 3; picks return
     * under REQUEST_PHOTO_ALBUM, then an analytics event is recorded.
     */
    private void chooseFromAlbum() {
        if (!isStorageReady()) {
            showErrorDialog("请确认已经插入外置存储卡以及空间足够");
        } else {
            int needCount = MAX_PHOTO_COUNT - countPhotos();
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_NEED_PHOTO_COUNT", needCount);
            GenericFragmentActivity.startForResult(ScorePhotoUploadFragment.this, PhotoAlbumFragment.class, bundle,
                    REQUEST_PHOTO_ALBUM);
            dismissChoosePopup();
            com.umeng.analytics.b.b(getActivity(), "Score_Home_photograph_album");
        }
    }

    /**
     * Set before launching the camera and read back in onActivityResult, so it must hold until the
     * capture result arrives.
     */
    private String capturePhotoPath;

    /**
     * Names the capture "IWAN_" plus a yyyyMMdd_HHmmss timestamp in GOLF_FOLDER and has the camera
     * write the full image there via EXTRA_OUTPUT. A failed launch, such as no camera app, shows a
     * hint; the popup closes either way.
     */
    private void capturePhoto() {
        if (!isStorageReady()) {
            showErrorDialog("请确认已经插入外置存储卡以及空间足够");
        } else {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            File parent = new File(GOLF_FOLDER);
            if (!parent.exists()) {
                parent.mkdirs();
            }

            capturePhotoPath = GOLF_FOLDER + "IWAN_"
                    + DateUtil.getDateStrWithFormatByMilliSeconds(System.currentTimeMillis(), "yyyyMMdd_HHmmss")
                    + ".jpg";
            Uri originalUri = Uri.fromFile(new File(capturePhotoPath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, originalUri);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            try {
                startActivityForResult(intent, REQUEST_CAPTURE_PHOTO);
            } catch (Exception ae) {
                showErrorDialog("请确认您的照相机是否可用并且开启了相机权限。");
            }
            dismissChoosePopup();
            com.umeng.analytics.b.b(getActivity(), "Score_Home_photograph_photo");
        }

    }

    private boolean isStorageReady() {
        return AppState.isExternalStorageAvailable();
    }

    /**
     * Intro popup; the navigation bar's right button reopens it at any time.
     */
    private DropdownPopup introPopup=new DropdownPopup();
    
    private void showIntroPopup(){
        introPopup.show(getActivity(), navigation, 0, -navigation.getHeight(),
                0, new DropdownPopup.ViewCreator() {
                    
                    @Override
                    public View createView() {
                        View view=inflater.inflate(R.layout.score_photo_upload_introduct, null);
                        view.findViewById(R.id.know).setOnClickListener(new View.OnClickListener() {
                            
                            @Override
                            public void onClick(View v) {
                                 dismissIntroPopup();
                            }
                        });
                        return view;
                    }
                });
    }
    
    public void dismissIntroPopup() {
        if (introPopup != null) {
            introPopup.dismiss();
        }
    }
    
    /**
     * Stores false, the value shouldShowIntro reads as already shown; commit writes synchronously.
     */
    private void saveIntroRead(){
        SharedPreferences sp =
                PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance().getApplicationContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(SCORE_PHOTO_UPLOAD_READ_KEY, false);
        editor.commit();
    }
    
    /**
     * Defaults to true, so the intro shows until saveIntroRead has run once.
     */
    private boolean shouldShowIntro(){
        SharedPreferences sp =
                PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance().getApplicationContext());
        return  sp.getBoolean(SCORE_PHOTO_UPLOAD_READ_KEY, true);
    }

}
