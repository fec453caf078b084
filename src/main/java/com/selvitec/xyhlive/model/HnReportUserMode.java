package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;

/**
 * 描述：举报
 */

public class HnReportUserMode extends BaseResponseModel {

}
