/*
 * Sends article, comment, like, share and upload-key requests to the server and reports each
 * outcome to one registered listener. Each public method builds its parameters, issues a GET
 * through HnHttpUtils.getRequest or a POST through HnHttpUtils.postRequest, and supplies an
 * anonymous HnResponseHandler whose type argument is the model class the reply is read into. Each
 * handler callback turns the reply into one requestSuccess or requestFail call. That call is
 * tagged with a string key unique to its method, so a single listener can tell the calls apart.
 * The activity given to the constructor goes to every handler, while the listener is shared state
 * set separately through setRegisterListener, which must be called first or every outcome is
 * dropped.
 */
package com.selvitec.xyhlive.biz.user.article;

import android.text.TextUtils;
import android.util.Log;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.selvitec.xyhlive.model.HnAllArticleModel;
import com.selvitec.xyhlive.model.HnArticleCommentsMode;
import com.selvitec.xyhlive.model.HnArticleTempletModel;
import com.selvitec.xyhlive.model.HnGetVoteMode;
import com.selvitec.xyhlive.model.HnMyArticleDetailModel;
import com.selvitec.xyhlive.model.HnOthersArticleDetailMode;
import com.selvitec.xyhlive.model.HnTencentCloudUploadTempKeyModel;
import com.loopj.android.http.RequestParams;

/**
 * Keeps no per-request state: each call creates its own parameter object and handler, so calls
 * share nothing but the context and listener fields, and replies are told apart only by their key.
 */
public class HnSelectArticleTempletBiz {
    private String TAG = HnSelectArticleTempletBiz.class.getSimpleName();
    /**
     * Passed to every HnResponseHandler this class creates; it is set once at construction and
     * never replaced.
     */
    private BaseActivity context;
    /**
     * Read when a reply arrives, not when the request is sent, so a listener swapped in after a
     * call was issued receives that call's outcome; while it is null, outcomes are discarded with
     * no other signal.
     */
    private BaseRequestStateListener listener;

    /**
     * Only stores the activity; nothing is sent until one of the request methods is called.
     */
    public HnSelectArticleTempletBiz(BaseActivity context) {
        this.context = context;
    }

    /**
     * Replaces any earlier listener; passing null stops delivery of results, including those of
     * requests already issued.
     */
    public void setRegisterListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * GETs /article/articletplList with an empty parameter set and reports the reply, read as
     * HnArticleTempletModel, under the key article_templet_list.
     */
    public void requestArticleTemplet() {
        HnHttpUtils.getRequest("/article/articletplList", new RequestParam(), "获取文章模板列表", new HnResponseHandler<HnArticleTempletModel>(context, HnArticleTempletModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                // model is the handler's parsed reply of the type given as its type argument; getC
                // gives the code tested here and getM the message passed on to requestFail.
                int state = model.getC();
                // A 200 in the body's code field is the only success. Any other code goes to
                // requestFail with the body's own code and message, so requestFail can receive
                // either a server code or a code from hnErr. Every method below follows this
                // pattern.
                if (state == 200) {
                    // The raw body text is passed along with the parsed model, so the listener
                    // receives both.
                    if (listener != null)
                        listener.requestSuccess("article_templet_list", responseString, model);
                } else {
                    if (listener != null)
                        listener.requestFail("article_templet_list", model.getC(), model.getM());
                }
            }

            // The error path of HnResponseHandler; its code and message are forwarded unchanged
            // under the same key, so the listener can tell them from server codes only by their
            // values.
            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null)
                    listener.requestFail("article_templet_list", errCode, errMsg);
            }
        });
    }

    /**
     * POSTs a new article to /article/addArticle and reports submit_article with an
     * HnArticleTempletModel reply. The arguments go into the form under the field names shown,
     * without the "" + conversion used by most other methods, so null values reach RequestParams
     * as they are.
     */
    public void submitArticle(String tplId, String title, String pic, String status, String musicId, String autho, String content) {
        RequestParams params = new RequestParams();
        params.put("tplId", tplId);
        Log.i("TAG", "模板id:" + tplId);
        params.put("title", title);
        params.put("pic", pic);
        params.put("status", status);
        params.put("musicId", musicId);
        params.put("autho", autho);
        params.put("content", content);

        HnHttpUtils.postRequest("/article/addArticle", params, "文章发布", new HnResponseHandler<HnArticleTempletModel>(context, HnArticleTempletModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                int state = model.getC();
                if (state == 200) {
                    if (listener != null)
                        listener.requestSuccess("submit_article", responseString, model);
                } else {
                    if (listener != null)
                        listener.requestFail("submit_article", model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null)
                    listener.requestFail("submit_article", errCode, errMsg);
            }
        });
    }

    /**
     * Sends the same fields as submitArticle plus id, POSTed to /article/editArticle; the reply is
     * read as HnGetVoteMode and reported as revise_article.
     */
    public void reviseArticle(String articleId, String tplId, String title, String pic, String status, String musicId, String autho, String content) {
        RequestParams params = new RequestParams();
        params.put("id", articleId);
        params.put("tplId", tplId);
        params.put("title", title);
        params.put("pic", pic);
        params.put("status", status);
        params.put("musicId", musicId);
        params.put("autho", autho);
        params.put("content", content);

        HnHttpUtils.postRequest("/article/editArticle", params, "修改文章", new HnResponseHandler<HnGetVoteMode>(context, HnGetVoteMode.class) {
            @Override
            public void hnSuccess(String responseString) {
                int state = model.getC();
                if (state == 200) {
                    if (listener != null)
                        listener.requestSuccess("revise_article", responseString, model);
                } else {
                    if (listener != null)
                        listener.requestFail("revise_article", model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null)
                    listener.requestFail("revise_article", errCode, errMsg);
            }
        });
    }


    /**
     * GETs one page of /article/articleList; the int page is turned into text, so page 2 is sent
     * as "2". The reply is read as HnAllArticleModel under the key rquest_all_article.
     */
    public void requestAllArticle(int page) {
        RequestParam param = new RequestParam();
        param.put("page", "" + page);
        HnHttpUtils.getRequest("/article/articleList", param, "获取全部文章", new HnResponseHandler<HnAllArticleModel>(context, HnAllArticleModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                int state = model.getC();
                if (state == 200) {
                    if (listener != null)
                        listener.requestSuccess("rquest_all_article", responseString, model);
                } else {
                    if (listener != null)
                        listener.requestFail("rquest_all_article", model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null)
                    listener.requestFail("rquest_all_article", errCode, errMsg);
            }
        });
    }


    /**
     * Uses the same paging as requestAllArticle against /article/userCoreArticleList, with uid
     * added as given. Both list calls share HnAllArticleModel, so a listener must tell them apart
     * by key, here rquest_my_article.
     */
    public void requestMyArticle(int page, String uid) {
        RequestParam param = new RequestParam();
        param.put("page", "" + page);
        param.put("uid", uid);
        HnHttpUtils.getRequest("/article/userCoreArticleList", param, "获取我的文章", new HnResponseHandler<HnAllArticleModel>(context, HnAllArticleModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                int state = model.getC();
                if (state == 200) {
                    if (listener != null)
                        listener.requestSuccess("rquest_my_article", responseString, model);
                } else {
                    if (listener != null)
                        listener.requestFail("rquest_my_article", model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null)
                    listener.requestFail("rquest_my_article", errCode, errMsg);
            }
        });
    }


    /**
     * GETs /article/articleDetail for one id and reports an HnMyArticleDetailModel under
     * rquest_my_article_detail. The "" + conversion turns a null id into the text "null" rather
     * than leaving the field out.
     */
    public void requestMyArticleDetail(String articleId) {
        RequestParam param = new RequestParam();
        param.put("id", "" + articleId);
        HnHttpUtils.getRequest("/article/articleDetail", param, "获取我的文章详情", new HnResponseHandler<HnMyArticleDetailModel>(context, HnMyArticleDetailModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                int state = model.getC();
                if (state == 200) {
                    if (listener != null)
                        listener.requestSuccess("rquest_my_article_detail", responseString, model);
                } else {
                    if (listener != null)
                        listener.requestFail("rquest_my_article_detail", model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null)
                    listener.requestFail("rquest_my_article_detail", errCode, errMsg);
            }
        });
    }

    /**
     * Fetches by the same id field from /article/articleAttr instead, reads the reply as
     * HnOthersArticleDetailMode and reports it under rquest_other_article_detail; the caller
     * chooses which of the two detail calls to make.
     */
    public void requestOtherArticleDetail(String articleId) {
        RequestParam param = new RequestParam();
        param.put("id", "" + articleId);
        HnHttpUtils.getRequest("/article/articleAttr", param, "获取别人的文章详情", new HnResponseHandler<HnOthersArticleDetailMode>(context, HnOthersArticleDetailMode.class) {
            @Override
            public void hnSuccess(String responseString) {
                int state = model.getC();
                if (state == 200) {
                    if (listener != null)
                        listener.requestSuccess("rquest_other_article_detail", responseString, model);
                } else {
                    if (listener != null)
                        listener.requestFail("rquest_other_article_detail", model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null)
                    listener.requestFail("rquest_other_article_detail", errCode, errMsg);

            }
        });
    }


    /**
     * POSTs the id under the field articleId, not id as the detail and delete calls do, to
     * /article/articleShare; the outcome key is share_article.
     */
    public void shareArticle(String articleId) {
        RequestParams params = new RequestParams();
        params.put("articleId", "" + articleId);
        HnHttpUtils.postRequest("/article/articleShare", params, "分享文章", new HnResponseHandler<HnGetVoteMode>(context, HnGetVoteMode.class) {
            @Override
            public void hnSuccess(String responseString) {
                int state = model.getC();
                if (state == 200) {
                    if (listener != null)
                        listener.requestSuccess("share_article", responseString, model);
                } else {
                    if (listener != null)
                        listener.requestFail("share_article", model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null)
                    listener.requestFail("share_article", errCode, errMsg);
            }
        });
    }

    /**
     * POSTs to /article/del with the id under the field id; the reply, read as HnGetVoteMode, is
     * reported as delete_article.
     */
    public void deleteArticle(String articleId) {
        RequestParams params = new RequestParams();
        params.put("id", "" + articleId);
        HnHttpUtils.postRequest("/article/del", params, "删除文章", new HnResponseHandler<HnGetVoteMode>(context, HnGetVoteMode.class) {
            @Override
            public void hnSuccess(String responseString) {
                int state = model.getC();
                if (state == 200) {
                    if (listener != null)
                        listener.requestSuccess("delete_article", responseString, model);
                } else {
                    if (listener != null)
                        listener.requestFail("delete_article", model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null)
                    listener.requestFail("delete_article", errCode, errMsg);
            }
        });
    }

    /**
     * POSTs articleId to /article/articleLike and reports like_article. It and cancelLikeArticle
     * send the same single field, and the listener learns only each call's outcome, so any like
     * state on screen must be updated by the caller from these keys.
     */
    public void likeArticle(String articleId) {
        RequestParams params = new RequestParams();
        params.put("articleId", "" + articleId);
        HnHttpUtils.postRequest("/article/articleLike", params, "文章点赞", new HnResponseHandler<HnGetVoteMode>(context, HnGetVoteMode.class) {
            @Override
            public void hnSuccess(String responseString) {
                int state = model.getC();
                if (state == 200) {
                    if (listener != null)
                        listener.requestSuccess("like_article", responseString, model);
                } else {
                    if (listener != null)
                        listener.requestFail("like_article", model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null)
                    listener.requestFail("like_article", errCode, errMsg);
            }
        });
    }


    /**
     * Counterpart of likeArticle against /article/cancelLike, reported as cancel_like_article.
     */
    public void cancelLikeArticle(String articleId) {
        RequestParams params = new RequestParams();
        params.put("articleId", "" + articleId);
        HnHttpUtils.postRequest("/article/cancelLike", params, "取消文章点赞", new HnResponseHandler<HnGetVoteMode>(context, HnGetVoteMode.class) {
            @Override
            public void hnSuccess(String responseString) {
                int state = model.getC();
                if (state == 200) {
                    if (listener != null)
                        listener.requestSuccess("cancel_like_article", responseString, model);
                } else {
                    if (listener != null)
                        listener.requestFail("cancel_like_article", model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null)
                    listener.requestFail("cancel_like_article", errCode, errMsg);
            }
        });
    }

    /**
     * POSTs the article id and an int autho, sent as text (1 becomes "1"), to /article/autho and
     * reports article_visit_permission. No range check is made here, so whatever int is passed
     * reaches the server.
     */
    public void changeArticleVisitPermission(String articleId, int autho) {
        RequestParams params = new RequestParams();
        params.put("id", "" + articleId);
        params.put("autho", "" + autho);
        HnHttpUtils.postRequest("/article/autho", params, "文章访问权限", new HnResponseHandler<HnGetVoteMode>(context, HnGetVoteMode.class) {
            @Override
            public void hnSuccess(String responseString) {
                int state = model.getC();
                if (state == 200) {
                    if (listener != null)
                        listener.requestSuccess("article_visit_permission", responseString, model);
                } else {
                    if (listener != null)
                        listener.requestFail("article_visit_permission", model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null)
                    listener.requestFail("article_visit_permission", errCode, errMsg);
            }
        });
    }

    /**
     * GETs a page of /article/articleCommentList, sending the page as text and the second argument
     * under the field commentId; the reply is an HnArticleCommentsMode reported as
     * article_comments.
     */
    public void requestArticleComment(int page, String commentId) {
        RequestParam param = new RequestParam();
        param.put("page", "" + page);
        param.put("commentId", "" + commentId);
        HnHttpUtils.getRequest("/article/articleCommentList", param, "查看文章评论", new HnResponseHandler<HnArticleCommentsMode>(context, HnArticleCommentsMode.class) {
            @Override
            public void hnSuccess(String responseString) {
                int state = model.getC();
                if (state == 200) {
                    if (listener != null)
                        listener.requestSuccess("article_comments", responseString, model);
                } else {
                    if (listener != null)
                        listener.requestFail("article_comments", model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null)
                    listener.requestFail("article_comments", errCode, errMsg);
            }
        });

    }


    /**
     * POSTs a new comment to /article/addArticleComment with the nick and avatar supplied by the
     * caller. Its reply uses the same HnArticleCommentsMode type as the comment list, reported
     * under add_article_comments.
     */
    public void addArticleComment(String articleId, String nick, String avatar, String content) {
        RequestParams params = new RequestParams();
        params.put("articleId", "" + articleId);
        // Each value goes through "" +, so a null nick, avatar or content is sent as the text
        // "null".
        params.put("nick", "" + nick);
        params.put("avatar", "" + avatar);
        params.put("content", "" + content);
        HnHttpUtils.postRequest("/article/addArticleComment", params, "添加文章评论", new HnResponseHandler<HnArticleCommentsMode>(context, HnArticleCommentsMode.class) {
            @Override
            public void hnSuccess(String responseString) {
                int state = model.getC();
                if (state == 200) {
                    if (listener != null)
                        listener.requestSuccess("add_article_comments", responseString, model);
                } else {
                    if (listener != null)
                        listener.requestFail("add_article_comments", model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null)
                    listener.requestFail("add_article_comments", errCode, errMsg);
            }
        });
    }

    /**
     * POSTs a reply to a comment, naming both the article and the comment, to
     * /article/addArticleCommentReply, reported as reply_article_comments.
     */
    public void replyArticleComment(String articleId, String commentId, String fromNick, String fromAvatar, String content) {
        RequestParams params = new RequestParams();
        params.put("articleId", "" + articleId);
        params.put("commentId", "" + commentId);
        params.put("fromNick", "" + fromNick);
        params.put("fromAvatar", "" + fromAvatar);
        params.put("content", "" + content);
        HnHttpUtils.postRequest("/article/addArticleCommentReply", params, "添加文章评论回复", new HnResponseHandler<HnGetVoteMode>(context, HnGetVoteMode.class) {
            @Override
            public void hnSuccess(String responseString) {
                int state = model.getC();
                if (state == 200) {
                    if (listener != null)
                        listener.requestSuccess("reply_article_comments", responseString, model);
                } else {
                    if (listener != null)
                        listener.requestFail("reply_article_comments", model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null)
                    listener.requestFail("reply_article_comments", errCode, errMsg);
            }
        });

    }

    /**
     * Replies to an existing reply: besides the article and comment ids it sends replyId and the
     * addressee's toUid and toNick, to /article/addArticleCommentReplyOrReply, reported as
     * reply_article_comments_reply.
     */
    public void replyArticleCommentReply(String articleId, String commentId, String replyId, String fromNick, String fromAvatar, String toUid, String toNick, String content) {
        RequestParams params = new RequestParams();
        params.put("articleId", "" + articleId);
        params.put("commentId", "" + commentId);
        params.put("replyId", "" + replyId);
        params.put("fromNick", "" + fromNick);
        params.put("fromAvatar", "" + fromAvatar);
        params.put("toUid", "" + toUid);
        params.put("toNick", "" + toNick);
        params.put("content", "" + content);
        HnHttpUtils.postRequest("/article/addArticleCommentReplyOrReply", params, "添加文章评论回复的回复", new HnResponseHandler<HnGetVoteMode>(context, HnGetVoteMode.class) {
            @Override
            public void hnSuccess(String responseString) {
                int state = model.getC();
                if (state == 200) {
                    if (listener != null)
                        listener.requestSuccess("reply_article_comments_reply", responseString, model);
                } else {
                    if (listener != null)
                        listener.requestFail("reply_article_comments_reply", model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null)
                    listener.requestFail("reply_article_comments_reply", errCode, errMsg);
            }
        });
    }


    /**
     * POSTs commentId to /article/delComment and reports delete_article_comments.
     */
    public void deleteArticleComment(String commentId){
        RequestParams params=new RequestParams();
        params.put("commentId", ""+commentId);
        HnHttpUtils.postRequest("/article/delComment", params, "删除文章评论", new HnResponseHandler<HnGetVoteMode>(context, HnGetVoteMode.class) {
            @Override
            public void hnSuccess(String responseString) {
                int state = model.getC();
                if (state == 200) {
                    if (listener != null)
                        listener.requestSuccess("delete_article_comments", responseString, model);
                } else {
                    if (listener != null)
                        listener.requestFail("delete_article_comments", model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null)
                    listener.requestFail("delete_article_comments", errCode, errMsg);
            }
        });
    }

    /**
     * Removes a reply rather than a comment, sending commentReplyId to /article/delCommentReply
     * under the key delete_article_reply_comments; the two delete calls differ in field name as
     * well as in path.
     */
    public void deleteArticleReplyComment(String commentReplyId){
        RequestParams params=new RequestParams();
        params.put("commentReplyId", ""+commentReplyId);
        HnHttpUtils.postRequest("/article/delCommentReply", params, "删除文章回复评论", new HnResponseHandler<HnGetVoteMode>(context, HnGetVoteMode.class) {
            @Override
            public void hnSuccess(String responseString) {
                int state = model.getC();
                if (state == 200) {
                    if (listener != null)
                        listener.requestSuccess("delete_article_reply_comments", responseString, model);
                } else {
                    if (listener != null)
                        listener.requestFail("delete_article_reply_comments", model.getC(), model.getM());
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null)
                    listener.requestFail("delete_article_reply_comments", errCode, errMsg);
            }
        });
    }

    /**
     * GETs /video/fileSigna with null in place of a parameter object and reports an
     * HnTencentCloudUploadTempKeyModel under tencent_cloud_upload_key, the only key for an
     * endpoint outside /article.
     */
    public void getTencentCloudUploadTempKeyInfo() {
        HnHttpUtils.getRequest("/video/fileSigna", null, "获取腾讯云上传图片临时密钥信息", new HnResponseHandler<HnTencentCloudUploadTempKeyModel>(context, HnTencentCloudUploadTempKeyModel.class) {
            @Override
            public void hnSuccess(String responseString) {
                // Besides a 200 in the code field, success here also requires the body text to be
                // non-empty.
                if (!TextUtils.isEmpty(responseString) && model.getC() == 200) {
                    if (listener != null)
                        listener.requestSuccess("tencent_cloud_upload_key", responseString, model);
                } else {
                    // Reached for a non-200 code and also for an empty body with code 200, so
                    // requestFail here may carry code 200.
                    if (listener != null)
                        listener.requestFail("tencent_cloud_upload_key", model.getC(), model.getM());
                }

            }

            // Forwards the handler's error as the other error callbacks do, keeping the key
            // tencent_cloud_upload_key.
            @Override
            public void hnErr(int errCode, String errMsg) {
                if (listener != null)
                    listener.requestFail("tencent_cloud_upload_key", errCode, errMsg);
            }
        });
    }
}
