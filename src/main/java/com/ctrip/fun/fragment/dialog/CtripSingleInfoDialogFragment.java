/*
 * One-button message dialog with an optional title, content text whose digit runs are highlighted
 * in the theme color, and a single button. The button closes the dialog and reports the tag to a
 * SingleButtonListener, target fragment first, then activity. onCreate reads the title, button
 * text, content and gravity from the model after the base reads shared fields; onCreateView builds
 * the views from those fields.
 */
package com.ctrip.fun.fragment.dialog;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.garnemex.golf.R;

import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CtripSingleInfoDialogFragment extends CtripBaseDialogFragment {
    public static CtripBaseDialogFragment newInstance(Bundle bundle){
        return newSingleDialog(bundle);
    }
    public static CtripSingleInfoDialogFragment newSingleDialog(Bundle bundle){
        CtripSingleInfoDialogFragment ctripDialog = new CtripSingleInfoDialogFragment();
        ctripDialog.setArguments(bundle);
        return ctripDialog;
    }



    private TextView contentText;
    private TextView singleButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder mutable = (CtripDialogExchangeModel.CtripDialogExchangeModelBuilder)getArguments().
                    getSerializable(DIALOG_MODEL_KEY);
            CtripDialogExchangeModel model = mutable.creat();
            if(model!=null){
                tag = model.getTag();
                title = model.getDialogTitle();
                // Button label; when empty, the layout's own label is kept.
                singleText =model.getSingleText();
                content = model.getDialogContext();
                gravity = model.getGravity();
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View singleDialog = inflater.inflate(R.layout.dialog_error_layout, container, false);
        // Root clicks go to the base outside handler, which closes only when spaceable is true.
        singleDialog.setOnClickListener(outsideClickListener);
        TextView titleText = (TextView)singleDialog.findViewById(R.id.title);
        // The title view is made visible only for a non-empty title; otherwise it keeps the
        // layout's visibility.
        if(!TextUtils.isEmpty(title)){
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }

        contentText = (TextView)singleDialog.findViewById(R.id.content_text);
        int colorr = getResources().getColor(R.color.golf_theme_color);
        if(!TextUtils.isEmpty(content)){

            // Same digit-run pattern as the two-button dialog: "Room 12 at 9:30" yields "12" and
            // "9:30".
            Pattern pat = Pattern.compile("\\d+\\S*\\d|\\d+");
            String content1 = content;
            Matcher mat=pat.matcher(content1);
            List<String> numbers = new ArrayList<String>();
            while(mat.find()){
                numbers.add(mat.group());
            }

            if(numbers.size()>0){
                SpannableStringBuilder strBuilder = new SpannableStringBuilder();
                // Limit -1 keeps the trailing empty piece: "Room 12 at 9:30" splits into "Room ",
                // " at " and "", three pieces for two numbers, so the last piece is paired with
                // "".
                String [] strs = pat.split(content1, -1);
                for (int i = 0; i < strs.length; i++) {
                    LogUtil.d("login----strs111--->"+strs[i]);
                    CharSequence str2 = "";
                    // Guards the final piece, which has no number after it.
                    if(i<numbers.size()){
                        str2 = numbers.get(i);
                    }
                    // Each piece, its paired number and the theme color go to
                    // StringUtil.composeStr, and the results are appended in order.
                    CharSequence result = StringUtil.composeStr(strs[i], str2, colorr);
                    LogUtil.d("login----result--->"+result);
                    strBuilder.append(result);
                }
                contentText.setText(strBuilder);
            }else{
                contentText.setText(content);
            }
            // Unlike the two-button dialog there is no -1 check, so the model's gravity is always
            // applied when content is shown.
            contentText.setGravity(gravity);
        }
        singleButton = (TextView)singleDialog.findViewById(R.id.single_btn);
        singleButton.setClickable(true);
        if(!TextUtils.isEmpty(singleText)){
            singleButton.setText(singleText);
        }
        singleButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Fragment target = getTargetFragment();
                FragmentActivity activity = getActivity();
                // Removal happens before the listener runs; target and activity were captured just
                // above so they are still available.
                removeFromManager();
                if(target!=null && target instanceof SingleButtonListener){
                    ((SingleButtonListener)target).onSingleBtnClick(tag);
                }else if(activity!=null && activity instanceof SingleButtonListener){
                    ((SingleButtonListener)activity).onSingleBtnClick(tag);
                }
            }
        });
        return singleDialog;
    }
}
