/*
 * Tests TimeSelfMonitor by driving its task() by hand, both through a TimeStatCounter and through
 * a bare worker. The studied helper moves each monitor from STUDY to MONITOR so that norms exist
 * before alarms are checked. The last test toggles the counter's self-monitor and checks the
 * thread field it relies on.
 */
package com.vallelor.source.mvp.statistic.monitor;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.vallelor.source.TestWait;
import com.vallelor.source.mvp.AbstractRunnableImpl;
import com.vallelor.source.mvp.statistic.TimeStatCounter;
import com.vallelor.source.mvp.statistic.monitor.model.AlarmModel;
import com.vallelor.source.mvp.statistic.monitor.model.MONITOR_STATES;

class TimeSelfMonitorTest {

	enum CALL { LOGIN, SAVE }

	/** Ends the study: the monitor learns the norms at its next step. */
	private static TimeSelfMonitor studied(TimeSelfMonitor monitor) throws Exception {
		assertEquals(MONITOR_STATES.STUDY, monitor.getCurrentState());
		Field start = TimeSelfMonitor.class.getDeclaredField("start");
		start.setAccessible(true);
		// Backdating the private start field by 13 hours lets the next task() treat the study as
		// over without waiting.
		start.setLong(monitor, System.currentTimeMillis() - 13 * 3600 * 1000L);
		monitor.task();
		assertEquals(MONITOR_STATES.MONITOR, monitor.getCurrentState());
		return monitor;
	}

	@Test
	void monitorAlarmsWhenAverageGoesPastNorm() throws Exception {
		TimeStatCounter<CALL> counter = new TimeStatCounter<>(CALL.class, "monitored");
		counter.addToStat(CALL.LOGIN, 200);
		counter.addToStat(CALL.SAVE, 10);
		TimeSelfMonitor monitor = studied((TimeSelfMonitor) counter.getSelfMonitor());
		// Fifty percent is the border the later sums rely on: norm times 1.5 is the alarm limit.
		assertEquals(50, monitor.getAlarmPercentBorder());

		// Average 300 is exactly the border for norm 200 at 50%.
		counter.addToStat(CALL.LOGIN, 400);
		monitor.task();
		assertTrue(monitor.getAlarms().isEmpty());

		counter.addToStat(CALL.LOGIN, 400);
		// The LOGIN average is now (200+400+400)/3 = 333.3, past the 300 limit, so exactly one
		// alarm appears.
		monitor.task();
		List<AlarmModel> alarms = monitor.getAlarms();
		assertEquals(1, alarms.size());
		assertEquals("LOGIN", alarms.get(0).getMonitor_property());
		assertEquals("200.0 ms", alarms.get(0).getNormalValueString());
		assertTrue(alarms.get(0).getAlarmValueString().startsWith("333.3"));

		// The alarm's value becomes the norm: 340 is within 150% of 333.
		monitor.setAsNormal("LOGIN");
		monitor.setAlarmPercentBorder(50);
		assertTrue(monitor.getAlarms().isEmpty());
		// The fourth value makes the average 1360/4 = 340.
		counter.addToStat(CALL.LOGIN, 360);
		monitor.task();
		assertTrue(monitor.getAlarms().isEmpty());

		// The SAVE average becomes (10+30)/2 = 20, past 15, the limit for norm 10.
		counter.addToStat(CALL.SAVE, 30);
		monitor.task();
		assertEquals("SAVE", monitor.getAlarms().get(0).getMonitor_property());
		monitor.ignoreAlarm("SAVE");
		assertTrue(monitor.getAlarms().isEmpty());
		// Even an average of 1013.3 raises nothing once SAVE is ignored.
		counter.addToStat(CALL.SAVE, 3000);
		monitor.task();
		assertTrue(monitor.getAlarms().isEmpty());
	}

	@Test
	void propertyThatIsNoTimeStatIsSkippedAfterStudy() throws Exception {
		AbstractRunnableImpl worker = new AbstractRunnableImpl(1000) {
			public void task() {
			}
		};
		TimeSelfMonitor monitor = studied(new TimeSelfMonitor(worker));
		// The property is added after the study, so it has no learned norm.
		worker.addProperty("players", 3);
		// A preemptive timeout makes a hang in task() fail the test rather than block the run.
		assertTimeoutPreemptively(Duration.ofSeconds(5), monitor::task);
		assertTrue(monitor.getAlarms().isEmpty());
	}

	@Test
	void monitorSwitchesOffAndOn() throws Exception {
		TimeStatCounter<CALL> counter = new TimeStatCounter<>(CALL.class, "switched");
		assertTrue(counter.isSelfMonitorOn());
		counter.changeSelfMonitorStatus();
		assertFalse(counter.isSelfMonitorOn());
		// On again while the old thread still sleeps in its period.
		counter.changeSelfMonitorStatus();
		assertTrue(counter.isSelfMonitorOn());
		counter.changeSelfMonitorStatus();
		assertFalse(counter.isSelfMonitorOn());

		Field field = AbstractSelfMonitorable.class.getDeclaredField("monitor_thread");
		field.setAccessible(true);
		Thread old_thread = (Thread) field.get(counter);
		// Interrupting wakes the old thread from its sleep so it can end before the monitor is
		// switched on again.
		old_thread.interrupt();
		TestWait.until(() -> !old_thread.isAlive());
		counter.changeSelfMonitorStatus();
		assertTrue(counter.isSelfMonitorOn());
		assertTrue(((Thread) field.get(counter)).isAlive());
	}
}
