/*
 * Abstract form for entering a golf partner's name, phone, email, gender, handicap and tee colour.
 * Subclasses persist the values through saveData, reading the protected fields that this class
 * fills in. onCreate reads the prefilled name, phone and entry channel from the arguments and
 * fixes the five tee colours. onCreateView builds a tee option row for each colour, and hides the
 * email, gender, handicap and tee inputs when the channel is PHOTO_SCORE. The save button runs
 * validateInput, which reads the inputs, checks them in order and reaches saveData through
 * submitPlayer only when every check passes.
 */
package com.ctrip.fun.fragment.score;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ctrip.fun.enumclass.FieldChooseFromChannel;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.util.ScoreColorStyle;
import com.ctrip.fun.manager.InputMethodHelper;
import com.ctrip.fun.util.BlankCheckUtil;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.CtripEditableInfoBar;
import com.ctrip.fun.widget.GolfSelectView;
import com.ctrip.fun.widget.GolfTitleView;
import com.garnemex.golf.R;

import ctrip.business.util.DeviceUtil;
import ctrip.business.util.StringUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PlayerManageFragment extends CtripBaseFragment implements View.OnClickListener {
	/**
	 * Argument keys for the name and phone the form starts with.
	 */
	private static final String NAME_ARG_KEY = "PLAYER_NAME_TAG";
	private static final String PHONE_ARG_KEY = "PLAYER_PHONE_TAG";

	/**
	 * The values that are stored in the gender field.
	 */
	public class Gender {
		public final static int MALE = 1;
		public final static int FEMALE = 0;
	}
	
	protected String playerName;
	protected String playerPhone;
	protected String playerEmail;
	protected GolfTitleView titleView;
	protected CtripEditableInfoBar nameBar;
	protected CtripEditableInfoBar phoneBar;
	protected CtripEditableInfoBar emailBar;
	protected GolfSelectView genderSelect;
	protected GolfSelectView teeSelect;
	protected Button saveButton;
	protected RelativeLayout handicapLayout;
	protected EditText handicapEdit;
	
	/**
	 * Used when the fragment has no arguments.
	 */
	protected FieldChooseFromChannel channel = FieldChooseFromChannel.LIVE_SCORE;
	protected int handicap = 0;
	protected int gender = Gender.MALE;
	protected int defaultTeeColor = 0;	
	/**
	 * Stays 0 until a tee row is tapped, then holds that row's ScoreColorStyle key.
	 */
	protected int selectedTeeColor;
	protected ScoreColorStyle teeColorConfig = new ScoreColorStyle();
	
	/**
	 * Display order of the tee options; it is filled in onCreate, which must run before
	 * onCreateView iterates it.
	 */
	private ArrayList<Integer> teeColorKeys = new ArrayList<Integer>();
	private LinearLayout genderOptionsLayout;
	private LinearLayout teeOptionsLayout;
	private Animation showAnim;
	private Animation hideAnim;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle b = getArguments();
		if(b != null) {
			playerName = b.getString(NAME_ARG_KEY);
			playerPhone = b.getString(PHONE_ARG_KEY);
			// Bundle.getInt returns 0 for an absent key, so a missing channel maps to the first
			// enum constant, and an index beyond values() throws ArrayIndexOutOfBoundsException.
			int fieldChannel = b.getInt("KEY_FIELD_CHOOSE_FROM_CHANNEL");
			channel = FieldChooseFromChannel.values()[fieldChannel];
			
		}

		// The order of these five adds is the top-to-bottom order of the tee rows.
		teeColorKeys.add(ScoreColorStyle.colorGold);
		teeColorKeys.add(ScoreColorStyle.colorBlack);
		teeColorKeys.add(ScoreColorStyle.colorBlue);
		teeColorKeys.add(ScoreColorStyle.colorWhite);
		teeColorKeys.add(ScoreColorStyle.colorRed);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.score_edit_friend_fragment, null);
		titleView = (GolfTitleView) view.findViewById(R.id.score_choose_condition_title);
		nameBar = (CtripEditableInfoBar) view.findViewById(R.id.name);
		phoneBar = (CtripEditableInfoBar) view.findViewById(R.id.phone);
		emailBar = (CtripEditableInfoBar) view.findViewById(R.id.email);
		View genderLayout = view.findViewById(R.id.gender_layout);
		View teeLayout = view.findViewById(R.id.tee_layout);
		genderSelect = (GolfSelectView) view.findViewById(R.id.gender);
		teeSelect = (GolfSelectView) view.findViewById(R.id.tee_ground);
		handicapLayout = (RelativeLayout) view.findViewById(R.id.handicap_layout);
		handicapEdit = (EditText) view.findViewById(R.id.handicap_et);
		genderOptionsLayout = (LinearLayout) view.findViewById(R.id.gender_select_layout);
		teeOptionsLayout = (LinearLayout) view.findViewById(R.id.tee_select_layout);
		saveButton = (Button) view.findViewById(R.id.save_player_btn);
		saveButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				validateInput();
			}
		});
		
		bindSelectListeners();
		bindTitleClick();
		// Loaded once and reused for every show and hide of the tee dropdown.
		showAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.golf_top_show);
		hideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.golf_top_hide);
		//bind tee color options
		for(int i = 0; i < teeColorKeys.size(); i++) {
			View teeColorView = inflater.inflate(R.layout.score_teecolor_item, null);
			ImageView teeColorImg = (ImageView) teeColorView.findViewById(R.id.tee_color_img);
			TextView teeColorText = (TextView) teeColorView.findViewById(R.id.tee_color);
			// Captured as a final value so each row's click listener records its own colour key,
			// not the loop's last one.
			final Integer colorKey = teeColorKeys.get(i);
			teeColorText.setText(teeColorConfig.colorNames.get(colorKey));
			teeColorImg.setBackgroundDrawable(teeColorConfig.cornerDrawables.get(colorKey));
			// The 40dp row height is converted to pixels, while the 10 left margin below is passed
			// as raw pixels.
			int teeColorItemHeight = DeviceUtil.getPixelFromDip(40);
			android.widget.RelativeLayout.LayoutParams colorItemParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, teeColorItemHeight);
			colorItemParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			colorItemParams.setMargins(10, 0, 0, 0);
			teeOptionsLayout.addView(teeColorView, colorItemParams);
			//处理 分割线
			if(i != teeColorKeys.size() - 1) {
				// A divider follows every row except the last, so five colours give four 0.5dp
				// lines.
				View line = new View(getActivity());
				line.setBackgroundColor(getActivity().getResources().getColor(R.color.all_page_bg));
				RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						DeviceUtil.getPixelFromDip(0.5f));
				teeOptionsLayout.addView(line, lineParams);
			}
			teeColorView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A tap shows the colour name in the tee selector, hides the dropdown with its
					// animation and records the key.
					setTeeName(teeColorConfig.colorNames.get(colorKey));
					teeOptionsLayout.clearFocus();
					teeOptionsLayout.startAnimation(hideAnim);
					teeOptionsLayout.setVisibility(View.GONE);
					selectedTeeColor = colorKey;
				}
			});
		}
		
		//是否是照片扫分
		if(channel!=null && channel==FieldChooseFromChannel.PHOTO_SCORE){
			// For PHOTO_SCORE only the name and phone inputs stay visible.
			emailBar.setVisibility(View.GONE);
			genderLayout.setVisibility(View.GONE);
			handicapLayout.setVisibility(View.GONE);
			teeLayout.setVisibility(View.GONE);
		}
		return view;
	}
	
	private void bindTitleClick(){
		titleView.setOnTitleClickListener(new GolfTitleView.OnTitleClickListener() {
			
			@Override
			public void onLeftClick(View v) {
			}

			@Override
			public void onTitleClick(View v) {								
			}

			@Override
			public void onRightClick(View v) {
				// Only the right title button acts: it hides the keyboard for the name input,
				// while the left and title clicks do nothing here.
				if (nameBar != null) {
					InputMethodHelper.hideSoftInput(nameBar.getmEditText());
				}
			}
		});
	}
	
	/**
	 * Stops at the first failure with a toast, in this order: empty name, empty phone, a phone
	 * that is not exactly 11 characters (a 10-character entry fails), then a non-empty email that
	 * isValidEmail rejects. When all checks pass, empty handicap text becomes 0; any other text
	 * goes to Integer.parseInt, which throws NumberFormatException on text such as "12.5".
	 */
	protected void validateInput() {
		playerName = nameBar.getEditorText();
		playerPhone = phoneBar.getEditorText();
		playerEmail = emailBar.getEditorText();
		String handicapStr = handicapEdit.getText().toString();
		if(BlankCheckUtil.isNullOrEmpty(playerName)) {
			UiUtil.showToast("请填写姓名");
		} else if(BlankCheckUtil.isNullOrEmpty(playerPhone)) {
			UiUtil.showToast("请填写手机号码");
		} else if(playerPhone.length() != 11) {
			UiUtil.showToast("请填写正确的手机号码");
		} else if(playerEmail != null && playerEmail.length() > 0 && isValidEmail(playerEmail) != 1){
			UiUtil.showToast("您输入的邮箱有误，请重新输入");
		} else {
			if(StringUtil.emptyOrNull(handicapStr)) {
				handicap = 0;
			} else {
				handicap = Integer.parseInt(handicapStr);
			}
			submitPlayer();
		}
	}

	private void submitPlayer() {
		// Hides the keyboard, then hands off to the subclass; this is reached only after
		// validateInput succeeds.
		InputMethodHelper.hideSoftInput(nameBar.getmEditText());
		saveData();
	}

	private void bindSelectListeners() {
		genderSelect.setOnClickListener(this);
		handicapLayout.setOnClickListener(this);
		teeSelect.setOnClickListener(this);
	}	
	
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.gender:
				// The option listeners are attached each time the dropdown opens; picking an
				// option sets the label, closes the dropdown and records the gender.
				if (genderOptionsLayout.getVisibility() == View.GONE) {
					genderOptionsLayout.setVisibility(View.VISIBLE);
					TextView male = (TextView) genderOptionsLayout.findViewById(R.id.gender_male);
					TextView female = (TextView) genderOptionsLayout.findViewById(R.id.gender_female);
					male.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {								
							genderSelect.rightText.setText("男");
							genderOptionsLayout.setVisibility(View.GONE);
							gender = Gender.MALE;
						}
					});
					
					female.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							genderSelect.rightText.setText("女");
							genderOptionsLayout.setVisibility(View.GONE);
							gender = Gender.FEMALE;
						}
					});
				} else {
					genderOptionsLayout.setVisibility(View.GONE);
				}
				break;
			case R.id.handicap_layout:
				// Select-all on focus means that typing replaces the current handicap instead of
				// appending to it.
				handicapEdit.setSelectAllOnFocus(true);
				InputMethodHelper.showSoftInput(handicapEdit);
				break;
			case R.id.tee_ground:
				// Toggles the tee dropdown and plays the matching animation in either direction.
				if(teeOptionsLayout.getVisibility() == View.GONE) {
					teeOptionsLayout.clearFocus();
					teeOptionsLayout.startAnimation(showAnim);
					teeOptionsLayout.setVisibility(View.VISIBLE);
				} else {
					teeOptionsLayout.clearFocus();
					teeOptionsLayout.startAnimation(hideAnim);
					teeOptionsLayout.setVisibility(View.GONE);
				}
				
				break;			
		}
		
	}
	
	private void setTeeName(String name) {
		teeSelect.rightText.setText(name);
	}
	
	
	//由子类保存球友信息
	protected abstract void saveData();
	
	public static int isValidEmail(String email) {
	      String strPattern = "\\S+@(\\S+\\.)+[\\S]{1,6}";
	      Pattern p = Pattern.compile(strPattern);
	      Matcher m = p.matcher(email);
	      return m.matches()?1:0;
	}
}
