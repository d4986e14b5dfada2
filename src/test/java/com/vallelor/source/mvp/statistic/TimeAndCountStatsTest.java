/*
 * Checks that TimeAndCountStats keeps timings and counts under one name and runs registered
 * methods by a name(Type) key. It also checks how Invokator matches methods and how
 * InvokationManager stores them.
 */
package com.vallelor.source.mvp.statistic;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.vallelor.source.mvp.statistic.invokes.InvokableIF;
import com.vallelor.source.mvp.statistic.invokes.InvokationManager;
import com.vallelor.source.mvp.statistic.invokes.Invokator;

public class TimeAndCountStatsTest {

	enum TIMES { QUERY }

	enum COUNTS { PLAYERS, ROOMS }

	public static class Server {
		int bonus;
		int restarts;

		public void addBonus(Integer value) {
			bonus += value;
		}

		public void restart() {
			restarts++;
		}
	}

	@Test
	void timingsAndCountsUnderOneNameWithActionsByName() throws Exception {
		TimeAndCountStats<TIMES, COUNTS> stats = new TimeAndCountStats<>(TIMES.class, COUNTS.class, "lobby");
		stats.addTimeStat(TIMES.QUERY, 20);
		stats.addTimeStat(TIMES.QUERY, 40);
		stats.setCountStat(COUNTS.PLAYERS, 5);
		// 3 is below 5 and leaves PLAYERS at 5; ROOMS adds up to 2+1=3; counts come back as Long.
		stats.setCountStatIfBigger(COUNTS.PLAYERS, 3);
		stats.addCountStat(COUNTS.ROOMS, 2);
		stats.addCountStat(COUNTS.ROOMS, 1);

		Map<String, ?> props = stats.getProperties();
		TimeStat query = (TimeStat) props.get("QUERY");
		assertEquals(30f, query.getAvarage_time());
		assertEquals(2, query.getCalls());
		assertEquals(5L, props.get("PLAYERS"));
		assertEquals(3L, props.get("ROOMS"));

		Server server = new Server();
		InvokableIF invokable = stats;
		// The action is keyed by the method name plus its parameter type names, and each invoke
		// repeats the stored argument: 7 twice makes 14.
		invokable.addInvokationAction(server, "addBonus", 7);
		invokable.addInvokationAction(server, "restart");
		assertEquals(List.of("addBonus(Integer)", "restart()"), invokable.getAllInvokators().stream().sorted().toList());
		invokable.invoke("addBonus(Integer)");
		invokable.invoke("addBonus(Integer)");
		invokable.invoke("restart()");
		assertEquals(14, server.bonus);
		assertEquals(1, server.restarts);
		assertThrows(NoSuchMethodException.class, () -> invokable.invoke("shutdown()"));

		stats.reset();
		assertEquals(0, ((TimeStat) stats.getProperties().get("QUERY")).getCalls());
		assertEquals(0L, stats.getProperties().get("ROOMS"));
	}

	@Test
	void statsWithPeriodHaveTheirSelfMonitor() {
		TimeAndCountStats<TIMES, COUNTS> stats = new TimeAndCountStats<>(TIMES.class, COUNTS.class, "periodic", 1000, false);
		// Built with a period, the stats have their self monitor switched on;
		// changeSelfMonitorStatus turns it off.
		assertTrue(stats.isSelfMonitorOn());
		assertNotNull(stats.getSelfMonitor());
		stats.changeSelfMonitorStatus();
		assertFalse(stats.isSelfMonitorOn());
	}

	@Test
	void invokatorFindsOnlyTheExactDeclaredMethod() throws Exception {
		Server server = new Server();
		// 7L boxes to Long while addBonus takes Integer, so the lookup already fails in the
		// constructor.
		assertThrows(NoSuchMethodException.class, () -> new Invokator("addBonus", server, 7L));

		InvokationManager manager = new InvokationManager();
		// Both use the key addBonus(Integer); the second replaces the first, so one invoke adds 2.
		manager.addInvokator(new Invokator("addBonus", server, 1));
		manager.addInvokator(new Invokator("addBonus", server, 2));
		manager.invoke("addBonus(Integer)");
		assertEquals(2, server.bonus);
	}
}
