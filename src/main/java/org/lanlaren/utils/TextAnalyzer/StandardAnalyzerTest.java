/*
 * Runs a fixed mixed-language sample string through Lucene's StandardAnalyzer and prints each
 * resulting token on its own line, printing and swallowing any exception.
 */
package org.lanlaren.utils.TextAnalyzer;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;

public class StandardAnalyzerTest {

	public static void main(String[] args) {
		try {
			
			String text = "张明,100000000     50w以上    大部分仓位在一只股票上 是盈利的 其他的是小仓被套。喜欢短线但是被套就拿长线";

			Analyzer sa = new StandardAnalyzer();
			TokenStream ts = sa.tokenStream("field",text);
			CharTermAttribute ch = ts.addAttribute(CharTermAttribute.class);
			// TokenStream needs reset() before the first incrementToken() and end() then close()
			// after the last; ch is updated in place for each token.
			ts.reset();
			while (ts.incrementToken()) {
				System.out.println(ch.toString());
			}
			ts.end();
			ts.close();			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
