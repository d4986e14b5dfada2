/*
 * Fills a twelve-row in-memory table, then has a BackgroundLoader read it through RowLoader in
 * parts of five. Each part is copied by a RowHelper that records its copy time and row count in
 * STATS. The rows are appended to CACHE, and main waits for the load to end before printing CACHE
 * and the statistics ExamplePlatform gathers from STATS.
 */
import com.vallelor.source.mvp.AbstractLoadHelper;
import com.vallelor.source.mvp.BackgroundLoader;
import com.vallelor.source.mvp.UnicastInfoLoader;
import com.vallelor.source.mvp.statistic.TimeAndCountStats;
import com.vallelor.source.mvp.statistic.impls.CurrentStatPlatform;
import com.vallelor.source.mvp.statistic.interfaces.MANAGERS;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads a dozen rows in parts of five, times each part and prints the rows and the statistics.
 */
public class Example {

	enum TIMES { LOAD_PART }
	enum COUNTS { ROWS }

	static final List<String> TABLE = new ArrayList<String>();
	static final List<String> CACHE = new CopyOnWriteArrayList<String>();
	static final TimeAndCountStats<TIMES, COUNTS> STATS = new TimeAndCountStats<>(TIMES.class, COUNTS.class, "loading");

	static class RowHelper extends AbstractLoadHelper {
		@Override
		protected ArrayList loadPart() {
			long start = System.currentTimeMillis();
			// Both bounds are clamped to the table size, so from 10 with count 5 copies rows 10
			// and 11, and a part starting at 12 is empty. The copy is needed because subList is
			// only a view of TABLE.
			ArrayList<String> part = new ArrayList<String>(TABLE.subList(Math.min(from, TABLE.size()), Math.min(from + count, TABLE.size())));
			STATS.addTimeStat(TIMES.LOAD_PART, System.currentTimeMillis() - start);
			STATS.addCountStat(COUNTS.ROWS, part.size());
			return part;
		}
	}

	static class RowLoader extends UnicastInfoLoader {
		RowLoader() {
			super(2, 1);
			setPart_size(5);
		}
		public int getCountTasks() { return TABLE.size(); }
		public String getQueryForProccess() { return "SELECT * FROM rows"; }
		public void cacheInfoProccess(ArrayList results) { CACHE.addAll(results); }
	}

	static class ExamplePlatform extends CurrentStatPlatform {
		ExamplePlatform() {
			super("example", MANAGERS.CURRENT);
			addStatisticable(STATS);
		}
	}

	public static void main(String[] args) {
		for (int i = 0; i < 12; i++) {
			TABLE.add("row " + i);
		}
		BackgroundLoader loader = new BackgroundLoader(new RowLoader());
		loader.loadAllInformation(RowHelper.class);
		// Must come before CACHE is read, or parts still being read would be missing from the
		// printout.
		loader.waitLoading();
		System.out.println("Rows loaded: " + CACHE.size() + " " + CACHE);
		System.out.println("Statistics: " + new ExamplePlatform().getAllStatistics());
	}
}
