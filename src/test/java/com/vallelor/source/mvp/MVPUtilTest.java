/*
 * Checks the MVPUtil helpers: '#' templates, date formatting and parsing, the login name checks,
 * the file name and properties helpers, enum lookup by id, and the int helpers.
 */
package com.vallelor.source.mvp;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MVPUtilTest {

	enum KIND implements IdIF {
		SMALL(3), BIG(7);

		private int id;

		KIND(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}
	}

	@Test
	void templatesFillInOrderAndByPosition() {
		assertEquals("Farm 7 has 12 wood", MVPUtil.setDatas("Farm # has # wood", 7, 12));
		// Values holding $ and a backslash are inserted as plain text, and a '#' with no value
		// left stays as it is.
		assertEquals("paid $5 to C:\\bank #", MVPUtil.setDatas("paid # to # #", "$5", "C:\\bank"));
		// A null value fills nothing: 'c' takes the second '#', and the third stays.
		assertEquals("a c #", MVPUtil.setDatas("# # #", "a", null, "c"));
		// '#n' takes the n-th value counted from 1 and may repeat.
		assertEquals("b-a-b", MVPUtil.setDatasOrdered("#2-#1-#2", "a", "b"));
		assertEquals("#1 $1", MVPUtil.setDatasOrdered("#1 #2", null, "$1"));
	}

	@Test
	void datesFormatAndParseBack() {
		long stamp = MVPUtil.convertDateToLong("2026-12-17 10:20:30");
		assertEquals("2026-12-17 10:20:30", MVPUtil.getDateTime(stamp));
		// Parsing gives milliseconds, so one second later adds 1000; a string in another format
		// gives 0.
		assertEquals(stamp + 1000, MVPUtil.convertDateToLong("2026-12-17 10:20:31"));
		assertTrue(MVPUtil.getDateTime().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
		assertTrue(MVPUtil.getTodayDate().matches("\\d{4}-\\d{2}-\\d{2}"));
		assertEquals(0L, MVPUtil.convertDateToLong("17.12.2026"));
	}

	@Test
	void loginCheckAcceptsPlainNamesAndRefusesEachBadKind() {
		assertTrue(MVPUtil.checkLoginNicknameString("Knight_77"));
		// Each entry breaks one rule: null, empty, blank, a '#', Cyrillic letters, or a leading or
		// trailing space.
		String[] bad = {null, "", "   ", "a#b", "Рыцарь", " lead", "trail "};
		for (String name : bad) {
			assertFalse(MVPUtil.checkLoginNicknameString(name), "accepted: " + name);
		}
	}

	@Test
	void loginCheckParts() {
		assertTrue(MVPUtil.checkRegAsciiPermin("a'b"));
		assertFalse(MVPUtil.checkRegAsciiPermin("a-b"));
		assertTrue(MVPUtil.checkAsciiPermit("{b"));
		assertFalse(MVPUtil.checkAsciiPermit("#b"));
		assertTrue(MVPUtil.checkRussian("abcЯ"));
		assertFalse(MVPUtil.checkRussian("abc"));
		// Gives true for the empty string and for a trailing space, and false for a space only
		// inside.
		assertTrue(MVPUtil.checkSpaceOnBeginEnd(""));
		assertTrue(MVPUtil.checkSpaceOnBeginEnd("a "));
		assertFalse(MVPUtil.checkSpaceOnBeginEnd("a b"));
		assertFalse(MVPUtil.isValidString("\t "));
		assertTrue(MVPUtil.isValidString(" x "));
	}

	@Test
	void fileHelpers(@TempDir Path dir) throws Exception {
		assertEquals("png", MVPUtil.getExt("photo.big.png"));
		assertEquals("100x100|p|", MVPUtil.createPhotoParamString("100x100", true, false));
		assertEquals("50x50|b|F", MVPUtil.createPhotoParamString("50x50", false, true));

		Path file = dir.resolve("db.properties");
		Files.writeString(file, "db.host=localhost\ndb.port=5432\n");
		Properties props = MVPUtil.getProperties(file.toString());
		assertEquals("localhost", props.getProperty("db.host"));
		assertEquals("5432", props.getProperty("db.port"));
		// A missing file yields empty Properties rather than an exception.
		assertTrue(MVPUtil.getProperties(dir.resolve("none.properties").toString()).isEmpty());
	}

	@Test
	void numbersAndEnums() {
		assertEquals(KIND.BIG, MVPUtil.valueOf(7, KIND.class));
		assertNull(MVPUtil.valueOf(5, KIND.class));
		// mod gives a non-negative result, 2 here, where Java's % would give -1 for -7 and 3.
		assertEquals(2, MVPUtil.mod(-7, 3));
		assertEquals(1, MVPUtil.mod(7, 3));
		// Values above the int range clamp to Integer.MAX_VALUE; values inside it are kept.
		assertEquals(Integer.MAX_VALUE, MVPUtil.castLong(3000000000L));
		assertEquals(-5, MVPUtil.castLong(-5L));
	}
}
