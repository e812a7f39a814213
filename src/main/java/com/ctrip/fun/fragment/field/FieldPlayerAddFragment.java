/*
 * Lets the user pick the golf players for a round: the user's own row plus a list of friends
 * fetched from the server, with four players allowed by default. Row check marks live in the
 * adapter's map from row index to Boolean, and key -1 is kept for the self row. Friend rows are
 * matched to a shared cached list by friendId. Loading the friend list checks the rows already in
 * that cache, and the confirm button writes the checked players back into the cache and hands them
 * to the communicate listener. New friends come from a typed name or a picked contact, are created
 * on the server and are inserted at the top already checked, while the detail screen reports edits
 * and deletions back through the listener methods.
 */
package com.ctrip.fun.fragment.field;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ctrip.fun.adapter.CompatArrayAdapter;
import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.activity.score.ScoreContactActivity;
import com.ctrip.fun.fragment.CtripBaseFragment;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.dialog.CtripBaseDialogFragment;
import com.ctrip.fun.fragment.personal.GolfFriendDetailFragment;
import com.ctrip.fun.manager.DialogManager;
import com.ctrip.fun.manager.LoginHelper;
import com.ctrip.fun.model.ContactPersonModel;
import com.ctrip.fun.model.CtripDialogType;
import com.ctrip.fun.model.exchange.CtripDialogExchangeModel;
import com.ctrip.fun.share.ShareDialogHelper;
import com.ctrip.fun.util.ErrorMessages;
import com.ctrip.fun.util.UiUtil;
import com.ctrip.fun.widget.CommonRowWidget;
import com.ctrip.fun.widget.CtripEditText;
import com.garnemex.golf.R;

import ctrip.business.cache.SessionCache;
import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.score.response.ScoreFriendsListResponse;
import ctrip.business.util.LogUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;
import ctrip.viewcache.golf.CommonCacheBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the friend-change callbacks so the detail screen opened from a row can push edits and
 * deletions back into this list.
 */
public class FieldPlayerAddFragment extends CtripBaseFragment implements GolfFriendDetailFragment.FriendChangeListener{

    protected ListView playerList;
    
    protected FriendListAdapter friendAdapter;
    
    /**
     * Player added for the self row on confirm: either the cached entry with a non-positive
     * friendId, or a fresh model built from the session user.
     */
    protected FieldFriendModel selfModel;
    
    /**
     * Text colour for unchecked players; themeColor below marks checked ones. Both are read in
     * onCreate, before any row is drawn.
     */
    protected int titleColor;
    
    protected int themeColor;
    
    private CtripEditText playerEdit;

    /**
     * Upper bound on the confirmed selection, self included. It is read only through
     * getMaxPlayers, so subclasses can change it.
     */
    protected int maxPlayers=4;
    
    /**
     * Request code that ties the contact picker's result back to onActivityResult.
     */
    public static final int REQUEST_CONTACT=1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleColor = getResources().getColor(R.color.golf_title_color);
        themeColor=getResources().getColor(R.color.golf_theme_color);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.field_player_add_layout,null);
        initTitleBar(view);
        view.findViewById(R.id.player_add).setOnClickListener(clickListener);
        view.findViewById(R.id.contact_add).setOnClickListener(clickListener);
        playerEdit=(CtripEditText) view.findViewById(R.id.player_edit);
        playerEdit.setInputConfig(15, 0);
        playerList=(ListView) view.findViewById(R.id.player_list);
        // The adapter must exist before setupSelfRow runs, because setRowSelected writes the self
        // row's state into the adapter's map under key -1.
        friendAdapter=new FriendListAdapter(getActivity());
        playerList.setAdapter(friendAdapter);
        setupSelfRow(view);
        // Starts the network load; rows appear, and the list is shown, only when the callback
        // runs.
        loadFriendList();
        return view;
    }
    //添加新球友 或已有球友
    private View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks that UiUtil flags as too fast are dropped, so a double tap cannot send two
            // create requests.
            if(UiUtil.isRapidClick()){
                //防快速点击
            }else{
                Intent intent;
                switch(v.getId()){
                case R.id.player_add://添加新球友
                    String newPlayerName=playerEdit.getEditorText();
                    // An empty name shows a prompt dialog that can't be dismissed with back or an
                    // outside tap, instead of creating a friend.
                    if(TextUtils.isEmpty(newPlayerName)){
                         CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "");
                         builder.setBackable(false).setSpaceable(false)   .setDialogContext("请输入姓名");
                         DialogManager.showDialogFragment(getFragmentManager(), builder.creat(), null,(CtripBaseActivity)getActivity());
                    }else{
                        addPlayerByName(newPlayerName);
                        // The field is cleared right after the request is sent, not when it
                        // succeeds, so a failed create also leaves the field empty.
                        playerEdit.setEditorText("");
                    }
                    break;
                case R.id.contact_add:
                    intent=new Intent();
                    intent.setClass(getActivity(), ScoreContactActivity.class);
                    // The contact picker is started with KEY_NOT_EDIT set to true, and its choice
                    // comes back through onActivityResult under REQUEST_CONTACT.
                    intent.putExtra("KEY_NOT_EDIT", true);
                    startActivityForResult(intent, REQUEST_CONTACT);
                    break;
                }
            }
        }
    };
    //列表项点击，show球友详情
    private AdapterView.OnItemClickListener itemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            LogUtil.d("onItemClick----"+position);
            FieldFriendModel model=(FieldFriendModel) parent.getAdapter().getItem(position);
            showFriendDetail(model);
        }
    };
    //有名字的球友
    private void addPlayerByName(String name) {
        // A name typed in the field creates a friend with an empty phone number.
        String phone="";
       createFriend(name, phone);
    }
    /**
     * Shows a progress dialog, then asks the server to create a friend using the session token,
     * phone and name. The dialog is dismissed on both success and failure.
     */
    private void createFriend(final String name,final String phone){
        final CtripBaseDialogFragment progressDialog = DialogManager.showProcessDialog(
                (CtripBaseActivity) getActivity(),
                "",
                "请稍候...",
                "", true, false, false);
        String token=SessionCache.getInstance().getUserInfoResponse().token;
        ModuleManager.getGolfScoreMatchSender().sendGetCreateFriend( new IHttpSenderCallBack() {
            
            @Override
            public void onSuccess(Object response) {
                FieldFriendModel newFriend=(FieldFriendModel) response;
                handleCreated(newFriend);
            }
            
            // The server's model supplies the new friend's record, while name and phone are
            // overwritten with the values the user gave; a null response only dismisses the
            // dialog.
            public void handleCreated(FieldFriendModel newFriend){
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if(newFriend!=null){
                    newFriend.friendName=name;
                    newFriend.friendPhone=phone;
                    addFriendToList(newFriend);
                }
            }

            @Override
            public void onFail(ErrorResponseModel result) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // A failure shows the server's message through showLoadError, which skips empty
                // messages.
                showLoadError(ErrorMessages.getErrorMessage(result));
            }
        }, token, 
        phone, name, "","",0);
    }
    /**
     * Inserting at index 0 shifts every row down by one, so the checks are saved by friendId first
     * and re-applied after the insert. Example: rows [A checked, B unchecked]; after inserting N
     * they are [N, A, B], syncCheckedState finds A's id in preList and checks index 1, then index
     * 0 is checked for N.
     */
    protected void addFriendToList(FieldFriendModel newFriend){
        List<FieldFriendModel> preList=getSelectedFriends();
        friendAdapter.insert(newFriend, 0);
        friendAdapter.notifyDataSetChanged();
        syncCheckedState(preList);
        friendAdapter.setChecked(0, true);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("onActivityResult-----"+this);
      switch(requestCode){
      case REQUEST_CONTACT:
          // A cancelled picker, or a result without a contact model, does nothing; a picked
          // contact is created on the server like a typed name.
          if (Activity.RESULT_OK==resultCode){
                ContactPersonModel model=(ContactPersonModel) data.getSerializableExtra("KEY_CONTACT_MODEL");
                if(model!=null){
                    createFriend(model.name, model.phone);
                }
          }
          break;
      default:
          // Other request codes go to the base class unchanged.
          super.onActivityResult(requestCode, resultCode, data);
      } 
    }
    //本人行
    protected void setupSelfRow(View content) {
        CommonRowWidget widget = (CommonRowWidget) content.findViewById(R.id.mySelf);
        widget.setBackgroundResource(R.drawable.white_top_bottom_rect);
        widget.setCheckable(true);
        String name=SessionCache.getInstance().getUserInfoResponse().userName;
        if(TextUtils.isEmpty(name)){
            name="本人";
        }else{
            name+="(本人)";
        }
        widget.setLeftRightText(name, "");
        widget.setLeftDrawable(getResources().getDrawable(R.drawable.com_checkbox_selector));
        widget.getLeftView().setCompoundDrawablePadding(20);
        widget.setLeftClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setRowSelected(v,!v.isSelected());
            }
        });
        // The self row starts checked only when the cached selection already holds an entry with a
        // non-positive friendId. That cached object is then reused as selfModel, so a later
        // confirm puts the same instance back.
        FieldFriendModel local=findLocalFriend();
        setRowSelected(widget.getLeftView(), local!=null);
        if(local==null){
            // With no cached self entry, a new model is built from the session's mobile phone and
            // the labelled name, and friendId keeps its default.
            local=new FieldFriendModel();
            //本人电话
            local.friendPhone=SessionCache.getInstance().getUserInfoResponse().mobilePhone;
            local.friendName=name;
        }
        selfModel=local;
    }

    /**
     * Sets the row's selected flag and colour and records the state in the adapter map under key
     * -1, where confirmSelection reads it. Friend rows use indexes 0 and up, so -1 never collides
     * with them.
     */
    protected void setRowSelected(View v,boolean selected){
        v.setSelected(selected);
        ((TextView)v).setTextColor(v.isSelected()?themeColor:titleColor);
        friendAdapter.setChecked(-1, v.isSelected());
    }
    /**
     * Returns the selection list stored in CommonCacheBean under MY_FRIEND_LIST; every caller gets
     * that same list object, so clearing it or adding to it changes the cache. On first use an
     * empty list is created and stored.
     */
    protected List<FieldFriendModel> getCachedFriends(){
        Object selected=CommonCacheBean.getInstance().getValue(CommonCacheBean.CommonCacheKeyEnum.MY_FRIEND_LIST);
        List<FieldFriendModel> result;
        if(selected==null){
            result=new ArrayList<FieldFriendModel>();
            CommonCacheBean.getInstance().putValue(CommonCacheBean.CommonCacheKeyEnum.MY_FRIEND_LIST, result);
        }
        else{
            result=(List<FieldFriendModel>)selected;
        }
        return result;
    }
    /**
     * Called from onFriendDeleted: drops the first cached entry with the deleted friendId,
     * re-syncs row checks from the cache and passes the removed cached model to the listener. The
     * break right after the removal keeps the for-each loop from running on.
     */
    private void onFriendAdded(FieldFriendModel newFriend){
        List<FieldFriendModel> selected=getCachedFriends();
        for(FieldFriendModel selectedModel:selected){
            if(selectedModel.friendId==newFriend.friendId){
                selected.remove(selectedModel);
                refreshSelection();
                mCommunicateListener.onCommunicate(this,  selectedModel);
                break;
            }
        }
    }
    /**
     * Forwards an edited friend to the listener only when its friendId is in the cached selection;
     * edits to unselected friends go no further.
     */
    private void notifyFriendUpdated(FieldFriendModel newFriend){
        List<FieldFriendModel> selected=getCachedFriends();
        for(FieldFriendModel selectedModel:selected){
            if(selectedModel.friendId==newFriend.friendId){
                mCommunicateListener.onCommunicate(this, newFriend);
                break;
            }
        }
    }
    protected void initTitleBar(View content){
        content.findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The back arrow acts like the hardware back key, while the confirm text on the
                // right calls confirmSelection.
                sendKeyBackEvent();
            }
        });
        ((TextView)content.findViewById(R.id.name)).setText("选择打球人");
        ((ImageView)content.findViewById(R.id.right)).setVisibility(View.GONE);
        TextView confirmTxt=((TextView)content.findViewById(R.id.right_txt));
        confirmTxt.setVisibility(View.VISIBLE);
        confirmTxt.setText("完成");
        confirmTxt.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                confirmSelection();
            }
        });
    }
    /**
     * Collects, in row order, the adapter items whose index maps to true in the checked map.
     * Indexes missing from the map count as unchecked, and the self row's key -1 lies outside the
     * loop, so it is never included.
     */
    protected List<FieldFriendModel> getSelectedFriends(){
        List<FieldFriendModel> selected=new ArrayList<FieldFriendModel>();
        selected.clear();
        HashMap<Integer, Boolean> checkedStates=friendAdapter.getCheckedStates();
        for(int i=0;i<friendAdapter.getCount();i++){
            if(checkedStates!=null&&checkedStates.size()>0 && checkedStates.containsKey(i)&&checkedStates.get(i)){
                selected.add(friendAdapter.getItem(i));
            }
        }
        return selected;
    }
    protected String getMaxPlayerTip(){
        return "最多只能添加四个打球人";
    }
    /**
     * Builds the candidate list as self (when key -1 is true and selfModel is set) followed by the
     * checked friends, then checks its size. Example with the default limit: self plus four
     * friends makes five, which is over four, so a dialog appears and both the cache and the
     * listener are left untouched.
     */
    protected void confirmSelection() {
        List<FieldFriendModel> selected=getCachedFriends();
        HashMap<Integer, Boolean> checkedStates=friendAdapter.getCheckedStates();
        List<FieldFriendModel> selectForGroup = new ArrayList<FieldFriendModel>();
        selectForGroup.clear();
        if (checkedStates.get(-1) != null && checkedStates.get(-1) && selfModel != null) {
        	selectForGroup.add(selfModel);//预防自己不在列表里面
        }
        selectForGroup.addAll(getSelectedFriends());
        if (selectForGroup.size() > getMaxPlayers()) {
  			DialogManager.showSingleDialog((CtripBaseActivity) getActivity(), "add_friend_list", "添加打球人失败", getMaxPlayerTip(), getString(R.string.yes_i_konw), false, true);
  			return;
  		}
        // Only a selection within the limit replaces the cache contents in place, so the next
        // opening of this screen re-checks the same players.
        selected.clear();
        selected.addAll(selectForGroup);
        for(int i=0;i<selected.size();i++){
            LogUtil.d("cache_list:"+selected.get(i).friendName);
        }
        // The screen closes only when the listener returns true; with no listener the cache is
        // still updated, but the screen stays open.
        if(mCommunicateListener!=null){
            if(mCommunicateListener.onCommunicate(this, selectForGroup)){
                dismissSelf();
            }
        }
    }
    
    protected int getMaxPlayers(){
        return maxPlayers;
    }
    private boolean containsFriend(List<FieldFriendModel> list,FieldFriendModel testSubject){
        //现有的判断规则为id全相同
        boolean res=false;
        for(FieldFriendModel model:list){
            if(model.friendId==testSubject.friendId){
                res=true;
                break;
            }
        }
        return res;
    }
    /**
     * Array adapter for friend rows that also owns the checked map. Its keys are row indexes, not
     * friend ids, so any insert or removal must be followed by syncCheckedState.
     */
    public class FriendListAdapter extends CompatArrayAdapter<FieldFriendModel> {
        private LayoutInflater inflater;
        private HashMap<Integer,Boolean> checkedStates;
        public FriendListAdapter(Context context){
            super(context, 0);
            inflater = LayoutInflater.from(context);
            checkedStates=new HashMap<Integer, Boolean>();
        }
        public void setChecked(int index,boolean checked){
            checkedStates.put(index, checked);
        }
        public HashMap<Integer, Boolean> getCheckedStates() {
            return checkedStates;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FieldFriendModel rowModel=getItem(position);
            FriendViewHolder itemView;
            if(convertView==null){
                convertView=inflater.inflate(R.layout.field_player_add_widget, parent, false);
                itemView=new FriendViewHolder(convertView);
                convertView.setTag(itemView);
            }else{
                itemView=(FriendViewHolder) convertView.getTag();
            }
            // Holders are reused across rows, so friend and position are reset on every call; this
            // keeps the detail arrow and the check toggle pointing at the row now shown.
            itemView.setFriend(rowModel);
            if(itemView!=null&&checkedStates!=null&&rowModel!=null){
                itemView.bind(rowModel,  checkedStates.get(position), position);
            }
            return convertView;
        }

        class FriendViewHolder   {
             public TextView nameText; 
             private View inviteButton;
             public ImageView checkIcon;
             private FieldFriendModel friend;
             private int position;
             public FriendViewHolder(View view){ 
                 nameText=(TextView) view.findViewById(R.id.left_txt);
                 checkIcon=(ImageView) view.findViewById(R.id.click);
                 inviteButton=view.findViewById(R.id.inviteBtn);
                 view.findViewById(R.id.check_layout).setOnClickListener(new View.OnClickListener() {
                     
                     @Override
                     public void onClick(View v) {
                         // A tap flips the icon directly and writes the new state to the map under
                         // the holder's current position, so no data-set refresh is needed.
                         setCheckedState(!checkIcon.isSelected());
                         LogUtil.d("click.isSelected()----"+checkIcon.isSelected());
                         checkedStates.put(position, checkIcon.isSelected());
                     }
                 });
                 view.findViewById(R.id.right_arrow).setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        showFriendDetail(friend);
                    }
                });
                // The invite button opens the share dialog with a fixed title, download link and
                // message, with the friend-circle option hidden.
                inviteButton.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        ShareDialogHelper.ShareExchangeModel extra = new ShareDialogHelper.ShareExchangeModel();
                        extra.title = "爱玩高尔夫";
                        extra.shareUrl = "http://pages.golf-app.example/golf/download/index.html";
                        extra.content = "Hi，我已在用爱玩高尔夫了~订场约球、比赛记分、海外打球旅游应有尽有！快下载<爱玩高尔夫:http://pages.golf-app.example/golf/download/index.html>加入我们吧!";
                        extra.hideWeixinFriendCircle = true;
                        ShareDialogHelper.show(
                                (CtripBaseActivity) getActivity(),
                                getFragmentManager(), extra);
                    }
                });
             }
             public void setFriend(FieldFriendModel friend){
                 this.friend = friend;
             }
             public void bind(FieldFriendModel friend,boolean checked,int position){
                 nameText.setText(friend.friendName);
                 setCheckedState(checked);
                 this.position=position;
                 // An isAiWan equal to 1 hides the invite button; any other value shows it.
                 if(1 == friend.isAiWan){
                     inviteButton.setVisibility(View.GONE);
                 }else{
                     inviteButton.setVisibility(View.VISIBLE);
                 }
             }
             /**
              * Checked rows use themeColor and unchecked rows titleColor, matching the self row's
              * colouring.
              */
             private void setCheckedState(boolean checked){
                 checkIcon.setSelected(checked);
                 if(checked){
                     nameText.setTextColor(themeColor);
                 }else{
                     nameText.setTextColor(titleColor);
                 }
             }
        }
    }
    /**
     * Replaces the content with the friend's detail screen, registering this fragment as listener
     * and target, so edits and deletions come back through onFriendEdited and onFriendDeleted.
     */
    protected void showFriendDetail(FieldFriendModel friend){
        GolfFriendDetailFragment friendFragment = GolfFriendDetailFragment.newInstance(friend, true);
        friendFragment.setListener(this);
        friendFragment.setTargetFragment(this, getId());
        FragmentHelper.replaceInContent(getFragmentManager(), friendFragment,
                "GolfFriendDetailFragment");
    }
    /**
     * Returns the first cached entry with a friendId of zero or below, or null if there is none; a
     * non-positive id is how this class recognises the user's own entry.
     */
    protected FieldFriendModel findLocalFriend(){
        List<FieldFriendModel> friendIds=getCachedFriends();
        for(FieldFriendModel model:friendIds){
            if(model.friendId<=0){
                return model;
            }
        }
        return null;
    }
    
    /**
     * Re-applies the cached selection to the rows by friendId.
     */
    private void refreshSelection(){
        List<FieldFriendModel> preList=getCachedFriends();
        syncCheckedState(preList);
    }
    
    /**
     * For each row index, clears its check and then sets it again if any model in preList shares
     * the row's friendId. Key -1 is never touched, so the self row's state survives. Example:
     * preList ids {7} and row ids [3, 7] give states {0: false, 1: true}.
     */
    private void syncCheckedState(List<FieldFriendModel> preList){
        for(int i=0;i<friendAdapter.getCount();i++){
            friendAdapter.setChecked(i, false);
            FieldFriendModel friend = friendAdapter.getItem(i);
            for(FieldFriendModel selected:preList){
                if (selected.friendId == friend.friendId) {
                    friendAdapter.setChecked(i, true);
                    break;
                }
            }
        }
    }
    
    /**
     * Shows a progress dialog tagged friendlist_progress and requests the friend list for the
     * session token. The list view is shown once the request finishes, except on a 401 while
     * isInValid() is false.
     */
    protected void loadFriendList(){
        final CtripBaseDialogFragment progressDialog = DialogManager.showProcessDialog(
                (CtripBaseActivity) getActivity(),
                "",
                "请稍候...",
                "friendlist_progress", true, false, false);
        String token=SessionCache.getInstance().getUserInfoResponse().token;
        ModuleManager.getGolfScoreMatchSender().sendGetFriendsList( new IHttpSenderCallBack() {
            
            @Override
            public void onSuccess(Object response) {
                ScoreFriendsListResponse tmpResponse=(ScoreFriendsListResponse) response;
                handleFriendsList(tmpResponse);
            }
            
            public void handleFriendsList(ScoreFriendsListResponse tmpResponse){
                if(tmpResponse!=null){
                    List<FieldFriendModel> friendList=tmpResponse.friendList;
                    // The subclass hook runs before the rows are added, so a subclass sees the
                    // server list before it reaches the adapter.
                    onFriendsLoaded(friendList);
                    friendAdapter.addAll(friendList);
                    // Rows are checked from the cached selection only after they are in the
                    // adapter, since syncCheckedState walks adapter indexes.
                    refreshSelection();
                    friendAdapter.notifyDataSetChanged();
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                playerList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(ErrorResponseModel result) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // A 401 shows the token-invalid login dialog only when isInValid() is false; in
                // that branch the list stays hidden and no error dialog appears.
                if(result.code==401&&!isInValid()){
                    LoginHelper.buildTokenInvalidDialog((CtripBaseActivity)getActivity());
                }else{
                    playerList.setVisibility(View.VISIBLE);
                    showLoadError(ErrorMessages.getErrorMessage(result));
                }
            }
        }, token); 
    }
    protected void onFriendsLoaded(List<FieldFriendModel> friendList){
     //子类实现
    }
    
    /**
     * Shows an error dialog only for a non-empty message and only while the fragment is still
     * attached to an activity.
     */
    protected void showLoadError(String error){
        if(!TextUtils.isEmpty(error)){
            if(getActivity()!=null){
                DialogManager.showSingleDialog((CtripBaseActivity)getActivity(), "get_friend_list", "获取联系人失败", error,getResources().getString(R.string.yes_i_konw), false,true);
            }
        }
    }
    /**
     * Removes the first row with the deleted id. The checked friends are saved before the removal
     * because every later index shifts up by one; they are then re-applied by id, and the cached
     * selection is updated through onFriendAdded.
     */
    @Override
    public void onFriendDeleted(int id) {
        for(int i=0;i<friendAdapter.getCount();i++){
            FieldFriendModel friend=friendAdapter.getItem(i);
            if(friend.friendId==id){
                List<FieldFriendModel> preList=getSelectedFriends();
                friendAdapter.remove(friend);
                syncCheckedState(preList);
                friendAdapter.notifyDataSetChanged();
                onFriendAdded(friend);
                break;
            }
        }
    }
    @Override
    public void onFriendEdited(FieldFriendModel friendModel) {
        for(int i=0;i<friendAdapter.getCount();i++){
            FieldFriendModel friend=friendAdapter.getItem(i);
            if(friend.friendId==friendModel.friendId){
                friend.friendName=friendModel.friendName;
                friend.friendPhone=friendModel.friendPhone;
                friend.friendEmail=friendModel.friendEmail;
                friend.sex=friendModel.sex;
                friend.playerId= friendModel.playerId;
                friend.birthday=friendModel.birthday;
                friend.sex=friendModel.sex;
                friend.handicap=friendModel.handicap;
                friend.tee=friendModel.tee;
                notifyFriendUpdated(friend);
            }
        }
        friendAdapter.notifyDataSetChanged();
    }
    
    }
