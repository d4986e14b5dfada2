/*
 * Checks that CurrentStatPlatform reports each registered statisticable under its name and keeps
 * history only for those built with a period. It also checks that the platform keeps its name and
 * its manager types.
 */
package com.vallelor.source.mvp.statistic.impls;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.vallelor.source.TestWait;
import com.vallelor.source.mvp.statistic.StatCounter;
import com.vallelor.source.mvp.statistic.StatisticableIF;
import com.vallelor.source.mvp.statistic.TimeStat;
import com.vallelor.source.mvp.statistic.TimeStatCounter;
import com.vallelor.source.mvp.statistic.interfaces.MANAGERS;

class CurrentStatPlatformTest {

	enum EVENT { LOGIN }

	static class GamePlatform extends CurrentStatPlatform {
		GamePlatform(StatisticableIF hits, StatisticableIF times) {
			super("game", MANAGERS.CURRENT, MANAGERS.TIME);
			// Without a name, the statisticable's own name 'hits' is the key; with one, 'timings'
			// replaces 'times', which is then not found.
			addStatisticable(hits);
			addStatisticable("timings", times);
		}
	}

	@Test
	void platformReportsItsStatisticablesByName() {
		StatCounter<EVENT> hits = new StatCounter<>(EVENT.class, "hits", 20, false);
		TimeStatCounter<EVENT> times = new TimeStatCounter<>(EVENT.class, "times");
		hits.incrementValue(EVENT.LOGIN);
		times.addToStat(EVENT.LOGIN, 12);
		GamePlatform platform = new GamePlatform(hits, times);

		Map<String, Map> all = platform.getAllStatistics();
		assertEquals(Set.of("hits", "timings"), all.keySet());
		// The count comes back as Long and the timing as a TimeStat.
		assertEquals(1L, all.get("hits").get("LOGIN"));
		assertEquals(12f, ((TimeStat) all.get("timings").get("LOGIN")).getMax_time());
		assertSame(times, platform.getStatisticableByName("timings"));
		assertNull(platform.getStatisticableByName("times"));
		assertEquals(2, platform.getStatisticables().length);

		// hits was built with a period, so history appears after a while; times was not, so its
		// history stays empty.
		TestWait.until(() -> !platform.getHistoryStatistic("hits").isEmpty());
		assertTrue(platform.getHistoryStatistic("timings").isEmpty());

		assertEquals("game", platform.getName());
		// The types are kept in constructor order.
		assertArrayEquals(new MANAGERS[] {MANAGERS.CURRENT, MANAGERS.TIME}, platform.getTypes());
		assertTrue(platform.checkContainsType(MANAGERS.TIME));
		assertFalse(platform.checkContainsType(MANAGERS.INVOKATION));
	}
}
