/*
 * Creates a golf match on one field. The field id and name come from the fragment arguments, and
 * the field's holes and zones are fetched when the view is created. The hole count chooses which
 * picker is built: a play-mode choice, a zone list, or none. The create button validates the
 * input, computes holeCount and sends the create request. On success, the returned ids and pass
 * codes, the holes and the zones go into a MatchBean for MatchInviteActivity, and this activity
 * finishes. holesStyle, playMode, selectedZones and selectedZoneIds are written by the pickers and
 * read at creation.
 */
package com.ctrip.fun.fragment.match;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.score.MatchInviteActivity;
import com.ctrip.fun.component.calendar.CalendarExchangeModel;
import com.ctrip.fun.component.calendar.CalendarSelectActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.model.MatchBean;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.CtripEditableInfoBar;
import com.ctrip.fun.widget.GolfSelectView;
import com.ctrip.fun.widget.GolfTitleView;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.score.model.ScoreHoleModel;
import ctrip.business.score.model.ScoreZoneModel;
import ctrip.business.score.response.FieldHolesMessageResponse;
import ctrip.business.score.response.MatchCreateResponse;
import ctrip.business.util.CtripTime;
import ctrip.business.util.DateUtil;
import ctrip.business.util.DeviceUtil;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

public class MatchCreateFragment extends CtripBaseFragment implements View.OnClickListener {

	private GolfTitleView titleView;
	private CtripEditableInfoBar nameInfoBar;
	private GolfSelectView matchTimeView;
	private Button createButton;
	private LinearLayout nineHoleStyleLayout;
	private LinearLayout otherStyleLayout;
	
	private String matchDate;
	private String fieldName;
	private int fieldId;
	private int gameId;
	private int playerId;
	/**
	 * Filled from the create response and copied into the MatchBean.
	 */
	private String recorderPassCode,watchPassCode;
	
	private LayoutInflater inflater;
	public static final String MATCH_KEY_NAME = "MATCH_KEY";
	
	/**
	 * Values for holesStyle, chosen by checkHoleStyle from the hole count. computeHoleCount and
	 * openInviteScreen compare against the raw numbers 1 to 3, so these values must not change.
	 */
	public static final int HOLE_STYLE_9 = 1;
	public static final int HOLE_STYLE_18 = 2;
	public static final int HOLE_STYLE_OTHER = 3;
	public static final int REQUEST_CODE_CALENDAR = 5;
	
	private int holesStyle;
	/**
	 * On nine-hole fields, 0 plays the nine holes once and 1 plays them twice. Only the nine-hole
	 * options set it; otherwise it keeps its default of 0.
	 */
	private int playMode;
	private ArrayList<ScoreZoneModel> courseZones = new ArrayList<ScoreZoneModel>();
	private ArrayList<ScoreZoneModel> selectedZones = new ArrayList<ScoreZoneModel>();
	private ArrayList<ScoreHoleModel> holes = new ArrayList<ScoreHoleModel>();
	/**
	 * The zone ids sent with the create request. For 9 or 18 holes it is filled with every zone;
	 * for the multi-zone style it is rebuilt from selectedZones just before validation.
	 */
	private ArrayList<Integer> selectedZoneIds = new ArrayList<Integer>();
	private int holeCount;
	private String gameName;
	
	/**
	 * Orders holes by ascending sort value: sorts 3 and 1 compare as 2, so the hole with sort 1
	 * comes first.
	 */
	private Comparator<ScoreHoleModel> holeComparator = new Comparator(){

		@Override
		public int compare(Object arg0, Object arg1) {
			return this.compareHoleSort((ScoreHoleModel) arg0,
					(ScoreHoleModel) arg1);
		}

		public int compareHoleSort(ScoreHoleModel firstHole,
				ScoreHoleModel secondHole) {
			return firstHole.sort - secondHole.sort;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if(bundle!=null){
			fieldId = bundle.getInt("KEY_FIELD_ID");
			fieldName = bundle.getString("KEY_FIELD_NAME");
		}
		
		// Kept so that pickers built later from the network callback can inflate views, after
		// onCreateView's inflater parameter is out of scope.
		inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		IWanPageCode = "创建赛事";
		View view = inflater.inflate(R.layout.match_create_layout, null);
		titleView = (GolfTitleView) view.findViewById(R.id.tile);
		matchTimeView = (GolfSelectView) view.findViewById(R.id.match_time);
		createButton = (Button) view.findViewById(R.id.create_match);
		nineHoleStyleLayout = (LinearLayout) view.findViewById(R.id.hole_9or18_play_style_layout);
		otherStyleLayout = (LinearLayout) view.findViewById(R.id.hole_other_play_style_layout);
		nameInfoBar = (CtripEditableInfoBar) view.findViewById(R.id.name_infobar);
		
		initHeader();

		bindClickListeners();
		
		// Started last, so the views that the callback fills in are already bound.
		loadHolesAndZones();
		
		return view;
	}
	
	private void initHeader() {
		titleView.setTitleText(fieldName);
		nameInfoBar.getmEditText().setText(fieldName);
		Calendar c = CtripTime.getCurrentCalendar();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Defaults the match date to today as yyyy-MM-dd; openCalendar strips the dashes from this
        // format.
        matchDate = sdf.format(c.getTime());
        matchTimeView.rightText.setText(matchDate);
	}


	private void bindClickListeners() {
		createButton.setOnClickListener(this);
		matchTimeView.setOnClickListener(this);
	}

	
	@Override
	public void onClick(View v) {
		// Ignores clicks that come too soon after the previous one.
		if(UiUtil.isRapidClick())return;
		switch (v.getId()) {
		case R.id.create_match:
			if(holesStyle == HOLE_STYLE_OTHER)
			{
				// For multi-zone fields, the ids must be rebuilt from the current selection before
				// validateInput checks them.
				syncSelectedZoneIds();
			}
			if(validateInput())
			{
				computeHoleCount();
				createMatch();
			}
			break;
			
		case R.id.match_time:
			openCalendar();
			break;
		default:
			break;
		}
	}

	/**
	 * With 9 holes, playMode 1 gives 18 and playMode 0 gives 9. An 18-hole field gives 18. Three
	 * selected zones give 27. Any other holesStyle leaves holeCount unchanged.
	 */
	private void computeHoleCount() {
		if(holesStyle == 1)
		{
			if(playMode == 1)
			{
				holeCount = 18;
			}else{
				holeCount  = 9;
			}
		}else if(holesStyle == 2)
		{
			holeCount = 18;
		}else if(holesStyle == 3)
		{
			holeCount = selectedZones.size()*9;
		}
	}

	private void openCalendar() {
    	Intent intent=new Intent();
		CalendarExchangeModel.CalendarSelectExchangeModelBuilder builderModel = new CalendarExchangeModel.CalendarSelectExchangeModelBuilder();
		Calendar todayC = CtripTime.getCurrentCalendar();
		Calendar endC = DateUtil.getMonthEndCalendar(todayC , 6);
		String cStr =  matchDate;
		// Turns yyyy-MM-dd into yyyyMMdd for getCalendarByDateStr.
		cStr = cStr.replaceAll("-", "");
		Calendar sC = DateUtil.getCalendarByDateStr(cStr);
		// Limits picking to the range from today to endC across six months, and preselects the
		// current matchDate.
		intent.putExtra("key_CtripCalendarModel", builderModel
				.setCalendarType(1)
				.setmMinDate(todayC)
				.setnTotalMonth(6)
				.setmMaxDate(endC)
				.setmSelectedDate(sC).creat());
		intent.setClass(getActivity(), CalendarSelectActivity.class);
		startActivityForResult(intent, REQUEST_CODE_CALENDAR);
		
	}
	
	 @Override
	 public void onActivityResult(int RequestCode, int ResultCode, Intent P_INTENT) {  
	        LogUtil.e("MatchCreateFragment onActivityResult");  
	        // Only an OK result for the calendar request changes the date; any other result leaves
	        // matchDate as it is.
	        switch (ResultCode) {  
	        case Activity.RESULT_OK:
	            switch (RequestCode) {
				case REQUEST_CODE_CALENDAR:
					// The picked Calendar sits in a nested bundle stored under the same key as
					// that bundle.
					Bundle bundle = P_INTENT.getBundleExtra("KEY_CALENDAR_SINGLE_DATE");
					Calendar c = (Calendar) bundle.getSerializable("KEY_CALENDAR_SINGLE_DATE");
					matchDate =  DateUtil.getCalendarStrBySimpleDateFormat(c, 7);
					matchTimeView.rightText.setText(matchDate);
					break;
				}
	            break;
	        }  
	    }  
	 
	protected void openInviteScreen() {
		MatchInviteCodeFragment fragment = new MatchInviteCodeFragment();
		Bundle bundle = new Bundle();
		MatchBean match = new MatchBean();
		match.gameId = gameId;
		match.playerId = playerId;
		match.recorderPassCode = recorderPassCode;
		match.watchPassCode = watchPassCode;
		match.holesStyle = holesStyle;
		match.playMode = playMode;
		match.gameName = gameName;
		// The lists go into the bean as they are; selected zones are added only for the multi-zone
		// style.
		match.mHoleList = this.holes;
		match.cousrseZoneList = this.courseZones;
		match.showScoreBtn = true;
		if(holesStyle == 3)
		{
			match.selectCousrseZoneList = this.selectedZones;
		}
		bundle.putSerializable(MATCH_KEY_NAME, match);
		Intent intent = new Intent(getActivity(),MatchInviteActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
		// Finishing the activity means going back from the invite screen does not return to this
		// form.
		getActivity().finish();
	}
	
	private void loadHolesAndZones()
	{
		// The dialog stays up until one of the callbacks dismisses it.
		CtripBaseDialogFragment loadingDialog = DialogManager.showLoadingDialog((CtripBaseActivity)getActivity());
		IHttpSenderCallBack callBack = new IHttpSenderCallBack() {
			@Override
			public void onSuccess(Object object) {
				handleResponse((FieldHolesMessageResponse)object);
			}

			public void handleResponse(FieldHolesMessageResponse response) {
				if(loadingDialog != null){
					loadingDialog.dismiss();
				}
				holes = response.courseFairwayList;
				courseZones = response.cousrseZoneList;
				// Holes are sorted before the style check and reach the MatchBean already sorted.
				Collections.sort(holes, holeComparator);
				checkHoleStyle();
				buildZonesByStyle();
			}

			@Override
			public void onFail(ErrorResponseModel error) {
				UiUtil.showToast("获取球洞信息失败");
				loadingDialog.dismiss();
			}

		};
		ModuleManager.getGolfScoreMatchSender().sendGetHoleAndZone(callBack, fieldId);
	}

	protected void checkHoleStyle() {
		// 9 or 18 holes map to fixed styles, and multiples of nine from 27 up let the user pick
		// zones. Any other count only shows a toast and leaves holesStyle unchanged, so
		// buildZonesByStyle builds nothing and the button is not enabled.
		if(holes.size() == 9)
		{
			holesStyle = HOLE_STYLE_9;
		}else if(holes.size() == 18)
		{
			holesStyle = HOLE_STYLE_18;
		}else if(holes.size()>=27&&holes.size()%9 == 0)
		{
			holesStyle = HOLE_STYLE_OTHER;
		}else
		{
			UiUtil.showToast("球场数据异常");
		}
	}
	
	private void createMatch()
	{
		gameName = nameInfoBar.getEditorText().toString();
		
		String matchName = gameName;
		// Both lists are sent empty.
		ArrayList<Integer> scoreGroupUserIds = new ArrayList<Integer>();
		ArrayList<Integer> possibleAreaId = new  ArrayList<Integer>();
		String token = SessionCache.getInstance().getUserInfoResponse().token;
		String mobilePhone = SessionCache.getInstance().getUserInfoResponse().mobilePhone;
		CtripBaseDialogFragment loadingDialog = DialogManager.showLoadingDialog((CtripBaseActivity)getActivity());
		IHttpSenderCallBack callBack = new IHttpSenderCallBack() {
			@Override
			public void onSuccess(Object object) {
				handleResponse((MatchCreateResponse)object);
			}

			public void handleResponse(MatchCreateResponse response) {
				if(loadingDialog != null){
					loadingDialog.dismiss();
				}
				com.umeng.analytics.b.b(getActivity(), "Game_CreateGame_Success");
				LogUtil.e("创建赛事成功(赛事)");
				recorderPassCode = response.recorderPassCode;
				watchPassCode = response.watchPassCode;
				gameId = response.gameId;
				playerId = response.playerId;
				// Sets MatchMyLiveFragment's static needRefresh flag before this screen is left.
				MatchMyLiveFragment.needRefresh = true;
				openInviteScreen();
			}

			@Override
			public void onFail(ErrorResponseModel error) {
				loadingDialog.dismiss();
				UiUtil.showToast("对不起，网络不给力,创建赛事失败");
				com.umeng.analytics.b.b(getActivity(), "Game_CreateGame_Failure");
			}

		};
		// holeCount and selectedZoneIds must already have been set by onClick; the literal
		// arguments are passed as they stand.
		ModuleManager.getGolfScoreMatchSender().sendCreateMatch(callBack, token, fieldId, mobilePhone, 0, matchName, 
				playMode, holeCount, matchDate, selectedZoneIds, scoreGroupUserIds, 2, possibleAreaId, 0, null, null);
	}

	/**
	 * For 9 or 18 holes, every zone is preselected. 18 holes enable creation at once, 9 holes wait
	 * for a play mode, and the multi-zone style waits for a zone tap.
	 */
	protected void buildZonesByStyle() {
		switch(holesStyle)
		{
		case HOLE_STYLE_9:
			for(ScoreZoneModel zone : courseZones)
			{
				selectedZoneIds.add(zone.id);
			}
			buildNineHoleStyle();
			break;
		case HOLE_STYLE_18:
			for(ScoreZoneModel zone : courseZones)
			{
				selectedZoneIds.add(zone.id);
			}
			createButton.setEnabled(true);
			break;
		case HOLE_STYLE_OTHER:
			buildOtherStyle();
			LogUtil.e("HOLE_STYLE_OTHER");
			break;
		}
	}
	
	private void buildNineHoleStyle()
	{
		View nineHoleStyleView = inflater.inflate(R.layout.score_prepare_style_9, nineHoleStyleLayout, false);
		nineHoleStyleLayout.addView(nineHoleStyleView);
		final GolfSelectView playStyleView = (GolfSelectView) nineHoleStyleView.findViewById(R.id.score_select_play_style);
		
		final LinearLayout playStyleLayout = (LinearLayout) nineHoleStyleView.findViewById(R.id.select_play_style);
		TextView onlyNineTextView = (TextView) nineHoleStyleView.findViewById(R.id.only_nine);
		TextView circleNineTextView = (TextView) nineHoleStyleView.findViewById(R.id.circle_nine);
		
		playStyleView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the row opens or closes the option list.
				if(playStyleLayout.getVisibility() == LinearLayout.GONE)
				{
					playStyleLayout.setVisibility(LinearLayout.VISIBLE);
				}else
				{
					playStyleLayout.setVisibility(LinearLayout.GONE);
				}
				
			}
		});
		
		onlyNineTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Either option sets playMode, closes the list and enables creation, since the
				// mode is then known.
				playMode = 0;
				playStyleView.rightText.setText("仅打9洞");
				playStyleLayout.setVisibility(LinearLayout.GONE);
				createButton.setEnabled(true);
				
			}
		});
		
		circleNineTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playMode = 1;
				playStyleView.rightText.setText("回打9洞");
				playStyleLayout.setVisibility(LinearLayout.GONE);
				createButton.setEnabled(true);
			}
		});
	}
	
	private void buildOtherStyle()
	{
		for(int i = 0 ; i < courseZones.size() ; i++)
		{
			final ScoreZoneModel zone = courseZones.get(i);
			otherStyleLayout.setVisibility(View.VISIBLE);
			View singleZoneView = inflater.inflate(R.layout.match_field_zone_item, otherStyleLayout,false);
			// Each zone row is 50dp tall, converted to pixels for the device.
			int itemHeight = DeviceUtil.getPixelFromDip(50f);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,itemHeight);
			otherStyleLayout.addView(singleZoneView, params);
			TextView zoneName = (TextView) singleZoneView.findViewById(R.id.zone_name);
			final ImageView checkBox = (ImageView) singleZoneView.findViewById(R.id.zone_check_box);
			zoneName.setText(courseZones.get(i).name);
			singleZoneView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Toggles the zone in selectedZones; the button stays enabled only while at
					// least one zone is selected.
					if(!isZoneSelected(zone))
					{
						selectedZones.add(zone);
						checkBox.setSelected(true);
					}else
					{
						selectedZones.remove(zone);
						checkBox.setSelected(false);
					}
					
					if(selectedZones.size() == 0)
					{
						createButton.setEnabled(false);
					}else
					{
						createButton.setEnabled(true);
					}
				}
			});
		}
	}
	
    // 判断该球区是否已被选中
    protected boolean isZoneSelected(ScoreZoneModel zone)
    {
       // Matches by id rather than by object identity.
       for(ScoreZoneModel selZone : selectedZones)
       {
    	   if(selZone.id == zone.id)
    	   {
    		   return true;
    	   }
       }
       return false;
    }
    
    // 用已选球区的id重建selectedZoneIds
    private void syncSelectedZoneIds()
    {
    	// Clears the list in place and refills it, so the id order follows the order in which
    	// zones were selected.
    	selectedZoneIds.removeAll(selectedZoneIds);
    	for(ScoreZoneModel zone : selectedZones)
    	{
    		selectedZoneIds.add(zone.id);
    	}
    }
	
	private boolean validateInput() {
		boolean result = true;
		String matchName = nameInfoBar.getEditorText().toString();
		// The name is checked first and the zones only when a name exists, so each click shows at
		// most one toast. An empty hole list, whether not yet loaded or failed, also blocks
		// creation.
		if(StringUtil.emptyOrNull(matchName))
		{
			UiUtil.showToast("请输入赛事名");
			result =  false;
		}else if(holes.size() == 0||this.selectedZoneIds.size() == 0)
		{
			UiUtil.showToast("请选择要打的球区");
			result = false;
		}
		return result;
		
	}


	
}
