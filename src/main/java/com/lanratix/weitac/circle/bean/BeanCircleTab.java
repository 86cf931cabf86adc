package com.lanratix.weitac.circle.bean;

/**
 * 动态分类 (post_type "tztypes" item): {name, tf_id}. checked marks the picked tab on the
 * publish page.
 */
public class BeanCircleTab {

    private String name;
    private int tf_id;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTf_id() {
        return tf_id;
    }

    public void setTf_id(int tf_id) {
        this.tf_id = tf_id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
