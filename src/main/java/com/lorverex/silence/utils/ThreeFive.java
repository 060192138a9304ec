/*
 * Splits a Chinese full name into surname and given-name characters and, from one number per
 * character, derives five sums. The getters report these sums as numbers, as character groups and
 * as lists of labels. All the work happens in the constructor, so every getter reads fields fixed
 * there. The label methods look each sum up in the int tables below through isContains.
 * getThreeFiveElementNum rewrites the shared threeNumArr digits in place, and
 * getThreeFiveElementString reads whatever they hold at the time.
 */
package com.lorverex.silence.utils;

public class ThreeFive {
	String fullName;
	int[] nameSumArr;

	/**
	 * Two-character surnames separated by 、. Every entry between separators is exactly two
	 * characters, so a two-character substring without a separator that this string contains is
	 * one listed surname.
	 */
	public static String DOUBLE_SURS = "欧阳、太史、端木、上官、司马、东方、独孤、南宫"
			+ "、万俟、闻人、夏侯、诸葛、尉迟、公羊、赫连、澹台、皇甫、"
			+ "宗政、濮阳、公冶、太叔、申屠、公孙、慕容、仲孙、钟离、"
			+ "长孙、宇文、司徒、鲜于、司空、闾丘、子车、亓官、司寇、"
			+ "巫马、公西、颛孙、壤驷、公良、漆雕、乐正、宰父、谷梁、"
			+ "拓跋、夹谷、轩辕、令狐、段干、百里、呼延、东郭、南门、"
			+ "羊舌、微生、公户、公玉、公仪、梁丘、公仲、公上、公门、"
			+ "公山、公坚、左丘、公伯、西门、公祖、第五、公乘、贯丘、"
			+ "公皙、南荣、东里、东宫、仲长、子书、子桑、即墨、达奚、褚师";
	/**
	 * A sum may sit in several of these tables, so one sum can earn several labels.
	 */
	int[] LEADER_NUMS = { 3, 16, 21, 23, 24, 31, 33 };
	int[] RICH_NUMS = { 15, 16, 24, 31, 32, 33, 41, 52 };
	int[] MEEK_NUMS = { 5, 6, 11, 15, 16, 24, 25, 31, 32, 35, 45 };
	int[] LADY_NUMS = { 5, 6, 15, 16, 35 };
	int[] SHADE_NUMS = { 3, 5, 6, 11, 13, 15, 16, 24, 31, 32, 35 };
	int[] ART_NUMS = { 13, 14, 22, 26, 29, 33, 36, 38, 42 };
	int[] CHILD_NUMS = { 15, 19, 24, 25, 26, 32, 42 };
	int[] HONGLIU_NUMS = { 4, 12, 14, 15, 16, 24, 26, 28, 35, 37, 45 };
	int[] HAOSE_NUMS = { 17, 21, 23, 26, 27, 33, 43, 52, 62 };
	int[] MEIMAO_NUMS = { 4, 12, 14, 22 };
	int[] DOUBLE_SPOUSE_NUMS = { 5, 6, 15, 16, 32, 39, 41 };
	int[] WIDOW_NUMS = { 21, 23, 33, 39 };
	int[] SINGLE_NUMS = { 9, 10, 19, 20, 21, 23, 26, 27, 28, 29, 30, 34, 42, 43 };
	int[] LATE_NUMS = { 9, 10, 12, 17, 22, 28, 34, 35, 38, 43 };
	int[] SPEND_NUMS = { 2, 4, 9, 10, 12, 14, 19, 20, 22, 26, 36 };
	int[] LONELY_NUMS = { 4, 10, 12, 14, 22, 28, 34 };
	int[] DESTROY_NUMS = { 20, 28, 36, 40, 50 };
	int[] WEAK_NUMS = { 12, 14, 22, 32 };
	int[] HARMFUL_NUMS = { 7, 8, 17, 18, 27, 28, 37, 47 };
	int[] FOSTER_NUMS = { 11, 13, 39, 41 };
	int[] BLOOD_NUMS = { 17, 19, 20, 27, 32, 34, 44, 47 };
	int[] SHORT_NUMS = { 4, 9, 10, 19, 20, 34, 44 };
	int[] KNIFE_NUMS = { 3, 4, 6, 8, 9, 10, 12, 14, 17, 18, 19, 20, 28 };
	int[] SUFFER_NUMS = { 10, 19, 20, 27, 28, 34, 39, 44 };
	int[] NERVOUS_NUMS = { 4, 34, 44, 54 };
	int[] KILLSELF_NUMS = { 20, 27, 34 };

	/**
	 * Holds the last digits of upNum, personNum and earthNum; getThreeFiveElementNum later changes
	 * them in place.
	 */
	int[] threeNumArr = { 0, 0, 0 };

	boolean isDoubleSur = false;
	boolean isDoubleName = false;

	int upNum = 0;
	int personNum = 0;
	int earthNum = 0;
	int totalNum = 0;
	int outNum = 0;

	String surFirst = null;
	String surSecond = null;
	String nameFirst = null;
	String nameSecond = null;

	/**
	 * Indexed by a single digit 0 to 9 taken from threeNumArr.
	 */
	String[] THREE_FIVE_ELEMENT_ARR = { "水", "木", "木", "火", "火", "土", "土", "金", "金", "水" };

	/**
	 * fullName holds the whole name, surname plus given name, 2 to 4 characters. nameSumArr
	 * needs one number per character, in the same order. A name shorter than 2 characters throws
	 * at the substring call.
	 */
	public ThreeFive(String fullName, int[] nameSumArr) {
		this.fullName = fullName;
		this.nameSumArr = nameSumArr;

		// Any name longer than three characters counts as having a two-character surname, whatever
		// its first two characters are.
		if (DOUBLE_SURS.contains(fullName.substring(0, 2)) || this.fullName.length() > 3) {
			isDoubleSur = true;
		}

		// Characters past the fourth are never read.
		if (isDoubleSur && this.fullName.length() > 3) {
			isDoubleName = true;
		} else if (!isDoubleSur && this.fullName.length() > 2) {
			isDoubleName = true;
		}

		this.surFirst = this.fullName.substring(0, 1);

		if (isDoubleSur) {
			this.surSecond = this.fullName.substring(1, 2);
			this.nameFirst = this.fullName.substring(2, 3);
			if (isDoubleName) {
				this.nameSecond = this.fullName.substring(3, 4);
			}
		} else {
			this.nameFirst = this.fullName.substring(1, 2);
			if (isDoubleName) {
				this.nameSecond = this.fullName.substring(2, 3);
			}
		}

		// In every branch outNum reduces to the first plus the last character's numbers, with 1
		// standing in for a missing position: a+d, a+1, c+1 or 1+1. Example: single surname with
		// nameSumArr {7, 10, 6} gives upNum 8, personNum 17, earthNum 16, totalNum 23 and outNum
		// 23 - 17 + 1 = 7.
		if (isDoubleSur) {
			if (isDoubleName) {
				upNum = nameSumArr[0] + nameSumArr[1];
				personNum = nameSumArr[1] + nameSumArr[2];
				earthNum = nameSumArr[2] + nameSumArr[3];
				totalNum = nameSumArr[0] + nameSumArr[1] + nameSumArr[2] + nameSumArr[3];
				outNum = totalNum - personNum;
			} else {
				upNum = nameSumArr[0] + nameSumArr[1];
				personNum = nameSumArr[1] + nameSumArr[2];
				earthNum = nameSumArr[2] + 1;
				totalNum = nameSumArr[0] + nameSumArr[1] + nameSumArr[2];
				outNum = totalNum - personNum + 1;
			}
		} else if (isDoubleName) {
			upNum = nameSumArr[0] + 1;
			personNum = nameSumArr[0] + nameSumArr[1];
			earthNum = nameSumArr[1] + nameSumArr[2];
			totalNum = nameSumArr[0] + nameSumArr[1] + nameSumArr[2];
			outNum = totalNum - personNum + 1;
		} else {
			upNum = nameSumArr[0] + 1;
			personNum = nameSumArr[0] + nameSumArr[1];
			earthNum = nameSumArr[1] + 1;
			totalNum = nameSumArr[0] + nameSumArr[1];
			outNum = totalNum - personNum + 2;
		}

		// Only the last digit is kept, so 17 becomes 7.
		threeNumArr[0] = upNum % 10;
		threeNumArr[1] = personNum % 10;
		threeNumArr[2] = earthNum % 10;
	}

	public int getUpNum() {
		return upNum;
	}

	public int getPersonNum() {
		return personNum;
	}

	public int getEarthNum() {
		return earthNum;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public int getOutNum() {
		return outNum;
	}

	public String getUpString() {
		return isDoubleSur ? surFirst + surSecond : surFirst;
	}

	public String getPersonString() {
		return isDoubleSur ? surSecond + nameFirst : surFirst + nameFirst;
	}

	public String getEarthString() {
		return isDoubleName ? nameFirst + nameSecond : nameFirst;
	}

	public String getTotalString() {
		return fullName;
	}

	/**
	 * Joins the same characters whose numbers outNum sums. A one-character surname with a
	 * one-character given name has none and gives an empty string.
	 */
	public String getOutString() {
		if (isDoubleSur) {
			return isDoubleName ? surFirst + nameSecond : surFirst;
		} else {
			return isDoubleName ? nameSecond : "";
		}
	}

	public String getUpGit() {
		return getKitStrings(upNum);
	}

	public String getPersonGit() {
		return getKitStrings(personNum);
	}

	public String getEarthGit() {
		return getKitStrings(earthNum);
	}

	public String getTotalGit() {
		return getKitStrings(totalNum);
	}

	public String getOutGit() {
		return getKitStrings(outNum);
	}

	public String getUpPhai() {
		return getPhaiStrings(upNum);
	}

	public String getPersonPhai() {
		return getPhaiStrings(personNum);
	}

	public String getEarthPhai() {
		return getPhaiStrings(earthNum);
	}

	public String getTotalPhai() {
		return getPhaiStrings(totalNum);
	}

	public String getOutPhai() {
		return getPhaiStrings(outNum);
	}

	public boolean isDoubleSur() {
		return isDoubleSur;
	}

	public boolean isDoubleName() {
		return isDoubleName;
	}

	public String getName() {
		return isDoubleName ? nameFirst + nameSecond : nameFirst;
	}

	/**
	 * Linear search that stops at the first match; an empty array gives false.
	 */
	private boolean isContains(int[] nums, int num) {
		boolean isThere = false;
		for (int i = 0; i < nums.length; i++) {
			if (nums[i] == num) {
				isThere = true;
				break;
			}
		}
		return isThere;
	}

	/**
	 * Lowers each even digit by one, wrapping 0 to 9, and stores it back, so 8, 7, 6 becomes
	 * "775". All digits are odd afterwards, so a second call returns the same string.
	 */
	public String getThreeFiveElementNum() {
		String temp = "";
		for (int i = 0; i < 3; i++) {
			if (threeNumArr[i] % 2 == 0) {
				threeNumArr[i]--;
				if (threeNumArr[i] == -1) {
					threeNumArr[i] = 9;
				}
			}
			temp += threeNumArr[i];
		}
		return temp;
	}

	/**
	 * Each digit is 0 to 9, so the lookup stays inside the ten-entry table, but the text depends
	 * on whether getThreeFiveElementNum ran first.
	 */
	public String getThreeFiveElementString() {
		return THREE_FIVE_ELEMENT_ARR[threeNumArr[0]] + THREE_FIVE_ELEMENT_ARR[threeNumArr[1]]
				+ THREE_FIVE_ELEMENT_ARR[threeNumArr[2]];
	}

	/**
	 * Appends the label of each of eight tables that holds num. Only the first label lacks a
	 * leading space, so a result without it starts with a space. No match gives an empty string.
	 */
	public String getKitStrings(int num) {
		String temp = "";
		if (isContains(LEADER_NUMS, num)) {
			temp += "领导数";
		}

		if (isContains(RICH_NUMS, num)) {
			temp += " 发达数";
		}

		if (isContains(MEEK_NUMS, num)) {
			temp += " 温驯数";
		}

		if (isContains(LADY_NUMS, num)) {
			temp += " 女德数";
		}

		if (isContains(SHADE_NUMS, num)) {
			temp += " 荫家数";
		}

		if (isContains(ART_NUMS, num)) {
			temp += " 艺能数";
		}

		if (isContains(CHILD_NUMS, num)) {
			temp += " 撒娇数";
		}

		if (isContains(MEIMAO_NUMS, num)) {
			temp += " 美貌数";
		}

		return temp;
	}

	/**
	 * Follows the same pattern as getKitStrings across eighteen other tables.
	 */
	public String getPhaiStrings(int num) {
		String temp = "";
		if (isContains(HONGLIU_NUMS, num)) {
			temp += "风流数";
		}

		if (isContains(HAOSE_NUMS, num)) {
			temp += " 好色数";
		}

		if (isContains(DOUBLE_SPOUSE_NUMS, num)) {
			temp += " 双配偶数";
		}

		if (isContains(WIDOW_NUMS, num)) {
			temp += " 寡妇数";
		}

		if (isContains(SINGLE_NUMS, num)) {
			temp += " 独身数";
		}

		if (isContains(LATE_NUMS, num)) {
			temp += " 晚婚数";
		}

		if (isContains(SPEND_NUMS, num)) {
			temp += " 败家数";
		}

		if (isContains(LONELY_NUMS, num)) {
			temp += " 孤独数";
		}

		if (isContains(DESTROY_NUMS, num)) {
			temp += " 破坏数";
		}

		if (isContains(WEAK_NUMS, num)) {
			temp += " 柔弱数";
		}

		if (isContains(HARMFUL_NUMS, num)) {
			temp += " 伤身数";
		}

		if (isContains(FOSTER_NUMS, num)) {
			temp += " 养子数";
		}

		if (isContains(BLOOD_NUMS, num)) {
			temp += " 血光数";
		}

		if (isContains(SHORT_NUMS, num)) {
			temp += " 短命数";
		}

		if (isContains(KNIFE_NUMS, num)) {
			temp += " 刀伤数";
		}

		if (isContains(SUFFER_NUMS, num)) {
			temp += " 灾难数";
		}

		if (isContains(NERVOUS_NUMS, num)) {
			temp += " 神经数";
		}

		if (isContains(KILLSELF_NUMS, num)) {
			temp += " 自杀数";
		}

		return temp;
	}

	/**
	 * Tests personNum against two tables, then grades earthNum, totalNum and personNum in that
	 * order, each with its own prefix.
	 */
	public String getEmotionDetail() {
		String temp = "";

		if (isContains(MEIMAO_NUMS, personNum)) {
			temp += "美貌;";
		}

		if (isContains(LATE_NUMS, personNum)) {
			temp += "晚婚;";
		}

		String str = getEmotionGrade(earthNum);
		if (str != "") {
			temp += "早年" + str + ";";
		}

		str = getEmotionGrade(totalNum);
		if (str != "") {
			temp += "晚年" + str + ";";
		}

		str = getEmotionGrade(personNum);
		if (str != "") {
			temp += "一生" + str + ";";
		}

		return temp;
	}

	/**
	 * Each matching table adds a word and a trailing space.
	 */
	private String getEmotionGrade(int num) {
		String temp = "";
		if (isContains(HONGLIU_NUMS, num)) {
			temp += "风流 ";
		}

		if (isContains(HAOSE_NUMS, num)) {
			temp += "好色 ";
		}

		if (isContains(SINGLE_NUMS, num)) {
			temp += "独身 ";
		}

		if (isContains(DOUBLE_SPOUSE_NUMS, num)) {
			temp += "双配偶 ";
		}

		return temp;
	}

	/**
	 * Grades earthNum, then totalNum, then personNum through getWorkGrade.
	 */
	public String getWorkDetail() {
		String temp = "";

		String str = getWorkGrade(earthNum);
		if (str != "") {
			temp += "早年" + str + ";";
		}

		str = getWorkGrade(totalNum);
		if (str != "") {
			temp += "晚年" + str + ";";
		}

		str = getWorkGrade(personNum);
		if (str != "") {
			temp += "一生" + str + ";";
		}

		return temp;
	}

	private String getWorkGrade(int num) {
		String temp = "";
		if (isContains(LEADER_NUMS, num)) {
			temp += "有领导能力 ";
		}

		if (isContains(RICH_NUMS, num)) {
			temp += "发达 ";
		}

		if (isContains(SHADE_NUMS, num)) {
			temp += "荫家 ";
		}

		if (isContains(SPEND_NUMS, num)) {
			temp += "败家 ";
		}

		return temp;
	}

	/**
	 * Adds kitString with a prefix for each of personNum, earthNum and totalNum found in kitNums.
	 */
	private String getDiffGrade(int[] kitNums, String kitString) {
		String temp = "";
		if (isContains(kitNums, personNum)) {
			temp += " 一生" + kitString;
		}

		if (isContains(kitNums, earthNum)) {
			temp += " 早年" + kitString;
		}

		if (isContains(kitNums, totalNum)) {
			temp += " 晚年" + kitString;
		}

		return temp;
	}
}
