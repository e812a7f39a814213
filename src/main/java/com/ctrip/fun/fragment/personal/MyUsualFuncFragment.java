/*
 * Common-functions menu: onCreateView inflates the layout, makes the left navigation act as back,
 * and attaches one shared click listener to four entries. The listener drops rapid repeat taps and
 * dispatches on the view id. The friend entry starts a native activity; the passenger, address and
 * invoice entries open H5 pages through openH5Page, which builds the URL from the golf module
 * path.
 */
package com.ctrip.fun.fragment.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ctrip.fun.activity.base.GolfMyFriendActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.h5.url.WebAppPaths;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.GolfSelectView;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

/**
 * 常用功能Fragment
 */
public class MyUsualFuncFragment extends CtripBaseFragment {
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps that UiUtil.isRapidClick flags are ignored, so a quick double tap does not open
            // two screens.
            if (UiUtil.isRapidClick()) {
                return;
            }
            // Ids with no matching case fall to default and do nothing.
            switch ((v.getId())) {
            case R.id.my_friend:
                Intent friendIntent = new Intent(getActivity(),
                        GolfMyFriendActivity.class);
                startActivity(friendIntent);
                break;
            case R.id.my_passenger:
                // Each page id becomes the route after the "#" in the H5 URL built by openH5Page.
                openH5Page("golfpackageplayerlist");
                break;
            case R.id.my_address:
                openH5Page("golfaddresslist");
                break;
            case R.id.my_invoice_title:
                openH5Page("golfinvoicelist");
                break;

            default:
                break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.my_usual_func_layout,
                null);
        NavigationLayout navigationLayout = (NavigationLayout) containerView
                .findViewById(R.id.navigation);
        navigationLayout.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKeyBackEvent();
            }
        });

        // 我的好友
        containerView.findViewById(R.id.my_friend).setOnClickListener(
                itemClickListener);
        // 我的常用乘机人
        containerView.findViewById(R.id.my_passenger).setOnClickListener(
                itemClickListener);
        // The address and invoice entries are cast to GolfSelectView, while the two above are used
        // as plain views; all four share itemClickListener.
        GolfSelectView address = (GolfSelectView) containerView
                .findViewById(R.id.my_address);
        address.setOnClickListener(itemClickListener);
        GolfSelectView invoice_title = (GolfSelectView) containerView
                .findViewById(R.id.my_invoice_title);
        invoice_title.setOnClickListener(itemClickListener);
        return containerView;
    }

    private void openH5Page(String pageId) {
        String path = WebAppPaths.getModulePath("golf");
        // For module path P and page id golfaddresslist, the URL is P +
        // "index.html#golfaddresslist?type=native". The page id is also passed as the last
        // argument, with an empty string before it.
        String url = path + "index.html#" + pageId + "?type=native";
        H5Navigator.openH5Container(getActivity(), url, "", pageId);
    }

    private Handler refreshHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent("GOLF_ACTION_SETTINGS_VERSION");
            getActivity().sendBroadcast(intent);
            goHome(0);
        }

    };
}
