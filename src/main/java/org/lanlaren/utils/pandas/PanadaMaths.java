/*
 * Computes the cosine similarity of two numeric lists and shifts it from [-1, 1] to [0, 1].
 */
package org.lanlaren.utils.pandas;

import com.google.common.collect.ImmutableList;

import java.util.Iterator;
import java.util.List;

/**
 * 面板数据算数代码集合
 */
public class PanadaMaths {

	//余弦相似度
	public static <T extends Number> Double calculateSimilarity(List<T> oneList, List<T> twoList){
		double fenzi = 0;
		double fenmuL = 0;
		double fenmuR = 0;

		// Walks both lists in step and stops at the shorter one, so extra elements are ignored.
		for(Iterator<T> iterator1 = oneList.iterator(),iterator2 = twoList.iterator();iterator1.hasNext()&&iterator2.hasNext();){
			double v1 = Double.parseDouble(iterator1.next().toString());
			double v2 = Double.parseDouble(iterator2.next().toString());
			fenzi +=  v1* v2;
			fenmuL += Math.pow(v1,2);
			fenmuR += Math.pow(v2,2);
		}

		double cos = fenzi/(Math.sqrt(fenmuL) * Math.sqrt(fenmuR));
		// For main's lists, a dot product of 783 over 27.80 × 28.18 gives cos ≈ 0.9995 and a
		// result near 0.9997.
		return 0.5+ 0.5*cos;

	}

	public static void main(String[] args) {
		System.out.println(calculateSimilarity(ImmutableList.of(10,12,23),ImmutableList.of(11,12,23)));
	}

}
