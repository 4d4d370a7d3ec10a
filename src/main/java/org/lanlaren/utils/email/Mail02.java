/*
 * Sends an HTML email over SMTP through Commons Email, using the host, sender and credentials set
 * beforehand through the setters. Each send builds a fresh HtmlEmail, so settings changed between
 * calls take effect on the next send. Failures are logged, not thrown, so callers cannot tell
 * whether a message went out.
 */
package org.lanlaren.utils.email;

import com.google.common.collect.ImmutableList;

import java.util.List;

import org.apache.commons.mail.HtmlEmail;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Mail02{
	private static Logger LOG = LoggerFactory.getLogger(Mail02.class);
	
	private String host;
	
	private String from;

	private String user;
	
	private String password;

	public void sendEmail(List<String> receivers, String subject, String body) {
		HtmlEmail email = new HtmlEmail();
		try {
			LOG.info(" begin to send the email!");
			email.setHostName(host);
			// UTF-8 keeps non-ASCII subject and body text, such as the Chinese text in main,
			// encoded correctly.
			email.setCharset("UTF-8"); 
			// user serves as the sender address and from only as its display name.
			email.setFrom(user, from); 
			email.setAuthentication(user, password);
			for (String receiver : receivers) {
				email.addTo(receiver);
			}
			email.setSubject(subject);
			email.setHtmlMsg(body);  
			
			// Any failure here, or a null recipient list above, lands in the catch below and is
			// only logged.
			email.send();
			LOG.info(" send email: "+receivers+"; from: "+from+" subject: "+subject
					+", send success!");
		} catch (Exception e) {
			LOG.error(" fail to send the mail. ", e);
			e.printStackTrace();
		}
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	/**
	 * Sends one sample HTML alert to a single recipient as a manual smoke test.
	 */
	public static void main(String[] args) {
		Mail02 mail = new Mail02();
		mail.setHost("mail.corp.example");
		mail.setUser("sender@corp.example");
		mail.setPassword("<password>");
		mail.setFrom("文件审计系统");
		
		String html="<!DOCTYPE html>";
			html+="<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">" ;
			html+= "<title>Insert title here</title>" ;
			html+= "</head><body>" ;
			html+= "<div style=\"width:600px;height:400px;margin:50px auto;\">" ;
			html+= "<h1>我来看看邮件是否发送成功呢</h1><br/><br/>" ;
			html+= "<p>下面是通过该协议可以创建一个指向电子邮件地址的超级链接，通过该链接可以在Internet中发送电子邮件</p><br/>" ;
			html+= "<a href=\"mailto:recipient@mail.example?subject=test&cc=copy@mail.example&body=use mailto sample\">send mail</a>" ;
			html+= "</div>" ;
			html+= "</body></html>" ;
		mail.sendEmail(ImmutableList.of("sender@corp.example"), "违规报警", html);
	}

}
