/*
 * Base for statistic counters that turns an enum constant into a map key: its description when the
 * enum implements DesriblableIF, otherwise its constant name.
 */
package com.vallelor.source.mvp.statistic;

import com.vallelor.source.mvp.DesriblableIF;

public abstract class AbstractStatisticable implements StatisticableIF{

    protected String getKeyNameForEnum(Enum enum_value) {
        String prop_name;
        if (enum_value instanceof DesriblableIF) {
            DesriblableIF desc = (DesriblableIF) enum_value;
            prop_name = desc.getDescription();
        } else {
            prop_name = enum_value.name();
        }
        return prop_name;
    }
    
    
    
    
}
