package org.lanlaren.utils.email;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import jakarta.mail.internet.MimeMessage;

import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

public class Mail02Test {

	/**
	 * Shared sender settings; the user and password match the account registered on the GreenMail
	 * server.
	 */
	private static Mail02 mail() {
		Mail02 mail = new Mail02();
		mail.setHost("localhost");
		mail.setUser("sender@localhost");
		mail.setPassword("secret");
		mail.setFrom("文件审计系统");
		return mail;
	}

	@Test
	public void sendEmailReachesEveryRecipient() throws Exception {
		GreenMail greenMail = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		greenMail.setUser("sender@localhost", "sender@localhost", "secret");
		greenMail.start();
		try {
			mail().sendEmail(Arrays.asList("a@localhost", "b@localhost"), "违规报警", "<h1>你好</h1>");
			MimeMessage[] messages = greenMail.getReceivedMessages();
			// Two recipients must produce two received messages, each with the given subject.
			assertEquals(2, messages.length);
			for (MimeMessage message : messages) {
				assertEquals("违规报警", message.getSubject());
			}
		} finally {
			// Stopping in finally releases port 25 even if an assertion fails.
			greenMail.stop();
		}
	}

	@Test
	public void failureIsLoggedNotThrown() {
		// No server runs in this test, so sending fails; the test passes as long as no exception
		// escapes.
		mail().sendEmail(Arrays.asList("a@localhost"), "违规报警", "<h1>你好</h1>");
	}
}
