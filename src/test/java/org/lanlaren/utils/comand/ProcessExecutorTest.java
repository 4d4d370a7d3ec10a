package org.lanlaren.utils.comand;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ProcessExecutorTest {

	@Test
	public void processGivesCodeAndOutput() {
		assertArrayEquals(new String[] { "0", "hello world\n\n" }, ProcessExecutor.process("echo hello world"));
		assertArrayEquals(new String[] { "0", "hello world\n" }, ProcessExecutorWithWebScoket.process("echo hello world"));
	}

	@Test
	public void failingCommandGivesItsExitCode() {
		assertEquals("2", ProcessExecutor.process("ls /no/such/dir")[0]);
		assertEquals("2", ProcessExecutorWithWebScoket.process("ls /no/such/dir")[0]);
	}

	@Test
	public void missingProgramGivesOne() {
		String[] result = ProcessExecutor.process("no-such-program-here");
		assertEquals("1", result[0]);
		assertTrue(result[1].startsWith("程序执行异常，"));
		result = ProcessExecutorWithWebScoket.process("no-such-program-here");
		assertEquals("1", result[0]);
		assertTrue(result[1].startsWith("程序执行异常，"));
	}
}
