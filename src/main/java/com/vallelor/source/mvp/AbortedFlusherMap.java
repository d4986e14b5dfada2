/*
 * Buffers items grouped by their getKey() value and hands them to abortedTask as one flat list.
 * task drains the map at most once per BORDER_TIME milliseconds and only when the map is not
 * empty. abortFlush puts returned items back under their keys, and additionalStop drains the rest
 * at shutdown. Within one key, a set keeps only the first of any equal items added.
 */
package com.vallelor.source.mvp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbortedFlusherMap<T extends KeyIF> extends AbstractRunnableImpl implements AdditionalStopIF {

	protected Map<Object, Set<T>> flush_map;
	protected long last_flush;
	protected long BORDER_TIME;

	public AbortedFlusherMap(long period, long border_time) {
		super(period);

		this.BORDER_TIME = border_time;

		flush_map = Collections.synchronizedMap(new HashMap<Object, Set<T>>());

		last_flush = System.currentTimeMillis();
	}

	public void addModelToFlush(T model) {

		synchronized (flush_map) {

			// The lookup and the insert of a new set both happen under the map lock, so two
			// callers with the same key share one set.
			Set<T> set_values = flush_map.get(model.getKey());

			if (set_values == null) {

				set_values = new HashSet<T>();
				flush_map.put(model.getKey(), set_values);
			}

			synchronized (set_values) {

				set_values.add(model);

			}
		}
	}

	@Override
	public void task() {
		long now = System.currentTimeMillis();

		if ((now - last_flush) >= BORDER_TIME) {
			if (!flush_map.isEmpty()) {
				try {

					ArrayList<T> to_send = this.convertFlushTasks();

					abortedTask(to_send);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The timer restarts even after a failed batch, so the next drain also waits a
					// full BORDER_TIME.
					this.last_flush = System.currentTimeMillis();
				}
			}
		}
	}

	public void additionalStop() {
		// Drains without checking the timer or whether the map is empty, so abortedTask can
		// receive an empty list.
		ArrayList<T> to_send = this.convertFlushTasks();
		abortedTask(to_send);
	}

	protected abstract void abortedTask(List<T> to_send);

	protected ArrayList<T> convertFlushTasks() {

		ArrayList<T> to_send = new ArrayList<T>();

		synchronized (flush_map) {
			Iterator<Set<T>> iter = flush_map.values().iterator();
			while (iter.hasNext()) {
				// Sets are appended one key after another, and HashMap gives no order between
				// keys.
				to_send.addAll(iter.next());
			}
			// Clearing under the same lock as the copy means an item added concurrently goes into
			// this batch or the next.
			flush_map.clear();
		}
		return to_send;
	}

	protected void abortFlush(List<T> indexes) {
		if (indexes != null && !indexes.isEmpty()) {

			synchronized (flush_map) {

				Iterator<T> iter = indexes.iterator();

				while (iter.hasNext()) {

					T tmp = iter.next();

					Set<T> conv_messages = flush_map.get(tmp.getKey());

					if (conv_messages == null) {
						conv_messages = new HashSet<T>();
						flush_map.put(tmp.getKey(), conv_messages);

					}

					synchronized (conv_messages) {
						conv_messages.add(tmp);
					}
				}
			}
		}
	}

}
