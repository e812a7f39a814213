/*
 * Two-button dialog whose message has each run of digits highlighted in the theme color, and whose
 * buttons act by the dialog tag. onCreate reads the title, button texts, content, gravity, and the
 * previous dialog's tag and type from the model. onCreateView builds the styled text and wires the
 * two listeners. A few fixed tags get built-in actions: calling or dialing the service phone, or
 * starting a login that returns home. Any other tag is reported to a ButtonClickListener, target
 * fragment first, then activity. Below API 14 the labels and listeners are placed on the opposite
 * views.
 */
package com.ctrip.fun.fragment.dialog;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.manager.PhoneDialer;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.ctrip.fun.model.exchange.CtripLoginModel;
import com.ctrip.fun.util.ServicePhone;
import com.garnemex.golf.R;

import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CtripExcuteInfoDialogFragment extends CtripBaseDialogFragment {
    private TextView contentText;
    private TextView negativeButton;
    private TextView positiveButton;
    private View.OnClickListener positiveListener2;
    private View.OnClickListener negativeListener2;
    /**
     * Tag and type of the dialog this one replaced; only the negative button of the "content has
     * number" dialog uses them, to report back in that dialog's terms.
     */
    private String oldTag;
    private CtripDialogType oldType;
    public static CtripBaseDialogFragment newInstance(Bundle bundle){
        return newExcuteDialog(bundle);
    }

    public static CtripExcuteInfoDialogFragment newExcuteDialog(Bundle bundle){
        CtripExcuteInfoDialogFragment ctripDialog = new CtripExcuteInfoDialogFragment();
        ctripDialog.setArguments(bundle);
        return ctripDialog;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder mutable = (CtripDialogExchangeModel.CtripDialogExchangeModelBuilder)getArguments().
                    getSerializable(DIALOG_MODEL_KEY);
            CtripDialogExchangeModel model = mutable.creat();
            if(model!=null){
                tag = model.getTag();
                oldTag = model.getOldTag();
                oldType = model.getOldCtripDialogType();
                title = model.getDialogTitle();
                positiveText =model.getPostiveText();
                negativeText = model.getNegativeText();
                content = model.getDialogContext();
                // A gravity of -1 leaves the layout's own text gravity in place (see the check
                // below).
                gravity = model.getGravity();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_excute_layout, container, false);
        // Root clicks go to the base outside handler, which acts only when spaceable is true.
        dialogView.setOnClickListener(outsideClickListener);


        // Theme color handed to composeStr for the highlighted numbers.
        int colorr = getResources().getColor(R.color.golf_theme_color);
        contentText = (TextView)dialogView.findViewById(R.id.content_text);

        if(!StringUtil.emptyOrNull(content)){

            // Matches a digit run, optionally followed by non-space characters that end in a
            // digit, or a bare digit run: "Call 400-820 now" yields "400-820", because the space
            // stops \S*.
            Pattern pat = Pattern.compile("\\d+\\S*\\d|\\d+");
            String content1 = content;


            Matcher mat=pat.matcher(content1);
            List<String> numbers = new ArrayList<String>();
            while(mat.find()){
                numbers.add(mat.group());
            }

            if(numbers.size()>0){


                SpannableStringBuilder strBuilder = new SpannableStringBuilder();
                // Limit -1 keeps trailing empty pieces, so there is always one piece more than
                // matches. For "Call 400-820 now" the pieces are "Call " and " now"; piece 0 is
                // paired with "400-820", and the last piece with "".
                String [] strs = pat.split(content1, -1);
                for (int i = 0; i < strs.length; i++) {
                    LogUtil.d("login----strs111--->"+strs[i]);
                    CharSequence str2 = "";
                    if(i<numbers.size()){
                        str2 = numbers.get(i);
                    }
                    // Each piece is passed to StringUtil.composeStr with its paired number and
                    // colorr, and the returned spanned text is appended in order.
                    CharSequence result = StringUtil.composeStr(strs[i], str2, colorr);
                    LogUtil.d("login----result--->"+result);
                    strBuilder.append(result);
                }

                contentText.setText(strBuilder);
            }else{
                // Without any digit run the content is shown unchanged.
                contentText.setText(content);
            }
            if (gravity!=-1) {
                contentText.setGravity(gravity);
            }
        }

        negativeButton = (TextView)dialogView.findViewById(R.id.lef_btn);
        positiveButton = (TextView)dialogView.findViewById(R.id.right_btn);

        positiveListener2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment target = getTargetFragment();
                FragmentActivity activity = getActivity();
                // Closes first, then calls the service phone only inside a CtripBaseActivity; any
                // exception from the call shows a toast asking for phone permission.
                if (tag.equals("content has number")) {
                    removeFromManager();
                    if (activity != null && activity instanceof CtripBaseActivity) {
                        // 去拨打电话
                        try {
                            PhoneDialer.call(ServicePhone.getServicePhone());
                        } catch (Exception e) {
                            LogUtil.d("fdkllllllllllllllllllllllllllsj");
                            Toast.makeText(activity, "请先打开电话权限", 1000).show();
                        }
                    }
                } else if (tag.equals("voip common dialog")) {
                    // Unlike the default branch, this notifies the listener before removing the
                    // dialog.
                    if (getTargetFragment() != null && getTargetFragment() instanceof ButtonClickListener) {
                        ((ButtonClickListener) getTargetFragment()).onPositiveBtnClick(tag);
                    } else if (activity != null
                            && activity instanceof ButtonClickListener) {
                        ((ButtonClickListener) activity).onPositiveBtnClick(tag);
                    }
                    removeFromManager();
                } else if(tag.equals("voip error dialog")){
                    if (getActivity() != null && getActivity() instanceof CtripBaseActivity) {
                        // 去拨打电话
                        PhoneDialer.dial(ServicePhone.getServicePhone(),true, (CtripBaseActivity)getActivity());
                    }
                    removeFromManager();
                }else if(tag.equals("COMMON_LOGIN_AND_TO_HOMEl")){

                    // Starts login with a model flagged to go home afterwards, only when hosted by
                    // a CtripBaseActivity; the dialog closes either way.
                    if (getActivity() != null && getActivity() instanceof CtripBaseActivity) {
                        CtripLoginModel.LoginModelBuilder loginMo = new CtripLoginModel.LoginModelBuilder(1);
                        loginMo.setIsGoHome(true);
                        LoginHelper.startLogin(loginMo.creat(), activity);
                    }
                    removeFromManager();
                } else {
                    // Default: close, then report the positive click by tag to the target fragment
                    // or else the activity.
                    removeFromManager();
                    if (target != null
                            && target instanceof ButtonClickListener) {
                        ((ButtonClickListener) target).onPositiveBtnClick(tag);
                    } else if (activity != null
                            && activity instanceof ButtonClickListener) {
                        ((ButtonClickListener) activity).onPositiveBtnClick(tag);
                    }
                }
            }
        };
        negativeListener2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 退出
                if (tag.equals("content has number")) {
                    Fragment target = getTargetFragment();
                    FragmentActivity activity = getActivity();
                    removeFromManager();
                    // Reports as the replaced dialog would: SINGLE goes to
                    // SingleButtonListener.onSingleBtnClick, EXCUTE to
                    // ButtonClickListener.onNegtiveBtnClick, both with oldTag; any other old type
                    // gets no callback.
                    if (oldType == CtripDialogType.SINGLE) {
                        if (target != null && target instanceof SingleButtonListener) {
                            ((SingleButtonListener) target).onSingleBtnClick(oldTag);
                        } else if (activity != null
                                && activity instanceof SingleButtonListener) {
                            ((SingleButtonListener) activity).onSingleBtnClick(oldTag);
                        }
                    } else if(oldType == CtripDialogType.EXCUTE) {
                        if (target != null && target instanceof ButtonClickListener) {
                            ((ButtonClickListener) target).onNegtiveBtnClick(oldTag);
                        } else if (activity != null
                                && activity instanceof ButtonClickListener) {
                            ((ButtonClickListener) activity).onNegtiveBtnClick(oldTag);
                        }
                    }
                }else if(tag.equals("COMMON_LOGIN_AND_TO_HOMEl")){
                    // For the login-and-home dialog the negative button only closes, with no
                    // callback.
                    removeFromManager();
                }else{
                    Fragment target = getTargetFragment();
                    FragmentActivity activity = getActivity();
                    removeFromManager();
                    if (target != null
                            && target instanceof ButtonClickListener) {
                        ((ButtonClickListener) target).onNegtiveBtnClick(tag);
                    } else if (activity != null
                            && activity instanceof ButtonClickListener) {
                        ((ButtonClickListener) activity).onNegtiveBtnClick(tag);
                    }
                }
            }
        };

        // From API 14 the positive action sits on right_btn and the negative on lef_btn; empty
        // texts fall back to R.string.ok and R.string.cancel.
        if(android.os.Build.VERSION.SDK_INT >= 14){
            if(!StringUtil.emptyOrNull(positiveText)){
                positiveButton.setText(positiveText);
            }else{
                positiveButton.setText(R.string.ok);
            }
            positiveButton.setOnClickListener(positiveListener2);
            positiveButton.setBackgroundResource(R.drawable.btn_dialog_selector);
            if(!StringUtil.emptyOrNull(negativeText)){
                negativeButton.setText(negativeText);
            }else{
                negativeButton.setText(R.string.cancel);
            }
            negativeButton.setOnClickListener(negativeListener2);
            negativeButton.setBackgroundResource(R.drawable.btn_dialog_selector);
        }else{
            // Below API 14 the same labels and listeners go on the opposite views, so
            // positiveButton carries the negative action here.
            if(!StringUtil.emptyOrNull(positiveText)){
                negativeButton.setText(positiveText);
            }else{
                negativeButton.setText(R.string.ok);
            }
            negativeButton.setOnClickListener(positiveListener2);
            negativeButton.setBackgroundResource(R.drawable.btn_dialog_selector);
            if(!StringUtil.emptyOrNull(negativeText)){
                positiveButton.setText(negativeText);
            }else{
                positiveButton.setText(R.string.cancel);
            }
            positiveButton.setOnClickListener(negativeListener2);
            positiveButton.setBackgroundResource(R.drawable.btn_dialog_selector);
        }
        return dialogView;
    }
}
