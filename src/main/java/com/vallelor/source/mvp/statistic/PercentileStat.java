/*
 * Counts samples into half-open buckets between sorted borders and renders the counts, with their
 * share of the total, as a hidden HTML table. Each bucket is counted under its upper border key.
 */
package com.vallelor.source.mvp.statistic;

import com.vallelor.source.MutableInteger;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class PercentileStat {

    private Map<Long, MutableInteger> counts = new TreeMap<Long, MutableInteger>();

    private long[] borders;

    public PercentileStat(long... borders) {
        initPoints(borders);
    }

    /**
     * Wraps the given borders with 0 and Long.MAX_VALUE, e.g. borders (10, 100) give [0, 10, 100,
     * MAX] and buckets [0,10), [10,100), [100,MAX); the counter at key 0 is never incremented.
     */
    private void initPoints(long[] borders) {
        this.borders = new long[borders.length + 2];
        this.counts.put(0L, new MutableInteger(0));
        this.borders[0] = 0L;
        for (int i = 0; i < borders.length; i++) {
            this.counts.put(borders[i], new MutableInteger(0));
            this.borders[i + 1] = borders[i];
        }
        this.counts.put(Long.MAX_VALUE, new MutableInteger(0));
        this.borders[this.borders.length - 1] = Long.MAX_VALUE;
    }

    public void addNewValue(long time_diff) {
        MutableInteger tmp = null;
        // Stops at the first bucket with borders[i] <= time_diff < borders[i+1]; with the borders
        // above, a value of 50 is counted under key 100.
        for (int i = 0; i < borders.length - 1 && tmp == null; i++) {
            if (time_diff >= borders[i] && time_diff < borders[i + 1]) {
                tmp = counts.get(borders[i + 1]);
            }
        }
        if (tmp != null) {
            tmp.inc();
        } else {
            System.err.println("Can't find percentile for value: " + time_diff);
        }
    }

    
       @Override 
	public String toString() {
		int total_count = getTotalCount();
		StringBuilder builder = new StringBuilder();
		builder.append("<div id=\"#\" style=\"display: none\"><table>");
		for (int i = 0; i < borders.length - 1; i++) {
			builder.append("<tr>");
			builder.append("<td>").append("[").append(borders[i]).append(";").append((borders[i+1]==Long.MAX_VALUE ? "..." : borders[i+1])).append("]").append("</td>");
			builder.append("<td>").append(counts.get(borders[i+1]).getValue()).append("</td>");
			// The percentage is rounded to a whole number, e.g. 3 of 4 samples show 75%; with no
			// samples 0/0 is NaN, which rounds to 0.
			builder.append("<td>").append(
					String.valueOf((int) Math.round( (((double) counts
							.get(borders[i + 1]).getValue()) / total_count)*100))
					).append("%").append("</td>");
			builder.append("</tr>");
		}
		builder.append("</table></div>");
		return builder.toString();
	}

    public void reset() {
        Iterator<Long> iter = counts.keySet().iterator();
        MutableInteger tmp;
        while (iter.hasNext()) {
            tmp = counts.get(iter.next());
            tmp.setValue(0);
        }
    }

    private int getTotalCount() {
        Iterator<MutableInteger> iter = counts.values().iterator();
        int total = 0;
        while (iter.hasNext()) {
            total += iter.next().getValue();
        }
        return total;
    }
}
