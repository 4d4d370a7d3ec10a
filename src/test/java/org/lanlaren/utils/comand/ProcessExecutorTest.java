/*
 * Runs shell commands through ProcessExecutor and ProcessExecutorWithWebScoket and checks that
 * each returns a two-element array holding the exit code as text and the captured output. It also
 * checks that heavy stderr output does not stall the command, and that a failing command and a
 * missing program report codes 2 and 1.
 */
package org.lanlaren.utils.comand;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class ProcessExecutorTest {

	@Test
	public void processGivesCodeAndOutput() {
		// The two executors differ only in trailing newlines: the first adds an extra blank line
		// after the output, the second does not.
		assertArrayEquals(new String[] { "0", "hello world\n\n" }, ProcessExecutor.process("echo hello world"));
		assertArrayEquals(new String[] { "0", "hello world\n" }, ProcessExecutorWithWebScoket.process("echo hello world"));
	}

	/**
	 * The timeout turns a hang into a failure: 20000 stderr lines can fill the pipe and block a
	 * child whose error stream is not drained.
	 */
	@Test(timeout = 30000)
	public void errorOutputDoesNotBlockTheCommand() throws Exception {
		File script = File.createTempFile("errors", ".sh");
		script.deleteOnExit();
		Files.write(script.toPath(), Arrays.asList("for i in $(seq 1 20000); do echo \"error line $i\" >&2; done", "echo done"));
		// The output must begin with the stdout line, so any stderr text is not put before it.
		assertTrue(ProcessExecutor.process("sh " + script.getPath())[1].startsWith("done\n"));
		assertTrue(ProcessExecutorWithWebScoket.process("sh " + script.getPath())[1].startsWith("done"));
	}

	@Test
	public void failingCommandGivesItsExitCode() {
		// ls exits with status 2 for a missing directory on common Linux systems, and the code
		// comes back as the string "2".
		assertEquals("2", ProcessExecutor.process("ls /no/such/dir")[0]);
		assertEquals("2", ProcessExecutorWithWebScoket.process("ls /no/such/dir")[0]);
	}

	@Test
	public void missingProgramGivesOne() {
		// A program that cannot be started gives code "1" and a message starting with the
		// program-execution-error prefix, instead of an exception.
		String[] result = ProcessExecutor.process("no-such-program-here");
		assertEquals("1", result[0]);
		assertTrue(result[1].startsWith("程序执行异常，"));
		result = ProcessExecutorWithWebScoket.process("no-such-program-here");
		assertEquals("1", result[0]);
		assertTrue(result[1].startsWith("程序执行异常，"));
	}
}
