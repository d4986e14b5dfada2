/*
 * Checks the XML parser base class, the id generators shared by threads, the id-to-lock mapping of
 * ObjectSynchoronizer, and how PartCache splits entries into parts by key.
 */
package com.vallelor.source.mvp;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.NodeList;

class HelpersTest {

	static class ItemParser extends AbstractXMLParser {
		List<String> names = new ArrayList<>();

		ItemParser(String path) throws Exception {
			super(path);
		}

		@Override
		public void parseFile() {
			// doc is the document the AbstractXMLParser constructor has already parsed from the
			// path; parseFile only walks it.
			NodeList items = doc.getElementsByTagName("item");
			for (int i = 0; i < items.getLength(); i++) {
				names.add(items.item(i).getAttributes().getNamedItem("name").getNodeValue());
			}
		}
	}

	@Test
	void xmlFileIsParsedForTheSubclass(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("items.xml");
		Files.writeString(file, "<items><item name=\"sword\"/><item name=\"shield\"/></items>");
		ItemParser parser = new ItemParser(file.toString());
		parser.parseFile();
		assertEquals(List.of("sword", "shield"), parser.names);
	}

	@Test
	void xmlExternalEntityIsNotRead(@TempDir Path dir) throws Exception {
		Path secret = dir.resolve("secret.txt");
		Files.writeString(secret, "top secret");
		Path file = dir.resolve("evil.xml");
		// The DOCTYPE declares an external entity pointing at the local file; the test expects its
		// text not to show up in the parsed document.
		Files.writeString(file, "<!DOCTYPE items [<!ENTITY ext SYSTEM \"" + secret.toUri()
				+ "\">]><items><item name=\"a\">&ext;</item></items>");
		ItemParser parser = new ItemParser(file.toString());
		assertFalse(parser.doc.getDocumentElement().getTextContent().contains("top secret"));
	}

	@Test
	void idsAreUniqueAcrossThreads() throws Exception {
		IdGenerator ids = new IdGenerator(0);
		IdGeneratorLong long_ids = new IdGeneratorLong(Integer.MAX_VALUE);
		// Ids are handed out after incrementing, so a start of 0 gives 1, and the long generator
		// goes past Integer.MAX_VALUE without wrapping.
		assertEquals(1, ids.getNewId());
		assertEquals(Integer.MAX_VALUE + 1L, long_ids.getNewId());

		Set<Integer> seen = ConcurrentHashMap.newKeySet();
		Set<Long> seen_long = ConcurrentHashMap.newKeySet();
		List<Thread> threads = new ArrayList<>();
		for (int t = 0; t < 4; t++) {
			threads.add(new Thread(() -> {
				for (int i = 0; i < 5000; i++) {
					seen.add(ids.getNewId());
					seen_long.add(long_ids.getNewId());
				}
			}));
		}
		for (Thread thread : threads) {
			thread.start();
		}
		for (Thread thread : threads) {
			thread.join();
		}
		// Four threads times 5000 calls give 20000 distinct ids, so after the first call and these
		// the next id is 20002.
		assertEquals(20000, seen.size());
		assertEquals(20000, seen_long.size());
		assertEquals(20002, ids.getNewId());
	}

	@Test
	void oneLockObjectPerId() {
		ObjectSynchoronizer locks = new ObjectSynchoronizer(4);
		// Ids that agree modulo 4 share a lock: 13 goes with 1 and -1 with 3, so a negative id
		// still gets a non-negative slot.
		assertSame(locks.getSynchroObject(1), locks.getSynchroObject(13));
		assertNotSame(locks.getSynchroObject(1), locks.getSynchroObject(2));
		assertSame(locks.getSynchroObject(3), locks.getSynchroObject(-1));
	}

	@Test
	void cacheIsSplitIntoPartsByKey() {
		PartCache<Object, String> cache = new PartCache<>(4);
		cache.addData(5, "int five");
		// Integer 5 and Long 5 are unequal keys, so both entries are kept; both land in part 1,
		// while 8 goes elsewhere.
		cache.addData(5L, "long five");
		cache.addData("name", "by hash");
		cache.addData(8, "eight");

		assertEquals("int five", cache.getData(5));
		assertEquals("long five", cache.getData(5L));
		assertEquals("by hash", cache.getData("name"));
		assertEquals(Set.of("int five", "long five"), new HashSet<>(cache.getValuesFromMap(1)));
		assertEquals(4, cache.getTotalSize());
		assertEquals(Set.of(5, 5L, "name", 8), cache.getAllKeys());
		assertEquals("eight", cache.removeValue(8));
		assertNull(cache.getData(8));
		assertEquals(3, cache.getTotalSize());

		cache.addData(-3, "minus three");
		assertEquals("minus three", cache.getData(-3));
		assertTrue(cache.getValuesFromMap(1).contains("minus three"));

		// This key's hashCode is Integer.MIN_VALUE, whose absolute value overflows; the test
		// expects it still to be stored and found with three parts.
		PartCache<Object, String> three = new PartCache<>(3);
		three.addData("polygenelubricants", "hash at int minimum");
		assertEquals("hash at int minimum", three.getData("polygenelubricants"));
	}
}
