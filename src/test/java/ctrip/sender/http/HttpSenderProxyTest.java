package ctrip.sender.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ctrip.fun.Accounts;
import com.ctrip.fun.AppDriver.Answer;
import com.ctrip.fun.GolfTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import ctrip.business.field.FieldSearchListResponse;
import ctrip.business.field.model.FieldFriendModel;
import ctrip.business.score.response.ScoreFriendsListResponse;
import ctrip.business.user.UserInfoResponse;
import ctrip.sender.businesstype.ModuleManager;

/** The sender layer end to end: annotated sender method, HttpSenderProxy, HttpService, the stand-in, the callback. */
@RunWith(GolfTestRunner.class)
public class HttpSenderProxyTest {

	private static FieldSearchListResponse shanghaiCourses(int offset) throws Exception {
		Answer<FieldSearchListResponse> answer = new Answer<FieldSearchListResponse>();
		ModuleManager.getGolfSender().sendGetSearchFieldList(answer, 2, "", false, 150, "", null, -360.0, -360.0,
				"140*140", offset, 1, "pinyin", "ASC");
		return answer.await();
	}

	@Test
	public void listRequestIsFilteredByCityAndPaged() throws Exception {
		FieldSearchListResponse first = shanghaiCourses(0);
		FieldSearchListResponse second = shanghaiCourses(1);
		assertEquals(2, first.count);
		assertEquals(1, first.courses.size());
		assertEquals("滨江高尔夫俱乐部", first.courses.get(0).name);
		assertEquals(1, second.courses.size());
		assertEquals("佘山森林高尔夫", second.courses.get(0).name);
		assertEquals(0, shanghaiCourses(2).courses.size());
	}

	@Test
	public void createdFriendIsReadBack() throws Exception {
		String token = Accounts.signInNew().token;
		String phone = "139" + (System.nanoTime() % 100000000L + 100000000L);
		Answer<FieldFriendModel> created = new Answer<FieldFriendModel>();
		ModuleManager.getGolfScoreMatchSender().sendGetCreateFriend(created, token, phone, "球友甲", "a@b.c", "1990-01-02", 1);
		assertTrue(created.await().friendId > 0);

		Answer<ScoreFriendsListResponse> list = new Answer<ScoreFriendsListResponse>();
		ModuleManager.getGolfScoreMatchSender().sendGetFriendsList(list, token);
		FieldFriendModel found = null;
		for (FieldFriendModel f : list.await().friendList) {
			if (f.friendId == created.ok.friendId) {
				found = f;
			}
		}
		assertEquals(phone, found.friendPhone);
		assertEquals("球友甲", found.friendName);
	}

	@Test
	public void errorAnswerReachesOnFailWithItsMessage() throws Exception {
		Answer<UserInfoResponse> login = new Answer<UserInfoResponse>();
		ModuleManager.getGolfSender().sendGetLogin(login, "13800000000", "wrong-pwd", "1.0", 1, "device", "35", "Golf",
				"120*120", "");
		assertNull(login.await());
		assertEquals(10002, login.fail.code);
		assertEquals("密码错误，是否找回密码？", login.fail.message);

		Answer<ScoreFriendsListResponse> friends = new Answer<ScoreFriendsListResponse>();
		ModuleManager.getGolfScoreMatchSender().sendGetFriendsList(friends, "no-such-token");
		assertNull(friends.await());
		assertEquals("登录已失效，请重新登录", friends.fail.message);
	}
}
