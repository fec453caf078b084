// Stand-in for the app's server: short videos, comments, vote activities, tasks, prizes and
// articles. Not the real service.
// Path chosen here: POST /video/addVideo  title, url, downloadUrl?, bgUrl?, actId? -> d{id}
// (the publish step after the upload; called by TCVideoPreviewActivity, written for the missing video package).
package stubserver;

import stubserver.State.AComment;
import stubserver.State.AReply;
import stubserver.State.Act;
import stubserver.State.Article;
import stubserver.State.Comment;
import stubserver.State.User;
import stubserver.State.Video;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static stubserver.State.now;
import static stubserver.State.str;
import static stubserver.StubServer.err;
import static stubserver.StubServer.o;
import static stubserver.StubServer.page;

class ContentRoutes {
    /**
     * Run this only after the State is seeded. The loop below registers a served file only for
     * videos already in st.videos, so a video added later through /video/addVideo gets no entry in
     * st.files from here.
     */
    static void install(StubServer s) {
        State st = s.st;

        // ------------------------------------------------ videos
        for (Video v : st.videos) { // the seed's video files are served (an MP4 file-type box stands for the film)
            // A video whose downloadUrl begins with base + "/files/" is hosted by this server. The
            // rest of the URL becomes the key in st.files (base/files/a.mp4 gives "a.mp4"), and a
            // key that is already present is left as it is.
            String local = st.base + "/files/";
            if (v.downloadUrl.startsWith(local) && !st.files.containsKey(v.downloadUrl.substring(local.length())))
                st.files.put(v.downloadUrl.substring(local.length()), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm',
                        0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
        }
        // The list is walked from the end, so the newest video comes first. Only status "0" is
        // listed, and /video/proVideo sets "1". A uid of "0", which is also the default, takes
        // every author; any other uid keeps only that author's videos.
        s.on("/video/videoList", r -> {
            User me = r.meOrNull();
            String uid = r.opt("uid", "0");
            List<Object> rows = new ArrayList<>();
            for (int i = st.videos.size() - 1; i >= 0; i--) {
                Video v = st.videos.get(i);
                if ("0".equals(v.status) && ("0".equals(uid) || uid.equals(v.uid))) rows.add(videoRow(st, v, me));
            }
            return o("video_list", page(rows, r.page()));
        });

        // Comments of one video, newest first, stored flat with parentId. A top-level comment,
        // which has an empty parentId, is reported with parentId "0" and an empty parentNick. A
        // reply whose parent is no longer in st.comments keeps its parentId but gets an empty
        // parentNick.
        s.on("/video/commentList", r -> {
            Video v = st.video(r.p("videoId"));
            List<Object> rows = new ArrayList<>();
            for (int i = st.comments.size() - 1; i >= 0; i--) {
                Comment c = st.comments.get(i);
                if (!c.videoId.equals(v.id)) continue;
                User u = st.user(c.uid);
                Comment parent = c.parentId.isEmpty() ? null : State.find(st.comments, x -> x.id.equals(c.parentId));
                User pu = parent == null ? null : st.user(parent.uid);
                rows.add(o("id", c.id, "uid", c.uid, "nick", u == null ? "" : u.nick, "avatar", u == null ? "" : u.avatar,
                        "comment", c.comment, "parentId", c.parentId.isEmpty() ? "0" : c.parentId, "parentNick", pu == null ? "" : pu.nick, "time", str(c.time)));
            }
            return o("video_list", page(rows, r.page()));
        });

        // The caller must be known through r.me(). A parent, when one is given, has to be a
        // comment of this same video. Replies can point at other replies, so threads can go to any
        // depth.
        s.on("/video/comment", r -> {
            User me = r.me();
            Video v = st.video(r.p("videoId"));
            String text = r.p("comment");
            String given = r.opt("commentId", ""); // the app sends "0" (or "null") for a comment on the video itself
            // This turns the app's "0" and "null" markers into the empty string, which is what the
            // rest of this class treats as "no parent".
            String parent = "0".equals(given) || "null".equals(given) ? "" : given;
            if (!parent.isEmpty() && State.find(st.comments, x -> x.id.equals(parent) && x.videoId.equals(v.id)) == null)
                throw err(201, "评论不存在");
            Comment c = new Comment();
            c.id = st.nextId();
            c.videoId = v.id;
            c.uid = me.uid;
            c.comment = text;
            c.parentId = parent;
            c.time = now();
            st.comments.add(c);
            return o("id", c.id);
        });

        // The video is looked up with State.find and an explicit check, so an unknown id gives
        // 视频不存在. The caller comes from meOrNull, and when that yields null the flag is "false".
        s.on("/video/isAadmirable", r -> {
            User me = r.meOrNull();
            String id = r.p("videoId");
            Video v = State.find(st.videos, x -> x.id.equals(id));
            if (v == null) throw err(201, "视频不存在");
            return o("flag", String.valueOf(me != null && v.admirers.contains(me.uid)), "status", v.status, "admirableCount", str(v.admirers.size()));
        });

        s.on("/video/admirableVideo", r -> {
            User me = r.me();
            Video v = st.video(r.p("videoId"));
            // The like is a toggle. When add reports no change, the uid was already there and is
            // removed instead. A second call by the same user therefore takes admirableCount from
            // 1 back to 0 and sets flag to "false".
            boolean on = v.admirers.add(me.uid);
            if (!on) v.admirers.remove(me.uid);
            return new StubServer.Msg(on ? "点赞成功" : "已取消点赞",
                    o("flag", String.valueOf(on), "status", v.status, "admirableCount", str(v.admirers.size())));
        });

        // Only the comment's author or the owner of its video may delete it.
        s.on("/video/proComment", r -> {
            User me = r.me();
            String id = r.p("id");
            Comment c = State.find(st.comments, x -> x.id.equals(id));
            if (c == null) throw err(201, "评论不存在");
            Video v = State.find(st.videos, x -> x.id.equals(c.videoId));
            if (!c.uid.equals(me.uid) && (v == null || !v.uid.equals(me.uid))) throw err(201, "无权删除该评论");
            // removeIf drops the comment and the replies whose parentId equals its id. Replies one
            // level further down are not matched by this test and stay in st.comments.
            st.comments.removeIf(x -> x.id.equals(id) || x.parentId.equals(id));
            return o("flag", "true", "status", "0");
        });

        // This is a soft delete. Status "1" takes the video out of /video/videoList, the activity
        // lists and the upload count in remainingUploads, but the record and its comments stay.
        s.on("/video/proVideo", r -> {
            User me = r.me();
            Video v = st.video(r.p("id"));
            if (!v.uid.equals(me.uid)) throw err(201, "无权删除该视频");
            v.status = "1";
            return o("flag", "true", "status", v.status);
        });

        s.on("/video/reportVideo", r -> {
            // The result is unused. The call is there only so the route goes through me(), unlike
            // /video/shareVideo.
            r.me();
            Video v = st.video(r.p("videoId"));
            v.reports++;
            st.reports.add(o("videoId", v.id, "content", r.opt("comment", "举报"), "time", now()));
            return new StubServer.Msg("举报成功", o("flag", "true", "status", v.status));
        });

        // No caller is looked up here, and each call adds one to shareCount.
        s.on("/video/shareVideo", r -> {
            Video v = st.video(r.p("videoId"));
            v.shareCount++;
            return o("flag", "true", "status", v.status, "shareCount", str(v.shareCount));
        });

        // When an actId is given, the quota is checked before anything is stored. If the activity
        // is closed or the quota is used up, remainingUploads throws and no video is added.
        // downloadUrl falls back to url.
        s.on("/video/addVideo", r -> {
            User me = r.me();
            Video v = new Video();
            v.id = st.nextId();
            v.uid = me.uid;
            v.title = r.p("title");
            v.url = r.p("url");
            v.downloadUrl = r.opt("downloadUrl", v.url);
            v.bgUrl = r.opt("bgUrl", "");
            v.actId = r.opt("actId", "");
            if (!v.actId.isEmpty()) remainingUploads(st, me, v.actId);
            v.time = now();
            st.videos.add(v);
            return o("id", v.id);
        });

        s.on("/video/signature", r -> o("signature", sign(r.me().uid)));

        s.on("/video/fileSigna", r -> { // the raw body is read as the bean, so d is also copied to the top
            User me = r.me();
            StubServer.Top t = new StubServer.Top();
            // Each credential string comes from sign, so each call gives new values that are based
            // on the caller's uid.
            t.put("credentials", o("tmpSecretId", sign("id" + me.uid), "tmpSecretKey", sign("key" + me.uid), "sessionToken", State.newToken()));
            t.put("startTime", now());
            t.put("expiredTime", now() + 1800);
            return t;
        });

        // ------------------------------------------------ vote activities, tasks, prizes
        s.on("/activity/list", r -> {
            List<Object> rows = new ArrayList<>();
            for (Act a : st.acts) rows.add(actRow(a));
            return o("items", rows);
        });

        // The activity's visible videos. "follow" keeps authors the caller follows, and an
        // anonymous caller gets none. "rand" shuffles the list. Any other type, including the
        // default "hot", sorts by votes in descending order through the negated key: votes 5, 9, 2
        // come out as 9, 5, 2. "follow" is sorted by votes as well.
        s.on("/activity/videolist", r -> {
            User me = r.meOrNull();
            Act a = act(st, r.p("actId"));
            String type = r.opt("type", "hot");
            List<Video> vs = State.filter(st.videos, v -> "0".equals(v.status) && a.actId.equals(v.actId));
            if ("follow".equals(type)) vs = State.filter(vs, v -> me != null && me.follows.contains(v.uid));
            if ("rand".equals(type)) Collections.shuffle(vs, new Random());
            else vs.sort(Comparator.comparingLong((Video v) -> -v.votes));
            List<Object> rows = new ArrayList<>();
            for (Video v : vs) rows.add(videoRow(st, v, me));
            Map<String, Object> d = actRow(a);
            // uploadStatus repeats the activity's status beside the fields that actRow already put
            // in the map.
            d.put("uploadStatus", a.status);
            d.put("items", page(rows, r.page()).get("items"));
            return d;
        });

        s.on("/activity/sendvotes", r -> {
            User me = r.me();
            Video v = st.video(r.p("videoId"));
            // The uid parameter must equal the video's author, otherwise the vote is refused
            // before any count changes.
            if (!v.uid.equals(r.p("uid"))) throw err(201, "视频作者不匹配");
            if (me.votes < 1) throw err(203, "您的票数不足，请到任务中心领取");
            // One vote moves from the caller to the video. A caller with 3 votes and a video with
            // 10 end up at 2 and 11. A caller with 0 votes gets code 203.
            me.votes--;
            v.votes++;
            return new StubServer.Msg("投票成功", str(v.votes));
        });

        // A closed activity or a used-up quota throws inside remainingUploads instead of answering
        // "0".
        s.on("/activity/uploadCount", r -> str(remainingUploads(st, r.me(), r.p("actId"))));

        s.on("/activity/getvotestimelist", r -> {
            User me = r.me();
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> slot : st.taskSlots)
                rows.add(o("timeId", slot.get("timeId"), "timeValue", slot.get("timeValue"), "status", claimable(me, slot) ? "1" : "0"));
            return o("sendVotes", str(me.votes), "items", rows);
        });

        s.on("/activity/getvotestimeslot", r -> {
            User me = r.me();
            String id = r.p("timeId");
            Map<String, String> slot = State.find(st.taskSlots, m -> id.equals(m.get("timeId")));
            if (slot == null) throw err(201, "时间段不存在");
            if (!claimable(me, slot)) throw err(201, "当前时间段不可领取或已领取");
            // The claim key joins dayStart with the timeId. The same slot can be claimed again
            // once dayStart changes, but never twice under the same dayStart.
            me.claimed.add(State.dayStart() + ":" + id);
            me.votes += st.config.votes_per_slot;
            return new StubServer.Msg("领取成功，获得" + st.config.votes_per_slot + "票", str(me.votes));
        });

        s.on("/activity/getvotes", r -> o("votes", str(r.me().votes)));

        s.on("/activity/exchangelist", r -> o("votes", str(r.me().votes), "items", st.prizes));

        s.on("/activity/exchangelog", r -> {
            User me = r.me();
            String id = r.p("exchangeId", "id");
            Map<String, String> p = State.find(st.prizes, m -> id.equals(m.get("id")));
            if (p == null) throw err(201, "奖品不存在");
            // The cost is parsed from the prize's "votes" string. With 50 votes, a 30-vote prize
            // leaves 20. With 20 votes, the caller gets code 203 and nothing changes.
            long cost = State.parse(p.get("votes"));
            if (me.votes < cost) throw err(203, "票数不足");
            me.votes -= cost;
            Map<String, String> log = new java.util.LinkedHashMap<>();
            log.put("uid", me.uid);
            log.put("exchangeName", p.get("name"));
            log.put("addTime", str(now()));
            st.prizeLog.add(log);
            return new StubServer.Msg("兑换成功", str(me.votes));
        });

        s.on("/activity/exchangeloglist", r -> {
            User me = r.me();
            List<Object> rows = new ArrayList<>();
            // Only the caller's own exchanges are returned, newest first.
            for (int i = st.prizeLog.size() - 1; i >= 0; i--)
                if (me.uid.equals(st.prizeLog.get(i).get("uid"))) rows.add(st.prizeLog.get(i));
            return o("items", page(rows, r.page()).get("items"));
        });

        s.on("/activity/cardshare", r -> {
            User me = r.me();
            String id = st.nextId();
            Map<String, String> card = new java.util.HashMap<>();
            card.put("id", id);
            card.put("uid", me.uid);
            card.put("cardType", r.p("cardType"));
            card.put("status", "shared");
            st.cardLog.add(card);
            return o("cardLogId", id, "shareUrl", st.base + "/files/card_" + id + ".html");
        });

        s.on("/activity/sharefail", r -> {
            User me = r.me();
            String id = r.p("cardLogId");
            // The record must be both this id and the caller's own. A match only changes status to
            // "failed".
            Map<String, String> card = State.find(st.cardLog, m -> id.equals(m.get("id")) && me.uid.equals(m.get("uid")));
            if (card == null) throw err(201, "分享记录不存在");
            card.put("status", "failed");
            return null;
        });

        // ------------------------------------------------ articles
        s.on("/article/articletplList", r -> st.articleTemplates);

        s.on("/article/addArticle", r -> {
            Article a = new Article();
            a.id = st.nextId();
            a.uid = r.me().uid;
            a.time = now();
            // The article is added to st.articles only after fill returns. A bad autho or content
            // throws before that, so nothing is stored.
            fill(r, a);
            st.articles.add(a);
            return null; // the app reads this d as a template list and uses nothing of it
        });

        s.on("/article/editArticle", r -> {
            Article a = own(st, r, r.p("id"));
            fill(r, a);
            return a.id;
        });

        s.on("/article/articleList", r -> {
            User me = r.meOrNull();
            // Public articles only (autho "1"), newest first. Deleted ones are skipped inside
            // articleRows.
            return page(articleRows(st, me, a -> "1".equals(a.autho)), r.page());
        });

        s.on("/article/userCoreArticleList", r -> {
            User me = r.meOrNull();
            // uid defaults to the caller. With neither a uid nor a caller, the request fails.
            String uid = r.opt("uid", me == null ? null : me.uid);
            if (uid == null) throw err(201, "缺少参数 uid");
            boolean self = me != null && me.uid.equals(uid);
            // The author sees their own private articles too; anyone else sees only that author's
            // public ones.
            return page(articleRows(st, me, a -> a.uid.equals(uid) && (self || "1".equals(a.autho))), r.page());
        });

        s.on("/article/articleDetail", r -> {
            User me = r.meOrNull();
            Article a = st.article(r.p("id"));
            // A non-public article is shown only to its author. Any other caller, including an
            // anonymous one, gets 该文章为私密文章.
            if (!"1".equals(a.autho) && (me == null || !me.uid.equals(a.uid))) throw err(201, "该文章为私密文章");
            return articleRow(st, a, me);
        });

        s.on("/article/articleAttr", r -> {
            User me = r.meOrNull();
            Article a = st.article(r.p("id", "articleId"));
            // comment_num counts top-level comments plus their replies, as worked out in
            // commentCount.
            return o("share", str(a.share), "like", str(a.likes.size()), "comment_num", str(commentCount(st, a)),
                    "is_like", me != null && a.likes.contains(me.uid) ? "1" : "0");
        });

        s.on("/article/articleLike", r -> {
            User me = r.me();
            Article a = st.article(r.p("articleId", "id"));
            // Liking is not a toggle. A second like from the same user throws 已经点过赞了, and
            // /article/cancelLike is the way back.
            if (!a.likes.add(me.uid)) throw err(201, "已经点过赞了");
            return str(a.likes.size());
        });

        s.on("/article/cancelLike", r -> {
            User me = r.me();
            Article a = st.article(r.p("articleId", "id"));
            if (!a.likes.remove(me.uid)) throw err(201, "尚未点赞");
            return str(a.likes.size());
        });

        s.on("/article/articleShare", r -> {
            Article a = st.article(r.p("articleId", "id"));
            a.share++;
            return str(a.share);
        });

        s.on("/article/del", r -> {
            // This only sets the deleted flag after the ownership check. articleRows then leaves
            // the article out of both lists.
            own(st, r, r.p("id")).deleted = true;
            return null;
        });

        s.on("/article/autho", r -> {
            Article a = own(st, r, r.p("id"));
            String au = r.p("autho");
            // Only "1" (public) or "2" (private) is accepted, the same rule that fill applies.
            if (!au.equals("1") && !au.equals("2")) throw err(201, "参数错误 autho");
            a.autho = au;
            return au;
        });

        s.on("/article/addArticleComment", r -> {
            User me = r.me();
            Article a = st.article(r.p("articleId"));
            AComment c = new AComment();
            c.id = st.nextId();
            c.articleId = a.id;
            c.uid = me.uid;
            // nick and avatar may be supplied in the request. They default to the caller's own.
            c.nick = r.opt("nick", me.nick);
            c.avatar = r.opt("avatar", me.avatar);
            c.content = r.get("content");
            // content is read with r.get and checked for null here, so a missing content gives
            // 评论内容不能为空.
            if (c.content == null) throw err(201, "评论内容不能为空");
            c.createTime = now();
            st.articleComments.add(c);
            return commentRow(c);
        });

        s.on("/article/articleCommentList", r -> {
            // This returns one comment and a page of its replies. Each reply's id is sent both as
            // id and as replyId.
            AComment c = acomment(st, r.p("commentId"));
            List<Object> replies = new ArrayList<>();
            for (AReply x : c.replies) replies.add(o("id", x.id, "replyId", x.id, "fromUid", x.fromUid, "fromNick", x.fromNick, "fromAvatar", x.fromAvatar,
                    "toUid", x.toUid, "toNick", x.toNick, "content", x.content, "createTime", str(x.createTime)));
            return o("articleComment", commentRow(c), "articleCommentReplyList", page(replies, r.page()).get("items"));
        });

        s.on("/article/addArticleCommentReply", r -> {
            AComment c = acomment(st, r.p("commentId"));
            // A reply to the comment itself is addressed to the comment's author.
            return reply(st, r, c, c.uid, c.nick);
        });

        s.on("/article/addArticleCommentReplyOrReply", r -> {
            AComment c = acomment(st, r.p("commentId"));
            String rid = r.p("replyId");
            // The replyId must belong to this comment's replies. The new reply goes to the given
            // toUid and toNick and is stored flat in the same comment's reply list.
            if (State.find(c.replies, x -> x.id.equals(rid)) == null) throw err(201, "回复不存在");
            return reply(st, r, c, r.p("toUid"), r.p("toNick"));
        });

        s.on("/article/delComment", r -> {
            User me = r.me();
            AComment c = acomment(st, r.p("commentId"));
            Article a = State.find(st.articles, x -> x.id.equals(c.articleId));
            // Only the comment's author or the owner of the article may delete it. Its replies
            // live inside the comment, so they go with it.
            if (!c.uid.equals(me.uid) && (a == null || !a.uid.equals(me.uid))) throw err(201, "无权删除该评论");
            st.articleComments.remove(c);
            return null;
        });

        s.on("/article/delCommentReply", r -> {
            User me = r.me();
            String id = r.p("commentReplyId");
            // Only the reply's author or the author of the parent comment may delete it; the
            // article owner is not checked here.
            for (AComment c : st.articleComments)
                for (AReply x : c.replies)
                    if (x.id.equals(id)) {
                        if (!x.fromUid.equals(me.uid) && !c.uid.equals(me.uid)) throw err(201, "无权删除该回复");
                        c.replies.remove(x);
                        // The method returns right after remove. Going on with the for-each over
                        // the list it just changed would raise a ConcurrentModificationException.
                        return null;
                    }
            throw err(201, "回复不存在");
        });
    }

    static Map<String, Object> videoRow(State st, Video v, User me) {
        User u = st.user(v.uid);
        Act a = v.actId.isEmpty() ? null : State.find(st.acts, x -> x.actId.equals(v.actId));
        // The comment count comes from scanning every stored comment on each row, replies
        // included, since they are kept flat.
        long comments = st.comments.stream().filter(c -> c.videoId.equals(v.id)).count();
        return o("id", v.id, "uid", v.uid, "nick", u == null ? "" : u.nick, "avatar", u == null ? "" : u.avatar, "title", v.title,
                "url", v.url, "downloadUrl", v.downloadUrl, "bgUrl", v.bgUrl, "admirableCount", str(v.admirers.size()),
                "shareCount", str(v.shareCount), "votes", str(v.votes), "time", str(v.time), "actId", v.actId,
                "actName", a == null ? "" : a.actName, "actStatus", a == null ? "0" : a.status, "commentCount", str(comments),
                "isAdmirable", String.valueOf(me != null && v.admirers.contains(me.uid)), "is_follow", st.isFollow(me, u));
    }

    static Map<String, Object> actRow(Act a) {
        return o("actId", a.actId, "actName", a.actName, "status", a.status, "showPic", a.showPic, "url", a.url);
    }

    static Act act(State st, String id) {
        Act a = State.find(st.acts, x -> x.actId.equals(id));
        if (a == null) throw err(201, "活动不存在");
        return a;
    }

    /**
     * Only status "1" counts as open. Only the caller's visible videos (status "0") are counted,
     * so a video hidden by /video/proVideo frees a slot. With a limit of 3 and 1 used, the answer
     * is 2; with 3 used, it throws.
     */
    static int remainingUploads(State st, User me, String actId) {
        Act a = act(st, actId);
        if (!"1".equals(a.status)) throw err(201, "活动已结束");
        long used = st.videos.stream().filter(v -> v.uid.equals(me.uid) && actId.equals(v.actId) && "0".equals(v.status)).count();
        if (used >= a.uploadLimit) throw err(201, "您的上传次数已用完");
        return (int) (a.uploadLimit - used);
    }

    /** A slot "HH:mm-HH:mm" can be claimed once a day while the clock is inside it. */
    static boolean claimable(User me, Map<String, String> slot) {
        // "08:00-09:30" gives minutes 480 to 570, and the end is exclusive, so at 09:30 the slot
        // is already closed. A range whose start is after its end, such as "23:00-01:00", can
        // never match.
        String[] p = slot.get("timeValue").split("-");
        int nowMin = LocalTime.now().getHour() * 60 + LocalTime.now().getMinute();
        return nowMin >= minutes(p[0]) && nowMin < minutes(p[1]) && !me.claimed.contains(State.dayStart() + ":" + slot.get("timeId"));
    }

    /**
     * An hour on its own is allowed: "9" gives 540 and "09:30" gives 570. A part that is not a
     * number throws NumberFormatException.
     */
    static int minutes(String hm) {
        String[] p = hm.trim().split(":");
        return Integer.parseInt(p[0]) * 60 + (p.length > 1 ? Integer.parseInt(p[1]) : 0);
    }

    static String sign(String seed) {
        // The result is the hex hash of the seed plus now(), followed by the first 16 characters
        // of a new token. This needs newToken to return at least 16 characters, otherwise
        // substring throws.
        return Integer.toHexString((seed + now()).hashCode()) + State.newToken().substring(0, 16);
    }

    static void fill(StubServer.Req r, Article a) {
        a.title = r.p("title");
        // Optional fields fall back to the article's current values, so an edit may leave them
        // out. title and content go through r.p on every call.
        a.tplId = r.opt("tplId", a.tplId);
        a.pic = r.opt("pic", a.pic);
        a.status = r.opt("status", a.status);
        a.musicId = r.opt("musicId", a.musicId);
        a.autho = r.opt("autho", a.autho);
        if (!a.autho.equals("1") && !a.autho.equals("2")) throw err(201, "参数错误 autho");
        a.content = r.p("content");
        // The content must parse with Gson as a JSON array. For example, "[{...}]" passes, while
        // an object such as "{}" fails the cast inside fromJson; that RuntimeException becomes
        // 文章内容格式错误.
        try {
            StubServer.GSON.fromJson(a.content, com.google.gson.JsonArray.class);
        } catch (RuntimeException e) {
            throw err(201, "文章内容格式错误");
        }
    }

    /**
     * This looks up the article and refuses unless the caller is its author. editArticle, del and
     * autho all go through it.
     */
    static Article own(State st, StubServer.Req r, String id) {
        User me = r.me();
        Article a = st.article(id);
        if (!a.uid.equals(me.uid)) throw err(201, "无权操作该文章");
        return a;
    }

    static long commentCount(State st, Article a) {
        // Each top-level comment counts once plus its replies. Two comments with 3 and 0 replies
        // give 5.
        return st.articleComments.stream().filter(c -> c.articleId.equals(a.id)).mapToLong(c -> 1 + c.replies.size()).sum();
    }

    static Map<String, Object> articleRow(State st, Article a, User me) {
        User u = st.user(a.uid);
        return o("id", a.id, "uid", a.uid, "nick", u == null ? "" : u.nick, "avatar", u == null ? "" : u.avatar, "title", a.title,
                "pic", a.pic, "content", a.content, "tplId", a.tplId, "musicId", a.musicId, "autho", a.autho, "status", a.status,
                "createTime", str(a.time), "like", str(a.likes.size()), "share", str(a.share), "comment_num", str(commentCount(st, a)),
                "is_like", me != null && a.likes.contains(me.uid) ? "1" : "0",
                "url", st.base + "/files/article_" + a.id + ".html");
    }

    /**
     * Walks st.articles from the end, so the newest article comes first, and skips deleted ones
     * before applying the given filter.
     */
    static List<Object> articleRows(State st, User me, java.util.function.Predicate<Article> p) {
        List<Object> rows = new ArrayList<>();
        for (int i = st.articles.size() - 1; i >= 0; i--) {
            Article a = st.articles.get(i);
            if (!a.deleted && p.test(a)) rows.add(articleRow(st, a, me));
        }
        return rows;
    }

    static AComment acomment(State st, String id) {
        AComment c = State.find(st.articleComments, x -> x.id.equals(id));
        if (c == null) throw err(201, "评论不存在");
        return c;
    }

    static Map<String, Object> commentRow(AComment c) {
        return o("id", c.id, "articleId", c.articleId, "uid", c.uid, "nick", c.nick, "avatar", c.avatar, "content", c.content,
                "createTime", str(c.createTime), "replyCount", str(c.replies.size()));
    }

    static String reply(State st, StubServer.Req r, AComment c, String toUid, String toNick) {
        User me = r.me();
        // If an articleId is sent, it must be the comment's own. When it is absent, the default is
        // the comment's articleId, so the check passes.
        if (!c.articleId.equals(r.opt("articleId", c.articleId))) throw err(201, "评论不属于该文章");
        AReply x = new AReply();
        x.id = st.nextId();
        x.commentId = c.id;
        x.fromUid = me.uid;
        x.fromNick = r.opt("fromNick", me.nick);
        x.fromAvatar = r.opt("fromAvatar", me.avatar);
        x.toUid = toUid;
        x.toNick = toNick;
        x.content = r.p("content");
        x.createTime = now();
        c.replies.add(x);
        return x.id;
    }
}
