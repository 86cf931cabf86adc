/*
 * Stores one circle file entry as ten String fields, each with a plain getter and setter and no
 * parsing or validation between them.
 */
package com.lanratix.weitac.circle.bean;

import com.lanratix.weitac.server.bean.BaseBean;

import java.util.List;

/**
 * A circle file row; as the reply envelope its payload is a list of file entries.
 */
public class CircleFileListBean extends BaseBean<List<CircleFileListBean>> {

    private String file_id;
    /**
     * Size is held as text, so arithmetic or sorting by size needs the caller to parse it first;
     * an unparsable value is not rejected here.
     */
    private String file_size;
    private String file_path;
    private String file_download;
    private String file_type;
    /**
     * The creation time is also a String, so its format is whatever the setter received, and plain
     * string ordering only works if that format sorts correctly.
     */
    private String file_create_time;
    /**
     * The old name and old path are kept beside the current path, so both locations stay available
     * to a caller.
     */
    private String file_old_name;
    private String file_old_path;
    /**
     * This download flag is a String rather than a boolean, so callers compare text values; null
     * means it was never set.
     */
    private String file_is_download;
    private String file_create_name;

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getFile_download() {
        return file_download;
    }

    public void setFile_download(String file_download) {
        this.file_download = file_download;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getFile_create_time() {
        return file_create_time;
    }

    public void setFile_create_time(String file_create_time) {
        this.file_create_time = file_create_time;
    }

    public String getFile_old_name() {
        return file_old_name;
    }

    public void setFile_old_name(String file_old_name) {
        this.file_old_name = file_old_name;
    }

    public String getFile_old_path() {
        return file_old_path;
    }

    public void setFile_old_path(String file_old_path) {
        this.file_old_path = file_old_path;
    }

    public String getFile_is_download() {
        return file_is_download;
    }

    public void setFile_is_download(String file_is_download) {
        this.file_is_download = file_is_download;
    }

    public String getFile_create_name() {
        return file_create_name;
    }

    public void setFile_create_name(String file_create_name) {
        this.file_create_name = file_create_name;
    }
}
