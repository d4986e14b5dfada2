/*
 * Checks the periodic worker base class with its counts and named properties. It also checks two
 * flushers that gather models and hand them to abortedTask in one batch per pass. A batch handed
 * back through abortFlush is sent again, and additionalStop sends whatever is still pending.
 */
package com.vallelor.source.mvp;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import com.vallelor.source.TestWait;

class WorkersTest {

	static class Worker extends AbstractRunnableImpl {
		AtomicInteger tasks = new AtomicInteger();

		Worker() {
			super(10, "worker");
		}

		@Override
		public void task() {
			// The first pass throws; the worker is expected to keep running and to count only
			// passes that finish, hence the count of tasks minus one checked below.
			if (tasks.incrementAndGet() == 1) {
				throw new IllegalStateException("first pass fails");
			}
		}
	}

	static class Flusher extends AbortedFlusher<String> {
		List<List<String>> batches = new CopyOnWriteArrayList<>();

		Flusher() {
			super(10, 30);
		}

		@Override
		protected void abortedTask(List<String> to_send) {
			batches.add(to_send);
		}
	}

	/**
	 * Record equality covers both key and n, so the two Msg(k1, 1) are one model, while Msg(k1, 2)
	 * stays separate under the same key.
	 */
	record Msg(String key, int n) implements KeyIF<String> {
		public String getKey() {
			return key;
		}
	}

	static class FlusherMap extends AbortedFlusherMap<Msg> {
		List<List<Msg>> batches = new CopyOnWriteArrayList<>();

		FlusherMap() {
			super(10, 30);
		}

		@Override
		protected void abortedTask(List<Msg> to_send) {
			batches.add(to_send);
		}
	}

	@Test
	void workerRunsEveryPeriodWithCountsAndProperties() throws Exception {
		Worker worker = new Worker();
		Thread thread = new Thread(worker);
		thread.start();
		TestWait.until(() -> worker.getCountExecuted() >= 3);
		worker.setRunFalse();
		thread.join(5000);

		assertFalse(thread.isAlive());
		assertFalse(worker.getRunStatus());
		assertEquals(worker.tasks.get() - 1, worker.getCountExecuted());
		assertTrue(worker.avarageExecuteTime() <= worker.getMaxTime());
		assertEquals("worker", worker.getName());

		// Trace: add 4, set 10, setting an unknown name does nothing, 3 is not bigger than 10,
		// adding 2 gives 12, then 20 is bigger; reset returns online to 0.
		worker.addProperty("online", 4);
		worker.setProperty("online", 10);
		worker.setProperty("unknown", 1);
		worker.setPropertyIfBigger("online", 3);
		worker.addValueToProperty("online", 2);
		assertEquals(12, worker.getSingleProperty("online"));
		worker.setPropertyIfBigger("online", 20);
		assertEquals(20, worker.getSingleProperty("online"));
		assertNull(worker.getSingleProperty("unknown"));
		worker.reset();
		assertEquals(0, worker.getSingleProperty("online"));
	}

	@Test
	void flusherSendsOneBatchAfterBorderResendsPutBackAndSendsPendingOnStop() throws Exception {
		Flusher flusher = new Flusher();
		flusher.addModelToFlush("a");
		// 'a' is added twice, yet the first batch holds two models, so a pending duplicate is sent
		// once.
		flusher.addMassIndexes(List.of("b", "a"));
		Thread thread = new Thread(flusher);
		thread.start();
		TestWait.until(() -> flusher.batches.size() == 1);
		List<String> first = flusher.batches.get(0);
		assertEquals(Set.of("a", "b"), new HashSet<>(first));
		assertEquals(2, first.size());

		// The batch handed back is sent again as the second batch.
		flusher.abortFlush(first);
		TestWait.until(() -> flusher.batches.size() == 2);
		assertEquals(Set.of("a", "b"), new HashSet<>(flusher.batches.get(1)));

		flusher.setRunFalse();
		thread.join(5000);
		// Added after the thread has stopped, so only additionalStop sends it, as the third batch.
		flusher.addModelToFlush("c");
		AdditionalStopIF stop = flusher;
		stop.additionalStop();
		assertEquals(List.of("c"), flusher.batches.get(2));
	}

	@Test
	void flusherMapGroupsByKeyAndResendsPutBack() throws Exception {
		FlusherMap flusher = new FlusherMap();
		flusher.addModelToFlush(new Msg("k1", 1));
		flusher.addModelToFlush(new Msg("k1", 1));
		flusher.addModelToFlush(new Msg("k1", 2));
		flusher.addModelToFlush(new Msg("k2", 1));
		Thread thread = new Thread(flusher);
		thread.start();
		TestWait.until(() -> flusher.batches.size() == 1);
		List<Msg> first = flusher.batches.get(0);
		// Three models arrive in one batch: the duplicate is dropped, but both k1 messages are
		// kept.
		assertEquals(Set.of(new Msg("k1", 1), new Msg("k1", 2), new Msg("k2", 1)), new HashSet<>(first));
		assertEquals(3, first.size());

		flusher.abortFlush(first);
		TestWait.until(() -> flusher.batches.size() == 2);
		assertEquals(new HashSet<>(first), new HashSet<>(flusher.batches.get(1)));

		flusher.setRunFalse();
		thread.join(5000);
		flusher.addModelToFlush(new Msg("k3", 1));
		flusher.additionalStop();
		assertEquals(List.of(new Msg("k3", 1)), flusher.batches.get(2));
	}
}
