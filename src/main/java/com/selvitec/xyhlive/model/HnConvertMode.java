/*
 * Response wrapper for an HnConvertBean payload in public field d, plus accessors.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;
import com.selvitec.xyhlive.model.bean.HnConvertBean;

public class HnConvertMode extends BaseResponseModel {
	public HnConvertBean d;

	public HnConvertBean getD() {
		return d;
	}

	public void setD(HnConvertBean d) {
		this.d = d;
	}
}
