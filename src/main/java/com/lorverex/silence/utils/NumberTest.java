/*
 * Scores a digit string by reading each pair of consecutive digits, skipping 0 and 5, as one of
 * eight named stars with a strength of 1 to 4. The stars then yield a grade, tail-number readings,
 * section summaries and text for three TextViews, and getElements separately gives digit-group
 * percentages. One shared instance holds three parallel lists (same index, same star), filled by
 * initSinArr, which must run before the grading and analysis methods that read them. getSinText
 * passes each pair's strength back through curStrong, and setAnalyse collects text through three
 * string fields that analyse05 appends to.
 */
package com.lorverex.silence.utils;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the eight stars algorithm to analyse the quality of a number.
 */
public class NumberTest {
	
	/**
	 * Decorated labels: optional position and 0/5 markers, then the star name, then a one-digit
	 * strength that callers read back as the last character.
	 */
	private List<String> sinList = null;
	private static NumberTest mNumberTest;
	
	/**
	 * Plain star names, or "" for a pair not found in SIN_ARR.
	 */
	private List<String> sinSimpleList = null;
	/**
	 * Position in the input of each star's second digit; getTotalAnalyse splits the number into
	 * sections with it.
	 */
	private List<Integer> sinIndexList = null;
	private NumberTest(){
		sinList = new ArrayList<String>();
		sinSimpleList = new ArrayList<String>();  
		sinIndexList = new ArrayList<Integer>();
	}
	
	/**
	 * Created lazily, so every caller shares the same lists, and each initSinArr call replaces
	 * what earlier callers read.
	 */
	public static NumberTest getInstance(){
		if(mNumberTest == null){
			mNumberTest = new NumberTest();
		}
		return mNumberTest;
	}

	/**
	 * Set by getSinText as a side result and appended by initSinArr; an unmatched pair leaves the
	 * previous value.
	 */
	int curStrong = 0;
	/**
	 * Example "13805": "13" gives 天医 at strength 1, stored as "天医1" with index 1; "38" gives 六煞 at
	 * strength 3, and the 0 after the 8 makes "后隐六煞3" with index 2; the trailing 0 and 5 only set
	 * flags that are never used.
	 */
	public void initSinArr(String baseString){
		sinList.clear();
		sinSimpleList.clear();
		sinIndexList.clear();
		
		int index = 0;
		// position of the first digit of the current pair; not tracked for the first pair
		int prev = -1;
		
		boolean first = true;
		boolean bigSecond = false, littleSecond = false;
		String firstDigit = null;
		while(index < baseString.length()){
			String cur = baseString.substring(index, index + 1);
			if(!"0".equals(cur) && !"5".equals(cur)) {
				if(first) {
					firstDigit = cur;
					first = false;
				} else {
					String result = getSinText(firstDigit + cur);
					sinSimpleList.add(result);
					sinIndexList.add(index);
					
					// A 0 between the pair's digits adds 小 and a 5 adds 大; both can apply, giving
					// 大小.
					if(littleSecond) {
						result = "小" + result;
					}
					if(bigSecond) {
						result = "大" + result;
					}
					
					// prev is the position of this pair's first digit, so this checks the
					// character just before the pair. It stays -1 for the first pair, so a leading
					// 0 or 5 is never marked.
					if(prev - 1 >= 0) {
						String temp = baseString.substring(prev - 1, prev);
						if("0".equals(temp)) {
							result = "前隐" + result;
						} else if("5".equals(temp)) {
							result = "前显" + result;
						}	
					}
					if(index + 1 < baseString.length()) {
						String temp = baseString.substring(index + 1, index + 2);
						if("0".equals(temp)) {
							result = "后隐" + result;
						} else if("5".equals(temp)) {
							result = "后显" + result;
						}	
					}
					result += curStrong;
					sinList.add(result);
					
					// The second digit becomes the first digit of the next pair, so pairs overlap:
					// 1,3,8 gives 13 and 38.
					prev = index;
					firstDigit = cur;
					
					bigSecond = littleSecond = false;
				}
			} else {
				// A 0 or 5 before the first usable digit sets no flag.
				if(!first) {
					if("0".equals(cur)) {
						littleSecond = true;
					} else {
						bigSecond = true;
					}
				}
			}
			index++;
		}
	}
	
	public List<String> getSinList(){
		
		return sinList;
	}
	
	/**
	 * Each strength s contributes 5 - s: 4 for strength 1, down to 1 for strength 4. Example:
	 * "天医1" and "后隐六煞3" give yang 4 and yin 2, so 60 + 50*2/8 = 72 with integer division.
	 */
	public int getEightStarsGrade() {
		int ret = 0;
		if(sinList.size() == 0) {
			return ret;
		}
		
		int yangCount = 0;
		int yinCount = 0;
		for(int i=0; i < sinList.size(); i++) {
			String sin = sinList.get(i);
			int strong = Integer.parseInt(sin.substring(sin.length()-1));
			strong = 5 - strong;
			// Only these four names count toward yang; every other label, including one with an
			// empty name, counts toward yin.
			if(sin.contains("生气") 
					|| sin.contains("天医")
					|| sin.contains("延年")
					|| sin.contains("伏位")) {
				yangCount += strong;
			} else {
				yinCount += strong;
			}
		}
		
		// The difference lies between -4n and 4n for n stars, which bounds the raw value to
		// 10..110 before clamping.
		ret = 60 + 50 * (yangCount - yinCount) / (sinList.size() * 4);
		if(ret > 100) {
			ret = 100;
		} else if(ret < 0) {
			ret = 0;
		}
		return ret;
	}
	
	/**
	 * Returns null with no stars, and also when the last star's name matches no table row.
	 */
	public String getTwoStarsAnalyse() {
		if(sinSimpleList.size() == 0) {
			return null;
		}
		
		// firstly find from the last two stars
		if(sinSimpleList.size() > 1) {
			// The key is the second-to-last name followed by the last name, matched against
			// TWO_STARS_ARR in that order.
			String last2 = sinSimpleList.get(sinSimpleList.size() - 2) 
					+ sinSimpleList.get(sinSimpleList.size() - 1);
			for(int i = 0; i < TWO_STARS_ARR.length; i++) {
				if(last2.equals(TWO_STARS_ARR[i][0])) {
					return "尾号" + TWO_STARS_ARR[i][0] + ":" 
							+ TWO_STARS_ARR[i][1];
				}
			}
		}
		// then find with only the last star
		String lastOne = sinSimpleList.get(sinSimpleList.size()-1);
		for(int i=0; i<8;i++) {
			if(lastOne.equals(CLASS_ARR[i][0])) {
				return "尾号" + lastOne + ":" + CLASS_ARR[i][1] 
						+ "," + CLASS_ARR[i][5];
			}
		}
		
		return null;
	}
	
	/**
	 * Columns 0-1 give strength 1, 2-3 give 2, 4-5 give 3 and 6-7 give 4; each row holds two pairs
	 * per strength, each followed by its reverse. Example: "38" sits at row 4, column 4, so it
	 * returns 六煞 with strength 3.
	 */
	String getSinText(String sinText){
		for(int i=0; i<8; i++){
			for(int j=0; j<8; j++){
				if(SIN_ARR[i][j].equals(sinText)){
					curStrong = j/2+1;
					return SIN_NAME[i];
				}
			}
		}
		return "";
	}
	
	/**
	 * Example "13805": the counts per group (3/8, 2/7, 0/5, 4/9, 1/6) are 2,0,2,0,1, giving
	 * 40,0,40,0,20 percent.
	 */
	public float[] getElements(String input){
		float[] ret = {0,0,0,0,0};
		float[] count = {0,0,0,0,0};
		int index =0;
		while(index < input.length()) {
			int type = -1;
			String cur = input.substring(index, index + 1);
			if("3".equals(cur) || "8".equals(cur)) {
				type = 0;
			} else if("2".equals(cur) || "7".equals(cur)) {
				type = 1;
			} else if("0".equals(cur) || "5".equals(cur)) {
				type = 2;
			} else if("4".equals(cur) || "9".equals(cur)) {
				type = 3;
			} else if("1".equals(cur) || "6".equals(cur)) {
				type = 4;
			}
			if(type >= 0) {
				count[type] ++;
			}
			index++;
		}
	
		// Characters that are not digits count in the length but in no group; the division is in
		// float, so an empty input gives NaN before rounding.
		ret[0] = Utils.roundHalfUp(count[0] * 100/input.length());
		ret[1] = Utils.roundHalfUp(count[1] * 100/input.length());
		ret[2] = Utils.roundHalfUp(count[2] * 100/input.length());
		ret[3] = Utils.roundHalfUp(count[3] * 100/input.length());
		ret[4] = Utils.roundHalfUp(count[4] * 100/input.length());
		
		return ret;
	}
	
	/**
	 * The order of these names is the row order for SIN_ARR and for the four three-column tables
	 * below.
	 */
	String SIN_NAME[] = {"生气", "天医", "延年", "伏位", "六煞", "祸害", "五鬼", "绝命"};
	String SIN_ARR[][] = {
			{"14", "41", "67", "76", "39", "93", "28", "82"},
			{"13", "31", "68", "86", "49", "94", "27", "72"},
			{"19", "91", "78", "87", "34", "43", "26", "62"},
			{"11", "22", "88", "99", "66", "77", "33", "44"},
			{"16", "61", "47", "74", "38", "83", "29", "92"},
			{"17", "71", "89", "98", "46", "64", "23", "32"},
			{"18", "81", "79", "97", "36", "63", "24", "42"},
			{"12", "21", "69", "96", "48", "84", "37", "73"}
	};
	
	
	/**
	 * Column 0 is the name; columns 1-2 hold middle-section text and 3-4 tail-section text, strong
	 * then weak; column 5 is used for the second star and for a tail match on one star.
	 */
	String[][] CLASS_ARR = {
			{"生气", "有贵人带来钱财", "有贵人带来小财", "在服务行业可得横财", "在服务行业可得小财", "乐观、贵人运好,沟通能力强,但缺乏上进心", "感情随缘、甜蜜"},
			{"天医", "容易获得财富与业绩", "容易获得小成就", "事业比较宽广", "有小事业", "善良、单纯,但缺少主见", "有正桃花"},
			{"延年", "有领导力,工作能力强", "有一定领导能力", "会理财,能守得住财", "有一定理财能力", "自主性强,强势,劳碌,闲不住", "感情专一,保守固执"},
			{"伏位", "喜欢等待时机", "会等待时机", "稳定求财,有固定的收入", "有一定的稳定收入", "有耐心、稳定，但被动、固执、保守", "较保守被动、喜欢细水长流"},
			{"六煞", "财富来自服务行业", "在服务行业有一定收入", "钱花在女人身上", "一部分钱花在女人身上", "人缘好,情感丰富，优柔寡断", "偏桃花,异性缘好"},
			{"祸害", "开口来财", "靠口才能赚些钱", "留不住钱", "有时留不住钱", "口才好、经常抱怨", "吵架、唠叨不休"},
			{"五鬼", "做创新的工作", "偏向创新的工作", "钱财瞬间消失", "钱财有时会瞬间消失", "易变、点子多、疑心重", "不安分易有外遇"},
			{"绝命", "做跑动类型的工作,敢冲敢做", "偏向于做跑动的工作", "投资被套住,留不住钱", "投资收益小", "冲动冒险,重情义", "重视朋友,家庭协调差,易引发离婚"}
	};
	
	/**
	 * This table and the three that follow have a row per star and the columns character, work and
	 * emotion; an empty entry adds nothing.
	 */
	String[][] CLASS_MAIN_ARR = {
			{"", "贵人多", ""},
			{"", "有财运", ""},
			{"有领导能力", "", ""},
			{"固执守旧", "", ""},
			{"", "", "有异性缘"},
			{"口才很好", "", ""},
			{"聪明多变", "", ""},
			{"敢做敢拼", "", ""}
	};
	
	String[][] FIRST_LAST_0_ARR = {
			{"乐观有人缘贪玩", "对钱财没概念", ""},
			{"", "事业上不易出成绩，有时抓不住重点", "感情较为淡薄，婚姻不稳定"},
			{"", "能力不大，工作轻松", ""},
			{"没有耐心，思考简单", "适合做简单重复的事情", ""},
			{"做事太直,古板，自我为中心", "偏财少", ""},
			{"语言唠叨，脸皮厚", "", "情感冷淡"},
			{"说话简单直接，生活平淡有规律", "没有规划，重眼前利益", ""},
			{"情绪稳定，谨慎行事", "会有小投资小利益", ""}
	};
	
	String[][] MID_0_ARR = {
			{"", "有看不见的贵人，对钱没有概念", ""},
			{"善良随和不计较", "钱财虽有，容易被套住", "出现暗恋，或地下情"},
			{"从事幕后工作，非常固执", "", ""},
			{"顾虑多，且刻意隐藏起来,焦虑拖延", "", ""},
			{"变通性强让人看不透", "从事隐蔽的工作", "出现隐藏的桃花"},
			{"自言自语受委屈", "从事看不见的语言表达工作", ""},
			{"做事不看过程，只看结果、自私、第六感强", "钱财不知为何瞬间消失", "容易吵架"},
			{"行为偏激或不良嗜好", "不知不觉花完钱财", ""}
	};
	
	String[][] MID_5_ARR = {
			{"看得见的乐观满足", "贵人很明显", ""},
			{"", "有正财", "有正缘"},
			{"喜欢表现自己，做事目的性强，压力较大", "", ""},
			{"保守不思进取", "", ""},
			{"做事非常犹豫不决，情绪表现在脸上", "", "有明的偏桃花，异性缘极强"},
			{"喜欢一吐为快，易发脾气，爱唠叨", "身边易出现小人", ""},
			{"", "易有伤灾", "出现主动提出分手情况"},
			{"赌性很强", "敢于做投资决定或借钱给朋友", ""}
	};

	/**
	 * Reset by setAnalyse and appended to by getCharcterWorkEmotion as comma-terminated lists.
	 */
	String charcterStr = "";
	String workStr = "";
	String emotionStr = "";
	
	/**
	 * The entries are string literals, so the reference test against the interned "" picks out
	 * empty ones; contains drops text already collected.
	 */
	void getCharcterWorkEmotion(String sub[]){
		if(sub[0] != "" && !charcterStr.contains(sub[0]))  charcterStr += sub[0]+",";
		if(sub[1] != "" && !workStr.contains(sub[1]))  workStr += sub[1]+",";
		if(sub[2] != "" && !emotionStr.contains(sub[2]))  emotionStr += sub[2]+",";
	}
	
	/**
	 * Checked in order: 大 wins over 小, and 小 wins over a 隐 marker; labels with only 显 markers or
	 * none use the main table.
	 */
	void analyse05(String sin, int starIndex){
		if(sin.contains("大")) {
			getCharcterWorkEmotion(MID_5_ARR[starIndex]);
		}else if(sin.contains("小")) {
			getCharcterWorkEmotion(MID_0_ARR[starIndex]);
		}else if(sin.contains("隐")) {
			getCharcterWorkEmotion(FIRST_LAST_0_ARR[starIndex]);
		}else getCharcterWorkEmotion(CLASS_MAIN_ARR[starIndex]);
	}
	
	/**
	 * For an 11-digit number without 0 or 5, star i ends at position i+1. That gives secondStart 1
	 * and a middle section of stars 3-5 (thirdStart 3, fourEnd 5). The tail is stars 7-9
	 * (fifthStart 7, end 9).
	 */
	public String getTotalAnalyse(){
		String totalStr = "";
		if(sinIndexList.size() == 0) {
			return null;
		}
		
		int end = sinIndexList.size() - 1;
		
		int secondStart = -1;
		int thirdStart = -1;
		int fourEnd = -1;
		int fifthStart = -1;
		for(int i = 0; i < sinIndexList.size(); i++) {
			if(sinIndexList.get(i) >= 2 && secondStart == -1) {
				secondStart = i;
			}
			if(sinIndexList.get(i) >= 3 && thirdStart == -1) {
				thirdStart = i + 1;
			}
			if(sinIndexList.get(i) >= 6 && fourEnd == -1) {
				fourEnd = i;
			}
			if(sinIndexList.get(i) >= 7) {
				fifthStart = i + 1;
				break;
			}
		}
		
		if(secondStart == -1) {
			return "";
		}
		
		String second = sinSimpleList.get(secondStart);
		for(int i = 0; i < CLASS_ARR.length; i++) {
			if(second.equals(CLASS_ARR[i][0])) {
				totalStr += CLASS_ARR[i][5] + ";";
				break;
			}
		}
		
		// Starts with a space so contains works before any name is added; a repeated star is
		// described once per section.
		String seenStars = " ";
		if(thirdStart > 0 && fourEnd > 0) {
			for(int i = thirdStart; i <= fourEnd; i++) {
				String star = sinSimpleList.get(i);
				if(seenStars.contains(star)) {
					continue;
				}
				seenStars += star;
				for(int j = 0; j < CLASS_ARR.length; j++) {
					if(star.equals(CLASS_ARR[j][0])) {
						String sin = sinList.get(i);
						int strong = Integer.parseInt(sin.substring(sin.length()-1));
						// Strengths 1 and 2 take the stronger text column; 3 and 4 take the weaker
						// one.
						if(strong == 1 || strong == 2) {
							totalStr += CLASS_ARR[j][1] + ",";
						} else {
							totalStr += CLASS_ARR[j][2] + ",";
						}
						break;
					}
				}
			}
		}

		// Turns the section's trailing comma into a semicolon.
		if(totalStr.lastIndexOf(",") == totalStr.length() - 1) {
			totalStr = totalStr.substring(0,totalStr.length()-1) + ";";
		}
		
		seenStars = " ";
		if(fifthStart > 0 && end > 0) {
			for(int i = fifthStart; i <= end; i++) {
				String star = sinSimpleList.get(i);
				if(seenStars.contains(star)) {
					continue;
				}
				seenStars += star;
				for(int j = 0; j < CLASS_ARR.length; j++) {
					if(star.equals(CLASS_ARR[j][0])) {
						String sin = sinList.get(i);
						int strong = Integer.parseInt(sin.substring(sin.length()-1));
						if(strong == 1 || strong == 2) {
							totalStr += CLASS_ARR[j][3] + ",";
						} else {
							totalStr += CLASS_ARR[j][4] + ",";
						}
						break;
					}
				}
			}
		}
		
		if(totalStr.lastIndexOf(",") == totalStr.length() - 1) {
			totalStr = totalStr.substring(0,totalStr.length()-1) + ";";
		}
		
		return totalStr;
	}
	
	/**
	 * Character text goes to tvLove, work text to tvWork and emotion text to tvFind.
	 */
	public void setAnalyse(TextView tvLove, TextView tvWork, TextView tvFind){
		charcterStr = workStr = emotionStr = "";
		for(int i=0;i<sinList.size();i++){
			String sin = sinList.get(i);
			if(sin.contains("生气")) {
				analyse05(sin, 0);
			} else if(sin.contains("天医")) {
				analyse05(sin, 1);
			} else if(sin.contains("延年")) {
				analyse05(sin, 2);
			} else if(sin.contains("伏位")) {
				analyse05(sin, 3);
			} else if(sin.contains("六煞")) {
				analyse05(sin, 4);
			} else if(sin.contains("祸害")) {
				analyse05(sin, 5);
			} else if(sin.contains("五鬼")) {
				analyse05(sin, 6);
			} else if(sin.contains("绝命")) {
				analyse05(sin, 7);
			}
		}
		tvLove.setText(charcterStr);
		tvWork.setText(workStr);
		tvFind.setText(emotionStr);
		
	}
		
	String[][] TWO_STARS_ARR = {
		{"天医延年", "理财能力强，能守财，会经营感情"},
		{"天医五鬼", "有钱但很快花掉"},
		{"天医祸害", "对金钱抱怨，对感情抱怨，有钱喜欢吃"},
		{"天医伏位", "持续不断的财富，被动的利益"},
		{"天医生气", "有钱就很开心，有贵人来，将钱花到朋友身上，对感情顺其自然，开心就好"},
		{"天医绝命", "花钱快，有钱就喜欢投资"},
		{"天医六煞", "钱花到家里，家里的女人比较爱花钱"},
		{"绝命天医", "行动力强，有激情，投资就有钱"},
		{"绝命祸害", "什么都说，什么都吃，比较胖"},
		{"绝命伏位", "持续地跑动，被动地花钱"},
		{"绝命生气", "努力拼搏很开心，花钱不手软"},
		{"绝命延年", "跑动类型的工作，喜欢独断独行，利益至上"},
		{"绝命六煞", "花钱之后很抑郁，或者拼搏赚钱但不开心"},
		{"绝命五鬼", "花钱很快，感情不好，容易分手"},
		{"祸害五鬼", "思维活跃，心直口快容易犯错，但善于反思"},
		{"祸害伏位", "持续不断的说话"},
		{"祸害天医", "说话来钱，适合做销售"},
		{"祸害延年", "嘴非常硬，说话直，口才好，适合做销售靠嘴的行业"},
		{"祸害绝命", "说话冲动，性格刚硬，会太过相信他人"},
		{"祸害六煞", "说话灵活，说话思考很多"},
		{"祸害生气", "喜欢说话，停不下来"},
		{"延年五鬼", "想要工作变动，反复无常"},
		{"延年祸害", "工作抱怨，同事成小人"},
		{"延年伏位", "压力很大，持续的压力"},
		{"延年天医", "工作能挣到钱，靠专业能力赚钱"},
		{"延年生气", "工作很开心，工作能力强"},
		{"延年绝命", "辛苦劳累，固执己见，脾气不好易冲动"},
		{"延年六煞", "心思细腻，工作不是很开心"},
		{"生气五鬼", "交际圆滑，防备心较强，精于算计"},
		{"生气祸害", "容易贵人变小人"},
		{"生气伏位", "处处是贵人，持续的开心，比较懒散"},
		{"生气天医", "工作上有贵人帮助。贵人给钱"},
		{"生气延年", "交际能力强，获得职场升迁"},
		{"生气绝命", "单纯相信朋友，逆商高"},
		{"生气六煞", "适合服务行业开店，容易因事业而心累"},
		{"六煞祸害", "因偏桃花而烦躁"},
		{"六煞伏位", "犹豫不决，持续不断的桃花"},
		{"六煞生气", "有桃花就很开心，花花公子，花花女人"},
		{"六煞延年", "心思缜密，细腻中充满了智慧，很顾家"},
		{"六煞绝命", "情绪比较暴躁"},
		{"六煞五鬼", "交际能力非常好，圆润"},
		{"六煞天医", "心思极为细腻而多愁善感，能够在“心思细腻”的行业赚到钱"},
		{"五鬼祸害", "很会说话，边说话边动脑筋"},
		{"五鬼伏位", "思考比较多，有想法但不敢执行"},
		{"五鬼生气", "喜欢动脑筋的工作，或者长时间的工作"},
		{"五鬼延年", "喜欢动脑筋的工作，或者时间久的工作，固执，有梦想的人"},
		{"五鬼绝命", "能拼，但是不信命，不甘于平凡，想法易变"},
		{"五鬼六煞", "机灵，过度敏感，容易抑郁"},
		{"五鬼天医", "喜欢动脑筋来钱"}
		
	};
}
