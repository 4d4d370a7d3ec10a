/*
 * Scores how alike two strings are from their edit (Levenshtein) distance.
 */
package org.lanlaren.utils.pandas;

public class StrSimilarity {

	/**
	 * 相似度 = 1 - 编辑距离 / 较长字符串的长度,取值[0, 1],相同的字符串为1
	 */
	public static double SimilarDegree2(String strA, String strB) {
		int maxLength = Math.max(strA.length(), strB.length());
		// Two empty strings would cause a division by zero below, so they count as identical.
		if (maxLength == 0) {
			return 1;
		}
		// 编辑距离的动态规划,只保留上一行
		int[] previous = new int[strB.length() + 1];
		// previous holds row i-1 of the distance table and current holds row i, each with one slot
		// per prefix length of strB, from 0 to its length.
		int[] current = new int[strB.length() + 1];
		for (int j = 0; j <= strB.length(); j++) {
			previous[j] = j;
		}
		for (int i = 1; i <= strA.length(); i++) {
			current[0] = i;
			for (int j = 1; j <= strB.length(); j++) {
				int cost = strA.charAt(i - 1) == strB.charAt(j - 1) ? 0 : 1;
				// Takes the cheapest of an insertion (left cell + 1), a deletion (upper cell + 1),
				// and a match or substitution (diagonal cell + cost).
				current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
			}
			// After the swap, previous holds the finished row, so the final distance is read from
			// previous, not current.
			int[] tmp = previous;
			previous = current;
			current = tmp;
		}
		// Example: "kitten" and "sitting" have distance 3 and a longer length of 7, so 1 - 3/7 ≈
		// 0.571; an empty strA with a non-empty strB gives 0.
		return 1 - (double) previous[strB.length()] / maxLength;
	}
}
