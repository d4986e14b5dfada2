/*
 * Checks BackgroundLoader with RowLoaders that split a total into parts of five, each part read by
 * a helper of the given class. All rows arrive, a failing part does not stall the load, a failed
 * count query loads nothing, and the number of helpers must match the number of loaders.
 */
package com.vallelor.source.mvp;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class LoaderTest {

	/** Reads rows from up to the total that the query names. */
	public static class RowHelper extends AbstractLoadHelper {
		@Override
		protected ArrayList loadPart() {
			ArrayList<Integer> rows = new ArrayList<>();
			// The end is clamped to the total parsed from the query, so a part starting at or past
			// it returns no rows.
			for (int i = from; i < Math.min(from + count, Integer.parseInt(query)); i++) {
				rows.add(i);
			}
			return rows;
		}
	}

	public static class FailingHelper extends RowHelper {
		@Override
		protected ArrayList loadPart() {
			if (from == 5) {
				throw new IllegalStateException("part lost");
			}
			return super.loadPart();
		}
	}

	static class RowLoader extends UnicastInfoLoader {
		int total;
		List<Object> cache = new CopyOnWriteArrayList<>();
		AtomicInteger batches = new AtomicInteger();

		RowLoader(int total) {
			super(2, 2);
			this.total = total;
			setPart_size(5);
		}

		public int getCountTasks() {
			return total;
		}

		public String getQueryForProccess() {
			return String.valueOf(total);
		}

		public void cacheInfoProccess(ArrayList results) {
			batches.incrementAndGet();
			cache.addAll(results);
		}
	}

	private static List<Object> range(int from, int to) {
		List<Object> rows = new ArrayList<>();
		for (int i = from; i < to; i++) {
			rows.add(i);
		}
		return rows;
	}

	private static void load(BackgroundLoader loader, Class<? extends AbstractLoadHelper>... helpers) {
		loader.loadAllInformation(helpers);
		// Runs waitLoading on another thread and aborts after 20 seconds, so a load that never
		// ends fails the test instead of hanging it.
		assertTimeoutPreemptively(Duration.ofSeconds(20), loader::waitLoading);
		assertTrue(loader.isAlready());
	}

	@Test
	void loadersReadAllRowsInPartsAndWaitForAll() {
		RowLoader twelve = new RowLoader(12);
		RowLoader ten = new RowLoader(10);
		load(new BackgroundLoader(twelve, ten), RowHelper.class, RowHelper.class);

		// The TreeSet sorts and drops duplicates, so the size check also rules out rows loaded
		// twice; parts start at 0, 5 and 10.
		assertEquals(range(0, 12), new ArrayList<>(new TreeSet<>(twelve.cache)));
		assertEquals(12, twelve.cache.size());
		assertEquals(3, twelve.batches.get());
		// An exact multiple gets a final empty part.
		assertEquals(range(0, 10), new ArrayList<>(new TreeSet<>(ten.cache)));
		assertEquals(3, ten.batches.get());
	}

	@Test
	void partWhoseReadThrowsStillEndsTheLoad() {
		RowLoader loader = new RowLoader(12);
		// FailingHelper throws for the part starting at 5, so rows 5 to 9 are missing while the
		// rest still arrive.
		load(new BackgroundLoader(loader), FailingHelper.class);

		List<Object> expected = range(0, 5);
		expected.addAll(range(10, 12));
		assertEquals(expected, new ArrayList<>(new TreeSet<>(loader.cache)));
	}

	@Test
	void failedCountQueryIsNotShownAsLoaded() {
		RowLoader loader = new RowLoader(12) {
			public int getCountTasks() {
				throw new IllegalStateException("no connection");
			}
		};
		// The count query fails, so the exception reaches the caller and nothing is cached.
		assertThrows(RuntimeException.class, () -> loader.loadInfo(RowHelper.class));
		assertTrue(loader.cache.isEmpty());
	}

	@Test
	void eachLoaderNeedsItsHelper() {
		BackgroundLoader loader = new BackgroundLoader(new RowLoader(1), new RowLoader(1));
		assertThrows(IllegalArgumentException.class, () -> loader.loadAllInformation(RowHelper.class));
	}
}
