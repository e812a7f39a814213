/*
 * Counts down the seconds to a flash-sale start and formats them for display. run loops on a
 * worker thread, works out the remaining seconds once a second and posts them through tickHandler,
 * so the TickListener receives them on the thread that built the timer. When the count reaches
 * zero, the loop blocks in pauseOrResume until another thread resumes it. The static
 * formatCountdown turns seconds into either a month-day start label or an hour-minute-second
 * countdown, optionally as a SpannableString with enlarged digits.
 */
package com.ctrip.fun.util;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.Time;
import android.text.style.AbsoluteSizeSpan;

import com.ctrip.fun.adapter.QuickBuyAdapter;
import ctrip.business.other.model.FlashSaleResourceModel;
import ctrip.business.util.LogUtil;

/**
 * 倒计时工具类，实现距抢购开始时间倒计时
 */
public class CountdownTimer implements Runnable {

	/****************
	 * 限时特卖列表中使用字段
	 */
	private QuickBuyAdapter.ItemHolder model;
	private FlashSaleResourceModel resource;
	/***********
	 * 所有使用都用时间字段
	 ********/
	private long endTime;
	private boolean isContinue;
	private int position = 0;

	private long offset;

	/*** 状态变量：是否正在等待中 */
	private boolean waiting;

	/*** 状态变量：恢复请求先于等待到达 */
	private boolean resumePending;

	/**************
	 * 
	 * 倒计时监听器
	 * 
	 * 
	 */
	public static interface TickListener {
		public void onTick(long time);
	}

	private TickListener listener;

	public CountdownTimer(long currentTime) {
		isContinue = true;
		this.offset = currentTime;
	}

	public void setContinue(boolean isContinue) {
		this.isContinue = isContinue;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/***
	 * Handler方式的定时任务
	 */
	private Handler tickHandler = new Handler() {
		// The handler is created in a field initializer with no Looper argument, so messages run
		// on the thread that constructed the timer, and that thread must have a Looper. listener
		// must be set before the first tick arrives.
		@Override
		public void handleMessage(Message msg) {
			Long time = (Long) msg.obj;
			LogUtil.d("TimeRunnable---position:" + position + ",isContinue:"
					+ isContinue + ",time:" + time);
			if (msg.what == 0) {
				listener.onTick(time);
			}
		}
	};

	@Override
	public void run() {
		LogUtil.d("TimeRunnable---position:" + position + ",isContinue:"
				+ isContinue);
		while (isContinue) {// 该标示位的控制一般在子线程中，要修改为volatile变量
			long currentTime = System.currentTimeMillis();
			// Integer division truncates toward zero: 2,500 ms gives 2, and anything from -999 to
			// 999 ms gives 0, which triggers the pause below.
			long timeDiff = (endTime - currentTime + offset) / 1000;

			Message msg = new Message();
			msg.what = 0;
			msg.obj = timeDiff;
			tickHandler.sendMessage(msg);

			if (timeDiff <= 0) {
				// Blocks this loop inside pauseOrResume until pauseOrResume(true) is called,
				// unless a resume has already arrived.
				pauseOrResume(false);
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 暂停或恢复线程的执行
	 * 
	 * @param is
	 *            是否重新启动
	 */
	public void pauseOrResume(boolean is) {
		synchronized (this) {
			if (is) {
				isContinue = true;// 这个变量可有可无
				// A resume that finds nobody waiting is stored in resumePending, so the next pause
				// returns at once instead of blocking.
				if (waiting) {// 如果waiting在等待
					waiting = false;
					notify();// 唤醒wait
				} else {
					resumePending = true;
				}
			} else if (resumePending) {
				resumePending = false;
			} else if (!waiting) {
				try {
					waiting = true;
					// Loops on the flag so that the wait ends only after a resume clears waiting,
					// not on a spurious wakeup.
					while (waiting) {
						wait();// 使线程等待
					}
				} catch (InterruptedException e) {
					waiting = false;
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 是否超过一天
	 * 
	 * @return
	 */
	public static boolean isOverOneDay(long time) {
		// Takes seconds: 86400 returns true, 86399 returns false.
		return time / (60 * 60 * 24) > 0;
	}

	/**
	 * 格式化时间
	 * 
	 * @param flag
	 * @return
	 */
	public static CharSequence formatCountdown(long time, long nextTime,
			boolean flag) {
		// 初始化
		StringBuffer sb = new StringBuffer();
		// 注意：60*60*24 = 86400秒，大于这个值表示有天
		long day = time / (60 * 60 * 24);
		// Example: 90061 s gives day 1, hour 1, minute 1, second 1; 3725 s gives day 0, hour 1,
		// minute 2, second 5, padded to 01, 02 and 05.
		long hour = (time % (60 * 60 * 24)) / (60 * 60);
		long minute = (time % (60 * 60 * 24)) % (60 * 60) / 60;
		long second = (time % (60 * 60 * 24)) % (60 * 60) % 60;
		// 补全不足2位的数
		String hourText = padTwoDigits(String.valueOf(hour));
		String minuteText = padTwoDigits(String.valueOf(minute));
		String secondText = padTwoDigits(String.valueOf(second));
		LogUtil.d("day------>" + day);
		if (day > 0) {
			Time t = new Time();
			t.set(nextTime);

			// Time.month is zero-based, hence the +1; nextTime is in milliseconds, as Time.set
			// expects.
			String nextTimeText = String.valueOf((t.month + 1))
					+ "月"
					+ String.valueOf(t.monthDay)
					+ "日"
					+ " "
					+ padTwoDigits(String.valueOf(t.hour)) + ":"
					+ padTwoDigits(String.valueOf(t.minute)) + "开抢";

			if (flag) {
				SpannableString spanString = new SpannableString(nextTimeText);
				int publishleft = nextTimeText.indexOf("月");
				int publishright = nextTimeText.indexOf("日");
				int topAlignSpan = 50;
				// The one-argument AbsoluteSizeSpan sizes text in pixels; here it enlarges the
				// month digits and the day digits between 月 and 日.
				spanString.setSpan(new AbsoluteSizeSpan(topAlignSpan), 0,
						publishleft, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				spanString.setSpan(new AbsoluteSizeSpan(topAlignSpan),
						publishleft + 1, publishright,
						Spanned.SPAN_INCLUSIVE_INCLUSIVE);

				return spanString;
			} else {
				sb.append(nextTimeText);
			}

		} else { // 没天则直接显示小时+分钟+秒
			if (flag) {
				String str = "距抢购还有: " + hourText + "小时 " + minuteText + "分 "
						+ secondText + "秒 ";
				SpannableString spanString = new SpannableString(str);
				int topAlignSpan = 50;
				int topText = str.indexOf("距抢购还有: ");
				int topTextEnd = topText + "距抢购还有: ".length();
				int hourEnd = str.indexOf("小时");
				int minuteEnd = str.indexOf("分");
				int secondEnd = str.indexOf("秒");
				// The three spans enlarge the hour, minute and second digits; each runs from the
				// end of the preceding label to the start of the next unit.
				spanString.setSpan(new AbsoluteSizeSpan(topAlignSpan),
						topTextEnd, hourEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				spanString.setSpan(
						new AbsoluteSizeSpan(topAlignSpan),
						hourEnd + "小时".length(),
						minuteEnd,
						Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				spanString.setSpan(new AbsoluteSizeSpan(topAlignSpan),
						minuteEnd + "分".length(), secondEnd,
						Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				return spanString;
			} else {
				sb.append("距抢购还有").append(hourText).append("小时")
						.append(minuteText).append("分").append(secondText)
						.append("秒");
			}

		}
		return sb.toString();
	}

	/**
	 * 获取剩余的秒数
	 * 
	 * @param endTime
	 */
	public long remainingSeconds(long endTime) {
		// Uses the same formula as run, but with the given endTime instead of the field.
		long currentTime = System.currentTimeMillis();
		long timeDiff = (endTime - currentTime + offset) / 1000;
		return timeDiff;
	}

	/**
	 * 补全不足2位的数
	 * 
	 * @param str
	 * @return
	 */
	private static String padTwoDigits(String str) {
		// Only a single character gets a leading zero: "7" becomes "07", while "12" or an empty
		// string pass through unchanged.
		switch (str.length()) {
		case 1:
			str = "0" + str;
			break;
		default:
			break;
		}
		return str;
	}

	/*******
	 * getter和setter
	 *****/

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setListener(TickListener listener) {
		this.listener = listener;
	}

	public void setResource(FlashSaleResourceModel resource) {
		this.resource = resource;
	}

	public void setModel(QuickBuyAdapter.ItemHolder model) {
		this.model = model;
	}

	public QuickBuyAdapter.ItemHolder getModel() {
		return model;
	}
}
