package org.lanlaren.utils.collections;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CollectionsUtil {
	/**
	 * list join
	 * @param a
	 * @param b
	 * @param <E>
	 * @return
	 */
	public static <E> List<E> ListJoin(List<E> a,List<E> b){
		a.addAll(b);
		return a;
	}
	/**
	 * to String With comma
	 * @param collection
	 * @param <E>
	 * @return
	 */
	public static <E> String toStringWithcomma(Collection<E> collection){
		if(collection==null||collection.size()==0){
			return null;
		}else{
			String str="";
			Iterator it = collection.iterator();
			while(it.hasNext()){
				str+=it.next().toString()+",";
			}
			if(str.endsWith(",")){
				str=str.substring(0,str.length()-1);
			}
			return str;
		}
	}
}
