package com.selrivan;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.rules.ExternalResource;

/** Starts a fresh server stand-in (stubs/server) on port 80 for a test class, and stops it after. */
public class StubServerRule extends ExternalResource {
	/**
	 * Written fresh on every start, because redirecting output to a File replaces that file's
	 * contents.
	 */
	private final File log;
	private Process server;

	public StubServerRule(String name) {
		log = new File("target/stub-server-" + name + ".log");
	}

	@Override
	protected void before() throws Exception {
		// Refuses to start if port 80 already answers, because the polling below would otherwise
		// take that other listener for the new process being ready.
		if (listening()) {
			throw new IllegalStateException("port 80 is taken: stop the running server stand-in first");
		}
		// The target folder may not exist yet, and the redirect cannot create the log without it.
		log.getParentFile().mkdirs();
		// Uses the JDK that runs the tests, so no java on the PATH is needed.
		String java = System.getProperty("java.home") + "/bin/java";
		server = new ProcessBuilder(java, "stubs/server/StubServer.java").redirectErrorStream(true)
				.redirectOutput(log).start();
		// Polls up to 300 times, 100 ms apart, which is about 30 seconds plus connect timeouts,
		// and gives up at once with the log contents if the process has exited.
		for (int i = 0; i < 300 && !listening(); i++) {
			if (!server.isAlive()) {
				throw new IllegalStateException("server stand-in stopped: " + output());
			}
			Thread.sleep(100);
		}
	}

	@Override
	protected void after() {
		// Waiting for the exit frees port 80 before the next test's before checks it. An interrupt
		// is set again rather than lost.
		server.destroy();
		try {
			server.waitFor();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** What the server has printed so far, e.g. the OTPs an SMS would carry. */
	public String output() throws Exception {
		return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
	}

	private static boolean listening() {
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress("127.0.0.1", 80), 200);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
