/*
 * Converts Chinese text to Hanyu Pinyin with pinyin4j, as full syllables or initial letters.
 * toPinyin and getPinyinAbbreviation take only the first reading of each character.
 * getPinyinInitials and getPinyinFull instead write every reading, with commas between readings
 * and a space after each character. parseCombinations then splits that string into one set per
 * character, and joinCombinations takes their cross product into a comma-separated list.
 */
package com.taldevex.xbed.utils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

@SuppressWarnings("deprecation")
public class PinyinUtils {

	/**
	 * 将字符串中的中文转化为拼音,其他字符不变
	 */
	public static String toPinyin(String inputString) {
		// Output is lowercase without tone marks, and ü is written as v.
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);

		String output = "";

		inputString = inputString.trim();
		char[] input = inputString.toCharArray();

		try {
			for (char curchar : input) {
				// Only characters in U+4E00..U+9FA5 are converted; letters, digits and other
				// symbols are copied unchanged.
				if (java.lang.Character.toString(curchar).matches(
						"[\\u4E00-\\u9FA5]+")) {
					String[] temp = PinyinHelper.toHanyuPinyinStringArray(curchar, format);
					output += temp[0]; // 只取一个读音
				} else
					output += java.lang.Character.toString(curchar);
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		return output;
	}

	/**
	 * 以List<Hashtable>方式接收，经过排列组合后返回String类型
	 * 
	 * @param hanYuPinYinHashtableList
	 *            List<Hashtable>
	 * @return String
	 */
	private static String joinCombinations(
			List<Map<String, Integer>> hanYuPinYinHashtableList) {
		// Holds the combinations built so far; each pass appends every reading of the next
		// character to every stored prefix. E.g. [{a}, {b, c}] gives {ab, ac} and returns "ab,ac"
		// in Hashtable iteration order, which is not guaranteed.
		Map<String, Integer> filTemp = null;
		for (int i = 0; i < hanYuPinYinHashtableList.size(); i++) {
			Map<String, Integer> temp = new Hashtable<String, Integer>();
			if (filTemp != null) {
				for (String str0 : filTemp.keySet()) {
					Iterator<String> iterator = hanYuPinYinHashtableList.get(i)
							.keySet().iterator(); // 返回在此哈希表中包含的键
					while (iterator.hasNext()) {
						String str1 = (String) iterator.next();
						// Using map keys makes identical combinations collapse into one.
						temp.put(str0 + str1, 1);
					}
				}
				if (temp != null && temp.size() > 0)
					filTemp.clear();
			} else {// 第一次装入值
				Set<String> strS = hanYuPinYinHashtableList.get(i).keySet();
				for (String str : strS)
					temp.put(str, 1);
			}

			// A character contributing no entries leaves the previous combinations in place.
			if (temp != null && temp.size() > 0) {
				filTemp = temp;
			}
		}
		String str00 = "";
		if (filTemp != null) {
			Iterator<String> iterator = filTemp.keySet().iterator();
			while (iterator.hasNext()) {
				String str1 = (String) iterator.next();
				str00 += str1 + ",";
			}
		}
		// An empty list yields an empty string.
		if (str00.length() > 0)
			return str00.substring(0, str00.length() - 1);// 去掉末尾","号
		else
			return str00;
	}

	/**
	 * 提取每个汉字的首字母(多音字只取第一个读音)
	 */
	public static String getPinyinAbbreviation(String str) {
		StringBuffer sb = new StringBuffer();
		char[] charStr = str.toCharArray();
		HanyuPinyinOutputFormat pinyinFormat = new HanyuPinyinOutputFormat();
		pinyinFormat.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
		pinyinFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (char c : charStr) {
			// Every char above 128 goes to pinyin4j; non-Chinese ones such as full-width
			// punctuation get null and are dropped. E.g. "北京-1" builds "bj-1", and the \W filter
			// then returns "bj1".
			if (c > 128) { //区分中文英数和中文符号
				try {
					String[] strArr = PinyinHelper.toHanyuPinyinStringArray(c, pinyinFormat);
					if (strArr != null) {
						sb.append(strArr[0].charAt(0));
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else {
				sb.append(c);
			}
		}
		return sb.toString().replaceAll("\\W", "").trim();//除去字母,数字,下划线以外的字符
	}

	// 1.提取每个汉字的首字母(可以处理多音字,返回所有组合,以","分隔)
	public static String getPinyinInitials(String paramString) {
		StringBuffer sb = new StringBuffer();
		char[] arrayOfCharacter = paramString.toCharArray();
		HanyuPinyinOutputFormat format0 = new HanyuPinyinOutputFormat();
		format0.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
		format0.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// Each char contributes its readings' first letters joined by commas, then a space. E.g. a
		// character read "zhong" or "chong" followed by one read "qing" builds "z,c q ", which
		// becomes "zq,cq" in some order.
		for (int i = 0; i < arrayOfCharacter.length; i++) {
			if (arrayOfCharacter[i] > 128)
				try {
					String[] arrayOfString = PinyinHelper.toHanyuPinyinStringArray(arrayOfCharacter[i], format0);
					if (arrayOfString != null) {
						for (int j = 0; j < arrayOfString.length; ++j) {
							sb.append(arrayOfString[j].charAt(0));
							if (j != arrayOfString.length - 1)
								sb.append(",");
						}
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			else
				sb.append(arrayOfCharacter[i]);
			// Space chars in the input produce empty entries, which add nothing to each
			// combination, so spaces vanish from the result.
			sb.append(" ");
		}
		return joinCombinations(parseCombinations(sb.toString()));
	}

	// 2.汉字转换为汉语拼音全拼
	public static String getPinyinFull(String paramString) {
		// Same flow as getPinyinInitials but appends whole syllables, so each returned combination
		// is a full spelling.
		StringBuffer sb = new StringBuffer();
		char[]  arrayOfCharacter = paramString.toCharArray();
		HanyuPinyinOutputFormat format0 = new HanyuPinyinOutputFormat();
		format0.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
		format0.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (int i = 0; i < arrayOfCharacter.length; i++) {
			if (arrayOfCharacter[i] > 128)
				try {
					String[] arrayOfString = PinyinHelper.toHanyuPinyinStringArray(arrayOfCharacter[i], format0);
					if (arrayOfString != null) {
						for (int j = 0; j < arrayOfString.length; ++j) {
							sb.append(arrayOfString[j]);
							if (j != arrayOfString.length - 1)
								sb.append(",");
						}
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			else
				sb.append(arrayOfCharacter[i]);
			sb.append(" ");
		}
		return joinCombinations(parseCombinations(sb.toString()));
	}

	/**
	 * 多音字存储combinations
	 */
	private static List<Map<String, Integer>> parseCombinations(String resource) {
		// 汉语拼音中间空格隔开然后","为每个汉字的多音字
		List<Map<String, Integer>> combinations = new ArrayList<Map<String, Integer>>();
		// split drops trailing empty strings, so the final space adds no empty set; each
		// character's readings become one map.
		for (String splitbyspace : resource.split(" ")) {
			Map<String, Integer> temp = new Hashtable<String, Integer>();
			for (String splitbycomma : splitbyspace.split(",")) {
				/**
				 * 判断该结点出现的次数，并进行相应的存储
				 */
				Integer count = temp.get(splitbycomma);
				// Counts repeated readings, but joinCombinations uses only the keys, so a repeat
				// just collapses.
				if (count == null) {
					temp.put(splitbycomma, new Integer(1));
				} else {
					temp.remove(splitbycomma);
					temp.put(splitbycomma, count + 1);
				}
			}
			combinations.add(temp);
		}
		return combinations;
	}
}
