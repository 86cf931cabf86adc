/*
 * Wraps a single list of BeanCircleTab entries under tztypes, exposed through one getter and
 * setter.
 */
package com.lanratix.weitac.circle.bean;

import java.util.List;

public class WarpCircleTab {
    private List<BeanCircleTab> tztypes;

    public List<BeanCircleTab> getTztypes() {
        return tztypes;
    }

    public void setTztypes(List<BeanCircleTab> tztypes) {
        this.tztypes = tztypes;
    }
}
