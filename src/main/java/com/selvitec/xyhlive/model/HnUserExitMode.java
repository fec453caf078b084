package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;

/**
 * 主播退出
 */

public class HnUserExitMode  extends BaseResponseModel {
}
