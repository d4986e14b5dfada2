/*
 * Holds one alarm record: a monitored property name, its normal and alarm values, and a timestamp.
 * Subclasses decide how the two values are shown as text. Equality and hashing use only the date
 * and property, so alarms that differ only in their values count as equal.
 */
package com.vallelor.source.mvp.statistic.monitor.model;

import com.vallelor.source.mvp.MVPUtil;

import java.io.Serializable;

public abstract class AlarmModel implements Serializable {
  private String monitor_property;
  protected Object norm_value;
  protected Object alarm_value;
  private long date;

  protected AlarmModel(long date, String monitor_property, Object norm_value, Object alarm_value) {
    this.monitor_property = monitor_property;
    this.norm_value = norm_value;
    this.alarm_value = alarm_value;
    this.date = date;
  }

  public String getMonitor_property() {
    return monitor_property;
  }

  public Object getNorm_value() {
    return norm_value;
  }

  public Object getAlarm_value() {
    return alarm_value;
  }

  /**
   * The raw long timestamp is never exposed; callers get the text from MVPUtil.getDateTime.
   */
  public String getDate() {
    return MVPUtil.getDateTime(date);
  }

  public abstract String getNormalValueString();

  public abstract String getAlarmValueString();

  @Override
  public int hashCode() {
    int hash = 7;
    // Folds the 64-bit date into an int by XOR of its high and low halves.
    hash = 67 * hash + (int)(this.date ^ (this.date >>> 32));
    hash = 67 * hash + (this.monitor_property != null ? this.monitor_property.hashCode() : 0);
    return hash;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    // Instances of different subclasses are never equal, even with the same date and property.
    if (getClass() != obj.getClass()) {
      return false;
    }
    final AlarmModel other = (AlarmModel)obj;
    if (this.date != other.date) {
      return false;
    }
    if ((this.monitor_property == null)
        ? (other.monitor_property != null)
        : !this.monitor_property.equals(other.monitor_property)) {
      return false;
    }
    return true;
  }
}
