/*
 * Scores how alike a list of strings is as the mean of StrSimilarity.SimilarDegree2 over every
 * unordered pair.
 */
package org.lanlaren.utils.pandas;

import java.util.LinkedList;
import java.util.List;

public class NumbersSimilarity {
	
	public static double wholeNumbersSimilarity(List<String> numberList){
		int limit = 500;
		//获取最终的列表
		List<String> finalList = new LinkedList<>();
		// Lists above 500 are cut to 500 random draws, repeats allowed, capping the pairs at
		// 124,750.
		if(numberList.size() > limit){
			for(int i = 0;i<limit;i++){
				int index = (int)(Math.random()*numberList.size());
				finalList.add(numberList.get(index));
			}
		}else {
			if (numberList.size() <= 1)
				return 0;
			else {
				finalList.addAll(numberList);
			}
		}

		// With three strings, pairNum ends at 3 and the result is the sum of three scores divided
		// by 3.
		int pairNum = 0;
		double sum = 0;
		for(int i = 0; i< finalList.size();i++){
			for(int j= i+1;j < finalList.size();j++){
				++pairNum;
				sum+=StrSimilarity.SimilarDegree2(finalList.get(i), finalList.get(j));
			}
		}

		return sum / pairNum;
	}
}
