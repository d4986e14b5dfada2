/*
 * Groups two enums of statistic keys, each constant carrying a readable description returned
 * through getDescription; one names thread pool limits, the other counts HBase rejections and
 * rejections that were handled well.
 */
package com.vallelor.source.mvp;

public class GeneralStatics {

    public enum POOL_STAT_PARAMS implements DesriblableIF {

        MAX_ACTIVE("Max active threads"), MAX_QUEUE_SIZE("Max executor queue size");
        private String descr;

        POOL_STAT_PARAMS(String descr) {
            this.descr = descr;
        }

        public String getDescription() {
            return descr;
        }
    }

    public enum HBASE_REJECTION_STATS implements DesriblableIF {

        REJECTED("Count Rejections"), REJECTED_OK("Count good rejection handlings");
        private String descr;

        HBASE_REJECTION_STATS(String descr) {
            this.descr = descr;
        }

        public String getDescription() {
            return descr;
        }
    }
}
