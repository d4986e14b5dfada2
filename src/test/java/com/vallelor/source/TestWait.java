/*
 * Polls the condition every 5 ms and fails the test when 10 seconds pass without it holding, or
 * when the sleep is interrupted.
 */
package com.vallelor.source;

import static org.junit.jupiter.api.Assertions.fail;

import java.util.function.BooleanSupplier;

/**
 * Bounded wait for tests that watch worker threads.
 */
public class TestWait {

	public static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("condition not reached in 10 s");
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				fail(e);
			}
		}
	}
}
