/*
 * Checks the resource bundle arithmetic, the bounds of Randoms.getRandomInt, and that the small
 * result carriers return what they were built with.
 */
package com.vallelor.source;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.vallelor.source.Resources.RESOURSE_TYPES;
import com.vallelor.source.mvp.SingleInfo;

class SourceTest {

	@Test
	void resourceBundlesCountCompareAndCombine() {
		FullResources have = new FullResources(10, 3, 12, 0, 5, 100L);
		FullResources need = new FullResources(new int[] {4, 10, 10, 0, 5});

		assertEquals(5, have.getCountbyType(RESOURSE_TYPES.PEOPLE));
		assertEquals(3, have.getCountbyType(RESOURSE_TYPES.STONE));
		assertEquals(0, new Resources(1, 2, 3, 4).getCountbyType(RESOURSE_TYPES.PEOPLE));
		// compare subtracts the need from what is held, type by type: 10-4=6, 3-10=-7, 12-10=2,
		// 0-0 and 5-5.
		assertArrayEquals(new int[] {6, -7, 2, 0, 0}, have.compare(need).toArray());
		assertTrue(have.compare(need).isClear());
		assertFalse(have.isClear());
		assertTrue(new FullResources().isZero());
		assertFalse(new FullResources(0, 0, 0, 0, 1, 0).isZero());
		assertEquals("{i0}10{i1}3{i2}12{i3}0{i4}5", have.getDescription());
		// The sum covers all five counts: 10+3+12+0+5=30.
		assertEquals(30, have.getSumOfRes());

		FullResources sum = have.clone();
		sum.plus(need);
		assertArrayEquals(new int[] {14, 13, 22, 0, 10}, sum.toArray());
		assertEquals(100L, sum.getTime());
		// With false the fifth count stays at 10 while the others are halved and truncated, 13
		// giving 6; with true all five are scaled, so the fifth becomes 20.
		sum.miltiplyAllRes(0.5, false);
		assertArrayEquals(new int[] {7, 6, 11, 0, 10}, sum.toArray());
		sum.miltiplyAllRes(2, true);
		assertArrayEquals(new int[] {14, 12, 22, 0, 20}, sum.toArray());
		assertEquals(150L, sum.miltiplyTime(1.5));

		ResPercentParams params = new ResPercentParams(20, 30, 7);
		assertEquals(20, params.getPercent(FullResources.PERCENT_TYPE.RESOURCE));
		assertEquals(30, params.getPercent(FullResources.PERCENT_TYPE.TIME));
	}

	@Test
	void shortfallAndTruncationRules() {
		FullResources have = new FullResources(3, 12, 10, 0, 1, 0);
		FullResources cost = new FullResources(10, 10, 10, 5, 0, 0);
		// diff keeps only the shortfall of each type against the cost, 10-3=7 and 5-0=5, and gives
		// 0 where enough is held.
		assertArrayEquals(new int[] {7, 0, 0, 5, 0}, have.diff(cost).toArray());

		FullResources loss = new FullResources(250, 7, -15, 0, 19, 99);
		// Each value loses its 10 percent truncated toward zero: 19 loses 1, 7 loses nothing, -15
		// loses -1 to give -14, and time 99 loses 9.
		loss.changeResourceOnPercent(10);
		loss.changeTimeOnPercent(10);
		assertArrayEquals(new int[] {225, 7, -14, 0, 18}, loss.toArray());
		assertEquals(90, loss.getTime());

		FullResources grow = new FullResources(10, 3, 1, 0, 7, 0);
		// Adds half of each value, truncated: 7 gains 3 to reach 10, and 1 gains nothing.
		grow.multiplyAndAdd(0.5);
		assertArrayEquals(new int[] {15, 4, 1, 0, 10}, grow.toArray());
	}

	@Test
	void randomStaysInRange() {
		Randoms randoms = Randoms.getInstance();
		boolean[] seen = new boolean[3];
		for (int i = 0; i < 1000; i++) {
			int value = randoms.getRandomInt(5, 8);
			// The upper bound is exclusive; 1000 draws are expected to hit each of 5, 6 and 7.
			assertTrue(value >= 5 && value < 8, "out of range: " + value);
			seen[value - 5] = true;
		}
		assertArrayEquals(new boolean[] {true, true, true}, seen);
		// An empty range returns its lower bound.
		assertEquals(4, randoms.getRandomInt(4, 4));
	}

	@Test
	void resultCarriersHandOnWhatTheyHold() {
		ExtendedResult<String, Integer> result = new ExtendedResult<>("NOT_ENOUGH", 7);
		assertEquals("NOT_ENOUGH", result.getError_value());
		assertEquals(7, result.getData_value());

		List<String> rows = new ArrayList<>(List.of("a", "b"));
		ModelReturner<String> list = new ModelReturner<>(new ArrayList<>(rows));
		assertEquals(rows, list.getData());
		assertNull(list.getSingle());
		assertEquals("one", new ModelReturner<>("one").getSingle());

		Parcel<String> parcel = new Parcel<>(2, new ArrayList<>(rows));
		parcel.setCount2(9);
		assertEquals(rows, parcel.getParcel());
		assertEquals(2, parcel.getCount());
		assertEquals(9, parcel.getCount2());

		SingleInfo info = new SingleInfo("online", 42L);
		assertEquals("online", info.getParam());
		assertEquals(42L, info.getValue());
	}
}
