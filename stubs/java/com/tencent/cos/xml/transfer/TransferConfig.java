// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml, cos-android): cloud upload needs Tencent servers; only the members this app calls.
package com.tencent.cos.xml.transfer;

/**
 * 传输参数：分片阈值与分片大小
 */
public class TransferConfig {
    private final long sliceSize;

    private TransferConfig(Builder builder) {
        this.sliceSize = builder.sliceSize;
    }

    public long getSliceSize() {
        return sliceSize;
    }

    public static class Builder {
        private long sliceSize = 1024 * 1024;

        public Builder setSliceSizeForUpload(long size) {
            this.sliceSize = size;
            return this;
        }

        public TransferConfig build() {
            return new TransferConfig(this);
        }
    }
}
