/*
 * Shows a course's detail page from a FieldDetailInfoModel that is already in the arguments, so no
 * request is made and the loading layout is hidden at once. onCreateView fills the highlights, the
 * summary, a block of labelled parameters, the address and the phone line, and it attaches taps
 * that open a map at the course location or dial a number. When no model was passed, only the
 * title bar is set up.
 */
package com.ctrip.fun.fragment.field;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.component.map.Poi;
import com.ctrip.fun.component.map.ScenicSpotsMapActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.manager.PhoneDialer;
import com.ctrip.fun.model.FieldDetailInfoModel;
import com.ctrip.fun.util.ServicePhone;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.garnemex.golf.R;

import ctrip.business.util.StringUtil;

public class GolfFieldDetailInfoFragment extends CtripBaseFragment {

    public static final String FIELD_ID_KEY = "KEY_FIELD_ID";
    public static final String FIELD_NAME_KEY = "KEY_FIELD_NAME";
    public static final String FIELD_LAT_KEY = "KEY_FIELD_LAT";
    public static final String FIELD_LON_KEY = "KEY_FIELD_LON";
    public static final String DETAIL_MODE_KEY = "KEY_FIELD_DETAIL_MODE";

    /**
     * Null when the fragment has no arguments or the key is absent; onCreateView then fills no
     * fields.
     */
    private FieldDetailInfoModel detailModel;

    private CtripLoadingLayout loadingLayout;

    /**
     * Indexed in step with parameterValues in onCreateView: label i is printed beside value i.
     */
    private String[] parameterLabels = new String[] {
            "球场类型 ",
            "球道长度 ",
            "球场洞数 ",
            "球场附加 ",
            "球场面积 ",
            "建立时间 ",
            "球场设计 ",
            "果岭草种 ",
    };

    private String[] teeTypes = new String[] {
            "黑Tee",
            "蓝Tee",
            "白Tee",
            "红Tee",
    };

    /**
     * Sets no arguments, so the caller must supply the model under DETAIL_MODE_KEY or the page
     * stays empty.
     */
    public static GolfFieldDetailInfoFragment newInstance() {
        return new GolfFieldDetailInfoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            detailModel = (FieldDetailInfoModel) args.getSerializable(DETAIL_MODE_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View infalte = inflater.inflate(R.layout.golf_field_detail_info_layout, null);
        loadingLayout = (CtripLoadingLayout) infalte.findViewById(R.id.loading_layout);
        // Hidden right away because all data is already in detailModel.
        loadingLayout.hideLoading();

        initTitleBar(infalte);

        LinearLayout featureView = (LinearLayout) infalte.findViewById(R.id.feature_title_layout);
        // Clears the layout's existing children so that only the highlights added below appear.
        featureView.removeAllViews();
        if (detailModel != null) {
            String[] hightLights = new String[] {
                    detailModel.highlight1, detailModel.highlight2, detailModel.highlight3
            };
            for (int i = 0; i < hightLights.length; i++) {
                String s = hightLights[i];
                // Empty or null highlights are skipped; if only highlight2 is set, a single
                // TextView is added.
                if (!TextUtils.isEmpty(s)) {
                    TextView tv = (TextView) inflater.inflate(R.layout.golf_field_detail_info_title_text, null);
                    tv.setText(s);
                    featureView.addView(tv);
                }
            }

            TextView summary = (TextView) infalte.findViewById(R.id.summary);
            summary.setText(detailModel.introduce);

            TextView parameters = (TextView) infalte.findViewById(R.id.parameters);
            // Sized from parameterLabels so that each index pairs one value with its label.
            String[] parameterValues = new String[parameterLabels.length];
            parameterValues[0] = detailModel.courseType;
            // Numeric fields are joined with a suffix or with "", so they are never empty and
            // their lines always appear, even for 0.
            parameterValues[1] = detailModel.fairwayLength + "码";
            parameterValues[2] = detailModel.holeCount + "洞";
            parameterValues[3] = detailModel.extra;
            parameterValues[4] = detailModel.area + "";
            parameterValues[5] = detailModel.foundedTime;
            parameterValues[6] = detailModel.designer;
            parameterValues[7] = detailModel.greenGlass;
            StringBuffer info = new StringBuffer();
            for (int i = 0; i < parameterValues.length; i++) {
                String s = parameterValues[i];
                if (!TextUtils.isEmpty(s)) {
                    // Each shown entry is written as the label, a space, a colon, a space and the
                    // value.
                    info.append(parameterLabels[i]).append(" ").append(":").append(" ").append(s);
                    // A newline follows every shown entry except index 7. If only values 0 and 2
                    // are present, the text is "label0 : v0\nlabel2 : v2\n".
                    if (i != parameterValues.length - 1) {
                        info.append("\n");
                    }
                }
            }

            parameters.setText(info);

            infalte.findViewById(R.id.address_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads lat and lng from detailModel at click time and passes them to Poi
                    // as strings.
                    ScenicSpotsMapActivity.startWithPoi(getActivity(), new Poi(detailModel.courseId, detailModel.name,
                            String.valueOf(detailModel.lat), String.valueOf(detailModel.lng), 0.0d, 0.0d),
                            detailModel.address);
                }
            });

            TextView address = (TextView) infalte.findViewById(R.id.address_txt);
            address.setText(detailModel.address);

            // Stays empty when phone1 is null or empty, which tells the click handler to use the
            // service phone.
            String phoneNumberTemp = "";
            TextView phoneNumber = (TextView) infalte.findViewById(R.id.phone_txt);
            if (StringUtil.emptyOrNull(detailModel.phone1)) {
                phoneNumber.setText("暂无号码,联系客服");
            } else {
                phoneNumberTemp += detailModel.phone1;
                phoneNumber.setText(detailModel.phone1 + "(球场)");
            }
            // A final copy is needed because the anonymous listener captures it, and
            // phoneNumberTemp is reassigned above.
            final String phoneForCall = phoneNumberTemp;
            infalte.findViewById(R.id.phone_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Falls back to the service hotline when the course has no phone number
                    PhoneDialer.dial("".equals(phoneForCall) ? ServicePhone.getServicePhone() : phoneForCall, true, (CtripBaseActivity) getActivity());
                }
            });
        }

        return infalte;
    }

    /**
     * Sets up the title bar: the left button sends a back event, the title is fixed text, and the
     * right icon is hidden.
     */
    private void initTitleBar(View root) {
        root.findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKeyBackEvent();
            }
        });

        ((TextView) root.findViewById(R.id.name)).setText("球场详情");
        ((ImageView) root.findViewById(R.id.right)).setVisibility(View.GONE);
    }
}
