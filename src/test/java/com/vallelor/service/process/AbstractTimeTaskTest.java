/*
 * Checks that timeTask runs only once the border time has passed: with a border of 60000 a direct
 * task() call does nothing, while a 10 ms border lets the threaded task fire at least twice before
 * setRunFalse stops it.
 */
package com.vallelor.service.process;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import com.vallelor.source.TestWait;

class AbstractTimeTaskTest {

	static class Task extends AbstractTimeTask {
		AtomicInteger runs = new AtomicInteger();

		Task(long border_time) {
			super(5, border_time);
		}

		@Override
		public void timeTask() {
			runs.incrementAndGet();
		}
	}

	@Test
	void runsOnlyAfterBorderTime() throws Exception {
		Task waiting = new Task(60000);
		waiting.task();
		assertEquals(0, waiting.runs.get());

		Task task = new Task(10);
		Thread thread = new Thread(task);
		thread.start();
		TestWait.until(() -> task.runs.get() >= 2);
		task.setRunFalse();
		thread.join(5000);
	}
}
