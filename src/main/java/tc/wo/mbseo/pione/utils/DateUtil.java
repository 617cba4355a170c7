package tc.wo.mbseo.pione.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
	
	// SQlite안의 Date Format이다.
	public static String DB_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	// 일반적인 Date Format이다.
	public static String DEFAULT_DATE_FORMAT = "yyyy/MM/dd";
	// formatting 된 현재 시간을 리턴한다. SQlite에 형식에 맞는 string을 돌려준다.
	public static String getToday(){
		
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return formatter.format(Calendar.getInstance().getTime());
	}
	
	/**
	 * Calendar를 Formatting된 string으로 돌려줌
	 * @param cal
	 * @param tmp DateFormat
	 * @return
	 */
	public static String dateFormat(Calendar cal,String tmp){
		SimpleDateFormat sdf = new SimpleDateFormat(tmp);
		String result = sdf.format(cal.getTime());
		return result;
	}
	
	/**
	 * Date를 Formatting된 String으로 돌려줌
	 * @param date
	 * @param tmp DateFormat
	 * @return
	 */
	public static String dateFormat(Date date,String tmp){
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return dateFormat(c,tmp);
	}
	
	/**
	 * DateFormat에 따라서 string을 Calendar로 변환한다. 실패하면 null.
	 * @param dateStr string으로 된 값
	 * @param tmp DateFormat
	 * @return
	 */
	public static Calendar parseDateFormat(String dateStr,String tmp){
		SimpleDateFormat sdf = new SimpleDateFormat(tmp);
		Calendar result = null;
		try {
			Date date = sdf.parse(dateStr);
			result = Calendar.getInstance();
			result.setTime(date);
			
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		return (result);
	}
	
	/**
	 * 주어진 날을 기준으로 며칠이 지났냐를 계산해준다.
	 * @param cal
	 * @return
	 */
	public static int getAfterDay(Calendar cal){
		int day = (int) (getDiffSec(cal) / (1000 * 60 * 60 * 24));
		
		return (day);
	}
	
	/**
	 * 주어진 날을 기준으로 몇시간이 지났냐를 계산해준다.
	 * getDiffSec을 사용하면된다.
	 * @param cal
	 * @return
	 */
	public static int getAfterHours(Calendar cal){
		int day = (int) (getDiffSec(cal) / (1000 * 60 * 60));
		return (day);
	}
	
	/**
	 * 주어진 날을 기준으로 몇분이 지났냐를 계산해준다.
	 * getDiffSec을 사용하면된다.
	 * @param cal
	 * @return
	 */
	public static int getAfterMinutes(Calendar cal){
		int day = (int) (getDiffSec(cal) / (1000 * 60));
		return (day);
	}
	
	/**
	 * 주어진 날을 기준으로 초가 지났냐를 계산해준다.
	 * getDiffSec을 사용하면된다.
	 * @param cal
	 * @return
	 */
	public static int getAfterSeconds(Calendar cal){
		int day = (int) (getDiffSec(cal) / 1000);
		return (day);
	}

	/**
	 * 현재 시간을 기준으로 총 몇 밀리초가 지났냐에 대한 값이 나옴.
	 * @param cal
	 * @return
	 */
	protected static long getDiffSec(Calendar cal){
		long ret = 0;
		Calendar now = Calendar.getInstance();
		ret = (now.getTimeInMillis() - cal.getTimeInMillis());
		return (ret);
	}
	
	 
}
