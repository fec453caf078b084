/*
 * Shows a full-screen splash, asks the server for a launcher banner, and then routes the user
 * onward. Four seconds after creation `rannable` runs. If a banner has arrived by then, it swaps
 * the splash image for the ad and makes the ad clickable. It then starts the 3-second skip
 * countdown and schedules `rannableEnterHomePage`. Routing in `goToMainAct` picks the guide or
 * main screen, or an auto-login request whose result picks them. The shared fields `ifHasAds`,
 * `targetInfo` and `mIntent` carry state from the network callback and the ad click to the
 * runnables and the routing methods.
 */
package com.selvitec.xyhlive.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.bumptech.glide.Glide;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.OnRequestErrCallBack;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnUtils;
import com.selvitec.xyhlive.HnApplication;
import com.selvitec.xyhlive.HnMainActivity;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnLauncherAdsModel;
import com.selvitec.xyhlive.model.HnLoginModel;
import com.selvitec.xyhlive.model.bean.HnLauncherAdsBean;
import com.selvitec.xyhlive.model.bean.HnLoginBean;
import com.selvitec.xyhlive.utils.HnUserUtil;
import com.selvitec.xyhlive.utils.SystemUtils;
import com.loopj.android.http.RequestParams;

/**
 * Implementing OnRequestErrCallBack lets login errors reported through `loginErr` fall back to the
 * same routing as an offline start.
 */
public class HnSplashActivity extends Activity implements OnRequestErrCallBack {

	private static final String TAG = "HnSplashActivity";

	private ImageView imgSplash;
	private ImageView imgAds;
	private FrameLayout frameLayout;

	private Button btnSkipAds;

	/**
	 * Set only by the banner callback; if the request has not returned when `rannable` fires at 4
	 * seconds, the splash image stays and the ad is never shown or made clickable.
	 */
	private boolean ifHasAds;
	private String adsType;
	private String dataId;
	/**
	 * Pending web-page intent created by an ad click; both routing methods start it after the next
	 * screen so the ad page ends up on top.
	 */
	private Intent mIntent;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash);

		initView();

		// The splash shows for 4000 ms, then up to 3000 ms of ad follow, so navigation happens
		// about 7 seconds after launch unless skipped.
		handler.postDelayed(rannable, 4000);
	}

	private void initView() {
		btnSkipAds = (Button) findViewById(R.id.btnSkipAds);
		imgAds = (ImageView) findViewById(R.id.imgAds);
		imgSplash = (ImageView) findViewById(R.id.imgSplash);
		frameLayout = (FrameLayout) findViewById(R.id.frameLayout);

		requestLauncherAds();


		btnSkipAds.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancels the scheduled automatic navigation so the skip does not lead to a second
				// trip to the main flow 3 seconds later.
				handler.removeCallbacks(rannableEnterHomePage);

				goToMainAct();
			}
		});
	}

	private Handler handler = new Handler();

	Runnable rannable = new Runnable() {
		@Override
		public void run() {
			if (ifHasAds) {
				frameLayout.setVisibility(View.VISIBLE);
				imgSplash.setVisibility(View.GONE);

				frameLayout.setOnClickListener(new BGAOnNoDoubleClickListener() {
					@Override
					public void onNoDoubleClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putString(HnConstants.Intent.Title, "夕阳红");
						bundle.putString(HnConstants.Intent.Url, targetInfo);

						Intent intent = new Intent(HnSplashActivity.this, HnWebPageActivity1.class);
						intent.putExtras(bundle);
						// Stored before routing so that `toLoginActivity` or `toMainActivity`
						// opens the ad page after the main screen.
						mIntent = intent;

						goToMainAct();

						handler.removeCallbacks(rannable);
						handler.removeCallbacks(rannableEnterHomePage);
						finish();
					}
				});
			}

			// Scheduled whether or not an ad is shown; the 3000 ms delay matches the countdown
			// length, so the label reaches its end as navigation starts.
			handler.postDelayed(rannableEnterHomePage, 3000);
			timer.start();
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Back cancels both pending runnables, so the app does not jump forward after the user
			// has left the splash.
			handler.removeCallbacks(rannable);
			handler.removeCallbacks(rannableEnterHomePage);
		}
		return super.onKeyDown(keyCode, event);
	}

	Runnable rannableEnterHomePage = new Runnable() {
		@Override
		public void run() {
			goToMainAct();
		}
	};

	private void goToMainAct() {
		// 程序的版本更新
		HnPrefUtils.setBoolean("Show_Update_Dialog", false);

		// Offline starts skip credential checks and go straight to the guide-or-main choice.
		if (!HnUtils.checkConnectionOk(HnApplication.getContext())) {
			toLoginActivity();
		} else {
			String mToken = HnPrefUtils.getString("TOKEN", "");
			String mUid = HnPrefUtils.getString("UID", "");
			// Auto-login needs both stored values; if either is missing, routing falls back to the
			// guide-or-main choice.
			if (TextUtils.isEmpty(mToken) || TextUtils.isEmpty(mUid)) {
				toLoginActivity();
			} else {
				onAutoLogin(mUid);
			}
		}
	}

	private String targetInfo;

	/**
	 * 3000 ms total with 1000 ms ticks; `onTick` gets the remaining milliseconds, so with 2400 ms
	 * left the label shows 2 through integer division.
	 */
	private CountDownTimer timer = new CountDownTimer(3000, 1000) {
		@Override
		public void onTick(long l) {
			btnSkipAds.setText("跳过广告" + l / 1000);
		}

		@Override
		public void onFinish() {

		}
	};

	private void requestLauncherAds() {
		RequestParam params = new RequestParam();
		params.put("location", "APP启动页广告");

		HnHttpUtils.getRequest("/live/bannerList", params, TAG, new HnResponseHandler<HnLauncherAdsModel>(this, HnLauncherAdsModel.class) {
			@Override
			public void hnSuccess(String result) {
				// Only a 200 code with a non-empty list shows an ad, and only the first banner is
				// used; failures leave `ifHasAds` false and the splash simply continues.
				if (model.getC() == 200) {
					HnLauncherAdsBean launcherAdsBean = model.getD();
					if (launcherAdsBean != null && launcherAdsBean.getBannerList() != null && launcherAdsBean.getBannerList().size() > 0) {
						Glide.with(HnSplashActivity.this).load(launcherAdsBean.getBannerList().get(0).getSrc())
								.error(R.drawable.splash_bg)
								.into(imgAds);
						ifHasAds = true;
						adsType = launcherAdsBean.getBannerList().get(0).getTarget_type();
						// Becomes the URL opened in the web page when the ad is tapped.
						targetInfo = launcherAdsBean.getBannerList().get(0).getTarget_info();

					}
				}
			}

			@Override
			public void hnErr(int errorNo, String hnError) {

			}
		});
	}

	/**
	 * 自动登录
	 *
	 * @param mUid
	 */
	private void onAutoLogin(String mUid) {
		String uniqueid = HnUserUtil.getUniqueid();

		String url = "/index/autoLogin";
		RequestParams params = new RequestParams();
		params.put("uid", mUid);
		params.put("uniqueid", uniqueid);

		HnHttpUtils.postRequest(url, params, TAG, new HnResponseHandler<HnLoginModel>(HnSplashActivity.this, HnLoginModel.class) {

			@Override
			public void hnSuccess(String result) {
				// On 200 the returned session replaces the stored UID and token. Main opens even
				// when the body lacks account info.
				if (model.getC() == 200) {
					HnLoginBean loginBean = model.getD();
					if (loginBean != null && loginBean.getAccount_info() != null) {
						HnPrefUtils.setString("UID", loginBean.getAccount_info().getUid());
						HnPrefUtils.setString("TOKEN", loginBean.getToken());
						HnPrefUtils.setString("USER_PORTRAIT", loginBean.getAccount_info().getAvatar());
						HnPrefUtils.setString("Webscket_Url", loginBean.getNotify_url());
						HnPrefUtils.setString("Unread_Count", loginBean.getUnread_count());
						HnPrefUtils.setBoolean("User_Forbidden", false);
					}

					SystemUtils.setAlarmTime(HnSplashActivity.this);

					toMainActivity();
				} else {
					// Any non-200 code, like a transport error below, drops to the guide-or-main
					// choice.
					toLoginActivity();
				}
			}

			@Override
			public void hnErr(int errorNo, String hnError) {
				toLoginActivity();
			}
		});
	}

	@Override
	public void loginErr(int errorNo, String hnError) {
		toLoginActivity();
	}

	private void toLoginActivity() {
		// The flag defaults to true when never stored, so a first launch shows the guide; later
		// launches open the main screen without a login screen.
		if (HnPrefUtils.getBoolean("SPLASH_FIRST_USE", true)) {
			openActivity(HnGuideActivity.class);
		} else {
			HnUtils.startWebSoccketService();
			openActivity(HnMainActivity.class);
		}
		// Started after the target screen so the ad page sits above it in the task.
		if (mIntent != null) {
			startActivity(mIntent);
		}
		finish();
	}

	private void toMainActivity() {
		HnUtils.startWebSoccketService();
		openActivity(HnMainActivity.class);
		if (mIntent != null) {
			startActivity(mIntent);
		}
		finish();
	}

	/**
	 * 跳转到...
	 *
	 * @param pClass
	 */
	public void openActivity(Class<?> pClass) {
		Intent intent = new Intent();
		intent.setClass(this, pClass);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears every pending runnable so none navigates after the activity is gone.
		handler.removeCallbacksAndMessages(null);
	}
}
