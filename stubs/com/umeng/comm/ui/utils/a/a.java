// Stand-in for the Umeng community UI SDK (not served by any registry): a clickable span that acts only for a signed-in user.
package com.umeng.comm.ui.utils.a;

import android.text.style.ClickableSpan;
import android.view.View;

import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;
import com.umeng.comm.core.nets.responses.LoginResponse;
import com.umeng.comm.core.utils.CommonUtils;

public abstract class a extends ClickableSpan {
	@Override
	public void onClick(final View widget) {
		CommonUtils.checkLoginAndFireCallback(widget.getContext(), new SimpleFetchListener<LoginResponse>() {
			@Override
			public void onComplete(LoginResponse response) {
				if (response.errCode == 0) {
					doAfterLogin(widget);
				}
			}
		});
	}

	protected abstract void doAfterLogin(View view);
}
