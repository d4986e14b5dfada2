/*
 * Holds one named numeric statistic as a serializable pair of parameter name and Number value.
 */
package com.vallelor.source.mvp;

import java.io.Serializable;

public class SingleInfo implements Serializable {

    protected String param;
    protected Number value;

    public SingleInfo(String param, Number value) {
        this.param = param;
        this.value = value;
    }

    public String getParam() {
        return param;
    }

    public Number getValue() {
        return value;
    }
}
