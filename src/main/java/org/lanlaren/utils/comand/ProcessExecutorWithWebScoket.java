/*
 * Starts a command line as a child process, echoes and collects its output and error text, and
 * returns the exit code together with that text. process launches the command and reads both
 * streams to their end through readProcessOutput. It then waits for exit and logs success or
 * failure. readProcessOutput is private, so process is the only entry point besides main.
 */
package org.lanlaren.utils.comand;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.concurrent.CompletableFuture;

import org.lanlaren.utils.environment.EnvironmentUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *程序执行工具类
 */
public class ProcessExecutorWithWebScoket {
	private static Logger logger = LoggerFactory.getLogger(ProcessExecutorWithWebScoket.class);
	public static final int    SUCCESS         = 0;
	public static final String COMMAND         = "ping www.baidu.com";
	public static final String SUCCESS_MESSAGE = "程序执行成功！";
	public static final String ERROR_MESSAGE   = "程序执行出错，代码：";

	public static void main(String args[]) throws Exception {
		process(ProcessExecutorWithWebScoket.COMMAND);
	}

	/**
	 * The result is {exitCode, output}. A launch failure gives {"1", message} and an interrupted
	 * wait gives code 1.
	 */
	public static String[] process(String script){
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(script);
		}catch (Exception e){
			logger.error("程序执行异常:",e);
			return new String[]{"1","程序执行异常，" + e.getMessage()};
		}
		String output= ProcessExecutorWithWebScoket.readProcessOutput(process);
		int result = 0;
		try {
			result = process.waitFor();
		}catch (InterruptedException e){
			e.printStackTrace();
			result = 1;
		}
		if (ProcessExecutorWithWebScoket.SUCCESS == result){
			logger.info(ProcessExecutorWithWebScoket.SUCCESS_MESSAGE+",output:"+output);
		}else{
			logger.error(ProcessExecutorWithWebScoket.ERROR_MESSAGE+result+",output:"+output);
		}
		return new String[]{result+"",output};
	}

	private static String readProcessOutput(Process process) {
		//错误流在另一个线程中读取,避免其管道写满后程序阻塞
		CompletableFuture<String> error = CompletableFuture.supplyAsync(() -> read(process.getErrorStream(), System.err));
		return read(process.getInputStream(), System.out) + '\n' + error.join();
	}

	private static String read(InputStream inputStream , PrintStream out) {
		BufferedReader reader = null;
		String line;
		StringBuilder sb = new StringBuilder();
		try {
			if(EnvironmentUtil.getSystemType().equals("windows")){
				reader = new BufferedReader(new InputStreamReader(inputStream,"gbk"));
			}
			if(EnvironmentUtil.getSystemType().equals("linux")){
				reader = new BufferedReader(new InputStreamReader(inputStream,"utf-8"));
			}
			while ((line = reader.readLine()) != null) {
				// Lines are appended with no separator, so "ab" and "cd" become "abcd" in the
				// captured text; only the echoed copy keeps line breaks.
				sb.append(line);
				out.println("#command output# " + line);
			}
		}catch (IOException e){
			e.printStackTrace();
		}finally {
			try{
				inputStream.close();
			}catch (IOException e){
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
}
