/*
 * Checks the counters of the statistic package: counts per constant, ratios read from those
 * counts, and timings with percentile tables. It also checks the per-period history snapshots kept
 * by counters that are built with a period.
 */
package com.vallelor.source.mvp.statistic;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import com.vallelor.source.TestWait;
import com.vallelor.source.mvp.GeneralStatics.HBASE_REJECTION_STATS;
import com.vallelor.source.mvp.MVPUtil;

class CountersTest {

	enum CALL { LOGIN, SAVE }

	private static final HBASE_REJECTION_STATS REJECTED = HBASE_REJECTION_STATS.REJECTED;
	private static final HBASE_REJECTION_STATS OK = HBASE_REJECTION_STATS.REJECTED_OK;

	/** The sample counts of a percentile table, row by row. */
	static List<Integer> tableCounts(Object stat) {
		// Only cells holding bare digits are sample counts; range cells hold brackets and
		// percentage cells hold a '%', so neither matches.
		Matcher m = Pattern.compile("<td>(\\d+)</td>").matcher(stat.toString());
		List<Integer> counts = new java.util.ArrayList<>();
		while (m.find()) {
			counts.add(Integer.parseInt(m.group(1)));
		}
		return counts;
	}

	@Test
	void countersPerConstantWithRatios() {
		StatCounter<HBASE_REJECTION_STATS> counter = new StatCounter<>(HBASE_REJECTION_STATS.class, "rejections");
		// REJECTED ends at 28+1+1-1=29; OK is set to 12, and the smaller 5 leaves it there; each
		// constant is reported under its own label.
		counter.addValue(REJECTED, 28);
		counter.incrementValue(REJECTED);
		counter.incrementValue(REJECTED);
		counter.decrementValue(REJECTED);
		counter.setValue(OK, 12);
		counter.setValueIfBigger(OK, 5);
		assertEquals(Map.of("Count Rejections", 29L, "Count good rejection handlings", 12L), counter.getProperties());

		AvarageCounter<HBASE_REJECTION_STATS> ratios = new AvarageCounter<>(counter);
		ratios.addDependence("per handling", new HBASE_REJECTION_STATS[] {REJECTED, OK});
		ratios.addDependence("handled", new HBASE_REJECTION_STATS[] {OK, REJECTED});
		// Raised after the ratios were declared, yet they see 30: 30/12=2.5 and 12/30=0.4, so
		// ratios read the counter when asked, and the base counts come back as doubles.
		counter.setValueIfBigger(REJECTED, 30);
		Map<String, ?> props = ratios.getProperties();
		assertEquals(2.5, props.get("per handling"));
		assertEquals(0.4, props.get("handled"));
		assertEquals(30.0, props.get("Count Rejections"));

		ratios.reset();
		// After reset both counts are 0, and 0/0 gives NaN.
		assertTrue(Double.isNaN((Double) ratios.getProperties().get("per handling")));
	}

	@Test
	void counterKeepsASnapshotPerPeriodAndStartsEachPeriodAtZero() {
		// Snapshots are keyed by the second, so a period of one second keeps each of them.
		StatCounter<HBASE_REJECTION_STATS> counter = new StatCounter<>(HBASE_REJECTION_STATS.class, "periodic", 1000, false);
		AvarageCounter<HBASE_REJECTION_STATS> ratios = new AvarageCounter<>(counter);
		ratios.addDependence("per handling", new HBASE_REJECTION_STATS[] {REJECTED, OK});
		TestWait.until(() -> !counter.getHistoryStats().isEmpty());
		counter.addValue(REJECTED, 6);
		counter.addValue(OK, 4);
		// Has the same format as the history keys, so comparing the strings tells whether a
		// snapshot came later.
		String added = MVPUtil.getDateTime();

		TestWait.until(() -> counter.getHistoryStats().stream()
				.anyMatch(e -> Long.valueOf(6).equals(e.getValue().get("Count Rejections"))));
		// The newest snapshot comes first; one taken after the additions holds 0, so each period
		// starts from zero, while getProperties still holds 6.
		TestWait.until(() -> counter.getHistoryStats().get(0).getKey().compareTo(added) > 0
				&& Long.valueOf(0).equals(counter.getHistoryStats().get(0).getValue().get("Count Rejections")));
		assertEquals(6L, counter.getProperties().get("Count Rejections"));
		// The ratio history holds 6/4=1.5 for the period with the additions.
		assertTrue(ratios.getHistoryStats().stream().anyMatch(e -> Double.valueOf(1.5).equals(e.getValue().get("per handling"))));
	}

	@Test
	void timingsPerConstantWithPercentiles() {
		TimeStatCounter<CALL> timings = new TimeStatCounter<>(CALL.class, "calls");
		// Limits 10 and 100 give three buckets, so 5, 50 and 500 land one in each; the average is
		// (5+50+500)/3=185 and the max is 500.
		timings.addPercentile(CALL.LOGIN, 10, 100);
		timings.addToStat(CALL.LOGIN, 5);
		timings.addToStat(CALL.LOGIN, 50);
		timings.addToStat(CALL.LOGIN, 500);

		TimeStat login = timings.getProperties().get("LOGIN");
		assertEquals(500f, login.getMax_time());
		assertEquals(185f, login.getAvarage_time());
		assertEquals(3, login.getCalls());
		assertTrue(login.toString().startsWith("185(A)/500(M) (3 calls)<br/><div id=\"LOGIN\""));
		assertEquals(List.of(1, 1, 1), tableCounts(login));
		// One sample of three shows as 33%.
		assertTrue(login.toString().contains("<td>[100;...]</td><td>1</td><td>33%</td>"));

		TimeStat save = timings.getProperties().get("SAVE");
		assertEquals(0, save.getCalls());
		assertTrue(Float.isNaN(save.getAvarage_time()));
		// SAVE has no calls: its average is NaN from 0/0 yet printed as 0, and with no percentile
		// added no table follows.
		assertEquals("0(A)/0(M) (0 calls)<br/>", save.toString());

		timings.reset();
		login = timings.getProperties().get("LOGIN");
		assertEquals(0, login.getCalls());
		// reset zeroes the calls and the bucket counts but keeps the buckets.
		assertEquals(List.of(0, 0, 0), tableCounts(login));
	}

	@Test
	void timingHistoryCountsEachPeriodOnly() {
		TimeStatCounter<CALL> timings = new TimeStatCounter<>(CALL.class, "periodic", 1000, false);
		timings.addPercentile(CALL.LOGIN, 10, 100);
		TestWait.until(() -> !timings.getHistoryStats().isEmpty());
		timings.addToStat(CALL.LOGIN, 5);
		timings.addToStat(CALL.LOGIN, 50);
		timings.addToStat(CALL.LOGIN, 500);
		String added = MVPUtil.getDateTime();

		TestWait.until(() -> timings.getHistoryStats().stream()
				.anyMatch(e -> e.getValue().get("LOGIN").getCalls() == 3));
		TestWait.until(() -> timings.getHistoryStats().get(0).getKey().compareTo(added) > 0
				&& timings.getHistoryStats().get(0).getValue().get("LOGIN").getCalls() == 0);
		// In every snapshot the bucket counts sum to that period's calls, so the percentile tables
		// are kept per period too.
		for (Map.Entry<String, Map<String, TimeStat>> period : timings.getHistoryStats()) {
			TimeStat login = period.getValue().get("LOGIN");
			List<Integer> counts = tableCounts(login);
			assertEquals(login.getCalls(), counts.stream().mapToInt(Integer::intValue).sum(), period.getKey());
		}
		assertEquals(3, timings.getProperties().get("LOGIN").getCalls());
	}

	@Test
	void percentileCountsUnderUpperLimitAndRefusesNegative() {
		PercentileStat stat = new PercentileStat(10, 100);
		// 0 goes to the first bucket and 10 to the second, so each lower limit is inclusive; -1 is
		// not counted anywhere.
		stat.addNewValue(0);
		stat.addNewValue(10);
		stat.addNewValue(99);
		stat.addNewValue(-1);
		assertEquals(List.of(1, 2, 0), tableCounts(stat));
		// Two of three counted samples show as 67%, so -1 is not in the total either.
		assertTrue(stat.toString().contains("<td>[10;100]</td><td>2</td><td>67%</td>"));
		stat.reset();
		assertEquals(List.of(0, 0, 0), tableCounts(stat));
		// With no samples the percentage shows as 0%, not NaN.
		assertTrue(stat.toString().contains("<td>0%</td>"));
	}
}
