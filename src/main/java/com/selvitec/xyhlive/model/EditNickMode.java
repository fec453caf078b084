/*
 * Response wrapper carrying a single string payload in public field d.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;

public class EditNickMode extends BaseResponseModel {
	public String d;

	public String getD() {
		return d;
	}

	public void setD(String d) {
		this.d = d;
	}


}
