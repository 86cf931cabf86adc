package com.lanratix.weitac.weitac.bean;

/**
 * ReleaseJson/open reply (the device report at start-up): data.result, only logged.
 */
public class Beanfac {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String result;

        public String getResult() {
            return result;
        }
    }
}
