/*
 * Shows the user's coin balance and recharge options, and starts payments. onCreateNew wires the
 * package grid, the payment-method list and the custom-amount field, and getInitData asks
 * HnMyAccountBiz for the account. The requestSuccess and requestFail callbacks route on a type
 * string: "my_account" fills the screen, and "alipay" or "wxpay" orders launch the matching
 * payment SDK. rechargeCoinNumber and rechargeMoney hold the current selection. Package taps,
 * afterTextChanged and setDefaultChoose write them, and payment-method taps read them. Account
 * data is fetched again on restart, after an Alipay success status and on a WxPaySuccess event.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.HnEditText;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.adapter.HnMyAccountAdapter;
import com.selvitec.xyhlive.adapter.HnPayListAdapter;
import com.selvitec.xyhlive.biz.user.account.HnMyAccountBiz;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnAlipayModel;
import com.selvitec.xyhlive.model.HnFourthRechargeModel;
import com.selvitec.xyhlive.model.HnProfileMode;
import com.selvitec.xyhlive.model.HnWxPayModel;
import com.selvitec.xyhlive.model.bean.AliPayResult;
import com.selvitec.xyhlive.model.bean.HnProfileBean;
import com.selvitec.xyhlive.model.bean.HnWxPayBean;
import com.sina.weibo.sdk.utils.LogUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：我的账户
 */
@Route(path = "/app/HnMyAccountActivity")
public class HnMyAccountActivity extends BaseActivity implements BaseRequestStateListener, HnLoadingLayout.OnReloadListener, TextWatcher {

	@BindView(R.id.tv_moeny)
	TextView tvMoeny;
	@BindView(R.id.mRecyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.mHnLoadingLayout)
	HnLoadingLayout mHnLoadingLayout;
	@BindView(R.id.ll_custom_bg)
	LinearLayout llCustomBg;
	@BindView(R.id.tv_agreement)
	TextView tvAgreement;
	@BindView(R.id.et_custom_price)
	HnEditText etCustomPrice;
	@BindView(R.id.tv_price)
	TextView tvPrice;
	@BindView(R.id.pay_list_recyclerView)
	RecyclerView payListRecyclerView;
	/**
	 * Package grid adapter. initAdpter creates it once, and later calls only refresh it.
	 */
	private HnMyAccountAdapter mApdater;
	private HnMyAccountBiz mHnMyAccountBiz;
	/**
	 * Written only by package taps, afterTextChanged and setDefaultChoose(true). They stay null
	 * until one of those runs.
	 */
	private String rechargeCoinNumber, rechargeMoney;//充值的金币数和金额
	/**
	 * Divisor in afterTextChanged. updateUi parses it only when all three custom strings are
	 * non-empty, so otherwise it keeps its earlier value, which is 0 at first.
	 */
	private long custom_coin_number;//自定义充值时1元对应的金币数
	private long custom_min_price_number;//自定义最小价格
	private long custom_max_price_number;//自定义最大价格
	public Bundle bundle;
	private HnPayListAdapter mHnPayListAdapter; //支付方式的适配器
	/**
	 * Only ever switched on, in updateUi, when live_level is non-empty and not "0". It decides
	 * whether the third payment entry opens the exchange screen.
	 */
	private boolean isAnchor = false;//是否是主播,默认普通用户
	/**
	 * updateUi overwrites this from the profile. In a "fourth_recharge" response, "1" opens the
	 * returned pay_url and any other value opens the recharge description page.
	 */
	private String recharge_type = "1";//1:第四方充值
	private List<HnProfileBean.RechargeListBean> rechargeList = new ArrayList<>();
	private List<String> payList = new ArrayList<>();//支付方式列表

	/**
	 * Message.what tag for the Alipay result that the worker thread posts to payHandler.
	 */
	private static final int ALIPAY_FLAG = 2;
	private HnWxPayBean.WxPayResult weChatPayMap;//微信支付的订单信息
	private String wechatPayid;//微信支付的appid
	private String alipayOrderInfo;//支付宝支付的订单信息
	/**
	 * Holds the thread started by the latest invokeAlipay call.
	 */
	private Thread alipayThread;//支付宝支付的线程

	@Override
	public int getContentViewId() {
		return R.layout.activity_recharge;
	}

	@Override
	public void onCreateNew(Bundle savedInstanceState) {
		setShowBack(true);
		setTitle(R.string.mine_myaccount);
		setShowSubTitle(true);
		mSubtitle.setText(R.string.recharge_record);
		mSubtitle.setTextColor(getResources().getColor(R.color.main_color));  //设置字体颜色
		// 监听subtitle点击事件，跳转到充值记录
		mSubtitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				bundle = new Bundle();
				bundle.putInt(HnConstants.Intent.DATA, 4);    //跳到交易明细的充值记录
				openActivity(HnUserBillActivity.class, bundle);
			}
		});
		//隐藏充值记录入口
		mSubtitle.setVisibility(View.GONE);
		mHnMyAccountBiz = new HnMyAccountBiz(this);
		mHnMyAccountBiz.setBaseRequestStateListener(this);
		EventBus.getDefault().register(this);
		initAdpter();
		initPayAdapter();
		etCustomPrice.addTextChangedListener(this);
		mHnLoadingLayout.setStatus(4);
		mHnLoadingLayout.setOnReloadListener(this);
	}

	@Override
	public void getInitData() {
		mHnMyAccountBiz.requestToMyAccount();
	}

	@OnClick({R.id.tv_agreement})
	public void onClick(View view) {
		HnUtils.hideSoftInputFrom(this, etCustomPrice);
		switch (view.getId()) {
			case R.id.tv_agreement://充值协议
				bundle = new Bundle();
				bundle.putString(HnConstants.Intent.Title, getString(R.string.user_exchange_pro));
				bundle.putString(HnConstants.Intent.Url, "http://www.live-site.example/app/h5/index/page/recharge");
				bundle.putString(HnConstants.Intent.Type, HnConstants.Protocol.RECHARGE_PROTOCOL_TYPE);
				openActivity(HnWebPageActivity.class, bundle);
				break;
		}
	}

	@Override
	public void requesting() {
		showDoing(getResources().getString(R.string.loading), null);
	}

	@Override
	public void requestSuccess(String type, String message, Object object) {
		if (mHnLoadingLayout == null) {
			return;
		}
		done();
		if ("my_account".equals(type)) {
			HnProfileMode mode = (HnProfileMode) object;
			if (mode != null && mode.getD() != null) {
				setLoadViewState(0, mHnLoadingLayout);
				updateUi(mode.getD());
			}
		} else if ("fourth_recharge".equals(type)) {
			HnFourthRechargeModel model = (HnFourthRechargeModel) object;
			// A missing or empty pay_url leaves the screen unchanged and shows no message.
			if (model.getD() != null && model.getD().getPay_info() != null) {
				String pay_url = model.getD().getPay_info().getPay_url();
				if (!TextUtils.isEmpty(pay_url)) {
					if ("1".equals(recharge_type)) {//三方充值的链接方法
						bundle = new Bundle();
						bundle.putString(HnConstants.Intent.Title, getString(R.string.hongbao_recharge));
						bundle.putString(HnConstants.Intent.Url, pay_url);
						bundle.putString(HnConstants.Intent.Type, HnConstants.Protocol.RECHARGE_PROTOCOL_TYPE);
						openActivity(HnWebPageActivity1.class, bundle);

					} else {
						bundle = new Bundle();
						bundle.putString(HnConstants.Intent.Title, getString(R.string.hongbao_recharge));
						bundle.putString(HnConstants.Intent.Url, "http://www.live-site.example/app/h5/index/page/recharge_desc");
						bundle.putString(HnConstants.Intent.Type, HnConstants.Protocol.RECHARGE_DESC_PROTOCOL_TYPE);
						openActivity(HnWebPageActivity.class, bundle);

					}
				}
			}
		}
		//在点击支付按钮的时候请求支付宝的订单号，然后直接调用支付宝发起支付
		else if ("alipay".equals(type)) {
			HnAlipayModel model = (HnAlipayModel) object;
			// The order string goes into a field because invokeAlipay's worker thread reads it
			// later.
			if (model.getD() != null && model.getD().getOrderInfo() != null) {
				alipayOrderInfo = model.getD().getOrderInfo();
				invokeAlipay();
			}
		}
		//在点击支付按钮的时候请求微信支付的订单号，然后直接调用微信支付发起支付
		else if ("wxpay".equals(type)) {
			HnWxPayModel model = (HnWxPayModel) object;
			if (model.getD() != null && model.getD().getMap() != null) {
				weChatPayMap = model.getD().getMap();
				invokeWechatPay();
			}
		}

	}

	@Override
	public void requestFail(String type, int errorNo, String msg) {
		if (mHnLoadingLayout == null) {
			return;
		}
		done();
		if ("my_account".equals(type)) {
			if (2 == errorNo) {  //数据为空
				setLoadViewState(3, mHnLoadingLayout);
			} else {  //加载失败
				setLoadViewState(2, mHnLoadingLayout);
			}
		} else if ("fourth_recharge".equals(type)) {
			HnToastUtils.showToastShort(msg);
		}
	}

	/**
	 * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map
	 * is posted to payHandler so the toast and the refresh happen on the main thread. The second
	 * argument asks the SDK to show its own loading UI.
	 */
	private void invokeAlipay() {
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(HnMyAccountActivity.this);
				Map<String, String> result = alipay.payV2(alipayOrderInfo, true);
				LogUtil.i("TAG", "调用支付宝返回的相关信息:" + result.toString());
				Message msg = new Message();
				msg.what = ALIPAY_FLAG;
				msg.obj = result;
				payHandler.sendMessage(msg);
			}
		};
		alipayThread = new Thread(payRunnable);
		alipayThread.start();
	}

	/**
	 * Sends a PayReq only when both return_code and result_code are "SUCCESS", and otherwise
	 * toasts return_msg. The outcome does not come back here; onEventBusCallBack refreshes when a
	 * WxPaySuccess event arrives.
	 */
	private void invokeWechatPay() {
		if (weChatPayMap != null) {
			if (weChatPayMap.getReturn_code().equals("SUCCESS") && weChatPayMap.getResult_code().equals
					("SUCCESS")) {
				PayReq req = new PayReq();
				wechatPayid = weChatPayMap.getAppid();
				req.appId = weChatPayMap.getAppid();
				req.partnerId = weChatPayMap.getMch_id();
				req.prepayId = weChatPayMap.getPrepay_id();//预支付交易会话ID：微信返回的支付交易会话ID
				req.nonceStr = weChatPayMap.getNonce_str();//随机字符串
				req.timeStamp = weChatPayMap.getTimestamp();//时间戳
				req.packageValue = "Sign=WXPay";//固定值
				req.sign = weChatPayMap.getSign();
				IWXAPI api = WXAPIFactory.createWXAPI(HnMyAccountActivity.this, null);
				// The app must be registered with the order's appid before sendReq.
				api.registerApp(weChatPayMap.getAppid());
				api.sendReq(req);
			} else {
				HnToastUtils.showToastShort(weChatPayMap.getReturn_msg());
			}

		}
	}


	@Override
	public void onReload(View v) {
		getInitData();
	}

	/**
	 * Rebuilds the screen from the profile: the balance text, the packages with the first one
	 * preselected, and the custom-amount hint and limits. A null or empty package list leaves the
	 * grid's old data in place. llCustomBg stays hidden in both branches. Every refresh clears the
	 * custom field and resets the price to "¥ 0".
	 */
	private void updateUi(HnProfileBean d) {
		rechargeList = d.getRecharge_list();
		String live_level = d.getLive_level();
		if (!TextUtils.isEmpty(live_level) && !"0".equals(live_level)) {
			isAnchor = true;
		}
		String coin = d.getCoin();
		tvMoeny.setText(coin);
		rechargeList = d.getRecharge_list();
		if (rechargeList != null && rechargeList.size() > 0) {
			rechargeList.get(0).setChoose(true);
			mApdater.setNewData(rechargeList);
		}
		String custom_min_price = d.getCustom_min_price();
		String custom_max_price = d.getCustom_max_price();
		String custom_coin = d.getCustom_coin();
		// Long.valueOf throws NumberFormatException if any of the three values is not numeric
		// text.
		if (TextUtils.isEmpty(custom_coin) || TextUtils.isEmpty(custom_max_price) || TextUtils.isEmpty(custom_min_price)) {
			llCustomBg.setVisibility(View.GONE);
		} else {
			llCustomBg.setVisibility(View.GONE);
			etCustomPrice.setHint(getString(R.string.input_hint) + HnUtils.getCoin() + getString(R.string.account_input_hint1) +
					custom_min_price + "~" + custom_max_price + getString(R.string.account_input_hint2));
			custom_coin_number = Long.valueOf(custom_coin);
			custom_min_price_number = Long.valueOf(custom_min_price);
			custom_max_price_number = Long.valueOf(custom_max_price);
		}
		etCustomPrice.setText("");
		tvPrice.setText("¥ 0");
		recharge_type = d.getRecharge_type();
	}

	/**
	 * The first call builds a 3-column grid and its touch listener. Later calls, including the one
	 * at the end of each child click, only call notifyDataSetChanged.
	 */
	public void initAdpter() {
		if (mApdater == null) {
			mApdater = new HnMyAccountAdapter(this);
			mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
			mRecyclerView.setAdapter(mApdater);
			mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
				@Override
				public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
				}

				@Override
				public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
					super.onItemChildClick(adapter, view, position);
					//点击快捷充值的时候，清空自定义金额
					etCustomPrice.setText("");
					etCustomPrice.setEnabled(true);
					etCustomPrice.setCursorVisible(false);
					tvPrice.setText("¥ 0");
					//隐藏软键盘
					HnUtils.hideSoftInputFrom(HnMyAccountActivity.this, etCustomPrice);
					List<HnProfileBean.RechargeListBean> data = adapter.getData();
					for (int i = 0; i < data.size(); i++) {
						if (position == i) {
							data.get(i).setChoose(true);
							rechargeCoinNumber = data.get(i).getCoin();
							rechargeMoney = data.get(i).getMoney();
						} else {
							data.get(i).setChoose(false);
						}
					}
					initAdpter();
				}
			});

		} else {
			mApdater.notifyDataSetChanged();
		}
	}

	//初始化支付列表的适配器
	private void initPayAdapter() {
		payList.add("alipay");
		payList.add("wxpay");
		payList.add("tuihuan");
		if (mHnPayListAdapter == null) {
			mHnPayListAdapter = new HnPayListAdapter(payList, HnMyAccountActivity.this);
			payListRecyclerView.setLayoutManager(new LinearLayoutManager(HnMyAccountActivity.this));
			payListRecyclerView.setAdapter(mHnPayListAdapter);
			mHnPayListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
					HnUtils.hideSoftInputFrom(HnMyAccountActivity.this, etCustomPrice);
					String payName = (String) adapter.getItem(position);
					if ("alipay".equals(payName)) {
						//支付宝支付
						String coin = etCustomPrice.getText().toString();
						mHnMyAccountBiz.requestToFourRecharge(custom_max_price_number, custom_min_price_number
								, coin, rechargeList, "", "alipay", "alipay", rechargeCoinNumber, rechargeMoney);
					} else if ("wxpay".equals(payName)) {
						//微信支付
						String coin = etCustomPrice.getText().toString();
						mHnMyAccountBiz.requestToFourRecharge(custom_max_price_number, custom_min_price_number
								, coin, rechargeList, "", "wechat", "wechat", rechargeCoinNumber, rechargeMoney);
					} else {
						//退换
						if (isAnchor) {
							openActivity(HnExchangeActivity.class);
						} else {
							HnToastUtils.showToastShort(getString(R.string.not_tuihuan));
						}
					}
				}
			});
		} else {
			mHnPayListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Built during activity construction on the main thread, so handleMessage runs there. It wraps
	 * the Alipay result map in an AliPayResult and refreshes the account only when the status
	 * means success.
	 */
	private Handler payHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case ALIPAY_FLAG: {
					//通过返回的结果来看到底支付成功或者失败,实际情况的时候还是要根据服务器来调用
					Map<String, String> map = (Map<String, String>) msg.obj;
					AliPayResult payResult = new AliPayResult(map);
					payResult.getResult();
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						// 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
						HnToastUtils.showToastShort("支付成功");
						mHnMyAccountBiz.requestToMyAccount();
					} else {
						// 该笔订单真实的支付结果，需要依赖服务端的异步通知。
						HnToastUtils.showToastShort("支付失败");
					}
					break;
				}
				default:
					break;
			}
		}
	};

	/**
	 * 支付和充值成功后会收到的消息进行刷新数据
	 *
	 * @param bean EventBus消息并携带参数
	 */
	@Subscribe
	public void onEventBusCallBack(EventBusBean bean) {
		if (bean != null) {
			if ("Update_U_Piao".equals(bean.getType())) {
				String money1 = (String) bean.getObj();
				tvMoeny.setText(money1);
			} else if ("WxPaySuccess".equals(bean.getType())) {
				mHnMyAccountBiz.requestToMyAccount();
			}

		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		HnLogUtils.i(TAG, "重新刷新界面数据");
		mHnMyAccountBiz.requestToMyAccount();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Shows the cursor once the user types; package taps hide it again.
		etCustomPrice.setCursorVisible(true);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {


	}

	@Override
	public void afterTextChanged(Editable s) {
		String coin = s.toString();
		if (TextUtils.isEmpty(coin)) {
			setDefaultChoose(true);
			tvPrice.setText("¥ 0");
		} else {
			setDefaultChoose(false);
			// Integer division by the coins-per-yuan rate. With custom_coin_number 10, typing 95
			// gives 95 / 10 = 9, so the screen shows "¥ 9", rechargeCoinNumber is "95" and
			// rechargeMoney is "9".
			Long money = Long.valueOf(coin) / custom_coin_number;
			tvPrice.setText("¥ " + money);//金额
			rechargeCoinNumber = coin.toString();//金币
			rechargeMoney = money + "";
		}
	}

	//设置默认选中后者去掉选中
	public void setDefaultChoose(boolean isDefault) {
		if (mApdater != null) {
			List<HnProfileBean.RechargeListBean> data = mApdater.getData();
			if (isDefault) {
				for (int i = 0; i < data.size(); i++) {
					if (i == 0) {
						data.get(i).setChoose(true);
						rechargeCoinNumber = data.get(i).getCoin();
						rechargeMoney = data.get(i).getMoney();
					} else {
						data.get(i).setChoose(false);
					}
				}
			} else {
				for (int i = 0; i < data.size(); i++) {
					data.get(i).setChoose(false);
				}
			}
			mApdater.setNewData(data);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

}
