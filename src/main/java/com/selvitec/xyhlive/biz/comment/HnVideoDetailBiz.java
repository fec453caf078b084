/*
 * Sends the server calls for videos and their surroundings and routes every reply to one shared
 * listener. These calls cover a user's video list, posting and deleting comments, checking and
 * setting likes, deleting, reporting and sharing videos, reporting users, and listing and deleting
 * live playback records. Each method builds its parameters, calls HnHttpUtils and attaches an
 * anonymous HnResponseHandler. That handler reports code 200 as requestSuccess with the raw text
 * and parsed model, and reports any other code or request error as requestFail. reportUser and
 * deleteLivePlayback post loopj RequestParams; all other methods send RequestParam through
 * getRequest.
 */
package com.selvitec.xyhlive.biz.comment;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.selvitec.xyhlive.model.HnCommentSendModel;
import com.selvitec.xyhlive.model.HnGetVoteMode;
import com.selvitec.xyhlive.model.HnMyLivePlaybackMode;
import com.selvitec.xyhlive.model.HnMyVideoMode;
import com.selvitec.xyhlive.model.HnReportUserMode;
import com.selvitec.xyhlive.model.HnVideoIsAdmirableModel;
import com.loopj.android.http.RequestParams;

public class HnVideoDetailBiz {
    private String TAG = HnVideoDetailBiz.class.getSimpleName();
    /**
     * This is the context handed to every response handler this class creates.
     */
    private BaseActivity context;
    /**
     * A single listener is shared by all requests. The tag passed with each callback, such as
     * "video_list" or "send_comment", is the only way a caller learns which call a result belongs
     * to.
     */
    private BaseRequestStateListener listener;

    public HnVideoDetailBiz(BaseActivity context) {
        this.context = context;
    }

    /**
     * Setting a listener replaces any earlier one. Replies still in flight go to whichever
     * listener is set when they arrive, and none are delivered while it is null.
     */
    public void setRegisterListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 获取视频列表
     *
     * @param page
     */
    public void getVideoList(int page, String uid) {
        RequestParam params = new RequestParam();
        // The page number is sent as text, so page 2 becomes "2".
        params.put("page", page + "");
        params.put("uid", uid);
        // The reply is parsed as HnMyVideoMode. Code 200 yields requestSuccess("video_list", raw
        // text, model); any other code yields requestFail with the server's code and message.
        HnHttpUtils.getRequest("/video/videoList", params, "视频列表", new HnResponseHandler<HnMyVideoMode>(context, HnMyVideoMode.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("video_list", responseString, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("video_list", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                // Errors from the request itself reach the listener under the same tag, carrying
                // the error number and message given to hnErr.
                if (listener != null) {
                    listener.requestFail("video_list", errorNo, strMsg);
                }
            }
        });
    }

    /**
     * 发送评论
     *
     * @param commentId 评论id
     * @param videoId   视频id
     * @param comment   评论内容
     */
    public void sendComment(String commentId, String videoId, String comment) {
        RequestParam params = new RequestParam();
        params.put("commentId", commentId + "");
        params.put("videoId", videoId);
        params.put("comment", comment);
        // The comment id, video id and text travel as query parameters of a GET request. The reply
        // is parsed as HnCommentSendModel and reported under "send_comment".
        HnHttpUtils.getRequest("/video/comment", params, "发送评论", new HnResponseHandler<HnCommentSendModel>(context, HnCommentSendModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("send_comment", responseString, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("send_comment", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if (listener != null) {
                    listener.requestFail("send_comment", errorNo, strMsg);
                }
            }
        });
    }

    /**
     * 视频是否被点赞过
     *
     * @param videoId
     */
    public void videoIsAadmirable(String videoId) {
        RequestParam params = new RequestParam();
        params.put("videoId", videoId);
        // Checking and setting the like state use different endpoints but the same model class.
        // They report under separate tags, "video_isadmirable" and "video_admire", so a listener
        // can tell a status check from a like action.
        HnHttpUtils.getRequest("/video/isAadmirable", params, "视频是否点赞过", new HnResponseHandler<HnVideoIsAdmirableModel>(context, HnVideoIsAdmirableModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("video_isadmirable", responseString, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("video_isadmirable", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if (listener != null) {
                    listener.requestFail("video_isadmirable", errorNo, strMsg);
                }
            }
        });
    }

    /**
     * 视频点赞
     *
     * @param videoId
     */
    public void admireVideo(String videoId) {
        RequestParam params = new RequestParam();
        params.put("videoId", videoId);
        HnHttpUtils.getRequest("/video/admirableVideo", params, "视频点赞", new HnResponseHandler<HnVideoIsAdmirableModel>(context, HnVideoIsAdmirableModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                // As in every method here, only the model's code and message are read. Any further
                // fields are left for the listener to read from the model or the raw text.
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("video_admire", responseString, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("video_admire", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if (listener != null) {
                    listener.requestFail("video_admire", errorNo, strMsg);
                }
            }
        });
    }

    /**
     * 删除评论
     *
     * @param id
     */
    public void deleteComment(String id) {
        RequestParam params = new RequestParam();
        params.put("id", id);
        // Deleting a comment and deleting a video both send a single "id" parameter. Only the
        // endpoint and the tag, "delete_comment" or "delete_video", distinguish them.
        HnHttpUtils.getRequest("/video/proComment", params, "删除评论", new HnResponseHandler<HnVideoIsAdmirableModel>(context, HnVideoIsAdmirableModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("delete_comment", responseString, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("delete_comment", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if (listener != null) {
                    listener.requestFail("delete_comment", errorNo, strMsg);
                }
            }
        });
    }

    /**
     * 删除视频
     *
     * @param id
     */
    public void deleteVideo(String id) {
        RequestParam params = new RequestParam();
        params.put("id", id);
        // The reply reuses HnVideoIsAdmirableModel as its parse target, and results are tagged
        // "delete_video".
        HnHttpUtils.getRequest("/video/proVideo", params, "删除视频", new HnResponseHandler<HnVideoIsAdmirableModel>(context, HnVideoIsAdmirableModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("delete_video", responseString, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("delete_video", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if (listener != null) {
                    listener.requestFail("delete_video", errorNo, strMsg);
                }
            }
        });
    }

    /**
     * 举报视频
     *
     * @param videoId
     * @param comment
     */
    public void reportVideo(String videoId, String comment) {
        RequestParam params = new RequestParam();
        params.put("videoId", videoId);
        // The report text goes in the "comment" parameter next to the video id, and results are
        // tagged "report_video".
        params.put("comment", comment);
        HnHttpUtils.getRequest("/video/reportVideo", params, "举报视频", new HnResponseHandler<HnVideoIsAdmirableModel>(context, HnVideoIsAdmirableModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("report_video", responseString, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("report_video", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if (listener != null) {
                    listener.requestFail("report_video", errorNo, strMsg);
                }
            }
        });
    }

    /**
     * 举报用户
     *
     * @param userId
     * @param content
     */
    public void reportUser(String userId, String content) {
        // Unlike the GET calls above, this method builds loopj RequestParams and sends them with
        // postRequest instead of in a query string.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("content", content);
        // The reply is parsed as HnReportUserMode. Failures of either kind are reported under
        // "report_user".
        HnHttpUtils.postRequest("/account/reportUser", params, "举报用户", new HnResponseHandler<HnReportUserMode>(context, HnReportUserMode.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("report_user", responseString, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("report_user", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if (listener != null) {
                    listener.requestFail("report_user", errorNo, strMsg);
                }
            }
        });
    }

    /**
     * 分享视频
     *
     * @param videoId
     */
    public void shareVideo(String videoId) {
        RequestParam params = new RequestParam();
        params.put("videoId", videoId);
        // Only the video id is sent. A reply code of 200 is reported as success under
        // "share_video".
        HnHttpUtils.getRequest("/video/shareVideo", params, "分享视频", new HnResponseHandler<HnVideoIsAdmirableModel>(context, HnVideoIsAdmirableModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("share_video", responseString, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("share_video", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if (listener != null) {
                    listener.requestFail("share_video", errorNo, strMsg);
                }
            }
        });
    }

    /**
     * 我的直播回放列表
     *
     * @param page
     * @param uid
     */
    public void getLivePlaybackList(int page, String uid) {
        RequestParam params = new RequestParam();
        // Both the page and the uid are converted to text before being put in the query.
        params.put("page", page + "");
        params.put("uid", uid + "");
        // Playback records come from an /account endpoint rather than /video. They are parsed as
        // HnMyLivePlaybackMode and tagged "live_playback_list".
        HnHttpUtils.getRequest("/account/liveTapeLog", params, "我的直播回放", new HnResponseHandler<HnMyLivePlaybackMode>(context, HnMyLivePlaybackMode.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("live_playback_list", responseString, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("live_playback_list", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                if (listener != null) {
                    listener.requestFail("live_playback_list", errorNo, strMsg);
                }
            }
        });
    }

    /**
     * 删除我的直播回放
     *
     * @param tapeLogId
     */
    public void deleteLivePlayback(String tapeLogId) {
        // This is the second method here that posts loopj RequestParams; it carries only the
        // playback record id.
        RequestParams params = new RequestParams();
        params.put("tapeLogId", tapeLogId + "");
        // The reply is parsed as HnGetVoteMode, and only its code and message are read before the
        // result is reported under "delete_live_playback".
        HnHttpUtils.postRequest("/account/delTapeLog", params, "删除我的直播回放", new HnResponseHandler<HnGetVoteMode>(context, HnGetVoteMode.class) {
            @Override
            public void hnSuccess(String responseString) {
                if (model.getC() == 200) {
                    if (listener != null) {
                        listener.requestSuccess("delete_live_playback", responseString, model);
                    }
                } else {
                    if (listener != null) {
                        listener.requestFail("delete_live_playback", model.getC(), model.getM());
                    }
                }
            }

            @Override
            public void hnErr(int errorNo, String strMsg) {
                // Request errors use the same "delete_live_playback" tag as server-side failures,
                // so the listener distinguishes them only by code and message.
                if (listener != null) {
                    listener.requestFail("delete_live_playback", errorNo, strMsg);
                }
            }
        });
    }

}
