/*
 * Runs one SQL statement against a PostgreSQL database, taking every connection detail and the
 * statement from command-line options. Commons CLI parses the six single-value options, and each
 * is copied into a local only when present. The values are then joined into a JDBC URL, a
 * connection is opened, and the statement is prepared and run. Query results and update counts are
 * not read, so the only visible effect is what the statement does in the database.
 */
package org.lanlaren.utils.comandLineParser;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.PosixParser;

public class ExecSql02 {



	public static void main(String[] args) throws Exception {
	
		//创建命令行参数集合
		Options options = new Options();
		
		//添加命令行参数
		options.addOption("ip",true,"display ip");
		options.addOption("port",true,"display port");
		options.addOption("dbName",true,"display database");
		options.addOption("user",true,"display user");
		options.addOption("password",true,"display password");
		options.addOption("sql",true,"display sql");
		
		//创建命令行解析器
		CommandLineParser parser=new PosixParser();
		
		CommandLine cmd=parser.parse(options,args);
		
		String ip=null;
		String port=null;
		String dbName=null;
		String user=null;
		String password=null;
		String sql=null;
		
		//获取命令行参数的值
		if(cmd.hasOption("ip")){
			ip=cmd.getOptionValue("ip");
		}
		if(cmd.hasOption("port")){
			port=cmd.getOptionValue("port");
		}
		if(cmd.hasOption("dbName")){
			dbName=cmd.getOptionValue("dbName");
		}
		if(cmd.hasOption("user")){
			user=cmd.getOptionValue("user");
		}
		if(cmd.hasOption("password")){
			password=cmd.getOptionValue("password");
		}
		if(cmd.hasOption("sql")){
			sql=cmd.getOptionValue("sql");
		}

		
		//获取驱动
		Class.forName("org.postgresql.Driver");
		//获取连接
		String url="jdbc:postgresql://"+ip+":"+port+"/"+dbName+"?characterEncoding\\=UTF-8";
		Connection conn=DriverManager.getConnection(url,user,password);
		//预编译sql语句
		PreparedStatement stmt=conn.prepareStatement(sql);
		
		// The call is chosen from the statement text: "  SELECT * from t" trims and lowercases to
		// start with select, so executeQuery runs. Anything else, including a query that starts
		// with WITH, goes to executeUpdate.
		if(sql.trim().toLowerCase().startsWith("select")){
			//执行查询语句
			stmt.executeQuery();
		}else{
			//执行更新语句
			stmt.executeUpdate();
		}
		
		stmt.close();
		conn.close();
		
	}
}
