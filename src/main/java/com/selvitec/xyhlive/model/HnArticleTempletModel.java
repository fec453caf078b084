/*
 * Response wrapper whose payload d is a list of template groups, each group holding its own list
 * of templates. Both nested types are static and Serializable, so a group and its templates can be
 * serialized or passed around without the outer response. Every value, flags included, is kept as
 * a String and passed through unchanged by plain getters and setters.
 */
package com.selvitec.xyhlive.model;

import com.hn.library.http.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/***
 * 正文模板
 */

public class HnArticleTempletModel extends BaseResponseModel {

    /**
     * Null until set, so iterating getD without a null check can throw NullPointerException.
     */
    private List<HnArticleTempletBean> d;

    public List<HnArticleTempletBean> getD() {
        return d;
    }

    public void setD(List<HnArticleTempletBean> d) {
        this.d = d;
    }

    /**
     * Static nested, so it needs no enclosing response instance; serializing it also writes
     * articleTplList, which only succeeds if that list's implementation class is serializable, as
     * ArrayList is.
     */
    public static class HnArticleTempletBean implements Serializable {

        private String id;
        private String name;
        /**
         * Kept as a String, so any comparison against a flag value must use equals rather than ==.
         */
        private String delFlg;
        /**
         * Templates belonging to this group; stored and returned by reference, so changes through
         * the getter's result affect this bean.
         */
        private List<ArticleTemplet> articleTplList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDelFlg() {
            return delFlg;
        }

        public void setDelFlg(String delFlg) {
            this.delFlg = delFlg;
        }

        public List<ArticleTemplet> getArticleTplList() {
            return articleTplList;
        }

        public void setArticleTplList(List<ArticleTemplet> articleTplList) {
            this.articleTplList = articleTplList;
        }

        /**
         * Static nested and Serializable on its own, so each template can be serialized
         * independently of its group.
         */
        public static class ArticleTemplet implements Serializable {

            private String id;
            private String tplTypeId;
            private String tplName;
            private String tplPicX;
            private String tplPicD;
            private String animations;
            private String bgBox;
            private String bgColor;
            /**
             * A String, not a boolean; test it with equals against the value that marks the
             * default, never with ==.
             */
            private String isDefault;
            private String tplTypeName;
            /**
             * Flag held as a String, like the group's delFlg, so compare it with equals.
             */
            private String delFlg;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTplTypeId() {
                return tplTypeId;
            }

            public void setTplTypeId(String tplTypeId) {
                this.tplTypeId = tplTypeId;
            }

            public String getTplName() {
                return tplName;
            }

            public void setTplName(String tplName) {
                this.tplName = tplName;
            }

            public String getTplPicX() {
                return tplPicX;
            }

            public void setTplPicX(String tplPicX) {
                this.tplPicX = tplPicX;
            }

            public String getTplPicD() {
                return tplPicD;
            }

            public void setTplPicD(String tplPicD) {
                this.tplPicD = tplPicD;
            }

            public String getBgBox() {
                return bgBox;
            }

            public void setBgBox(String bgBox) {
                this.bgBox = bgBox;
            }

            public String getBgColor() {
                return bgColor;
            }

            public void setBgColor(String bgColor) {
                this.bgColor = bgColor;
            }

            public String getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(String isDefault) {
                this.isDefault = isDefault;
            }

            public String getDelFlg() {
                return delFlg;
            }

            public void setDelFlg(String delFlg) {
                this.delFlg = delFlg;
            }

            public String getAnimations() {
                return animations;
            }

            public void setAnimations(String animations) {
                this.animations = animations;
            }

            public String getTplTypeName() {
                return tplTypeName;
            }

            public void setTplTypeName(String tplTypeName) {
                this.tplTypeName = tplTypeName;
            }
        }

    }
}
