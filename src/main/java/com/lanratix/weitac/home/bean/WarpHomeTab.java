package com.lanratix.weitac.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of APPcontent/lanmu: data.columns is the list of home channels. isAdd is set by the client
 * ("yes"/"no") when it reconciles the saved channel selection with the server list.
 */
public class WarpHomeTab {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private List<ColumnsBean> columns;

        public List<ColumnsBean> getColumns() {
            return columns;
        }

        public void setColumns(List<ColumnsBean> columns) {
            this.columns = columns;
        }

        public static class ColumnsBean implements Serializable {

            private String column_id;
            private String column_name;
            private String isAdd;

            public String getColumn_id() {
                return column_id;
            }

            public void setColumn_id(String column_id) {
                this.column_id = column_id;
            }

            public String getColumn_name() {
                return column_name;
            }

            public void setColumn_name(String column_name) {
                this.column_name = column_name;
            }

            public String getIsAdd() {
                return isAdd;
            }

            public void setIsAdd(String isAdd) {
                this.isAdd = isAdd;
            }
        }
    }
}
