/*
 * Shows a list of golf courses for scoring and acts on the selection that a started screen
 * returns. On an OK result the chosen FieldListModel is read from the KEY_TITLE bundle. Code 16
 * swaps in a course detail fragment, code 17 opens match creation and closes this screen, and code
 * 18 passes the result back to this activity's caller.
 */
package com.ctrip.fun.activity.score;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ctrip.fun.activity.CtripBaseActivity;
import com.ctrip.fun.fragment.util.FragmentHelper;
import com.ctrip.fun.fragment.score.ScoreFieldDetailFragment;
import com.ctrip.fun.fragment.score.ScoreFieldListFragment;

import ctrip.business.field.model.FieldListModel;

public class ScoreFieldListActivity extends CtripBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getIntent().getExtras();

		ScoreFieldListFragment scoreFieldListFragment = new ScoreFieldListFragment();
		scoreFieldListFragment.setArguments(bundle);
		FragmentHelper.replaceFragment(getSupportFragmentManager(),
				scoreFieldListFragment, scoreFieldListFragment.getTagName());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Non-OK results and unknown request codes fall through to the base class.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 16) {
				Bundle b = data.getBundleExtra("KEY_TITLE");
				FieldListModel fieldListModel = (FieldListModel) b
						.getSerializable("KEY_TITLE");
				if (fieldListModel != null) {
					// The course id, name, activity id and address are copied into the detail
					// fragment's arguments.
					Bundle bundle = new Bundle();
					bundle.putInt("KEY_COURSE_ID",
							fieldListModel.courseId);
					bundle.putString("KEY_COURSE_NAME",
							fieldListModel.name);
					bundle.putInt("KEY_ACTIVITY_ID",
							fieldListModel.activityId);
					ScoreFieldDetailFragment scoreFieldDetailFragment = new ScoreFieldDetailFragment();
					bundle.putString("KEY_FIELD_ADDRESS",
							fieldListModel.address);
					scoreFieldDetailFragment.setArguments(bundle);

					FragmentHelper.replaceInContent(
							getSupportFragmentManager(),
							scoreFieldDetailFragment,
							scoreFieldDetailFragment.getTagName());
				}
			} else if (requestCode == 17) {// 跳转到创建比赛页面
				Bundle b = data.getBundleExtra("KEY_TITLE");
				FieldListModel fieldListModel = (FieldListModel) b
						.getSerializable("KEY_TITLE");
				if (fieldListModel != null) {
					// Only the course id and name are handed on, under the keys the match creation
					// screen receives as its extras.
					Bundle bundle = new Bundle();
					bundle.putInt("KEY_FIELD_ID",
							fieldListModel.courseId);
					bundle.putString("KEY_FIELD_NAME",
							fieldListModel.name);
					Intent intent = new Intent(this, MatchCreateActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
				}
			}else if (requestCode == 18){
            	// Forwards the returned intent unchanged as this activity's own OK result, then
            	// closes.
            	setResult(RESULT_OK,data);
            	finish();
			} else {
				super.onActivityResult(requestCode, resultCode, data);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	public static void main(String[] args) {
		System.out.print("ddddddddd");
	}
}
