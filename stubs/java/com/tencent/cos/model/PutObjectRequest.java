// Stand-in for the Tencent COS v4 SDK (com.tencent.cos): cloud upload needs Tencent's servers; only the members this app calls.
package com.tencent.cos.model;

/**
 * 上传请求：本地文件、是否覆盖、分片参数
 */
public class PutObjectRequest extends COSRequest {
    private String srcPath;
    private String insertOnly = "1";
    private boolean sliceFlag;
    private int sliceSize = 1024 * 1024;
    private String sha;

    public String getSrcPath() {
        return srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public String getInsertOnly() {
        return insertOnly;
    }

    /** "1"：同名文件已存在时不覆盖 */
    public void setInsertOnly(String insertOnly) {
        this.insertOnly = insertOnly;
    }

    public boolean isSliceFlag() {
        return sliceFlag;
    }

    public void setSliceFlag(boolean sliceFlag) {
        this.sliceFlag = sliceFlag;
    }

    public int getSlice_size() {
        return sliceSize;
    }

    public void setSlice_size(int sliceSize) {
        this.sliceSize = sliceSize;
    }

    public String getSha() {
        return sha;
    }

    public void setSha(String sha) {
        this.sha = sha;
    }
}
