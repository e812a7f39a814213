/*
 * Debug screen that inflates a test layout, registers itself as click listener on five buttons
 * and, in onClick, switches on the view id to open an environment screen, seed or change locally
 * stored notifications, or launch the course search. The private test methods each build either an
 * IHttpSenderCallBack handed to a sender from ModuleManager with fixed sample arguments, or a raw
 * Volley request put on the queue from VolleyRequestManager. Sender results arrive in onSuccess as
 * a plain Object and are cast to the type each call expects; failures go to showError or are
 * dropped. Every raw Volley request is tagged with the empty string, so onDestroyView can cancel
 * all pending ones with a single cancelAll call.
 */
package com.ctrip.fun.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ctrip.fun.BaseApplication;
import com.ctrip.fun.activity.field.GolfFieldSearchActivity;
import com.ctrip.fun.enumclass.GolfFromChannel;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.h5.H5Navigator;
import com.ctrip.fun.h5.url.H5PayURL;
import com.ctrip.fun.h5.url.H5TravelURL;
import com.ctrip.fun.model.exchange.H5JumpModel;
import com.garnemex.golf.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.comm.core.impl.CommunityFactory;

import ctrip.business.BaseBusinessBean;
import ctrip.business.storage.LocalStore;
import ctrip.business.storage.UserInfoDao;
import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessConfig;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.field.FieldCityResponse;
import ctrip.business.field.FieldDetailResponse;
import ctrip.business.field.FieldLowPriceCalendarResponse;
import ctrip.business.field.FieldSearchListResponse;
import ctrip.business.field.model.FieldCityModel;
import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.field.model.FieldListModel;
import ctrip.business.other.AdvResponse;
import ctrip.business.other.VersionUpdateResponse;
import ctrip.business.other.model.AdvModel;
import ctrip.business.other.model.GiftModel;
import ctrip.business.other.model.InsidePublicSmsModel;
import ctrip.business.payment.OrderCreateResponse;
import ctrip.business.score.response.ScoreFriendsListResponse;
import ctrip.business.user.UserInfoResponse;
import ctrip.business.user.UserVerifyResponse;
import ctrip.business.util.LogUtil;
import ctrip.business.util.StringUtil;
import ctrip.sender.ErrorResponseModel;
import ctrip.sender.businesstype.ModuleManager;
import ctrip.sender.http.IHttpSenderCallBack;
import ctrip.sender.http.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GolfTestFunctionFragment extends CtripBaseFragment implements View.OnClickListener {
    /**
     * Plain holder pairing a numeric code with a message; as a non-static inner class, each
     * instance can only be created through a fragment instance and keeps a reference to it.
     */
    class CodeMessage {
        public int code;
        public String message;
    }

    private EditText phoneEdit, codeEdit, passwordEdit;
    private EditText nicknameEdit, emailEdit, remarkEdit;
    /**
     * smsIdEdit is the one edit field bound in onCreateView; the button0_3 branch of onClick
     * parses its text as the id of the notification to update.
     */
    private EditText smsIdEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; passing true would attach it a second time.
        View rootView = inflater.inflate(R.layout.com_test_layout, container, false);
        smsIdEdit = (EditText) rootView.findViewById(R.id.smsId);
        // Each registered button lands in onClick, which picks the action from the view id.
        rootView.findViewById(R.id.button0_0).setOnClickListener(this);
        rootView.findViewById(R.id.button0_2).setOnClickListener(this);
        rootView.findViewById(R.id.button0_3).setOnClickListener(this);
        rootView.findViewById(R.id.button0_4).setOnClickListener(this);
        rootView.findViewById(R.id.button0_5).setOnClickListener(this);
        return rootView;
    }

    private void emptyTest() {
    }

    private void testModifyPassword() {
        IHttpSenderCallBack call = new IHttpSenderCallBack() {
            @Override
            public void onSuccess(Object response) {
                // The cast assumes the sender delivers a UserVerifyResponse for this call; any
                // other type throws ClassCastException here before handleResponse runs.
                handleResponse((UserVerifyResponse) response);
            }

            public void handleResponse(UserVerifyResponse response) {
                onVerifyDone();
            }

            @Override
            public void onFail(ErrorResponseModel error) {
                // Failures are shown as a toast with the server's code and message through
                // showError.
                showError(error);
            }
        };
        // Success and failure both come back through the single callback object built above.
        ModuleManager.getGolfSender().sendGetModifyPassword(call, "13234567891", "123456", "12345678");
    }

    private void testLogin() {
        IHttpSenderCallBack call = new IHttpSenderCallBack() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((UserInfoResponse) response);
            }

            // Runs on a successful login: it rebuilds the session state from the response, then
            // persists what is needed to log in again later.
            public void handleResponse(UserInfoResponse response) {
                LogUtil.d("id:" + response.uid + ",name:" + response.userName);

                // The cache is cleared before the new entries are put, so nothing from a previous
                // session survives; doing it afterwards would wipe the values just stored.
                SessionCache.getInstance().clear();
                SessionCache.getInstance().put(SessionCache.SessionCacheEnum.userInfoModel, response);
                // The login status is stored next to the user model so later code can tell a
                // member login from other states.
                SessionCache.getInstance().put(SessionCache.SessionCacheEnum.loginStatusEnum, SessionCache.LoginStatusEnum.MemberLogin);
                // User id and name are mirrored into BusinessController attributes as well as the
                // session cache.
                BusinessController.setAttribute(CacheKeyEnum.user_id, response.uid);
                BusinessController.setAttribute(CacheKeyEnum.user_name, response.userName);

                // The auto-login flag and the token go to persistent user settings, unlike the
                // session cache entries above.
                UserInfoDao.setUserSetting(UserInfoDao.autoLoginKey, "T");
                UserInfoDao.setUserSetting("auth_info", response.token);

                // The toast shows the user id, for example "登陆成功:59" for uid 59.
                showMessage("登陆成功:" + response.uid);
            }

            @Override
            public void onFail(ErrorResponseModel error) {
                showError(error);
            }
        };

        String userVersion = BusinessController.getAttribute(CacheKeyEnum.user_version);
        BusinessController.getAttribute(CacheKeyEnum.uuid);
        StringUtil.getOsVersion();
        String pwd = BusinessConfig.DEFAULT_PASSWORD;
    }


    private void testValidatePhone() {
        IHttpSenderCallBack call = new IHttpSenderCallBack() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((UserVerifyResponse) response);
            }

            public void handleResponse(UserVerifyResponse response) {
                onVerifyDone();
            }

            @Override
            public void onFail(ErrorResponseModel error) {
                showError(error);
            }
        };
        // The phone and code are read from the edit fields at the moment of sending, so later
        // typing does not change a request already in flight.
        ModuleManager.getGolfSender().sendGetValidatePhone(call, phoneEdit.getEditableText().toString(), codeEdit.getEditableText().toString(), 1);
    }

    private void onVerifyDone() {
    }

    private void testGetVerifyCode() {
        IHttpSenderCallBack call = new IHttpSenderCallBack() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((UserVerifyResponse) response);
            }

            public void handleResponse(UserVerifyResponse response) {
                // Appending "" turns the numeric code into text before the suffix is added; a code
                // of 0 shows "0-----UserVerifyResponse".
                showMessage(response.code + "" + "-----UserVerifyResponse");
            }

            @Override
            public void onFail(ErrorResponseModel error) {
                showError(error);
            }
        };
        ModuleManager.getGolfSender().sendGetVerifyCode(call, phoneEdit.getEditableText().toString(), 1);
    }

    @Override
    public void onClick(View v) {
        // Each case matches a button id from the inflated layout; an unmatched id falls to default
        // and does nothing.
        switch (v.getId()) {
            case R.id.button0_0:
                EnvTestFragment fragment = new EnvTestFragment();
                // The current content is swapped for a new EnvTestFragment, passing
                // "EnvTestFragment" as its tag.
                FragmentHelper.replaceInContent(getFragmentManager(), fragment, "EnvTestFragment");
                break;

            case R.id.button0_1:
                //友盟
                CommunityFactory.getCommSDK(getActivity()).openCommunity(getActivity());
                break;
            case R.id.button0_2:
                // Builds five sample notifications with ids 3 to 7: x runs 0..4, so ids are 3+0
                // through 3+4.
                List<InsidePublicSmsModel> insidePublicSmsModels = new ArrayList<>();
                for (int x = 0; x < 5; x++) {
                    InsidePublicSmsModel insidePublicSms = new InsidePublicSmsModel();
                    insidePublicSms.id = 3 + x;
                    insidePublicSmsModels.add(insidePublicSms);
                }
                // The list is passed to LocalStore for syncing; the second argument is null.
                LocalStore.syncNotifications(insidePublicSmsModels, null);
                break;
            case R.id.button0_3:
                // Integer.valueOf throws NumberFormatException for empty or non-numeric text, so
                // the field must hold a decimal integer before this button is pressed.
                LocalStore.updateNotificationStatus(Integer.valueOf(smsIdEdit.getEditableText().toString()), 0);
                break;
            case R.id.button0_4:
                // Applies status 1 to every stored notification in one call, where button0_3 sets
                // status 0 on a single id.
                LocalStore.markAllNotificationsStatus(1);
                break;
            case R.id.button0_5:
                // The intent is built from the application context but started through the hosting
                // activity.
                Intent intent = new Intent(BaseApplication.getInstance().getApplicationContext(), GolfFieldSearchActivity.class);
                // The channel is sent as the enum ordinal, so the receiver must map the int back
                // to GolfFromChannel; reordering the enum constants changes the value sent.
                intent.putExtra("KEY_FROM_CHANNEL", GolfFromChannel.GOLF_FIELD.ordinal());
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }
    }


    private void testScorePhotoDetail() {
        // The token is read from the cached user info; if getUserInfoResponse returns null, this
        // line throws NullPointerException, so a login response must already be in SessionCache.
        String token = SessionCache.getInstance().getUserInfoResponse().token;
        List<String> fileNameList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Builds "file0:storage/sdcard1/scorephoto/score0.jpg" and
            // "file1:storage/sdcard1/scorephoto/score1.jpg" for i = 0 and 1.
            fileNameList.add("file" + i + ":storage/sdcard1/scorephoto/score" + i + ".jpg");
        }

        ModuleManager.getGolfSender().sendScorePhotoDetail(new IHttpSenderCallBack() {
            @Override
            public void onFail(ErrorResponseModel error) {

            }

            @Override
            public void onSuccess(Object response) {
                // The result is only cast to BaseBusinessBean; handleResponse does nothing with
                // it.
                handleResponse((BaseBusinessBean) response);
            }

            public void handleResponse(BaseBusinessBean response) {
            }

        }, token, 2, fileNameList, 771, "2014-12-27", 1, "13234567893", 1, "");


    }

    private void testShareOrderPoint() {
        // Same precondition as above: the token comes from the cached user info and needs a prior
        // login.
        String token = SessionCache.getInstance().getUserInfoResponse().token;
        int orderType = 1;
        long orderNo = 1038062664;

        ModuleManager.getGolfSender().sendShareOrderPoint(new IHttpSenderCallBack() {
            @Override
            public void onFail(ErrorResponseModel error) {

            }

            @Override
            public void onSuccess(Object response) {
                // The share-order result is cast to GiftModel; a different type would throw
                // ClassCastException.
                handleResponse((GiftModel) response);
            }

            public void handleResponse(GiftModel response) {
            }

        }, token, orderType, orderNo);

    }

    private void testCreateFriend() {
        IHttpSenderCallBack call = new IHttpSenderCallBack() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((FieldFriendModel) response);
            }

            public void handleResponse(FieldFriendModel response) {
                // The toast echoes both ids from the created friend, for example "onSuccess!
                // playerId =59, friendId = 51".
                CharSequence msg = "onSuccess!" + " playerId =" + response.playerId + ", friendId = " + response.friendId;
                // getActivity() is used directly here, unlike the showMessage helpers that check
                // it for null first.
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(ErrorResponseModel error) {

            }
        };

        ModuleManager.getGolfScoreMatchSender().sendGetCreateFriend(call, "test", "13000000001", "张三", "friend1@mail.example", "2014", 1);
    }

    private void testFriendsList() {
        IHttpSenderCallBack call = new IHttpSenderCallBack() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((ScoreFriendsListResponse) response);
            }

            public void handleResponse(ScoreFriendsListResponse response) {
                CharSequence msg = "onSuccess";
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                // Each friend is logged with its player id, friend id and name; a null friendList
                // would throw NullPointerException in this loop.
                for (FieldFriendModel model : response.friendList) {
                    LogUtil.e("playerId = " + model.playerId + " friendId = " + model.friendId + " friendName =" + model.friendName);
                }
            }

            @Override
            public void onFail(ErrorResponseModel error) {

            }
        };
        ModuleManager.getGolfScoreMatchSender().sendGetFriendsList(call, "test");
    }

    private void testDeleteFriend() {
        String friendId = "58";
        IHttpSenderCallBack call = new IHttpSenderCallBack() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((FieldFriendModel) response);
            }

            public void handleResponse(FieldFriendModel response) {
                LogUtil.e("sendDeleteFriend onSuccess");
            }

            @Override
            public void onFail(ErrorResponseModel error) {
            }
        };
        // The friend id goes to sendDeleteFriend as a String, while sendEditFriend below takes it
        // as an int.
        ModuleManager.getGolfScoreMatchSender().sendDeleteFriend(call, friendId, "test");
    }

    private void testEditFriend() {
        int friendId = 51;
        int uid = 59;
        IHttpSenderCallBack call = new IHttpSenderCallBack() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((FieldFriendModel) response);
            }

            public void handleResponse(FieldFriendModel response) {

            }

            @Override
            public void onFail(ErrorResponseModel error) {

            }
        };
        // Sends the edit with fixed ids 51 and 59 and fixed contact details; success and failure
        // are both ignored.
        ModuleManager.getGolfScoreMatchSender().sendEditFriend(call, "test", friendId, uid, "13000000002", "李四", "friend2@mail.example", "1988", 1);
    }

    private void testH5TravelJump() {
        // The builder fields must be set before creator() is called, because the model is produced
        // from their values at that point.
        H5JumpModel.H5JumpModelBuilder builder = new H5JumpModel.H5JumpModelBuilder();
        builder.type = "tour";
        builder.mTravelActionType = H5TravelURL.eH5TravelURLType.H5TravelURLType_Tour_Detail_FromList;
        builder.modelType = 6;
        H5JumpModel model = builder.creator();
        // The hosting activity is used as the context for opening the travel or payment page.
        H5Navigator.openTravelOrPay(getActivity(), model);
    }


    //	--------------------------- Golf API ----------------------
    private void testFieldCityList() {
        IHttpSenderCallBack call = new IHttpSenderCallBack() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((FieldCityResponse) response);
            }

            public void handleResponse(FieldCityResponse response) {
                // Logs the count reported by the server, then one line per city with name, id and
                // pinyin.
                LogUtil.d("sendGetCityList,result----->" + response.count);
                List<FieldCityModel> cities = response.cities;
                // The loop uses cities.size(), so it follows the list actually returned even if it
                // differs from response.count.
                for (int i = 0; i < cities.size(); i++) {
                    LogUtil.d("sendGetCityList,result----->" + cities.get(i).cityName + ",id:" + cities.get(i).cityId + ",pinyin:" + cities.get(i).pinyin);
                }
            }

            @Override
            public void onFail(ErrorResponseModel error) {
            }
        };
        ModuleManager.getGolfSender().sendGetFieldCityList(call, "", 1, 0, 10, "pinyin", "ASC");
    }

    private void testVersionUpdate() {
        // The stored app version and the OS version from StringUtil are passed to the update
        // check.
        String versionStr = BusinessController.getAttribute(CacheKeyEnum.user_version);

        ModuleManager.getGolfSender().sendVersionUpdate(new IHttpSenderCallBack() {

            @Override
            public void onSuccess(Object response) {
                handleResponse((VersionUpdateResponse) response);
            }

            private void handleResponse(VersionUpdateResponse response) {
            }

            @Override
            public void onFail(ErrorResponseModel error) {
            }
        }, 1, StringUtil.getOsVersion(), versionStr);
    }

    private void testAdv() {
        ModuleManager.getGolfSender().sendGetAdv(new IHttpSenderCallBack() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((AdvResponse) response);
            }

            private void handleResponse(AdvResponse response) {
                LogUtil.d("sendGetAdv-count:" + response.count);
                // Logs each advert's Android picture URL and course id; an empty list logs only
                // the count.
                for (int i = 0; i < response.adverts.size(); i++) {
                    AdvModel model = response.adverts.get(i);
                    LogUtil.d("sendGetAdv-model:" + model.androidPicUrl + "," + model.courseId);
                }
            }

            @Override
            public void onFail(ErrorResponseModel error) {
            }
        }, 1, 5);
    }

    private void emptyFieldTest() {
    }

    private void testSpecialTimeFieldList() {
        IHttpSenderCallBack call = new IHttpSenderCallBack() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((FieldSearchListResponse) response);
            }

            private void handleResponse(FieldSearchListResponse response) {
                // Prepending "" turns the int count into a String for LogUtil.d.
                LogUtil.d("" + response.count);
                List<FieldListModel> courses = response.courses;
                for (int i = 0; i < courses.size(); i++) {
                    LogUtil.d("" + courses.get(i).cityName + ",name:" + courses.get(i).name);
                }
            }

            @Override
            public void onFail(ErrorResponseModel error) {
            }
        };
        String dateString = "2014-06-09";
        boolean holiday = false;
        double order = 1.0;
        double sort = 1.0;
        ModuleManager.getGolfSender().sendGetSpecialTimeFieldList(call, 2, dateString, holiday, 300, order, sort, 0, 10, "salePrice", "ASC");

    }

    private void testPriceCalendar() {

        // The URL is the base from IpConstant.COM_URL plus a fixed course path and a fixed date
        // range in the query.
        final String url = ctrip.sender.IpConstant.COM_URL + "/v1/courses/1/price_calendar?startDate=2014-06-09&endDate=2014-06-13";
        JsonArrayRequest request = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray array) {
                LogUtil.d("response-->" + array.toString());

                Gson gson = new Gson();
                List<FieldLowPriceCalendarResponse> modelList = new ArrayList<FieldLowPriceCalendarResponse>();
                String json;
                // Each array element is parsed on its own, so one malformed entry is logged and
                // skipped while the rest still reach modelList.
                for (int i = 0; i < array.length(); i++) {
                    try {
                        json = array.getJSONObject(i).toString();
                        LogUtil.d("response.getJSONObject(i).toString()-->" + json);
                        modelList.add(gson.fromJson(json, FieldLowPriceCalendarResponse.class));
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // The empty-string tag is what onDestroyView passes to cancelAll, so this request is
        // cancelled when the view goes away.
        request.setTag("");
        VolleyRequestManager.getRequestQueue().add(request);

    }

    private void testCompareFieldList() {
        IHttpSenderCallBack call = new IHttpSenderCallBack() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((FieldSearchListResponse) response);
            }

            private void handleResponse(FieldSearchListResponse response) {
                LogUtil.d(response.count + "");
                List<FieldListModel> courses = response.courses;
                for (int i = 0; i < courses.size(); i++) {
                    LogUtil.d(courses.get(i).cityName + ",id:" + courses.get(i).name);
                }
            }

            @Override
            public void onFail(ErrorResponseModel error) {
            }
        };
        ModuleManager.getGolfSender().sendGetCompareFieldList(call, "test", 0, 20, "pinyin", "ASC");
    }

    private void testAroundFieldList() {
        IHttpSenderCallBack call = new IHttpSenderCallBack() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((FieldSearchListResponse) response);
            }

            private void handleResponse(FieldSearchListResponse response) {
                LogUtil.d(response.count + "");
                List<FieldListModel> courses = response.courses;
                for (int i = 0; i < courses.size(); i++) {
                    LogUtil.d(courses.get(i).cityName + ",id:" + courses.get(i).name);
                }
            }

            @Override
            public void onFail(ErrorResponseModel error) {
            }
        };
        // Fixed latitude and longitude are sent with the search.
        double latitude = 31.2304592132568;
        double longitude = 121.473701477051;
        ModuleManager.getGolfSender().sendGetAroundFieldList(call, latitude, longitude, 300, 0, 20, "distance", "ASC");
    }

    private void testSearchFieldList() {
        IHttpSenderCallBack call = new IHttpSenderCallBack() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((FieldSearchListResponse) response);
            }

            private void handleResponse(FieldSearchListResponse response) {
                LogUtil.d(response.count + "");
                List<FieldListModel> courses = response.courses;
                for (int i = 0; i < courses.size(); i++) {
                    // Logs each course; the name field fills both slots of the line.
                    LogUtil.d(courses.get(i).name + ",id:" + courses.get(i).name);
                }
            }

            @Override
            public void onFail(ErrorResponseModel error) {
            }
        };
        String dateString = "2014-06-09";

        double latitude = 31.2304592132568;
        double longitude = 121.473701477051;
        // Sends the search with a fixed date, an empty string, a null argument, the fixed
        // coordinates and an image size string.
        ModuleManager.getGolfSender().sendGetSearchFieldList(call, 2, "", false, 100, dateString, null, latitude, longitude, "190*190", 0, 10, "distance", "ASC");
    }


    private void testFieldDetail() {
        IHttpSenderCallBack call = new IHttpSenderCallBack() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((FieldDetailResponse) response);
            }

            private void handleResponse(FieldDetailResponse response) {
                // Logs the address and name of the returned course.
                LogUtil.d(response.address + "," + "," + "name:" + response.name);
            }

            @Override
            public void onFail(ErrorResponseModel error) {
            }
        };
        ModuleManager.getGolfSender().sendGetFieldDetail(call, 1, "2014-06-09", "720*350", 530, 1, 1);
    }

    private void emptyOrderTest() {
    }


    private void openPaymentH5(boolean isNotifyChange, OrderCreateResponse response) {
        // Opens the payment page only when the flag is true and a response exists; either
        // condition failing does nothing.
        if (isNotifyChange && response != null) {
            // The jump model is built from the order response with the pay URL type, then handed
            // to H5Navigator.
            H5JumpModel h5Model = H5PayURL.buildJumpModel(H5PayURL.eH5PayURLType.H5PayURLType_pay, response);
            H5Navigator.openTravelOrPay(getActivity(), h5Model);

        }
    }

    private void testOrderList() {
        String url = "https://api.golf.example/fun-golf-mobile/v1/orders?token=%s&orderType=0&pagerOffset=0&pagerPerPage=20&sortType=P&sortDirection=ASC";
        // String.format fills the single %s with "test111111", giving
        // "...orders?token=test111111&orderType=0...".
        url = String.format(url, "test111111");
        // Passing null as JSONObject selects the constructor with a JSON body and sends the GET
        // without one.
        JsonObjectRequest request = new JsonObjectRequest(JsonObjectRequest.Method.GET, url, (JSONObject) null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                LogUtil.d("response-->" + response.toString());

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.d("error-->" + error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Returns the base headers unchanged, so the request carries Volley's default
                // headers.
                return super.getHeaders();
            }
        };
        // Tagged with the empty string so onDestroyView can cancel it.
        request.setTag("");
        VolleyRequestManager.getRequestQueue().add(request);
    }

    private void testOrderDetail() {
        String url = "https://api.golf.example/fun-golf-mobile/v1/orders?token=%s&orderNo=%s";
        // The int order number fills the second %s as text: "token=test111111&orderNo=1038061938".
        url = String.format(url, "test111111", 1038061938);
        JsonObjectRequest request = new JsonObjectRequest(JsonObjectRequest.Method.GET, url, (JSONObject) null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                LogUtil.d("response-->" + response.toString());

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.d("error-->" + error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return super.getHeaders();
            }
        };
        request.setTag("");
        VolleyRequestManager.getRequestQueue().add(request);
    }

    private void testCancelOrder() {
        String url = "https://api.golf.example/fun-golf-mobile/v1/orders/cancel?token=%s&orderNo=%s";
        url = String.format(url, "test111111", 1038061938);
        // Sent as an HTTP DELETE with no body; token and order number travel in the query string.
        JsonObjectRequest request = new JsonObjectRequest(JsonObjectRequest.Method.DELETE, url, (JSONObject) null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                LogUtil.d("response-->" + response.toString());

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.d("error-->" + error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return super.getHeaders();
            }
        };
        // Same empty-string tag as the other raw requests, so it is cancelled with them.
        request.setTag("");
        VolleyRequestManager.getRequestQueue().add(request);
    }

    private void testUnsubscribeOrder() {
        String url = "https://api.golf.example/fun-golf-mobile/v1/orders/unsubscribe?token=%s&orderNo=%s";
        url = String.format(url, "test111111", 1038061938);
        // Also an HTTP DELETE, aimed at the unsubscribe path, with the same query parameters as
        // cancel.
        JsonObjectRequest request = new JsonObjectRequest(JsonObjectRequest.Method.DELETE, url, (JSONObject) null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                LogUtil.d("response-->" + response.toString());

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.d("error-->" + error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return super.getHeaders();
            }
        };
        request.setTag("");
        VolleyRequestManager.getRequestQueue().add(request);
    }

    private void testDeleteOrder() {
        String url = "https://api.golf.example/fun-golf-mobile/v1/orders?orderNo=%s";
        // Only the order number is formatted in; this URL carries no token.
        url = String.format(url, 1038061938);
        // Sent as an HTTP PUT with no body.
        JsonObjectRequest request = new JsonObjectRequest(JsonObjectRequest.Method.PUT, url, (JSONObject) null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                LogUtil.d("response-->" + response.toString());

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.d("error-->" + error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return super.getHeaders();
            }
        };
        request.setTag("");
        VolleyRequestManager.getRequestQueue().add(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels queued requests whose tag is the empty string, the tag given to every raw
        // request in this class, so no response handler runs once the view is gone.
        VolleyRequestManager.getRequestQueue().cancelAll("");
    }

    private void showError(ErrorResponseModel error) {
        // Callbacks can arrive after the fragment is detached, when getActivity() returns null;
        // the check skips the toast instead of passing a null context.
        if (getActivity() != null) {
            // The toast text has two lines, for example "errorCode:500" then "msg:" followed by
            // the server message.
            String msg = "errorCode:" + error.code + "\n" + "msg:" + error.message;
            Toast.makeText(getActivity(), msg, 300).show();
        }
    }

    private void showToast(String msg) {
        // Same null guard as showError: no toast once the fragment has no activity.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, 300).show();
        }
    }

    private void showMessage(String msg) {
        // Identical to showToast; used by the login and verify-code handlers.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, 300).show();
        }
    }
}
