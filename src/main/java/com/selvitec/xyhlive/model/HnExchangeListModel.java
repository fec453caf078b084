/*
 * Response wrapper whose public payload d is typed HnCoinListBean, read or written directly or via
 * accessors.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnCoinListBean;

/**
 * 描述：兑换列表
 */

public class HnExchangeListModel extends BaseResponseModel {

	public HnCoinListBean d;

	public HnCoinListBean getD() {
		return d;
	}

	public void setD(HnCoinListBean d) {
		this.d = d;
	}

}
