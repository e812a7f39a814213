/*
 * Shows the signed-in user's game prizes in a paged list. onCreateView builds the navigation, list
 * and loading views, wires them into a ListPagingHelper, and starts loadPrizeList at once.
 * loadPrizeList sends the session token to the golf sender. On success it hands gameRewardList to
 * the paging helper; a 401 failure opens the token-invalid dialog, and other failures show an
 * error through the helper. Tapping a row opens a detail fragment for that game with a callback
 * that reloads the whole list. PrizeAdapter binds each row through a view holder that turns status
 * codes into labels, colors and button state, and fills the row's reward views.
 */
package com.ctrip.fun.fragment.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;
import com.ctrip.fun.adapter.CompatArrayAdapter;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.ImageLoaderUtil;
import com.ctrip.fun.util.ListPagingHelper;
import com.ctrip.fun.widget.CommonListView;
import com.ctrip.fun.widget.CtripLoadingLayout;
import com.ctrip.fun.widget.NavigationLayout;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.score.model.ScoreRewardModel;
import ctrip.business.user.MyPrizeListResponse;
import ctrip.business.user.model.PrizeModel;
import ctrip.business.util.DateUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;

import java.util.List;

/**
 * 我的中奖信息Fragment
 */
public class MyPrizeListFragment extends CtripBaseFragment {

    /**
     * These view and helper fields are assigned in onCreateView, and loadPrizeList uses them, so
     * loadPrizeList must not run before onCreateView has set them.
     */
    private PrizeAdapter adapter;
    private CommonListView listView;
    private ListPagingHelper listHelper;
    private CtripLoadingLayout loadingLayout;
    /**
     * Created once per fragment and shared by every reward icon load in bindRewards.
     */
    private DisplayImageOptions imageOptions = ImageLoaderUtil
            .createDefaultOptions();
    /**
     * bind reads both colors: grayColor for the disabled receive states and themeColor for the
     * claimable one.
     */
    private int grayColor;
    private int themeColor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The colors are resolved before the first load starts, so they are set before any row is
        // bound.
        grayColor = getResources().getColor(io.rong.imkit.R.color.golf_gray_9);
        themeColor = getResources().getColor(R.color.golf_theme_color);
        View containerView = inflater.inflate(R.layout.my_prize_list, null);
        NavigationLayout navigationLayout = (NavigationLayout) containerView
                .findViewById(R.id.navigation);
        navigationLayout.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKeyBackEvent();
            }
        });
        // The list and loading views are held in locals while being wired, then copied into the
        // fields before the paging helper is built.
        CtripLoadingLayout loadingLayout = (CtripLoadingLayout) containerView
                .findViewById(R.id.loading);

        CommonListView listView = (CommonListView) containerView
                .findViewById(R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    final int position, long id) {
                // The model is read from the adapter attached to the list, so the clicked position
                // maps to the item that adapter holds.
                PrizeModel bean = (PrizeModel) parent.getAdapter().getItem(
                        position);
                MyPrizeDetailFragment prizeFragment = new MyPrizeDetailFragment();
                Bundle args = new Bundle();
                // The detail fragment receives only the game id and name, under these two keys.
                args.putInt("KEY_GAME_ID", bean.gameId);
                args.putString("KEY_GAME_NAME",
                        bean.gameName);
                prizeFragment.setArguments(args);
                prizeFragment
                        .setFragmentCommunicateListener(new FragmentCommunicateListener() {

                            // Any message from the detail fragment reloads the full list with a
                            // new request, which shows the loading layout again.
                            @Override
                            public boolean onCommunicate(Fragment previous,
                                    Object params) {
                                loadPrizeList();
                                return false;
                            }
                        });
                // Replaces the activity's content area with the detail fragment, using the
                // fragment's own tag name.
                FragmentHelper.replaceInContent(getActivity()
                        .getSupportFragmentManager(), prizeFragment,
                        prizeFragment.getTagName());
            }
        });
        this.loadingLayout = loadingLayout;
        this.listView = listView;
        adapter = new PrizeAdapter(getActivity());
        // The helper takes the adapter, list and loading layout, and is later used to show data or
        // errors.
        listHelper = new ListPagingHelper();
        listHelper.setLoadingLayout(loadingLayout);
        listHelper.setAdapter(adapter);
        listHelper.setLoadingLayout(loadingLayout);
        listHelper.setListView(listView);
        listHelper.setPromptText(getResources().getString(R.string.no_more));

        // The first request starts as soon as the views exist; the detail callback reuses the same
        // method for reloads.
        loadPrizeList();
        return containerView;
    }

    private void loadPrizeList() {
        // The loading indicator is shown before every request, including reloads.
        loadingLayout.showLoading();
        // Requires a cached user info response. The token is read again on each call, so a reload
        // uses the current session.
        String token = SessionCache.getInstance().getUserInfoResponse().token;
        ModuleManager.getGolfSender().sendGetMyPrizeList(
                new IHttpSenderCallBack() {
                    @Override
                    public void onSuccess(Object responseModel) {
                        MyPrizeListResponse resp = (MyPrizeListResponse) responseModel;
                        handleResponse(resp);
                    }

                    public void handleResponse(MyPrizeListResponse resp) {
                        // A null response returns early and leaves the list and loading layout
                        // unchanged.
                        if (resp == null)
                            return;
                        List<PrizeModel> datas = resp.gameRewardList;
                        listHelper.showData(datas, true);
                    }

                    @Override
                    public void onFail(ErrorResponseModel errorResponseModel) {
                        // Returns early when isInValid reports true, so no dialog or error view is
                        // touched.
                        if (isInValid())
                            return;
                        // Code 401 is HTTP Unauthorized. It leads to the token-invalid dialog
                        // instead of the inline error, and the cast requires the host activity to
                        // be a CtripBaseActivity.
                        if (errorResponseModel.code == 401) {
                            LoginHelper
                                    .buildTokenInvalidDialog((CtripBaseActivity) getActivity());
                        } else {
                            // The message is replaced with user-facing text from ErrorMessages
                            // before the helper displays it.
                            errorResponseModel.message = ErrorMessages
                                    .getErrorMessage(errorResponseModel);
                            listHelper.showError(errorResponseModel);
                        }
                    }
                }, token);
    }

    class PrizeAdapter extends CompatArrayAdapter<PrizeModel> {
        private LayoutInflater inflater;

        protected PrizeAdapter(Context context) {
            // The resource id passed is 0 because getView inflates its own row layout.
            super(context, 0);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Convert-view recycling: a new row and holder are created only when nothing is
            // recycled. A reused row gets its holder back from the tag, so bind must reset every
            // view it touches.
            View view = convertView;
            PrizeViewHolder holder = null;
            if (convertView == null) {
                view = inflater.inflate(R.layout.my_prize_widget, null);
                holder = new PrizeViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (PrizeViewHolder) view.getTag();
            }
            PrizeModel t = getItem(position);
            holder.bind(t);
            return view;
        }

        class PrizeViewHolder {
            /** 比赛名称 **/
            private TextView gameNameView;
            /** 比赛状态 **/
            private TextView gameStatusView;
            /** 比赛时间 **/
            private TextView gameDateView;
            /** 球场名称 **/
            private TextView courseNameView;
            /** 奖品过期时间 **/
            private TextView prizeOverDateView;
            /** 奖品领取 **/
            private TextView receiveButton;
            /** 奖品明细 **/
            private LinearLayout prizeDetailLayout;
            /** 奖品明细的ScrollView **/
            private View prizeDetailScroller;
            /** 分割线 **/
            private View dividerView;
            /** 当前浏览数据 **/
            private PrizeModel prize;

            /**
             * The row's views are looked up once per inflated row and reused on every later bind.
             */
            protected PrizeViewHolder(View containerView) {
                gameNameView = (TextView) containerView
                        .findViewById(R.id.gameName);
                gameStatusView = (TextView) containerView
                        .findViewById(R.id.gameStatus);
                gameDateView = (TextView) containerView
                        .findViewById(R.id.gameDate);
                courseNameView = (TextView) containerView
                        .findViewById(R.id.courseName);
                prizeOverDateView = (TextView) containerView
                        .findViewById(R.id.prizeOverDate);
                dividerView = containerView.findViewById(R.id.line);
                receiveButton = (TextView) containerView
                        .findViewById(R.id.receiveBtn);
                prizeDetailLayout = (LinearLayout) containerView
                        .findViewById(R.id.prizeDetailLayout);
                prizeDetailScroller = containerView
                        .findViewById(R.id.prizeDetailScroller);
            }

            public void bind(PrizeModel bean) {
                // The gray background is the default, kept for status 3 and for any other code; an
                // unknown code also gets an empty label.
                int statusBackground = R.drawable.gray_full_corner;
                prize = bean;
                gameNameView.setText(bean.gameName);
                String gameStatus = "";
                if (1 == bean.gameStatus) {
                    gameStatus = "未开始";
                    statusBackground = R.drawable.green_bg_btn_normal;
                } else if (2 == bean.gameStatus) {
                    gameStatus = "直播中";
                    statusBackground = R.drawable.yellow1_full_corner;
                } else if (3 == bean.gameStatus) {
                    gameStatus = "已结束";
                }
                gameStatusView.setText(gameStatus);
                gameStatusView.setBackgroundResource(statusBackground);
                // gameStartDate is treated as milliseconds and shown only as year, month and day.
                String date = DateUtil.getDateStrWithFormatByMilliSeconds(
                        bean.gameStartDate, "yyyy年M月d日");
                gameDateView.setText(date);
                // rewardStatus: 奖品状态 1：未领取，2：已领取，3：已过期，4：已作废
                if (bean.rewardStatus == 1) {
                    receiveButton.setText("领取");
                    receiveButton.setTextColor(themeColor);
                    receiveButton.setEnabled(true);
                } else if (bean.rewardStatus == 2) {
                    receiveButton.setText("已领取");
                    receiveButton.setTextColor(grayColor);
                    receiveButton.setEnabled(false);
                } else if (bean.rewardStatus == 3) {
                    receiveButton.setText("已过期");
                    receiveButton.setTextColor(grayColor);
                    receiveButton.setEnabled(false);
                } else if (bean.rewardStatus == 4) {
                    receiveButton.setText("已作废");
                    receiveButton.setTextColor(grayColor);
                    receiveButton.setEnabled(false);
                }
                courseNameView.setText(bean.courseName);
                // overDate is shown as received, with no date formatting.
                prizeOverDateView.setText("过期时间: " + bean.overDate);
                bindRewards(bean.rewardList);
            }

            private void bindRewards(List<ScoreRewardModel> rewardList) {
                // A null list counts as size 0, so it hides the divider and detail scroller just
                // like an empty list.
                final int size = rewardList == null ? 0 : rewardList.size();
                if (size > 0) {
                    dividerView.setVisibility(View.VISIBLE);
                    prizeDetailScroller.setVisibility(View.VISIBLE);
                    // Removes the reward views added when this recycled row was bound to an
                    // earlier item, so rewards do not pile up across binds.
                    prizeDetailLayout.removeAllViewsInLayout();
                    for (int i = 0; i < size; i++) {
                        ScoreRewardModel bean = rewardList.get(i);
                        // Each reward gets its own inflated view showing its name, icon and count;
                        // for example, num 3 is shown as "x3".
                        View view = inflater.inflate(
                                R.layout.prize_detail_info_widget, null);
                        ((TextView) view.findViewById(R.id.rewardName))
                                .setText(bean.rewardName);
                        ImageView iconView = (ImageView) view
                                .findViewById(R.id.rewardIcon);
                        // The icon loads through the shared ImageLoader with the fragment's
                        // options, and a listener that applies FIT_XY scaling.
                        ImageLoader.getInstance().displayImage(bean.imageUrl,
                                iconView, imageOptions,
                                ImageLoaderUtil
                                        .createListener(ImageView.ScaleType.FIT_XY));
                        ((TextView) view.findViewById(R.id.rewardNum))
                                .setText("x" + bean.num);
                        prizeDetailLayout.addView(view);
                    }
                } else {
                    // With no rewards, the scroller is hidden; any old children stay in
                    // prizeDetailLayout but are not visible.
                    dividerView.setVisibility(View.GONE);
                    prizeDetailScroller.setVisibility(View.GONE);
                }
            }
        }
    }
}
